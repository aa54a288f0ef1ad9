/*
 * Binds the views of the device-finding help screen, whose root is a LinearLayout, to typed final
 * fields. inflate creates the layout and passes its root to bind. bind resolves each required
 * child by id in field order, then either builds the binding through the private constructor or
 * throws, naming the first absent id. The binding only holds view references and keeps no other
 * state.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

/**
 * Unlike the discovery screen's binding, this one has no nested bindings. Every field is a direct
 * view, and the numbered dot, dynamic and help views are looked up as separate ids.
 */
public final class ActivityDeviceFindHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clBack;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final AppCompatImageView ivDot1;

    @NonNull
    public final AppCompatImageView ivDot2;

    @NonNull
    public final ConstraintLayout llTopBar;

    /**
     * main is the root LinearLayout itself, reachable publicly while rootView stays private.
     */
    @NonNull
    public final LinearLayout main;

    @NonNull
    public final AppCompatTextView tvDynamic1;

    @NonNull
    public final AppCompatTextView tvDynamic2;

    @NonNull
    public final AppCompatTextView tvHelp1;

    @NonNull
    public final AppCompatTextView tvHelp2;

    /**
     * Private, so instances exist only after bind has found every view passed in.
     */
    private ActivityDeviceFindHelpBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clBack, @NonNull ImageView ivBack,
            @NonNull AppCompatImageView ivDot1, @NonNull AppCompatImageView ivDot2,
            @NonNull ConstraintLayout llTopBar, @NonNull LinearLayout main,
            @NonNull AppCompatTextView tvDynamic1, @NonNull AppCompatTextView tvDynamic2,
            @NonNull AppCompatTextView tvHelp1, @NonNull AppCompatTextView tvHelp2) {
        this.rootView = rootView;
        this.clBack = clBack;
        this.ivBack = ivBack;
        this.ivDot1 = ivDot1;
        this.ivDot2 = ivDot2;
        this.llTopBar = llTopBar;
        this.main = main;
        this.tvDynamic1 = tvDynamic1;
        this.tvDynamic2 = tvDynamic2;
        this.tvHelp1 = tvHelp1;
        this.tvHelp2 = tvHelp2;
    }

    /**
     * Returns the root LinearLayout, the same object as main.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeviceFindHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so the returned view is always the layout root. When
     * attachToParent is true, the root is added to parent afterwards, keeping the layout
     * parameters the parent supplied during inflation.
     */
    @NonNull
    public static ActivityDeviceFindHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_find_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first, so the failure path after the block reports the exact view that
     * was absent. For example, a layout lacking tv_dynamic2 passes six lookups, tv_dynamic1 among
     * them, then breaks with id equal to tv_dynamic2. The root must be a LinearLayout, or the
     * casts throw.
     */
    @NonNull
    public static ActivityDeviceFindHelpBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.cl_back;
            ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
            if (clBack == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_dot1;
            AppCompatImageView ivDot1 = ViewBindings.findChildViewById(rootView, id);
            if (ivDot1 == null) {
                break missingId;
            }

            id = R.id.iv_dot2;
            AppCompatImageView ivDot2 = ViewBindings.findChildViewById(rootView, id);
            if (ivDot2 == null) {
                break missingId;
            }

            id = R.id.ll_top_bar;
            ConstraintLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
            if (llTopBar == null) {
                break missingId;
            }

            // The root needs no lookup; it is reused as main.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.tv_dynamic1;
            AppCompatTextView tvDynamic1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDynamic1 == null) {
                break missingId;
            }

            id = R.id.tv_dynamic2;
            AppCompatTextView tvDynamic2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDynamic2 == null) {
                break missingId;
            }

            id = R.id.tv_help1;
            AppCompatTextView tvHelp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp1 == null) {
                break missingId;
            }

            id = R.id.tv_help2;
            AppCompatTextView tvHelp2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp2 == null) {
                break missingId;
            }

            return new ActivityDeviceFindHelpBinding((LinearLayout) rootView, clBack, ivBack,
                    ivDot1, ivDot2, llTopBar, main, tvDynamic1, tvDynamic2, tvHelp1, tvHelp2);
        }
        // Only reachable through a break, with id holding the missing view's id, which
        // getResourceName expands into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
