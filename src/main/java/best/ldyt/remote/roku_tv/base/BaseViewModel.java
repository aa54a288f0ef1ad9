/*
 * Exposes one signal as read-only LiveData: closeInterstitialAdCount posts true into the private
 * mutable holder, and observers of getCloseInterstitialAd watch that same object.
 */
package best.ldyt.remote.roku_tv.base;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class BaseViewModel extends ViewModel {

    private MutableLiveData<Boolean> _closeInterstitialAd = new MutableLiveData<>();

    /**
     * Captures the holder's reference at construction; since _closeInterstitialAd is not final,
     * reassigning it later would leave this field on the old holder.
     */
    private final LiveData<Boolean> closeInterstitialAd = _closeInterstitialAd;

    public final void closeInterstitialAdCount() {
        // postValue works from any thread, but several posts before delivery reach observers as
        // one value.
        _closeInterstitialAd.postValue(true);
    }

    public final LiveData<Boolean> getCloseInterstitialAd() {
        return closeInterstitialAd;
    }
}
