package com.zenmemex.shortvideos.data.models;

import java.util.Date;

public class Redemption {
    public int id;
    /**
     * Kept as text and shown as the server formats it.
     */
    public String amount;
    /** "approved", "rejected", anything else is pending. */
    public String status;
    public Date createdAt;
}
