/*
 * A one-field model that carries a single boolean, exists.
 */
package com.zenmemex.shortvideos.data.models;

public class Exists {
    public boolean exists;
}
