// Small replacement of outside code: a text input configuration.
package ac;

import com.google.firebase.messaging.v_2;

public class o_2 {
    /** The autofill settings; their d holds the initial editing state. */
    public v_2 j;
}
