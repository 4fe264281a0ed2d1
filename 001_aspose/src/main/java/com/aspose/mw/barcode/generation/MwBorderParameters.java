/*
 * Exposes a native Border's visibility, width, dash style and color as boolean, MwUnit and int
 * values, printing the stack trace of any exception from the native calls and rethrowing it as
 * MwBarcodeException. The width is held twice: init wraps the native width in an MwUnit and caches
 * it, and setWidth updates that cache and the native width together, so getWidth returns the
 * cached wrapper rather than reading the native object again.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.BorderDashStyle;
import com.aspose.barcode.generation.Border;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.awt.Color;

/**
 * Border parameters.
 */
public class MwBorderParameters extends MwJavaWrapper<Border> {
    /**
     * Cached wrapper around the native width, set by init and by setWidth; it is null until init
     * has run.
     */
    private MwUnit width;

    public MwBorderParameters(Border nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init()
            throws MwBarcodeException {
        width = MwUnit.ctor(getNativeObject().getWidth());
    }

    /// <summary>
    /// Gets a value indicating whether the barcode border is visible.
    /// </summary>
    public boolean getVisible()
            throws MwBarcodeException {
        try {
            return getNativeObject().isVisible();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setVisible(boolean value)
            throws MwBarcodeException {
        try {
            getNativeObject().setVisible(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Gets the width of the border.
    /// </summary>
    public MwUnit getWidth()
            throws MwBarcodeException {
        try {
            return width;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Sets the width of the border.
    /// </summary>
    public void setWidth(MwUnit value)
            throws MwBarcodeException {
        try {
            // The field is assigned before the native call, so a null value leaves width null and
            // then fails on value.getNativeObject(), which the caller sees as MwBarcodeException.
            width = value;
            getNativeObject().setWidth(value.getNativeObject());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Gets the style of the border.
    /// </summary>
    public int getDashStyle()
            throws MwBarcodeException {
        try {
            return getNativeObject().getDashStyle().getValue();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Sets the style of the border.
    /// </summary>
    public void setDashStyle(int value)
            throws MwBarcodeException {
        try {
            // Whatever BorderDashStyle.fromValue throws for an int it does not map reaches the
            // caller as MwBarcodeException carrying only the message.
            getNativeObject().setDashStyle(BorderDashStyle.fromValue(value));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Gets the border color.
    /// </summary>
    public int getColor()
            throws MwBarcodeException {
        try {
            // getRGB packs alpha into the top byte; the mask drops it so callers get 0xRRGGBB,
            // e.g. opaque red 0xFFFF0000 becomes 0x00FF0000 (16711680).
            return (getNativeObject().getColor().getRGB() & 0x00ffffff);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Sets the border color.
    /// </summary>
    public void setColor(int value)
            throws MwBarcodeException {
        try {
            // Color(int) keeps only the low 24 bits as RGB and sets full opacity, so any alpha
            // byte in value is ignored.
            nativeObject.setColor(new Color(value));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }
}
