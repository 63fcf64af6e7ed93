/*
 * Opens the chat screen by adding a ChatHostFragment over the window's content view under a fixed
 * tag. It can also recolour the system bars with the current theme colour.
 */
package im.crisp.client.external;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;

import im.crisp.client.internal.ui.ThemeUtils;
import im.crisp.client.internal.view.ChatHostFragment;

/**
 * The chat screen: hosts ChatHostFragment in the window's content.
 */
public final class ChatActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
        transaction.add(android.R.id.content, new ChatHostFragment(), "im.crisp.client.host");
        // Passing false means state loss is not allowed, the same path commit() takes.
        transaction.commitInternal(false);
    }

    /**
     * Colours the window's bars with the chat theme colour.
     */
    public void applyTheme() {
        // getRegular ignores its context and returns the enum's stored colour, so the bars follow
        // whatever setThemeColor last chose, BLUE by default.
        int color = ThemeUtils.Colors.getThemeColor().getRegular(this);
        getWindow().setStatusBarColor(color);
        getWindow().setNavigationBarColor(color);
    }
}
