package com.zenmemex.shortvideos.data.models;

import java.io.Serializable;
import java.util.List;

public class Clip implements Serializable {
    public int id;
    public User user;
    public String video;
    public List<ClipSection> sections;
    public String ctaLink;
    public boolean duet;
}
