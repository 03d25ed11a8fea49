/*
 * A credit offer with its title, value, price text and Play Store product id.
 */
package com.zenmemex.shortvideos.data.models;

public class Credit {
    public int id;
    public String title;
    public int value;
    public String price;
    public String playStoreProductId;
}
