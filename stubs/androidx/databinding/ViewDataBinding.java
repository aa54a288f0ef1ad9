// Stand-in for the androidx data binding runtime (not served): base class of generated data bindings.
package androidx.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }
}
