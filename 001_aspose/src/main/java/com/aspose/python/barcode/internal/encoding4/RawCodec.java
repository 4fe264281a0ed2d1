/*
 * Represents a TIFF frame that can be filled from raw bytes, and writes one image directory with
 * its pixel strips to a stream. loadBytes wraps bytes in a PixelImage on the frame's palette, and
 * getColorModel reports CMYK32 when photometric is 5. encodeDocument works on a new options object
 * built from the caller's settings. It fills in the size, strip, JPEG and YCbCr tags, builds the
 * directory with EXIF and XMP fields, and places a strip writer just after the directory. It then
 * renders the source region into that writer, patches the strip and JPEG tags from what was
 * written, and writes the directory at its saved offset. The nested RawLoader forwards raw pixel
 * rows to the strip writer for CMYK and 16-bit RGB formats.
 */
package com.aspose.python.barcode.internal.encoding4;

import com.aspose.python.barcode.internal.options3.OptionsApplier;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exif2.ExifMetadata;
import com.aspose.python.barcode.internal.factory2.BarcodeWriterFactory;
import com.aspose.python.barcode.internal.factory2.EncoderFactory;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.BackgroundCompositor;
import com.aspose.python.barcode.internal.imaging.ColorModel2;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.InterlacedLayouter;
import com.aspose.python.barcode.internal.imaging.ValueReplacer;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.pixels4.PixelImage;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.tags.TagSource;
import com.aspose.python.barcode.internal.tiff4.TiffDirectory;
import com.aspose.python.barcode.internal.tiff4.TiffEntry;
import com.aspose.python.barcode.internal.tiff4.TiffFrame;
import com.aspose.python.barcode.internal.tiff4.TiffFrame.StripPixelWriter;
import com.aspose.python.barcode.internal.tifftag.LongArrayTagValue;
import com.aspose.python.barcode.internal.tifftag.ByteArrayTagValue;
import com.aspose.python.barcode.internal.tiff5.TiffTagWriter;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

/**
 * Raw data codec.
 */

public class RawCodec extends TiffFrame {

    public RawCodec(TiffOptions options, int rowCount, int columnCount) {
        super(options, rowCount, columnCount);
    }

    /**
     * Sets new raw data
     */
    public void loadBytes(byte[] rawData) {
        // Wraps the bytes in a new PixelImage on this frame's colour model and installs it as this
        // frame's image data.
        PixelImage frame = new PixelImage(getPalette());
        frame.saveRawData(rawData);
        assignSource(frame.setSource(this));

    }

    /**
     * Gets the color model.
     */
    @Override
    public ColorModel2 getColorModel() {
        // Photometric 5 maps to the fixed CMYK32 model; any other value falls back to the base
        // frame's model.
        switch (getFrameOptions().getPhotometric()) {
            case 5: // separated (CMYK)
                return ColorModel2.getCMYK32();
            default:
                return super.getColorModel();
        }
    }

    /**
     * Encodes source raster image with the options
     */
    public static void encodeDocument(RasterImage2 source, TiffDataStream reader, boolean usePointers,
                                      TiffOptions settings, ExifMetadata exif, XmpDocument xmp, IntRect rect)
    {
        // Every change below is made on this new options object, which is built under a lock on
        // settings so that a thread changing the shared settings cannot interleave; the outer
        // finally disposes it.
        TiffOptions options;
        synchronized (settings) {
            options = new TiffOptions(settings);
        }
        try {
            options.revalidate();
            // An empty rect is filled from the source context, so the whole image is encoded;
            // otherwise only rect is encoded. Width and height are then stored as unsigned 32-bit
            // values.
            if (rect.isEmpty())
                source.getContext().copyTo(rect);
            options.setImageWidth(rect.width() & 0xffffffffL);
            options.setImageLength(rect.height() & 0xffffffffL);
            // 4294967295 (2^32 - 1) is the TIFF default for rows per strip, meaning a single
            // strip; it is replaced by the height, so a 480-row rect gives 480 rows per strip.
            options.setRowsPerStrip(options.getRowsPerStrip() == 4294967295L ?
                    rect.height() & 0xffffffffL : options.getRowsPerStrip());
            // Code 7 always writes one strip of full height. It defaults YCbCr subsampling to 2x2
            // for photometric 6 and to 1x1 otherwise, and defaults planar configuration to 1, each
            // only when that tag is absent.
            if (options.getCompression() == 7) {
                options.setRowsPerStrip(rect.height() & 0xffffffffL);
                if (options.getPhotometric() == 6) {
                    // 530: YCbCrSubSampling tag
                    if (!options.hasTag(530)) {
                        options.setYCbCrSubsampling(new int[]{2, 2});
                    }
                } else {
                    if (!options.hasTag(530)) {
                        options.setYCbCrSubsampling(new int[]{1, 1});
                    }
                }
                // 284: PlanarConfiguration tag
                if (!options.hasTag(284)) {
                    options.setPlanarConfiguration(1);
                }
            }
            // Code 6 also writes one strip and adds tags 513 and 514, each holding one zero, so
            // that they count in the directory size computed below; their first elements are
            // overwritten after the strips are written.
            if (options.getCompression() == 6) {
                options.setRowsPerStrip(rect.height() & 0xffffffffL);
                LongArrayTagValue jpegOffset =
                        new LongArrayTagValue(513);
                jpegOffset.setValue(new long[]{0});
                options.addTag(jpegOffset);
                LongArrayTagValue jpegLength =
                        new LongArrayTagValue(514);
                jpegLength.setValue(new long[]{0});
                options.addTag(jpegLength);
            }
            // For photometric 6 with any compression, a missing subsampling tag becomes 2x2.
            if (options.getPhotometric() == 6 &&
                    !options.hasTag(530))
                options.setYCbCrSubsampling(new int[]{2, 2});
            // Strip counts and offsets start as one-element zero arrays so that the directory
            // holds these tags; their values come from the strip writer after rendering. If no
            // rows-per-strip tag exists by now, 2^32 - 1 is set.
            options.setStripByteCounts(new long[]{0});
            options.setStripOffsets(new long[]{0});
            // 278: RowsPerStrip tag
            if (!options.hasTag(278)) {
                options.setRowsPerStrip(4294967295L);
            }
            // OptionsApplier applies the options to the tag writer for the source region and the
            // encoder's tag source; the fields the writer then collects replace the option tags.
            TagSource encoder = EncoderFactory.create(options);
            TiffTagWriter writer = BarcodeWriterFactory.create(options, source, rect.copy());
            new OptionsApplier(writer, encoder, true).apply(options);
            options.setTags(writer.collectFields(false).toArray(new TiffEntry[0]));

            // EXIF fields and maker notes stay null when no EXIF metadata is given, and the XMP
            // field stays null when no XMP is given; the directory is built from whatever is
            // present.
            TiffEntry[] deviceFields = null;
            TiffEntry[] deviceMakerNotes = null;
            if (exif != null) {
                deviceFields = exif.getFields1();
                deviceMakerNotes = exif.getFields2();
            }
            TiffEntry[] xmpField = null;
            if (xmp != null) {
                // XMP is stored as tag 700, holding the UTF-8 bytes of the serialized document.
                ByteArrayTagValue xmpTag = new ByteArrayTagValue(700);
                String data = xmp.serialize();
                xmpTag.setValue(Encoding.getUTF8().getBytes(data));
                xmpField = new TiffEntry[]{xmpTag};
            }

            TiffDirectory directory = new TiffDirectory(options.getTags(), deviceFields, deviceMakerNotes, xmpField);

            // Pixel data starts right after the directory, taken as unsigned 32 bits: a directory
            // at offset 8 with size 250 makes the strip writer start at 258.
            long directoryOffset = reader.getPosition();
            long directorySize = directory.getDirectorySize();
            StripPixelWriter frameLoader = createStripWriter(
                    options,
                    directoryOffset + directorySize & 0xffffffffL,
                    reader,
                    rect.width(),
                    rect.height());
            try {
                // Only the part of rect that overlaps the source is drawn, but the session
                // is still flushed when the overlap is empty.
                IntRect inRect = IntRect.intersect(rect.copy(), source.getContext().copy()).copy();
                InterlacedLayouter session = new InterlacedLayouter(
                        source,
                        rect.copy(),
                        frameLoader,
                        source.getPalette(),
                        true);
                try {
                    if (inRect.width() > 0 && inRect.height() > 0) {
                        // Raw path: a multi-frame, cacheable source with a CMYK40 or CMYK32 model,
                        // written with photometric 5, is read as CMYK32 bytes over the whole
                        // source context rather than inRect, and passed through RawLoader. The
                        // line size is channels times width, e.g. 4 channels and width 100 give
                        // 400 bytes.
                        if (source.isMultiFrame() && source.isCacheable() &&
                                (options.getPhotometric() == 5) &&
                                (source.getColorModel() != null) &&
                                (ColorModel2.areEqual(source.getColorModel(), ColorModel2.createCMYK40()) ||
                                        ColorModel2.areEqual(source.getColorModel(), ColorModel2.getCMYK32()))) {
                            RawDataSettings pixelFormat = new RawDataSettings();
                            pixelFormat.setSettings(ColorModel2.getCMYK32());
                            pixelFormat.setLineSize(pixelFormat.getSettings().getChannelCount() * source.getWidth());
                            RawLoader loader = new RawLoader(frameLoader, pixelFormat);
                            source.process(source.getContext().copy(), pixelFormat, loader);
                        } else if (source.isMultiFrame() && source.isCacheable() &&
                                (options.getPhotometric() == 2)) {
                            // Photometric 2 on a multi-frame, cacheable source uses forRgb(16).
                            // The line size is the bits per row rounded up to whole bytes, e.g. 48
                            // bits per pixel and width 5 give (240 + 7) / 8 = 30.
                            RawDataSettings pixelFormat = new RawDataSettings();
                            pixelFormat.setSettings(ColorModel2.forRgb(16));
                            pixelFormat.setLineSize((pixelFormat.getSettings().getTotalBits() * source.getWidth() + 7) / 8);
                            RawLoader loader = new RawLoader(frameLoader, pixelFormat);
                            source.process(source.getContext().copy(), pixelFormat, loader);
                        } else {
                            // Otherwise the source renders inRect through a layouter chain that
                            // ends at the session. An interlaced source adds a ValueReplacer built
                            // from the ARGB values of its pixel format and its replacement colour.
                            // A dithered source written without extra samples wraps that in a
                            // BackgroundCompositor using the options' encoding colour, so pixels
                            // pass through the compositor first.
                            Layouter renderer = session;
                            if (source.isInterlaced()) {
                                renderer = new ValueReplacer(source.getPixelFormat().toArgb(),
                                        source.getReplacementColor().toArgb(),
                                        renderer);
                            }
                            if (source.isDithered()) {
                                if (options.getExtraSample() == 0) {
                                    renderer = new BackgroundCompositor(options.getEncoding2().toArgb(), renderer);
                                }
                            }
                            source.renderRegion(inRect.copy(), renderer);
                        }
                    }
                    session.flush();
                } finally {
                    if (session != null)
                        session.dispose();
                }

                // Strip byte counts, offsets and rows per strip are now taken from what the strip
                // writer produced; tags 278, 279 and 273, which carry them, replace the
                // directory's entries.
                options.setStripByteCounts(frameLoader.getStripByteCounts());
                options.setStripOffsets(frameLoader.getStripOffsets());
                options.setRowsPerStrip(frameLoader.getDataWriter().getRowsPerStrip());
                GenericList2<TiffEntry> tags = new GenericList2<TiffEntry>();
                tags.add3(options.getTag(278));
                tags.add3(options.getTag(279));
                tags.add3(options.getTag(273));
                if (options.getCompression() == 6) {
                    // For code 6, tag 513 gets the offset just past the directory, and tag 514
                    // gets the span from there to the end of the first strip, all as unsigned 32
                    // bits. With newOffset 258, a first strip at 300 and 1000 bytes, the length is
                    // (300 - 258) + 1000 = 1042. Each tag is changed only if it is a long array
                    // that has values.
                    long newOffset = directoryOffset + directorySize & 0xffffffffL;
                    // 513/514: JPEG interchange format offset and length tags
                    LongArrayTagValue offsetTag = NumberUtil.asType(options.getTag(513), LongArrayTagValue.class);
                    if (offsetTag != null && offsetTag.getLongValues() != null) {
                        offsetTag.getLongValues()[0] = newOffset;
                    }
                    LongArrayTagValue lengthTag = NumberUtil.asType(options.getTag(514), LongArrayTagValue.class);
                    if (lengthTag != null && lengthTag.getLongValues() != null) {
                        lengthTag.getLongValues()[0] =
                                ((options.getStripOffsets()[0] & 0xffffffffL) - (newOffset & 0xffffffffL) & 0xffffffffL) +
                                        (options.getStripByteCounts()[0] & 0xffffffffL) & 0xffffffffL;
                    }
                    tags.add3(offsetTag);
                    tags.add3(lengthTag);
                }
                directory.replaceEntries(tags.toArray(new TiffEntry[0]));
                // The next-directory pointer written is the position just past this frame's pixel data.
                long nextDirectoryOffset = frameLoader.getDataWriter().getPosition();
                // Writes under the lock of reader.getStream(), after repositioning to the saved
                // directory offset, because rendering moved the position past the image data.
                synchronized (reader.getStream()) {
                    reader.setPosition(directoryOffset);
                    directory.write(reader, nextDirectoryOffset & 0xffffffffL, usePointers);
                }
            } finally {
                // The strip writer is disposed even when rendering or writing throws, before the
                // outer finally disposes the options object.
                if (frameLoader != null)
                    frameLoader.dispose();
            }
        } finally {
            if (options != null)
                options.dispose();
        }
    }

    /**
     * Renderer that hands raw pixel bytes from source.process to the strip writer, keeping the
     * pixel format it was built with for the format check.
     */
    private static class RawLoader implements Renderer {
        private final StripPixelWriter frameInfo;
        private final RawDataSettings pixelFormat;

        public RawLoader(StripPixelWriter frameInfo, RawDataSettings format) {
            this.frameInfo = frameInfo;
            this.pixelFormat = format;
        }

        @Override
        public final void render(IntRect rect, byte[] raw, IntPoint offset, IntPoint size) {
            // A plain render delegates to renderWithStyle with no item state.
            renderWithStyle(rect.copy(), raw, offset.copy(), size.copy(), null);
        }

        @Override
        public final void renderWithStyle(IntRect rect, byte[] raw, IntPoint offset, IntPoint size, ItemState settings) {
            // CMYK32, CMYK40 and 16-bit RGB formats all go to processRawData with the same
            // arguments; any other format throws NotSupportedException, which names the format.
            if (ColorModel2.areEqual(pixelFormat.getSettings(), ColorModel2.getCMYK32()) ||
                    ColorModel2.areEqual(pixelFormat.getSettings(), ColorModel2.createCMYK40())) {
                frameInfo.processRawData(rect.copy(), raw, pixelFormat, offset.copy(), size.copy());
            } else if (ColorModel2.areEqual(pixelFormat.getSettings(), ColorModel2.forRgb(16))) {
                frameInfo.processRawData(rect.copy(), raw, pixelFormat, offset.copy(), size.copy());
            } else {
                throw new NotSupportedException(StringHelper.format("PixelDataFormat {0} not supported the raw loader",
                        new Object[]{pixelFormat.getSettings()}));
            }
        }
    }
}
