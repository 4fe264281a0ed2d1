package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Plain int constants backed by EnumBase rather than a Java enum, so values can be used as flags
 * or raw numbers.
 */
public final class HtmlPageLayoutOption extends EnumBase {
    static {
        // The registered names and values must stay equal to the constants below, or name lookups
        // go out of step.
        EnumBase.register(new ValueNameMapper(HtmlPageLayoutOption.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("FitToWidestContentWidth", 3L);
                addValue("ScaleToPageWidth", 256L);
            }
        });
    }

    /**
     * Private so the class is never instantiated.
     */
    private HtmlPageLayoutOption() {
    }

    /**
     *  No layout option
     */
    public static final int None = 0;
    /**
     *  HTML is fitted to widest content width
     */
    public static final int FitToWidestContentWidth = 3;
    /**
     *  HTML is scaled to fit to the page
     */
    public static final int ScaleToPageWidth = 256;
}
