/*
 * Shows either the helpdesk root label or the open article's id in a TextView. open and showRoot
 * set article and then redraw.
 */
package im.crisp.client.internal.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import im.crisp.client.internal.helpdesk.HelpdeskArticle;

/**
 * The helpdesk: its root, or the article open.
 */
public final class HelpdeskFragment extends Fragment {

    HelpdeskArticle.Target article;
    /**
     * Null until onCreateView. show skips drawing until then, and onCreateView draws whatever
     * article is kept.
     */
    TextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        text = new TextView(inflater.getContext());
        show();
        return text;
    }

    public void showRoot() {
        article = null;
        show();
    }

    public void open(HelpdeskArticle.Target target) {
        article = target;
        show();
    }

    private void show() {
        if (text != null) {
            // A target with a null articleId shows empty text.
            text.setText(article != null ? article.articleId : "Helpdesk");
        }
    }
}
