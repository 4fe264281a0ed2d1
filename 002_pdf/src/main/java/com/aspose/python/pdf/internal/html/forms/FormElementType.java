/*
 * Integer codes for the kinds of form control, registered with EnumBase under their names; the
 * wrapper constructors pass these codes up through FormElement.
 */
package com.aspose.python.pdf.internal.html.forms;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class FormElementType extends EnumBase {
    /**
     * None of the wrappers shown here passes 0.
     */
    public static final int Unknown = 0;
    public static final int Input = 1;
    public static final int Select = 2;
    public static final int TextArea = 3;
    public static final int Option = 4;
    /**
     * Passed by ButtonElement's constructor; DataList (6) is passed by DataListElement and Input
     * (1) by InputElement.
     */
    public static final int Button = 5;
    public static final int DataList = 6;

    private FormElementType() {
    }

    static {
        EnumBase.register(new NamelessValueType(FormElementType.class, Integer.class) {
            {
                this.addConstant("Unknown", 0L);
                this.addConstant("Input", 1L);
                this.addConstant("Select", 2L);
                this.addConstant("TextArea", 3L);
                this.addConstant("Option", 4L);
                this.addConstant("Button", 5L);
                this.addConstant("DataList", 6L);
            }
        });
    }
}
