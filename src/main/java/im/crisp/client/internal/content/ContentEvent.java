/*
 * An empty type, carried to session listeners by onContentEvent.
 */
package im.crisp.client.internal.content;

public final class ContentEvent {
}
