package com.zenmemex.shortvideos.data.models;

public class Comment {
    public int id;
    public User user;
}
