/*
 * Decodes a rectangular region of a JPEG frame block row by block row and turns the rows into
 * pixels of a target image, one strip at a time. decode clips the region to the frame, sizes one
 * buffer per component and asks the decoder for the region's row range in chunks while two
 * callbacks listen. onImageData copies each row into its slot in the current strip and grows
 * pendingRegion; onFrameComplete, once a strip is full or the region ends, runs the component
 * transforms and a color converter. decode and the callbacks share their state through fields. On
 * OutOfMemoryError the work restarts with smaller chunks, then with half the strip height.
 */
package com.aspose.python.barcode.internal.rendering3;

import com.aspose.python.barcode.internal.arrays.AsyncOperation;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.events.JpegDecoder;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.pixeltransform.CmykInverter;
import com.aspose.python.barcode.internal.pixeltransform.CmykToRgbConverter;
import com.aspose.python.barcode.internal.pixeltransform.PlanarToInterleavedRgb;
import com.aspose.python.barcode.internal.pixeltransform.RasterTransform;
import com.aspose.python.barcode.internal.pixeltransform.RgbChannelReverser;
import com.aspose.python.barcode.internal.pixeltransform.SingleChannelCopier;
import com.aspose.python.barcode.internal.pixeltransform.YccToRgbConverter;
import com.aspose.python.barcode.internal.pixeltransform.YcckToRgbConverter;
import com.aspose.python.barcode.internal.jpeg.ByteArrayCopier;
import com.aspose.python.barcode.internal.jpeg.ComponentInfo;
import com.aspose.python.barcode.internal.jpeg.JpegImage;
import com.aspose.python.barcode.internal.jpegutil.FixedMath;
import com.aspose.python.barcode.internal.jpegutil.JpegConstants;
import com.aspose.python.barcode.internal.codecs.DataSink;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ColorSpaceInfo;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;

import java.awt.image.BufferedImage;

public class ImageFrameRenderer implements DataSink {
    /**
     * The JPEG decoder that delivers the image data.
     */
    private final JpegDecoder context;
    /**
     * Output sink receiving the converted strips.
     */
    private final ScanlineWriter imageSink;
    /**
     * Supplies the ICC profiles and the isIgnoreIccProfile switch that cmykProfile and rgbProfile
     * consult.
     */
    private final JpegImage options;
    /**
     * True only when a profile was passed in and its color space type differs from the decoder's;
     * createConverter then picks the profile-based converters.
     */
    private final boolean convertsColorSpace;
    private final RawDataSettings sourceProfile;
    /**
     * Row of the current strip, counted from the start row.
     */
    private int currentRow = 0;
    /**
     * One slot per possible component; decode fills the frame's components with stripHeight *
     * gridStride * blockHeight bytes each.
     */
    private byte[][] channelBuffers = new byte[JpegConstants.MAX_COMPONENTS][];
    /**
     * Number of block rows gathered before a strip is flushed; it starts equal to the region's row
     * count and is halved after an OutOfMemoryError.
     */
    private int stripHeight = 1;
    /**
     * Total number of block rows in the image.
     */
    private int totalRows = 0;
    /**
     * Number of block rows in the decoded region.
     */
    private int regionRows = 0;
    /**
     * First block row of the decoded region.
     */
    private int startRow = 0;
    /**
     * Region covered by the strip collected so far.
     */
    private PixelContext pendingRegion = new PixelContext();
    private final BufferedImage image;

    /**
     * Initializes a new instance of the {@link ImageFrameRenderer} class.
     *
     * @param context      The JPEG decoder.
     * @param imageSink    Output image sink.
     * @param profile      Source color space.
     * @param options      Jpeg scanner and decoder options.
     * @param image        Target image.
     */
    public ImageFrameRenderer(JpegDecoder context,
                              ScanlineWriter imageSink,
                              RawDataSettings profile,
                              JpegImage options,
                              BufferedImage image) {
        this.context = context;
        this.imageSink = imageSink;
        this.options = options;
        this.sourceProfile = profile == null ? context.getColorSettings() : profile;
        this.convertsColorSpace = (profile != null && (context.getColorSettings().getColorSpace().getType() != profile.getColorSpace().getType()));
        this.image = image;
    }

    @Override
    public void decode(PixelContext region) {
        // Rewinds the stream so that processMarkers reads from its start on every decode call.
        context.getState().getStream().reset();
        try {
            PixelContext scanRegion;
            scanRegion = new PixelContext(region.getX(), region.getY(), region.getWidth(), region.getHeight());

            context.processMarkers(context.getState().getStream(), scanRegion.copy(), -1, -1, -1, false);
            context.prepare();

            // Clips the region to the frame bounds and writes the result back into the caller's
            // region object, so the row math below uses only the part inside the frame.
            PixelContext.intersect(new PixelContext(0, 0,
                    NumberUtil.castToInt(context.getState().getFrame().getWidth(), 8),
                    NumberUtil.castToInt(context.getState().getFrame().getHeight(), 8)),
                    region.copy()).copyTo(region);

            // Example: a frame 100 wide and 50 high with maximum sampling 2 both ways and region
            // (0, 20, 100, 30) gives 16-pixel block rows, firstRow 20/16 = 1, totalRows
            // ceil(50/16) = 4, rowCount ceil(30/16) = 2 and gridStride 112, so each component
            // buffer holds 2 * 112 * 16 = 3584 bytes.
            int firstRow = region.getLocation().getY() / (8 * context.getState().getFrame().getMaxVerticalSampling());
            totalRows = FixedMath.ceilDiv(NumberUtil.castToInt(context.getState().getFrame().getHeight(), 8),
                    8 * context.getState().getFrame().getMaxVerticalSampling());
            int rowCount = FixedMath.ceilDiv(region.getHeight(),
                    8 * context.getState().getFrame().getMaxVerticalSampling());
            stripHeight = rowCount;
            regionRows = rowCount;
            int gridStride = FixedMath.roundUpToMultiple(NumberUtil.castToInt(context.getState().getFrame().getWidth(), 8),
                    8 * context.getState().getFrame().getMaxHorizontalSampling());
            int blockHeight = 8 * context.getState().getFrame().getMaxVerticalSampling();

            // Exits through the break once every chunk decodes, or rethrows when an
            // OutOfMemoryError arrives with stripHeight already 1.
            for (; ; ) {
                currentRow = 0;
                try {
                    for (int c = 0; c < context.getState().getFrame().getComponents().length; c++) {
                        channelBuffers[c] = new byte[stripHeight * gridStride * blockHeight];
                    }

                    int remaining = rowCount;
                    int chunkRows = remaining;
                    // Picks the largest chunk not above rowCount that divides stripHeight;
                    // stripHeight never exceeds rowCount, so this is stripHeight itself.
                    while (stripHeight % chunkRows != 0) {
                        chunkRows--;
                    }

                    startRow = firstRow;
                    int start = firstRow;
                    // start and end are inclusive block-row numbers, and the last chunk is cut to
                    // the rows still remaining.
                    int end = remaining > chunkRows
                            ? start + chunkRows - 1
                            : start + remaining - 1;

                    boolean decoded = false;

                    // These handlers forward decoder events to onImageData and onFrameComplete.
                    // They are added before each attempt and removed in finally, so a retry never
                    // leaves an extra registration behind.
                    AsyncOperation dataHandler = new AsyncOperation<JpegDecoder.DecodedScan>() {
                        @Override
                        public void applyValue(Object object, JpegDecoder.DecodedScan decodedScan) {
                            ImageFrameRenderer.this.onImageData(object, decodedScan);
                        }
                    };
                    AsyncOperation scanHandler = new AsyncOperation<JpegDecoder.ScanRange>() {
                        @Override
                        public void applyValue(Object object, JpegDecoder.ScanRange scanRange) {
                            ImageFrameRenderer.this.onFrameComplete(object, scanRange);
                        }
                    };
                    while (!decoded) {
                        try {
                            context.dataSource.add(dataHandler);
                            context.scanSource.add(scanHandler);
                            do {
                                // Example: with rowCount 5 after one halving (stripHeight 2,
                                // chunkRows 2) and firstRow 0, the calls cover rows 0-1, 2-3 and
                                // 4-4, and remaining goes 5, 3, 1, 0.
                                context.decodeImage(start, end, totalRows - 1, region.copy());
                                remaining -= remaining > chunkRows ? chunkRows : remaining;
                                start = end + 1;
                                end = remaining > chunkRows
                                        ? start + chunkRows - 1
                                        : start + remaining - 1;
                            }
                            while (remaining != 0);

                            decoded = true;
                        } catch (OutOfMemoryError ef) {
                            // Retries the whole region from firstRow with the next smaller chunk
                            // that divides stripHeight, for example 6 stepping through 5 and 4
                            // down to 3. At one row per chunk the error passes to the outer
                            // handler instead.
                            if (chunkRows == 1) {
                                throw ef;
                            }
                            // restart the region with a smaller chunk that still divides the strip height
                            remaining = rowCount;
                            chunkRows -= 1;
                            chunkRows = MathHelper.max(1, chunkRows);
                            while (stripHeight % chunkRows != 0) {
                                chunkRows--;
                            }
                            start = firstRow;
                            end = remaining > chunkRows
                                    ? start + chunkRows - 1
                                    : start + remaining - 1;
                        } finally {
                            context.dataSource.remove(dataHandler);
                            context.scanSource.remove(scanHandler);
                        }
                    }
                    break;
                } catch (OutOfMemoryError efc) {
                    // Halves the strip height and drops the buffers before the next pass allocates
                    // smaller ones; with one-row strips the error reaches the outermost catch and
                    // becomes a ConversionException.
                    if (stripHeight == 1) {
                        throw efc;
                    }
                    stripHeight >>= 1;
                    for (int c = 0; c < context.getState().getFrame().getComponents().length; c++) {
                        channelBuffers[c] = null;
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            throw new ConversionException("Cannot allocate image in memory. Image size exceeds memory size", e);
        }
    }

    /**
     * Called when the decoder delivers the image data of a block row.
     */
    private void onImageData(Object sender, JpegDecoder.DecodedScan e) {
        // currentRow is 1-based within the region, so scan line startRow maps to 1.
        currentRow = e.getScanLine() - startRow + 1;

        if (e.getImageData() == null)
            throw new ArgumentNullException("e.ImageData");

        if (e.getImageData().length == 0)
            return;

        // Counts the non-null channel arrays and then copies that many components starting at
        // index 0, so the non-null entries must lead the array.
        int channels = 0;
        for (byte[] td : e.getImageData()) {
            if (td != null) {
                channels += 1;
            }
        }

        int blockLength = e.getImageData()[0].length;
        int rightStripe = currentRow % stripHeight;
        for (int idx = 0; idx < channels; idx++) {
            ComponentInfo cp = context.getState().getFrame().getComponents()[idx];
            // x is this row's slot within the strip, and len scales the row length by the
            // component's vertical sampling, read as unsigned. Example: length 1792, sampling 1
            // and maximum 2 give len 896, so row 2 of a two-row strip lands at offset 896.
            int x = stripHeight == 1 ? 0 : (currentRow - 1) % stripHeight;
            int len = (blockLength * (255 & cp.getVerticalSampling()) / context.getState().getFrame().getMaxVerticalSampling());
            ByteArrayCopier.copyBytes(
                    e.getImageData()[idx],
                    0,
                    channelBuffers[idx],
                    x * len, // offset in stripe
                    len);
        }

        // A remainder of 1, or one-row strips, marks the first row of a new strip, so
        // pendingRegion restarts from this row's rectangle; later rows extend its height only when
        // they reach further down.
        if ((rightStripe == 1 || stripHeight == 1)) {
            pendingRegion = new PixelContext(e.getRectangle().getX(), e.getRectangle().getY(),
                    e.getRectangle().getWidth(), e.getRectangle().getHeight());
        }
        else {
            if (pendingRegion.getBottom() < e.getRectangle().getBottom()) {
                pendingRegion.setHeight(pendingRegion.getHeight() + e.getRectangle().getHeight());
            }
        }
    }

    /**
     * Called when a block row has been decoded; the strip is written once it is full or the last row is reached.
     */
    private void onFrameComplete(Object sender, JpegDecoder.ScanRange e) {
        currentRow = e.getScanLine() - startRow + 1;
        // Flushes only when the strip is full or currentRow equals the region's row count.
        if (currentRow % stripHeight != 0 && currentRow != regionRows) {
            return;
        }

        // With stripHeight 2 and regionRows 5 this point is reached after rows 2, 4 and 5. The
        // buffers go into a one-element holder so a transform or converter can swap in a new
        // array, and channelBuffers is read back from it after each step.
        byte[][][] ba = new byte[][][] { channelBuffers };
        flushChannels(ba);

        channelBuffers = ba[0];
        ba[0] = channelBuffers;
        writeOutput(ba, pendingRegion.copy());
        channelBuffers = ba[0];
    }

    /**
     * Applies the per-component transforms to the channel buffers.
     */
    private void flushChannels(byte[][][] cba) {
        // Transforms run in the order of the frame's component array, and each one receives the
        // same holder.
        for (ComponentInfo comp : context.getState().getFrame().getComponents()) {
            context.getComponentTransforms().get(comp).apply(cba);
        }
    }

    /**
     * Writes the output pixels into the output sink.
     */
    private void writeOutput(byte[][][] idc, PixelContext region) {
        int strideX = NumberUtil.castToInt(context.getState().getFrame().getWidth(), 8);

        // This is the same row stride that decode used to size the buffers, so the converter reads
        // them with the layout they were filled in.
        int gridStride = FixedMath.roundUpToMultiple(strideX, 8 * context.getState().getFrame().getMaxHorizontalSampling());
        // The converter is chosen by the decoder's own color space, not by sourceProfile; the ICC
        // profiles come into play only when convertsColorSpace is true.
        ColorSpaceInfo sourceColorSpace = this.context.getColorSettings().getColorSpace();
        RasterTransform converter = this.createConverter(region.getWidth(), region.getHeight(), sourceColorSpace);
        converter.convert(idc[0], gridStride);

        // An empty byte array is passed, so only the region, its x origin and a PixelSink built
        // from its right and bottom edges reach the sink.
        this.imageSink.writeRegion(region.copy(), new byte[0], region.getLocation().getX(), new PixelSink(region.getRight(), region.getBottom()));
    }

    /**
     * Builds a new converter for every flushed strip. Types 5 and 4 get YcckToRgbConverter and
     * CmykToRgbConverter with both ICC profiles when convertsColorSpace is true, and CmykInverter
     * otherwise; types 1, 2, 0 and 3 each map to one converter; any other type throws
     * NotImplementedException.
     */
    private RasterTransform createConverter(int width, int height, ColorSpaceInfo format) {
        if (format.getType() == 5) {
            if (this.convertsColorSpace) {
                return new YcckToRgbConverter(width, height, new ImageStream(this.cmykProfile()), new ImageStream(this.rgbProfile()), image);
            }

            return new CmykInverter(width, height, image);
        }

        if (format.getType() == 4) {
            if (this.convertsColorSpace) {
                return new CmykToRgbConverter(width, height, new ImageStream(this.cmykProfile()), new ImageStream(this.rgbProfile()), image);
            }

            return new CmykInverter(width, height, image);
        }

        if (format.getType() == 1) {
            return new PlanarToInterleavedRgb(width, height, image);
        }

        if (format.getType() == 2) {
            return new RgbChannelReverser(width, height, image);
        }

        if (format.getType() == 0) {
            return new SingleChannelCopier(width, height, image);
        }

        if (format.getType() == 3) {
            return new YccToRgbConverter(width, height, image);
        }

        throw new NotImplementedException(StringHelper.format("Cannot perform conversion for {0} format.", format));
    }

    private ByteStream cmykProfile() {
        // Uses the configured CMYK profile only when one is set and ICC profiles are not ignored;
        // otherwise it falls back to the helper's default CMYK profile.
        return this.options.getCmykProfile() != null && !this.options.isIgnoreIccProfile()
                ? this.options.getCmykProfile().toStream()
                : IccProfileHelper.getDefaultCmykProfile().toStream();
    }

    private ByteStream rgbProfile() {
        // Follows the same rule for the RGB profile.
        return this.options.getRgbProfile() != null && !this.options.isIgnoreIccProfile()
                ? this.options.getRgbProfile().toStream()
                : IccProfileHelper.getDefaultRGBProfile().toStream();
    }
}
