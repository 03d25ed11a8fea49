package com.zenmemex.shortvideos.data.models;

public class Notification {
    public int id;
    public Clip clip;
    public User user;
}
