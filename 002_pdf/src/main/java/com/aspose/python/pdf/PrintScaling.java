package com.aspose.python.pdf;

/**
 * Specifies the print scaling option that is honored by a PDF reader when
 * printing the document.
 */
public final class PrintScaling extends com.aspose.python.pdf.internal.ms.System.EnumBase {
    /**
     * Default "Page Scaling" mode of reader.
     */
    public static final int AppDefault = 0;

    /**
     * No printing rescaling of document.
     */
    public static final int None = 1;

    static {
        // Plain value mapping of two exclusive options; the names must match the constants for
        // getName to work.
        com.aspose.python.pdf.internal.ms.System.EnumBase
                .register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(PrintScaling.class,
                        Integer.class) {
                    {
                        addValue("AppDefault", 0L);
                        addValue("None", 1L);
                    }
                });
    }

    private PrintScaling() {
    }

    /**
     * Returns the name of the specified enumeration constant in string form.
     *
     * @param value The value of the specified enumeration constant.
     * @return String
     */
    public static String getName(long value) {
        // Looks the name up by value, so getName(1) gives "None".
        return com.aspose.python.pdf.internal.ms.System.EnumBase.getName(PrintScaling.class, value);
    }
}
