package com.zenmemex.shortvideos.data.models;

import java.io.Serializable;

/**
 * Serializable so it can be passed between screens.
 */
public class Token implements Serializable {
    /** Stored as the "server_token" preference and sent as the bearer token. */
    public String token;
}
