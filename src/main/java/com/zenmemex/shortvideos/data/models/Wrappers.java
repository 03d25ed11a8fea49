package com.zenmemex.shortvideos.data.models;

import java.util.List;

/**
 * The JSON envelopes the server wraps its answers in.
 */
public final class Wrappers {

    /**
     * data holds the list as the server sends it.
     */
    public static class Collection<T> {
        public List<T> data;
    }

    /**
     * Adds no fields, so only the type marks a paged answer.
     */
    public static class Paginated<T> extends Collection<T> {
    }

    public static class Single<T> {
        public T data;
    }
}
