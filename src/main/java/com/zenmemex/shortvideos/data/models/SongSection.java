/*
 * A section that songs are listed under, with an id and a name.
 */
package com.zenmemex.shortvideos.data.models;

public class SongSection {
    public int id;
    public String name;
}
