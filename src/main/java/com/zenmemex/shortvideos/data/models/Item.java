/*
 * An item with its name, image, minimum and credit price, plus CartItem, which pairs an item id
 * with a quantity.
 */
package com.zenmemex.shortvideos.data.models;

public class Item {
    public int id;
    public String name;
    public String image;
    public int minimum;
    /** Credits one of it costs. */
    public int price;

    public static class CartItem {
        public int id;
        public int quantity;
    }
}
