package im.crisp.client.internal.helpdesk;

/**
 * An empty type, carried to session listeners by onHelpdeskCategory.
 */
public final class HelpdeskCategory {
}
