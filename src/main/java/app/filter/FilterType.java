/*
 * Image filters offered for preview; declaration order sets the row order.
 */
package app.filter;

public enum  FilterType {
    NONE,
    BRIGHTNESS,
    EXPOSURE,

    GAMMA,
    GRAYSCALE,
    HAZE,

    INVERT,
    MONOCHROME,
    PIXELATED,

    POSTERIZE,
    SEPIA,
    SHARP,
    SOLARIZE,

    VIGNETTE
}
