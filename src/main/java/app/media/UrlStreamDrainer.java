package app.media;

import java.io.InputStream;
import java.net.URL;

public final class UrlStreamDrainer implements Runnable {
    public final f.i.a.f_2 advertisements;
    public final String url;

    public UrlStreamDrainer(f.i.a.f_2 source, String u) {
        advertisements = source;
        url = u;
    }

    @Override
    public final void run() {
        try {
            // The stream opened is for the string advertisements.c returns, not for url itself.
            try (InputStream is = new URL(advertisements.c(url)).openStream()) {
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
