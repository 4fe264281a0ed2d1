package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeOptions;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.awt.Color;

/**
 * Wraps an h instance. Nested parameter objects are cached as wrappers, and scalar properties pass
 * straight through to the wrapped object.
 */
public class MwBaseGenerationParameters extends MwJavaWrapper<BarcodeOptions> {
    
    /// <summary>
    /// Specifies height for Thumbnail.
    /// </summary>
    private MwUnit imageHeight;

    /// <summary>
    /// Specifies width for Thumbnail.
    /// </summary>
    private MwUnit imageWidth;

    /// <summary>
    /// Image parameters.
    /// </summary>
    private MwImageParameters image;

    /// <summary>
    /// Caption parameters for the text displayed above the barcode image.
    /// </summary>
    private MwCaptionParameters captionAbove;

    /// <summary>
    /// Caption parameters for the text displayed below the barcode image.
    /// </summary>
    private MwCaptionParameters captionBelow;

    /// <summary>
    /// Barcode parameters.
    /// </summary>
    private MwBarcodeParameters barcode;

    /// <summary>
    /// Border parameters.
    /// </summary>
    private MwBorderParameters border;

    public MwBaseGenerationParameters(BarcodeOptions nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init()
            throws MwBarcodeException {
        // Nested wrappers are built once here. The getters return these cached instances rather
        // than asking the wrapped object again, and only the image height and width setters
        // replace them.
        captionAbove = new MwCaptionParameters(getNativeObject().getLeftCaption());
        captionBelow = new MwCaptionParameters(getNativeObject().getRightCaption());
        barcode = new MwBarcodeParameters(getNativeObject().getEncodeSettings());
        border = new MwBorderParameters(getNativeObject().getDataSettings());
        imageHeight = MwUnit.ctor(getNativeObject().getPrimaryTextFont());
        imageWidth = MwUnit.ctor(getNativeObject().getSecondaryTextFont());
        image = new MwImageParameters(getNativeObject().getLayoutSettings());
    }

    /// <summary>
    /// Gets a value indicating whether to enable smoothing (antialiasing) for better graphic output quality.
    /// </summary>
    public boolean getUseAntiAlias() {
        // There is no try/catch here, so a runtime exception from the wrapped object reaches the
        // caller unwrapped, unlike the accessors below.
        return getNativeObject().isEnabled();
    }

    public void setUseAntiAlias(boolean value) {
        getNativeObject().setEnabled(value);
    }

    /// <summary>
    /// Back color of generated barcode thumbnail.
    /// </summary>
    public int getBackColor() throws MwBarcodeException {
        try {
            // getRGB() yields ARGB, and the mask drops alpha to leave 0xRRGGBB in 0..16777215. For
            // example, opaque red 0xFFFF0000 (-65536) is returned as 0x00FF0000 (16711680).
            return (getNativeObject().getBackColor().getRGB() & 0x00ffffff);
        } catch (Exception ex) {
            // Prints the trace to standard error, then rethrows with the message only. The
            // original exception type and cause are not kept.
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setBackColor(int value)
            throws MwBarcodeException {
        try {
            // new Color(int) ignores the top byte and makes an opaque color. So 0x80FF0000 is
            // stored as opaque red, and getBackColor() then returns 0xFF0000.
            nativeObject.setBackColor(new Color(value));
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Resolution.
    /// </summary>
    public float getResolution()
            throws MwBarcodeException {
        try {
            return nativeObject.getResolution();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public void setResolution(float value)
            throws MwBarcodeException {
        try {
            // a() is overloaded for boolean, Color, float, AutoSizeMode and the height unit. The
            // float parameter type is what routes this call to resolution, while rotation angle
            // uses b(float).
            nativeObject.setResolution(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    public MwImageParameters getImage() {
        return image;
    }

    public int getAutoSizeMode() {
        // The enum is exposed as its int code, and setAutoSizeMode maps an int back through
        // AutoSizeMode.fromValue.
        return getNativeObject().getAutoSizeMode().getValue();
    }

    public void setAutoSizeMode(int value) {
        getNativeObject().setAutoSizeMode(AutoSizeMode.fromValue(value));
    }

    /// <summary>
    /// Height of Thumbnail.
    /// </summary>
    public MwUnit getImageHeight() {
        return imageHeight;
    }

    /// <summary>
    /// Specifies height for Thumbnail.
    /// </summary>
    public void setImageHeight(MwUnit value) {
        // The cached wrapper is replaced before the native call. A null value throws
        // NullPointerException, not wrapped, from value.getNativeObject() after imageHeight has
        // already changed.
        this.imageHeight = value;
        getNativeObject().setPrimaryTextFont(value.getNativeObject());
    }

    /// <summary>
    /// Width of Thumbnail.
    /// </summary>
    public MwUnit getImageWidth() {
        return imageWidth;
    }

    /// <summary>
    /// Specifies width for Thumbnail.
    /// </summary>
    public void setImageWidth(MwUnit value) {
        // Width goes to b() while height goes to a(). Both take the unit's wrapped object.
        this.imageWidth = value;
        getNativeObject().setSecondaryTextFont(value.getNativeObject());
    }

    /// <summary>
    /// Gets the Barcode Thumbnail rotation angle.
    /// </summary>
    public float getRotationAngle()
            throws MwBarcodeException {
        try {
            return nativeObject.getRotation();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Sets the Barcode Thumbnail rotation angle.
    /// </summary>
    public void setRotationAngle(float value)
            throws MwBarcodeException {
        try {
            nativeObject.setRotation(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Gets the Caption parameters for the text displayed above the barcode image.
    /// </summary>
    public MwCaptionParameters getCaptionAbove()
            throws MwBarcodeException {
        try {
            // Returns the instance built in init(). This class has no setter for it, so every call
            // yields the same object.
            return captionAbove;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Gets the Caption parameters for the text displayed below the barcode image.
    /// </summary>
    public MwCaptionParameters getCaptionBelow()
            throws MwBarcodeException {
        try {
            return captionBelow;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /**
     * Barcode parameters.
     */
    public MwBarcodeParameters getBarcode()
            throws MwBarcodeException {
        try {
            return barcode;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Border parameters.
    /// </summary>
    public MwBorderParameters getBorder()
            throws MwBarcodeException {
        try {
            return border;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

}
