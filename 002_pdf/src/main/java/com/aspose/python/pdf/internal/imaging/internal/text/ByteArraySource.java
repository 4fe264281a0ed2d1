package com.aspose.python.pdf.internal.imaging.internal.text;

/**
 * The bytes of the text engine data, read one at a time from the front.
 */
public class ByteArraySource {
    private final byte[] data;
    private int position;

    public ByteArraySource(byte[] data) {
        this.data = data;
    }

    public boolean hasNext() {
        return position < data.length;
    }

    /**
     * The number of bytes not read yet.
     */
    public int length() {
        return data.length - position;
    }

    /**
     * The next byte (0..255), which stays unread.
     */
    public int peek() {
        return data[position] & 0xFF;
    }

    /**
     * Up to count of the next bytes as text (one character a byte); they stay unread.
     */
    public String peek(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = position; i < Math.min(data.length, position + count); i++) {
            text.append((char) (data[i] & 0xFF));
        }

        return text.toString();
    }

    public byte readByte() {
        return data[position++];
    }

    public char readChar() {
        return (char) (data[position++] & 0xFF);
    }
}
