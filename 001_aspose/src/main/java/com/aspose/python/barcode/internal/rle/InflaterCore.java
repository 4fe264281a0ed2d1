package com.aspose.python.barcode.internal.rle;

import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates raw deflate data (RFC 1951) read from a stream, on the JDK's inflater. Once the data
 * is finished, the stream is left on the first byte after it, where a trailer can follow.
 */
public class InflaterCore {
    private final ImageStream input;
    private final byte[] chunk = new byte[4096];
    private Inflater inflater;

    public InflaterCore(ImageStream input) {
        this.input = input;
    }

    public void start() {
        inflater = new Inflater(true);
    }

    public boolean isFinished() {
        return inflater.finished();
    }

    /**
     * Inflates into buffer[offset .. offset + count) and returns the position after the last
     * byte written.
     */
    public int inflate(byte[] buffer, int offset, int count) {
        int position = offset;
        int end = offset + count;
        try {
            while (position < end && !inflater.finished()) {
                if (inflater.needsInput()) {
                    int read = input.read(chunk, 0, chunk.length);
                    if (read <= 0) {
                        break;
                    }
                    inflater.setInput(chunk, 0, read);
                }
                int n = inflater.inflate(buffer, position, end - position);
                position += n;
                if (n == 0 && (inflater.needsDictionary() || (!inflater.needsInput() && !inflater.finished()))) {
                    break;
                }
            }
        } catch (DataFormatException e) {
            throw new InvalidOperationException("DeflateCompressorException: " + e.getMessage());
        }
        if (inflater.finished()) {
            // Give back what the inflater read beyond the end of the deflate data.
            int remaining = inflater.getRemaining();
            if (remaining > 0) {
                input.seek(-remaining, 1);
                inflater.setInput(chunk, 0, 0);
            }
        }
        return position;
    }
}
