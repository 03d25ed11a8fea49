package app.media;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.InputStream;
import java.net.URL;

public final class UrlStreamDrainer implements Runnable {
    public final HttpProxyCacheServer cacheServer;
    public final String url;

    public UrlStreamDrainer(HttpProxyCacheServer cacheServer, String url) {
        this.cacheServer = cacheServer;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            // The stream opened is for the string cacheServer.getProxyUrl returns, not for url itself.
            try (InputStream is = new URL(cacheServer.getProxyUrl(url)).openStream()) {
                byte[] buf = new byte[1024];
                // The content is read and discarded in 1024-byte chunks until end of stream.
                while (is.read(buf) != -1) {
                    // drain
                }
            }
        } catch (Exception e) {
            // Best effort: failures are ignored.
        }
    }
}
