// Stand-in for Firebase Remote Config (not served): values come from the defaults XML the app ships; no server.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Date;

public class ConfigFetchHandler {

    /** With no backend to ask, a fetch completes with nothing new: the local values stay in use. */
    public Task<FetchResponse> fetch() {
        return Tasks.forResult(FetchResponse.forLocalStorageUsed(new Date()));
    }

    public static class FetchResponse {
        public static final int LOCAL_STORAGE_USED = 2;

        private final Date fetchTime;
        private final int status;
        private final ConfigContainer fetchedConfigs;

        private FetchResponse(Date fetchTime, int status, ConfigContainer fetchedConfigs) {
            this.fetchTime = fetchTime;
            this.status = status;
            this.fetchedConfigs = fetchedConfigs;
        }

        public static FetchResponse forLocalStorageUsed(Date fetchTime) {
            return new FetchResponse(fetchTime, LOCAL_STORAGE_USED, null);
        }

        public int getStatus() {
            return status;
        }

        public ConfigContainer getFetchedConfigs() {
            return fetchedConfigs;
        }
    }
}
