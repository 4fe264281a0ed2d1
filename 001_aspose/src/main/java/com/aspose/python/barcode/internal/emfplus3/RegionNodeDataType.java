/*
 * Lists the region node data types as int constants and registers them by name as plain values,
 * not flags, so each is tested by equality.
 */
package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class RegionNodeDataType extends EnumBase {

    /**
     * And through Complement, 1 to 5, form one small consecutive group.
     */
    public static final int And = 1;
    public static final int Or = 2;
    public static final int Xor = 3;
    public static final int Exclude = 4;
    public static final int Complement = 5;
    /**
     * Rect, Path, Empty and Infinite share the high value 0x10000000 and differ only in the low
     * bits 0 to 3; Path is 0x10000001, so testing a single bit alone cannot tell it from Rect.
     */
    public static final int Rect = 0x10000000;
    public static final int Path = 0x10000001;
    public static final int Empty = 0x10000002;
    public static final int Infinite = 0x10000003;

    static {
        register(new PlainInfo(RegionNodeDataType.class, Integer.class) {
            {
                addValue("RegionNodeDataTypeAnd", And);
                addValue("RegionNodeDataTypeOr", Or);
                addValue("RegionNodeDataTypeXor", Xor);
                addValue("RegionNodeDataTypeExclude", Exclude);
                addValue("RegionNodeDataTypeComplement", Complement);
                addValue("RegionNodeDataTypeRect", Rect);
                addValue("RegionNodeDataTypePath", Path);
                addValue("RegionNodeDataTypeEmpty", Empty);
                addValue("RegionNodeDataTypeInfinite", Infinite);
            }
        });
    }

    private RegionNodeDataType() {
    }
}
