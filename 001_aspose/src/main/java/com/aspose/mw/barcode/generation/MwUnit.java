/*
 * Wraps a Length so one measurement can be read or written in pixels, inches, millimeters, points
 * or document units, plus a dpi resolution. Each unit accessor converts any native exception to
 * MwBarcodeException carrying its message. Setters accept double and narrow to float before the
 * native call. Instances come from the static ctor factory or from the copy constructor.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.Length;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwUnit extends MwJavaWrapper<Length>
{
    /**
     * Public factory over the private constructor; other wrappers use it to wrap a native Length.
     */
    public static MwUnit ctor(Length nativeObject) throws MwBarcodeException {
        return new MwUnit(nativeObject);
    }

    private MwUnit(Length nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * Passes the source's native Length to the base constructor rather than building a new Length.
     */
    public MwUnit(MwUnit mwUnit) throws MwBarcodeException {
        super(mwUnit.getNativeObject());
    }

    /**
     * Failures are rethrown as MwBarcodeException with the message only, without printing a stack
     * trace.
     */
    public float getPixels() throws MwBarcodeException {
        try {
            return getNativeObject().getPixels();
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * The double is cast to float, so precision beyond float is dropped; a value above about
     * 3.4e38 becomes infinity. The other unit setters narrow the same way.
     */
    public void setPixels(final double value) throws MwBarcodeException {
        try {
            getNativeObject().setPixels((float) value);
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public float getInches() throws MwBarcodeException {
        try {
            return getNativeObject().getInches();
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setInches(final double value) throws MwBarcodeException {
        try {
            getNativeObject().setInches((float) value);
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public float getMillimeters() throws MwBarcodeException {
        try {
            return getNativeObject().getMillimeters();
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setMillimeters(final double value) throws MwBarcodeException {
        try {
            getNativeObject().setMillimeters((float) value);
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Reads the native points value; getDocument reads the native documents value.
     */
    public float getPoint() throws MwBarcodeException {
        try {
            return getNativeObject().getPoints();
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setPoint(final double value) throws MwBarcodeException {
        try {
            getNativeObject().setPoints((float) value);
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public float getDocument() throws MwBarcodeException {
        try {
            return getNativeObject().getDocuments();
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setDocument(final double value) throws MwBarcodeException {
        try {
            getNativeObject().setDocuments((float) value);
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * This takes MwUnit, so it overloads rather than overrides equals(Object), and collections
     * calling equals(Object) never reach it. It compares the native Length objects, and a null
     * argument throws NullPointerException.
     */
    public boolean equals(MwUnit obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * The resolution is the native dpi; updateResolution writes the same property.
     */
    public float getResolution() {
        return getNativeObject().getDpi();
    }

    public void updateResolution(final float dpi) {
        getNativeObject().setDpi(dpi);
    }

    @Override
    protected void init() {
    }
}
