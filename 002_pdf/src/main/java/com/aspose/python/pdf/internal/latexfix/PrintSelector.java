/*
 * Enumerates six print destinations as the integers 16 to 21 and registers each by name with
 * EnumBase when the class loads.
 */
package com.aspose.python.pdf.internal.latexfix;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Controls where print output is directed.
 */
final class PrintSelector extends EnumBase {
    /**
     * The six values run consecutively from 16 to 21, and each name is paired one to one with its
     * constant in the registration below.
     */
    static final int NO_PRINT   = 16;
    static final int TERM_ONLY  = 17;
    static final int LOG_ONLY   = 18;
    static final int TERM_AND_LOG = 19;
    static final int PSEUDO     = 20;
    static final int NEW_STRING = 21;

    private PrintSelector() {
    }

    static {
        EnumBase.register(new ValueNameMapper(PrintSelector.class, Integer.class) {
            {
                addValue("NoPrint", NO_PRINT);
                addValue("TermOnly", TERM_ONLY);
                addValue("LogOnly", LOG_ONLY);
                addValue("TermAndLog", TERM_AND_LOG);
                addValue("Pseudo", PSEUDO);
                addValue("NewString", NEW_STRING);
            }
        });
    }
}
