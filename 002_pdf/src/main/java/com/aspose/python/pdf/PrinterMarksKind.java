package com.aspose.python.pdf;

/**
 * Represents a flags, which specify different printer marks kinds.
 */
@com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2
public final class PrinterMarksKind extends com.aspose.python.pdf.internal.ms.System.EnumBase {
    /**
     * Do not show any printer marks.
     */
    public static final int None = 0;

    /**
     * Show trim marks.
     */
    public static final int TrimMarks = 1;

    /**
     * Show bleed marks.
     */
    public static final int BleedMarks = 2;

    /**
     * Show registration marks.
     */
    public static final int RegistrationMarks = 4;

    /**
     * Show color bars.
     */
    public static final int ColorBars = 8;

    /**
     * Show extra information like page name and time.
     */
    public static final int PageInformation = 16;

    /**
     * Show all printer marks.
     */
    public static final int All = 31;

    static {
        // All is 31 = 1 | 2 | 4 | 8 | 16, so it must be updated whenever a new kind bit is added.
        // None is 0 and so has no bit.
        com.aspose.python.pdf.internal.ms.System.EnumBase
                .register(new com.aspose.python.pdf.internal.ms.System.EnumBase.FlagsNameMapper(PrinterMarksKind.class,
                        Integer.class) {
                    {
                        addValue("None", 0L);
                        addValue("TrimMarks", 1L);
                        addValue("BleedMarks", 2L);
                        addValue("RegistrationMarks", 4L);
                        addValue("ColorBars", 8L);
                        addValue("PageInformation", 16L);
                        addValue("All", 31L);
                    }
                });
    }

    /**
     * Private so only the constants are used.
     */
    private PrinterMarksKind() {
    }
}
