/*
 * Wraps a native SupplementSettings object and exposes its supplement space as an MwUnit that init
 * builds from the native space and caches; the setter updates the cache and the native space
 * together.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.SupplementSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwCouponParameters extends MwJavaWrapper<SupplementSettings> {
    private MwUnit supplementSpace;

    public MwCouponParameters(SupplementSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init()
            throws MwBarcodeException {
        supplementSpace = MwUnit.ctor(getNativeObject().getSpace());
    }

    /// <summary>
    /// Coupon supplement space.
    /// </summary>
    public MwUnit getSupplementSpace()
            throws MwBarcodeException {
        try {
            // Returns the cached wrapper, which is null until init has run.
            return supplementSpace;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }

    /// <summary>
    /// Coupon supplement space.
    /// </summary>
    public void setSupplementSpace(MwUnit value)
            throws MwBarcodeException {
        try {
            supplementSpace = value;
            // Reads the just-assigned field, so a null value leaves supplementSpace null and the
            // resulting NullPointerException is rethrown as MwBarcodeException.
            getNativeObject().setSpace(supplementSpace.getNativeObject());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new MwBarcodeException(ex.getMessage());
        }
    }
}
