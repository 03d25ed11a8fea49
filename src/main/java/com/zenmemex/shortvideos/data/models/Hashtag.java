/*
 * A hashtag with its id, its name and a long clips figure.
 */
package com.zenmemex.shortvideos.data.models;

public class Hashtag {
    public int id;
    /** Without the leading '#'. */
    public String name;
    public long clips;
}
