/*
 * Maps the kind codes chosen by ColorTransform.create to concrete transforms. Both lookup-table
 * kinds share LutColorTransform, which receives the curve and table tags, while the gray and
 * matrix transforms take no tag. Any other code, including -1, throws NotSupportedException.
 */
package com.aspose.python.pdf.internal.imaging.internal.colortransform;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.icctags.IccTag;

final class ColorTransformFactory {
    public static final int COLOR_MATRIX = 0;
    public static final int COLOR_FORWARD = 1;
    public static final int COLOR_INVERSE = 2;
    public static final int GRAY_FORWARD = 6;

    private ColorTransformFactory() {
    }

    public static ColorTransform create(int transform_type, final IccTag curve, final IccTag table) {
        ColorTransform result = null;
        switch (transform_type) {
            case ColorTransformFactory.GRAY_FORWARD: {
                result = new GrayColorTransform();
                break;
            }

            // Forward and inverse lookup-table kinds build the same class; the tags it receives
            // carry the difference.
            case ColorTransformFactory.COLOR_FORWARD:
            case ColorTransformFactory.COLOR_INVERSE: {
                result = new LutColorTransform(curve, table);
                break;
            }

            case ColorTransformFactory.COLOR_MATRIX: {
                result = new MatrixColorTransform();
                break;
            }

            default:
                throw new NotSupportedException(StringHelper.format("Not supported transformation type: {0}", transform_type));
        }

        return result;
    }
}
