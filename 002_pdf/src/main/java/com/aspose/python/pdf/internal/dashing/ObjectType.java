/*
 * Integer codes for the kinds of PDF object, plus a static block that registers each code under a
 * display name with EnumBase so codes and names can be converted into each other. IndirectObject
 * reports 8 (OBJECT) as its type, and its reader treats token 4 as a comment and 0 as an absent
 * body.
 */
package com.aspose.python.pdf.internal.dashing;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ObjectType extends EnumBase {
    public static final int NONE = 0;
    public static final int NULL = 1;
    public static final int STRING = 2;
    public static final int NAME = 3;
    public static final int COMMENT = 4;
    public static final int BOOLEAN = 5;
    public static final int ARRAY = 6;
    public static final int DICTIONARY = 7;
    public static final int OBJECT = 8;
    public static final int STREAM = 9;
    public static final int NUMBER = 10;
    public static final int TRAILER = 11;
    public static final int FDF_TRAILER = 12;
    public static final int HEADER = 13;

    /**
     * Private so the class is used only for its constants and registration.
     */
    private ObjectType() {
    }

    static {
        EnumBase.register(new EnumBase.ValueNameMapper(ObjectType.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("Null", 1L);
                addValue("String", 2L);
                addValue("Name", 3L);
                addValue("Comment", 4L);
                addValue("Boolean", 5L);
                addValue("Array", 6L);
                addValue("Dictionary", 7L);
                addValue("Object", 8L);
                addValue("Stream", 9L);
                addValue("Number", 10L);
                addValue("Trailer", 11L);
                addValue("FdfTrailer", 12L);
                addValue("Header", 13L);
            }
        });
    }
}
