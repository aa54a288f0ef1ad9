// Stand-in for Firebase Crashlytics (not served): turns a report into the JSON bytes the transport sends.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

public final class DataTransportCrashlyticsReportSender {
    private DataTransportCrashlyticsReportSender() {}

    public static byte[] a(CrashlyticsReport report) {
        try {
            return new JSONObject()
                    .put("sdkVersion", report.getSdkVersion())
                    .put("gmpAppId", report.getGmpAppId())
                    .put("installationUuid", report.getInstallationUuid())
                    .toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
