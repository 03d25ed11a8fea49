/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, which no
 * registry serves). It runs no local proxy: a URL whose file is already in the cache directory
 * comes back as that file's Uri, any other URL comes back unchanged for the player to stream.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    /** The file a URL is cached under. */
    public File getCacheFile(String url) {
        return new File(cacheRoot, Integer.toHexString(url.hashCode()) + ".cache");
    }

    public String getProxyUrl(String url) {
        File cached = getCacheFile(url);
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }

    public static final class Builder {
        private final File cacheRoot;

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            cacheRoot = new File(base, "video-cache");
        }

        /**
         * Both limits are ignored here, where the library evicts cached files beyond them.
         */
        public Builder maxCacheSize(long bytes) {
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public HttpProxyCacheServer build() {
            cacheRoot.mkdirs();
            return new HttpProxyCacheServer(cacheRoot);
        }
    }
}
