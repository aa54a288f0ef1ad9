// Stand-in for the UMP consent SDK internals (not served): the names the app calls directly.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import com.google.android.ump.UserMessagingPlatform;

/** Consent form loader. */
public final class zzbk {
    private final Context context;

    zzbk(Context context) { this.context = context; }

    public void zzb(UserMessagingPlatform.OnConsentFormLoadSuccessListener onSuccess,
            UserMessagingPlatform.OnConsentFormLoadFailureListener onFailure) {
        UserMessagingPlatform.loadConsentForm(context, onSuccess, onFailure);
    }
}
