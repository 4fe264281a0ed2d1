/*
 * Base for character scanners: reads the source one character at a time into a growable buffer,
 * while subclasses implement scan to step over one token. The character in current is the
 * lookahead, so nextToken starts a token at the last buffered character, and getText slices the
 * buffer between the recorded start and end. With skipSpaces on, spaces are dropped before
 * buffering, so token text never contains them.
 */
package com.aspose.python.pdf.internal.imaging.internal.css4;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StringReader2;
import com.aspose.python.pdf.internal.imaging.internal.tokens.TokenNode;
import com.aspose.python.pdf.internal.imaging.internal.lexers.NumberLexer;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Arrays;

public abstract class AbstractTokenizer implements Disposable {
    private final String source;
    private StringReader2 reader;
    private char[] buffer;
    private int bufferLength;
    protected int current;
    protected int tokenLength;
    private int tokenStart;
    private int tokenEnd;
    private final boolean skipSpaces;
    protected static final int EOF = -1;

    protected AbstractTokenizer(String source, boolean skipSpaces) {
        this.buffer = new char[128];
        this.source = source;
        this.skipSpaces = skipSpaces;
        this.reader = new StringReader2(source);
        // Primes current with the first character, so the first nextToken call finds it already
        // buffered at index 0.
        this.current = readChar();
    }

    protected AbstractTokenizer(TokenNode token) {
        this(token.getText(), false);
    }

    public String getSource() {
        return source;
    }

    public static AbstractTokenizer create(TokenNode token) {
        // Always returns a NumberLexer over the token's text, with space skipping off.
        return new NumberLexer(token);
    }

    public char[] getBuffer() {
        return buffer;
    }

    public String getText() {
        return StringHelper.newString(buffer, tokenStart, tokenEnd - tokenStart);
    }

    public int nextToken() {
        tokenStart = bufferLength - 1;
        scan();
        // Subclasses override getPending to leave trailing lookahead characters out of the token;
        // e.g. with 10 characters buffered and 1 pending, the text ends before index 9.
        tokenEnd = bufferLength - getPending();
        return tokenLength;
    }

    @Override
    public void dispose() {
        if (reader != null) {
            reader.dispose();
            reader = null;
        }
    }

    protected abstract void scan();

    protected int getPending() {
        return 0;
    }

    protected int readChar() {
        current = reader.read();
        if (skipSpaces && current == ' ') {
            do current = reader.read();
            while (current == ' ');
        }
        // EOF is returned without buffering, so repeated reads at the end leave bufferLength
        // unchanged.
        if (current == EOF)
            return current;
        // grow the buffer by doubling when full
        if (bufferLength == buffer.length)
            buffer = Arrays.copyOf(buffer, buffer.length + buffer.length);

        buffer[bufferLength++] = (char) current;
        return current;
    }

    /**
     * Reads every remaining character into the buffer until EOF.
     */
    protected void consume() {
        do readChar();
        while (current != EOF);
    }
}
