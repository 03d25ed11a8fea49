/*
 * Stand-in for GPUVideo's GPUPlayerView (com.daasuu:GPUVideo-android, which no registry serves): a
 * GLSurfaceView that holds the player and the filter; it draws nothing here (Robolectric has no GL).
 */
package com.daasuu.gpuv.player;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.daasuu.gpuv.egl.filter.GlFilter;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class GPUPlayerView extends GLSurfaceView {
    private SimpleExoPlayer player;
    private GlFilter filter;

    public GPUPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Like the library's, a player set before is released. */
    public GPUPlayerView setSimpleExoPlayer(SimpleExoPlayer player) {
        if (this.player != null) {
            this.player.release();
        }
        this.player = player;
        return this;
    }

    public void setGlFilter(GlFilter filter) {
        this.filter = filter;
    }
}
