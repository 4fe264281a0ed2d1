/*
 * Reads a TIFF region using values taken from its tags. setTags scans the tags once and copies the
 * image size, the rows per strip, and the JPEG offset, length, restart interval and table arrays
 * into fields. Later decode calls pass this object and the stored offset to a tiled or strip
 * source. Both decode methods hand the source, with a copy of the bounds, to FrameEncoder.encode
 * and then dispose it.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff2;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffPixelDataReader;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.StripByteSource;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.StripPixelSource;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.TiffSource;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.TiledByteSource;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.TiledPixelSource;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class TiffTaggedRaster extends TiffPixelDataReader {
    /**
     * Kept as a long holding the low 32 bits of tag 513; the decode methods pass it as is, while
     * getJpegOffset narrows it to int.
     */
    private long jpegOffset;
    private long[] jpegQuantTables;
    private long[] jpegDcTables;
    private long[] jpegAcTables;
    private int jpegLength;
    private int jpegRestartInterval;
    /**
     * Set only by setTags from tags 256 and 257, so these stay 0 until then and do not reflect the
     * constructor's imageWidth and imageHeight arguments.
     */
    private int imageWidth;
    private int imageHeight;
    private int rowsPerStrip;
    private TiffTag[] tags;

    public TiffTaggedRaster(TiffOptions ifd, int imageWidth, int imageHeight, ImageLoadOptions options) {
        super(ifd, imageWidth, imageHeight, options);
    }

    public final TiffTag[] getTags() {
        return tags;
    }

    public final void setTags(TiffTag[] value) {
        // Stores the array itself, not a copy, and tags must not be null. Ids outside the handled
        // set are ignored, and a repeated id overwrites the earlier value. Fields whose ids are
        // absent keep whatever they held before.
        tags = value;
        for (TiffTag tag : tags) {
            switch (tag.getId()) {
                case 256: {
                    // A null result from TypeChecks.cast leaves the field unchanged; otherwise
                    // only the first element is used.
                    int[] s = TypeChecks.cast(tag.getValue(), int[].class);
                    if (s != null) {
                        // Keeps the low 16 bits: a value of 70000 becomes 70000 - 65536 = 4464.
                        imageWidth = s[0] & 65535;
                    }

                    break;
                }

                case 257: {
                    int[] s = TypeChecks.cast(tag.getValue(), int[].class);
                    if (s != null) {
                        imageHeight = s[0] & 65535;
                    }

                    break;
                }

                case 278: {
                    int[] v = TypeChecks.cast(tag.getValue(), int[].class);
                    if (v != null) {
                        rowsPerStrip = v[0] & 65535;
                    }

                    break;
                }

                case 513: {
                    long[] v = TypeChecks.cast(tag.getValue(), long[].class);
                    if (v != null) {
                        // The mask keeps the low 32 bits as a non-negative long; for example, -1
                        // becomes 4294967295.
                        jpegOffset = v[0] & 4294967295L;
                    }

                    break;
                }

                case 514: {
                    long[] v = TypeChecks.cast(tag.getValue(), long[].class);
                    if (v != null) {
                        // The cast to int keeps the low 32 bits of the stored value.
                        jpegLength = (int) v[0];
                    }

                    break;
                }

                case 515: {
                    long[] v = TypeChecks.cast(tag.getValue(), long[].class);
                    if (v != null) {
                        jpegRestartInterval = (int) v[0];
                    }

                    break;
                }

                case 519: {
                    long[] v = TypeChecks.cast(tag.getValue(), long[].class);
                    if (v != null) {
                        // Copies into a new array, so later changes to the tag's array do not
                        // reach this field; tags 520 and 521 do the same.
                        jpegQuantTables = new long[v.length];
                        System.arraycopy(v, 0, jpegQuantTables, 0, jpegQuantTables.length);
                    }

                    break;
                }

                case 520: {
                    long[] v = TypeChecks.cast(tag.getValue(), long[].class);
                    if (v != null) {
                        jpegDcTables = new long[v.length];
                        System.arraycopy(v, 0, jpegDcTables, 0, jpegDcTables.length);
                    }

                    break;
                }

                case 521: {
                    long[] v = TypeChecks.cast(tag.getValue(), long[].class);
                    if (v != null) {
                        jpegAcTables = new long[v.length];
                        System.arraycopy(v, 0, jpegAcTables, 0, jpegAcTables.length);
                    }

                    break;
                }

                default: {
                    break;
                }
            }
        }
    }

    public final int getImageWidth() {
        return imageWidth;
    }

    public final int getImageHeight() {
        return imageHeight;
    }

    public final int getRowsPerStrip() {
        return rowsPerStrip;
    }

    public final int getJpegLength() {
        return jpegLength;
    }

    public final int getJpegOffset() {
        // Narrows the stored 32-bit offset to int; values up to Integer.MAX_VALUE come back
        // unchanged.
        return (int) jpegOffset;
    }

    public final int getJpegRestartInterval() {
        return jpegRestartInterval;
    }

    /**
     * Returns the field itself, not a copy, so callers share the stored array.
     */
    public final long[] getJpegAcTables() {
        return jpegAcTables;
    }

    public final long[] getJpegDcTables() {
        return jpegDcTables;
    }

    public final long[] getJpegQuantTables() {
        return jpegQuantTables;
    }

    @Override
    public void decodeRegion(BinaryReader reader, Rectangle2 bounds, ArgbPixelProcessor processor) {
        // The offset passed is the long field, not the int from getJpegOffset().
        TiffSource source = isTiled() ? (new TiledPixelSource(reader, processor, jpegOffset, this)) : (new StripPixelSource(reader, processor, jpegOffset, this));
        try {
            // A copy of bounds goes to the encoder. The finally block disposes the source even
            // when encoding throws, and the cast requires each concrete source to implement
            // Disposable.
            FrameEncoder.encode(bounds.Clone(), source, getRawSource());
        } finally {
            ((Disposable) source).dispose();
        }

    }

    @Override
    public void decodeRawRegion(BinaryReader reader, Rectangle2 bounds, RawDataSettings settings, RawPixelProcessor processor) {
        // Argument order differs from the ARGB sources: the offset and this object come before the
        // settings and processor.
        TiffSource source = isTiled() ? (new TiledByteSource(reader, jpegOffset, this, settings, processor)) : (new StripByteSource(reader, jpegOffset, this, settings, processor));
        try {
            FrameEncoder.encode(bounds.Clone(), source, getRawSource());
        } finally {
            ((Disposable) source).dispose();
        }

    }
}
