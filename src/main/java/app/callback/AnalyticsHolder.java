package app.callback;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

public abstract class AnalyticsHolder {
    /**
     * Resolved once when this class is first loaded, then shared by every caller.
     */
    public static final FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);

    /** The same instance under the name the fragments use. */
    public static final FirebaseAnalytics firebaseAnalytics = analytics;

    /** The same instance under the name RokuAnalytics uses. */
    public static final FirebaseAnalytics tracker = analytics;
}
