/*
 * Wraps a native TwoDComponent and reports whether the DataBar symbol carries a 2D composite
 * component. The static equality helpers route through areEqual to the instance equals, which
 * compares the native objects.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.TwoDComponent;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwDataBarExtendedParameters
        extends MwJavaWrapper<TwoDComponent> {
    public MwDataBarExtendedParameters(TwoDComponent nativeObject)
            throws MwBarcodeException {
        super(nativeObject);
    }

    public boolean is2DCompositeComponent() {
        return getNativeObject().hasTwoDComponent();
    }

    public boolean equals(MwDataBarExtendedParameters obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }

    public static boolean equals(MwDataBarExtendedParameters lp, MwDataBarExtendedParameters rp) {
        // Static two-argument form; a null lp or rp throws NullPointerException.
        return areEqual(lp, rp);
    }

    public static boolean op_Inequality(MwDataBarExtendedParameters lp, MwDataBarExtendedParameters rp) {
        return !areEqual(lp, rp);
    }


    private static boolean areEqual(MwDataBarExtendedParameters lp, MwDataBarExtendedParameters rp) {
        // Because rp is this wrapper type, the call resolves to the instance
        // equals(MwDataBarExtendedParameters) overload, not Object.equals.
        return lp.equals(rp);
    }

    @Override
    protected void init()
            throws MwBarcodeException {
    }
}
