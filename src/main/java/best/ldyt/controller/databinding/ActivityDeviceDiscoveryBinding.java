/*
 * Holds typed references to the views of the device discovery screen so an activity can reach them
 * without looking each one up. Either inflate overload creates the layout and passes its root to
 * bind. bind finds every required child by id, wraps the four included sub-layouts in their own
 * binding classes, and hands the results to the private constructor. All fields are final once
 * built. A missing required view makes bind throw instead of returning a partial binding.
 */
package best.ldyt.controller.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import best.ldyt.controller.R;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The four Layout... fields are nested bindings of included layouts rather than plain views, so
 * their inner views are reached through those bindings.
 */
public final class ActivityDeviceDiscoveryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBack;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFaq;

    @NonNull
    public final LayoutAdmobNativeSearchViewBinding layoutAd;

    @NonNull
    public final LayoutDeviceDiscoveryFirstSearchBinding layoutFirstSearch;

    @NonNull
    public final LayoutDeviceDiscoveryNoDeviceBinding layoutNoDevice;

    @NonNull
    public final LayoutDeviceDiscoveryNoWifiBinding layoutNoWifi;

    @NonNull
    public final ConstraintLayout llTopBar;

    /**
     * main is the same object as the root view, exposed publicly while rootView stays private.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ClassicsHeader refreshHeader;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvDeviceList;

    /**
     * Private, so every instance comes from bind, which has already checked that no argument is
     * null.
     */
    private ActivityDeviceDiscoveryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBack, @NonNull ImageView ivAdd, @NonNull ImageView ivBack,
            @NonNull ImageView ivFaq, @NonNull LayoutAdmobNativeSearchViewBinding layoutAd,
            @NonNull LayoutDeviceDiscoveryFirstSearchBinding layoutFirstSearch,
            @NonNull LayoutDeviceDiscoveryNoDeviceBinding layoutNoDevice,
            @NonNull LayoutDeviceDiscoveryNoWifiBinding layoutNoWifi,
            @NonNull ConstraintLayout llTopBar, @NonNull ConstraintLayout main,
            @NonNull ClassicsHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView rvDeviceList) {
        this.rootView = rootView;
        this.clBack = clBack;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.ivFaq = ivFaq;
        this.layoutAd = layoutAd;
        this.layoutFirstSearch = layoutFirstSearch;
        this.layoutNoDevice = layoutNoDevice;
        this.layoutNoWifi = layoutNoWifi;
        this.llTopBar = llTopBar;
        this.main = main;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.rvDeviceList = rvDeviceList;
    }

    /**
     * Returns the outermost ConstraintLayout of the layout, the same view stored in main.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout parameters are not resolved against any
     * container, and the caller must attach the returned root itself.
     */
    @NonNull
    public static ActivityDeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so a given parent only supplies layout
     * parameters. Attaching then happens through addView, which keeps the returned view the layout
     * root rather than the parent that inflate returns when it attaches.
     */
    @NonNull
    public static ActivityDeviceDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_device_discovery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up children in the order the fields are declared, setting id before each lookup so the
     * code after the block can name whichever view was absent. For example, if iv_faq is missing,
     * the first three lookups succeed and the message names iv_faq. The root itself must be a
     * ConstraintLayout, or the casts throw ClassCastException.
     */
    @NonNull
    public static ActivityDeviceDiscoveryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.cl_back;
            ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
            if (clBack == null) {
                break missingId;
            }

            id = R.id.iv_add;
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_faq;
            ImageView ivFaq = ViewBindings.findChildViewById(rootView, id);
            if (ivFaq == null) {
                break missingId;
            }

            id = R.id.layout_ad;
            View layoutAd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAd == null) {
                break missingId;
            }
            // Any lookup inside the included layout happens in its own bind, before the remaining
            // ids of this screen are checked.
            LayoutAdmobNativeSearchViewBinding binding_layoutAd = LayoutAdmobNativeSearchViewBinding.bind(layoutAd);

            id = R.id.layout_first_search;
            View layoutFirstSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirstSearch == null) {
                break missingId;
            }
            LayoutDeviceDiscoveryFirstSearchBinding binding_layoutFirstSearch = LayoutDeviceDiscoveryFirstSearchBinding.bind(layoutFirstSearch);

            id = R.id.layout_no_device;
            View layoutNoDevice = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoDevice == null) {
                break missingId;
            }
            LayoutDeviceDiscoveryNoDeviceBinding binding_layoutNoDevice = LayoutDeviceDiscoveryNoDeviceBinding.bind(layoutNoDevice);

            id = R.id.layout_no_wifi;
            View layoutNoWifi = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoWifi == null) {
                break missingId;
            }
            LayoutDeviceDiscoveryNoWifiBinding binding_layoutNoWifi = LayoutDeviceDiscoveryNoWifiBinding.bind(layoutNoWifi);

            id = R.id.ll_top_bar;
            ConstraintLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
            if (llTopBar == null) {
                break missingId;
            }

            // No lookup is needed for main, because it is the root view cast to its layout type.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.refreshHeader;
            ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_device_list;
            RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
            if (rvDeviceList == null) {
                break missingId;
            }

            return new ActivityDeviceDiscoveryBinding((ConstraintLayout) rootView, clBack, ivAdd,
                    ivBack, ivFaq, binding_layoutAd, binding_layoutFirstSearch,
                    binding_layoutNoDevice, binding_layoutNoWifi, llTopBar, main, refreshHeader,
                    refreshLayout, rvDeviceList);
        }
        // Reached only through a break, so id still holds the last id tried, which is the missing
        // one. getResourceName turns it into the package, type and entry name shown in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
