package com.zenmemex.shortvideos.data.models;

public class Song {
    public int id;
    public String title;
    public String album;
    public String artist;
    public String audio;
    public String cover;
    public String details;
}
