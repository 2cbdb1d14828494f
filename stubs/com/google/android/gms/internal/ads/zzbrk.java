// Stand-in for Google Mobile Ads' native ad implementation (zzbrk): headline c(), body b(), call to action f(), icon c.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class zzbrk extends NativeAd {
    public zzbrj c;

    public abstract String c();

    public abstract String b();

    public abstract String f();
}
