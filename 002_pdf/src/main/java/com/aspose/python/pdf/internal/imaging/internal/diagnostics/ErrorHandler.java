package com.aspose.python.pdf.internal.imaging.internal.diagnostics;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reports an exception a reader caught and went on from.
 */
public final class ErrorHandler {
    private static final Logger LOGGER = Logger.getLogger("com.aspose.python.pdf.imaging");

    private ErrorHandler() {
    }

    public static void handle(Throwable exception) {
        LOGGER.log(Level.WARNING, exception.toString(), exception);
    }
}
