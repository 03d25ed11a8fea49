package com.zenmemex.shortvideos.data.models;

/**
 * A conversation, with latest null until a message exists.
 */
public class Thread {
    public int id;
    public User user;
    /** The last message, or null for a new conversation. */
    public Message latest;
}
