package com.aspose.python.barcode.internal.payloadrecords;

/**
 * A reader of characters (the .NET TextReader): read() returns the next character or -1.
 */
public abstract class TextReader {
    public abstract int read();

    /**
     * The characters up to the next "\n", "\r" or "\r\n" (not included), or null at the end.
     */
    public String readLine() {
        StringBuilder line = new StringBuilder();
        int c = read();
        if (c < 0) {
            return null;
        }
        while (c >= 0 && c != '\n') {
            if (c == '\r') {
                if (peek() == '\n') {
                    read();
                }
                break;
            }
            line.append((char) c);
            c = read();
        }
        return line.toString();
    }

    public int peek() {
        return -1;
    }

    public void close() {
    }
}
