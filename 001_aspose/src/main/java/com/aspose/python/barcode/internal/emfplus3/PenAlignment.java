package com.aspose.python.barcode.internal.emfplus3;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Specifies the alignment of a System.Drawing.Pen object in relation to the theoretical, zero-width line.
 */
public final class PenAlignment extends EnumBase {

    /**
     * Specifies that the System.Drawing.Pen object is aligned centrally over the theoretical path of a 0-width geometric path.
     */
    public static final int Center = 0;
    /**
     * Specifies that the System.Drawing.Pen object is positioned on the inside of a theoretical line.
     */
    public static final int Inset = 1;
    /**
     * Specifies that the System.Drawing.Pen object is aligned left of the theoretical path of a 0-width geometric path.
     */
    public static final int Left = 2;

    /**
     * Value 3 sits between Left and Right, so the numbering does not follow any geometric order.
     */
    public static final int Outset = 3;
    /**
     * Specifies that the System.Drawing.Pen object is aligned right of the theoretical path of a 0-width geometric path.
     */
    public static final int Right = 4;

    static {
        // Plain, sequential codes 0 to 4, compared by equality rather than masked. Each registered
        // name must keep the same number as the constant declared above.
        register(new PlainInfo(PenAlignment.class, Integer.class) {
            {
                addValue("PenAlignmentCenter", 0);
                addValue("PenAlignmentInset", 1);
                addValue("PenAlignmentLeft", 2);
                addValue("PenAlignmentOutset", 3);
                addValue("PenAlignmentRight", 4);
            }
        });
    }

    private PenAlignment() {
    }
}
