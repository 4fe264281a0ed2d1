/*
 * Maps the numeric type chosen in ColorTransform.create to a subclass: 0 gives MatrixTrcTransform,
 * 1 and 2 give LutColorTransform with the LUT and chain tags, 6 gives GrayTransform, and any other
 * value throws NotSupportedException.
 */
package com.aspose.python.barcode.internal.transform3;

import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.icctag.Tag;

 class ColorTransformFactory {

    public static ColorTransform createTransform(int transformType, Tag fitCurveTag, Tag tag) {
        switch (transformType) {
            case 0:
                return new MatrixTrcTransform();
            case 1:
            case 2:
                return new LutColorTransform(fitCurveTag, tag);
            case 6:
                return new GrayTransform();

            default:
                throw new NotSupportedException(StringHelper.format("Not supported transformation type: {0}", new Object[]{EnumFormatter.formatName(Region.class, transformType)}));
        }
    }
}
