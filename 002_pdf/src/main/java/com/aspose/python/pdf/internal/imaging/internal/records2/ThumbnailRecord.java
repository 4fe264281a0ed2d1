/*
 * Writes a thumbnail record: a 28-byte header and then either raw planar RGB bytes or JPEG bytes
 * encoded from ARGB pixels. prepareWrite must pass before writing, because writeBody assumes width
 * × height pixels, 24 bits and one plane. While the record is in the cached state, the JPEG bytes
 * are kept so that getPayloadSize, the header and writeBody do not each encode again. onNormal
 * drops that copy.
 */
package com.aspose.python.pdf.internal.imaging.internal.records2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorPacker;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.InvalidRecordException;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.tiff2.CompressionInfo;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.jpeg.JpegImage;

public class ThumbnailRecord extends LayoutRecord {
    /**
     * Equals six 4-byte ints plus two 2-byte shorts, as writeHeader writes them.
     */
    private final static int headerSize = 28;
    /**
     * Packed ARGB values: red is read from bits 16–23, green from bits 8–15 and blue from bits
     * 0–7.
     */
    private int[] pixels;
    /**
     * Holds a ThumbnailFormat value. writeBody treats anything other than rawRgb as JPEG.
     */
    private int encoding;
    private int width;
    private int height;
    private short bitsPerPixel = 24;
    private short planes = 1;
    private CompressionInfo colorSpace = new CompressionInfo();
    /**
     * Holds the JPEG bytes only between onCached and onNormal. Pixel changes made in between are
     * not reflected in them.
     */
    private byte[] cachedData;

    public ThumbnailRecord() {
        setFlags((short) 1036);
    }

    public CompressionInfo getColorSpace() {
        return colorSpace;
    }

    public void setColorSpace(CompressionInfo value) {
        colorSpace = value;
    }

    public int getEncoding() {
        return encoding;
    }

    public void setEncoding(int value) {
        encoding = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }


    public void setHeight(int value) {
        height = value;
    }

    /**
     * Rounds the bits in one row up to a multiple of 32 and converts to bytes. For example, width
     * 10 at 24 bpp gives (240 + 31) / 32 = 8, times 4 = 32 bytes.
     */
    public int getRowStride() {
        return ((width * bitsPerPixel + 31) / 32) * 4;
    }

    /// <summary>Gets the pixel data size, in bytes.</summary>
    public int getPixelDataSize() {
        // Uses the padded row stride. Width 10, height 5 and 1 plane give 160 bytes, even though
        // the raw body written is 10 × 5 × 3 = 150 bytes.
        return getRowStride() * height * planes;
    }


    /**
     * In raw mode this is the padded size; otherwise it is the length of a JPEG encoding, which is
     * done here unless cachedData is set.
     */
    public int getImageDataSize() {
        int dataLength = (encoding == ThumbnailFormat.rawRgb) ? getPixelDataSize() : encodeImage().length;
        return dataLength;
    }

    /// <summary>Gets the number of bits per pixel.</summary>
    public short getBitsPerPixel() {
        return bitsPerPixel;
    }

    public void setBitsPerPixel(short value) {
        bitsPerPixel = value;
    }

    public short getPlanes() {
        return planes;
    }

    public void setPlanes(short value) {
        planes = value;
    }

    public int[] getPixels() {
        return pixels;
    }

    public void setPixels(int[] value) {
        pixels = value;
    }


    /**
     * Converts through ColorPacker on each call, so changes to the returned array do not go into
     * pixels.
     */
    public Color2[] getColors() {
        return ColorPacker.toColors(pixels);
    }


    /**
     * Replaces the pixel array with the packed form of the given colours.
     */
    public void setColors(Color2[] value) {
        pixels = ColorPacker.toArgb(value);
    }


    @Override
    public int getPayloadSize() {
        // Raw data is counted unpadded at 3 bytes per pixel, matching writeBody. JPEG mode encodes
        // the image to learn its length.
        int dataLength = (encoding == ThumbnailFormat.jpegRgb) ? encodeImage().length : (width * height * 3);

        dataLength += headerSize;
        return dataLength;
    }

    @Override
    public int getDataLength() {
        return 5;
    }


    @Override
    public void prepareWrite() {
        // A null pixel array counts as 0 pixels, so a 0 × 0 thumbnail with no pixels passes this
        // check.
        int imageSize = (pixels == null) ? 0 : pixels.length;
        // For example, a 4 × 3 thumbnail needs exactly 12 pixels.
        if (width * height != imageSize) {
            throw new InvalidRecordException(
                    "The multiplication of width and height " +
                            "properties should correspond to the thumbnail data size.",
                    this);
        }

        // Only one plane and 24 bits per pixel are accepted. The size and write code depend on
        // both.
        if (planes != 1) {
            throw new InvalidRecordException("Only single plane is supported.", this);
        }

        if (bitsPerPixel != 24) {
            throw new InvalidRecordException("Only 24 bits per pixel is supported.", this);
        }
    }


    @Override
    protected void writeBody(OffsetStream stream) {
        // Only rawRgb takes the planar path; every other encoding value is written as JPEG.
        if (encoding == ThumbnailFormat.rawRgb) {
            writeHeader(stream);

            //Planar
            final int bufferSize = width * height * 3;

            // The pool may return a buffer of another size. Only an exact fit takes the
            // single-pass path.
            PixelBuffer buffer = BufferUtils.acquire(bufferSize);
            try {
                if (buffer.getLength() == bufferSize) {
                    // Plane start offsets, in the order red, green, blue. With 4 pixels, red fills
                    // 0 to 3, green 4 to 7 and blue 8 to 11.
                    int remained0 = pixels.length;
                    int remained1 = remained0 * 2;

                    for (int i = 0; i < pixels.length; i++) {
                        final int pixel = pixels[i];

                        final byte red = (byte) ((pixel >> 16) & 0xFF);
                        final byte green = (byte) ((pixel >> 8) & 0xFF);
                        final byte blue = (byte) ((pixel >> 0) & 0xFF);

                        buffer.setByte(i, red);
                        buffer.setByte(i + remained0, green);
                        buffer.setByte(i + remained1, blue);
                    }

                    buffer.copyTo(stream.getBaseStream());
                } else {
                    // Chunked fallback. offset runs on across the three planes, and the buffer is
                    // flushed each time it fills.
                    int offset = 0;

                    int currentIndex = 0;
                    int currentValue = pixels.length;
                    while (currentValue > 0) {
                        int curr_len = MathUtils.min(currentValue, buffer.getLength() - offset);
                        currentValue -= curr_len;

                        for (int i = 0; i < curr_len; ++i) {
                            final byte red = (byte) ((pixels[currentIndex++] >> 16) & 0xFF);
                            buffer.setByte(offset++, red);
                        }

                        if (offset == buffer.getLength()) {
                            buffer.copyTo(stream.getBaseStream());
                            offset = 0;
                        }
                    }

                    currentIndex = 0;
                    currentValue = pixels.length;
                    while (currentValue > 0) {
                        int curr_len = MathUtils.min(currentValue, buffer.getLength() - offset);
                        currentValue -= curr_len;

                        for (int i = 0; i < curr_len; ++i) {
                            final byte green = (byte) ((pixels[currentIndex++] >> 8) & 0xFF);
                            buffer.setByte(offset++, green);
                        }

                        if (offset == buffer.getLength()) {
                            buffer.copyTo(stream.getBaseStream());
                            offset = 0;
                        }
                    }

                    currentIndex = 0;
                    currentValue = pixels.length;
                    while (currentValue > 0) {
                        int curr_len = MathUtils.min(currentValue, buffer.getLength() - offset);
                        currentValue -= curr_len;

                        for (int i = 0; i < curr_len; ++i) {
                            final byte blue = (byte) ((pixels[currentIndex++]) & 0xFF);
                            buffer.setByte(offset++, blue);
                        }

                        if (offset == buffer.getLength()) {
                            buffer.copyTo(stream.getBaseStream());
                            offset = 0;
                        }
                    }

                    // Writes the final partial chunk, if any, before the buffer goes back to the
                    // pool.
                    buffer.copyTo(stream.getBaseStream(), 0, offset);
                }
            } finally {
                BufferUtils.release(buffer);
            }

        } else {
            // Encodes before writing the header. writeHeader then encodes again for the image size
            // field unless cachedData is set.
            byte[] jpegData = encodeImage();

            writeHeader(stream);

            stream.write(jpegData);
        }
    }


    @Override
    protected void onCached() {
        // Only JPEG output is cached; raw planes are always rebuilt from pixels.
        if (encoding == ThumbnailFormat.jpegRgb) {
            cachedData = encodeImage();
        }

        super.onCached();
    }


    @Override
    protected void onNormal() {
        // Clearing the cache makes later size and write calls encode the current pixels again.
        cachedData = null;

        super.onNormal();
    }

    /**
     * Writes encoding, width, height, row stride, pixel data size and image data size as ints,
     * then bits per pixel and planes as shorts. Together these fill headerSize.
     */
    protected void writeHeader(OffsetStream stream) {
        stream.write(ByteConverter.toBytes(encoding));
        stream.write(ByteConverter.toBytes(width));
        stream.write(ByteConverter.toBytes(height));
        stream.write(ByteConverter.toBytes(getRowStride()));
        stream.write(ByteConverter.toBytes(getPixelDataSize()));
        stream.write(ByteConverter.toBytes(getImageDataSize()));
        stream.write(ByteConverter.toBytes(bitsPerPixel));
        stream.write(ByteConverter.toBytes(planes));

    }

    private byte[] encodeImage() {
        // Uses the cached bytes when present, so no JpegImage is created while the record is
        // cached.
        byte[] data = (cachedData != null) ? cachedData : null;

        if (data == null) {
            ImageStream outputStream = new ImageStream();
            try {


                // Saves the ARGB pixels over the image's full bounds and then encodes the result
                // to the stream. The JpegImage is closed even if encoding fails.
                JpegImage jpeg = new JpegImage(colorSpace, width, height);
                try {
                    jpeg.setCacheEnabled(true);
                    jpeg.saveArgb32Pixels(jpeg.getBounds(),
                            pixels);

                    jpeg.saveTo(outputStream);
                } finally {
                    jpeg.close();
                }

                // Taken before the stream is disposed in the finally block.
                data = outputStream.toArray();
            } finally {
                outputStream.dispose();
            }
        }

        return data;
    }
}
