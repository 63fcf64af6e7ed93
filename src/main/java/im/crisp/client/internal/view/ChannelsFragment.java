/*
 * Lists channels as a vertical stack of TextViews built in code, one per channel name, rebuilt
 * each time the view is created.
 */
package im.crisp.client.internal.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import im.crisp.client.internal.channel.Channels;

import java.util.List;

/**
 * The channels that the chat can be reached on, one line each.
 */
public final class ChannelsFragment extends Fragment {

    private final List<Channels.Channel> channels;

    public ChannelsFragment(List<Channels.Channel> channels) {
        // The list is stored by reference, so changes made to it before onCreateView appear in the
        // view. Changes made after the view is built don't appear.
        this.channels = channels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // An empty list gives an empty layout. A channel with a null name gives a blank line.
        for (Channels.Channel channel : channels) {
            TextView text = new TextView(inflater.getContext());
            text.setText(channel.name);
            list.addView(text);
        }
        return list;
    }
}
