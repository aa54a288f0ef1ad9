// Stand-in for Firebase Crashlytics (not served): a crash report's header fields.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
    public abstract String getSdkVersion();

    public abstract String getGmpAppId();

    public abstract String getInstallationUuid();
}
