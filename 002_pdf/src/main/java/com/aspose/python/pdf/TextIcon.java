/*
 * Defines the annotation icon types as plain int constants from 0 to 10. A static block registers
 * each name with its value in EnumBase, so names and numbers can be mapped both ways. The private
 * constructor means the class serves only as a holder for these constants.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The TextIcon is an enumeration that is used to specify the type of icon when adding annotation
 */
public final class TextIcon extends EnumBase {
    static {
        // Registration runs when the class is initialized. Each registered name and value must
        // match the constant of the same name below, for example "Star" with 10.
        EnumBase.register(
                new EnumBase.ValueNameMapper(TextIcon.class, Integer.class) {
                    {
                        addValue("Note", 0l);
                        addValue("Comment", 1l);
                        addValue("Key", 2l);
                        addValue("Help", 3l);
                        addValue("NewParagraph", 4l);
                        addValue("Paragraph", 5l);
                        addValue("Insert", 6l);
                        addValue("Check", 7l);
                        addValue("Cross", 8l);
                        addValue("Circle", 9l);
                        addValue("Star", 10l);
                    }
                });
    }

    /**
     * The constructor is private, so no instances can be created and the class holds constants
     * only.
     */
    private TextIcon() {
    }
    public static final int Note = 0;
    public static final int Comment = 1;
    public static final int Key = 2;
    public static final int Help = 3;
    public static final int NewParagraph = 4;
    public static final int Paragraph = 5;
    public static final int Insert = 6;
    public static final int Check = 7;
    public static final int Cross = 8;
    public static final int Circle = 9;
    public static final int Star = 10;
}
