/*
 * Shows one line of header text, set by whichever call came last: the mode label, the page title,
 * or the game label. mode and title stay in fields, but the view shows only the most recent value.
 */
package im.crisp.client.internal.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The header above the content: its mode, or the title of the page or game shown.
 */
public final class HeaderFragment extends Fragment {

    public enum Mode {
        CHAT,
        HELPDESK
    }

    Mode mode = Mode.CHAT;
    private String title;
    TextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        text = new TextView(inflater.getContext());
        // On view creation the stored mode's label is drawn, so a title or game header set earlier
        // is kept but not shown.
        setMode(mode);
        return text;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // CHAT shows Chat, and any other mode shows Helpdesk.
        show(mode == Mode.CHAT ? "Chat" : "Helpdesk");
    }

    public void setTitle(String title) {
        this.title = title;
        showPageHeader();
    }

    public void showGameHeader() {
        show("Game");
    }

    public void showPageHeader() {
        // Redraws the stored title. A null title shows empty text.
        show(title);
    }

    private void show(String value) {
        if (text != null) {
            text.setText(value);
        }
    }
}
