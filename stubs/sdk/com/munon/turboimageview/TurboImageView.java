/*
 * Stand-in for TurboImageView (com.munon:turboimageview, which no registry serves): the layer over
 * the camera that holds the stickers; here it holds none, so deselecting them has nothing to do.
 */
package com.munon.turboimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TurboImageView extends View {
    public TurboImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void deselectAll() {
        invalidate();
    }
}
