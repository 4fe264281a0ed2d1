/*
 * Supplies pixel data of one image layer to a frame renderer, either as packed 32-bit ARGB or as
 * raw interleaved CMYK bytes. Each load method wraps the caller's rectangle and processor in a
 * pixel source and hands it to FrameEncoder.render, which calls the source's process method with
 * regions. The source clips each region to its rectangle, reads the layer's channel planes under
 * the layer's sync lock, converts them according to the header's color mode and passes the result
 * to the processor. The static convert method runs a profile-based conversion, which the ARGB path
 * uses for CMYK when the container carries a first profile (getColorMaskB).
 */
package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.CmykProfileToBgrConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.IccGrayConverter;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelCopier;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.psd.PsdImage;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.sources.ColorMap;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class GroupCode implements ArgbPartialLoader {
    private PsdLayer layer;
    private final ColorPalette3 palette;
    /**
     * Consulted only by isRawDataAvailable; both load paths take the header from the layer itself.
     */
    private PsdHeader header;
    /**
     * One settings instance is created with the loader and handed out by getRawDataSettings;
     * loadRawData works on whatever settings object it is given instead.
     */
    private final RawDataSettings rawSettings = new RawDataSettings();

    public GroupCode(PsdLayer layer, ColorPalette3 palette, PsdHeader header) {
        this.layer = layer;
        this.palette = palette;
        this.header = header;
    }

    @Override
    public final boolean isRawDataAvailable() {
        // This is the only color mode RawPixelSource.process accepts; any other mode throws
        // there, so raw data is reported as available just for this mode.
        return (header != null) && (header.getColorMode() == 4);
    }

    @Override
    public final RawDataSettings getRawDataSettings() {
        // Returns the same instance on every call, so changes a caller makes to it stay on this
        // loader.
        return rawSettings;
    }

    public final PsdLayer getLayer() {
        return layer;
    }

    public final void setLayer(PsdLayer layer) {
        this.layer = layer;
    }

    public final PsdHeader getHeader() {
        return header;
    }

    public final void setHeader(PsdHeader header) {
        this.header = header;
    }

    @Override
    public final void loadPartialArgb32Pixels(Rectangle2 rect, ArgbPixelProcessor processor) {
        // The same rectangle serves as the source's clipping bounds and as its page bounds.
        FrameEncoder.render(rect, new ArgbPartialPixelSource(layer, palette, layer.getHeader(), rect, processor, rect));
    }

    @Override
    public final void loadRawData(Rectangle2 rect, RawDataSettings settings, RawPixelProcessor processor) {
        // The settings argument is passed on, and RawPixelSource's constructor overwrites its line
        // size.
        FrameEncoder.render(rect, new RawPixelSource(layer, layer.getHeader(), rect, processor, rect, settings));
    }

    /**
     * Delegates with intent 0.
     */
    public static void convert(Rectangle2 boundary, byte[] source, byte[] destination, ColorMap profileDescB, ColorMap profileDescA, PixelFormat sourcePixelFormat, PixelFormat destPixelFormat, Object mcsIcmIntentObject, PsdHeader header) {
        GroupCode.convert(boundary, source, destination, profileDescB, profileDescA, sourcePixelFormat, destPixelFormat, mcsIcmIntentObject, header, 0);
    }

    /**
     * Converts a block of interleaved pixels from sourcePixelFormat to destPixelFormat, writing
     * into destination from offset 0; profileDescB's stream is configured as the first profile and
     * profileDescA's as the second. Strides are width times channel count, so rows are packed with
     * no padding: a region 10 pixels wide gives 40 source bytes per row for four CMYK channels and
     * 30 destination bytes for a three-channel format.
     */
    public static void convert(Rectangle2 boundary, byte[] source, byte[] destination, ColorMap profileDescB, ColorMap profileDescA, PixelFormat sourcePixelFormat, PixelFormat destPixelFormat, Object mcsIcmIntentObject, PsdHeader header, int intent) {
        final CmykProfileToBgrConverter converter;
        OffsetStream cmykIcmProfile;
        OffsetStream bgrIcmProfile;

        converter = new CmykProfileToBgrConverter();
        converter.initialize(boundary.getWidth(), boundary.getHeight(), boundary.getWidth() * sourcePixelFormat.getChannelsCount(), null, sourcePixelFormat, boundary, null, destPixelFormat, boundary.getWidth() * destPixelFormat.getChannelsCount(), 0, null, null, 0, mcsIcmIntentObject);
        cmykIcmProfile = GroupCode.toOffsetStream(profileDescB.getStream());
        // When no second profile is given, the default RGB profile's stream is used.
        bgrIcmProfile = profileDescA != null ? GroupCode.toOffsetStream(profileDescA.getStream()) : ColorProfiles.getDefaultRgb().getStreamContainer();
        try {
            converter.configure(cmykIcmProfile, bgrIcmProfile, false, true);
            converter.convert(boundary, source, 0, destination, 0);
        }
        finally {
            // Both streams are released even when configuration or conversion throws.
            LicenseRegistry.release(cmykIcmProfile);
            LicenseRegistry.release(bgrIcmProfile);
        }
    }

    /**
     * Rewinds the backend to position 0 before wrapping it, so the profile is read from its start
     * wherever a previous reader left the position.
     */
    private static OffsetStream toOffsetStream(ByteStream backend) {
        backend.setPosition(0);
        return new OffsetStream(backend);
    }

    /**
     * Converts a layer's channel planes to packed ARGB ints, one per pixel, row-major over the
     * clipped region; the layer, palette and header are fixed at construction.
     */
    private static class ArgbPartialPixelSource implements PixelSource {
        private final ArgbPixelProcessor processor;
        private final PsdLayer layer;
        private final ColorPalette3 palette;
        private final PsdHeader header;
        /**
         * Filled from the requested rectangle in the constructor; every region handed to process
         * is clipped to it.
         */
        private final Rectangle2 bounds = new Rectangle2();

        public ArgbPartialPixelSource(PsdLayer layer, ColorPalette3 palette, PsdHeader header, Rectangle2 imageBounds, ArgbPixelProcessor processor, Rectangle2 pageBounds) {
            this.layer = layer;
            imageBounds.CloneTo(this.bounds);
            this.processor = processor;
            this.palette = palette;
            this.header = header;
        }

        @Override
        public final void process(Rectangle2 region) {
            // Regions outside the requested rectangle are dropped, and an empty overlap produces
            // no processor call.
            final Rectangle2 intersection = Rectangle2.intersect(this.bounds, region);
            if (intersection.isEmpty()) {
                return;
            }

            // One ARGB int per pixel of the overlap, row-major; each fill method writes row y
            // starting at y * width.
            int[] imageData = new int[intersection.getWidth() * intersection.getHeight()];
            // The channel planes are read under the layer's lock, so other code that holds the
            // same lock can't change them during the fill.
            synchronized (layer.getSyncLock()) {
                // Maps channel id to its data: id -1 is alpha, ids 0 to 3 are the color planes.
                DictionaryObject<byte[]> channels = new DictionaryObject<>();
                for (int i = 0; i < layer.getChannels().length; ++i) {
                    channels.put(layer.getChannels()[i].getId(), layer.getChannels()[i].getData());
                }
                // Whether key -1 exists decides if the RGB, Lab and CMYK fills read alpha or write
                // full opacity; grayscale takes alpha from its sampler and indexed is always
                // opaque.
                boolean hasAlpha = channels.containsKey(-1);

                // Color modes 1 and 8 both go to fillGrayscale; any mode not listed here throws
                // before the processor is called.
                switch (header.getColorMode()) {
                    case 1:
                        fillGrayscale(intersection, imageData, channels);
                        break;
                    case 3:
                        fillRgbChannels(intersection, channels, hasAlpha, imageData);
                        break;
                    case 9:
                        fillLab(intersection, channels, imageData, hasAlpha);
                        break;
                    case 8:
                        this.fillGrayscale(intersection, imageData, channels);
                        break;
                    case 4:
                        fillCmykChannels(intersection, channels, hasAlpha, imageData);
                        break;
                    case 7:
                        fillInvertedCmyk(intersection, channels, hasAlpha, imageData);
                        break;
                    case 2:
                        fillIndexed(intersection, channels, imageData);
                        break;
                    default:
                        throw new PdfException2("Unknown color mode detected");
                }

                // The processor receives the overlap, its pixels, its top-left corner and a point
                // at its right and bottom edges.
                processor.process(intersection, imageData, intersection.getLocation(), new Point2(intersection.getRight(), intersection.getBottom()));
            }
        }

        /**
         * Hands back four color planes through the one-element arrays r, g, b and a, filled from
         * channel ids 0 to 3, and returns the alpha plane from id -1, or null without one. At 8
         * bits the stored arrays are handed back as they are; other depths produce new arrays with
         * one byte per sample.
         */
        private static byte[] extractChannels(DictionaryObject<byte[]> channels, int bitDepth, byte[][] r, byte[][] g, byte[][] b, byte[][] a) {
            byte[] alpha = null;
            boolean hasAlpha = channels.containsKey(-1);

            if (bitDepth != 8) {
                Functions.Func2 pixelLoader = ColorConverter.getSampleReader(bitDepth);
                // For example 16 bits gives 2 bytes per sample, so a 200-byte plane yields 100
                // samples.
                int bytesPerChannel = bitDepth / 8;

                r[0] = new byte[channels.get(0).length / bytesPerChannel];
                g[0] = new byte[channels.get(0).length / bytesPerChannel];
                b[0] = new byte[channels.get(0).length / bytesPerChannel];
                a[0] = new byte[channels.get(0).length / bytesPerChannel];
                if (hasAlpha) {
                    alpha = new byte[channels.get(0).length / bytesPerChannel];
                }

                // i walks byte offsets one sample apart, and the sample reader turns the sample at
                // offset i into one byte stored at slot i / bytesPerChannel; offset 6 at 16 bits
                // lands in slot 3. All planes are sized from channel 0, so the others must be at
                // least as long.
                for (int i = 0; i < channels.get(0).length; i += bytesPerChannel) {
                    r[0][(i / bytesPerChannel)] = (byte) pixelLoader.invoke(channels.get(0), i);
                    g[0][(i / bytesPerChannel)] = (byte) pixelLoader.invoke(channels.get(1), i);
                    b[0][(i / bytesPerChannel)] = (byte) pixelLoader.invoke(channels.get(2), i);
                    a[0][(i / bytesPerChannel)] = (byte) pixelLoader.invoke(channels.get(3), i);

                    if (hasAlpha) {
                        alpha[(i / bytesPerChannel)] = (byte) pixelLoader.invoke(channels.get(-1), i);
                    }
                }
            } else {
                r[0] = channels.get(0);
                g[0] = channels.get(1);
                b[0] = channels.get(2);
                a[0] = channels.get(3);
                if (hasAlpha) {
                    alpha = channels.get(-1);
                }
            }
            return alpha;
        }

        /**
         * Reads R, G and B from channels 0, 1 and 2 straight from their stored bytes through the
         * sample reader for the header's bit depth, so no 8-bit extraction step is needed.
         */
        private void fillRgbChannels(Rectangle2 bounds, DictionaryObject<byte[]> channels, boolean hasAlpha, int[] result) {
            Functions.Func2 pixelLoader = ColorConverter.getSampleReader(header.getBitsPerChannel());
            int bpc = 1;
            // A bit depth of 0 keeps one byte per sample.
            bpc = header.getBitsPerChannel() != 0 ? Encoding.getBytesPerSample(header.getBitsPerChannel()) : bpc;
            for (int y = 0; y < bounds.getHeight(); y++) {
                int ind = y * bounds.getWidth();
                // offset is the byte position of row top + y, since plane rows span the whole
                // layer width at bpc bytes per sample; with layer width 100, bpc 2 and top 3 it is
                // 600, and left 5 puts the first sample at 610.
                int offset = (bounds.getTop() + y) * layer.getWidth() * bpc;
                for (int x = 0; x < bounds.getWidth(); x++) {
                    int index = offset + (bounds.getLeft() + x) * bpc;
                    byte r = (byte) pixelLoader.invoke(channels.get(0), index);
                    byte g = (byte) pixelLoader.invoke(channels.get(1), index);
                    byte b = (byte) pixelLoader.invoke(channels.get(2), index);

                    // Without an alpha channel each pixel is fully opaque (255).
                    byte alpha = hasAlpha ? ((byte) pixelLoader.invoke(channels.get(-1), index)) : (byte) 255;
                    result[ind++] = ((alpha & 255) << 24) |
                            ((r & 255) << 16) |
                            ((g & 255) << 8) |
                            (b & 255);

                }
            }
        }

        /**
         * Uses profile conversion when the container has a first profile (getColorMaskB);
         * otherwise converts with a fixed formula on 8-bit planes.
         */
        private void fillCmykChannels(Rectangle2 bounds, DictionaryObject<byte[]> channels, boolean hasAlpha, int[] result) {
            if (((PsdImage) layer.getContainer()).getColorMaskB() != null) {
                fillCmykWithProfile(bounds, channels, hasAlpha, result);
                return;
            }

            byte[][] c = new byte[][]{null};
            byte[][] m = new byte[][]{null};
            byte[][] y = new byte[][]{null};
            byte[][] k = new byte[][]{null};
            // The planes now hold one byte per sample, so the loop below indexes pixels rather
            // than bytes.
            byte[] a = extractChannels(channels, header.getBitsPerChannel(), c, m, y, k);
            byte[] cArray = c[0];
            byte[] mArray = m[0];
            byte[] yArray = y[0];
            byte[] kArray = k[0];

            for (int i = 0; i < bounds.getHeight(); i++) {
                int ind = i * bounds.getWidth();
                int offset = (bounds.getTop() + i) * layer.getWidth();
                for (int j = 0; j < bounds.getWidth(); j++) {
                    int index = offset + (bounds.getLeft() + j);
                    // Stored values are flipped first (255 - stored), then R = 255 - min(255, newC
                    // * (255 - newK) / 255 + newK), and likewise G and B. Stored C 0 with stored K
                    // 255 gives newC 255, newK 0 and R 0; all four stored at 255 give newC 0, newK
                    // 0 and R 255.
                    int newC = 255 - (cArray[index] & 255);
                    int newM = 255 - (mArray[index] & 255);
                    int newY = 255 - (yArray[index] & 255);
                    int newK = 255 - (kArray[index] & 255);

                    int newR = 255 - MathUtils.min(255, newC * (255 - newK) / 255 + newK);
                    int newG = 255 - MathUtils.min(255, newM * (255 - newK) / 255 + newK);
                    int newB = 255 - MathUtils.min(255, newY * (255 - newK) / 255 + newK);

                    // -16777216 is 0xFF000000, full opacity when there is no alpha plane.
                    int alpha = hasAlpha ? ((a[index] & 255) << 24) : -16777216;
                    result[ind++] = alpha | ((newR & 255) << 16) | ((newG & 255) << 8) | (newB & 255);
                }
            }
        }

        /**
         * Crops each extracted plane from the layer's bounds down to its overlap with the
         * requested area, interleaves the crops as C, M, Y, K, converts them with the container's
         * profiles to three bytes per pixel and packs those into ARGB.
         */
        private void fillCmykWithProfile(Rectangle2 bounds, DictionaryObject<byte[]> channels, boolean hasAlpha, int[] result) {
            final Rectangle2 layerBounds = this.layer.getBounds();
            // Only pixels that are both requested and inside the layer rectangle are converted;
            // the layer bounds are also the frame that copyRegion crops from.
            final Rectangle2 intersection = Rectangle2.intersect(bounds, layerBounds);

            byte[][] c = new byte[][]{null};
            byte[][] m = new byte[][]{null};
            byte[][] y = new byte[][]{null};
            byte[][] k = new byte[][]{null};
            byte[] alpha = extractChannels(channels, header.getBitsPerChannel(), c, m, y, k);
            byte[] cValues = c[0];
            byte[] mValues = m[0];
            byte[] yValues = y[0];
            byte[] kValues = k[0];

            byte[] croppedC = PixelCopier.copyRegion(cValues, layerBounds, intersection);
            byte[] croppedM = PixelCopier.copyRegion(mValues, layerBounds, intersection);
            byte[] croppedY = PixelCopier.copyRegion(yValues, layerBounds, intersection);
            byte[] croppedK = PixelCopier.copyRegion(kValues, layerBounds, intersection);
            // Without an alpha plane croppedA stays null, which is harmless because it is read
            // only when hasAlpha is set.
            byte[] croppedA = hasAlpha ? PixelCopier.copyRegion(alpha, layerBounds, intersection) : alpha;

            final int bytesPerPixel = 4;

            // Four bytes per pixel, C M Y K in that order, handed to convert as
            // PixelFormat.getCmyk().
            byte[] image = new byte[bytesPerPixel * croppedK.length];
            int ind = 0;
            for (int i = 0; i < croppedK.length; i++) {
                image[ind++] = croppedC[i];
                image[ind++] = croppedM[i];
                image[ind++] = croppedY[i];
                image[ind++] = croppedK[i];
            }

            PixelFormat destPixelFormat = PixelFormat.getRgb24Bpp();
            PsdImage psd = (PsdImage) this.layer.getContainer();
            int bpp = destPixelFormat.getChannelsCount();
            byte[] dest = new byte[intersection.getWidth() * intersection.getHeight() * bpp];
            // ColorMaskB supplies the first profile and ColorMaskA the second, with the default
            // RGB profile when ColorMaskA is null; the container's conversion context goes in as
            // the intent object.
            convert(intersection, image, dest, psd.getColorMaskB(), psd.getColorMaskA(), PixelFormat.getCmyk(), destPixelFormat, psd.getConversionContext(), header);

            for (int i = 0; i < intersection.getHeight(); i++) {
                int ind2 = i * intersection.getWidth();
                // Both offset and ind2 are i * intersection width, because the crops and dest
                // cover only the overlap, row-major without padding.
                int offset = i * intersection.getWidth();
                for (int j = 0; j < intersection.getWidth(); j++) {
                    int index = offset + j;
                    int alphaValue = hasAlpha ? ((croppedA[index] & 255) << 24) : -16777216;
                    // Byte 2 of each converted pixel goes to the red position, byte 1 to green and
                    // byte 0 to blue, so dest is read as B, G, R.
                    result[ind2++] = alphaValue | ((dest[index * destPixelFormat.getChannelsCount() + 2] & 255) << 16)
                            | ((dest[index * destPixelFormat.getChannelsCount() + 1] & 255) << 8)
                            | (dest[index * destPixelFormat.getChannelsCount()] & 255);
                }
            }
        }

        /**
         * Takes channels 0, 1 and 2 as R, G and B and flips each one (255 - stored), so a stored 0
         * becomes 255; channel 3 is not read. The index assumes one byte per sample.
         */
        private void fillInvertedCmyk(Rectangle2 bounds, DictionaryObject<byte[]> channels, boolean hasAlpha, int[] result) {
            for (int i = 0; i < bounds.getHeight(); i++) {
                int ind = i * bounds.getWidth();
                int offset = (bounds.getTop() + i) * layer.getWidth();
                for (int j = 0; j < bounds.getWidth(); j++) {
                    int index = offset + (bounds.getLeft() + j);
                    int r = 255 - (channels.get(0)[index] & 255);
                    int g = 255 - (channels.get(1)[index] & 255);
                    int b = 255 - (channels.get(2)[index] & 255);
                    int alpha = hasAlpha ? ((channels.get(-1)[index] & 255) << 24) : -16777216;
                    result[ind++] = alpha | ((r & 255) << 16) | ((g & 255) << 8) | (b & 255);
                }
            }
        }

        /**
         * Each pixel's byte in channel 0 is a palette index, and the palette is read at index,
         * index + 256 and index + 512 for red, green and blue, so it needs at least 768 entries
         * (index 255 reaches 767). Every pixel is opaque.
         */
        private void fillIndexed(Rectangle2 bounds, DictionaryObject<byte[]> channels, int[] result) {
            for (int i = 0; i < bounds.getHeight(); i++) {
                int ind = i * bounds.getWidth();
                int offset = (bounds.getTop() + i) * layer.getWidth();
                for (int j = 0; j < bounds.getWidth(); j++) {
                    int index = offset + (bounds.getLeft() + j);
                    int paletteIndex = (channels.get(0)[index]) & 255;

                    int r = palette.getArgb32Color(paletteIndex);
                    int g = palette.getArgb32Color(paletteIndex + 256);
                    int b = palette.getArgb32Color(paletteIndex + 512);

                    result[ind++] = -16777216 | (r << 16) | (g << 8) | b;
                }
            }
        }

        /**
         * Expands each pixel's 8-bit L, a and b to Lab values, goes through XYZ to RGB and packs
         * the result.
         */
        private void fillLab(Rectangle2 bounds, DictionaryObject<byte[]> channels, int[] result, boolean hasAlpha) {
            for (int i = 0; i < bounds.getHeight(); i++) {
                int ind = i * bounds.getWidth();
                int offset = (bounds.getTop() + i) * layer.getWidth();
                for (int j = 0; j < bounds.getWidth(); j++) {
                    int index = offset + (bounds.getLeft() + j);
                    byte l = channels.get(0)[index];
                    byte a = channels.get(1)[index];
                    byte b = channels.get(2)[index];

                    // L is scaled from 0..255 to 0..100 and a and b are centered by subtracting
                    // 128; stored L 255, a 128 and b 128 give L 100, a 0 and b 0.
                    final double l1 = ((l & 255) / 255.0) * 100.0;
                    final double a1 = (a & 255) - 128;
                    final double b1 = (b & 255) - 128;

                    double x = 0;
                    double y = 0;
                    double z = 0;
                    double[] xl = new double[]{0};
                    double[] yl = new double[]{0};
                    double[] zl = new double[]{0};

                    // Both converters return their results through one-element arrays.
                    ColorConverter.labToXyz(l1, a1, b1, xl, yl, zl);
                    x = xl[0];
                    y = yl[0];
                    z = zl[0];

                    int rl = 0;
                    int gl = 0;
                    int bl = 0;

                    byte[] r = new byte[]{0}, g = new byte[]{0}, b1r = new byte[]{0};
                    ColorConverter.xyzToRgb(x, y, z, r, g, b1r);
                    rl = r[0];
                    gl = g[0];
                    bl = b1r[0];
                    int alpha = hasAlpha ? ((channels.get(-1)[index] & 255) << 24) : -16777216;
                    result[ind++] = alpha | ((rl & 255) << 16)
                            | ((gl & 255) << 8)
                            | (bl & 255);
                }
            }
        }

        /**
         * Writes the same gray value into R, G and B, or ICC-converted RGB, while each pixel's
         * alpha comes from a ChannelSampler built over the layer and its channels.
         */
        private void fillGrayscale(Rectangle2 bounds, int[] result, DictionaryObject<byte[]> channels) {
            final ChannelSampler sampler = ChannelSampler.create(this.layer, channels);

            int height = bounds.getHeight();
            int width = bounds.getWidth();
            int top = bounds.getTop();
            int layerWidth = this.layer.getWidth();
            int left = bounds.getLeft();
            byte[] pixelLoader = channels.get(0);
            // bpc is bytes per sample and byteNum the position of a sample's last byte; 16 bits
            // gives bpc 2 and byteNum 1, so only the second byte of each sample is read, while 8
            // bits gives byteNum 0.
            int bpc = header.getBitsPerChannel() / 8;
            int byteNum = bpc - 1;

            PsdImage container = (PsdImage) layer.getContainer();
            ImageLoadOptions loadOptions = container.getLayerAndMaskInfo().getLoadOptions();
            // ICC gray conversion runs only when the container has both profiles, load options
            // exist and ICC conversion is turned on; otherwise the gray byte is copied into R, G
            // and B.
            if ((container.getColorMaskC() != null) && (container.getColorMaskA() != null) && (loadOptions != null) && (loadOptions.getUseIccProfileConversion())) {
                // The converter is built once per call from the container's ColorMaskC and
                // ColorMaskA streams, and rgb is reused and overwritten for every pixel.
                IccGrayConverter grayConv = new IccGrayConverter(container.getColorMaskC().getStream(), container.getColorMaskA().getStream(), false, false);
                byte[] rgb = new byte[3];
                for (int y = 0; y < height; y++) {
                    int ind = y * width;
                    int offset = (top + y) * layerWidth * bpc;
                    for (int x = 0; x < width; x++) {
                        // With layer width 100, 16 bits, top 2, left 4 and x 0: offset is 400 and
                        // index is 400 + 1 + 8 = 409.
                        int index = offset + byteNum + (left + x) * bpc;

                        grayConv.convertGray(pixelLoader[index], rgb);

                        // The sampler gets the region-relative x and y along with the absolute
                        // byte index, and its result is ORed into the packed pixel as is.
                        int alpha = sampler.sample(x, y, index);

                        result[ind++] = alpha | ((rgb[0] & 255) << 16) | ((rgb[1] & 255) << 8) | (rgb[2] & 255);
                    }
                }
            } else {
                for (int y = 0; y < height; y++) {
                    int ind = y * width;
                    int offset = (top + y) * layerWidth * bpc;
                    for (int x = 0; x < width; x++) {
                        int index = offset + byteNum + (left + x) * bpc;

                        int alpha = sampler.sample(x, y, index);
                        byte c;
                        c = pixelLoader[index];

                        result[ind++] = alpha | ((c & 255) << 16) | ((c & 255) << 8) | (c & 255);
                    }
                }
            }
        }
    }

    /**
     * Copies the clipped region's CMYK or CMYKA samples into one interleaved byte buffer for a
     * RawPixelProcessor; only color mode 4 is accepted.
     */
    public static class RawPixelSource implements PixelSource {
        private final RawPixelProcessor processor;
        private final PsdLayer layer;
        private final PsdHeader header;
        private final Rectangle2 bounds = new Rectangle2();
        private final RawDataSettings settings;

        public RawPixelSource(PsdLayer layer, PsdHeader header, Rectangle2 imageBounds, RawPixelProcessor processor, Rectangle2 pageBounds, RawDataSettings rawDataSettings) {
            this.layer = layer;
            imageBounds.CloneTo(this.bounds);
            this.processor = processor;
            this.header = header;
            this.settings = rawDataSettings;
            // Changes the caller's settings: the line size becomes channel count times region
            // width, so 5 channels and width 10 give 50 bytes. The count is masked with 0xFFFF so
            // it is read as an unsigned 16-bit value.
            this.settings.setLineSize((layer.getChannelCount() & 0xFFFF) * bounds.getWidth());
        }

        @Override
        public final void process(Rectangle2 region) {
            // Regions outside the requested rectangle are dropped, and an empty overlap produces
            // no output.
            Rectangle2 intersection = Rectangle2.intersect(bounds, region);
            if (intersection.isEmpty()) {
                return;
            }

            synchronized (layer.getSyncLock()) {
                if (header.getColorMode() == 4) {
                    fillRawChannels(intersection, layer.getChannels());
                } else {
                    throw new PdfException2("Unknown color mode detected");
                }
            }
        }

        /**
         * With no channels the method returns without calling the processor. Channels are picked
         * by id (-1 alpha, 0 to 3 for C, M, Y, K); other ids are skipped but still count toward
         * the buffer size.
         */
        private void fillRawChannels(Rectangle2 bounds, ChannelBuffer[] channels) {
            if (channels.length == 0) {
                return;
            }

            boolean hasAlpha = false;
            byte[] a = null;
            byte[] c = null;
            byte[] m = null;
            byte[] y = null;
            byte[] k = null;
            for (ChannelBuffer channel : channels) {
                switch (channel.getId()) {
                    case -1:
                        hasAlpha = true;
                        a = channel.getData();
                        break;
                    case 0:
                        c = channel.getData();
                        break;
                    case 1:
                        m = channel.getData();
                        break;
                    case 2:
                        y = channel.getData();
                        break;
                    case 3:
                        k = channel.getData();
                        break;
                }
            }

            // The pixel format is recorded on the settings before the checks below, so it is set
            // even when they throw.
            this.settings.setPixelDataFormat(hasAlpha ? PixelFormat.getCmyka() : PixelFormat.getCmyk());

            // C, M, Y and K must all be present, and an alpha channel whose data is null fails as
            // well.
            if ((c == null) || (m == null) || (y == null) || (k == null)) {
                throw new ArgumentNullException("Information about colors is not enough");
            } else if (hasAlpha && (a == null)) {
                throw new ArgumentNullException("Information about colors is not enough");
            }

            // Sized by channel count rather than by 4 or 5, so extra channels leave unused bytes;
            // this row stride equals the constructor's line size when the layer's channel count
            // equals channels.length.
            byte[] buffer = new byte[channels.length * bounds.getWidth() * bounds.getHeight()];
            // Rows and columns beyond the layer's bottom or right edge are cut off, and their
            // bytes stay 0.
            int height = MathUtils.min(bounds.getHeight(), layer.getHeight() - bounds.getTop());
            int width = MathUtils.min(bounds.getWidth(), layer.getWidth() - bounds.getLeft());
            // padding skips the rest of each buffer row, so every row starts at y2 *
            // channels.length * region width; 5 channels with alpha, region width 10 and 8 columns
            // inside the layer give 50 - 40 = 10 bytes skipped per row.
            int padding = channels.length * bounds.getWidth() - width * (hasAlpha ? 5 : 4);
            int ind = 0;
            int offset = 0;
            for (int y2 = 0; y2 < height; y2++) {
                // One byte per sample: offset is a pixel index into each layer-wide plane and
                // advances by one per column.
                offset = (bounds.getTop() + y2) * layer.getWidth() + bounds.getLeft();
                for (int x2 = 0; x2 < width; x2++) {
                    buffer[ind++] = c[offset];
                    buffer[ind++] = m[offset];
                    buffer[ind++] = y[offset];
                    buffer[ind++] = k[offset];
                    if (hasAlpha) {
                        buffer[ind++] = a[offset];
                    }
                    offset++;
                }
                ind += padding;
            }

            // The whole region is reported, including zero-filled clipped parts.
            processor.process(bounds, buffer, bounds.getLocation(), new Point2(bounds.getRight(), bounds.getBottom()));
        }
    }
}
