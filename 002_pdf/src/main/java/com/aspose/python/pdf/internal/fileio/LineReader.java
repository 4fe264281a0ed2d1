/*
 * Pulls bytes from the stream into a 4096-byte buffer and decodes them into a 4096-char buffer;
 * fill refills both whenever the chars run out. peek, read, readLine and readToEnd all consume
 * from that char buffer. The decoder is made on the first fill, once three bytes are in or the
 * stream has ended, so startDecoding can look for a byte order mark; a mark it finds overrides the
 * encoding given to the constructor. Malformed or unmappable input becomes replacement characters
 * rather than throwing.
 */
package com.aspose.python.pdf.internal.fileio;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.TextReader;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Reads text from a byte stream, decoding it as it goes: with the given encoding, or else as
 * UTF-8 unless a byte order mark names UTF-16. Disposing the reader disposes the stream.
 */
public class LineReader extends TextReader {
    private final ByteStream stream;
    private Charset charset;
    private CharsetDecoder decoder;
    private final ByteBuffer bytes = ByteBuffer.allocate(4096);
    private final CharBuffer chars = CharBuffer.allocate(4096);
    private boolean streamEnded;

    public LineReader(ByteStream stream) {
        this.stream = stream;
        // Flipping the empty buffer sets its limit to 0, so the first call finds nothing remaining
        // and goes to fill.
        chars.flip();
    }

    public LineReader(ByteStream stream, CodePageEncoding encoding) {
        this(stream);
        if (encoding != null) {
            // An encoding whose web name the platform does not support leaves charset null, and
            // decoding then falls back to UTF-8.
            charset = Charset.isSupported(encoding.getWebName()) ? Charset.forName(encoding.getWebName()) : null;
        }
    }

    public ByteStream getBaseStream() {
        return stream;
    }

    public boolean isEndOfStream() {
        return !fill();
    }

    @Override
    public int peek() {
        // The absolute get reads the next char without moving the position.
        return fill() ? chars.get(chars.position()) : -1;
    }

    @Override
    public int read() {
        return fill() ? chars.get() : -1;
    }

    @Override
    public String readLine() {
        // Null only at the end of the stream; an empty line returns an empty string.
        if (!fill()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        while (fill()) {
            char c = chars.get();
            if (c == '\n') {
                break;
            }
            // A lone \r, a \n or a \r\n each end a line; the \n after \r is consumed so it does
            // not produce an empty next line, and calling fill first joins a pair split across two
            // decodes.
            if (c == '\r') {
                if (fill() && chars.get(chars.position()) == '\n') {
                    chars.get();
                }
                break;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    @Override
    public String readToEnd() {
        StringBuilder sb = new StringBuilder();
        while (fill()) {
            sb.append(chars);
            // Marks the appended chars as consumed so the next fill decodes more.
            chars.position(chars.limit());
        }
        return sb.toString();
    }

    @Override
    public void dispose() {
        stream.dispose();
    }

    /**
     * Makes at least one decoded character available; false at the end of the stream.
     */
    private boolean fill() {
        while (!chars.hasRemaining()) {
            if (streamEnded && bytes.position() == 0) {
                return false;
            }
            if (!streamEnded) {
                int n = stream.read(bytes.array(), bytes.position(), bytes.remaining());
                if (n <= 0) {
                    streamEnded = true;
                } else {
                    bytes.position(bytes.position() + n);
                }
            }
            if (decoder == null) {
                // Waiting for three bytes lets a mark that arrives over several short reads be
                // seen whole; if the stream ends first, detection runs on what there is.
                if (!streamEnded && bytes.position() < 3) {
                    continue;
                }
                startDecoding();
            }
            bytes.flip();
            chars.clear();
            // endOfInput is true only after the stream has ended, so a multi-byte sequence cut at
            // the buffer edge stays in bytes for the next round instead of being replaced.
            decoder.decode(bytes, chars, streamEnded);
            if (streamEnded) {
                decoder.flush(chars);
                // Bytes still undecoded at the end are dropped, so the next round sees an empty
                // buffer and returns false.
                if (bytes.hasRemaining()) {
                    bytes.position(bytes.limit());
                }
            }
            // Compacting moves leftover bytes to the front, so the next read appends after them.
            bytes.compact();
            chars.flip();
            if (streamEnded && !chars.hasRemaining()) {
                return false;
            }
        }
        return true;
    }

    private void startDecoding() {
        byte[] head = bytes.array();
        int count = bytes.position();
        int skip = 0;
        if (count >= 3 && (head[0] & 0xff) == 0xef && (head[1] & 0xff) == 0xbb && (head[2] & 0xff) == 0xbf) {
            charset = StandardCharsets.UTF_8;
            skip = 3;
        } else if (count >= 2 && (head[0] & 0xff) == 0xfe && (head[1] & 0xff) == 0xff) {
            charset = StandardCharsets.UTF_16BE;
            skip = 2;
        } else if (count >= 2 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xfe) {
            charset = StandardCharsets.UTF_16LE;
            skip = 2;
        }
        if (skip > 0) {
            bytes.flip();
            bytes.position(skip);
            // Drops the mark and moves the following bytes to index 0: EF BB BF 41 leaves 41 at
            // index 0 with the position at 1.
            bytes.compact();
        }
        decoder = (charset != null ? charset : StandardCharsets.UTF_8).newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
    }
}
