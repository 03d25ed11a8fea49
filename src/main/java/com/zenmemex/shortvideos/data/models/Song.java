/*
 * A serializable song with its title, album, artist, audio, cover and details strings.
 */
package com.zenmemex.shortvideos.data.models;

import java.io.Serializable;

public class Song implements Serializable {
    public int id;
    public String title;
    public String album;
    public String artist;
    public String audio;
    public String cover;
    public String details;
}
