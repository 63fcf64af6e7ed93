/*
 * An empty type, carried to session listeners by onConversationEvent.
 */
package im.crisp.client.internal.conversation;

public final class ConversationEvent {
}
