/*
 * Stand-in for code-scanner's DecodeCallback (com.budiyev.android:code-scanner, which no registry
 * serves): receives each decoded code.
 */
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(@NonNull Result result);
}
