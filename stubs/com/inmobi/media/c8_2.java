// Stand-in for an InMobi ad-view click handler (c8_2): no InMobi ad is ever shown here, so a click has nothing to act on.
package com.inmobi.media;

import android.view.View;

public class c8_2 {
    public static void a(c8_2 target, View view) {
    }
}
