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
    public final HttpProxyCacheServer cacheServer;
    public final String url;

    public TimedPreload(HttpProxyCacheServer cacheServer, String url) {
        this.cacheServer = cacheServer;
        this.url = url;
    }

    @Override
    public final void run() {
        // A new single-thread executor is created on every run, so each preload gets its own
        // worker thread, ended with the run.
        final ExecutorService service = Executors.newSingleThreadExecutor();
        Future<?> drain = service.submit(new UrlStreamDrainer(cacheServer, url));
        try {
            // Waits at most five seconds. The drainer's result is never looked at, only whether it
            // finished in time.
            drain.get(5, TimeUnit.SECONDS);
        } catch (TimeoutException | InterruptedException | ExecutionException e) {
            // Best effort: timeouts and failures are ignored.
        } finally {
            // Interrupts the drain if it is still running after the wait. Cancelling a finished
            // task does nothing. Shutting down lets the worker thread end.
            drain.cancel(true);
            service.shutdown();
        }
    }
}
