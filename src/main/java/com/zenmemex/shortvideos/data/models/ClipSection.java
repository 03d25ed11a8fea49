/*
 * A serializable section that clips are grouped under, named and identified by id.
 */
package com.zenmemex.shortvideos.data.models;

import java.io.Serializable;

public class ClipSection implements Serializable {
    public int id;
    public String name;
}
