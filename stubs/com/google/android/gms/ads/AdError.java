// Stand-in for Google Mobile Ads' AdError (a type only here).
package com.google.android.gms.ads;

public class AdError {
}
