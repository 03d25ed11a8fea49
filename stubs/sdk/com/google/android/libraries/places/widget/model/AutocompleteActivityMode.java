/*
 * Stand-in for Google Places' AutocompleteActivityMode (the served 6.x needs Compose).
 */
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    OVERLAY, FULLSCREEN
}
