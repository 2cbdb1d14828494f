// Stand-in for Google Mobile Ads' FullScreenContentCallback (clicked, dismissed, failed to show, impression, shown).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public abstract void a();

    public abstract void b();

    public abstract void c(AdError error);

    public abstract void d();

    public abstract void e();
}
