/*
 * Integer codes 1 to 3 for the button kinds, registered with EnumBase under their names so a value
 * can be turned back into its name.
 */
package com.aspose.python.pdf.internal.html.forms;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ButtonType extends EnumBase {
    public static final int Submit = 1;
    public static final int Reset = 2;
    public static final int Button = 3;

    private ButtonType() {
    }

    static {
        EnumBase.register(new NamelessValueType(ButtonType.class, Integer.class) {
            {
                this.addConstant("Submit", 1L);
                this.addConstant("Reset", 2L);
                this.addConstant("Button", 3L);
            }
        });
    }
}
