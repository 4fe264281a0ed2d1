/*
 * Names the two CSS media types, Print as 0 and Screen as 1, and registers them with EnumBase so
 * names and values can be mapped.
 */
package com.aspose.python.pdf.internal.html.rendering;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class MediaType extends EnumBase {
    private MediaType() {
    }

    static {
        register(new ValueNameMapper(MediaType.class, Integer.class) {{
            addValue("Print", 0L);
            addValue("Screen", 1L);
        }});
    }

    public static final int Print = 0;

    public static final int Screen = 1;

}
