package com.zenmemex.shortvideos.data.models;

/**
 * clip and user are whichever ones the event refers to.
 */
public class Notification {
    public int id;
    public Clip clip;
    public User user;
    /** What happened, as the server words it, e.g. "@bruno started following you." */
    public String content;
}
