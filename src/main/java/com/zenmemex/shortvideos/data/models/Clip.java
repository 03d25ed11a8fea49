/*
 * A serializable clip model: its video, screenshot, author, song, sections, hashtags, counts, the
 * viewer's liked and saved flags, and its language, privacy, comments and location settings.
 */
package com.zenmemex.shortvideos.data.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class Clip implements Serializable {
    public int id;
    public User user;
    public String video;
    public List<ClipSection> sections;
    public String ctaLink;
    public boolean duet;
    public String screenshot;
    public String description;
    public List<String> hashtags;
    public String ctaLabel;
    public Song song;
    public int likesCount;
    public boolean liked;
    public boolean saved;
    /** The fields the clip editor shows (see EditClipFragment). */
    public String language;
    /**
     * Java reserves the word private, so Jackson binds the JSON key "private" to isPrivate.
     */
    @JsonProperty("private")
    public boolean isPrivate;
    public boolean comments;
    public String location;
    public Double latitude;
    public Double longitude;
}
