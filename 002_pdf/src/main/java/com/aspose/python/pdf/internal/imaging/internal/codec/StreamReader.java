package com.aspose.python.pdf.internal.imaging.internal.codec;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.UnsupportedFormatException;

/**
 * Stand-in for the adaptive binary arithmetic decoder (the DjVu ZP-coder) that ByteStreamDecoder
 * reads its BZZ blocks through. This build has no DjVu engine (textstream.TextStreamImage
 * recognises no DjVu file) and not the coder's probability table, so opening a stream throws
 * UnsupportedFormatException and no bit is ever decoded.
 */
public final class StreamReader {
    private static final String MESSAGE = "BZZ-compressed DjVu data is not supported in this build";

    /** Starts decoding the stream: always refused here. */
    public StreamReader open(ByteStream stream) {
        throw new UnsupportedFormatException(MESSAGE);
    }

    /** Decodes one bit in the adaptive context: never reached, as open refuses every stream. */
    public int decodeBit(ByteHolder context) {
        throw new UnsupportedFormatException(MESSAGE);
    }

    /** Decodes one bit at even odds: never reached, as open refuses every stream. */
    public int decodeRawBit() {
        throw new UnsupportedFormatException(MESSAGE);
    }
}
