// Small replacement of outside code: handler of API results.
package handlers;

public interface ResultHandler {
}
