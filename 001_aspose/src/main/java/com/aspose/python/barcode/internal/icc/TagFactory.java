/*
 * Maps a tag type signature to a new, unread element of the matching class; callers then call read
 * or, as Lut8Element does, set its table directly.
 */
package com.aspose.python.barcode.internal.icc;

import com.aspose.python.barcode.internal.arrays.StringHelper;

class TagFactory {
    public static TagElement create(int type) {
        switch (type) {
            case 1668641398: // CurveType
                return new CurveElement();
            case 1885434465: // ParametricCurveType
                return new ParametricCurveElement();
            case 1482250784: // XyzType
                return new XyzElement();
            case 1835430961: // Lut8Type
                return new Lut8Element();
            case 1835430962: // Lut16Type
                return new Lut16Element();
            case 1832993312: // LutAtoBType
                return new LutAtoBElement();
            case 1833058592: // LutBtoAType
                return new LutBtoAElement();
            default:
                // The message uses tagTypeName, e.g. "Tag type DataType is not supported"; a type
                // that tagTypeName doesn't list throws its "Invalid TagTypeSignature" exception
                // here instead.
                throw new com.aspose.python.barcode.internal.exceptions.ArgumentException(StringHelper.format("Tag type {0} is not supported", new Object[]{ColorUtils.tagTypeName(type)}));
        }
    }
}
