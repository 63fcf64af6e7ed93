// Small replacement of outside code: an HTTP call factory.
package http;

public interface CallFactory {
}
