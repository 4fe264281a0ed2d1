package com.aspose.python.pdf.internal.imaging.internal.process;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The imaging code's debug checks and trace messages (the .NET Debug and Trace classes). They
 * never change what the code does: a failed check and every message go to the
 * "com.aspose.python.pdf.imaging" logger at level FINE, where a caller can switch them on.
 */
public final class Preconditions {
    private static final Logger LOGGER = Logger.getLogger("com.aspose.python.pdf.imaging");

    private Preconditions() {
    }

    /**
     * Records a failed check (condition false).
     */
    public static void check(boolean condition) {
        if (!condition) {
            fail("Check failed.");
        }
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            fail(message);
        }
    }

    /**
     * Records a check that failed, or a case the code does not handle.
     */
    public static void fail(String message) {
        LOGGER.log(Level.FINE, "Check failed: {0}", message);
    }

    public static void log(String message) {
        LOGGER.log(Level.FINE, message);
    }

    /**
     * Records an exception the code caught and went on from.
     */
    public static void log(Throwable exception) {
        LOGGER.log(Level.FINE, exception.toString(), exception);
    }
}
