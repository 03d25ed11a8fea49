/*
 * Holds a single integer balance.
 */
package com.zenmemex.shortvideos.data.models;

public class Balance {
    public int balance;
}
