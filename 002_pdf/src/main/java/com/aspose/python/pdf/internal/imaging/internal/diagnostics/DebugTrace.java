package com.aspose.python.pdf.internal.imaging.internal.diagnostics;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Trace output of the readers, written when its condition holds.
 */
public final class DebugTrace {
    private static final Logger LOGGER = Logger.getLogger("com.aspose.python.pdf.imaging");

    private DebugTrace() {
    }

    public static void writeLineIf(boolean condition, String message) {
        if (condition) {
            LOGGER.log(Level.FINE, message);
        }
    }
}
