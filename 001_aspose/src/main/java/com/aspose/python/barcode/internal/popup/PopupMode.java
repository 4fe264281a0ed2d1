/*
 * Registers three popup mode codes, NONE 1, MODAL 2 and DROP_DOWN 3, as a plain enumeration; no
 * value uses 0.
 */
package com.aspose.python.barcode.internal.popup;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class PopupMode extends EnumBase
{

    public final static int DROP_DOWN = 3;
    public final static int MODAL = 2;
    public final static int NONE = 1;
    static
    {
        EnumBase.register(new PlainInfo(PopupMode.class, Integer.class) {{
                addValue("DropDown", (long)DROP_DOWN);
                addValue("Modal", (long)MODAL);
                addValue("None", (long)NONE);
        }});
    }

}
