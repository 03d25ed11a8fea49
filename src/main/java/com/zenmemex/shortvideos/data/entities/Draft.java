/*
 * A Room row in the "drafts" table holding every field of the upload form. It is Serializable so
 * UploadActivity can receive it as an intent extra and fill its form from it.
 */
package com.zenmemex.shortvideos.data.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A clip kept on the device to be uploaded later.
 */
@Entity(tableName = "drafts")
public class Draft implements Serializable {
    /**
     * A Draft left at id 0 gets a generated id from Room when it is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String video;
    public String screenshot;
    public String preview;
    public String description;
    public String language;
    @ColumnInfo(name = "is_private")
    public boolean isPrivate;
    @ColumnInfo(name = "has_comments")
    public boolean hasComments;
    @ColumnInfo(name = "allow_duet")
    public boolean allowDuet;
    @ColumnInfo(name = "cta_label")
    public String ctaLabel;
    @ColumnInfo(name = "cta_link")
    public String ctaLink;
    public String location;
    public Double latitude;
    public Double longitude;
    @ColumnInfo(name = "song_id")
    public Integer songId;
}
