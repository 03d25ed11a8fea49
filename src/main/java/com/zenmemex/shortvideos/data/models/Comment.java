/*
 * A comment's id, its text and the user who wrote it.
 */
package com.zenmemex.shortvideos.data.models;

public class Comment {
    public int id;
    public String text;
    public User user;
}
