/*
 * Static console facade. The fields out, error and input hold a text writer, a text writer and a
 * text reader built over System.out, System.err and System.in, and every write, writeLine, flush,
 * read and readLine forwards to whichever one is current. applyEncodings rebuilds all three from
 * the current encodings, once in the static initializer and again whenever either encoding setter
 * runs. Between rebuilds, setOut, setError and setIn swap in a caller's object. ConsoleInput and
 * ConsoleOutput adapt the Java streams to ByteStream: the first supports only reading and the
 * second only writing.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.buffer.ParameterMarker;
import com.aspose.python.barcode.internal.buffer.ParameterMarker2;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.payloadrecords.StreamReader;
import com.aspose.python.barcode.internal.payloadrecords.StreamWriter;
import com.aspose.python.barcode.internal.payloadrecords.TextReader;
import com.aspose.python.barcode.internal.payloadrecords.TextWriter;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class Console {
    /**
     * Package-visible and reassigned by both setOut and applyEncodings; each write overload reads
     * it at call time, so a replacement redirects all later output.
     */
    static TextWriter out;

    private static TextWriter error;

    private static TextReader input;

    /**
     * Declared before the static block, so both encodings already hold Encoding.getDefault() when
     * applyEncodings first runs.
     */
    static Encoding inputEncoding = Encoding.getDefault();

    static Encoding outputEncoding = Encoding.getDefault();

    static {
        // Builds the initial streams, so out, error and input are non-null before any other method
        // is called.
        applyEncodings(inputEncoding, outputEncoding);
    }

    public static TextWriter getError() {
        return error;
    }

    public static TextWriter getOut() {
        return out;
    }

    public static TextReader getIn() {
        return input;
    }

    public static ByteStream openErrorStream() {
        // Each call makes a new adapter over the same process stream.
        return new ConsoleOutput(System.err);
    }

    public static ByteStream openInputStream() {
        return new ConsoleInput(System.in);
    }

    public static ByteStream openOutputStream() {
        return new ConsoleOutput(System.out);
    }

    public static void setError(final TextWriter newError) {
        if (newError == null) {
            throw new ArgumentNullException("newError");
        }
        Console.error = newError;
    }

    public static void setIn(final TextReader newIn) {
        if (newIn == null) {
            throw new ArgumentNullException("newIn");
        }
        input = newIn;
    }

    public static void setOut(final TextWriter newOut) {
        // Null is refused because every write and writeLine overload dereferences out.
        if (newOut == null) {
            throw new ArgumentNullException("newOut");
        }
        out = newOut;
    }

    public static void write(final boolean value) {
        out.write(value);
    }

    public static void write(final char value) {
        out.write(value);
    }

    public static void write(final char[] buffer) {
        out.write(buffer);
    }

    public static void write(final Decimal value) {
        out.write(value);
    }

    public static void write(final double value) {
        out.write(value);
    }

    public static void write(final int value) {
        out.write(value);
    }

    public static void write(final long value) {
        out.write(value);
    }

    public static void write(final Object value) {
        out.write(value);
    }

    public static void write(final float value) {
        out.write(value);
    }

    public static void write(final String value) {
        out.write(value);
    }

    public static void write(final String format, final Object arg0) {
        out.write(format, arg0);
    }

    public static void write(final String format, final Object... arg) {
        // A null varargs array, as from write(format, (Object[]) null), sends format through the
        // plain-string overload instead of formatting it.
        if (arg == null) {
            out.write(format);
        } else {
            out.write(format, arg);
        }
    }

    public static void write(final char[] buffer, final int index, final int count) {
        out.write(buffer, index, count);
    }

    public static void write(final String format, final Object arg0, final Object arg1) {
        out.write(format, arg0, arg1);
    }

    public static void write(final String format, final Object arg0, final Object arg1, final Object arg2) {
        out.write(format, arg0, arg1, arg2);
    }

    public static void flush() {
        out.flush();
    }

    public static void writeLine(final boolean value) {
        out.writeLine(value);
    }

    public static void writeLine(final char value) {
        out.writeLine(value);
    }

    public static void writeLine(final char[] buffer) {
        out.writeLine(buffer);
    }

    public static void writeLine(final Decimal value) {
        out.writeLine(value);
    }

    public static void writeLine(final double value) {
        out.writeLine(value);
    }

    public static void writeLine(final int value) {
        out.writeLine(value);
    }

    public static void writeLine(final long value) {
        out.writeLine(value);
    }

    public static void writeLine(final Object value) {
        out.writeLine(value);
    }

    public static void writeLine(final float value) {
        out.writeLine(value);
    }

    public static void writeLine(final String value) {
        out.writeLine(value);
    }

    public static void writeLine(final String format, final Object arg0) {
        out.writeLine(format, arg0);
    }

    public static void writeLine(final String format, final Object... arg) {
        // Follows the same null-array rule as write.
        if (arg == null) {
            out.writeLine(format);
        } else {
            out.writeLine(format, arg);
        }
    }

    public static void writeLine(final char[] buffer, final int index, final int count) {
        out.writeLine(buffer, index, count);
    }

    public static void writeLine(final String format, final Object arg0, final Object arg1) {
        out.writeLine(format, arg0, arg1);
    }

    public static void writeLine(final String format, final Object arg0, final Object arg1, final Object arg2) {
        out.writeLine(format, arg0, arg1, arg2);
    }

    public static int read() {
        // Reads from input, which is rebuilt over System.in whenever either encoding changes.
        return input.read();
    }

    public static String readLine() {
        return input.readLine();
    }

    public static Encoding getInputEncoding() {
        return inputEncoding;
    }

    public static Encoding getOutputEncoding() {
        return outputEncoding;
    }

    public static void setInputEncoding(final Encoding value) {
        // Changing either encoding rebuilds out, error and input together, so any writer or reader
        // installed through setOut, setError or setIn is replaced.
        inputEncoding = value;
        applyEncodings(inputEncoding, outputEncoding);
    }

    public static void setOutputEncoding(final Encoding value) {
        outputEncoding = value;
        applyEncodings(inputEncoding, outputEncoding);
    }

    public static void beep2() {
        // Passes 1000 and 500, which both satisfy beep3's checks.
        beep3(1000, 500);
    }

    public static void beep3(final int frequency, final int duration) {
        // frequency must lie between 37 and 32767 (0x25 to 0x7FFF) and duration must be positive;
        // the sound that follows is the toolkit's default beep.
        if (frequency < 0x25 || frequency > 0x7fff) {
            throw new ArgumentOutOfRangeException("frequency");
        }
        if (duration <= 0) {
            throw new ArgumentOutOfRangeException("duration");
        }
        java.awt.Toolkit.getDefaultToolkit().beep();
    }

    public static void noop() {
    }

    static void applyEncodings(final Encoding inputEncoding, final Encoding outputEncoding) {
        // Each call creates new writers over fresh ConsoleOutput wrappers of System.out and
        // System.err, sets autoflush on each, and stores the results of TextWriter.synchronize.
        StreamWriter wrapper = new StreamWriter(openOutputStream(), outputEncoding);
        wrapper.setAutoFlush(true);
        out = TextWriter.synchronize(wrapper);
        wrapper = new StreamWriter(openErrorStream(), outputEncoding);
        wrapper.setAutoFlush(true);
        error = TextWriter.synchronize(wrapper);
        // The reader uses inputEncoding, while both writers use outputEncoding.
        input = new StreamReader(openInputStream(), inputEncoding);
        MemoryUtils.release(out);
        MemoryUtils.release(error);
        MemoryUtils.release(input);
    }

    /**
     * Read-only ByteStream over an InputStream: reading forwards to it, while seeking, setting the
     * position or length, flushing and writing all throw NotSupportedException.
     */
    private static class ConsoleInput extends ByteStream {
        private InputStream input;

        private ConsoleInput(final InputStream input) {
            this.input = input;
        }

        @Override public boolean canRead() {
            return true;
        }

        @Override public boolean canSeek() {
            return false;
        }

        @Override public boolean canWrite() {
            return false;
        }

        /**
         * The stream is not seekable, so length and position stay at 0 instead of being tracked.
         */
        @Override public long getLength() {
            return 0;
        }

        @Override public long getPosition() {
            return 0;
        }

        @Override public void setPosition(final long arg) {
            throw new NotSupportedException();
        }

        @Override public void flush() {
            throw new NotSupportedException();
        }

        @Override public int read(@ParameterMarker @ParameterMarker2 final byte[] buffer, final int offset, final int count) {
            try {
                // Returns the underlying byte count, including -1 at end of stream; an IOException
                // is rethrown unchecked as a RuntimeException.
                return input.read(buffer, offset, count);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        @Override public long seek(final long offset, final int origin) {
            throw new NotSupportedException();
        }

        @Override public void setLength(final long arg) {
            throw new NotSupportedException();
        }

        @Override public void write(final byte[] array, final int offset, final int count) {
            throw new NotSupportedException();
        }
    }

    /**
     * Write-only ByteStream over a PrintStream: writes and flush go to it, while reading, seeking
     * and setting the position or length throw NotSupportedException.
     */
    private static class ConsoleOutput extends ByteStream {
        private PrintStream output;

        private ConsoleOutput(final PrintStream output) {
            this.output = output;
        }

        @Override public boolean canRead() {
            return false;
        }

        @Override public boolean canSeek() {
            return false;
        }

        @Override public boolean canWrite() {
            return true;
        }

        @Override public long getLength() {
            return 0;
        }

        @Override public long getPosition() {
            return 1;
        }

        @Override public void setPosition(final long arg) {
            throw new NotSupportedException();
        }

        @Override public void flush() {
            output.flush();
        }

        @Override public int read(@ParameterMarker @ParameterMarker2 final byte[] buffer, final int offset, final int count) {
            throw new NotSupportedException();
        }

        @Override public long seek(final long offset, final int origin) {
            throw new NotSupportedException();
        }

        @Override public void setLength(final long arg) {
            throw new NotSupportedException();
        }

        @Override public void write(final byte[] array, final int offset, final int count) {
            // PrintStream.write does not throw IOException, because it records failures
            // internally, so no try block is needed here.
            output.write(array, offset, count);
        }
    }

}
