// Stand-in for Google Play Billing (not served): the library's internal billing log event record.
package com.google.android.gms.internal.play_billing;

public final class zzhe {
}
