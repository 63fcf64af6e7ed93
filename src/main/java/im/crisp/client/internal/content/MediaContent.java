/*
 * One media URL, fixed at construction, which GalleryDialogFragment shows as text.
 */
package im.crisp.client.internal.content;

public final class MediaContent {

    public final String url;

    public MediaContent(String url) {
        this.url = url;
    }
}
