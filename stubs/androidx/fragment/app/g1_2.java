// Small replacement of outside code: the activity-result contract; kind 2 requests permissions.
package androidx.fragment.app;

import java.util.LinkedHashMap;
import java.util.Map;

public final class g1_2 {
    public final int kind;

    public g1_2(int kind) {
        this.kind = kind;
    }

    /** The permission request's result: each permission and whether it was granted. */
    public Map<String, Boolean> parseResult(String[] permissions, int[] grantResults) {
        Map<String, Boolean> result = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            result.put(permissions[i], i < grantResults.length && grantResults[i] == 0);
        }
        return result;
    }
}
