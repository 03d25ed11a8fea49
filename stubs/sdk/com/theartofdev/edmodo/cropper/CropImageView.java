/*
 * Stand-in for Android Image Cropper (com.theartofdev.edmodo:android-image-cropper 2.8; the served
 * 4.x needs appcompat 1.5): only the guideline setting the app passes.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
