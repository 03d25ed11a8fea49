/*
 * A section of articles, with its numeric id and display name.
 */
package com.zenmemex.shortvideos.data.models;

public class ArticleSection {
    public int id;
    public String name;
}
