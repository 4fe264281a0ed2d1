package com.aspose.python.pdf.internal.diagnostics;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Internal checks and diagnostic messages. A failed check or a failure is logged as a warning and
 * raised as an AssertionError when the JVM runs with assertions enabled (-ea), as .NET's
 * Debug.Assert is raised only in debug builds; the other messages go to the log at their level.
 */
public final class AssertHelper {
    private static final Logger LOG = Logger.getLogger(AssertHelper.class.getName());

    private AssertHelper() {
    }

    public static void assertTrue(boolean condition) {
        if (!condition) {
            fail("Assertion failed");
        }
    }

    public static void fail(String message) {
        LOG.warning(message);
        assert false : message;
    }

    public static void warn(String message) {
        LOG.warning(message);
    }

    public static void log(String message) {
        LOG.info(message);
    }

    public static void debug(String message) {
        LOG.fine(message);
    }

    public static void trace(String message) {
        LOG.log(Level.FINEST, message);
    }
}
