// Small replacement of outside code: the callback that receives an activity result.
package result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
