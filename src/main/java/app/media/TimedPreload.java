package app.media;

import com.danikula.videocache.HttpProxyCacheServer;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Reads the stream behind a URL on its own thread and gives up after five seconds.
 */
public final class TimedPreload implements Runnable {
    public final HttpProxyCacheServer advertisements;
    public final String url;

    public TimedPreload(HttpProxyCacheServer source, String u) {
        advertisements = source;
        url = u;
    }

    @Override
    public final void run() {
        // A new single-thread executor is created on every run, so each preload gets its own
        // worker thread, ended with the run.
        final ExecutorService service = Executors.newSingleThreadExecutor();
        Future<?> f = service.submit(new UrlStreamDrainer(advertisements, url));
        try {
            // Waits at most five seconds. The drainer's result is never looked at, only whether it
            // finished in time.
            f.get(5, TimeUnit.SECONDS);
        } catch (TimeoutException | InterruptedException | ExecutionException e) {
            // Best effort: timeouts and failures are ignored.
        } finally {
            // Interrupts the drain if it is still running after the wait. Cancelling a finished
            // task does nothing. Shutting down lets the worker thread end.
            f.cancel(true);
            service.shutdown();
        }
    }
}
