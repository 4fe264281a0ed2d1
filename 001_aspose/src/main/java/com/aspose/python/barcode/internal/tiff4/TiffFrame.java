/*
 * Represents one TIFF page: its TiffOptions, pixel size, EXIF data and XMP packet, built from a
 * stream, a path, another raster image or bare dimensions. The static writeFrame method does the
 * encoding. It works on a copy of the options and settles the strip and JPEG tags. It sizes the
 * image directory at the current stream position so that pixel data can start right after it.
 * Pixels then pass through a chain of layouters into StripPixelWriter, which encodes rows and
 * hands the bytes to StripDataWriter, which records each strip's offset and byte count. Last, the
 * strip tags are replaced with their final values and the directory is written back at the
 * position it reserved. Old-style JPEG (compression 6) uses subclasses that keep the encoded bytes
 * in memory so the first strip can be moved to start at the start-of-scan marker.
 */
package com.aspose.python.barcode.internal.tiff4;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.encoding4.CodecFactory;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exif2.ExifMetadata;
import com.aspose.python.barcode.internal.factory2.BarcodeWriterFactory;
import com.aspose.python.barcode.internal.factory2.EncoderFactory;
import com.aspose.python.barcode.internal.errors.ImageException;
import com.aspose.python.barcode.internal.imaging.BackgroundCompositor;
import com.aspose.python.barcode.internal.imaging.BaseRenderer;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.DisposableBase;
import com.aspose.python.barcode.internal.imaging.FillLayouter;
import com.aspose.python.barcode.internal.imaging.InterlacedLayouter;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imaging.RasterImageWrapper;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.ValueReplacer;
import com.aspose.python.barcode.internal.imageutil.ResourceReleaser;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.common.MemoryStream;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.jpeg3.JpegImage;
import com.aspose.python.barcode.internal.jpegmarkers.JpegMarkerReader;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.pipeline.ByteSink;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.tiffio.TiffDataStreamFactory;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.tifftag.ByteArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.LongArrayTagValue;
import com.aspose.python.barcode.internal.options3.OptionsApplier;
import com.aspose.python.barcode.internal.tags.TagSource;
import com.aspose.python.barcode.internal.tiff5.TiffTagWriter;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

import java.io.InputStream;

/**
 * Page renderer whose dimensions and options live in this object, while its pixels come from
 * whatever render source the constructors or initialize set.
 */
public class TiffFrame extends BaseRenderer {
    /**
     * Set by every constructor and nulled by releaseManagedResources, after which getFrameOptions
     * throws through checkNotDisposed.
     */
    private TiffOptions frameOptions;
    /**
     * Set from the source image in initialize or from the constructor arguments, and changed
     * afterwards only by resizeTo.
     */
    private int height;
    private int width;
    private ExifMetadata exifData;
    private XmpDocument xmpData;

    /**
     * Wraps the stream as a ByteStream and uses options built with TiffOptions(0).
     */
    public TiffFrame(InputStream stream) {
        this(ByteStream.fromInputStream(stream));
    }

    TiffFrame(ByteStream stream) {
        this(stream, new TiffOptions(0));
    }

    public TiffFrame(InputStream stream, TiffOptions options) {
        this(ByteStream.fromInputStream(stream), options);
    }

    /**
     * Null options are rejected before the stream is wrapped, so nothing is read when the
     * arguments are invalid.
     */
    TiffFrame(ByteStream stream, TiffOptions options) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }
        initialize(new RasterImageWrapper(stream), options);
    }

    public TiffFrame(String path) {
        this(path, new TiffOptions(0));
    }

    public TiffFrame(String path, TiffOptions options) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        initialize(new RasterImageWrapper(path), options);
    }

    public TiffFrame(RasterImage2 image) {
        this(image, new TiffOptions(0));
    }

    public TiffFrame(RasterImage2 image, TiffOptions options) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        initialize(new RasterImageWrapper(image), options);
    }

    /**
     * Initializes a new instance of the {@link TiffFrame} class.
     *
     * @param options The options.
     * @param width The width.
     * @param height The height.
     */
    public TiffFrame(TiffOptions options, int width, int height) {
        // No render source is set here. createFrameFrom uses this form and then fills the frame by
        // rendering another frame into a FillLayouter that wraps it.
        if (options == null) {
            throw new ArgumentNullException("options");
        }
        this.frameOptions = options;
        this.width = width;
        this.height = height;
    }

    /**
     * Backs createFrame. A null source leaves the render source unset, as in the public
     * dimension-only constructor.
     */
    private TiffFrame(TiffOptions options, int width, int height, Acceptor source) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }
        this.frameOptions = options;
        this.width = width;
        this.height = height;
        if (source != null) {
            setRenderSource(source);
        }
    }

    @Override
    public Color2 getReplacementColor() {
        // Reads the colour from the options' getEncoding2, so it follows the frame options rather
        // than any field here.
        return getFrameOptions().getEncoding2();
    }

    public void setBackgroundColor(Color2 value) {
        // value.copy() is passed to the options, so a null value fails before anything is stored.
        getFrameOptions().setEncoding(value.copy());
    }

    /**
     * Whether the frame has a background colour (RasterImage2's isDithered, paired with the
     * transparent colour's isInterlaced as the frame writers use them).
     */
    @Override
    public boolean isDithered() {
        // True for any non-zero extra-sample value, but only when the options carry that tag. For
        // example, ExtraSample 2 makes this true while isInterlaced stays false.
        return getFrameOptions().hasExtraSample() && getFrameOptions().getExtraSample() != 0;
    }

    @Override
    public boolean isInterlaced() {
        // Only the value 1 counts, so this implies isDithered but not the reverse.
        return getFrameOptions().hasExtraSample() && getFrameOptions().getExtraSample() == 1;
    }

    @Override
    public void setDithered(boolean value) {

    }

    @Override
    public XmpDocument getMetadata3() {
        return xmpData;
    }

    @Override
    public void setMetadata(XmpDocument xmpData) {
        this.xmpData = xmpData;
    }

    @Override
    public int getBitsPerPixel() {
        // Fails on a disposed frame through checkNotDisposed, before the options are read.
        checkNotDisposed();
        return getFrameOptions().getBitsPerPixel();
    }

    public final TiffOptions getFrameOptions() {
        // Every caller of this accessor throws after disposal, while the resolution accessors read
        // the field directly and fall back to the base class once it is null.
        checkNotDisposed();
        return frameOptions;
    }

    @Override
    public int getHeight() { return height; }

    @Override
    public int getWidth() { return width; }

    public final ExifMetadata getExifData() {
        return exifData;
    }

    public final void setExifData(ExifMetadata exifData) {
        this.exifData = exifData;
    }

    @Override
    public double getHorizontalResolution() {
        // Uses the options' XResolution rational when one is present, as a double; otherwise the
        // base class value.
        LongRational resolution = null;
        if (frameOptions != null) {
            resolution = frameOptions.getXResolution();
        }
        if (resolution != null) {
            return resolution.toDouble();
        }
        return super.getHorizontalResolution();
    }

    @Override
    public void setHorizontalResolution(double val) {
        // With options present, the value is stored as a rational approximation, so reading it
        // back may differ slightly from the double passed in.
        if (frameOptions != null) {
            frameOptions.setXResolution(LongRational.approximate(val));
        } else {
            super.setHorizontalResolution(val);
        }
    }

    @Override
    public double getVerticalResolution() {
        // Same fallback as the horizontal case, using YResolution.
        LongRational resolution = null;
        if (frameOptions != null) {
            resolution = frameOptions.getYResolution();
        }
        if (resolution != null) {
            return resolution.toDouble();
        }
        return super.getVerticalResolution();
    }

    @Override
    public void setVerticalResolution(double val) {
        if (frameOptions != null) {
            frameOptions.setYResolution(LongRational.approximate(val));
        } else {
            super.setVerticalResolution(val);
        }
    }

    /**
     * Builds a blank frame with the source's width and height and the given options. It then
     * renders the source's whole context region into it through a FillLayouter.
     */
    public static TiffFrame createFrameFrom(TiffFrame tiffFrame, TiffOptions options) {
        if (tiffFrame == null) {
            throw new ArgumentNullException("tiffFrame");
        }
        if (options == null) {
            throw new ArgumentNullException("options");
        }
        TiffFrame frame = new TiffFrame(options, tiffFrame.width, tiffFrame.height);
        tiffFrame.renderRegion(tiffFrame.getContext().copy(), new FillLayouter(frame));
        return frame;
    }

    final void syncOptions() {
        // Only a render source that is an ImageDirectoryReader is updated; any other source, or
        // none, leaves this a no-op.
        ImageDirectoryReader tiffWriteResizeableFrame = NumberUtil.castOrNull(getRenderSource(), ImageDirectoryReader.class);

        if (tiffWriteResizeableFrame != null) {
            // The reader gets a new TiffOptions built from the current options rather than the
            // same object.
            tiffWriteResizeableFrame.setDataOptions(new TiffOptions(getFrameOptions()));
        }
    }

    public static TiffFrame createFrame(TiffOptions options, int width, int height, Acceptor source) {
        // Public factory for the private constructor that can attach a render source.
        return new TiffFrame(options, width, height, source);
    }

    public static void writeFrame(RasterImage2 image, TiffDataStream writer, boolean lastFrame, TiffOptions options, ExifMetadata exifData, XmpDocument xmpData, IntRect bounds) {
        TiffOptions frameOptions = null;
        // The caller's options are copied while holding their monitor, so other code locking the
        // same object cannot change them mid-copy. All later edits go to the copy, which the outer
        // finally disposes.
        synchronized (options) {
            frameOptions = new TiffOptions(options);
        }

        try {
            frameOptions.revalidate();

            // An empty bounds rectangle receives a copy of the image context, so the whole image
            // is written.
            if (bounds.isEmpty()) {
                image.getContext().copyTo(bounds);
            }

            // The masks treat the int sizes as unsigned 32-bit TIFF LONG values.
            frameOptions.setImageWidth(bounds.getWidth() & 0xffffffffL); // Set the Width of the image in pixels
            frameOptions.setImageLength(bounds.getHeight() & 0xffffffffL); // Set the Length of the image in pixels
            // A RowsPerStrip of 0xffffffff becomes the image height. For a 100-row frame that is
            // 100, so everything fits in one strip.
            frameOptions.setRowsPerStrip((frameOptions.getRowsPerStrip() == 0xffffffffL) ? (bounds.getHeight() & 0xffffffffL) : frameOptions.getRowsPerStrip()); // Set the Rows per strip.

            if (frameOptions.getCompression() == 7) {
                // Handle JPEG specially: the whole image is written as a single strip.
                frameOptions.setRowsPerStrip(bounds.getHeight() & 0xffffffffL);

                // Photometric 6 is YCbCr in TIFF; it defaults to 2x2 subsampling and other
                // photometrics to 1x1, but only when tag 530 (YCbCrSubsampling) was not already
                // supplied.
                if (frameOptions.getPhotometric() == 6) {
                    if (!frameOptions.hasTag(530)) {
                        frameOptions.setYCbCrSubsampling(new int[]{2, 2});
                    }
                } else {
                    if (!frameOptions.hasTag(530)) {
                        frameOptions.setYCbCrSubsampling(new int[]{1, 1});
                    }
                }

                // Tag 284 is PlanarConfiguration; it defaults to 1, with samples interleaved per
                // pixel, unless the caller set it.
                if (!frameOptions.hasTag(284)) {
                    frameOptions.setPlanarConfiguration(1);
                }
            }

            if (frameOptions.getCompression() == 6) {
                // Old-style JPEG is also written as a single strip.
                frameOptions.setRowsPerStrip(bounds.getHeight() & 0xffffffffL);

                // Placeholders for JPEGInterchangeFormat (513) and JPEGInterchangeFormatLength (514), filled in after writing.
                LongArrayTagValue interchangeFormatTag = new LongArrayTagValue(513);
                interchangeFormatTag.setValue(new long[]{0});
                frameOptions.addTag(interchangeFormatTag);
                LongArrayTagValue interchangeFormatLengthTag = new LongArrayTagValue(514);
                interchangeFormatLengthTag.setValue(new long[]{0});
                frameOptions.addTag(interchangeFormatLengthTag);
            }

            // Applies the YCbCr default subsampling for every compression, not only new-style
            // JPEG.
            if (frameOptions.getPhotometric() == 6) {
                if (!frameOptions.hasTag(530)) {
                    frameOptions.setYCbCrSubsampling(new int[]{2, 2});
                }
            }

            // Single-zero arrays make sure the StripByteCounts and StripOffsets tags exist when
            // the directory is built; the real arrays are set once the pixels are written.
            frameOptions.setStripByteCounts(new long[]{0});
            frameOptions.setStripOffsets(new long[]{0});

            // Tag 278 is RowsPerStrip. When it is absent, the 0xffffffff value is what reaches
            // StripPixelWriter.
            if (!frameOptions.hasTag(278)) {
                frameOptions.setRowsPerStrip(0xffffffffL);
            }

            // The encoder tag source and the tag writer for this image and bounds are applied to
            // the options, and every field the tag writer collects is then added as a tag.
            TagSource compressor = EncoderFactory.create(frameOptions);
            TiffTagWriter converter = BarcodeWriterFactory.create(frameOptions, image, bounds.copy());
            new OptionsApplier(converter, compressor, true).apply(frameOptions);
            frameOptions.addTags(converter.collectFields(false).toArray(new TiffEntry[0]));

            TiffEntry[] exifTags = null;
            TiffEntry[] gpsTags = null;

            // Without EXIF data, both the EXIF and GPS sets stay null.
            if (exifData != null) {
                exifTags = exifData.getFields1();
                gpsTags = exifData.getFields2();
            }

            // The XMP packet is stored as a byte tag 700.
            TiffEntry[] xmpTags = null;
            if (xmpData != null) {
                ByteArrayTagValue xmpTag = new ByteArrayTagValue(700);
                String xmp = xmpData.serialize();
                // The packet is stored as UTF-8 bytes of the serialized XMP text.
                xmpTag.setValue(Encoding.getUTF8().getBytes(xmp));
                xmpTags = new TiffEntry[]{xmpTag};
            }

            // The directory is measured before any pixels are written because the data starts
            // right after it. For example, an offset of 8 with a 200-byte directory puts the first
            // strip at 208.
            TiffDirectory ifdWriter = new TiffDirectory(frameOptions.getTags(), exifTags, gpsTags, xmpTags);
            long ifdOffset = writer.getPosition();
            long ifdSize = ifdWriter.getDirectorySize();
            StripPixelWriter stripWriter = TiffFrame.createStripWriter(frameOptions, (ifdOffset + ifdSize) & 0xffffffffL, writer, bounds.getWidth(), bounds.getHeight());
            try {
                // Only the part of bounds that overlaps the image context is rendered. If the
                // overlap is empty, nothing is rendered, but the loader is still flushed and the
                // directory still written.
                IntRect area = IntRect.intersect(bounds.copy(), image.getContext().copy()).copy();
                InterlacedLayouter pixelLoader = new InterlacedLayouter(image, bounds.copy(), stripWriter, image.getPalette(), true);
                try {
                    if (area.getWidth() > 0 && area.getHeight() > 0) {
                        // Photometric 5 is separated (CMYK) in TIFF. When the image's result
                        // already holds CMYK32 or CMYK40 data, the raw bytes are forwarded as
                        // CMYK32 instead of going through ARGB pixels.
                        if (image.isEnabled() && image.hasSourceImage() && frameOptions.getPhotometric() == 5) {
                            if (image.getResult() != null && image.getResult().getSettings() != null && (ColorModel2.areEqual(image.getResult().getSettings(), ColorModel2.createCMYK40()) || ColorModel2.areEqual(image.getResult().getSettings(), ColorModel2.getCMYK32()))) {
                                RawDataSettings rawDataSettings = new RawDataSettings();
                                rawDataSettings.setSettings(ColorModel2.getCMYK32());
                                // Line size rounds the bit count up to whole bytes. At 32 bits and
                                // width 10 that is (320 + 7) / 8 = 40 bytes.
                                rawDataSettings.setLineSize((rawDataSettings.getSettings().getTotalBits() * image.getWidth() + 7) / 8);
                                RawDataForwarder forwarder = new RawDataForwarder(stripWriter, rawDataSettings);
                                image.process(image.getContext().copy(), rawDataSettings, forwarder);
                            } else {
                                // The compositor, if added, wraps the replacer, which wraps
                                // pixelLoader. The colour replacement applies only to interlaced
                                // images, and the background fill only to dithered ones whose
                                // options have ExtraSample 0.
                                Layouter loader = pixelLoader;

                                if (image.isInterlaced()) {
                                    loader = new ValueReplacer(image.getPixelFormat().toArgb(), image.getReplacementColor().toArgb(), loader);
                                }

                                if (image.isDithered() && frameOptions.getExtraSample() == 0) {
                                    loader = new BackgroundCompositor(frameOptions.getEncoding2().toArgb(), loader);
                                }

                                image.renderRegion(area.copy(), loader);
                            }
                        } else {
                            // Same layouter chain as the CMYK fallback above, used for every image
                            // outside the raw path.
                            Layouter loader = pixelLoader;

                            if (image.isInterlaced()) {
                                loader = new ValueReplacer(image.getPixelFormat().toArgb(), image.getReplacementColor().toArgb(), loader);
                            }

                            if (image.isDithered() && frameOptions.getExtraSample() == 0) {
                                loader = new BackgroundCompositor(frameOptions.getEncoding2().toArgb(), loader);
                            }

                            image.renderRegion(area.copy(), loader);
                        }
                    }

                    // Flushing pushes any rows still buffered into the strip writer before the
                    // strip tables are read below.
                    pixelLoader.flush();
                } finally {
                    if (pixelLoader != null) {
                        pixelLoader.dispose();
                    }
                }

                // These getters run after writing; for old-style JPEG the overridden versions
                // shift the first strip to the start-of-scan marker.
                frameOptions.setStripByteCounts(stripWriter.getStripByteCounts());
                frameOptions.setStripOffsets(stripWriter.getStripOffsets());
                frameOptions.setRowsPerStrip(stripWriter.getDataWriter().getRowsPerStrip());
                // RowsPerStrip (278), StripByteCounts (279) and StripOffsets (273) are rewritten with the final values.
                GenericList2<TiffEntry> fields = new GenericList2<TiffEntry>();
                fields.add(frameOptions.getTag(278));
                fields.add(frameOptions.getTag(279));
                fields.add(frameOptions.getTag(273));

                if (frameOptions.getCompression() == 6) {
                    // JPEGInterchangeFormat points at the start of the JPEG data, and its length
                    // runs to the end of the first strip. Example: data at 208, marker at 600,
                    // 5000 bytes written gives offset 808 and count 4400, so length = (808 - 208)
                    // + 4400 = 5000.
                    long dataOffset = (ifdOffset + ifdSize) & 0xffffffffL;
                    long jpegOffset = dataOffset;
                    LongArrayTagValue interchangeFormat = NumberUtil.castOrNull(frameOptions.getTag(513), LongArrayTagValue.class);
                    if ((interchangeFormat != null) && (interchangeFormat.getLongValues() != null)) {
                        interchangeFormat.getLongValues()[0] = (jpegOffset);
                    }
                    LongArrayTagValue interchangeFormatLength = NumberUtil.castOrNull(frameOptions.getTag(514), LongArrayTagValue.class);
                    if ((interchangeFormatLength != null) && (interchangeFormatLength.getLongValues() != null)) {
                        interchangeFormatLength.getLongValues()[0] = ((((frameOptions.getStripOffsets()[0] & 0xffffffffL) - (jpegOffset & 0xffffffffL)) & 0xffffffffL) + (frameOptions.getStripByteCounts()[0] & 0xffffffffL)) & 0xffffffffL;
                    }
                    fields.add(interchangeFormat);
                    fields.add(interchangeFormatLength);
                }

                // Only the strip and JPEG tags are replaced, so the directory keeps the size
                // measured earlier while taking the final values.
                ifdWriter.replaceEntries(fields.toArray(new TiffEntry[0]));
                long dataEnd = stripWriter.getDataWriter().getPosition();
                // Locks the same stream object that StripDataWriter.writeBlock locks, so the seek
                // back and the directory write are not interleaved with other writes to that
                // stream.
                synchronized (writer.getStream()) {
                    writer.seek(ifdOffset, 0);
                    // The end of the pixel data and the lastFrame flag go to the directory writer
                    // along with the directory position.
                    ifdWriter.write(writer, dataEnd & 0xffffffffL, lastFrame);

                }
            } finally {
                // The strip writer is disposed even when rendering or encoding throws; the options
                // copy is disposed one level out.
                if (stripWriter != null) {
                    stripWriter.dispose();
                }
            }
        } finally {
            if (frameOptions != null) {
                frameOptions.dispose();
            }
        }
    }

    @Override
    public Buffer getSourceImage() {
        // Without a base source image, the buffer held by the options' getEncoding is returned
        // instead.
        if ((super.getSourceImage() == null) && (getFrameOptions() != null)) {
            return getFrameOptions().getEncoding();
        }

        return super.getSourceImage();
    }

    @Override
    public boolean trySetSourceImage(Buffer value) {
        // If the base class refuses the buffer, it is stored in the options only when they already
        // hold one. The result says whether either place accepted it.
        boolean result = super.trySetSourceImage(value);
        if (!result) {
            result = (getFrameOptions().getEncoding() != null);

            if (result) {
                getFrameOptions().setEncoding(value);
            }
        }

        return result;
    }

    @Override
    protected void releaseManagedResources() {
        // Dropping the options first makes later getFrameOptions calls fail through
        // checkNotDisposed.
        frameOptions = null;
        super.releaseManagedResources();
    }

    @Override
    protected void saveData(ByteStream stream) {
        checkNotDisposed();

        // Little-endian ("II") byte order unless the container is a TIFF image.
        int order = 18761;

        // A TiffImage parent decides the byte order through its initialize result; otherwise the
        // little-endian default is kept.
        if (NumberUtil.isInstance(getParent(), TiffImage.class)) {
            order = NumberUtil.castOrNull(getParent(), TiffImage.class).initialize();
        }

        StreamContainer container = new StreamContainer(stream);
        try {
            TiffFrame frame = this;
            TiffOptions options = frameOptions;
            // The frame is always written as the last frame, with its whole context as bounds, its
            // own options and its EXIF and XMP data.
            TiffFrame.writeFrame(frame, TiffDataStreamFactory.create(StreamContainer.unwrap(container), order), true, options, exifData, frame.getMetadata3()
                    , frame.getContext().copy());
        } finally {
            // Disposing the container afterwards releases the wrapper around the caller's stream.
            if (container != null) {
                container.dispose();
            }
        }
    }

    @Override
    protected void resizeTo(int width, int height) {
        // Only the stored dimensions change and the frame is marked dirty; no pixels are touched
        // here.
        this.width = width;
        this.height = height;
        setDirty(true);
    }

    private void initialize(RasterImageWrapper loader, TiffOptions options) {
        // The wrapper becomes the render source first, and the size is then read from the image it
        // wraps.
        setRenderSource(loader);
        frameOptions = options;
        width = loader.getImage().getWidth();
        height = loader.getImage().getHeight();

        // When the wrapped image is itself a TiffImage, its decoder options become this frame's
        // EXIF data and its XMP packet is copied across.
        TiffImage tiffImage = NumberUtil.castOrNull(loader.getImage(), TiffImage.class);
        if (tiffImage != null) {
            this.setExifData(tiffImage.getDecoderOptions());
            this.setMetadata(tiffImage.getMetadata3());
        }
    }

    protected static StripPixelWriter createStripWriter(TiffOptions options, long offset, TiffDataStream writer, int width, int height) {
        StripPixelWriter stripWriter = null;
        // Compression 6 gets the subclass that finds the start-of-scan marker; every other
        // compression uses the plain strip writer.
        switch (options.getCompression()) {
            case 6: {
                stripWriter = new OldJpegStripPixelWriter(options, offset, writer, width, height);
                break;
            }
            default: {
                stripWriter = new StripPixelWriter(options, offset, writer, width, height);
                break;
            }
        }

        return stripWriter;
    }

    /**
     * Renderer used on the raw CMYK path that passes byte buffers straight to
     * StripPixelWriter.processRawData, bypassing ARGB conversion.
     */
    private static class RawDataForwarder implements Renderer {
        private final StripPixelWriter writer;
        private final RawDataSettings rawDataSettings;

        public RawDataForwarder(StripPixelWriter writer, RawDataSettings settings) {
            this.writer = writer;
            rawDataSettings = settings;
        }

        @Override
        public final void render(IntRect rect, byte[] buffer, IntPoint sz, IntPoint outSz) {
            // The plain render call delegates with a null item state.
            renderWithStyle(rect.copy(), buffer, sz.copy(), outSz.copy(), null);

        }

        @Override
        public final void renderWithStyle(IntRect rect, byte[] buffer, IntPoint sz, IntPoint outSz, ItemState decoderParameters) {
            // Only CMYK32 and CMYK40 are accepted. writeFrame always configures CMYK32, so its
            // calls pass this check.
            if (!ColorModel2.areEqual(rawDataSettings.getSettings(), ColorModel2.getCMYK32())
                    && !ColorModel2.areEqual(rawDataSettings.getSettings(), ColorModel2.createCMYK40())) {
                throw new NotSupportedException(java.text.MessageFormat.format("PixelDataFormat {0} not supported the raw loader"
                        , new Object[]{rawDataSettings.getSettings()}));

            }

            writer.processRawData(rect.copy(), buffer, rawDataSettings, sz.copy(), outSz.copy());
        }
    }

    /**
     * Old-style JPEG strip writer whose first strip offset is moved forward to the start-of-scan
     * marker and whose byte count is shortened by the same amount.
     */
    private static class OldJpegStripPixelWriter extends StripPixelWriter {
        private boolean offsetLoaded = false;
        /**
         * Holds the marker's position within the JPEG bytes once found; -1 until then.
         */
        private int sosMarkerOffset = -1;
        private final static int DEFAULT_OFFSET = -1;

        public OldJpegStripPixelWriter(TiffOptions options, long offset, TiffDataStream writer, int width, int height) {
            super(options, offset, writer, width, height);
        }

        @Override
        public long[] getStripOffsets() {
            // Works on a copy so the data writer's own array stays unchanged, then moves only the
            // first entry forward by the marker offset.
            long[] result = new long[getDataWriter().getStripOffsets().length];
            System.arraycopy(getDataWriter().getStripOffsets(), 0, result, 0, result.length);
            result[0] = ((result[0] & 0xffffffffL) + (getSosMarkerOffset() & 0xffffffffL)) & 0xffffffffL;

            return result;
        }

        @Override
        public long[] getStripByteCounts() {
            // Shrinks the first count by the same amount the offset moved, so offset plus count
            // still ends where the data ended.
            long[] result = new long[getDataWriter().getStripByteCounts().length];
            System.arraycopy(getDataWriter().getStripByteCounts(), 0, result, 0, result.length);
            result[0] = ((result[0] & 0xffffffffL) - (getSosMarkerOffset() & 0xffffffffL)) & 0xffffffffL;

            return result;
        }

        // Finds the position of the start-of-scan marker in the written JPEG data.
        private int getSosMarkerOffset() {
            // Parsing happens lazily and is cached only when a marker is found; otherwise every
            // call parses again. Runtime failures are rethrown as an ImageException.
            if (!offsetLoaded) {
                try {
                    OldJpegStripDataWriter dataWriter = NumberUtil.castOrNull(getDataWriter(), OldJpegStripDataWriter.class);
                    if (dataWriter != null) {

                        JpegMarkerReader marker = new JpegMarkerReader();

                        // The in-memory copy sits at its end after writing, so it is rewound
                        // before the marker reader loads it.
                        dataWriter.getJpegData().setPosition(0L);
                        {
                            StreamContainer container = null;
                            try {
                                container = new StreamContainer(dataWriter.getJpegData());
                                JpegImage jpegImage = (JpegImage) marker.load(container, null);
                                try {
                                    // 0xDA is the JPEG start-of-scan marker; the first position
                                    // found is used.
                                    GenericList2 positions = JpegMarkerReader.findMarkerPositions((byte) 0xDA, marker.getMarkers());

                                    if (positions != null && positions.size() != 0) {
                                        sosMarkerOffset = (Integer) positions.get(0);
                                        offsetLoaded = true;
                                    }
                                } finally {
                                    if (jpegImage != null) {
                                        jpegImage.dispose();
                                    }
                                }
                            } finally {
                                ResourceReleaser.release(container);
                            }

                        }
                    }
                } catch (RuntimeException ex) {
                    throw new ImageException("Failed to load JPEG image with old-style compression", ex);
                }
            }
            return sosMarkerOffset;
        }
    }


    /**
     * Layouter that encodes incoming rows with the codec built for the options, sending the
     * encoded bytes to a StripDataWriter that tracks strips.
     */
    public static class StripPixelWriter extends DisposableBase implements Layouter {
        private final StripDataWriter dataWriter;
        private BlockDecoder pixelWriter;
        private RawDataSettings rawDataSettings;

        public StripPixelWriter(TiffOptions options, long offset, TiffDataStream writer, int width, int height) {
            pixelWriter = CodecFactory.createCodec(options, width, height);
            long rowsPerStrip = options.getRowsPerStrip();
            // The codec's height becomes the data length the strips are counted against. A
            // FillOrder of 2 (TIFF's lowest-bit-first order) makes the data writer reverse the bit
            // order of each block.
            dataWriter = StripDataWriter.create(options, writer, offset, (pixelWriter.getHeight() & 0xffffffffL), rowsPerStrip, pixelWriter.getOptions().getFillOrder() == 2);
        }

        public long[] getStripOffsets() {
            return dataWriter.getStripOffsets();
        }

        public long[] getStripByteCounts() {
            return dataWriter.getStripByteCounts();
        }

        public final StripDataWriter getDataWriter() {
            return dataWriter;
        }

        public final RawDataSettings getRawDataSettings() {
            return rawDataSettings;
        }

        public final void setRawDataSettings(RawDataSettings value) {
            rawDataSettings = value;
        }

        @Override
        public final void layout(IntRect rect, int[] buffer, IntPoint sz, IntPoint outSz) {
            // An OutOfMemoryError raised while encoding is rethrown as an ImageException.
            try {
                pixelWriter.encodeScanlines(buffer, rect.copy(), dataWriter);
            } catch (OutOfMemoryError ex) {
                throw new ImageException("Fatal error", ex);
            }
        }

        public final void processRawData(IntRect rect, byte[] buffer, RawDataSettings pixelFormat, IntPoint sz, IntPoint outSz) {
            try {
                // Same as layout but for raw byte data in the given format, used by
                // RawDataForwarder.
                pixelWriter.encodeBytes(buffer, rect.copy(), dataWriter, pixelFormat);
            } catch (OutOfMemoryError ex) {
                throw new ImageException("Fatal error", ex);
            }
        }

        @Override
        protected void releaseManagedResources() {
            // The codec is disposed and cleared only when it is a DisposableBase; otherwise it is
            // kept.
            DisposableBase disposable = NumberUtil.castOrNull(pixelWriter, DisposableBase.class);
            if (disposable != null) {
                disposable.dispose();
                pixelWriter = null;
            }
            super.releaseManagedResources();
        }
    }


    /**
     * Data writer that, besides writing each block to the TIFF stream, appends the same bytes to
     * an in-memory stream so the start-of-scan marker can be found later.
     */
    private static class OldJpegStripDataWriter extends StripDataWriter implements ByteSink {
        private final MemoryStream jpegData;

        public OldJpegStripDataWriter(TiffOptions options, TiffDataStream writer, long position, long dataLength, long rows, boolean flag) {
            super(options, writer, position, dataLength, rows, flag);
            this.jpegData = new MemoryStream();
        }

        final MemoryStream getJpegData() {
            return this.jpegData;
        }

        @Override
        public final void writeBlock(byte[] buffer, int count) {
            // The base write comes first, so the stream offsets advance exactly as for any other
            // compression.
            super.writeBlock(buffer, count);

            this.jpegData.write(buffer, 0, count);
        }
    }

    /**
     * ByteSink that writes encoded bytes at its own running position and splits them into strips
     * by counting completed rows.
     */
    public static class StripDataWriter implements ByteSink {
        private final TiffDataStream stream;
        private final long rowsPerStrip;
        private final long[] stripOffsets;
        private final long[] stripByteCounts;
        private final long dataLength;
        private final boolean reverseBitOrder;
        private long position;
        private long linesWritten;
        private long stripIndex;
        private long currentStripSize;

        public StripDataWriter(TiffOptions options, TiffDataStream writer, long position, long dataLength, long rows, boolean flag) {
            this.reverseBitOrder = flag;
            this.stream = writer;
            this.position = position;
            // Zero rows per strip means the whole data length is one strip.
            if ((rows & 0xffffffffL) == 0) {
                rows = dataLength;
            }

            this.rowsPerStrip = rows;
            // Strip count is the row count divided by rows per strip, rounded up: 100 rows at 16
            // per strip gives 6 remainder 4, so 7 strips.
            long sli = (dataLength & 0xffffffffL) / (rows & 0xffffffffL);
            if (((dataLength & 0xffffffffL) % (rows & 0xffffffffL) & 0xffffffffL) != 0) {
                sli++;
            }

            // Separate planes need one set of strips per sample.
            long n = (options.getPlanarConfiguration() == 1 ? sli : ((sli & 0xffffffffL) * (options.getSamplesPerPixel() & 0xffff) & 0xffffffffL));
            this.stripOffsets = new long[(int) (n & 0xffffffffL)];
            this.stripByteCounts = new long[(int) (n & 0xffffffffL)];
            // The first strip starts where this writer starts; later offsets are filled in as
            // strips close.
            this.stripOffsets[0] = position;
            this.dataLength = dataLength;
        }

        public final long[] getStripOffsets() {
            return stripOffsets;
        }

        public final long[] getStripByteCounts() {
            return stripByteCounts;
        }

        public final long getRowsPerStrip() {
            return rowsPerStrip;
        }

        public final long getPosition() {
            return position;
        }

        static StripDataWriter create(TiffOptions options, TiffDataStream writer, long position, long pixelsWritten, long rows, boolean flag) {
            StripDataWriter dataWriter = null;
            switch (options.getCompression()) {
                case 6: {
                    dataWriter = new OldJpegStripDataWriter(options, writer, position, pixelsWritten, rows, flag);
                    break;
                }
                default: {
                    dataWriter = new StripDataWriter(options, writer, position, pixelsWritten, rows, flag);
                    break;
                }
            }

            return dataWriter;
        }

        @Override
        public void writeBlock(byte[] buffer, int count) {
            // Bit reversal is applied to the caller's buffer before it is written.
            if (reverseBitOrder) {
                TiffColorConverter.reverseFillOrder(buffer, 0, count);
            }
            // Each block seeks to this writer's own position under the stream's lock, so other
            // code moving the shared stream between blocks does not misplace data.
            synchronized (stream.getStream()) {
                stream.seek(position & 0xffffffffL, 0);
                stream.write(buffer, 0, count);
            }
            position = ((position & 0xffffffffL) + (count & 0xffffffffL)) & 0xffffffffL;
            currentStripSize = ((currentStripSize & 0xffffffffL) + (count & 0xffffffffL)) & 0xffffffffL;
        }

        @Override
        public final void flush() {
            linesWritten++;
            // A strip closes when the line count within a plane reaches a multiple of RowsPerStrip,
            // or when the plane ends so a short last strip is closed. With 100 rows at 16 per
            // strip, strips close at 16, 32 … 96 and 100.
            if ((((linesWritten & 0xffffffffL) % (dataLength & 0xffffffffL)) % (rowsPerStrip & 0xffffffffL)) == 0) {
                // The finished strip's size is recorded, and the next strip starts at the current
                // position. The bounds check skips the offset after the final strip.
                stripByteCounts[(int) stripIndex++] = currentStripSize;

                if ((stripIndex & 0xffffffffL) < stripOffsets.length) {
                    stripOffsets[(int) stripIndex] = position;
                }

                currentStripSize = 0;
            }
        }

        @Override
        public final void writeByte(int linesDiff) {
            // Advances the line count by linesDiff in one step and runs the same strip-closing
            // test on the result only. With 16 rows per strip, going from 10 to 32 closes one
            // strip, at 32.
            linesWritten = ((linesWritten & 0xffffffffL) + (linesDiff & 0xffffffffL)) & 0xffffffffL;

            if ((((linesWritten & 0xffffffffL) % (dataLength & 0xffffffffL)) % (rowsPerStrip & 0xffffffffL)) == 0) {
                stripByteCounts[(int) stripIndex++] = currentStripSize;

                if ((stripIndex & 0xffffffffL) < stripOffsets.length) {
                    stripOffsets[(int) stripIndex] = position;
                }

                currentStripSize = 0;
            }
        }
    }
}
