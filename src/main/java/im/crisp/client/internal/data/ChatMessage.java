/*
 * An empty type, passed to the message callbacks of session listeners.
 */
package im.crisp.client.internal.data;

public final class ChatMessage {
}
