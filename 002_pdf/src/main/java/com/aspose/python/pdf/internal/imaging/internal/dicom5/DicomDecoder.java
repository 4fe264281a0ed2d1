/*
 * Reads multi-frame pixel data whose frames are decoded by the image loader registered for file
 * format 8, and keeps one PageEntry per frame in the inherited pages array. readHeader must run
 * first. It checks the page count against the stream size and turns the offset table into absolute
 * frame positions. readPage then seeks to one of those positions, decodes that frame into a
 * RasterImage and stores it on the entry, and decodeFrame later renders the stored image tile by
 * tile into the caller's pixel processor. If the first decode in readPage throws
 * JpegDecodeException, it retries once with a colour transform chosen from the image description.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom5;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imageexceptions.JpegDecodeException;
import com.aspose.python.pdf.internal.imaging.internal.transform.TransformContext;
import com.aspose.python.pdf.internal.imaging.internal.samples.ExtraSamplesInfo;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RenderCache;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RectangleSplitter;
import com.aspose.python.pdf.internal.graphics.LoaderRegistry;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.dicom.ImageSettings;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.util.Iterator;

class DicomDecoder extends PageDecoder {
    public DicomDecoder(ImageSettings info) {
        super(info);
    }

    @Override
    public void readHeader(Stream stream) {
        stream.setPosition(0);
        // Starting from position 0, the stream moves forward 4 plus getFrameCount() bytes, and
        // seekTo throws OverflowException if that passes the end.
        seekRelative(4 + info.getFrameCount(), stream); // skip 0 level, read length of GroupLength
        // A page count of zero is read as a single page.
        int pageCount = info.getPageCount() == 0 ? 1 : info.getPageCount();
        // every frame has a 4 byte entry in the offset table
        if (pageCount < 0 || pageCount > Math.max(1L, (stream.getLength() - stream.getPosition()) / 4)) {
            throw new ArgumentOutOfRangeException("Page count out of range.");
        }

        pages = new PageEntry[pageCount];
        // readInt32 below moves the position 4 bytes, so olTableStart is where the table entries
        // begin, and the table ends the read length further on. Example: at position 100, a length
        // of 8 gives olTableStart 104, olTableEnd 112 and entries at 104 and 108.
        long olTableStart = stream.getPosition() + 4;
        long olTableEnd = olTableStart + readInt32(stream);
        // With a single page the table is not read at all, and its frame is taken to start right
        // after the table.
        if (pages.length == 1) {
            PageEntry entry = new PageEntry();
            entry.setOffset(olTableEnd);
            pages[0] = entry;
            return;
        }

        int index = 0;
        while (stream.getPosition() < olTableEnd && stream.getPosition() < stream.getLength()) {
            // Entries are relative to the end of the table, so in the example above an entry of 0
            // points at 112 and an entry of 500 points at 612.
            long offset = readInt32(stream) + olTableEnd;
            PageEntry entry = new PageEntry();
            entry.setOffset(offset);
            // More entries than pages throws; fewer entries leave the trailing slots null.
            if (index >= pages.length) {
                throw new ArgumentOutOfRangeException("Page index out of range.");
            }

            pages[index] = entry;
            index++;
        }
    }

    @Override
    protected void decodeFrame(Rectangle2 bounds, int page, ArgbPixelProcessor quality) {
        // A page whose readPage has not run, or whose image is not a RasterImage reporting format
        // 8, ends in the ImageException below.
        RasterImage image = TypeChecks.as(this.pages[page].getImage(), RasterImage.class);
        if (image != null && image.getFileFormat() == 8) {
            final RenderCache frameCache = RenderCache.getInstance();
            // Registers the image with the shared RenderCache, under the cache's hash XOR the
            // image's hash, before any tile is rendered.
            frameCache.put(image, frameCache.hashCode() ^ image.hashCode());

            // The processor is cast to ExtraSamplesInfo, so callers of decodePage must pass one
            // that implements it. The extra size it reports for an argument of 1 goes to
            // fitRectangle, which picks the rectangle used to split bounds.
            int len1 = (int)((ExtraSamplesInfo) quality).getExtraSize(1L);
            Rectangle2 rectangle = getMemoryScope().fitRectangle(len1, bounds, this);

            try {
                // RectangleSplitter covers bounds using the fitted rectangle, and each resulting
                // tile is rendered in turn through the cache.
                Iterator iterator = RectangleSplitter.tile(bounds, rectangle).iterator();
                try {
                    while (iterator.hasNext()) {
                        frameCache.render(image, (Rectangle2) iterator.next(), quality);
                    }
                } finally {
                    // the tile iterator may hold resources of its own
                    if (TypeChecks.isInstance(iterator, Disposable.class)) {
                        ((Disposable) iterator).dispose();
                    }
                }
            } finally {
                // The processor buffer held by the memory scope is released even when rendering
                // throws.
                getMemoryScope().releaseProcessorBuffer(this);
            }
        } else {
            throw new ImageException("The Decoder data is missing");
        }
    }

    @Override
    protected void decodeRaw(Rectangle2 bounds, int page, RawPixelProcessor quality) {
        // isRawData stays false in this class, so decodePage never routes here.
        throw new NotSupportedException();
    }

    @Override
    public void readPage(Stream stream, int page, ImageLoadOptions options) {
        stream.setPosition(0);
        // Because the position was reset to 0, this lands on 4 plus the page offset. A page offset
        // of 112 gives 116, and the group-length skip then leaves pageStart at 120.
        seekRelative(4 + pages[page].getOffset(), stream);
        readInt32(stream); // skip group length
        // Kept so the retry can rewind to the start of the frame after the failed first attempt
        // has consumed part of the stream.
        final long pageStart = stream.getPosition();
        OffsetStream offsetStream = new OffsetStream(stream.toInputStream());
        // The loader is created once and reused for the retry. The decoder's memory scope is
        // shared with it when it accepts one.
        final ImageLoader jpegDecoder = LoaderRegistry.getFirstSupportedDescriptorByFileFormat(8).createInstance();
        if (TypeChecks.isInstance(jpegDecoder, ImageLoadOptionsHolder.class)) {
            ((ImageLoadOptionsHolder)jpegDecoder).setMemoryScope(getMemoryScope());
        }

        try {
            // The first attempt passes null options, so the loader works out the colour handling
            // itself.
            RasterImage image = (RasterImage)jpegDecoder.load(offsetStream, null);
            image.setBufferSettings(getMemoryScope(), false);
            this.pages[page].setImage(image);
        } catch (JpegDecodeException ex) {
            // retry with a color transform chosen from the image description
            final TransformContext options1 = new TransformContext();
            // Descriptions are compared case-sensitively. Any other value retries with no colour
            // transform given (the stream's own is detected again), and a failure on the retry
            // propagates to the caller.
            final String description = info.getDescription();
            if ("RGB".equals(description)) {
                options1.setColorTransform(4);
            } else if ("MONOCHROME2".equals(description)) {
                options1.setColorTransform(0);
            } else if ("YBR_PARTIAL_420".equals(description)) {
                options1.setColorTransform(1);
            }

            // Recomputes whether one of the three descriptions matched, so an unmatched
            // description retries with null rather than with an empty TransformContext.
            boolean transformGiven = "RGB".equals(description) || "MONOCHROME2".equals(description) || "YBR_PARTIAL_420".equals(description);
            // The base stream is rewound to pageStart and wrapped in a fresh OffsetStream, because
            // the first attempt advanced it.
            stream.setPosition(pageStart);
            offsetStream = new OffsetStream(stream.toInputStream());
            RasterImage image = (RasterImage)jpegDecoder.load(offsetStream, transformGiven ? options1 : null);
            image.setBufferSettings(getMemoryScope(), false);
            this.pages[page].setImage(image);
        }
    }
}
