package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.QuietZone;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Code 16K parameters.
 */
public class MwCode16KParameters extends MwJavaWrapper<QuietZone> {
    public MwCode16KParameters(QuietZone nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /// <summary>
    /// Gets aspect ratio of Code 16K Barcode.
    /// </summary>
    public float getAspectRatio()
            throws MwBarcodeException {

        try {
            // Aspect ratio is read from a(), but the quiet zone coefficients come from b() and
            // c().
            return getNativeObject().getAspectRatio();
        } catch (Exception ex) {
            ex.printStackTrace();
            // Only the message is carried into MwBarcodeException, and the stack trace goes to
            // standard error first.
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Sets aspect ratio of Code 16K Barcode.
    /// </summary>
    public void setAspectRatio(float value)
            throws MwBarcodeException {

        try {
            // The float parameter selects a(float), while setQuietZoneLeftCoef calls a(int).
            // Changing either parameter's type would send the value to the other property.
            getNativeObject().setAspectRatio(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Gets the quiet zone left coefficient.
    /// </summary>
    public int getQuietZoneLeftCoef()
            throws MwBarcodeException {

        try {
            return getNativeObject().getLeftCoef();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Sets the quiet zone left coefficient.
    /// </summary>
    public void setQuietZoneLeftCoef(int value)
            throws MwBarcodeException {
        try {
            // The left coefficient is written via a(int) but read via b(). The right coefficient
            // is written via b(int) and read via c().
            getNativeObject().setLeftCoef(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Gets the quiet zone right coefficient.
    /// </summary>
    public int getQuietZoneRightCoef()
            throws MwBarcodeException {

        try {
            return getNativeObject().getRightCoef();
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Sets the quiet zone right coefficient.
    /// </summary>
    public void setQuietZoneRightCoef(int value)
            throws MwBarcodeException {

        try {
            getNativeObject().setRightCoef(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    @Override
    protected void init() {
    }
}
