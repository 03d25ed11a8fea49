/*
 * Stand-in for the transcoder's FilePathDataSource (com.otaliastudios:transcoder, see Transcoder).
 */
package com.otaliastudios.transcoder.source;

public class FilePathDataSource extends DefaultDataSource {
    public FilePathDataSource(String path) {
        super(path);
    }
}
