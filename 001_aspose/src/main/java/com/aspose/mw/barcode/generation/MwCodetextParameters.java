/*
 * Adapts a native CaptionSettings object for the code text shown with a barcode: display text,
 * font mode, alignment, color and location pass straight to it, while the spacing and font are
 * wrapped once in init as MwUnit and MwFontUnit and cached. The font and space setters replace
 * both the cache and the native value, so later getters return the new wrapper. Enum-backed values
 * move as ints through getValue and each enum's fromValue, and most accessors rethrow native
 * exceptions as MwBarcodeException after printing the stack trace.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.awt.Color;

public class MwCodetextParameters extends MwJavaWrapper<CaptionSettings> {
    /**
     * <summary>
     * Space between barcode image and caption.
     */
    private MwUnit space;

    /**
     * <summary>
     * Font unit.
     */
    private MwFontUnit font;

    public MwCodetextParameters(CaptionSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        // space wraps the native thickness value and font the native font unit; until init runs
        // both fields are null and getSpace or getFont return null.
        space = MwUnit.ctor(getNativeObject().getThickness());
        font = new MwFontUnit(getNativeObject().getFontUnit());
    }

    /**
     * <summary>
     * Gets and sets display text for two dimensional symbologies.
     */
    public String getTwoDDisplayText() throws MwBarcodeException {
        try {
            return getNativeObject().getText();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * <summary>
     * Gets and sets display text for two dimensional symbologies.
     */
    public void setTwoDDisplayText(String value) throws MwBarcodeException {
        try {
            getNativeObject().setText(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }


    /**
     * <summary>
     * Gets and sets fontUnit mode.
     */
    public int getFontMode() throws MwBarcodeException {
        try {
            // Returns the int code of the native FontMode; setFontMode converts back with
            // FontMode.fromValue.
            return getNativeObject().getFontMode().getValue();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * <summary>
     * Gets and sets fontUnit mode.
     */
    public void setFontMode(int value) throws MwBarcodeException {
        try {
            getNativeObject().setFontMode(FontMode.fromValue(value));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * <summary>
     * Gets and sets fontUnit.
     */
    public MwFontUnit getFont() throws MwBarcodeException {
        try {
            return font;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * <summary>
     * Gets and sets fontUnit.
     */
    public void setFont(MwFontUnit value) throws MwBarcodeException {
        try {
            // The cached field changes before the native call, so passing null sets font to null
            // and then fails on value.getNativeObject(), which is reported as MwBarcodeException.
            font = value;
            getNativeObject().setFontUnit(value.getNativeObject());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * <summary>
     * Space between barcode image and caption.
     */
    public MwUnit getSpace() throws MwBarcodeException {
        try {
            // Returns the cached MwUnit built from the native thickness, not a fresh read, so a
            // thickness replaced on the native object other than through setSpace is not reflected
            // here.
            return space;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * <summary>
     * Space between barcode image and caption.
     */
    public void setSpace(MwUnit value) throws MwBarcodeException {
        try {
            // Stores the wrapper first and then hands its native unit to setThickness; a null
            // value leaves space null before the resulting exception is wrapped.
            space = value;
            getNativeObject().setThickness(value.getNativeObject());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * <summary>
     * alignment.
     */
    public int getAlignment() throws MwBarcodeException {
        try {
            // Alignment codes come from TextAlignment, the same enum MwCaptionParameters uses, so
            // the two classes share one int scheme.
            return getNativeObject().getAlignment().getValue();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * <summary>
     * Gets and sets alignment.
     */
    public void setAlignment(int value) throws MwBarcodeException {
        try {
            getNativeObject().setAlignment(TextAlignment.fromValue(value));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * <summary>
     * color.
     */
    public int getColor() throws MwBarcodeException {
        try {
            // The mask removes the alpha byte of getRGB, e.g. opaque black 0xFF000000 becomes 0.
            return (getNativeObject().getColor().getRGB() & 0x00ffffff);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * <summary>
     * Gets and sets color.
     */
    public void setColor(int value) throws MwBarcodeException {
        try {
            // Color(int) reads value as 0xRRGGBB with full opacity, so any high byte in value has
            // no effect.
            getNativeObject().setColor(new Color(value));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * <summary>
     * Gets and sets location.
     */
    public int getLocation() throws MwBarcodeException {
        try {
            // Returns the int code of the native CodeLocation; setLocation maps codes back with
            // CodeLocation.fromValue.
            return getNativeObject().getLocation().getValue();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * <summary>
     * Gets and sets location.
     */
    public void setLocation(int value) throws MwBarcodeException {
        try {
            // Any exception from CodeLocation.fromValue for the given code reaches the caller as
            // MwBarcodeException with only its message.
            getNativeObject().setLocation(CodeLocation.fromValue(value));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * <summary>
     * Gets a value indicating whether text wrapping is disabled.
     */
    public boolean getNoWrap() {
        return getNativeObject().isVisible();
    }

    /**
     * <summary>
     * Sets a value indicating whether text wrapping is disabled.
     */
    public void setNoWrap(boolean value) {
        getNativeObject().setVisible(value);
    }
}
