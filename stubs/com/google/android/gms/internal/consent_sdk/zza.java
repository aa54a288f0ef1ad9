// Stand-in for the UMP consent SDK internals (not served): the names the app calls directly.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class zza {
    private final Context context;

    private zza(Context context) { this.context = context; }

    public static zza zza(Context context) { return new zza(context); }

    /** The consent information. */
    public ConsentInformation zzb() { return UserMessagingPlatform.getConsentInformation(context); }

    /** The consent form loader. */
    public zzbk zzc() { return new zzbk(context); }
}
