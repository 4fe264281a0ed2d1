/*
 * Transform that binarizes a bitmap by delegating each call to Thresholder2.otsuBinarize, keeping
 * no state of its own.
 */
package com.aspose.python.barcode.internal.transform;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;

public class ForwardTransform implements Transform {

    @Override
    public ByteBitmap transform(ByteBitmap input) {
        return Thresholder2.otsuBinarize(input);
    }
}
