// Small replacement of outside code: a view action command.
package w0;

import android.view.View;

public interface m_2 {
    boolean c(View view);
}
