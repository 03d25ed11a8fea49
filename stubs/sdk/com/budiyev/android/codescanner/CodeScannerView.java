/*
 * Stand-in for code-scanner's CodeScannerView (com.budiyev.android:code-scanner, which no registry
 * serves): the area the camera preview would fill.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
