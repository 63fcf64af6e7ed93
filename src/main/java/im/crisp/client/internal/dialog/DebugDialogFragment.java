/*
 * A dialog fragment whose content is a single TextView built in code, showing a fixed label. It
 * uses no layout file and no arguments, and newInstance only calls the constructor.
 */
package im.crisp.client.internal.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public final class DebugDialogFragment extends DialogFragment {

    public static DebugDialogFragment newInstance() {
        return new DebugDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setText("Debug");
        return text;
    }
}
