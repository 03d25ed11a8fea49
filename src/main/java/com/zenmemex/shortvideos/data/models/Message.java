/*
 * One message: its id, sender, body text and the time it was created.
 */
package com.zenmemex.shortvideos.data.models;

import java.util.Date;

public class Message {
    public int id;
    public User user;
    public String body;
    public Date createdAt;
}
