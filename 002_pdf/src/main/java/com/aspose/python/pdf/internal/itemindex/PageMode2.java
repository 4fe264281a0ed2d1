/*
 * Integer constants for the document's page mode, registered with EnumBase under their PDF names,
 * so a name such as "UseOutlines" maps to 1 and back.
 */
package com.aspose.python.pdf.internal.itemindex;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PageMode2 extends EnumBase {
    private PageMode2() {
    }

    public static final int USE_NONE = 0;
    public static final int USE_OUTLINES = 1;
    public static final int USE_THUMBS = 2;
    public static final int FULL_SCREEN = 3;
    public static final int USE_OC = 4;
    public static final int USE_ATTACHMENTS = 5;

    static {
        // The static block runs once when the class loads, so the name mapping is in place before
        // any lookup.
        register(new ValueNameMapper(PageMode2.class, Integer.class) {
            {
                addValue("UseNone", PageMode2.USE_NONE);
                addValue("UseOutlines", PageMode2.USE_OUTLINES);
                addValue("UseThumbs", PageMode2.USE_THUMBS);
                addValue("FullScreen", PageMode2.FULL_SCREEN);
                addValue("UseOC", PageMode2.USE_OC);
                addValue("UseAttachments", PageMode2.USE_ATTACHMENTS);
            }
        });
    }
}
