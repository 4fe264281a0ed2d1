/*
 * Locates frames with the same offset-table reading as DicomDecoder, but decodes each frame with
 * the loader registered for file format 512. readPage copies the frame's bytes, minus an 8-byte
 * trailer, into an in-memory ImageStream. It then decodes that buffer with default
 * ImageLoadOptions and keeps the buffer attached to the image as its data stream container.
 * decodeFrame renders the stored image in tiles through RenderCache, and raw decoding is not
 * supported. The required call order is readHeader, then readPage for a page, then decodePage for
 * that page.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom5;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.samples.ExtraSamplesInfo;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RenderCache;
import com.aspose.python.pdf.internal.imaging.internal.palette3.RectangleSplitter;
import com.aspose.python.pdf.internal.fileio.ImageStream;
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

class DicomEncapsulatedDecoder extends PageDecoder {
    public DicomEncapsulatedDecoder(ImageSettings info) {
        super(info);
    }


    @Override
    public void readHeader(Stream stream) {
        stream.setPosition(0);

        seekRelative(4 + info.getFrameCount(), stream); // skip 0 level, read length of GroupLength
        // Zero is treated as one page. The check below caps the count at one page per 4 bytes left
        // in the stream, never less than one.
        int pageCount = info.getPageCount() == 0 ? 1 : info.getPageCount();
        // every frame has a 4 byte entry in the offset table
        if (pageCount < 0 || pageCount > Math.max(1L, (stream.getLength() - stream.getPosition()) / 4)) {
            throw new ArgumentOutOfRangeException("Page count out of range.");
        }

        pages = new PageEntry[pageCount];
        long olTableStart = stream.getPosition() + 4;
        // readInt32 advances 4 bytes, so entries start at olTableStart, and olTableEnd is the
        // first byte after the table, the base every entry is added to.
        long olTableEnd = olTableStart + readInt32(stream);
        // A single page skips the table and starts at the table's end.
        if (pages.length == 1) {
            PageEntry entry = new PageEntry();
            entry.setOffset(olTableEnd);
            pages[0] = entry;
            return;
        }

        int index = 0;
        while (stream.getPosition() < olTableEnd && stream.getPosition() < stream.getLength()) {
            long offset = readInt32(stream) + olTableEnd;
            PageEntry entry = new PageEntry();
            entry.setOffset(offset);
            // An entry beyond the page count throws; missing entries leave null slots.
            if (index >= pages.length) {
                throw new ArgumentOutOfRangeException("Page index out of range.");
            }

            pages[index] = entry;
            index++;
        }
    }

    @Override
    protected void decodeFrame(Rectangle2 bounds, int page, ArgbPixelProcessor quality) {
        RasterImage image = TypeChecks.as(this.pages[page].getImage(), RasterImage.class);
        // Only an image already stored by readPage and reporting format 512 is rendered; anything
        // else throws ImageException.
        if (image != null && image.getFileFormat() == 512) {
            final RenderCache frameCache = RenderCache.getInstance();
            frameCache.put(image, frameCache.hashCode() ^ image.hashCode());

            // The processor must also be an ExtraSamplesInfo. The size it reports for 1 feeds
            // fitRectangle, which sets the rectangle the bounds are tiled by.
            int len1 = (int)((ExtraSamplesInfo) quality).getExtraSize(1L);
            Rectangle2 rectangle = getMemoryScope().fitRectangle(len1, bounds, this);

            try {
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
                // Runs after the last tile or on failure, returning the processor buffer to the
                // memory scope.
                getMemoryScope().releaseProcessorBuffer(this);
            }
        } else {
            throw new ImageException("The Decoder data is missing");
        }
    }

    @Override
    protected void decodeRaw(Rectangle2 bounds, int page, RawPixelProcessor quality) {
        // Not reached through decodePage while isRawData returns false.
        throw new NotSupportedException();
    }

    @Override
    public void readPage(Stream stream, int page, ImageLoadOptions options) {
        stream.setPosition(0);

        // Goes to absolute position 4 plus the page offset; seekTo throws if that lies past the
        // end.
        seekRelative(4 + pages[page].getOffset(), stream);
        readInt32(stream); // skip group length
        long streamLength = stream.getLength();
        long rubbishDataLength = 8; // rubbishData_padding 4 bytes, rubbishData_length 4 bytes
        // Everything from here to the end of the stream except the final 8 bytes belongs to the
        // frame. Example: a 10000-byte stream at position 120 gives 10000 - 120 - 8 = 9872 bytes.
        long dataLength = streamLength - stream.getPosition() - rubbishDataLength;
        // The in-memory buffer is sized by the cast length, so dataLength must fit in an int.
        OffsetStream buffer = new OffsetStream(new ImageStream((int) dataLength));
        // copyStream stops early at the stream end or on an empty read, so the buffer may end up
        // holding fewer bytes than dataLength.
        copyStream(stream, buffer, dataLength);

        final ImageLoader hdpDecoder = LoaderRegistry.getFirstSupportedDescriptorByFileFormat(512).createInstance();
        if (TypeChecks.isInstance(hdpDecoder, ImageLoadOptionsHolder.class)) {
            ((ImageLoadOptionsHolder)hdpDecoder).setMemoryScope(getMemoryScope());
        }
        RasterImage image = (RasterImage)hdpDecoder.load(buffer, new ImageLoadOptions());
        // The buffer is handed to the image, which keeps it as its data source after loading.
        image.setDataStreamContainer(buffer);
        image.setBufferSettings(getMemoryScope(), false);
        // Disposes any image stored by an earlier readPage of the same page before it is replaced.
        Disposable previousImage = TypeChecks.as(this.pages[page].getImage(), Disposable.class);
        if (previousImage != null) {
            previousImage.dispose();
        }

        this.pages[page].setImage(image);
    }
}
