/*
 * Declares a text frame's style values as getter and setter pairs, so code reads and changes a
 * frame's style through one type. Render mode and border width have getters only and change
 * through updateRenderMode and updateBorderWidth. Whole styles are handed over with applyTo and
 * compared with isSameAs.
 */
package com.aspose.python.pdf.internal.imaging.internal.text;

import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * The shape style of a text frame: font size and flags, line cap, join, width, miter limit and
 * dash phase, fill and stroke colours, opacity, scale and the frame's state flags.
 */
public interface PropertySet {
    double getFontSize();

    void setFontSize(double value);

    /**
     * No setter exists for the render mode; updateRenderMode is the way this interface offers to
     * change it.
     */
    int getRenderMode();

    boolean isVisible();

    void setVisible(boolean value);

    double getOpacity();

    void setOpacity(double value);

    int getLineCap();

    void setLineCap(int value);

    int getLineJoin();

    void setLineJoin(int value);

    int getDashPhase();

    void setDashPhase(int value);

    Color2 getFillColor();

    void setFillColor(Color2 value);

    Color2 getStrokeColor();

    void setStrokeColor(Color2 value);

    boolean isUnderline();

    void setUnderline(boolean value);

    boolean isBold();

    void setBold(boolean value);

    boolean isItalic();

    void setItalic(boolean value);

    boolean isStrikeout();

    void setStrikeout(boolean value);

    boolean isClipped();

    void setClipped(boolean value);

    int getZIndex();

    void setZIndex(int value);

    double getLineWidth();

    void setLineWidth(double value);

    int getMiterLimit();

    void setMiterLimit(int value);

    boolean isLocked();

    void setLocked(boolean value);

    boolean isHidden();

    void setHidden(boolean value);

    boolean isEnabled();

    void setEnabled(boolean value);

    /**
     * Like the render mode, the border width is read-only here and changes through
     * updateBorderWidth.
     */
    int getBorderWidth();

    double getScaleX();

    void setScaleX(double value);

    double getScaleY();

    void setScaleY(double value);

    boolean isAutoSize();

    void setAutoSize(boolean value);

    void applyTo(PropertySet style);

    boolean isSameAs(PropertySet style);

    void updateRenderMode(int value);

    void updateBorderWidth(int value);
}
