/*
 * Turns 16-bit single-sample frames of photometric types 0 and 1 into gray ARGB pixels through a
 * window-level table. doProcess first scans the whole frame to find its value range and set the
 * settings' signed flag, then rewinds the stream and decodes the region tile by tile. Each raw
 * tile passes through ClippedDecodeProcessor, which calls applyLut to rescale, invert and re-pack
 * the samples and map them through a 65536-entry window table. It then forwards only the part
 * inside the requested region. Decoders that give ARGB ints are first turned back into raw bytes
 * by RgbPackingProcessor. The fields carry value ranges and the window between these steps, so
 * scanMinMax runs before any tile is decoded.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.dicom5.PageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.samples.ExtraSamplesInfo;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ProfileChain;
import com.aspose.python.pdf.internal.imaging.internal.loading.ProfileChainPolicy;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RectangleSplitter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.dicom.DicomImage;
import com.aspose.python.pdf.internal.dicom.ImageSettings;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

class WindowedMonochrome16Loader extends BaseRegionProcessor {
    /**
     * _maxStored and _minStored hold the range of the last tile's re-packed 16-bit values, as
     * storeRawSample records them; applyWindowLevel falls back to this range when it builds the
     * window.
     */
    private int _maxStored;
    /**
     * _maxValue and _minValue hold the range of rescaled samples. scanMinMax sets them over the
     * whole frame and its minimum decides the signed flag, then storeSample overwrites them per
     * tile.
     */
    private int _maxValue;
    private int _minStored;
    private int _minValue;
    /**
     * The window ends, lowest then highest, of the frame being decoded.
     */
    private int[] _window;

    public WindowedMonochrome16Loader(ByteStream actualStream, ImageSettings info, PageDecoder decoder) {
        super(actualStream, info, decoder);
    }

    @Override
    protected void doProcess(final DicomImage image, Rectangle2 region, int frame, ArgbPixelProcessor target) {
        validateRegion(region, frame);
        // The scan comes first because it sets the signed flag that applyLut and applyWindowLevel
        // read.
        scanMinMax(frame);
        // The scan leaves the stream inside the frame; this puts it back at the same base offset
        // the scan adds the frame offset to.
        this.pixelSource.setPosition(this.imageInfo.getFrameCount());
        switch (this.photometricType) {
            case 0:
            case 1:
            case 2:
                // Type 2 passes this switch, but convertToPixels rejects it when the first tile is
                // converted.
                decodeWindowed(image, region, frame, target);
                return;
            case 3:
                throw new NotSupportedException("Variant for SamplesPerPixel equal 1 and BitsAllocated equal 16 and when PhotometricInterpretation equals RGB is not supported.");
            default:
                throw new NotSupportedException("PhotometricInterpretation is not supported. PhotometricInterpretation = "
                        + this.photometricType);
        }
    }

    private void decodeWindowed(final DicomImage image, Rectangle2 region, int frame, ArgbPixelProcessor target) {
        ArgbPixelProcessor chainTarget = ProfileChainPolicy.requiresProfileChain(image) ? new ProfileChain(image, target) : target;
        try {
            // Clipping happens after applyLut, so applyLut always sees whole tiles. The last
            // argument is the number getExtraSize multiplies by the width.
            ClippedDecodeProcessor clippedTarget = new ClippedDecodeProcessor(chainTarget, region, new ClippedDecodeProcessor.PixelDecoder() {
                @Override
                public int[] decodePixels(Rectangle2 rect, byte[] data) {
                    return WindowedMonochrome16Loader.this.applyLut(rect, data);
                }
            }, getMaxBitDepth());
            // A decoder that gives raw data gets the clipper as its raw target. Otherwise it gets
            // an ARGB target that turns ints back into bytes for the clipper, since decodePage
            // takes the ARGB target before the raw one.
            if (this.colorSpace.isRawData()) {
                this.colorSpace.decodePage(region, frame, null, clippedTarget);
            } else {
                RgbPackingProcessor tempRaw = new RgbPackingProcessor(clippedTarget, this.imageInfo);
                this.colorSpace.decodePage(region, frame, tempRaw, null);
            }
        } finally {
            // Disposes the target only when it is a ProfileChain, whether or not decoding threw.
            ProfileChain profileChain = TypeChecks.tryCast(chainTarget, ProfileChain.class);
            if (profileChain != null) {
                profileChain.dispose();
            }
        }
    }

    private static int getMaxBitDepth() {
        return 14;
    }

    /**
     * Bridges a decoder that gives ARGB ints to the byte-based clipper by unpacking each int into
     * up to three bytes.
     */
    private static class RgbPackingProcessor implements ExtraSamplesInfo, ArgbPixelProcessor {
        private final RawPixelProcessor _target;
        private final ImageSettings imageInfo;

        public RgbPackingProcessor(RawPixelProcessor target, ImageSettings imageInfo) {
            this._target = target;
            this.imageInfo = imageInfo;
        }

        @Override
        public final void process(Rectangle2 rect, int[] data, Point2 startPt, Point2 endPt) {
            this._target.process(rect, packRgb(data), startPt, endPt);
        }

        @Override
        public final long getExtraSize(long width) {
            // Bytes per sample round up from the bit count: 16 bits give 2, 12 bits also give 2,
            // and 8 bits give 1.
            int bpp = (this.imageInfo.getBitsPerSample() + 7) / 8;
            long extraSize = width * bpp;
            ExtraSamplesInfo extraSamplesInfo = TypeChecks.tryCast(this._target, ExtraSamplesInfo.class);
            if (extraSamplesInfo != null) {
                extraSize += extraSamplesInfo.getExtraSize(width);
            }
            return extraSize;
        }

        private byte[] packRgb(int[] data) {
            // Each int yields its red byte, then green if bpp is above 1, then blue if bpp is
            // above 2, so with bpp 2 the pixel 0xFF123456 becomes 0x12, 0x34.
            int bpp = (this.imageInfo.getBitsPerSample() + 7) / 8;
            byte[] result = new byte[data.length * bpp];
            int destIndex = 0;
            for (int idx = 0; idx < data.length; idx++) {
                result[destIndex] = (byte) ((data[idx] >> 16) & 255);
                if (bpp > 1) {
                    result[destIndex + 1] = (byte) ((data[idx] >> 8) & 255);
                    if (bpp > 2) {
                        result[destIndex + 2] = (byte) (data[idx] & 255);
                    }
                }
                destIndex += bpp;
            }
            return result;
        }
    }

    /**
     * Decodes full tiles but forwards only their overlap with the region given at construction.
     * The region is copied with CloneTo, so later changes to the caller's rectangle do not move
     * the clip.
     */
    private static class ClippedDecodeProcessor implements ExtraSamplesInfo, RawPixelProcessor {
        private final int _bytesPerPixel;
        private final Rectangle2 _clipRect = new Rectangle2();
        private final ArgbPixelProcessor _delegate;
        private final PixelDecoder _pixelDecoder;

        public static abstract class PixelDecoder {
            public abstract int[] decodePixels(Rectangle2 rect, byte[] data);
        }

        public ClippedDecodeProcessor(ArgbPixelProcessor delegate, Rectangle2 clipRect, PixelDecoder pixelDecoder, int bytesPerPixel) {
            this._delegate = delegate;
            clipRect.CloneTo(this._clipRect);
            this._pixelDecoder = pixelDecoder;
            this._bytesPerPixel = bytesPerPixel;
        }

        @Override
        public final void process(Rectangle2 rect, byte[] data, Point2 startPt, Point2 endPt) {
            process(rect, data, startPt, endPt, null);
        }

        @Override
        public final void process(Rectangle2 rect, byte[] data, Point2 startPt, Point2 endPt, ImageLoadOptions extraData) {
            Rectangle2 overlap = Rectangle2.intersect(rect, this._clipRect);
            int outWidth = overlap.getWidth();
            int outHeight = overlap.getHeight();
            // A tile wholly outside the clip is dropped before any decoding work.
            if (outWidth <= 0 || outHeight <= 0) {
                return;
            }
            // The pixel decoder works on the whole tile because applyLut reads the data by the
            // tile's width and height.
            int[] decoded = this._pixelDecoder.decodePixels(rect, data);
            int[] reduced;
            if (Rectangle2.op_Equality(overlap, rect)) {
                reduced = decoded;
            } else {
                // Copies the overlap row by row: startIndex begins at the overlap's top-left in
                // the tile and moves down one tile row each time. For tile (0,0,10,4) and clip
                // (2,1,5,2), rows are copied from indexes 12 and 22, five values each.
                reduced = new int[outWidth * outHeight];
                int startIndex = (overlap.getTop() - rect.getTop()) * rect.getWidth() + overlap.getLeft() - rect.getLeft();
                int skipX = rect.getWidth() - outWidth;
                int destIndex = 0;
                for (int y = 0; y < outHeight; y++) {
                    System.arraycopy(decoded, startIndex, reduced, destIndex * outWidth, outWidth);
                    startIndex += outWidth + skipX;
                    destIndex++;
                }
            }
            // Forwarded with the overlap's corners, so the target only sees pixels inside the
            // requested region.
            this._delegate.process(overlap, reduced, overlap.getLocation(), new Point2(overlap.getRight(), overlap.getBottom()));
        }

        @Override
        public final long getExtraSize(long width) {
            return this._bytesPerPixel * width;
        }
    }

    /**
     * Reads two bytes per pixel, low byte first, multiplies by getGamma(), adds getScale() and
     * inverts type 0 against 65535. Bytes 0x10, 0x02 with gamma 1 and scale 0 give 528, or 65007
     * for type 0.
     */
    private int[] applyLut(Rectangle2 page, byte[] srcData) {
        int pixelCount = page.getWidth() * page.getHeight();
        int[] w = new int[pixelCount];
        double gamma = this.imageInfo.getGamma();
        double scale = this.imageInfo.getScale();
        for (int i = 0; i < pixelCount; i++) {
            int pos = i << 1;
            int lo = srcData[pos] & 255;
            int val = TypeChecks.toInt((lo + ((srcData[pos + 1] & 255) << 8)) * gamma + scale);
            if (this.photometricType == 0) {
                val = 65535 - val;
            }
            storeSample(i, val, w);
        }
        // The rescaled values are re-packed as two bytes each, the layout applyWindowLevel reads,
        // while storeRawSample tracks their range.
        byte[] dstData = new byte[w.length * 2];
        // When scanMinMax has marked the data signed, samples are shifted up by 32768 so negative
        // values land in the unsigned range the 65536-entry table indexes. For example, -32768
        // becomes 0.
        if (this.imageInfo.isSigned()) {
            int pos3 = 0;
            for (int p : w) {
                storeRawSample(pos3, ByteConverter.getBytes(p + 32768), dstData);
                pos3 += 2;
            }
        } else {
            int pos4 = 0;
            for (int p2 : w) {
                storeRawSample(pos4, ByteConverter.getBytes(p2), dstData);
                pos4 += 2;
            }
        }
        return convertToPixels(page.getWidth(), page.getHeight(), dstData);
    }

    private int[] convertToPixels(int width, int height, byte[] data) {
        validateImageData(width, height, data);
        switch (this.photometricType) {
            case 0:
            case 1:
                return bytesToArgb(width, height, data);
            case 2:
                throw new NotSupportedException("Variant for SamplesPerPixel equal 1 and BitsAllocated equal 16 and when PhotometricInterpretation equals PALETTE COLOR is not supported.");
            case 3:
                throw new NotSupportedException("Variant for SamplesPerPixel equal 1 and BitsAllocated equal 8 and when PhotometricInterpretation equals RGB is not supported.");
            default:
                throw new NotSupportedException("PhotometricInterpretation is not supported. PhotometricInterpretation = "
                        + this.photometricType);
        }
    }

    private byte[] applyWindowLevel(int width, int height, byte[] argb16) {
        // The window is settled at the first tile and kept for the others, so every tile of the
        // frame shares it; the image's settings are left as they are.
        if (this._window == null) {
            // The window centre comes from getResolutionX() and its width from getResolutionY(). A
            // signed frame moves the centre up by 32768 to match the offset applyLut adds.
            double center = this.imageInfo.getResolutionX();
            double windowWidth = this.imageInfo.getResolutionY();
            if (this.imageInfo.isSigned()) {
                center = center - -32768.0d;
            }
            // A width near zero falls back to the first tile's stored range.
            if (MathUtils.abs(windowWidth) < 0.001d) {
                windowWidth = (double) this._maxStored - this._minStored;
            }
            // A zero centre, or one outside the stored range, is replaced by the range midpoint;
            // stored values from 1000 to 3000 give 2000.
            if (center == 0.0d || this._minStored > center || this._maxStored < center) {
                center = (this._maxStored + this._minStored) / 2.0d;
            }
            // The upper end is the centre plus half the width and the lower end is that minus the
            // full width, so centre 2000 and width 400 give 1800 to 2200.
            int wndMax = ValueConverter.ToInt32(Double.valueOf(center + (0.5d * windowWidth)));
            this._window = new int[]{wndMax - ValueConverter.ToInt32(Double.valueOf(windowWidth)), wndMax};
        }
        int wndMin = this._window[0];
        int wndMax = this._window[1];
        int range = wndMax - wndMin;
        // A range below 1 is raised to 1 so the scale factor stays finite and positive.
        if (range < 1) {
            range = 1;
        }
        double window = 255.0d / range;
        // The table covers every 16-bit value. Values up to the lower end map to 0, values from
        // the upper end on map to 255 (stored as byte -1), and values between map linearly. With
        // 1800 to 2200, value 2000 gives 127.5 before TypeChecks.toByte narrows it.
        byte[] lut = new byte[65536];
        for (int i = 0; i < 65536; i++) {
            if (i <= wndMin) {
                lut[i] = 0;
            } else if (i >= wndMax) {
                lut[i] = -1;
            } else {
                lut[i] = TypeChecks.toByte((i - wndMin) * window);
            }
        }
        // Each pixel becomes four equal bytes. Sample i is read from bytes 2i and 2i+1, low byte
        // first, to index the table.
        byte[] argb = new byte[height * width * 4];
        int pos = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int raw = argb16[(pos / 4) * 2] & 255;
                byte b = lut[raw + ((argb16[((pos / 4) * 2) + 1] & 255) << 8)];
                int pos2 = pos + 1;
                argb[pos] = b;
                int pos3 = pos2 + 1;
                argb[pos2] = b;
                int pos4 = pos3 + 1;
                argb[pos3] = b;
                pos = pos4 + 1;
                argb[pos4] = b;
            }
        }
        return argb;
    }

    /**
     * Skips the first byte of each four-byte group and uses the other three as red, green and blue
     * under opaque alpha. All four bytes are equal, so a table value of 0x7F gives gray
     * 0xFF7F7F7F.
     */
    private int[] bytesToArgb(int width, int height, byte[] data) {
        byte[] argb16_8 = applyWindowLevel(width, height, data);
        int pos = 0;
        int dstpos = 0;
        int[] output = new int[height * width];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int alpha = 255 << 24;
                int red = (argb16_8[pos + 1] & 255) << 16;
                int grn = (argb16_8[pos + 2] & 255) << 8;
                int blu = argb16_8[pos + 3] & 255;
                output[dstpos] = alpha | red | grn | blu;
                pos += 4;
                dstpos++;
            }
        }
        return output;
    }

    // Scans the frame's samples to find the value range and whether it goes negative
    private void scanMinMax(int frame) {
        // Only types 0 to 2 are scanned; type 3 is rejected, and any other type leaves the fields
        // and the signed flag as they were.
        if (this.photometricType == 0 || this.photometricType == 1 || this.photometricType == 2) {
            try {
                Rectangle2 page = new Rectangle2(0, 0, this.imageInfo.getWidth(), this.imageInfo.getHeight());
                // The memory scope picks a tile size for the page; the buffer it reserves for this
                // object is released in the outer finally.
                Rectangle2 region = this.colorSpace.getMemoryScope().fitRectangle(2, page, this);
                int pageSize = this.imageInfo.getWidth() * this.imageInfo.getHeight();
                // Frames are width*height two-byte samples stored one after another from the base
                // offset.
                this.pixelSource.setPosition(this.imageInfo.getFrameCount() + frame * pageSize * 2L);
                int pixelCount = region.getWidth() * region.getHeight();
                byte[] rawBuffer = new byte[pixelCount * 2];
                boolean first = true;
                // Each tile step reads the next pixelCount*2 bytes in order, and read>>1 is the
                // number of whole samples actually returned.
                Iterator iterator = RectangleSplitter.tile(page, region).iterator();
                try {
                    while (iterator.hasNext()) {
                        iterator.next();
                        int read = this.pixelSource.read(rawBuffer, 0, pixelCount * 2) >> 1;
                        for (int i = 0; i < read; i++) {
                            int pos = i << 1;
                            // A stride of 0 reads unsigned little-endian values. Any other stride
                            // reads through ByteConverter.toInt16, which lets negative values
                            // through.
                            int val = this.imageInfo.getStride() == 0
                                    ? TypeChecks.toInt((((rawBuffer[pos + 1] & 255) << 8) + (rawBuffer[pos] & 255)) * this.imageInfo.getGamma() + this.imageInfo.getScale())
                                    : TypeChecks.toInt(ByteConverter.toInt16(rawBuffer, pos) * this.imageInfo.getGamma() + this.imageInfo.getScale());
                            if (this.photometricType == 0) {
                                val = 65535 - val;
                            }
                            // The range starts at the first sample of the frame.
                            if (first) {
                                this._minValue = val;
                                this._maxValue = val;
                                first = false;
                            } else {
                                if (this._minValue > val) {
                                    this._minValue = val;
                                }
                                if (this._maxValue < val) {
                                    this._maxValue = val;
                                }
                            }
                        }
                    }
                } finally {
                    if (TypeChecks.isInstance(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
                // A negative minimum marks the shared settings as signed, which turns on
                // applyLut's +32768 offset and shifts the window centre. If no sample was read,
                // the earlier _minValue decides.
                this.imageInfo.setSigned(this._minValue < 0);
            } finally {
                this.colorSpace.getMemoryScope().releaseProcessorBuffer(this);
            }
        } else if (this.photometricType == 3) {
            throw new NotSupportedException("Variant for SamplesPerPixel equal 1 and BitsAllocated equal 16 and when PhotometricInterpretation equals RGB is not supported.");
        }
    }

    /**
     * Keeps the same running range as the scan but restarts it at index 0, so after applyLut it
     * holds the current tile's range.
     */
    private void storeSample(int pos, int val, int[] w) {
        if (pos == 0) {
            this._minValue = val;
            this._maxValue = val;
        } else {
            if (this._minValue > val) {
                this._minValue = val;
            }
            if (this._maxValue < val) {
                this._maxValue = val;
            }
        }
        w[pos] = val;
    }

    /**
     * Reads the first two bytes of val back as an unsigned 16-bit value, tracks their range
     * restarting at index 0, and writes those two bytes at pos. applyWindowLevel uses this range
     * only when it first builds the window.
     */
    private void storeRawSample(int pos, byte[] val, byte[] dest) {
        int data = ByteConverter.toUInt16(val, 0);
        if (pos == 0) {
            this._minStored = data;
            this._maxStored = data;
        } else {
            if (this._minStored > data) {
                this._minStored = data;
            }
            if (this._maxStored < data) {
                this._maxStored = data;
            }
        }
        dest[pos] = val[0];
        dest[pos + 1] = val[1];
    }
}
