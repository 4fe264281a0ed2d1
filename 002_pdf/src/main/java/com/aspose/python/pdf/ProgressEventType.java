/*
 * Defines four progress event kinds as int constants, 0 to 3, instead of a Java enum.
 */
package com.aspose.python.pdf;

/**
 * Type of the progress event.
 */
public final class ProgressEventType extends com.aspose.python.pdf.internal.ms.System.EnumBase {
    public static final int TotalProgress = 0;

    public static final int SourcePageAnalysed = 1;

    public static final int ResultPageCreated = 2;

    public static final int ResultPageSaved = 3;

    static {
        // Registers each code together with its name with EnumBase when the class is loaded, for
        // example 2 with ResultPageCreated.
        com.aspose.python.pdf.internal.ms.System.EnumBase
                .register(new com.aspose.python.pdf.internal.ms.System.EnumBase.ValueNameMapper(
                        ProgressEventType.class, Integer.class) {
                    {
                        addValue("TotalProgress", 0L);
                        addValue("SourcePageAnalysed", 1L);
                        addValue("ResultPageCreated", 2L);
                        addValue("ResultPageSaved", 3L);
                    }
                });
    }

    private ProgressEventType() {
    }
}
