/*
 * Stand-in for AwesomeQRCode's RenderOption (com.github.SumiMakito:AwesomeQRCode, which no registry
 * serves): what to encode, the picture's size in pixels, the share of a module its dot fills, the
 * colours.
 */
package com.github.sumimakito.awesomeqr.option;

import com.github.sumimakito.awesomeqr.option.color.Color;

public class RenderOption {
    private String content = "";
    private int size = 800;
    private float patternScale = 0.4f;
    private Color color = new Color();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public float getPatternScale() {
        return patternScale;
    }

    public void setPatternScale(float patternScale) {
        this.patternScale = patternScale;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
