/*
 * Provides two autoflushing PrintStreams whose bytes pass through a line-separator filter into the
 * debug log. MarkerFilterStream keeps bytes in its buffer and passes a flush through only once a
 * full separator has been seen, so the flush calls of PrintStream do not split a line.
 * LogOutputStream sends each write it receives to DebugLog.debug.
 */
package com.aspose.python.barcode.internal.support;

import com.aspose.python.barcode.internal.arrays.EnvironmentHelper;
import com.aspose.python.barcode.internal.logging.DebugLog;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Holds print streams whose output is sent to the debug log.
 * When the debug log is enabled, both streams are closed on shutdown.
 */
public final class ConsoleStreams {
    public static final PrintStream standardOut;
    public static final PrintStream standardErr;

    static {
        standardOut = new PrintStream(new MarkerFilterStream(new LogOutputStream()), true);
        standardErr = new PrintStream(new MarkerFilterStream(new LogOutputStream()), true);

        // The shutdown hook is registered only when the debug log is enabled; any exception while
        // registering it is ignored.
        if (DebugLog.isEnabled()) try {
            Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                @Override public void run() {
                    standardOut.close();
                    standardErr.close();
                }
            }, "hook"));
        } catch(Exception ex) {
        }
    }

    private ConsoleStreams() {
    }

    /**
     * Buffers output and flushes it each time a complete line separator has
     * been written; the last character of the separator is not passed on.
     */
    private static class MarkerFilterStream extends BufferedOutputStream {
        /**
         * The separator is matched one character at a time; matchIndex is the position of the last
         * matched character, or -1 when none has matched.
         */
        private char[] marker = EnvironmentHelper.newLine.toCharArray();
        private int lastMarkerIndex = marker.length - 1;
        private int matchIndex = -1;
        private boolean flushPending = false;

        public MarkerFilterStream(OutputStream osb) {
            super(osb);
        }

        @Override
        public synchronized void write(int b) throws IOException {
            advanceMatch(b);
            // On the final separator character the byte is dropped and flushPending lets the
            // buffered line through; earlier separator characters are written like any other byte.
            if (matchIndex == lastMarkerIndex) {
                matchIndex = -1;
                flushPending = true;
                flush();
            } else {
                super.write(b);
            }
        }

        private void advanceMatch(int b) {
            matchIndex = (b == marker[matchIndex + 1]) ? matchIndex + 1 : -1;
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) throws IOException {
            while (--len >= 0) {
                // Each byte goes through write(int), so a separator is still found when it is
                // split across array writes.
                write(b[off++]);
            }
        }

        @Override
        public synchronized void flush() throws IOException {
            // Flushes requested by the PrintStream are ignored until a separator completes;
            // BufferedOutputStream still empties its buffer when the buffer fills, whatever this
            // flag says.
            if (flushPending) {
                flushPending = false;
                super.flush();
            }
        }

        @Override
        public void close() throws IOException {
            // Setting the flag makes the flush that close performs pass the buffered bytes on.
            flushPending = true;
            super.close();
        }
    }

    private static class LogOutputStream extends OutputStream {
        @Override
        public synchronized void write(int b) throws IOException {
            DebugLog.debug(String.valueOf(b));
        }

        @Override
        public void write(byte[] b) throws IOException {
            DebugLog.debug(new String(b));
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) throws IOException {
            DebugLog.debug(new String(b, off, len));
        }
    }
}
