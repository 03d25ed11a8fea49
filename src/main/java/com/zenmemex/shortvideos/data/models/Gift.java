/*
 * A gift: the item given, a balance and a value string.
 */
package com.zenmemex.shortvideos.data.models;

public class Gift {
    public Item item;
    public int balance;
    public String value;
}
