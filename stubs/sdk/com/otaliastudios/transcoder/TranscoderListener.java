/*
 * Stand-in for the transcoder's listener (com.otaliastudios:transcoder, see Transcoder).
 */
package com.otaliastudios.transcoder;

public interface TranscoderListener {
    /**
     * This stub never calls this, unlike the library, which reports progress from 0 to 1 while it
     * transcodes.
     */
    void onTranscodeProgress(double progress);

    void onTranscodeCompleted(int successCode);

    void onTranscodeCanceled();

    void onTranscodeFailed(Throwable exception);
}
