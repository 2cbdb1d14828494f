// Stand-in for an InMobi ad-view click handler (i7_2): no InMobi ad is ever shown here, so a click has nothing to act on.
package com.inmobi.media;

import android.view.View;

public class i7_2 {
    public static void a(i7_2 target, w6_2 source, View view) {
    }
}
