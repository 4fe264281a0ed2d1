/*
 * Lazily encodes the whole source once and serves every read, seek, position and length query from
 * that cached copy. The first such call, through getEncoded, copies the source to its end and
 * applies predict, then deflate when setFlag has set COMPRESS, and keeps the bytes in a read-only
 * MemoryStream. A flag set after that first call has no effect. Writing and setLength throw.
 */
package com.aspose.python.pdf.internal.codec;

import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.zlib.ZlibOutputStream;

/**
 * Reads the data of a source stream encoded for a FlateDecode stream: the predictor of its
 * DecodeParms applied row by row (2: TIFF horizontal differences of 8-bit samples; 10 to 15: PNG,
 * a tag before each row: 10 none, 11 sub, 12 up, 13 average, 14 and 15 Paeth), then, with the
 * COMPRESS flag, deflated in the zlib format. The source is read and encoded on the first read.
 */
public class PredictorStream extends Stream {
    /** Deflates the predicted data with a zlib header and Adler-32 checksum. */
    public static final int COMPRESS = 1;

    private final Stream source;
    private final int predictor;
    private final int columns;
    private final int colors;
    private final int bitsPerComponent;
    private int flags;
    /**
     * Null until first use; afterwards its position is this stream's position.
     */
    private MemoryStream encoded;

    public PredictorStream(Stream source, int predictor, int columns, int colors, int bitsPerComponent) {
        this.source = source;
        this.predictor = predictor;
        this.columns = columns;
        this.colors = colors;
        this.bitsPerComponent = bitsPerComponent;
    }

    public void setFlag(int value) {
        flags = value;
    }

    private MemoryStream getEncoded() {
        if (encoded == null) {
            MemoryStream raw = new MemoryStream();
            source.copyTo(raw);
            byte[] data = predict(raw.toArray());
            if ((flags & COMPRESS) != 0) {
                data = deflate(data);
            }
            encoded = new MemoryStream(data, false);
        }
        return encoded;
    }

    private byte[] predict(byte[] data) {
        if (predictor < 2) {
            return data;
        }
        // Bytes per pixel (at least 1) and bytes per row are both rounded up; with 3 colours, 8
        // bits and 100 columns, bpp is 3 and rowLength is 300.
        int bpp = Math.max(1, (colors * bitsPerComponent + 7) / 8);
        int rowLength = Math.max(1, (colors * bitsPerComponent * columns + 7) / 8);
        if (predictor == 2) {
            // Other sample depths are returned unpredicted.
            if (bitsPerComponent != 8) {
                return data;
            }
            byte[] result = data.clone();
            // Each row's first bpp bytes stay as they are; the rest become their difference from
            // the original byte bpp before, so 10 20 25 with bpp 1 becomes 10 10 5.
            for (int start = 0; start < data.length; start += rowLength) {
                int end = Math.min(data.length, start + rowLength);
                for (int i = start + bpp; i < end; i++) {
                    result[i] = (byte) (data[i] - data[i - bpp]);
                }
            }
            return result;
        }
        // Predictors 10 to 14 give PNG tags 0 to 4, and 15 uses tag 4 (Paeth) on every row.
        int tag = predictor == 15 ? 4 : predictor - 10;
        MemoryStream out = new MemoryStream();
        // The row above the first is all zeros.
        byte[] previous = new byte[rowLength];
        byte[] row = new byte[rowLength];
        byte[] filtered = new byte[rowLength];
        for (int pos = 0; pos < data.length; pos += rowLength) {
            int n = Math.min(rowLength, data.length - pos);
            // A short last row is padded with zeros so that lookups stay in bounds, yet only its n
            // real bytes are written after the tag.
            java.util.Arrays.fill(row, (byte) 0);
            System.arraycopy(data, pos, row, 0, n);
            for (int i = 0; i < rowLength; i++) {
                int left = i >= bpp ? row[i - bpp] & 0xFF : 0;
                int up = previous[i] & 0xFF;
                int upLeft = i >= bpp ? previous[i - bpp] & 0xFF : 0;
                int p;
                switch (tag) {
                    case 1: p = left; break;
                    case 2: p = up; break;
                    case 3: p = (left + up) / 2; break;
                    case 4: {
                        int estimate = left + up - upLeft;
                        int pa = Math.abs(estimate - left);
                        int pb = Math.abs(estimate - up);
                        int pc = Math.abs(estimate - upLeft);
                        // Ties go to left, then up: with left 10, up 20 and upLeft 15, the
                        // estimate is 15, pa and pb are 5 and pc is 0, so upLeft is chosen.
                        p = pa <= pb && pa <= pc ? left : pb <= pc ? up : upLeft;
                        break;
                    }
                    default: p = 0; break;
                }
                // The byte cast wraps the difference modulo 256.
                filtered[i] = (byte) ((row[i] & 0xFF) - p);
            }
            out.writeByte((byte) tag);
            out.write(filtered, 0, n);
            // The unfiltered row becomes the one above; its old buffer is reused and cleared on
            // the next pass.
            byte[] t = previous;
            previous = row;
            row = t;
        }
        return out.toArray();
    }

    private static byte[] deflate(byte[] data) {
        MemoryStream out = new MemoryStream();
        // The zlib header 78 9C precedes the deflated body, and the Adler-32 of the bytes before
        // deflation follows it, most significant byte first.
        out.writeByte((byte) 0x78);
        out.writeByte((byte) 0x9C);
        ZlibOutputStream deflater = new ZlibOutputStream(out, 0, true);
        try {
            deflater.write(data, 0, data.length);
        } finally {
            deflater.dispose();
        }
        // 1 starts a fresh Adler-32.
        long adler = new Checksum().compute(1L, data, 0, data.length);
        out.writeByte((byte) (adler >>> 24));
        out.writeByte((byte) (adler >>> 16));
        out.writeByte((byte) (adler >>> 8));
        out.writeByte((byte) adler);
        return out.toArray();
    }

    @Override
    public boolean canRead() {
        return true;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public long getLength() {
        // Like every other query, this encodes the source on first use.
        return getEncoded().getLength();
    }

    @Override
    public long getPosition() {
        return getEncoded().getPosition();
    }

    @Override
    public void setPosition(long value) {
        getEncoded().setPosition(value);
    }

    @Override
    public void flush() {
    }

    @Override
    public long seek(long offset, int origin) {
        return getEncoded().seek(offset, origin);
    }

    @Override
    public void setLength(long value) {
        throw new NotSupportedException3("Stream does not support writing.");
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        return getEncoded().read(buffer, offset, count);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new NotSupportedException3("Stream does not support writing.");
    }
}
