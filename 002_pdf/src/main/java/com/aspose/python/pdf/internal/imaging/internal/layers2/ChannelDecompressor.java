package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.graphics.Size2;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Decompresses one channel of PSD layer data stored with ZIP and prediction (compression 3): the
 * zlib stream inflates to rows of big-endian samples in which each value is stored as the
 * difference to the one before it in the row. Subclasses undo the prediction for their sample size.
 */
public abstract class ChannelDecompressor {
    private final byte[] rawData;
    private final Size2 size;

    protected ChannelDecompressor(byte[] rawData, Size2 size) {
        this.rawData = rawData;
        this.size = size;
    }

    protected final int getWidth() {
        return this.size.getWidth();
    }

    protected final int getHeight() {
        return this.size.getHeight();
    }

    /**
     * Fills the output (row after row, big-endian samples) with the channel's samples.
     */
    public final void decompress(byte[] output) {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(this.rawData);
            int filled = 0;
            while (filled < output.length && !inflater.finished()) {
                int count = inflater.inflate(output, filled, output.length - filled);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }

                filled += count;
            }
        } catch (DataFormatException e) {
            throw new ImageProcessingException("Incorrect zip compressed data in the channel information");
        } finally {
            inflater.end();
        }

        unpredict(output);
    }

    /**
     * Turns the inflated differences into the samples, in place.
     */
    protected abstract void unpredict(byte[] data);
}
