// Stand-in for an InMobi ad-view click handler (p4_2): no InMobi ad is ever shown here, so a click has nothing to act on.
package com.inmobi.media;

import android.view.View;

public class p4_2 {
    public static void a(p4_2 target, View view) {
    }
}
