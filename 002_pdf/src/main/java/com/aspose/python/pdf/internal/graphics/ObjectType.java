/*
 * Holds integer codes for object kinds (default, bitmap, brush, pen, text, count, any) and
 * registers each name and value with EnumBase when the class loads. The fields and builder entries
 * are separate copies, so a new code must be added in both. Count and Any are ordinary registered
 * values like the rest.
 */
package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ObjectType extends EnumBase {

    /**
     * The default.
     */
    public static final int Default = 0;

    /**
     * The bitmap.
     */
    public static final int Bitmap = 1;

    /**
     * The brush.
     */
    public static final int Brush = 2;

    /**
     * The pen.
     */
    public static final int Pen = 3;

    /**
     * The text.
     */
    public static final int Text = 4;

    /**
     * The count.
     */
    public static final int Count = 5;

    /**
     * The any.
     */
    public static final int Any = 6;

    static {
        // Runs once on class load, so the name table is ready before any EnumBase lookup.
        register(new ObjectTypeInfo());
    }

    /**
     * Private so the class only holds constants.
     */
    private ObjectType() {

    }

    /**
     * Unlike the other builders here it is not final and has a public constructor, though being
     * private it is reachable only from ObjectType.
     */
    private static class ObjectTypeInfo extends EnumBuilder {
        public ObjectTypeInfo() {
            super(ObjectType.class, Integer.class);
            addConstant("Default", 0L);
            addConstant("Bitmap", 1L);
            addConstant("Brush", 2L);
            addConstant("Pen", 3L);
            addConstant("Text", 4L);
            // Registered as a plain value, 5, between Text and Any.
            addConstant("Count", 5L);
            addConstant("Any", 6L);
        }
    }

}
