/*
 * Wraps another TextWriter and forwards every write, writeLine, flush and property call to it
 * while holding the wrapper's own monitor, so callers sharing this wrapper never run inner calls
 * at the same time. The lock is on the wrapper, not on the inner writer, so code that writes to
 * the inner writer directly is not serialized with calls made here. Each forwarded call is atomic
 * on its own, but a sequence such as write followed by writeLine can be interleaved with other
 * threads; callers that need a sequence kept together can synchronize on the wrapper themselves,
 * because the same monitor is used.
 */
package com.aspose.python.pdf.internal.imaging.internal.binaryio;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.FormatProvider;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.math.BigDecimal;

@MarkerAnnotation
final class SynchronizedTextWriter extends TextWriter {

    /**
     * The writer that receives all output; it is never replaced, so one lock guards one target for
     * the wrapper's whole lifetime.
     */
    private final TextWriter inner;
    /**
     * When true, closing the wrapper leaves the inner writer open for its owner to close.
     */
    private final boolean leaveOpen;

    /**
     * By default the inner writer is closed together with the wrapper.
     */
    public SynchronizedTextWriter(TextWriter t) {
        this(t, false);
    }

    public SynchronizedTextWriter(TextWriter t, boolean leaveOpen) {
        this.inner = t;
        this.leaveOpen = leaveOpen;
    }

    public void close() {
        // Because this returns before taking the lock, a leave-open close does nothing at all, not
        // even a flush.
        if (this.leaveOpen) return;
        synchronized (this) {
            this.inner.close();
        }
    }

    public void flush() {
        synchronized (this) {
            this.inner.flush();
        }
    }

    public void write(boolean value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    public void write(char value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    public void write(char[] buffer) {
        synchronized (this) {
            this.inner.write(buffer);
        }
    }

    public void write(BigDecimal value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    public void write(int value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    public void write(long value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    public void write(Object value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    public void write(float value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    public void write(String value) {
        synchronized (this) {
            this.inner.write(value);
        }
    }

    public void write(String format, Object arg0) {
        synchronized (this) {
            this.inner.write(format, arg0);
        }
    }

    /**
     * The whole format call runs under the lock, so the formatted text reaches the inner writer in
     * a single forwarded call.
     */
    public void write(String format, Object[] arg) {
        synchronized (this) {
            this.inner.write(format, arg);
        }
    }

    public void write(char[] buffer, int index, int count) {
        synchronized (this) {
            this.inner.write(buffer, index, count);
        }
    }

    public void write(String format, Object arg0, Object arg1) {
        synchronized (this) {
            this.inner.write(format, arg0, arg1);
        }
    }

    public void write(String format, Object arg0, Object arg1, Object arg2) {
        synchronized (this) {
            this.inner.write(format, arg0, arg1, arg2);
        }
    }

    public void writeLine() {
        synchronized (this) {
            this.inner.writeLine();
        }
    }

    public void writeLine(boolean value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    public void writeLine(char value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    public void writeLine(char[] buffer) {
        synchronized (this) {
            this.inner.writeLine(buffer);
        }
    }

    public void writeLine(BigDecimal value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    public void writeLine(double value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    public void writeLine(int value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    public void writeLine(Object value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    public void writeLine(float value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    public void writeLine(String value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    public void writeLine(long value) {
        synchronized (this) {
            this.inner.writeLine(value);
        }
    }

    public void writeLine(String format, Object arg0) {
        synchronized (this) {
            this.inner.writeLine(format, arg0);
        }
    }

    public void writeLine(String format, Object[] arg) {
        synchronized (this) {
            this.inner.writeLine(format, arg);
        }
    }

    public void writeLine(char[] buffer, int index, int count) {
        synchronized (this) {
            this.inner.writeLine(buffer, index, count);
        }
    }

    public void writeLine(String format, Object arg0, Object arg1) {
        synchronized (this) {
            this.inner.writeLine(format, arg0, arg1);
        }
    }

    public void writeLine(String format, Object arg0, Object arg1, Object arg2) {
        synchronized (this) {
            this.inner.writeLine(format, arg0, arg1, arg2);
        }
    }

    /**
     * Even the read-only properties take the lock, so they wait for any call already in progress.
     */
    public CodePageEncoding getEncoding() {
        synchronized (this) {
            return this.inner.getEncoding();
        }
    }

    public FormatProvider getFormatProvider() {
        synchronized (this) {
            return this.inner.getFormatProvider();
        }
    }

    public String getNewLine() {
        synchronized (this) {
            return this.inner.getNewLine();
        }
    }

    /**
     * Changing the newline under the lock keeps the change from taking effect in the middle of
     * another thread's writeLine on this wrapper.
     */
    public void setNewLine(String newLine) {
        synchronized (this) {
            this.inner.setNewLine(newLine);
        }
    }
}
