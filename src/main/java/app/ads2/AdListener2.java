/*
 * Callback contract reporting an ad's impression, click and mute-state changes.
 */
package app.ads2;

public interface AdListener2 {
    void onAdImpression();
    void onAdClicked();
    void onMuteChanged(boolean isMuted);
}
