// Stand-in for an InMobi ad-view click handler (p6_2): no InMobi ad is ever shown here, so a click has nothing to act on.
package com.inmobi.media;

import android.view.View;

public class p6_2 {
    public static void a(p6_2 target, View view) {
    }
}
