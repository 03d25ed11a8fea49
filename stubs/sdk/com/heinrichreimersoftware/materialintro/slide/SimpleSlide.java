/*
 * Stand-in for material-intro's SimpleSlide (com.heinrichreimersoftware:material-intro, which no
 * registry serves): a slide with a title, a description, an image and its two colours.
 */
package com.heinrichreimersoftware.materialintro.slide;

/**
 * Keeps only these five values; material-intro's slide also takes layouts, buttons and
 * permissions.
 */
public class SimpleSlide {
    public final int title;
    public final int description;
    public final int image;
    public final int background;
    public final int backgroundDark;

    private SimpleSlide(Builder builder) {
        title = builder.title;
        description = builder.description;
        image = builder.image;
        background = builder.background;
        backgroundDark = builder.backgroundDark;
    }

    public static class Builder {
        private int title;
        private int description;
        private int image;
        private int background;
        private int backgroundDark;

        public Builder title(int titleRes) {
            title = titleRes;
            return this;
        }

        public Builder description(int descriptionRes) {
            description = descriptionRes;
            return this;
        }

        public Builder image(int imageRes) {
            image = imageRes;
            return this;
        }

        public Builder background(int backgroundRes) {
            background = backgroundRes;
            return this;
        }

        public Builder backgroundDark(int backgroundDarkRes) {
            backgroundDark = backgroundDarkRes;
            return this;
        }

        public SimpleSlide build() {
            return new SimpleSlide(this);
        }
    }
}
