// Stand-in for ML Kit's common logger (zzmq, not served), a type only here.
package com.google.android.gms.internal.mlkit_common;

public class zzmq {
}
