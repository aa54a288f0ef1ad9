// Stand-in for the UMP consent SDK internals (not served): the names the app calls directly.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** A form that fails to load is reported to the listener as dismissed with that error. */
public final class zzbj implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    private final ConsentForm.OnConsentFormDismissedListener listener;

    public zzbj(ConsentForm.OnConsentFormDismissedListener listener) { this.listener = listener; }

    @Override
    public void onConsentFormLoadFailure(FormError formError) { listener.onConsentFormDismissed(formError); }
}
