/*
 * Binds the exit screen's layout, a ConstraintLayout root holding one required image view, to
 * typed fields. inflate creates the layout, and bind checks for the image before either building
 * the binding or throwing with the missing id.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

public final class ActivityExitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child looked up by id.
     */
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ConstraintLayout main;

    private ActivityExitBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView image, @NonNull ConstraintLayout main) {
        this.rootView = rootView;
        this.image = image;
        this.main = main;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so the returned view is the layout root, then adds it to parent only
     * when attachToParent is true.
     */
    @NonNull
    public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to ConstraintLayout twice, once for main and once for the private root
     * field, so both refer to the same view. A root of another type throws ClassCastException.
     */
    @NonNull
    public static ActivityExitBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the missing child view.
        int id;
        missingId: {
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            ConstraintLayout main = (ConstraintLayout) rootView;

            return new ActivityExitBinding((ConstraintLayout) rootView, image, main);
        }
        // Reached only when the image lookup fails, so id is R.id.image here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
