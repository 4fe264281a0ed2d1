/*
 * Names the two at-page priority values, 0 and 1, as int constants and registers matching names so
 * EnumBase can map between names and values.
 */
package com.aspose.python.pdf.internal.html.rendering;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class AtPagePriority extends EnumBase {
    private AtPagePriority() {
    }

    static {
        // Each name registered here must carry the same value as its constant below.
        register(new ValueNameMapper(AtPagePriority.class, Integer.class) {{
            addValue("OptionsPriority", 0L);
            addValue("CssPriority", 1L);
        }});
    }

    public static final int OptionsPriority = 0;

    public static final int CssPriority = 1;
}
