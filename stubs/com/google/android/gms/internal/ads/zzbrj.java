// Stand-in for Google Mobile Ads' native ad image (zzbrj): the icon drawable b.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public class zzbrj {
    public Drawable b;
}
