// Small replacement of outside code: status of an API call.
package status;

public class ResultStatus {
    public final int code;

    public ResultStatus(int code) {
        this.code = code;
    }
}
