/*
 * A server answer carrying only a redirect string.
 */
package com.zenmemex.shortvideos.data.models;

public class Redirect {
    public String redirect;
}
