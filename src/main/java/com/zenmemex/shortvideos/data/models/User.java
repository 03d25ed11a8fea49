/*
 * A serializable user profile: identity and contact fields, location, the viewer's relation flags
 * (me, followed, blocked, blocking), counters, links, level and redemption settings.
 */
package com.zenmemex.shortvideos.data.models;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization works only while every nested and referenced type, UserLink and Level included,
 * also implements Serializable.
 */
public class User implements Serializable {
    public int id;
    public String username;
    public String name;
    public String email;
    public String phone;
    public String bio;
    public String photo;
    public String location;
    /**
     * Boxed so that a missing coordinate can be null rather than 0.
     */
    public Double latitude;
    public Double longitude;
    public boolean verified;
    public boolean me;
    public boolean followed;
    public boolean blocked;
    public boolean blocking;
    public int followersCount;
    public int followedCount;
    public int likesCount;
    public int viewsCount;
    public int clipsCount;
    public List<UserLink> links;
    public Level level;
    public String redemptionMode;
    public String redemptionAddress;

    public static class UserLink implements Serializable {
        public String type;
        public String url;
    }

    public static class Level implements Serializable {
        /** Hex colour without the leading '#'. */
        public String color;
        public String name;
    }
}
