// Stand-in for MoPub's MoPubErrorCode: the one error this stand-in reports.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
