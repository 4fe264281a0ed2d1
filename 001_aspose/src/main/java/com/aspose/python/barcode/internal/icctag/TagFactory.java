/*
 * Maps a type signature to a new, unread tag object; callers such as the lut readers call read on
 * the result afterwards.
 */
package com.aspose.python.barcode.internal.icctag;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.icc.ColorUtils;

/**
 * The Class TagFactory.
 */
class TagFactory {

    /**
     * Create a new tag object depends on the signature
     *
     * @param tagType Signature of tag to create
     */
    public static Tag createTag(int tagType) {
        switch (tagType) {
            case TagType.CURVE_TYPE:
                return new CurveTag();
            case TagType.LUT16_TYPE:
                return new Lut16Tag();
            case TagType.LUT8_TYPE:
                return new Lut8Tag();
            case TagType.LUT_BTOA_TYPE:
                return new LutBtoATag();
            case TagType.LUT_ATOB_TYPE:
                return new LutAtoBTag();
            case TagType.PARAMETRIC_CURVE_TYPE:
                return new ParametricCurveTag();
            case TagType.SIGNATURE_TYPE:
                return new SignatureTag();
            // XyzType and XyzArrayType have the same value, so this one case covers both.
            case TagType.XYZ_TYPE:
                return new XyzTag();
            case TagType.CHROMATIC_ADAPTATION_TYPE:
            // Chromatic adaptation and s15Fixed16 arrays share MatrixTag, so both are read as nine
            // fixed-point values.
            case TagType.S15FIXED16_ARRAY_TYPE:
                return new MatrixTag();
        }
        // Unlisted types, including ones TagType defines, throw ArgumentException naming the type
        // through ColorUtils.tagTypeName.
        throw new ArgumentException(StringHelper.format("Tag type {0} is not supported", new Object[]{ColorUtils.tagTypeName(tagType)}));
    }


}
