/*
 * Builds a gallery dialog around one MediaContent. newInstance stores the media on a new fragment,
 * and onCreateView shows the media's URL in a TextView.
 */
package im.crisp.client.internal.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import im.crisp.client.internal.content.MediaContent;

/**
 * Shows a message's media in a dialog.
 */
public final class GalleryDialogFragment extends DialogFragment {

    private MediaContent media;

    public static GalleryDialogFragment newInstance(MediaContent media) {
        GalleryDialogFragment fragment = new GalleryDialogFragment();
        // The media is held in a plain field, not in the arguments bundle, and onCreateView reads
        // its url. So the fragment showing it must be the object that newInstance built.
        fragment.media = media;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setText(media.url);
        return text;
    }
}
