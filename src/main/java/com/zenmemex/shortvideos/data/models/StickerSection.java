/*
 * A section grouping stickers, with an id and a name.
 */
package com.zenmemex.shortvideos.data.models;

public class StickerSection {
    public int id;
    public String name;
}
