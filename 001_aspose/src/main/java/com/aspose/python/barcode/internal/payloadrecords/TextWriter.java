/*
 * Routes every kind of output to the single abstract write(char): arrays go char by char, strings
 * go through write(char[]), numbers use Java's toString forms and booleans become "True" or
 * "False". Each writeLine writes its value and then calls writeLine(), which writes newLine
 * through write(String). A subclass that overrides write(String), as StreamWriter does, therefore
 * receives strings whole. synchronize wraps a writer so that its calls lock on it.
 */
package com.aspose.python.barcode.internal.payloadrecords;

import com.aspose.python.barcode.internal.arrays.Decimal;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * A writer of characters (the .NET TextWriter): every overload ends in write(char); composite
 * formats ("{0}") go through StringHelper.format.
 */
public abstract class TextWriter {
    /**
     * Line ending that writeLine() writes; by default it is the platform separator, for example
     * "\r\n" on Windows.
     */
    private String newLine = System.lineSeparator();

    public abstract void write(char value);

    public String getNewLine() {
        return newLine;
    }

    public void setNewLine(String value) {
        // A null value resets the ending to the platform separator instead of storing null.
        newLine = value == null ? System.lineSeparator() : value;
    }

    /**
     * There is no range check of its own: a count of 0 or less writes nothing, and if index +
     * count runs past the array end, ArrayIndexOutOfBoundsException is thrown after the earlier
     * chars have been written.
     */
    public void write(char[] buffer, int index, int count) {
        for (int i = 0; i < count; i++) {
            write(buffer[index + i]);
        }
    }

    public void write(char[] buffer) {
        if (buffer != null) {
            write(buffer, 0, buffer.length);
        }
    }

    public void write(String value) {
        if (value != null) {
            write(value.toCharArray());
        }
    }

    public void write(boolean value) {
        write(value ? "True" : "False");
    }

    public void write(int value) {
        write(Integer.toString(value));
    }

    public void write(long value) {
        write(Long.toString(value));
    }

    public void write(float value) {
        write(Float.toString(value));
    }

    /**
     * Double.toString gives Java's form, for example "1.0" for one and "1.0E10" for ten billion.
     */
    public void write(double value) {
        write(Double.toString(value));
    }

    public void write(Decimal value) {
        // String.valueOf writes a null Decimal as "null", whereas write(Object) writes nothing for
        // null.
        write(String.valueOf(value));
    }

    public void write(Object value) {
        if (value != null) {
            write(value.toString());
        }
    }

    public void write(String format, Object... args) {
        write(StringHelper.format(format, args));
    }

    public void writeLine() {
        write(newLine);
    }

    public void writeLine(char value) {
        write(value);
        writeLine();
    }

    public void writeLine(char[] buffer) {
        write(buffer);
        writeLine();
    }

    public void writeLine(char[] buffer, int index, int count) {
        write(buffer, index, count);
        writeLine();
    }

    public void writeLine(boolean value) {
        write(value);
        writeLine();
    }

    public void writeLine(int value) {
        write(value);
        writeLine();
    }

    public void writeLine(long value) {
        write(value);
        writeLine();
    }

    public void writeLine(float value) {
        write(value);
        writeLine();
    }

    public void writeLine(double value) {
        write(value);
        writeLine();
    }

    public void writeLine(Decimal value) {
        write(value);
        writeLine();
    }

    public void writeLine(Object value) {
        write(value);
        writeLine();
    }

    public void writeLine(String value) {
        write(value);
        writeLine();
    }

    public void writeLine(String format, Object... args) {
        write(format, args);
        writeLine();
    }

    public void flush() {
    }

    public void close() {
        flush();
    }

    /**
     * A writer whose writes and flushes lock on the wrapped writer, for use from several threads.
     */
    public static TextWriter synchronize(final TextWriter writer) {
        // Only these six members are forwarded under the lock. The other overloads come from this
        // base class and split into several locked calls, so writeLine(int) locks once for the
        // digits and once more for the line ending.
        return new TextWriter() {
            @Override
            public void write(char value) {
                synchronized (writer) {
                    writer.write(value);
                }
            }

            @Override
            public void write(String value) {
                synchronized (writer) {
                    writer.write(value);
                }
            }

            @Override
            public void writeLine(String value) {
                // Forwarded as one call, so the text and its line ending are written under a
                // single lock.
                synchronized (writer) {
                    writer.writeLine(value);
                }
            }

            @Override
            public String getNewLine() {
                return writer.getNewLine();
            }

            @Override
            public void flush() {
                synchronized (writer) {
                    writer.flush();
                }
            }

            @Override
            public void close() {
                synchronized (writer) {
                    writer.close();
                }
            }
        };
    }
}
