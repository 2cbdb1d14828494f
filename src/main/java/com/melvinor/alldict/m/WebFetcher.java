/*
 * Downloads a URL and returns its body as read by AppSettings.readStream.
 */
package com.melvinor.alldict.m;

import com.google.android.gms.internal.measurement.AppSettings;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a page body; any HTTP error throws. */
public class WebFetcher {
    public String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The stream is closed first and the finally block then disconnects, whether reading
        // succeeds or throws.
        try (InputStream in = connection.getInputStream()) {
            return AppSettings.readStream(in);
        } finally {
            connection.disconnect();
        }
    }
}
