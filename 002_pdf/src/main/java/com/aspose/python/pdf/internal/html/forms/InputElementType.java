/*
 * Integer codes 1 to 22 for the HTML input types, registered with EnumBase under their names. The
 * order matches the keyword table and both mapping switches in InputElement. InputElement's error
 * messages get a type's printed name from this registration.
 */
package com.aspose.python.pdf.internal.html.forms;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * There is no constant for 0, the value InputElement's type mapping gives for a table index
 * outside 0 to 21.
 */
public final class InputElementType extends EnumBase {
    public static final int Hidden = 1;
    public static final int Text = 2;
    public static final int Search = 3;
    /**
     * Written to the type attribute as "tel" by InputElement.setType.
     */
    public static final int Telephone = 4;
    public static final int Url = 5;
    public static final int Email = 6;
    public static final int Password = 7;
    public static final int Date = 8;
    public static final int Month = 9;
    public static final int Week = 10;
    public static final int Time = 11;
    /**
     * Written to the type attribute as "datetime-local" by InputElement.setType.
     */
    public static final int LocalDateTime = 12;
    public static final int Number = 13;
    public static final int Range = 14;
    public static final int Color = 15;
    public static final int Checkbox = 16;
    public static final int Radio = 17;
    public static final int File = 18;
    public static final int Submit = 19;
    public static final int Image = 20;
    public static final int Reset = 21;
    public static final int Button = 22;

    private InputElementType() {
    }

    static {
        // A code changed here must also change in the public constant above, in the keyword table
        // and in both switches of InputElement. All four must agree, or getType and setType stop
        // round-tripping and the typed accessors reject the wrong types.
        EnumBase.register(new NamelessValueType(InputElementType.class, Integer.class) {
            {
                this.addConstant("Hidden", 1L);
                this.addConstant("Text", 2L);
                this.addConstant("Search", 3L);
                this.addConstant("Telephone", 4L);
                this.addConstant("Url", 5L);
                this.addConstant("Email", 6L);
                this.addConstant("Password", 7L);
                this.addConstant("Date", 8L);
                this.addConstant("Month", 9L);
                this.addConstant("Week", 10L);
                this.addConstant("Time", 11L);
                this.addConstant("LocalDateTime", 12L);
                this.addConstant("Number", 13L);
                this.addConstant("Range", 14L);
                this.addConstant("Color", 15L);
                this.addConstant("Checkbox", 16L);
                this.addConstant("Radio", 17L);
                this.addConstant("File", 18L);
                this.addConstant("Submit", 19L);
                this.addConstant("Image", 20L);
                this.addConstant("Reset", 21L);
                this.addConstant("Button", 22L);
            }
        });
    }
}
