package com.aspose.python.pdf.internal.io;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.EmptyPdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfEmptyObject;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The bytes of a content stream with a read position, as annotations.AnnotationRenderer's content
 * parser reads them: the operands before an operator as values, then the operator's token, and raw
 * bytes where an inline image's data stands.
 */
public class ByteSource {
    private final Stream stream;
    private final PdfInput in;
    private final PdfReader reader = new PdfReader(new byte[0], new com.aspose.python.pdf.internal.xref.XrefRegistry());

    /** Reads the stream from its position to its end. */
    public ByteSource(Stream stream) {
        this.stream = stream;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = stream.read(buffer, 0, buffer.length)) > 0) {
            data.write(buffer, 0, n);
        }
        this.in = new PdfInput(data.toByteArray());
    }

    public long getLength() {
        return in.getLength();
    }

    public long getPosition() {
        return in.getPosition();
    }

    /** Moves the position: origin 0 from the start, 1 from the current position, 2 from the end. */
    public void seek(long offset, int origin) {
        in.seek(origin == 1 ? in.getPosition() + offset : origin == 2 ? in.getLength() + offset : offset);
    }

    public boolean isEnd() {
        return in.isEnd();
    }

    /** Whether the bytes at the position are the given text; the position stays. */
    public boolean matchesAhead(String text) {
        return in.matches(text);
    }

    /** The next byte; 0 at the end. */
    public byte readByte() {
        int c = in.readByte();
        return c < 0 ? 0 : (byte) c;
    }

    /** Reads up to count bytes into the buffer at the offset; returns how many were read. */
    public int readBytes(byte[] buffer, int offset, int count) {
        byte[] bytes = in.readBytes(count);
        System.arraycopy(bytes, 0, buffer, offset, bytes.length);
        return bytes.length;
    }

    /** The byte at the position as a character, without moving; '\0' at the end. */
    public char peekChar() {
        int c = in.peekByte();
        return c < 0 ? '\0' : (char) c;
    }

    /** The next count bytes as characters (fewer at the end). */
    public String readString(int count) {
        return new String(in.readBytes(count), StandardCharsets.ISO_8859_1);
    }

    /**
     * The next operand: a number, reference, string, name, array, dictionary, boolean or null.
     * Null, with the position before it, when an operator (or the end) comes next.
     */
    public ContentItem readObject() {
        in.skipWhitespace();
        int c = in.peekByte();
        if (c < 0) {
            return null;
        }
        if (c == '/' || c == '(' || c == '<' || c == '[' || c == '+' || c == '-' || c == '.' || (c >= '0' && c <= '9')) {
            return reader.readObject(in, EmptyPdfCatalog.getInstance());
        }
        long start = in.getPosition();
        String word = readWord();
        if (word.equals("true") || word.equals("false")) {
            return new PdfBoolean(word.equals("true"));
        }
        if (word.equals("null")) {
            return new PdfEmptyObject();
        }
        in.seek(start);
        return null;
    }

    /**
     * The operator's token. hasSpace[0] tells whether white space (or the end of the data) follows
     * it, so that the token is one operator (the last one of a stream that ends without a line
     * break too). A delimiter that starts nothing here (such as ')') is stepped over and gives
     * the empty token (with hasSpace false: no command).
     */
    public String readOperatorToken(boolean[] hasSpace) {
        in.skipWhitespace();
        String word = readWord();
        if (word.isEmpty() && !in.isEnd()) {
            in.readByte();
        }
        int next = in.peekByte();
        hasSpace[0] = !word.isEmpty() && (next < 0 || PdfInput.isWhitespace(next));
        return word;
    }

    public void dispose() {
        stream.dispose();
    }

    private String readWord() {
        StringBuilder word = new StringBuilder();
        int c;
        while ((c = in.peekByte()) >= 0 && !PdfInput.isWhitespace(c) && !PdfInput.isDelimiter(c)) {
            word.append((char) in.readByte());
        }
        return word.toString();
    }
}
