/*
 * Holds one set of text and drawing style values behind the PropertySet interface, as plain fields
 * with a getter and setter each. The constructor fills in defaults through the public setters, and
 * any field it does not touch keeps Java's zero value. Render mode and border width have private
 * setters and change only through updateRenderMode and updateBorderWidth. Copying to another style
 * and comparing with one are both handed to ParagraphHelper.
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.text.ParagraphHelper;
import com.aspose.python.pdf.internal.imaging.internal.text.PropertySet;

/**
 * Each field backs one PropertySet property. No setter checks its argument, so any value is stored
 * as given.
 */
public class GraphicsState implements PropertySet {
    private double fontSize;
    private int renderMode;
    private boolean visible;
    private double opacity;
    private int lineCap;
    private int lineJoin;
    private int dashPhase;
    /**
     * Both colours are created inline so the fields are non-null from the start; the constructor
     * then replaces them with black and transparent.
     */
    private Color2 fillColor = new Color2();
    private Color2 strokeColor = new Color2();
    private boolean underline;
    private boolean bold;
    private boolean italic;
    private boolean strikeout;
    private boolean clipped;
    private int zIndex;
    private double lineWidth;
    private int miterLimit;
    private boolean locked;
    private boolean hidden;
    private boolean enabled;
    private int borderWidth;
    private double scaleX;
    private double scaleY;
    private boolean autoSize;
    
    /**
     * Fields not set here start at Java defaults: render mode, z-index, line width, miter limit
     * and border width at 0, and strikeout and clipped at false. Opacity is explicitly 0 and dash
     * phase is explicitly 1.
     */
    public GraphicsState() {
        setFontSize(12);
        setVisible(true);
        setOpacity(0);
        setLineCap(0);
        setLineJoin(0);
        setDashPhase(1);
        // The Color2 constants pass through Clone() here, and again inside setFillColor and
        // setStrokeColor.
        setFillColor(Color2.getBlack().Clone());
        setStrokeColor(Color2.getTransparent().Clone());
        setUnderline(false);
        setBold(false);
        setItalic(false);
        setLocked(true);
        setHidden(false);
        setEnabled(false);
        setAutoSize(false);
        setScaleX(1);
        setScaleY(1);
    }
    
    @Override
    public final double getFontSize() {
        return fontSize;
    }

    @Override
    public final void setFontSize(double value) {
        this.fontSize = value;
    }

    @Override
    public final int getRenderMode() {
        return renderMode;
    }

    /**
     * This setter is private, so outside code reaches it only through updateRenderMode, which the
     * interface exposes.
     */
    private void setRenderMode(int value) {
        this.renderMode = value;
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final void setVisible(boolean value) {
        this.visible = value;
    }

    @Override
    public final double getOpacity() {
        return opacity;
    }

    @Override
    public final void setOpacity(double value) {
        this.opacity = value;
    }

    @Override
    public final int getLineCap() {
        return lineCap;
    }

    @Override
    public final void setLineCap(int value) {
        this.lineCap = value;
    }

    @Override
    public final int getLineJoin() {
        return lineJoin;
    }

    @Override
    public final void setLineJoin(int value) {
        this.lineJoin = value;
    }

    @Override
    public final int getDashPhase() {
        return dashPhase;
    }

    @Override
    public final void setDashPhase(int value) {
        this.dashPhase = value;
    }

    /**
     * Both colour accessors go through Clone() when a value is read and when it is stored. A null
     * argument to either setter fails at value.Clone() with NullPointerException.
     */
    @Override
    public final Color2 getFillColor() {
        return fillColor.Clone();
    }

    @Override
    public final void setFillColor(Color2 value) {
        fillColor = value.Clone();
    }

    @Override
    public final Color2 getStrokeColor() {
        return strokeColor.Clone();
    }

    @Override
    public final void setStrokeColor(Color2 value) {
        strokeColor = value.Clone();
    }

    @Override
    public final boolean isUnderline() {
        return underline;
    }

    @Override
    public final void setUnderline(boolean value) {
        this.underline = value;
    }

    @Override
    public final boolean isBold() {
        return bold;
    }

    @Override
    public final void setBold(boolean value) {
        this.bold = value;
    }

    @Override
    public final boolean isItalic() {
        return italic;
    }

    @Override
    public final void setItalic(boolean value) {
        this.italic = value;
    }

    @Override
    public final boolean isStrikeout() {
        return strikeout;
    }

    @Override
    public final void setStrikeout(boolean value) {
        this.strikeout = value;
    }

    @Override
    public final boolean isClipped() {
        return clipped;
    }

    @Override
    public final void setClipped(boolean value) {
        this.clipped = value;
    }

    @Override
    public final int getZIndex() {
        return zIndex;
    }

    @Override
    public final void setZIndex(int value) {
        this.zIndex = value;
    }

    @Override
    public final double getLineWidth() {
        return lineWidth;
    }

    @Override
    public final void setLineWidth(double value) {
        this.lineWidth = value;
    }

    @Override
    public final int getMiterLimit() {
        return miterLimit;
    }

    @Override
    public final void setMiterLimit(int value) {
        this.miterLimit = value;
    }

    @Override
    public final boolean isLocked() {
        return locked;
    }

    @Override
    public final void setLocked(boolean value) {
        this.locked = value;
    }

    @Override
    public final boolean isHidden() {
        return hidden;
    }

    @Override
    public final void setHidden(boolean value) {
        this.hidden = value;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    @Override
    public final int getBorderWidth() {
        return borderWidth;
    }

    /**
     * This setter is private like setRenderMode; updateBorderWidth is its caller in this class.
     */
    private void setBorderWidth(int value) {
        this.borderWidth = value;
    }

    @Override
    public final double getScaleX() {
        return scaleX;
    }

    @Override
    public final void setScaleX(double value) {
        this.scaleX = value;
    }

    @Override
    public final double getScaleY() {
        return scaleY;
    }

    @Override
    public final void setScaleY(double value) {
        this.scaleY = value;
    }

    @Override
    public final boolean isAutoSize() {
        return autoSize;
    }

    @Override
    public final void setAutoSize(boolean value) {
        this.autoSize = value;
    }

    /**
     * The cast means a PropertySet that does not also implement PropertySet fails with
     * ClassCastException before anything is copied.
     */
    @Override
    public final void applyTo(PropertySet style) {
        // This object is passed as the first argument and the target as the second; which values
        // move is decided by ParagraphHelper.copyStyle.
        ParagraphHelper.copyStyle(this, style);
    }

    @Override
    public final boolean isSameAs(PropertySet style) {
        // Equality is delegated in the same way, with this object as the first argument to
        // ParagraphHelper.areEqualStyles.
        return ParagraphHelper.areEqualStyles(this, style);
    }

    /**
     * This interface hook is the way in to the private render-mode setter, and it stores the value
     * unchecked.
     */
    @Override
    public final void updateRenderMode(int value) {
        setRenderMode(value);
    }

    /**
     * Border width has no public setter, so it can only be changed from outside through this hook.
     */
    @Override
    public final void updateBorderWidth(int value) {
        setBorderWidth(value);
    }
}
