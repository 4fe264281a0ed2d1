/*
 * Decodes a TIFF stream into a TiffImage by walking its chain of image file directories (IFDs) and
 * turning each directory into a TiffFrame. readFrames checks the byte-order header, then follows
 * next-IFD pointers starting from offset 4. For each directory it reads the entries, Exif and XMP
 * data, and fills in strip byte counts through computeStripByteCounts before building the frame.
 * If a directory's compression is missing from the registry, it is decoded through a Bitmap and
 * stored as uncompressed 8-bit RGB via TiffPixelSource; other directories go through
 * TiffFrameLoader. The ICC profile variable is passed into each directory's embedded-data read and
 * kept between directories, and visited offsets are remembered so that a looping chain stops.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging4.FrameDimension;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelLoader2;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.memory.SizeCalculator;
import com.aspose.python.pdf.internal.imaging.internal.metadata.TiffMetadataApplier;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelCopier;
import com.aspose.python.pdf.internal.imaging.internal.tiff.ImageMetrics;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffFrameLoader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.exif.ExifData;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.pixels.DataReader;
import com.aspose.python.pdf.internal.tifftags.TiffShortValue;
import com.aspose.python.pdf.internal.tiff.TiffTag;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff.TiffFrame;
import com.aspose.python.pdf.internal.tiff.TiffImage;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The class holds no fields, and every helper is static, so one instance can serve any number of
 * load calls.
 */
public class TiffImageLoader implements ImageLoader
{
    /**
     * Fills in StripByteCounts only when strip offsets are present with a nonzero first entry and
     * the counts are absent or start with zero; otherwise the options are left untouched. For
     * compressed data, each count is estimated from the gap between the end of the directory's
     * data and the next IFD. For uncompressed data, each count is scan-line size times rows per
     * strip.
     */
    private static void computeStripByteCounts(TiffOptions options, BinaryReader reader, long startOffset, long endOffset)
    {
        TiffTag[] tags = options.getTags();
        // This is the entry count, masked as unsigned, and it is used to find where the fixed-size
        // part of the directory ends.
        long dirSize = tags.length & 0xFFFFFFFFL;
        // 279 = StripByteCounts, 273 = StripOffsets
        long[] stripByteCounts = options.getLongArrayTag(279);
        long[] stripOffsets = options.getLongArrayTag(273);
        if (stripOffsets != null
                && stripOffsets.length > 0
                && (stripOffsets[0] & 0xFFFFFFFFL) != 0L
                && (stripByteCounts == null
                || (stripByteCounts.length > 0 && (stripByteCounts[0] & 0xFFFFFFFFL) == 0L)))
        {
            if (stripByteCounts == null)
            {
                stripByteCounts = new long[stripOffsets.length];
            }
            // endOffset points just past the last 12-byte entry, where the 4-byte pointer to the
            // next IFD is stored; that pointer bounds the strip data.
            long ifdOffset = reader.readUInt32(endOffset); // IFD offset
            // A zero pointer marks the last directory, and a pointer past the end lies outside the
            // stream, so in both cases the stream length becomes the limit.
            if ((ifdOffset & 0xFFFFFFFFL) == 0L || (ifdOffset & 0xFFFFFFFFL) > reader.getLength())
            {
                ifdOffset = reader.getLength() & 0xFFFFFFFFL;
            }

            if (options.getCompression() != 1)
            {
                // The end of this directory is the 2-byte count, 12 bytes per entry and the 4-byte
                // next pointer, followed by each tag's aligned out-of-line data. For example, a
                // directory at 8 with 10 tags gives 8 + 2 + 120 + 4 = 134, and 26 bytes of tag
                // data bring it to 160.
                long truncated = (((((((((startOffset) & 0xFFFFFFFFL)) + (2L) & 0xFFFFFFFFL)) + (((dirSize) & 0xFFFFFFFFL) * (12L) & 0xFFFFFFFFL)) & 0xFFFFFFFFL)) + (4L) & 0xFFFFFFFFL);
                for (TiffTag tiffTag : tags)
                {
                    truncated = (((((((truncated) & 0xFFFFFFFFL)) + (((tiffTag.getAlignedDataSize()) & 0xFFFFFFFFL)) & 0xFFFFFFFFL)) & 0xFFFFFFFFL));
                }

                // The bytes between the end of the directory's data and the limit are taken as
                // strip data; with a limit of 10000 and an end of 160, this is 9840.
                truncated = (((((((((ifdOffset) & 0xFFFFFFFFL)) - (((truncated) & 0xFFFFFFFFL)) & 0xFFFFFFFFL)) & 0xFFFFFFFFL))));
                // With planar configuration 2, each sample has its own strips, so the span is
                // split by SamplesPerPixel; for example, 9840 over 3 samples gives 3280.
                if (options.getPlanarConfiguration() == 2)
                {
                    // separate components
                    truncated = (((((((truncated) & 0xFFFFFFFFL)) / ((options.getSamplesPerPixel() & 0xFFFF)) & 0xFFFFFFFFL)) & 0xFFFFFFFFL));
                }

                int counter;
                // Every strip gets the same estimate, including strips in the array created above
                // when the tag was missing.
                for (counter = 0; counter < stripByteCounts.length; counter++)
                {
                    stripByteCounts[counter] = (truncated);
                }

                // counter now indexes the last strip. If its offset plus the estimate runs past
                // the limit, its count is shortened so the strip ends exactly at the limit.
                counter--;
                if ((((((((((stripOffsets[counter]) & 0xFFFFFFFFL)) + (((stripByteCounts[counter]) & 0xFFFFFFFFL)) & 0xFFFFFFFFL)) & 0xFFFFFFFFL))) > (((ifdOffset) & 0xFFFFFFFFL))))
                {
                    stripByteCounts[counter] = (((((((ifdOffset) & 0xFFFFFFFFL)) - (((stripOffsets[counter]) & 0xFFFFFFFFL)) & 0xFFFFFFFFL)) & 0xFFFFFFFFL));
                }
            }
            else
            {
                // Uncompressed strips hold RowsPerStrip scan lines, so every count is the
                // estimated row size times RowsPerStrip.
                Arrays.fill(stripByteCounts, (((estimateScanLineSize(options)) & 0xFFFFFFFFL) * (((ImageMetrics.getRowsPerStrip(options)) & 0xFFFFFFFFL) & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
            }
            options.setStripByteCounts(stripByteCounts);
        }
    }

    /**
     * Returns the byte length of one uncompressed row, rounding bits up to whole bytes and using
     * only the first BitsPerSample value. Throws ImageException when BitsPerSample is missing or
     * empty.
     */
    private static long estimateScanLineSize(TiffOptions options)
    {
        int[] bitsPerSample = options.getBitsPerSample();
        if (bitsPerSample != null && bitsPerSample.length != 0)
        {
            long result;
            if (options.getPlanarConfiguration() == 1)
            {
                // Chunky YCbCr (photometric 6) stores subsampled chroma, so the row size is the
                // luma bytes plus two chroma blocks. A missing YCbCrSubSampling tag is treated as
                // a factor of 2.
                if (options.getPhotometric() == 6)
                {
                    // 530 = YCbCrSubSampling
                    TiffTag subsample = options.getTag(530);
                    if (subsample == null)
                    {
                        subsample = new TiffShortValue(530);
                        subsample.setValue(new int[]{2});
                    }

                    if (!TypeChecks.isOfType(subsample.getValue(), int[].class))
                    {
                        throw new ImageException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");
                    }

                    int[] shortValue = TypeChecks.cast(subsample.getValue(), int[].class);
                    if (shortValue == null || shortValue.length == 0)
                    {
                        throw new ImageException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");
                    }

                    // Only the first subsampling value is used, both as the block width and as the
                    // chroma divisor; zero is rejected before it can divide.
                    int ySubSamples = shortValue[0];
                    if ((ySubSamples & 0xFFFF) == 0)
                    {
                        throw new ImageException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");
                    }

                    // Rounds the width up to a whole number of subsampling blocks. A block count
                    // above Integer.MAX_VALUE is reset to 0.
                    long xSubSamples = ((options.getImageWidth() & 0xFFFFFFFFL) + ((ySubSamples & 0xFFFFL) - 1L)) / ((ySubSamples) & 0xFFFFL);
                    if (xSubSamples > Integer.MAX_VALUE)
                    {
                        xSubSamples = 0L;
                    }

                    // Example with width 100, factor 2 and 8 bits: 50 blocks times 2 times 8 gives
                    // 800 bits, so result is 100 bytes and the method returns 100 + 2 * (100 / 2)
                    // = 200.
                    xSubSamples = (((((((((xSubSamples) & 0xFFFFFFFFL)) * (((ySubSamples) & 0xFFFF)) & 0xFFFFFFFFL)) & 0xFFFFFFFFL)) & 0xFFFFFFFFL)) * (((bitsPerSample[0]) & 0xFFFF)) & 0xFFFFFFFFL;
                    result = (((((((xSubSamples) & 0xFFFFFFFFL)) + 7L & 0xFFFFFFFFL)) / (8L & 0xFFFFFFFFL)) & 0xFFFFFFFFL);
                    return (((((((result) & 0xFFFFFFFFL)) + (((((((2L) & 0xFFFFFFFFL)) * (((((((result) & 0xFFFFFFFFL)) / (((ySubSamples) & 0xFFFF)) & 0xFFFFFFFFL)) & 0xFFFFFFFFL)) & 0xFFFFFFFFL)) & 0xFFFFFFFFL)) & 0xFFFFFFFFL))));
                }
                else
                {
                    // Chunky data interleaves all samples in one row; for example, width 100 with
                    // 3 samples of 8 bits gives 300 bytes.
                    result = ((((options.getImageWidth()) & 0xFFFFFFFFL)) * (((options.getSamplesPerPixel()) & 0xFFFF)) & 0xFFFFFFFFL);
                }
            }
            else
            {
                // Planar data keeps one sample per row, so only the width counts.
                result = options.getImageWidth();
            }

            return (((((((((result)) & 0xFFFFFFFFL)) * (((bitsPerSample[0]) & 0xFFFF)) & 0xFFFFFFFFL)) + (7L) & 0xFFFFFFFFL)) / 8L & 0xFFFFFFFFL);
        }

        throw new ImageException("Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
    }

    @Override
    public Image2 load(OffsetStream source, ImageLoadOptions settings)
    {
        // The reader opened here uses flag true, while the probe in TiffLoaderFactory passes
        // false; the decoded frames are wrapped in a TiffImage.
        return new TiffImage(readFrames(source, TiffDirectoryReader.openReader(source, true), settings));
    }

    /**
     * Returns one frame per directory that has entries. The walk stops at a zero or out-of-range
     * pointer, at a repeated offset, or at an empty directory.
     */
    private static TiffFrame[] readFrames(OffsetStream streamContainer, BinaryReader binaryReader, ImageLoadOptions loadOptions)
    {
        if (streamContainer == null)
        {
            throw new ArgumentNullException("streamContainer");
        }

        ObjectList<TiffFrame> frames = new ObjectList<TiffFrame>();
        byte[] icc = null;
        try
        {
            int byteOrder;
            byte[] headerBuffer = new byte[2];
            // The first two header bytes set the byte order: II for little-endian and MM for
            // big-endian. Anything else is rejected as a corrupted header.
            binaryReader.readBytesInto(headerBuffer, 0, 0L, headerBuffer.length);
            if ((headerBuffer[0] & 0xff) == 0x49 && (headerBuffer[1] & 0xff) == 0x49)
            {
                byteOrder = 0x4949;
            }
            else if ((headerBuffer[0] & 0xff) == 0x4D && (headerBuffer[1] & 0xff) == 0x4D)
            {
                byteOrder = 0x4D4D;
            }
            else
            {
                throw new ImageException("Tiff file header is corrupted.");
            }

            // Starts at 4, where the header holds the first IFD pointer; each later pass reads the
            // pointer stored just after the previous directory's entries.
            long ifdOffset = 4;
            Set<Long> visitedOffsets = new HashSet<Long>();
            do
            {
                ifdOffset = binaryReader.readUInt32(ifdOffset) & 0xFFFFFFFFL;
                // A pointer at or beyond the stream end ends the walk without error, and the
                // frames read so far are returned.
                if (ifdOffset >= binaryReader.getLength())
                {
                    break;
                }

                if (ifdOffset > 0)
                {
                    // Each directory offset is remembered, so a chain that points back to an
                    // earlier directory stops instead of looping forever.
                    if (!visitedOffsets.add(ifdOffset))
                    {
                        break;
                    }

                    // Bounds checking is off only while the directory is read, and the finally
                    // block turns it back on even if reading throws.
                    binaryReader.setCheckBounds(false);
                    TiffDirectoryReader.IfdDirectory ifdDirectory;
                    try
                    {
                        ifdDirectory = TiffDirectoryReader.readDirectory(binaryReader, loadOptions, ifdOffset);
                    }
                    finally
                    {
                        binaryReader.setCheckBounds(true);
                    }

                    TiffOptions tiffOptions = new TiffOptions(ifdDirectory.entries);
                    try
                    {
                        tiffOptions.setByteOrder(byteOrder);
                        TiffDirectoryReader.ExifInfo exifInfo =
                                TiffDirectoryReader.readExifInfo(ifdDirectory.entries, binaryReader, ifdOffset, loadOptions);
                        XmpDocument xmpData = TiffDirectoryReader.readXmpData(ifdDirectory.entries);
                        long startOffset = ifdOffset;
                        // Moves ifdOffset to the next-IFD pointer just past the entries (a 2-byte
                        // count plus 12 bytes per entry); both computeStripByteCounts and the next
                        // pass read that pointer.
                        ifdOffset += 12L * ifdDirectory.entryCount + 2L;
                        computeStripByteCounts(tiffOptions, binaryReader, startOffset, ifdOffset);
                        if (ifdDirectory.entries.length > 0)
                        {
                            int height = (((int) (tiffOptions.getImageLength() & 0xFFFFFFFFL)));
                            int width = (((int) (tiffOptions.getImageWidth() & 0xFFFFFFFFL)));
                            // A one-element array lets readEmbeddedData hand back an ICC profile.
                            // icc is kept between passes and passed back in each time.
                            byte[][] iccRef = new byte[][]{icc};
                            TiffDirectoryReader.readEmbeddedData(ifdDirectory.entries, iccRef);
                            icc = iccRef[0];
                            // 259 = Compression
                            if (tiffOptions.hasTag(259)
                                    && TiffDirectoryReader.COMPRESSION_REGISTRY.indexOf(tiffOptions.getCompression()) < 0)
                            {
                                // This branch runs when the compression is not in the registry,
                                // and the frame is decoded through Bitmap. isRetrieved stays true
                                // until the new frame is stored in frames; while it is true, the
                                // finally blocks close the frame and dispose its options.
                                boolean isRetrieved = true;
                                try
                                {
                                    // Decoding reads the shared base stream, so it runs under the
                                    // container's sync root.
                                    synchronized (streamContainer.getSyncRoot())
                                    {
                                        final Bitmap bitmap = new Bitmap(streamContainer.getBaseStream());
                                        try
                                        {
                                            // Selects the Bitmap page at index frames.size(), the
                                            // number of frames already produced. If no such page
                                            // exists, isRetrieved stays true and the directory
                                            // falls through to the TiffFrameLoader path below.
                                            if (bitmap.getFrameCount(FrameDimension.page()) > frames.size())
                                            {
                                                bitmap.selectFrame(FrameDimension.page(), frames.size());
                                                TiffOptions currentOptions = new TiffOptions(ifdDirectory.entries);
                                                try
                                                {
                                                    // The decoded pixels are stored as uncompressed
                                                    // 8-bit RGB, with whole-number resolution taken from
                                                    // the Bitmap's DPI, so the options are rewritten to
                                                    // match.
                                                    currentOptions.setPhotometric(2);
                                                    currentOptions.setCompression(1);
                                                    currentOptions.setXResolution(new Rational(TypeChecks.toLong(bitmap.getDpiX()), 1L));
                                                    currentOptions.setYResolution(new Rational(TypeChecks.toLong(bitmap.getDpiY()), 1L));
                                                    currentOptions.setBitsPerSample(new int[]{8, 8, 8});

                                                    final TiffFrame imageData = new TiffFrame(currentOptions, bitmap.getWidth(), bitmap.getHeight());
                                                    try
                                                    {
                                                        FrameEncoder.encode(
                                                                new Rectangle2(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                                                                new TiffPixelSource(bitmap, imageData),
                                                                loadOptions);
                                                        frames.addItem(imageData);
                                                        isRetrieved = false;
                                                    }
                                                    finally
                                                    {
                                                        if (isRetrieved)
                                                        {
                                                            imageData.close();
                                                        }
                                                    }
                                                }
                                                finally
                                                {
                                                    if (isRetrieved && currentOptions != null)
                                                    {
                                                        currentOptions.dispose();
                                                    }
                                                }

                                                // continue jumps to the loop condition, which holds
                                                // because ifdOffset was advanced. The finally blocks
                                                // dispose the Bitmap and tiffOptions first.
                                                continue;
                                            }
                                        }
                                        finally
                                        {
                                            bitmap.dispose();
                                        }
                                    }
                                }
                                catch (RuntimeException e)
                                {
                                    // Any runtime failure while decoding through Bitmap is
                                    // swallowed, and the directory gets a frame built only from
                                    // its entries and declared size.
                                    isRetrieved = false;
                                }

                                if (!isRetrieved)
                                {
                                    frames.addItem(new TiffFrame(new TiffOptions(ifdDirectory.entries), width, height));
                                    continue;
                                }
                            }

                            // The loader and the frame each get their own copy of the options; the
                            // loader's copy is disposed in the finally block once the frame is
                            // built.
                            TiffOptions currentOptions2 = new TiffOptions(tiffOptions);
                            try
                            {
                                TiffFrameLoader frameInfo =
                                        new TiffFrameLoader(
                                                currentOptions2, width, height, streamContainer.getBaseStream(), loadOptions);
                                TiffMetadataApplier.apply(frameInfo.getImageInfo(), null, icc, ifdDirectory.entries);
                                TiffFrame frame = TiffFrame.createFromLoader(new TiffOptions(tiffOptions), width, height, frameInfo);
                                frameInfo.setFrameSize(frame);
                                if (exifInfo.hasExifData())
                                {
                                    // Exif entries from all three IFD groups are packed into an
                                    // ExifData template, with the reader attached only when it is
                                    // a DataReader, and stored on the frame.
                                    ExifData template = new ExifData();
                                    template.setIfd0Entries(exifInfo.getIfd0Entries());
                                    template.setIfd1Entries(exifInfo.getIfd1Entries());
                                    template.setIfd2Entries(exifInfo.getIfd2Entries());
                                    template.setBinaryReader(TypeChecks.tryCast(binaryReader, DataReader.class));
                                    frame.setColorProfile(template);
                                }

                                frame.setXmpData(xmpData);
                                frames.addItem(frame);
                            }
                            finally
                            {
                                currentOptions2.dispose();
                            }
                        }
                        else
                        {
                            // A directory with no entries ends the walk; frames read before it are
                            // still returned.
                            break;
                        }
                    }
                    finally
                    {
                        tiffOptions.dispose();
                    }
                }
                else
                {
                    break;
                }
            } while (ifdOffset > 0);

            return frames.toArray(new TiffFrame[0]);
        }
        catch (RuntimeException rex)
        {
            // Any runtime failure during the walk becomes an ErrorDetail carrying the message, and
            // frames read so far are closed and not returned.
            for (TiffFrame readFrame : frames.toArray(new TiffFrame[0]))
            {
                readFrame.close();
            }

            throw new ErrorDetail(StringHelper.concat(new String[]{"Unable to read file. Exception: ", rex.getMessage()}));
        }
    }

    /**
     * Adapter through which FrameEncoder pulls pixels from the selected Bitmap page and stores
     * them as ARGB32 in the target TiffFrame. All sizes it reports are measured in int-sized
     * pixels.
     */
    private static class TiffPixelSource implements PixelLoader2, com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder
    {
        private final Bitmap reader;
        private final TiffFrame image;

        TiffPixelSource(Bitmap reader, TiffFrame image)
        {
            this.reader = reader;
            this.image = image;
        }

        @Override
        public final MemoryScope getMemoryScope()
        {
            // Memory limits come from the target frame's buffer settings; assigning a different
            // scope throws NotSupportedException.
            return image.getBufferSettings();
        }

        @Override
        public final void setMemoryScope(MemoryScope value)
        {
            throw new NotSupportedException();
        }

        @Override
        public void process(Rectangle2 rectangle)
        {
            // One int per pixel; multiplyExact throws ArithmeticException on overflow instead of
            // allocating a wrapped size. The Bitmap is converted to a BufferedImage on every call.
            int[] pixels = new int[Math.multiplyExact(rectangle.getWidth(), rectangle.getHeight())];
            PixelCopier.copy(Bitmap.toBufferedImage(reader), pixels, rectangle);
            image.saveArgb32Pixels(rectangle, pixels);
        }

        @Override
        public long getRegionSize(Rectangle2 rectangle)
        {
            // Region size is width times height int values; row size is width ints, and one pixel
            // is one int.
            return (SizeCalculator.calculateSize(Integer.class, rectangle.getWidth() * rectangle.getHeight()));
        }

        @Override
        public long getRowSize(Rectangle2 rectangle)
        {
            return (SizeCalculator.calculateSize(Integer.class, rectangle.getWidth()));
        }

        @Override
        public long getBytesPerPixel()
        {
            return (SizeCalculator.calculateSize(Integer.class, 1));
        }
    }
}
