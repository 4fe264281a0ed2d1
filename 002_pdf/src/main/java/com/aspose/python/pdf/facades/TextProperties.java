/*
 * Holds a text color and size, each paired with a flag that records whether it was set explicitly.
 * Setters and the constructor raise these flags, so code reading them can tell a default from a
 * chosen value.
 */
package com.aspose.python.pdf.facades;

import java.awt.Color;

/** 
 Class for setting various properties for text.
 
*/
public final class TextProperties {

    /**
     * Defaults to black (RGB 0), but colorSpecified stays false until setColor runs, even with
     * black.
     */
    private Color color = new Color(0);
    
    public Color getColor()
    {
        return color;
    }

    public void setColor(Color value)
    {
        color = value;
        colorSpecified = true;
    }

    private boolean colorSpecified = false;

    public boolean isColorSpecified() {
        return colorSpecified;
    }

    private double textSize;

    public double getTextSize()
    {
        return textSize;
    }

    public void setTextSize(double value)
    {
        textSize = value;
        textSizeSpecified = true;
    }

    private boolean textSizeSpecified = false;

    public boolean isTextSizeSpecified() {
        return textSizeSpecified;
    }

    public TextProperties(double textSize) {
        this.textSize = textSize;
        textSizeSpecified = true;
    }
}
