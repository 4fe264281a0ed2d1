/*
 * Adapts a native TextSettings object for one caption: text, visibility, color, alignment and the
 * wrap flag pass straight through to it, while the font and padding are wrapped once in init and
 * cached as MwFontUnit and MwPadding. Enum-backed properties travel as ints converted with
 * getValue and TextAlignment.fromValue, and colors as 0xRRGGBB ints. Most accessors print the
 * stack trace of any native exception and rethrow it as MwBarcodeException carrying only the
 * message.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.TextSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.awt.Color;

public class MwCaptionParameters extends MwJavaWrapper<TextSettings> {
    

    /// <summary>
    /// Caption text font.
    /// </summary>
    private MwFontUnit font;

    /// <summary>
    /// Text padding within caption
    /// </summary>
    private MwPadding padding;

    public MwCaptionParameters(TextSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        // Both wrappers are built from the native object's current font and layout; getFont and
        // getPadding return these cached instances, so they are null until init has run.
        font = new MwFontUnit(getNativeObject().getFont());
        padding = new MwPadding(getNativeObject().getLayout());
    }

    public String getText()
            throws MwBarcodeException {
        try {
            return getNativeObject().getText();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setText(String value)
            throws MwBarcodeException {
        try {
            getNativeObject().setText(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * No setter exists for the font; the instance returned is the one made in init.
     */
    public MwFontUnit getFont()
            throws MwBarcodeException {
        try {
            return font;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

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
    /// Gets the text color of the caption.
    /// </summary>
    public int getTextColor()
            throws MwBarcodeException {
        try {
            // Drops the alpha byte from getRGB, so a half-transparent blue 0x800000FF is returned
            // as 0x0000FF (255).
            return (getNativeObject().getColor().getRGB() & 0x00ffffff);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Sets the text color of the caption.
    /// </summary>
    public void setTextColor(int value)
            throws MwBarcodeException {
        try {
            // Color(int) treats value as 0xRRGGBB and makes it opaque, so bits above the low 24
            // are ignored; for example 0xFF123456 sets the same color as 0x123456.
            getNativeObject().setColor(new Color(value));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Gets the text padding within caption.
    /// </summary>
    public MwPadding getPadding()
            throws MwBarcodeException {
        try {
            return padding;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Sets the text padding within caption.
    /// </summary>
    public void setPadding(MwPadding value)
            throws MwBarcodeException {
        try {
            // The cache is replaced before the native layout is set; with a null value the field
            // becomes null and the NullPointerException from value.getNativeObject() is rethrown
            // as MwBarcodeException.
            padding = value;
            getNativeObject().setLayout(value.getNativeObject());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Gets the caption text alignment.
    /// </summary>
    public int getAlignment()
            throws MwBarcodeException {
        try {
            // Returns the int code from TextAlignment.getValue, the same kind of code setAlignment
            // passes to TextAlignment.fromValue.
            return getNativeObject().getAlignment().getValue();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Sets the caption text alignment.
    /// </summary>
    public void setAlignment(int value)
            throws MwBarcodeException {
        try {
            // Any exception from fromValue for the given code is wrapped here as
            // MwBarcodeException.
            getNativeObject().setAlignment(TextAlignment.fromValue(value));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Gets a value indicating whether text wrapping is disabled.
    /// </summary>
    public boolean getNoWrap() {
        return getNativeObject().isWordWrap();
    }

    /// <summary>
    /// Sets a value indicating whether text wrapping is disabled.
    /// </summary>
    public void setNoWrap(boolean value) {
        getNativeObject().setWordWrap(value);
    }

}
