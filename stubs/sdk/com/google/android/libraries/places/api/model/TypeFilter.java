/*
 * Stand-in for Google Places' TypeFilter (the served 6.x needs Compose).
 */
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    CITIES, ESTABLISHMENT
}
