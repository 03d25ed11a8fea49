package com.zenmemex.shortvideos.data.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class Clip implements Serializable {
    public int id;
    public User user;
    public List<ClipSection> sections;
    public String ctaLink;
    public boolean duet;
    public String description;
    /** Still image of the clip, shown in grids. */
    public String screenshot;
    /** The fields the clip editor shows (see EditClipFragment). */
    public String language;
    @JsonProperty("private")
    public boolean isPrivate;
    public boolean comments;
    public String ctaLabel;
    public String location;
    public Double latitude;
    public Double longitude;
    public List<String> hashtags;
}
