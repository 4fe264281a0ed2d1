/*
 * Decodes a requested rectangle of a JPEG 2000 image into 32-bit ARGB pixels and pushes them,
 * block by block, to a caller-supplied ArgbPixelProcessor. loadPartialArgb32Pixels wraps the
 * request in a PartialPixelLoader and hands it to FrameEncoder.encode as a PixelSource, whose
 * process method decodes any rectangle it receives. Each process call reopens the image's data
 * stream from offset zero, reads the header, narrows decoding to the clipped area and decodes the
 * frame. It then packs samples into ARGB along a grayscale, RGB or CMYK path, adding an ICC colour
 * transform when the embedded profile loads and passes a one-pixel trial. A timer stored on the
 * image is reset at the start of each call and checked between stages against the load options'
 * timeout.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding;

import com.aspose.python.pdf.internal.imageexceptions.CodecException;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.jpeg2000.Jpeg2000Image;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;
import com.aspose.python.pdf.internal.imaging.internal.colorconversion2.CmykConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconversion2.RgbConverter;
import com.aspose.python.pdf.internal.icc.IccProfile;
import com.aspose.python.pdf.internal.imaging.internal.jp2.ImageComponent;
import com.aspose.python.pdf.internal.imaging.internal.jp2.ImageData;
import com.aspose.python.pdf.internal.imaging.internal.jp2.ImageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.codec.ImageHeader;
import com.aspose.python.pdf.internal.imaging.internal.jp2.Jp2Stream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.rasterio.SampleArrayWriter;
import com.aspose.python.pdf.internal.imaging.internal.streams2.OffsetStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.options.LoadOptions;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class RasterImageLoader extends DisposableBase implements ArgbPartialLoader {
    /**
     * Only read by PartialPixelLoader.process, which takes the image header from it; the decoding
     * itself runs on a fresh Jp2Decoder built for each call.
     */
    private Jp2Decoder decoder;
    /**
     * Passed to each PartialPixelLoader, but process replaces the loader's copy with a new
     * Jp2Stream over the image data before reading.
     */
    private Jp2Stream stream;
    /**
     * Held weakly so this loader does not keep the image reachable. With the stream-and-decoder
     * constructor this stays null until setImage is called, and both getImage and
     * loadPartialArgb32Pixels dereference it.
     */
    private WeakReference<Jpeg2000Image> imageRef;
    /**
     * May be null; the timeout check then falls back to LoadOptions.getDefaultTimeout.
     */
    private LoadOptions loadOptions;

    public RasterImageLoader(Jpeg2000Image image) {
        imageRef = new WeakReference<>(image);
    }

    public RasterImageLoader(Jp2Stream stream, Jp2Decoder decoder) {
        this.stream = stream;
        this.decoder = decoder;
    }

    public final Jpeg2000Image getImage() {
        return imageRef.get();
    }

    /**
     * Replaces the weak reference; a PartialPixelLoader already created keeps the image it took at
     * construction.
     */
    public final void setImage(Jpeg2000Image value) {
        imageRef = new WeakReference<Jpeg2000Image>(value);
    }

    /**
     * Always false, so callers must use loadPartialArgb32Pixels; getRawDataSettings and
     * loadRawData both throw NotImplementedException.
     */
    @Override
    public final boolean isRawDataAvailable() {
        return false;
    }

    @Override
    public final RawDataSettings getRawDataSettings() {
        throw new NotImplementedException();
    }

    public final LoadOptions getLoadOptions() {
        return loadOptions;
    }

    public final void setLoadOptions(LoadOptions value) {
        loadOptions = value;
    }

    /**
     * The weak reference is dereferenced once here, so the loader holds the image strongly for the
     * whole call. The loader is disposed in finally even if encoding throws, although its own
     * resources are already released inside process.
     */
    @Override
    public final void loadPartialArgb32Pixels(Rectangle2 rectangle, ArgbPixelProcessor dest) {
        PartialPixelLoader pixelLoader = new PartialPixelLoader(imageRef.get(), stream, decoder, loadOptions, rectangle, dest);
        try {
            FrameEncoder.encode(rectangle, pixelLoader, loadOptions);
        } finally {
            pixelLoader.dispose();
        }
    }

    @Override
    public final void loadRawData(Rectangle2 rectangle, RawDataSettings rawDataSettings, RawPixelProcessor rawPixelDataFetcher) {
        throw new NotImplementedException();
    }

    /**
     * Internal usage implementation of PixelSource
     */
    private static class PartialPixelLoader implements PixelSource, Disposable {
        /**
         * Strong reference taken from the weak one at construction; process reads the data stream
         * container, the settings and the shared timer from it.
         */
        private final Jpeg2000Image image;
        /**
         * Not final because process overwrites it with a new Jp2Stream on every call.
         */
        private Jp2Stream stream;
        private final Jp2Decoder decoder;
        private final LoadOptions loadOptions;
        /**
         * Private copy filled by CloneTo, so later changes to the caller's Rectangle2 cannot move
         * the clip; every process call intersects its rectangle with this copy.
         */
        private final Rectangle2 clipRect = new Rectangle2();
        private final ArgbPixelProcessor pixelSink;

        PartialPixelLoader(Jpeg2000Image image, Jp2Stream stream, Jp2Decoder decoder, LoadOptions loadOptions, Rectangle2 clip, ArgbPixelProcessor pixelSink) {
            this.image = image;
            this.stream = stream;
            this.decoder = decoder;
            clip.CloneTo(this.clipRect);
            this.pixelSink = pixelSink;
            this.loadOptions = loadOptions;
        }

        /**
         * Decodes the part of the image lying in both the given rectangle and the clip, then
         * delivers it to pixelSink. The steps run in a fixed order: timer reset, stream rewind,
         * header read, bounds and clip, frame decode, finish, colour-type fix-up, optional ICC
         * converter, sample packing, delivery. Nothing is decoded or delivered when the
         * intersection is empty. Resources are released in nested finally blocks from the
         * innermost out.
         */
        @Override
        public final void process(Rectangle2 rectangle) {
            ImageData outImage = null;
            SampleArrayWriter cmykConverter = null;
            BlockUtil pixelBlocks = null;
            boolean isCmykProfile = false;
            boolean isRgbProfile = false;
            ImageStream iccProfileStream = null;
            try {
                try {
                    // Starts the timeout window for this call; isTimeoutExpired measures from this
                    // value, so the deadline applies to each rectangle separately.
                    image.setTimer(DateTime.now());
                    // Example: a clip spanning x 0 to 100 and a rectangle spanning x 50 to 150
                    // leave x 50 to 100.
                    Rectangle2 targetRect = Rectangle2.intersect(this.clipRect, rectangle);
                    if (!targetRect.isEmpty()) {
                        outImage = new ImageData();
                        // Rewinds the base stream before wrapping it, so every call reads the
                        // codestream from its first byte regardless of where an earlier read
                        // stopped.
                        image.getDataStreamContainer().getBaseStream().seek(0L, 0);
                        ByteStream baseStream = new OffsetStream(image.getDataStreamContainer().getBaseStream());
                        try {
                            // A new stream and decoder are built for every call, so no decoder
                            // state carries over from one rectangle to the next.
                            stream = new Jp2Stream(baseStream, 1048576L);
                            final Jp2Decoder jp2Decoder = new Jp2Decoder(baseStream, image.getSettings(), loadOptions);
                            //decode header
                            {
                                // One-element arrays act as out parameters: readHeader may replace
                                // the ImageData, so the slot is copied back into outImage.
                                ImageData[] outImageRef = new ImageData[]{outImage};
                                boolean headerFailed = !jp2Decoder.getDecoder().readHeader(stream, jp2Decoder.getDecoder().getContext(), outImageRef);
                                outImage = outImageRef[0];
                                if (headerFailed) {
                                    throw new ImageException("ERROR : failed to read the header");
                                }
                            }
                            // The bounds go into the header of the decoder field, not the per-call
                            // jp2Decoder; right and bottom are computed as left + width and top +
                            // height, e.g. left 50 and width 50 give right 100.
                            ImageHeader header = this.decoder.getImageHeader();
                            int left = targetRect.getLeft();
                            int height = targetRect.getHeight();
                            int top = targetRect.getTop();
                            int width = targetRect.getWidth();
                            header.setLeft(left);
                            header.setTop(top);
                            header.setRight(left + width);
                            header.setBottom(top + height);
                            // applyClip is skipped only when the requested rectangle equals the
                            // stored clip exactly; for any other rectangle the decode area is
                            // narrowed to the bounds set above.
                            if (!clipRect.equals(rectangle)) {
                                ImageDecoder.applyClip(jp2Decoder.getDecoder().getContext(), outImage, header.getLeft(), header.getTop(), header.getRight(), header.getBottom());
                            }
                            // Checked between stages so a slow header and clip step fails before
                            // the frame decode starts.
                            checkTimeout(image);
                            //decode image
                            {
                                ImageData[] outImageRef = new ImageData[]{outImage};
                                boolean decodeFailed = !jp2Decoder.getDecoder().decodeFrame(jp2Decoder.getDecoder().getContext(), stream, outImageRef, image.getSettings());
                                outImage = outImageRef[0];
                                if (decodeFailed) {
                                    throw new ImageException("ERROR : failed to decode image");
                                }
                            }
                            // Reached only when decodeFrame succeeded; a failure has already
                            // thrown.
                            jp2Decoder.getDecoder().finish();
                            checkTimeout(image);
                            //finish decoding image
                            jp2Decoder.getDecoder().prepare(jp2Decoder.getDecoder().getContext(), stream);
                            ImageComponent[] components = outImage.getComponents();
                            // Type 3 images get the settings' colour space applied before the
                            // fix-ups below.
                            if (outImage.getColorType() == 3)
                                outImage.applyColorSpace(image.getSettings());
                            // Fix-ups, tested in order: exactly three components, type not 3,
                            // component 0 with equal dx and dy and component 1 with dx other than
                            // 1 become type 3; one or two components become type 2; four or more
                            // with type -1 become type 5, the value that later selects the CMYK
                            // path when no ICC converter is ready. The mask reads the count as
                            // unsigned 32-bit, so a negative int compares as very large.
                            if (outImage.getColorType() != 3 && (outImage.getComponentCount() & 0xFFFFFFFFL) == 3 && components[0].getDx() == components[0].getDy()
                                    && (components[1].getDx() & 0xFFFFFFFFL) != 1)
                                outImage.setColorType(3);
                            else if ((outImage.getComponentCount() & 0xFFFFFFFFL) <= 2)
                                outImage.setColorType(2);
                            else if ((outImage.getComponentCount() & 0xFFFFFFFFL) >= 4 && outImage.getColorType() == -1)
                                outImage.setColorType(5);
                            // Without a profile cmykConverter stays null, and the colour type
                            // alone picks the packing path.
                            if (outImage.getIccProfile() != null) {
                                iccProfileStream = new ImageStream(outImage.getIccProfile());
                                boolean[] tempProfileCmykFlag = new boolean[]{isCmykProfile};
                                boolean[] tempProfileRgbFlag = new boolean[]{isRgbProfile};
                                // The converter and both flags come back through the one-element
                                // arrays; when the converter is null the flags are not consulted,
                                // because useCmyk is then false.
                                cmykConverter = createColorTransform(iccProfileStream, targetRect, loadOptions, tempProfileCmykFlag, tempProfileRgbFlag);
                                isCmykProfile = tempProfileCmykFlag[0];
                                isRgbProfile = tempProfileRgbFlag[0];
                            }
                            // Destination buffer allocated for targetRect by the image settings;
                            // packing writes it as a flat sequence of ARGB ints starting at index
                            // 0.
                            pixelBlocks = image.getSettings().allocateIntCollection(targetRect);
                            try {
                                // ncomps holds component 0's width and serves as the row stride
                                // into the sample arrays; h is its height, used only by the
                                // grayscale row mirroring.
                                int ncomps = components[0].getWidth();
                                int h = components[0].getHeight();
                                // Colour packing requires at least three components whose first
                                // three share dx, dy and precision; any other non-empty image
                                // takes the single-channel path, reading component 0 and, with
                                // exactly two components, component 1 as alpha.
                                if ((outImage.getComponentCount() & 0xFFFFFFFFL) >= 3 && components[0].getDx() == components[1].getDx() && components[1].getDx() == components[2].getDx()
                                        && components[0].getDy() == components[1].getDy() && components[1].getDy() == components[2].getDy()
                                        && components[0].getPrecision() == components[1].getPrecision() && components[1].getPrecision() == components[2].getPrecision()) {
                                    // useCmyk is true for any ready ICC converter, RGB or CMYK; it
                                    // switches the colour-space tests from the colour type to the
                                    // profile flags and later runs the converter over the packed
                                    // blocks.
                                    boolean useCmyk = cmykConverter != null && cmykConverter.isReady();
                                    boolean checkCmykColorSpace = useCmyk ? isCmykProfile : outImage.getColorType() == 5;
                                    boolean checkRgbColorSpace = useCmyk ? isRgbProfile : outImage.getColorType() != 5;
                                    // The RGB test is checked first, so it takes precedence;
                                    // otherwise the CMYK test must hold. Without a converter the
                                    // two tests are complements, so exactly one of them passes.
                                    if (!checkRgbColorSpace) {
                                        if (!checkCmykColorSpace) {
                                            throw new CodecException("The embedded ICC profile has an invalid color space");
                                        } else {
                                            convertCmykPixels(targetRect, ncomps, useCmyk, pixelBlocks, outImage);
                                        }
                                    } else {
                                        convertRgbPixels(targetRect, ncomps, pixelBlocks, outImage);
                                    }
                                    // Each packed block's ints and state rectangle are passed to
                                    // the ICC converter's fill before delivery.
                                    if (useCmyk) {
                                        Iterator blockIterator = pixelBlocks.getPixels(false).iterator();
                                        try {
                                            while (blockIterator.hasNext()) {
                                                ArraySegment block = (ArraySegment) blockIterator.next();
                                                cmykConverter.fill(block.getInts(), block.state);
                                            }
                                        } finally {
                                            // Disposal is conditional because only some iterator
                                            // implementations are Disposable.
                                            if (TypeChecks.isInstance(blockIterator, Disposable.class)) {
                                                ((Disposable) blockIterator).dispose();
                                            }
                                        }
                                    }
                                } else if ((outImage.getComponentCount() & 0xFFFFFFFFL) > 0) {
                                    // Samples above 8 bits are shifted down by precision - 8, e.g.
                                    // 12-bit samples give reductionBits 4.
                                    int reductionBits = 0;
                                    if ((components[0].getPrecision() & 0xFFFFFFFFL) > 8)
                                        reductionBits = components[0].getPrecision() - 8;
                                    int alphaReductionBits = 0;
                                    // Exactly two components are read as gray plus alpha; a single
                                    // component becomes opaque gray.
                                    boolean grayAndAlpha = (outImage.getComponentCount() & 0xFFFFFFFFL) == 2;
                                    if (grayAndAlpha && (components[1].getPrecision() & 0xFFFFFFFFL) > 8)
                                        alphaReductionBits = components[1].getPrecision() - 8;
                                    int bottom = targetRect.getBottom();
                                    int right = targetRect.getRight();
                                    ISequence aComps = components[0].getSamples();
                                    ISequence aGrayAlphaComps = null;
                                    if (grayAndAlpha) {
                                        aGrayAlphaComps = components[1].getSamples();
                                    }
                                    int dest = 0;
                                    int offset = 0;
                                    int aIndex = 0;
                                    for (int y = targetRect.getTop(); y < bottom; y++) {
                                        offset = y * ncomps;
                                        for (int x = targetRect.getLeft(); x < right; x++) {
                                            // While x is below ncomps, aIndex / ncomps equals y
                                            // and aIndex % ncomps equals x, so dataIndex reduces
                                            // to (h - y - 1) * ncomps + x; with h 4, ncomps 10, y
                                            // 0 and x 3 it reads sample 33.
                                            aIndex = offset + x;
                                            // rows are stored bottom-up, so mirror the row index
                                            int dataIndex = ncomps * h - (aIndex / ncomps + 1) * ncomps + aIndex % ncomps;
                                            // Signed samples are offset by 1 << (precision - 1),
                                            // since subtraction binds tighter than the shift: +128
                                            // for 8-bit, mapping -128..127 onto 0..255.
                                            int val = aComps.getValue(dataIndex) + (((components[0].getSignFlag() & 0xFFFFFFFFL) > 0) ? 1 << components[0].getPrecision() - 1 : 0);
                                            // Rounds to nearest by adding the highest dropped bit:
                                            // 12-bit 2040 gives 2040 >> 4 = 127 plus (2040 >> 3) %
                                            // 2 = 1, so 128. With reductionBits 0 Java masks the
                                            // shift distance -1 to 31, which adds 0 for any
                                            // non-negative value.
                                            val = (val >> reductionBits) + (val >> reductionBits - 1) % 2;
                                            // Catches rounding overflow, such as 12-bit 4095
                                            // becoming 256, and any negative result.
                                            if (val > 255) {
                                                val = 255;
                                            } else if (val < 0) {
                                                val = 0;
                                            }
                                            int alpha;
                                            if (grayAndAlpha) {
                                                alpha = aGrayAlphaComps.getValue(dataIndex) + (((components[1].getSignFlag() & 0xFFFFFFFFL) > 0) ? 1 << components[1].getPrecision() - 1 : 0);
                                                // Alpha is only clamped from above before it moves
                                                // into the top byte.
                                                alpha = Math.min((alpha >> alphaReductionBits) + (alpha >> alphaReductionBits - 1) % 2, 255) << 24;
                                            } else {
                                                // 0xFF000000: fully opaque alpha with the colour
                                                // bytes clear.
                                                alpha = -16777216;
                                            }
                                            // The gray value is replicated into the red, green and
                                            // blue bytes.
                                            int argb = alpha | (val << 16) | (val << 8) | val;
                                            dest = x - targetRect.getLeft();
                                            // The destination row is mirrored within targetRect as
                                            // well: with top 0, bottom 4 and h 4, y 0 reads sample
                                            // row 3 and writes buffer row 3, so the two flips
                                            // cancel when the rectangle ends at the image's last
                                            // row.
                                            pixelBlocks.setValue((targetRect.getBottom() - y - 1) * targetRect.getWidth() + dest, argb);
                                        }
                                    }
                                }
                                // Last timeout check before any pixels reach the sink, so a call
                                // that times out here delivers nothing.
                                checkTimeout(image);
                                Iterator blockIterator = pixelBlocks.getPixels(true).iterator();
                                try {
                                    while (blockIterator.hasNext()) {
                                        ArraySegment block = (ArraySegment) blockIterator.next();
                                        // Each block goes to the sink with its rectangle, its
                                        // ints, its top-left location and its right and bottom
                                        // edges as a Point2.
                                        pixelSink.process(block.state, block.getInts(), block.state.getLocation(), new Point2(block.state.getRight(), block.state.getBottom()));
                                    }
                                } finally {
                                    if (TypeChecks.isInstance(blockIterator, Disposable.class)) {
                                        ((Disposable) blockIterator).dispose();
                                    }
                                }
                            } finally {
                                if (pixelBlocks != null) {
                                    pixelBlocks.dispose();
                                }
                            }
                        } finally {
                            // Released whether or not decoding succeeded, after the pixel buffer;
                            // baseStream is the OffsetStream wrapper created for this call.
                            if (iccProfileStream != null) {
                                iccProfileStream.dispose();
                            }
                            if (cmykConverter != null) {
                                cmykConverter.dispose();
                            }
                            if (baseStream != null) {
                                baseStream.dispose();
                            }
                        }
                    }
                } catch (java.lang.RuntimeException e) {
                    // A RuntimeException thrown once the deadline has passed is replaced by a
                    // CodecException with a fixed message, and the timer is set to DateTime.EMPTY
                    // first; other exceptions propagate unchanged.
                    if (isTimeoutExpired(image)) {
                        image.setTimer(DateTime.EMPTY.Clone());
                        throw new CodecException("Decoding timeout has expired");
                    }
                    throw e;
                }
            } finally {
                // Runs after every other cleanup and frees each component's sample buffer whether
                // decoding finished, failed or timed out; components without samples are skipped.
                if (outImage != null && outImage.getComponents() != null) {
                    for (ImageComponent component : outImage.getComponents()) {
                        if (component.getSamples() != null) {
                            component.getSamples().dispose();
                        }
                    }
                }
            }
        }

        /**
         * Empty, because every resource is created and released within process.
         */
        @Override
        public final void dispose() {
        }


        /**
         * Loads the profile only to read its colour-space flags, writes them through the
         * one-element arrays, then unloads it; a null stream raises ArgumentNullException naming
         * srcProfile.
         */
        private static void readProfileFlags(ByteStream iccProfileStream, boolean[] isCmykProfile, boolean[] isRgbProfile) {
            if (iccProfileStream == null) {
                throw new ArgumentNullException("srcProfile");
            }
            IccProfile profile = new IccProfile();
            profile.load(iccProfileStream);
            isCmykProfile[0] = profile.isCmyk();
            isRgbProfile[0] = profile.isRgb();
            profile.unload();
        }

        /**
         * Returns a CMYK or RGB converter matching the profile, or null when there is no stream,
         * the profile is neither, or anything is thrown while loading, building or trial-filling.
         * Both flags are cleared first, so a null stream reports false for both. The one-pixel
         * trial fill surfaces profile errors here, letting process fall back to plain conversion
         * instead of failing. The last constructor argument is the negation of the settings'
         * isLimited.
         */
        private SampleArrayWriter createColorTransform(ByteStream iccProfileStream, Rectangle2 boundsRect, ImageLoadOptions cacheData, boolean[] cmykProfile,
                                                       boolean[] rgbProfile) {
            SampleArrayWriter converter = null;
            cmykProfile[0] = false;
            rgbProfile[0] = false;
            if (iccProfileStream != null) {
                try {
                    readProfileFlags(iccProfileStream, cmykProfile, rgbProfile);
                    if (cmykProfile[0]) {
                        converter = new CmykConverter(iccProfileStream, cacheData, boundsRect, !image.getSettings().isLimited());
                    } else if (rgbProfile[0]) {
                        converter = new RgbConverter(iccProfileStream, cacheData, boundsRect, !image.getSettings().isLimited());
                    }
                    if (converter != null) {
                        converter.fill(new int[1], new Rectangle2(0, 0, 1, 1));
                    }
                } catch (java.lang.Throwable dummy) {
                    if (converter != null) {
                        converter.dispose();
                    }

                    converter = null;
                }
            }
            return converter;
        }

        /**
         * Compares milliseconds elapsed since the image timer with the options' timeout, or the
         * default when no options were given; a 5000 ms timeout expires only once more than 5000
         * ms have passed, exactly 5000 does not.
         */
        private boolean isTimeoutExpired(Jpeg2000Image image) {
            return DateTime.now().subtract(image.getTimer().Clone()).getTotalMilliseconds() > (loadOptions != null
                    ? loadOptions.getTimeout()
                    : LoadOptions.getDefaultTimeout());
        }


        private void checkTimeout(Jpeg2000Image image) {
            if (isTimeoutExpired(image)) {
                throw new CodecException("The decoding timeout has expired");
            }
        }

        /**
         * Packs components 0 to 2 as red, green and blue, plus component 3 as alpha when more than
         * three exist, into dst from index 0 in row-major order. The source index is y * width + x
         * with no row mirroring, unlike the gray path.
         */
        private static void convertRgbPixels(Rectangle2 dstRect, int width, ISequence dst, ImageData decodedImage) {
            int dest, aIndex;
            boolean isAlpha = (decodedImage.getComponentCount() & 0xFFFFFFFFL) > 3;
            int reductionRBits = 0;
            int reductionGBits = 0;
            int reductionBBits = 0;
            int reductionABits = 0;
            int top = dstRect.getTop();
            ImageComponent[] components = decodedImage.getComponents();
            if ((components[0].getPrecision() & 0xFFFFFFFFL) > 8) {
                reductionRBits = components[0].getPrecision() - 8;
            }

            if ((components[1].getPrecision() & 0xFFFFFFFFL) > 8) {
                reductionGBits = components[1].getPrecision() - 8;
            }

            if ((components[2].getPrecision() & 0xFFFFFFFFL) > 8) {
                reductionBBits = components[2].getPrecision() - 8;
            }

            if (isAlpha) {
                reductionABits = components[3].getPrecision() - 8;
            }

            ISequence rComps = components[0].getSamples();
            ISequence gComps = components[1].getSamples();
            ISequence bComps = components[2].getSamples();

            ISequence aComps = null;
            if (isAlpha) {
                aComps = components[3].getSamples();
            }

            dest = 0;
            int bottom = dstRect.getBottom();
            int right = dstRect.getRight();
            // Shortest of the three colour sequences, so no colour read runs past the end of any
            // of them.
            int arrayLength = MathUtils.min(rComps.getLength(), MathUtils.min(gComps.getLength(), bComps.getLength()));
            int left = dstRect.getLeft();
            for (int y = top; y < bottom; y++) {
                int offset = y * width;
                for (int x = left; x < right; x++) {
                    int alpha = -16777216;
                    aIndex = offset + x;
                    // Returning rather than skipping ends the whole conversion, since every later
                    // index is larger still; the rest of dst is left untouched.
                    if (aIndex >= arrayLength) {
                        return;
                    }

                    if (isAlpha) {
                        alpha = aComps.getValue(aIndex) + (((components[3].getSignFlag() & 0xFFFFFFFFL) > 0) ? 1 << components[3].getPrecision() - 1 : 0);
                        // Same sign offset, rounding and upper clamp as the gray path's alpha.
                        alpha = Math.min((alpha >> reductionABits) + (alpha >> reductionABits - 1) % 2, 255) << 24;
                    }

                    int val = rComps.getValue(aIndex) + (((components[0].getSignFlag() & 0xFFFFFFFFL) > 0) ? 1 << components[0].getPrecision() - 1 : 0);
                    int r = (val >> reductionRBits) + (val >> reductionRBits - 1) % 2;
                    val = gComps.getValue(aIndex) + (((components[1].getSignFlag() & 0xFFFFFFFFL) > 0) ? 1 << components[1].getPrecision() - 1 : 0);
                    int g = (val >> reductionGBits) + (val >> reductionGBits - 1) % 2;
                    val = bComps.getValue(aIndex) + (((components[2].getSignFlag() & 0xFFFFFFFFL) > 0) ? 1 << components[2].getPrecision() - 1 : 0);
                    int b = (val >> reductionBBits) + (val >> reductionBBits - 1) % 2;
                    if (r > 255) {
                        r = 255;
                    } else if (r < 0) {
                        r = 0;
                    }

                    if (g > 255) {
                        g = 255;
                    } else if (g < 0) {
                        g = 0;
                    }

                    if (b > 255) {
                        b = 255;
                    } else if (b < 0) {
                        b = 0;
                    }

                    // Alpha sits in the top byte, e.g. opaque r 255, g 128, b 0 packs to
                    // 0xFFFF8000.
                    int argb = alpha | (r << 16) | (g << 8) | b;
                    dst.setValue(dest++, argb);
                }
            }
        }


        /**
         * With useCmyk the four rounded channels are packed raw for the ICC converter that process
         * runs afterwards, and any alpha component is ignored. Without it each pixel is converted
         * to RGB by formula, with alpha from component 4 when more than four components exist.
         * Indexing is y * width + x with no row mirroring, and output fills dst from index 0.
         */
        private static void convertCmykPixels(Rectangle2 rectangle, int width, boolean useCmyk, ISequence dst, ImageData decodedImage) {
            int dest;
            boolean isAlpha = (decodedImage.getComponentCount() & 0xFFFFFFFFL) > 4;
            int reductionCBits = 0;
            int reductionMBits = 0;
            int reductionYBits = 0;
            int reductionKBits = 0;
            int reductionABits = 0;

            ImageComponent[] components = decodedImage.getComponents();
            ISequence cComps = components[0].getSamples();
            ISequence mComps = components[1].getSamples();
            ISequence yComps = components[2].getSamples();
            ISequence kComps = components[3].getSamples();

            ISequence aComps = null;
            if (isAlpha) {
                aComps = components[4].getSamples();
            }

            if ((components[0].getPrecision() & 0xFFFFFFFFL) > 8) {
                reductionCBits = components[0].getPrecision() - 8;
            }

            if ((components[1].getPrecision() & 0xFFFFFFFFL) > 8) {
                reductionMBits = components[1].getPrecision() - 8;
            }

            if ((components[2].getPrecision() & 0xFFFFFFFFL) > 8) {
                reductionYBits = components[2].getPrecision() - 8;
            }

            if ((components[3].getPrecision() & 0xFFFFFFFFL) > 8) {
                reductionKBits = components[3].getPrecision() - 8;
            }

            if (isAlpha) {
                reductionABits = components[4].getPrecision() - 8;
            }

            int c, m, y, k;
            int aIndex;

            dest = 0;
            int bottom = rectangle.getBottom();
            int right = rectangle.getRight();
            int left = rectangle.getLeft();

            if (useCmyk) {
                // CMYK
                for (int y2 = rectangle.getTop(); y2 < bottom; y2++) {
                    int offset = y2 * width;
                    for (int x = left; x < right; x++) {
                        aIndex = offset + x;
                        c = cComps.getValue(aIndex) + (((components[0].getSignFlag() & 0xFFFFFFFFL) > 0) ? 1 << components[0].getPrecision() - 1 : 0);
                        c = (c >> reductionCBits) + (c >> reductionCBits - 1) % 2;
                        m = mComps.getValue(aIndex) + (((components[1].getSignFlag() & 0xFFFFFFFFL) > 0) ? 1 << components[1].getPrecision() - 1 : 0);
                        m = (m >> reductionMBits) + (m >> reductionMBits - 1) % 2;
                        y = yComps.getValue(aIndex) + (((components[2].getSignFlag() & 0xFFFFFFFFL) > 0) ? 1 << components[2].getPrecision() - 1 : 0);
                        y = (y >> reductionYBits) + (y >> reductionYBits - 1) % 2;
                        k = kComps.getValue(aIndex) + (((components[3].getSignFlag() & 0xFFFFFFFFL) > 0) ? 1 << components[3].getPrecision() - 1 : 0);
                        k = (k >> reductionKBits) + (k >> reductionKBits - 1) % 2;
                        if (c > 255) {
                            c = 255;
                        } else if (c < 0) {
                            c = 0;
                        }

                        if (m > 255) {
                            m = 255;
                        } else if (m < 0) {
                            m = 0;
                        }

                        if (y > 255) {
                            y = 255;
                        } else if (y < 0) {
                            y = 0;
                        }

                        if (k > 255) {
                            k = 255;
                        } else if (k < 0) {
                            k = 0;
                        }

                        // C lands in the byte that ARGB uses for alpha, so these ints become ARGB
                        // only after the converter's fill has run over them.
                        int argb = (c << 24) | (m << 16) | (y << 8) | k;
                        dst.setValue(dest++, argb);
                    }
                }
            } else {
                // Standard CMYK
                for (int y2 = rectangle.getTop(); y2 < bottom; y2++) {
                    int offset = y2 * width;
                    for (int x = left; x < right; x++) {
                        int alpha = -16777216;
                        aIndex = offset + x;
                        if (isAlpha) {
                            alpha = aComps.getValue(aIndex) + (((components[4].getSignFlag() & 0xFFFFFFFFL) > 0) ? 1 << components[4].getPrecision() - 1 : 0);
                            alpha = Math.min((alpha >> reductionABits) + (alpha >> reductionABits - 1) % 2, 255) << 24;
                        }

                        c = cComps.getValue(aIndex) + (((components[0].getSignFlag() & 0xFFFFFFFFL) > 0) ? 1 << components[0].getPrecision() - 1 : 0);
                        c = (c >> reductionCBits) + (c >> reductionCBits - 1) % 2;
                        m = mComps.getValue(aIndex) + (((components[1].getSignFlag() & 0xFFFFFFFFL) > 0) ? 1 << components[1].getPrecision() - 1 : 0);
                        m = (m >> reductionMBits) + (m >> reductionMBits - 1) % 2;
                        y = yComps.getValue(aIndex) + (((components[2].getSignFlag() & 0xFFFFFFFFL) > 0) ? 1 << components[2].getPrecision() - 1 : 0);
                        y = (y >> reductionYBits) + (y >> reductionYBits - 1) % 2;
                        k = kComps.getValue(aIndex) + (((components[3].getSignFlag() & 0xFFFFFFFFL) > 0) ? 1 << components[3].getPrecision() - 1 : 0);
                        k = (k >> reductionKBits) + (k >> reductionKBits - 1) % 2;
                        // Integer division truncates: c 100 and k 50 give 155 * 205 / 255 = 124; k
                        // 255 gives 0 for any c.
                        int r = (255 - c) * (255 - k) / 255;
                        int g = (255 - m) * (255 - k) / 255;
                        int b = (255 - y) * (255 - k) / 255;
                        // c, m, y and k are not clamped on this path, so a rounded-up 256 makes
                        // 255 - c negative; this clamp brings the result back into 0..255.
                        if (r > 255) {
                            r = 255;
                        } else if (r < 0) {
                            r = 0;
                        }

                        if (g > 255) {
                            g = 255;
                        } else if (g < 0) {
                            g = 0;
                        }

                        if (b > 255) {
                            b = 255;
                        } else if (b < 0) {
                            b = 0;
                        }

                        int argb = alpha | (r << 16) | (g << 8) | b;
                        dst.setValue(dest++, argb);
                    }
                }
            }
        }
    }
}
