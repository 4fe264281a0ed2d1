/*
 * Picks and prepares a JPEG 2000 decoder for a stream. The constructor first checks the first 12
 * bytes with detectFormat, which records whether the data is a JP2 file (1) or a raw codestream
 * (0). createDecoder then builds a Jp2FileDecoder or a J2kDecoder from that value, and initialize
 * gives the decoder's state a blank ImageHeader. The constructor that takes a header replaces that
 * blank header afterwards. getImageHeader reads through the decoder state, so it reflects
 * whichever decoder is currently set.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding;

import com.aspose.python.pdf.internal.imaging.internal.codec.DecoderBase;
import com.aspose.python.pdf.internal.imaging.internal.codec.DecoderState;
import com.aspose.python.pdf.internal.imaging.internal.codec.ImageHeader;
import com.aspose.python.pdf.internal.imaging.internal.codec.ImageInfo;
import com.aspose.python.pdf.internal.imaging.internal.codec.J2kDecoder;
import com.aspose.python.pdf.internal.imaging.internal.codec.Jp2FileDecoder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteArrayCopier;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.errors.ImagingException;
import com.aspose.python.pdf.internal.jpeg2000.Jpeg2000Options;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class Jp2Decoder {
    /**
     * Format code written by detectFormat: 1 selects Jp2FileDecoder and 0 selects J2kDecoder; any
     * other value makes createDecoder throw.
     */
    private int decoderType;
    private DecoderBase decoder;

    public Jp2Decoder(ByteStream stream, MemoryScope memoryScope, ImageLoadOptions options) {
        // The one-element array lets detectFormat hand back the code alongside its boolean.
        // Passing true makes an unrecognized header throw instead of returning false, so the code
        // is always 0 or 1 after this call.
        int[] decoderTypeHolder = new int[]{decoderType};
        detectFormat(stream, true, decoderTypeHolder);
        decoderType = decoderTypeHolder[0];
        decoder = createDecoder(TypeChecks.as(options, Jpeg2000Options.class));
        decoder.setMemoryScope(memoryScope);
        initialize();
    }

    public Jp2Decoder(ByteStream stream, MemoryScope memoryScope, ImageHeader header, Jpeg2000Options options) {
        this(stream, memoryScope, options);
        // This runs after the delegated constructor's initialize, so this header replaces the
        // blank one installed there.
        decoder.getState().getImageInfo().setHeader(header);
    }

    public DecoderBase getDecoder() {
        return decoder;
    }

    public void setDecoder(DecoderBase value) {
        decoder = value;
    }

    public ImageHeader getImageHeader() {
        return decoder.getState().getImageInfo().getHeader();
    }

    /**
     * Rewinds to offset 0, reads 12 bytes and rewinds again, leaving the stream at its start. A
     * full 12-byte match with jp2Header, or a 4-byte prefix match with jp2Signature or intBytes,
     * yields 1; a prefix match with j2kSignature yields 0. Otherwise flag decides: true throws,
     * and false returns false with dformat[0] left at 0. If the stream holds fewer than 12 bytes,
     * the unread tail of buf stays zero.
     */
    public static boolean detectFormat(ByteStream stream, boolean flag, int[] dformat) {
        boolean result = true;
        final byte[] jp2Header = new byte[]{ (byte) 0, (byte) 0, (byte) 0, (byte) 12, (byte) 106, (byte) 80, (byte) 32, (byte) 32, (byte) 13, (byte) 10, (byte) 135, (byte) 10 };
        final byte[] jp2Signature = new byte[]{ (byte) 13, (byte) 10, (byte) 135, (byte) 10 };
        final byte[] j2kSignature = new byte[]{ (byte) 255, (byte) 79, (byte) 255, (byte) 81 };
        final byte[] intBytes = new byte[]{ (byte) 0, (byte) 0, (byte) 0, (byte) 12 };

        dformat[0] = 0;
        stream.seek(0L, 0);
        byte[] buf = new byte[12];
        stream.read(buf, 0, 12);
        stream.seek(0L, 0);

        byte[] test = new byte[4];
        System.arraycopy(buf, 0, test, 0, 4);
        if (ByteArrayCopier.areEqual(buf, jp2Header) || ByteArrayCopier.areEqual(test, jp2Signature) || ByteArrayCopier.areEqual(test, intBytes)) {
            dformat[0] = 1;
        } else if (ByteArrayCopier.areEqual(test, j2kSignature)) {
            dformat[0] = 0;
        } else {
            if (flag) {
                throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception("File header is invalid or is not supported. " + "Supported jp2 and j2k headers.");
            }

            result = false;
        }

        return result;
    }

    private DecoderBase createDecoder(Jpeg2000Options options) {
        // TypeChecks.as narrows the load options to Jpeg2000Options; when that yields null, the
        // buffer size falls back to 130.
        int bufferSize = (options == null) ? 130 : options.getBufferSize();
        switch (decoderType) {
            case 0: {
                return new J2kDecoder(bufferSize);
            }
            case 1: {
                return new Jp2FileDecoder(bufferSize);
            }
            default: {
                throw new ImagingException("No appropriated decoder for decoding found.");
            }
        }
    }

    private void initialize() {
        final DecoderState state = decoder.getState();
        // Keeps any existing ImageInfo but always installs a new header, with width and height set
        // to 0 until the decoder reads real values.
        if (state.getImageInfo() == null) {
            state.setImageInfo(new ImageInfo());
        }
        state.getImageInfo().setHeader(new ImageHeader());
        final ImageHeader header = state.getImageInfo().getHeader();
        header.setWidth(0);
        header.setHeight(0);
    }

}
