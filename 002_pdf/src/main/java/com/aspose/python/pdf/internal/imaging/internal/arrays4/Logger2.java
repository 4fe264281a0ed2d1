package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import java.util.logging.Logger;

/**
 * The imaging code's log: warnings (a buffer that fell back to a stream) and errors (a font file
 * that did not load), written through java.util.logging.
 */
public final class Logger2 {
    private static final Logger logger = Logger.getLogger(Logger2.class.getName());

    private Logger2() {
    }

    public static void warn(String message) {
        logger.warning(message);
    }

    public static void error(String message) {
        logger.severe(message);
    }
}
