/*
 * A serializable sticker: its id and its image.
 */
package com.zenmemex.shortvideos.data.models;

import java.io.Serializable;

public class Sticker implements Serializable {
    public int id;
    public String image;
}
