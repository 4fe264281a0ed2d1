/*
 * Integer constants 0 to 3 for page selection modes, each registered with EnumBase under its name.
 */
package com.aspose.python.barcode.internal.renderoptions;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class PageMode extends EnumBase {

    private PageMode() {
    }

    public static final int PAGES = 0;
    public static final int TITLES = PAGES + 1;
    public static final int RANGE = TITLES + 1;
    /**
     * PageSelection uses 3 as its default mode and requires no page data for it.
     */
    public static final int ALL_PAGES = RANGE + 1;

    static {
        register(new PlainInfo(PageMode.class, Integer.class) {{
            addValue("Pages", 0);
            addValue("Titles", 1);
            addValue("Range", 2);
            addValue("AllPages", 3);
        }});
    }

}
