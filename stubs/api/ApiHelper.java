// Small replacement of outside code: API helper.
package api;

public class ApiHelper {
}
