package com.aspose.python.pdf.internal.pipeline;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The trace of a pipe's workers: what each one did, at the FINE level.
 */
public final class PipeLog {
    private static final Logger LOGGER = Logger.getLogger(PipeLog.class.getName());

    private PipeLog() {
    }

    public static void trace(String message, Object worker) {
        if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.fine(worker.getClass().getSimpleName() + ": " + message);
        }
    }
}
