/*
 * Holds two int constants and registers them with EnumBase as flags under the names "None" and
 * "InsertLineBreaks" when the class loads.
 */
package com.aspose.python.barcode.internal.arrays;

@TypeMarker
public final class LineBreakMode extends EnumBase {
    public static final int NONE = 0;
    public static final int INSERT_LINE_BREAKS = 1;

    static {
        EnumBase.register(new EnumBase.FlagsInfo(LineBreakMode.class, Integer.class) {
            {
                addValue("None", NONE);
                addValue("InsertLineBreaks", INSERT_LINE_BREAKS);
            }
        });
    }
}
