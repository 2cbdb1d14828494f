// Stand-in for MoPub's MoPubLog: only the log level the caller names.
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel {
        DEBUG
    }
}
