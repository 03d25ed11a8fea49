package com.zenmemex.shortvideos.data.models;

import java.util.Date;

/**
 * A news item, or an ad placeholder in the same list.
 */
public class Article {
    public int id;
    /** Set on the placeholder rows that hold an ad instead of an article. */
    public boolean ad;
    public String title;
    public String link;
    public String image;
    public String snippet;
    public String source;
    public Date publishedAt;
}
