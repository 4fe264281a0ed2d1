package com.aspose.python.pdf.internal.imaging.internal.compression;

import com.aspose.python.barcode.internal.imaging.Payload;
import com.aspose.python.barcode.internal.imaging.Settings;
import com.aspose.python.barcode.internal.lzw.StreamDecoder;
import com.aspose.python.barcode.internal.pipeline.CanvasProvider;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.geometry.TileGeometry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult2;

/**
 * Decodes one LZW-compressed TIFF strip (compression 5), read chunk by chunk from the strip the
 * geometry selected. The LZW code stream is part 001's TIFF LZW decoder (codes most significant
 * bit first, widened one entry early); codeSize is the width of the literal codes (8 for bytes).
 */
public class PackedStripDecoder {
    private final StreamDecoder decoder;
    private byte[] buffer = new byte[0];

    public PackedStripDecoder(final TileGeometry geometry, int codeSize) {
        this.decoder = new StreamDecoder(new CanvasProvider() {
            @Override
            public Payload getCanvas() {
                // The chunk as the LZW reader takes it: count 0 for bytes read (offset = their
                // number), else the failure with its message; the end of the strip is a failure
                // too, since a complete strip ends with the end-of-information code.
                DecodeResult2 chunk = geometry.getChunkSource().readNext();
                Payload payload = new Payload();
                payload.data = chunk.data;
                payload.offset = chunk.length;
                payload.count = chunk.status;
                payload.label = chunk.message;
                return payload;
            }
        }, codeSize);
    }

    /**
     * Starts the code stream; runs once before the first decode.
     */
    public final void prepare() {
        decoder.onStart();
    }

    /**
     * Decodes up to count bytes into the start of pixels; the count is the number written, and a
     * failed result carries the decoder's message. A later call goes on where this one stopped.
     */
    public final DecodeResult decode(PixelBuffer pixels, int count) {
        count = Math.min(count, pixels.getLength());
        byte[] target = pixels.getArray() instanceof byte[] ? (byte[]) pixels.getArray() : null;
        if (target == null) {
            if (buffer.length < count) {
                buffer = new byte[count];
            }
            target = buffer;
        }

        Settings settings = decoder.decode(target, count);
        if (target == buffer) {
            for (int i = 0; i < settings.count; i++) {
                pixels.setByte(i, buffer[i]);
            }
        }

        DecodeResult result = new DecodeResult();
        result.setSuccess(settings.enabled);
        result.setCount(settings.count);
        result.setError(settings.label);
        return result;
    }
}
