/*
 * Fills AdMob native ad views in one of two ways: it inflates a fresh layout into a given frame,
 * or it binds into an existing view-binding layout. In both paths it hides fields the ad lacks,
 * loads the icon with Glide as a rounded center-crop, and registers each asset view with the
 * NativeAdView before calling setNativeAd. The companion attaches video lifecycle forwarding to
 * ads whose media has video. It also configures any MBMediaView children it finds under a root
 * view.
 */
package app.ads2

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import best.ldyt.controller.R
import best.ldyt.controller.databinding.LayoutGuideFullNativeAdBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import app.ads2.MediaViewListener as a0_2
import com.mbridge.msdk.nativex.view.MBMediaView
import app.discovery4.ViewGroupFinder
import kotlin.Function0 as ZeroArgFunction

class NativeAdBinder(val context: Context) {
    /**
     * Does nothing when the ad has no icon. The corner radius comes from the zic_radius_images
     * dimension, truncated to whole pixels. CenterCrop runs before RoundedCorners, so the rounding
     * applies to the cropped image.
     */
    fun loadIcon(
        imageView: ImageView,
        nativeAd: NativeAd
    ) {
        val icon = nativeAd.icon
        if (icon != null) {
            val dimen: Float = context.resources.getDimension(R.dimen.zic_radius_images)
            val requestOptions =
                RequestOptions().transform(CenterCrop(), RoundedCorners(dimen.toInt()))

            // the icon is loaded from its uri, or from its drawable when it has no uri
            if (icon.uri != null) {
                val uri = icon.uri
                val glideRoundImageRequest: RequestBuilder<Drawable> =
                    Glide.with(imageView).asDrawable().load(uri)
                glideRoundImageRequest
                    .apply(requestOptions)
                    .into(imageView)
            } else {
                val drawable = icon.drawable
                Glide.with(imageView).asDrawable().load(drawable)
                    .apply(requestOptions)
                    .into(imageView)
            }
        }
    }

    /**
     * Inflates a new NativeAdView on each call and replaces whatever adFrame held, so repeated
     * calls never stack ads. A null ad still shows the empty layout, with no headline, a hidden
     * icon and call-to-action, and no ad registered.
     */
    fun populateNativeAd(nativeAdRoku: NativeAd?,
                         adFrame: ViewGroup) {
        val layoutInflater = LayoutInflater.from(context)
        // With no parent given, the root's own layout attributes are not applied, and adFrame
        // supplies default layout params when the view is added.
        val adView = layoutInflater.inflate(
            R.layout.ad_native_layout, null
        ) as NativeAdView
        val adHeadline =
            adView.findViewById<TextView>(R.id.ad_native_layout_headline)
        val callToAction =
            adView.findViewById<Button>(R.id.ad_native_layout_call_to_action)
        val appIcon =
            adView.findViewById<ImageView>(R.id.ad_native_layout_app_icon)
        val adMedia =
            adView.findViewById<MediaView>(R.id.ad_native_layout_media)
        adMedia.setImageScaleType(ImageView.ScaleType.FIT_CENTER)

        adView.setMediaView(adMedia)
        adView.setHeadlineView(adHeadline)
        adView.setCallToActionView(callToAction)
        adView.setIconView(appIcon)
        adView?.adChoicesView?.visibility = View.GONE

        adHeadline?.text = nativeAdRoku?.headline

        nativeAdRoku?.mediaContent?.let {
            adMedia?.setMediaContent(it)
        }
        // A missing call-to-action is INVISIBLE and keeps its space, while a missing icon is GONE
        // and collapses.
        if (nativeAdRoku?.callToAction == null) {
            callToAction?.visibility = View.INVISIBLE
        } else {
            callToAction?.visibility = View.VISIBLE
            callToAction?.text = nativeAdRoku?.callToAction
        }

        if (nativeAdRoku?.icon == null) {
            appIcon?.visibility = View.GONE
        } else {
            // The !! throws if the layout has no ad_native_layout_app_icon view.
            loadIcon(appIcon!!, nativeAdRoku)
            appIcon.visibility = View.VISIBLE
        }
        // setNativeAd is called only after every asset view is registered and filled.
        nativeAdRoku?.let { adView.setNativeAd(it) }
        attachVideoCallbacks(nativeAdRoku?.mediaContent)
        adFrame.removeAllViews()
        adFrame.addView(adView)
    }

    /**
     * Works on the binding's existing root rather than inflating, so no parent is touched. Unlike
     * populateNativeAd, it also fills the body and a five-star rating.
     */
    fun bindNativeAd(
        nativeAd: NativeAd?,
        layout: LayoutGuideFullNativeAdBinding
    ) {
        val adView: NativeAdView = layout.root
        adView.setMediaView(layout.adMedia)
        adView.setHeadlineView(layout.adHeadline)
        adView.setBodyView(layout.adBody)
        adView.setCallToActionView(layout.adCallToAction)
        adView.setIconView(layout.adAppIcon)

        // A missing rating hides the whole rating row but keeps its space.
        if (nativeAd?.starRating == null) {
            layout.rating.visibility = View.INVISIBLE
        } else {
            val starRating: Double = nativeAd.starRating ?: 0.0
            // Each star is first reset to empty, then turns half at n−0.5 and filled at n. For
            // example, a rating of 3.7 fills stars 1–3, makes star 4 half (3.7 ≥ 3.5 but < 4) and
            // leaves star 5 empty. Any rating below 0.5 leaves all five stars empty.
            layout.rating1.setImageResource(R.mipmap.ic_star_empty)
            layout.rating2.setImageResource(R.mipmap.ic_star_empty)
            layout.rating3.setImageResource(R.mipmap.ic_star_empty)
            layout.rating4.setImageResource(R.mipmap.ic_star_empty)
            layout.rating5.setImageResource(R.mipmap.ic_star_empty)
            if (starRating >= 0.5) {
                layout.rating1.setImageResource(R.mipmap.ic_star_half)
            }
            if (starRating >= 1) {
                layout.rating1.setImageResource(R.mipmap.ic_star_filled)
            }
            if (starRating >= 1.5) {
                layout.rating2.setImageResource(R.mipmap.ic_star_half)
            }
            if (starRating >= 2) {
                layout.rating2.setImageResource(R.mipmap.ic_star_filled)
            }
            if (starRating >= 2.5) {
                layout.rating3.setImageResource(R.mipmap.ic_star_half)
            }
            if (starRating >= 3) {
                layout.rating3.setImageResource(R.mipmap.ic_star_filled)
            }
            if (starRating >= 3.5) {
                layout.rating4.setImageResource(R.mipmap.ic_star_half)
            }
            if (starRating >= 4) {
                layout.rating4.setImageResource(R.mipmap.ic_star_filled)
            }
            if (starRating >= 4.5) {
                layout.rating5.setImageResource(R.mipmap.ic_star_half)
            }
            if (starRating >= 5) {
                layout.rating5.setImageResource(R.mipmap.ic_star_filled)
            }
        }

        layout.adHeadline?.text = nativeAd?.headline

        nativeAd?.mediaContent?.let { layout.adMedia.setMediaContent(it) }

        // A missing body or call-to-action keeps its space (INVISIBLE), while a missing icon
        // collapses (GONE).
        if (nativeAd?.body == null) {
            layout.adBody.visibility = View.INVISIBLE
        } else {
            layout.adBody.visibility = View.VISIBLE
            layout.adBody.setText(nativeAd.body)
        }

        if (nativeAd?.callToAction == null) {
            layout.adCallToAction.visibility = View.INVISIBLE
        } else {
            layout.adCallToAction.visibility = View.VISIBLE
            layout.adCallToAction.setText(nativeAd.callToAction)
        }

        if (nativeAd?.icon == null) {
            layout.adAppIcon.visibility = View.GONE
        } else {
            nativeAd?.let { layout.adAppIcon.let { it1 -> loadIcon(it1, it) } }
            layout.adAppIcon.visibility = View.VISIBLE
        }
        nativeAd?.let { adView.setNativeAd(it) }
        attachVideoCallbacks(nativeAd?.mediaContent)
    }

    companion object {
        /**
         * Null media and media without video are ignored. Otherwise the ad's video controller gets
         * a new VideoLifecycleForwarder.
         */
        fun attachVideoCallbacks(mediaContent: MediaContent?) {
            if (mediaContent != null && mediaContent.hasVideoContent()) {
                val vc = mediaContent.videoController
                vc.setVideoLifecycleCallbacks(VideoLifecycleForwarder())
            }
        }

        /**
         * Checks only the direct children of the parent returned by
         * ViewGroupFinder.findMediaParent. Each MBMediaView among them is muted, has full screen
         * disabled and gets a new MediaViewListener. Any exception is printed and swallowed, so
         * one failure leaves the remaining children unconfigured.
         */
        fun configureMediaViews(
            root: ViewGroup,
            adName:String,
            onFullscreenRequested: ZeroArgFunction<*>?
        ) {
            try {
                var viewGroup= ViewGroupFinder.findMediaParent(root)
                // When no media parent is found, nothing is configured.
                if (viewGroup!=null){
                    var viewGroupSize=viewGroup.childCount
                    for (k in 0 until viewGroupSize){
                        if (viewGroup.getChildAt(k) is MBMediaView){
                            val mediaView = viewGroup.getChildAt(k) as MBMediaView
                            mediaView.setVideoSoundOnOff(false) // Set video muted / un muted
                            mediaView.setIsAllowFullScreen(false)
                            mediaView.setOnMediaViewListener(a0_2())
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
