/*
 * Shows one of three states in a TextView: a page URL, a game, or the conversation. Each change
 * method sets pageUrl and gameOpen together and then redraws, so a page and a game are never both
 * open.
 */
package im.crisp.client.internal.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The conversation, or the page or game that it has open.
 */
public final class ChatFragment extends Fragment {

    private String pageUrl;
    private boolean gameOpen;
    /**
     * Null until onCreateView. Changes made before then stay in the fields, and onCreateView's
     * show draws them.
     */
    TextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        text = new TextView(inflater.getContext());
        show();
        return text;
    }

    public void startNewConversation() {
        pageUrl = null;
        gameOpen = false;
        show();
    }

    public void openPage(String url) {
        pageUrl = url;
        gameOpen = false;
        show();
    }

    public void openGame() {
        pageUrl = null;
        gameOpen = true;
        show();
    }

    public boolean isPageOpen() {
        return pageUrl != null;
    }

    public boolean isGameOpen() {
        return gameOpen;
    }

    private void show() {
        if (text != null) {
            // pageUrl wins over gameOpen. So openPage("u") shows u, openGame shows Game, and
            // startNewConversation shows Conversation.
            text.setText(pageUrl != null ? pageUrl : gameOpen ? "Game" : "Conversation");
        }
    }
}
