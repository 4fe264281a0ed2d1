package com.aspose.python.pdf.internal.imaging.internal.compression;

import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.geometry.TileGeometry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult2;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Decodes one Deflate-compressed TIFF strip (compression 8 and 32946: a zlib stream), read chunk
 * by chunk from the strip the geometry selected. With data recovery, a strip whose data ends early
 * or is corrupt gives the bytes inflated so far as a success; otherwise that is a failure.
 */
public class CompressedStripDecoder {
    private final TileGeometry geometry;
    private final boolean dataRecovery;
    private final Inflater inflater = new Inflater();
    private byte[] buffer = new byte[0];
    private boolean ended;

    public CompressedStripDecoder(TileGeometry geometry, boolean dataRecovery) {
        this.geometry = geometry;
        this.dataRecovery = dataRecovery;
    }

    /**
     * Inflates up to count bytes into pixels from offset; a later call goes on where this one
     * stopped. skipRecovery turns the data recovery off for this call.
     */
    public final DecodeResult decode(PixelBuffer pixels, int offset, int count, boolean skipRecovery) {
        count = Math.max(0, Math.min(count, pixels.getLength() - offset));
        if (buffer.length < count) {
            buffer = new byte[count];
        }

        int written = 0;
        String error = null;
        try {
            while (written < count && !ended) {
                if (inflater.needsInput()) {
                    DecodeResult2 chunk = geometry.getChunkSource().readNext();
                    if (chunk.status == 1) {
                        ended = true;
                        if (!inflater.finished()) {
                            error = "The compressed strip ends before its data.";
                        }
                        break;
                    }
                    if (chunk.status == 2) {
                        error = chunk.message;
                        break;
                    }
                    inflater.setInput(chunk.data, 0, chunk.length);
                }
                int n = inflater.inflate(buffer, written, count - written);
                written += n;
                if (inflater.finished()) {
                    ended = true;
                } else if (n == 0 && inflater.needsDictionary()) {
                    error = "The compressed strip needs a preset dictionary.";
                    break;
                }
            }
        } catch (DataFormatException e) {
            error = e.getMessage();
        }

        for (int i = 0; i < written; i++) {
            pixels.setByte(offset + i, buffer[i]);
        }

        if (error != null) {
            ended = true;
        }
        if (ended) {
            inflater.end();
        }

        DecodeResult result = new DecodeResult();
        result.setSuccess(error == null || (dataRecovery && !skipRecovery));
        result.setCount(written);
        result.setError(error);
        return result;
    }
}
