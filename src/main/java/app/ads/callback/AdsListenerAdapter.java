/*
 * Routes ad lifecycle callbacks from AdsAdapterListener to one of five target types, chosen by the
 * adKind fixed at construction. Each handler casts target to that kind's class and writes a debug
 * line tagged for the kind. It then forwards the event only when the object it fetches from the
 * target through a static accessor is non-null. Load outcomes go to the object logged as callback,
 * from the one-argument zza, and after delivery the target's two-argument zza is called with null.
 * Display-side events go to the object logged as listener, from zzb (zzc for the zzd kind);
 * onAdHidden also follows delivery with a null listener, and events a kind has no case for fall
 * through to the superclass method.
 */
package app.ads.callback;

import com.brinerix.sdk.internal.zza;
import com.brinerix.sdk.internal.zzb;
import com.brinerix.sdk.internal.zzc;
import com.brinerix.sdk.internal.zzd;
import com.brinerix.sdk.internal.zze;
import com.brinerix.sdk.internal.zzf;
import com.brinerix.sdk.listener.BrineRixListener;
import com.brinerix.sdk.listener.BeesRewardedListener;

import org.wgt.ads.common.error.AdsError;
import org.wgt.ads.common.log.AdsLog;
import org.wgt.ads.core.listener.AdsAdapterListener;
import org.wgt.ads.core.manager.nativead.BeesNativeAd;

/**
 * All three fields are final and set once, so an instance always dispatches to the same kind and
 * target; the adapter keeps no other state, and every accessor is called afresh on each event.
 */
public final class AdsListenerAdapter extends AdsAdapterListener {
    // 0 app open, 1 interstitial, 2 native loader, 3 rewarded, 4 rewarded interstitial
    public final int adKind;
    /**
     * Must be an instance of the class its kind casts to: zzb, zzc, zzd, zze or zzf for kinds 0 to
     * 4. A mismatch shows up as a ClassCastException at the first callback whose case casts it,
     * not at construction.
     */
    public final Object target;
    /**
     * Read only as the first argument of every log line; it plays no part in choosing where an
     * event goes.
     */
    public final String adUnitId;

    /**
     * Does no checking, so an adKind outside 0 to 4 is accepted here and only matters once a
     * callback runs.
     */
    public AdsListenerAdapter(int adKind, Object target, String adUnitId) {
        this.adKind = adKind;
        this.target = target;
        this.adUnitId = adUnitId;
    }

    /**
     * Every case calls the listener accessor three times: for the log, for the null check and for
     * the call. The log therefore still records a null listener when the click is dropped.
     */
    @Override
    public final void onAdClicked() {
        switch (this.adKind) {
            case 0: {
                zzb appOpenAdImpl = (zzb) this.target;
                AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdClicked", zzb.zzb(appOpenAdImpl));
                // The accessor result is not kept in a local, so the check and the call each read
                // it again.
                if (zzb.zzb(appOpenAdImpl) != null) {
                    zzb.zzb(appOpenAdImpl).onAdClicked();
                }
                break;
            }
            case 1: {
                zzc interstitialAdImpl = (zzc) this.target;
                AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdClicked", zzc.zzb(interstitialAdImpl));
                if (zzc.zzb(interstitialAdImpl) != null) {
                    zzc.zzb(interstitialAdImpl).onAdClicked();
                }
                break;
            }
            case 2: {
                zzd nativeAdLoaderImpl = (zzd) this.target;
                AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdClicked", zzd.zzc(nativeAdLoaderImpl));
                // For zzd the listener comes from zzc rather than zzb; zzd.zzb instead supplies
                // the native ad in onAdLoaded.
                if (zzd.zzc(nativeAdLoaderImpl) != null) {
                    zzd.zzc(nativeAdLoaderImpl).onAdClicked();
                }
                break;
            }
            case 3: {
                zze rewardedAdImpl = (zze) this.target;
                AdsLog.dTag("BeesRewardedAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdClicked", zze.zzb(rewardedAdImpl));
                if (zze.zzb(rewardedAdImpl) != null) {
                    zze.zzb(rewardedAdImpl).onAdClicked();
                }
                break;
            }
            // Catches kind 4 and any other value, so an out-of-range adKind casts target to zzf
            // here, while onAdDisplayed, onAdHidden and onAdUserRewarded send such values to
            // super.
            default: {
                zzf rewardedInterstitialAdImpl = (zzf) this.target;
                AdsLog.dTag("BeesRewardedInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdClicked", zzf.zzb(rewardedInterstitialAdImpl));
                if (zzf.zzb(rewardedInterstitialAdImpl) != null) {
                    zzf.zzb(rewardedInterstitialAdImpl).onAdClicked();
                }
                break;
            }
        }
    }

    /**
     * The error is passed to the listener unchanged, and unlike onAdHidden no null call on the
     * target follows delivery.
     */
    @Override
    public final void onAdDisplayFailed(AdsError error) {
        switch (this.adKind) {
            case 0: {
                zzb appOpenAdImpl = (zzb) this.target;
                AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdDisplayFailed", zzb.zzb(appOpenAdImpl));
                if (zzb.zzb(appOpenAdImpl) != null) {
                    zzb.zzb(appOpenAdImpl).onAdDisplayFailed(error);
                }
                break;
            }
            case 1: {
                zzc interstitialAdImpl = (zzc) this.target;
                AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdDisplayFailed", zzc.zzb(interstitialAdImpl));
                if (zzc.zzb(interstitialAdImpl) != null) {
                    zzc.zzb(interstitialAdImpl).onAdDisplayFailed(error);
                }
                break;
            }
            case 2: {
                zzd nativeAdLoaderImpl = (zzd) this.target;
                // Only the zzd case puts the error in its log line; the other kinds log just the
                // listener.
                AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, action=%s, error=%s, listener=%s)", this.adUnitId, "onAdDisplayFailed", error, zzd.zzc(nativeAdLoaderImpl));
                if (zzd.zzc(nativeAdLoaderImpl) != null) {
                    zzd.zzc(nativeAdLoaderImpl).onAdDisplayFailed(error);
                }
                break;
            }
            case 3: {
                zze rewardedAdImpl = (zze) this.target;
                AdsLog.dTag("BeesRewardedAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdDisplayFailed", zze.zzb(rewardedAdImpl));
                if (zze.zzb(rewardedAdImpl) != null) {
                    zze.zzb(rewardedAdImpl).onAdDisplayFailed(error);
                }
                break;
            }
            default: {
                zzf rewardedInterstitialAdImpl = (zzf) this.target;
                AdsLog.dTag("BeesRewardedInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdDisplayFailed", zzf.zzb(rewardedInterstitialAdImpl));
                if (zzf.zzb(rewardedInterstitialAdImpl) != null) {
                    zzf.zzb(rewardedInterstitialAdImpl).onAdDisplayFailed(error);
                }
                break;
            }
        }
    }

    /**
     * Has no case for kind 2, so a zzd target's display event goes to super.onAdDisplayed, as does
     * any adKind outside 0 to 4.
     */
    @Override
    public final void onAdDisplayed() {
        switch (this.adKind) {
            case 0: {
                zzb appOpenAdImpl = (zzb) this.target;
                AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdDisplayed", zzb.zzb(appOpenAdImpl));
                if (zzb.zzb(appOpenAdImpl) != null) {
                    zzb.zzb(appOpenAdImpl).onAdDisplayed();
                }
                break;
            }
            case 1: {
                zzc interstitialAdImpl = (zzc) this.target;
                AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdDisplayed", zzc.zzb(interstitialAdImpl));
                if (zzc.zzb(interstitialAdImpl) != null) {
                    zzc.zzb(interstitialAdImpl).onAdDisplayed();
                }
                break;
            }
            case 3: {
                zze rewardedAdImpl = (zze) this.target;
                AdsLog.dTag("BeesRewardedAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdDisplayed", zze.zzb(rewardedAdImpl));
                if (zze.zzb(rewardedAdImpl) != null) {
                    zze.zzb(rewardedAdImpl).onAdDisplayed();
                }
                break;
            }
            case 4: {
                zzf rewardedInterstitialAdImpl = (zzf) this.target;
                AdsLog.dTag("BeesRewardedInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdDisplayed", zzf.zzb(rewardedInterstitialAdImpl));
                if (zzf.zzb(rewardedInterstitialAdImpl) != null) {
                    zzf.zzb(rewardedInterstitialAdImpl).onAdDisplayed();
                }
                break;
            }
            default:
                super.onAdDisplayed();
                break;
        }
    }

    /**
     * Each handled kind forwards onAdHidden and then calls the target's two-argument zza with a
     * null listener. That call sits inside the null check, so it runs only after a listener has
     * received the event.
     */
    @Override
    public final void onAdHidden() {
        switch (this.adKind) {
            case 0: {
                zzb appOpenAdImpl = (zzb) this.target;
                AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdHidden", zzb.zzb(appOpenAdImpl));
                if (zzb.zzb(appOpenAdImpl) != null) {
                    zzb.zzb(appOpenAdImpl).onAdHidden();
                    // The cast picks between the zza overloads taking BrineRixListener and zza,
                    // both of which exist on zzb. A bare null would not compile.
                    zzb.zza(appOpenAdImpl, (BrineRixListener) null);
                }
                break;
            }
            case 1: {
                zzc interstitialAdImpl = (zzc) this.target;
                AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdHidden", zzc.zzb(interstitialAdImpl));
                if (zzc.zzb(interstitialAdImpl) != null) {
                    zzc.zzb(interstitialAdImpl).onAdHidden();
                    zzc.zza(interstitialAdImpl, (BrineRixListener) null);
                }
                break;
            }
            case 3: {
                zze rewardedAdImpl = (zze) this.target;
                AdsLog.dTag("BeesRewardedAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdHidden", zze.zzb(rewardedAdImpl));
                if (zze.zzb(rewardedAdImpl) != null) {
                    zze.zzb(rewardedAdImpl).onAdHidden();
                    // The rewarded kinds pass their null through the BeesRewardedListener overload
                    // instead of the BrineRixListener one used for kinds 0 and 1.
                    zze.zza(rewardedAdImpl, (BeesRewardedListener) null);
                }
                break;
            }
            case 4: {
                zzf rewardedInterstitialAdImpl = (zzf) this.target;
                AdsLog.dTag("BeesRewardedInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdHidden", zzf.zzb(rewardedInterstitialAdImpl));
                if (zzf.zzb(rewardedInterstitialAdImpl) != null) {
                    zzf.zzb(rewardedInterstitialAdImpl).onAdHidden();
                    zzf.zza(rewardedInterstitialAdImpl, (BeesRewardedListener) null);
                }
                break;
            }
            // Kind 2 and out-of-range kinds reach super.onAdHidden with no null call made on the
            // target.
            default:
                super.onAdHidden();
                break;
        }
    }

    /**
     * Follows the onAdClicked pattern; the zzd case forwards onAdImpression to the listener it
     * gets from zzd.zzc.
     */
    @Override
    public final void onAdImpression() {
        switch (this.adKind) {
            case 0: {
                zzb appOpenAdImpl = (zzb) this.target;
                AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdImpression", zzb.zzb(appOpenAdImpl));
                if (zzb.zzb(appOpenAdImpl) != null) {
                    zzb.zzb(appOpenAdImpl).onAdImpression();
                }
                break;
            }
            case 1: {
                zzc interstitialAdImpl = (zzc) this.target;
                AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdImpression", zzc.zzb(interstitialAdImpl));
                if (zzc.zzb(interstitialAdImpl) != null) {
                    zzc.zzb(interstitialAdImpl).onAdImpression();
                }
                break;
            }
            case 2: {
                zzd nativeAdLoaderImpl = (zzd) this.target;
                AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdDisplayed", zzd.zzc(nativeAdLoaderImpl));
                if (zzd.zzc(nativeAdLoaderImpl) != null) {
                    zzd.zzc(nativeAdLoaderImpl).onAdImpression();
                }
                break;
            }
            case 3: {
                zze rewardedAdImpl = (zze) this.target;
                AdsLog.dTag("BeesRewardedAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdImpression", zze.zzb(rewardedAdImpl));
                if (zze.zzb(rewardedAdImpl) != null) {
                    zze.zzb(rewardedAdImpl).onAdImpression();
                }
                break;
            }
            default: {
                zzf rewardedInterstitialAdImpl = (zzf) this.target;
                AdsLog.dTag("BeesRewardedInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdImpression", zzf.zzb(rewardedInterstitialAdImpl));
                if (zzf.zzb(rewardedInterstitialAdImpl) != null) {
                    zzf.zzb(rewardedInterstitialAdImpl).onAdImpression();
                }
                break;
            }
        }
    }

    /**
     * Reports to the object logged as callback, from the one-argument zza, not to the display
     * listener. Null then goes to the two-argument zza inside the null check, so nothing is called
     * when no callback is present.
     */
    @Override
    public final void onAdLoadFailed(AdsError error) {
        switch (this.adKind) {
            case 0: {
                zzb appOpenAdImpl = (zzb) this.target;
                // The log line carries both the error and the callback, so a dropped failure is
                // still recorded with a null callback.
                AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, action=%s, error=%s, callback=%s)", this.adUnitId, "onAdLoadFailed", error, zzb.zza(appOpenAdImpl));
                if (zzb.zza(appOpenAdImpl) != null) {
                    zzb.zza(appOpenAdImpl).onAdLoadFailed(error);
                    // The (zza) cast selects this overload over the BrineRixListener one.
                    zzb.zza(appOpenAdImpl, (zza) null);
                }
                break;
            }
            case 1: {
                zzc interstitialAdImpl = (zzc) this.target;
                AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, action=%s, error=%s, callback=%s)", this.adUnitId, "onAdLoadFailed", error, zzc.zza(interstitialAdImpl));
                if (zzc.zza(interstitialAdImpl) != null) {
                    zzc.zza(interstitialAdImpl).onAdLoadFailed(error);
                    zzc.zza(interstitialAdImpl, (zza) null);
                }
                break;
            }
            case 2: {
                zzd nativeAdLoaderImpl = (zzd) this.target;
                AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, action=%s, error=%s, callback=%s)", this.adUnitId, "onAdLoadFailed", error, zzd.zza(nativeAdLoaderImpl));
                if (zzd.zza(nativeAdLoaderImpl) != null) {
                    zzd.zza(nativeAdLoaderImpl).onAdLoadFailed(error);
                    // zzd's two-argument zza accepts a bare null here and compiles without a cast,
                    // unlike the zzb, zzc, zze and zzf calls.
                    zzd.zza(nativeAdLoaderImpl, null);
                }
                break;
            }
            case 3: {
                zze rewardedAdImpl = (zze) this.target;
                AdsLog.dTag("BeesRewardedAd", "Ad(adUnitId=%s, action=%s, error=%s, callback=%s)", this.adUnitId, "onAdLoadFailed", error, zze.zza(rewardedAdImpl));
                if (zze.zza(rewardedAdImpl) != null) {
                    zze.zza(rewardedAdImpl).onAdLoadFailed(error);
                    zze.zza(rewardedAdImpl, (zza) null);
                }
                break;
            }
            default: {
                zzf rewardedInterstitialAdImpl = (zzf) this.target;
                AdsLog.dTag("BeesRewardedInterstitialAd", "Ad(adUnitId=%s, action=%s, error=%s, callback=%s)", this.adUnitId, "onAdLoadFailed", error, zzf.zza(rewardedInterstitialAdImpl));
                if (zzf.zza(rewardedInterstitialAdImpl) != null) {
                    zzf.zza(rewardedInterstitialAdImpl).onAdLoadFailed(error);
                    zzf.zza(rewardedInterstitialAdImpl, (zza) null);
                }
                break;
            }
        }
    }

    /**
     * Kinds 0, 1, 3 and 4 hand the target object itself to the callback. For kind 3,
     * callback.onAdLoaded(rewardedAdImpl) receives the same zze that was cast from target.
     */
    @Override
    public final void onAdLoaded() {
        switch (this.adKind) {
            case 0: {
                zzb appOpenAdImpl = (zzb) this.target;
                AdsLog.dTag("BeesAppOpenAd", "Ad(adUnitId=%s, action=%s, callback=%s)", this.adUnitId, "onAdLoaded", zzb.zza(appOpenAdImpl));
                if (zzb.zza(appOpenAdImpl) != null) {
                    zzb.zza(appOpenAdImpl).onAdLoaded(appOpenAdImpl);
                    zzb.zza(appOpenAdImpl, (zza) null);
                }
                break;
            }
            case 1: {
                zzc interstitialAdImpl = (zzc) this.target;
                AdsLog.dTag("BeesInterstitialAd", "Ad(adUnitId=%s, action=%s, callback=%s)", this.adUnitId, "onAdLoaded", zzc.zza(interstitialAdImpl));
                if (zzc.zza(interstitialAdImpl) != null) {
                    zzc.zza(interstitialAdImpl).onAdLoaded(interstitialAdImpl);
                    zzc.zza(interstitialAdImpl, (zza) null);
                }
                break;
            }
            // Unlike the other kinds, nothing is logged before the check. A line is written only
            // when a callback is present, and it names whichever outcome is delivered.
            case 2: {
                zzd nativeAdLoaderImpl = (zzd) this.target;
                if (zzd.zza(nativeAdLoaderImpl) != null) {
                    // The native ad is read from the object zzd.zzb returns, not from the callback
                    // checked just above.
                    BeesNativeAd nativeAdFromPrimary = zzd.zzb(nativeAdLoaderImpl).getNativeAd();
                    if (nativeAdFromPrimary != null) {
                        AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, action=%s, callback=%s)", this.adUnitId, "onAdLoaded", zzd.zza(nativeAdLoaderImpl));
                        zzd.zza(nativeAdLoaderImpl).onAdLoaded(nativeAdFromPrimary);
                    } else {
                        // Loaded without a native ad: report it as no fill
                        AdsError createAdNotFillError = AdsError.createAdNotFillError();
                        // The no-fill error is logged under the action onAdLoadFailed and goes to
                        // the same callback a successful load would have reached.
                        AdsLog.dTag("BeesNativeAdLoader", "Ad(adUnitId=%s, action=%s, error=%s, callback=%s)", this.adUnitId, "onAdLoadFailed", createAdNotFillError, zzd.zza(nativeAdLoaderImpl));
                        zzd.zza(nativeAdLoaderImpl).onAdLoadFailed(createAdNotFillError);
                    }
                    // Runs after both branches, so the callback gets exactly one of onAdLoaded or
                    // onAdLoadFailed for this event before null is passed.
                    zzd.zza(nativeAdLoaderImpl, null);
                }
                break;
            }
            case 3: {
                zze rewardedAdImpl = (zze) this.target;
                AdsLog.dTag("BeesRewardedAd", "Ad(adUnitId=%s, action=%s, callback=%s)", this.adUnitId, "onAdLoaded", zze.zza(rewardedAdImpl));
                if (zze.zza(rewardedAdImpl) != null) {
                    zze.zza(rewardedAdImpl).onAdLoaded(rewardedAdImpl);
                    zze.zza(rewardedAdImpl, (zza) null);
                }
                break;
            }
            // Kind 4 and any out-of-range adKind land here and cast target to zzf.
            default: {
                zzf rewardedInterstitialAdImpl = (zzf) this.target;
                AdsLog.dTag("BeesRewardedInterstitialAd", "Ad(adUnitId=%s, action=%s, callback=%s)", this.adUnitId, "onAdLoaded", zzf.zza(rewardedInterstitialAdImpl));
                if (zzf.zza(rewardedInterstitialAdImpl) != null) {
                    zzf.zza(rewardedInterstitialAdImpl).onAdLoaded(rewardedInterstitialAdImpl);
                    zzf.zza(rewardedInterstitialAdImpl, (zza) null);
                }
                break;
            }
        }
    }

    /**
     * Only kinds 3 and 4 forward a reward; kinds 0 to 2 and any other value fall through to
     * super.onAdUserRewarded.
     */
    @Override
    public final void onAdUserRewarded() {
        switch (this.adKind) {
            case 3: {
                zze rewardedAdImpl = (zze) this.target;
                AdsLog.dTag("BeesRewardedAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdUserRewarded", zze.zzb(rewardedAdImpl));
                if (zze.zzb(rewardedAdImpl) != null) {
                    zze.zzb(rewardedAdImpl).onAdUserRewarded();
                }
                break;
            }
            case 4: {
                zzf rewardedInterstitialAdImpl = (zzf) this.target;
                AdsLog.dTag("BeesRewardedInterstitialAd", "Ad(adUnitId=%s, action=%s, listener=%s)", this.adUnitId, "onAdUserRewarded", zzf.zzb(rewardedInterstitialAdImpl));
                if (zzf.zzb(rewardedInterstitialAdImpl) != null) {
                    zzf.zzb(rewardedInterstitialAdImpl).onAdUserRewarded();
                }
                break;
            }
            default:
                super.onAdUserRewarded();
                break;
        }
    }
}
