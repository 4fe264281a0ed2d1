/*
 * Wraps the native Code128Component. It reports whether the component is empty and turns its
 * native segments into MwCode128DataPortion wrappers. Segments are re-read from the native object
 * on each call. The instance and static equality helpers compare the underlying native components,
 * not the wrappers.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.Code128Component;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwCode128ExtendedParameters
        extends MwJavaWrapper<Code128Component> {

    public MwCode128ExtendedParameters(Code128Component nativeObject)
            throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * Check if object is empty or not.
     */
    public boolean isEmpty() {
        return getNativeObject().isEmpty();
    }
    /**
     * Gets data portions of the decoded barcode with a method of encoding.
     */
    public MwCode128DataPortion[] getCode128DataPortions()
            throws MwBarcodeException {
        // Builds a new array of new wrappers on each call; a component with no segments gives an
        // empty array. getSegments is called for the length and again for each index.
        MwCode128DataPortion[] code128DataPortions = new MwCode128DataPortion[getNativeObject().getSegments().length];
        for (int index = 0; index < code128DataPortions.length; ++index) {
            code128DataPortions[index] = new MwCode128DataPortion(
                    getNativeObject().getSegments()[index]);
        }

        return code128DataPortions;
    }

    /**
     * A null argument throws NullPointerException.
     */
    public boolean equals(MwCode128ExtendedParameters obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }

    public static boolean op_Equality(MwCode128ExtendedParameters value1, MwCode128ExtendedParameters value2) {
        // A null value2 gives false, while a null value1 throws NullPointerException.
        return value2 != null && value1.getNativeObject().equals(value2.getNativeObject());
    }

    public static boolean op_Inequality(MwCode128ExtendedParameters value1, MwCode128ExtendedParameters value2) {
        // There is no null guard: a null value1 or value2 throws NullPointerException.
        return !value1.getNativeObject().equals(value2.getNativeObject());
    }

    @Override
    protected void init() throws MwBarcodeException {
    }
}
