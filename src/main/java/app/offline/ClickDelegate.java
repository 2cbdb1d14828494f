/*
 * Click listener that passes each click to the static i7_2.a, with the two stored objects cast to
 * i7_2 and w6_2 and the clicked view.
 */
package app.offline;

import android.view.View;

import com.inmobi.media.i7_2;
import com.inmobi.media.w6_2;

public final class ClickDelegate implements View.OnClickListener {
    public final Object first;
    public final Object second;

    public ClickDelegate(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        i7_2.a((i7_2) first, (w6_2) second, v);
    }
}
