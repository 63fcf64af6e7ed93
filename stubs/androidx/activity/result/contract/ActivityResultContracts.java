// Small replacement of outside code: the activity-result contracts.
package androidx.activity.result.contract;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultContracts {
    /** The contract that requests permissions. */
    public static final class RequestMultiplePermissions {
        /** The permission request's result: each permission and whether it was granted. */
        public Map<String, Boolean> parseResult(String[] permissions, int[] grantResults) {
            Map<String, Boolean> result = new LinkedHashMap<>();
            for (int i = 0; i < permissions.length; i++) {
                result.put(permissions[i], i < grantResults.length && grantResults[i] == 0);
            }
            return result;
        }
    }
}
