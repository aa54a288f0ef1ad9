// Stand-in for Cling UPnP (not served): a device's unique name ("uuid:..." on the wire).
package org.fourthline.cling.model.types;

public final class UDN {
    private final String identifierString;

    public UDN(String identifierString) {
        this.identifierString = identifierString;
    }

    public static UDN valueOf(String udnString) {
        return new UDN(udnString.startsWith("uuid:") ? udnString.substring(5) : udnString);
    }

    public String getIdentifierString() {
        return identifierString;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UDN && ((UDN) o).identifierString.equals(identifierString);
    }

    @Override
    public int hashCode() {
        return identifierString.hashCode();
    }

    @Override
    public String toString() {
        return "uuid:" + identifierString;
    }
}
