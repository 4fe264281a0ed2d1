/*
 * Rewrites ARGB pixel ints through an ICC transform from a subclass-chosen source format to 24-bit
 * RGB. The constructor checks the target profile with the subclass test and, only if it passes,
 * builds the transform from the target profile and the default RGB profile. Each fill call packs
 * the ints to bytes with toBytes, converts a rectangle into an RGB byte buffer and writes the
 * result back into the same int array with unpackRgb. A failed conversion marks the converter not
 * ready, and dispose releases the two profile streams.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion2;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.IccRowTransform;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.SampleArrayWriter;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public abstract class PixelConverter implements SampleArrayWriter {
    private final IccRowTransform transform;
    private final OffsetStream targetStream;
    private final OffsetStream source;
    private boolean valid;

    protected PixelConverter(ByteStream targetProfile,
                             ImageLoadOptions options,
                             Rectangle2 rectangle,
                             boolean cacheEnabled) {
        // getPixelFormat and isSupportedProfile are called from this constructor, before subclass
        // fields are set, so overrides must not read subclass state. A null or unsupported profile
        // leaves the transform and both streams null and isReady false.
        this.valid = targetProfile != null && this.isSupportedProfile(targetProfile);
        if (!this.valid) {
            this.transform = null;
            this.targetStream = null;
            this.source = null;
        } else {
            ByteStream srgbProfile = ColorProfiles.getDefaultRgb().getStream();
            this.transform = new IccRowTransform();
            Object userData = null;
            if (options != null) userData = options.getUserData();

            // Input rows are width times the source channel count in bytes and output rows are
            // width times three, so a 10-pixel-wide CMYK rectangle has 40-byte input rows and
            // 30-byte output rows.
            this.transform.initialize(rectangle.getWidth(),
                    rectangle.getHeight(),
                    rectangle.getWidth() * this.getPixelFormat().getChannelsCount(),
                    null,
                    getPixelFormat(),
                    rectangle.Clone(),
                    null,
                    PixelFormat.getRgb24Bpp(),
                    rectangle.getWidth() * PixelFormat.getRgb24Bpp().getChannelsCount(),
                    0,
                    null,
                    null,
                    0,
                    userData);
            this.targetStream = new OffsetStream(targetProfile);
            this.source = new OffsetStream(srgbProfile);
            boolean cmyk = PixelFormat.op_Equality(this.getPixelFormat(), PixelFormat.getCmyk());
            this.transform.configure(this.targetStream, this.source, cmyk, true);
            this.transform.setCacheEnabled(cacheEnabled);
        }
    }

    @Override
    public final boolean isReady() {
        return this.valid;
    }

    protected abstract PixelFormat getPixelFormat();

    @Override
    public final void fill(int[] values, Rectangle2 rectangle) {
        try {
            byte[] packed = this.toBytes(values);
            // The RGB buffer holds three bytes per input pixel, and values is overwritten in place
            // with the result.
            byte[] source = new byte[values.length * PixelFormat.getRgb24Bpp().getChannelsCount()];
            this.transform.convert(rectangle, packed, 0, source, 0);
            this.unpackRgb(values, source, PixelFormat.getRgb24Bpp().getChannelsCount());
        } catch (RuntimeException ex) {
            this.valid = false;
            throw ex;
        }
    }

    @Override
    public final void fill(long[] values, Rectangle2 rectangle) {
        throw new NotImplementedException();
    }

    @Override
    public final void dispose() {
        // The streams exist only for a converter that passed the profile check, so an invalid one
        // releases nothing.
        if (this.targetStream != null) {
            LicenseRegistry.release(this.targetStream);
            LicenseRegistry.release(this.source);
        }

    }

    protected abstract byte[] toBytes(int[] values);

    protected abstract boolean isSupportedProfile(ByteStream profile);

    // Writes opaque ARGB pixels from the converted RGB bytes.
    protected void unpackRgb(int[] values, byte[] source, int channelCount) {
        for (int index = 0; index < values.length; ++index) {
            // -16777216 is 0xFF000000, so every written pixel gets full alpha whatever the input
            // alpha was.
            values[index] = -16777216
                    | (source[index * channelCount] & 255) << 16
                    | (source[index * channelCount + 1] & 255) << 8
                    | source[index * channelCount + 2] & 255;
        }
    }
}
