/*
 * Stand-in for the transcoder's data sources (com.otaliastudios:transcoder, see Transcoder).
 */
package com.otaliastudios.transcoder.source;

public interface DataSource {
    long getDurationUs();
}
