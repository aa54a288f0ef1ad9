// Stand-in for the UMP consent SDK internals (not served): the names the app calls directly.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

/** On load, shows the form to the activity and reports its dismissal to the listener. */
public final class zzbi implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    private final Activity activity;
    private final ConsentForm.OnConsentFormDismissedListener listener;

    public zzbi(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm form) { form.show(activity, listener); }
}
