/*
 * Holds a show-guide flag for observers. showGuide posts true, which works from any thread and
 * reaches observers on the main thread; before the first post the value is null.
 */
package best.ldyt.remote.roku_tv.ui.dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class RokuCastGuideViewModel extends ViewModel {

    private final MutableLiveData<Boolean> _showGuide = new MutableLiveData<>();
    private final LiveData<Boolean> showGuide = _showGuide;

    public final LiveData<Boolean> getShowGuide() {
        return showGuide;
    }

    public final void showGuide() {
        _showGuide.postValue(true);
    }
}
