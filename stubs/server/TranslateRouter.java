// Stand-in for the route to translate.google.com: sends its http/https URLs to the local server at the translate.server property.
package server;

import java.io.IOException;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public final class TranslateRouter {
    private static final String HOST = "translate.google.com";
    private static boolean installed;

    /** Installs the router once per JVM; a factory already set (by an earlier class loader) is left in place. */
    public static synchronized void install() throws IOException {
        if (installed) {
            return;
        }
        // URLs made before the factory is set keep the JDK's own handlers; new URL(base, spec) reuses them.
        URL http = new URL("http://localhost/");
        URL https = new URL("https://localhost/");
        try {
            URL.setURLStreamHandlerFactory(protocol -> protocol.equals("http") ? new Route(http, http)
                    : protocol.equals("https") ? new Route(https, http) : null);
        } catch (Error alreadyDefined) {
            // A router from another class loader (another Robolectric sandbox) is already in place.
        }
        installed = true;
    }

    private static final class Route extends URLStreamHandler {
        private final URL base;
        private final URL http;

        Route(URL base, URL http) {
            this.base = base;
            this.http = http;
        }

        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            if (!url.getHost().equalsIgnoreCase(HOST)) {
                return new URL(base, url.toString()).openConnection();
            }
            String server = System.getProperty(TranslateServer.PROPERTY);
            if (server == null) {
                throw new ConnectException(HOST + " is unreachable here (no " + TranslateServer.PROPERTY + " set)");
            }
            return new URL(http, "http://" + server + url.getFile()).openConnection();
        }
    }
}
