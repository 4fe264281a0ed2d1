package com.aspose.python.pdf.internal.imaging.internal.diagnostics;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reports what a metafile player met and could not draw (an unknown record, an empty comment,
 * an unsupported option). Drawing goes on after a report.
 */
public final class Diagnostics {
    private static final Logger LOGGER = Logger.getLogger("com.aspose.python.pdf.imaging");

    private Diagnostics() {
    }

    public static void reportMessage(String message) {
        LOGGER.log(Level.FINE, message);
    }

    public static void reportWarning(String source, String message) {
        LOGGER.log(Level.WARNING, "{0}: {1}", new Object[] { source, message });
    }
}
