package com.android.billingclient.api

import android.os.Looper
import app.discovery4.MediaUtils
import best.analytics.remote.roku_tv.RokuTvApplication
import best.ldyt.controller.databinding.FragmentRokuSubscribeDefBinding
import best.ldyt.remote.roku_tv.bean.LaunchBean
import best.ldyt.remote.roku_tv.contract.SubscribeActivityResultContract
import best.ldyt.remote.roku_tv.subscribe.SubscribeDefFragment
import best.ldyt.remote.roku_tv.subscribe.SubscribeMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * J13 on the billing stand-in: the subscribe screen (as RemoteActivity.openSubscribe starts it)
 * shows the store's price; unpaid, a purchase and a restore leave the user free and say so; with
 * the stand-in told (from here, its package) that the user pays, the purchase makes the user pro.
 * The test lives in the stand-in's package to reach its package-private hooks.
 */
@RunWith(RobolectricTestRunner::class)
class SubscribeBillingTest {
    private val monthly = "roku_android_monthly_subscription"
    private val app get() = RuntimeEnvironment.getApplication() as RokuTvApplication
    private var controller: ActivityController<SubscribeMainActivity>? = null

    @Before
    fun setUp() {
        MediaUtils.lastScanTime = 0L
        // The store lists the monthly plan (a catalogue, not a purchase).
        BillingClientImpl.products += ProductDetails(
            """{"productId":"$monthly","type":"subs","subscriptionOfferDetails":[{"offerIdToken":"offer-1",
            "pricingPhases":[{"formattedPrice":"$4.99","priceAmountMicros":4990000,"priceCurrencyCode":"USD"}]}]}"""
        )
    }

    @After
    fun tearDown() {
        controller?.destroy()
        BillingClientImpl.products.clear()
        BillingClientImpl.subsPurchases.clear()
        BillingClientImpl.flowPurchases.clear()
    }

    private fun idle(ms: Long = 1500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun openSubscribe(): Pair<SubscribeMainActivity, FragmentRokuSubscribeDefBinding> {
        val intent = SubscribeActivityResultContract().createIntent(app, LaunchBean("setting"))
        controller = Robolectric.buildActivity(SubscribeMainActivity::class.java, intent).setup()
        val activity = controller!!.get()
        idle()
        val fragment = activity.supportFragmentManager.fragments.single() as SubscribeDefFragment
        assertEquals("setting", activity.openSource)
        return activity to FragmentRokuSubscribeDefBinding.bind(fragment.requireView())
    }

    @Test
    fun unpaidPurchaseAndRestoreLeaveTheUserFree() {
        val (activity, view) = openSubscribe()
        assertEquals("$4.99", view.layoutMonthly.tvSkuPrices.text.toString())

        view.layoutMonthly.clSku.performClick()
        idle()
        assertEquals(app.getString(best.analytics.remote.roku_tv.R.string.confirm_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(app.viewModel.isPro())
        assertFalse(activity.isFinishing)

        ShadowToast.reset()
        view.tvRestore.performClick()
        idle()
        assertEquals(app.getString(best.analytics.remote.roku_tv.R.string.confirm_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(app.viewModel.isPro())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun paidPurchaseMakesTheUserPro() {
        val purchase = Purchase(
            """{"productId":"$monthly","purchaseToken":"token-1","purchaseState":0,"acknowledged":false}""", "sig"
        )
        // The test plays the store: the user pays in the next flow and then owns the plan.
        BillingClientImpl.flowPurchases += purchase
        BillingClientImpl.subsPurchases += purchase
        val (activity, view) = openSubscribe()
        assertTrue(app.viewModel.canRequestAdsIgnoreUmp("roku_android_reward"))

        view.layoutMonthly.clSku.performClick()
        idle()
        assertEquals(app.getString(best.analytics.remote.roku_tv.R.string.purchase_success), ShadowToast.getTextOfLatestToast())
        assertTrue(app.viewModel.isPro())
        assertTrue(activity.isFinishing)
        // The store now reports the purchase acknowledged, and a pro user gets no ads.
        assertTrue(BillingClientImpl.subsPurchases.single().isAcknowledged)
        assertFalse(app.viewModel.canRequestAdsIgnoreUmp("roku_android_reward"))
    }
}
