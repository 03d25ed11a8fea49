package app.media;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pool of five worker threads.
 */
public final class ThreadPools {
    /**
     * Built at class load. Tasks beyond five wait in the pool's queue.
     */
    public static final ExecutorService threadPool = Executors.newFixedThreadPool(5);
}
