package im.crisp.client.internal.helpdesk;

/**
 * Holds Target, the article id that onHelpdeskOpen carries and HelpdeskFragment shows.
 */
public final class HelpdeskArticle {

    public static final class Target {

        public final String articleId;

        public Target(String articleId) {
            this.articleId = articleId;
        }
    }
}
