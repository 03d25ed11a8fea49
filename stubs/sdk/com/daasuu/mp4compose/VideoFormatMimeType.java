/*
 * Stand-in for Mp4Composer's output formats (com.daasuu:Mp4Composer-android, which no registry
 * serves): AVC is H.264.
 */
package com.daasuu.mp4compose;

public enum VideoFormatMimeType {
    AVC
}
