package com.aspose.python.pdf.internal.io;

import java.nio.charset.StandardCharsets;

/** The bytes of a PDF file (or of a decoded stream) with a read position. */
public class PdfInput {
    private final byte[] data;
    private int position;

    public PdfInput(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public long getLength() {
        return data.length;
    }

    public long getPosition() {
        return position;
    }

    public void seek(long position) {
        this.position = (int) Math.max(0, Math.min(position, data.length));
    }

    public boolean isEnd() {
        return position >= data.length;
    }

    /** The next byte (0 to 255), or -1 at the end. */
    public int readByte() {
        return position < data.length ? data[position++] & 0xFF : -1;
    }

    public int peekByte() {
        return position < data.length ? data[position] & 0xFF : -1;
    }

    public byte[] readBytes(int count) {
        int n = Math.max(0, Math.min(count, data.length - position));
        byte[] bytes = new byte[n];
        System.arraycopy(data, position, bytes, 0, n);
        position += n;
        return bytes;
    }

    /** Whether the bytes at the position are the given ASCII text; the position stays. */
    public boolean matches(String text) {
        if (position + text.length() > data.length) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (data[position + i] != (byte) text.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isWhitespace(int c) {
        return c == ' ' || c == '\n' || c == '\r' || c == '\t' || c == '\f' || c == 0;
    }

    public static boolean isDelimiter(int c) {
        return c == '(' || c == ')' || c == '<' || c == '>' || c == '[' || c == ']' || c == '{' || c == '}'
                || c == '/' || c == '%';
    }

    /** Skips white space and comments. */
    public void skipWhitespace() {
        while (position < data.length) {
            int c = data[position] & 0xFF;
            if (isWhitespace(c)) {
                position++;
            } else if (c == '%') {
                skipLine();
            } else {
                break;
            }
        }
    }

    /** Skips to the start of the next line. */
    public void skipLine() {
        while (position < data.length && data[position] != '\n' && data[position] != '\r') {
            position++;
        }
        if (position < data.length && data[position] == '\r') {
            position++;
        }
        if (position < data.length && data[position] == '\n') {
            position++;
        }
    }

    /** The rest of the current line, without its end of line. */
    public String readLine() {
        int start = position;
        while (position < data.length && data[position] != '\n' && data[position] != '\r') {
            position++;
        }
        String line = new String(data, start, position - start, StandardCharsets.ISO_8859_1);
        if (position < data.length && data[position] == '\r') {
            position++;
        }
        if (position < data.length && data[position] == '\n') {
            position++;
        }
        return line;
    }

    /** The offset of the last occurrence of the ASCII text that starts before the offset, or -1. */
    public long lastIndexOf(String text, long before) {
        byte[] t = text.getBytes(StandardCharsets.ISO_8859_1);
        for (long i = Math.min(before, data.length) - t.length; i >= 0; i--) {
            int k = 0;
            while (k < t.length && data[(int) i + k] == t[k]) {
                k++;
            }
            if (k == t.length) {
                return i;
            }
        }
        return -1;
    }

    /** The offset of the first occurrence of the ASCII text at or after the offset, or -1. */
    public long indexOf(String text, long from) {
        byte[] t = text.getBytes(StandardCharsets.ISO_8859_1);
        for (long i = Math.max(0, from); i + t.length <= data.length; i++) {
            int k = 0;
            while (k < t.length && data[(int) i + k] == t[k]) {
                k++;
            }
            if (k == t.length) {
                return i;
            }
        }
        return -1;
    }
}
