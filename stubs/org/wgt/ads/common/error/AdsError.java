// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.common.error;

public class AdsError {
    public static final int NO_FILL = 204;
    private final int code;
    private final String message;

    public AdsError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdsError createAdNotFillError() { return new AdsError(NO_FILL, "No fill."); }

    @Override
    public String toString() { return "AdsError(code=" + code + ", message=" + message + ")"; }
}
