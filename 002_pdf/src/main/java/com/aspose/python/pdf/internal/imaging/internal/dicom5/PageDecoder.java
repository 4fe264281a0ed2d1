/*
 * Base for the per-codec frame decoders. create picks a subclass from the codec type of the
 * transfer syntax, and callers then run readHeader to fill the pages array, readPage to load one
 * page's image and decodePage to render part of it. decodePage passes work to decodeFrame with an
 * ARGB processor, unless a subclass overrides isRawData to return true, in which case decodeRaw
 * gets the raw processor. Page images are owned by their PageEntry objects and are released per
 * page, in bulk through release, or all at once on disposal. The static helpers read 4-byte
 * integers, seek with an end-of-stream check and copy byte ranges between streams.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom5;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;
import com.aspose.python.pdf.internal.imaging.internal.dicom4.TransferSyntaxInfo;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.dicom.ImageSettings;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

public abstract class PageDecoder extends DisposableBase implements ImageLoadOptionsHolder {
    protected final ImageSettings info;
    /**
     * Filled by readHeader; indices are page numbers, and slots may stay null.
     */
    protected PageEntry[] pages;
    /**
     * The memory scope lent to loaders and used by subclasses for tile fitting and buffer release;
     * it is null until setMemoryScope is called.
     */
    private MemoryScope frameCache;

    protected PageDecoder(ImageSettings info) {
        this.info = info;
    }

    public boolean isRawData() {
        return false;
    }

    @Override
    public final MemoryScope getMemoryScope() {
        return frameCache;
    }

    @Override
    public final void setMemoryScope(MemoryScope value) {
        frameCache = value;
    }

    public static PageDecoder create(ImageSettings info) {
        TransferSyntaxInfo format = info.getOptions();
        // Codec types 0 to 3 map to the four decoders below. Any other value throws
        // NotSupportedException naming the syntax description.
        switch (format.getCodecType()) {
            case 0:
                return new SvgRenderer(info);

            case 1:
                return new DicomDecoder(info);

            case 2:
                return new DicomEncapsulatedDecoder(info);

            case 3:
                return new HdpDecoder(info);

            default:
                throw new NotSupportedException(StringHelper.format("This format:'{0}', is not supported", new Object[]{format.getDescription()}));
        }
    }

    public abstract void readPage(Stream stream, int page, ImageLoadOptions options);

    public final void decodePage(Rectangle2 bounds, int page, ArgbPixelProcessor pixelData, RawPixelProcessor rawData) {
        // Only the processor that matches isRawData is required; the other may be null.
        if (isRawData()) {
            if (rawData == null) {
                throw new ArgumentNullException("rawDataLoader");
            }

            decodeRaw(bounds.Clone(), page, rawData);
        } else {
            if (pixelData == null) {
                throw new ArgumentNullException("pixelLoader");
            }

            decodeFrame(bounds.Clone(), page, pixelData);
        }
    }

    public abstract void readHeader(Stream stream);

    public final void releasePage(int page) {
        // pages must already exist, so readHeader has to run first; a null entry is skipped.
        PageEntry entry = pages[page];
        if (entry != null) {
            entry.releaseImage();
        }
    }

    /**
     * Disposes the images of the first pageCount pages (all of them when given the page count), as
     * releasePage does for one; their entries and offsets remain.
     */
    public final void release(int pageCount) {
        // Bounded by both pageCount and pages.length, so a count larger than the array stops at
        // the array's end.
        for (int page = 0; page < pageCount && page < pages.length; page++) {
            releasePage(page);
        }
    }

    @Override
    protected void releaseManagedResources() {
        // Each entry is disposed, which releases its image, before the base class finishes its own
        // release.
        if (pages != null) {
            for (PageEntry entry : pages) {
                if (entry != null) {
                    entry.dispose();
                }
            }
        }

        super.releaseManagedResources();
    }

    /**
     * Reads the next 4 bytes into a fresh array and converts them with BitConverterHelper.toInt32.
     * Callers rely on the read moving the stream position forward.
     */
    protected static int readInt32(Stream stream) {
        final byte[] bytes = new byte[4];
        stream.read(bytes, 0, bytes.length);
        return BitConverterHelper.toInt32(bytes, 0);
    }

    protected static void seekRelative(long offset, Stream stream) {
        seekTo(stream.getPosition() + offset, stream);
    }

    protected static void seekTo(long pos, Stream stream) {
        // A target equal to the length is allowed; only positions past the end throw
        // OverflowException.
        if (pos > stream.getLength()) {
            throw new OverflowException("The stream position out of range.");
        }

        stream.setPosition(pos);
    }

    protected static void copyStream(Stream baseStream, OffsetStream bufferStream, long len) {
        long bytesToLoad = 8192;
        // The copy stops after len bytes or at the stream end, whichever comes first. Example: len
        // 20000 from position 0 in a longer stream gives reads of 8192, 8192 and 3616 bytes.
        long maxPos = Math.min(baseStream.getPosition() + len, baseStream.getLength());
        byte[] buffer = new byte[((int)bytesToLoad)];
        while (baseStream.getPosition() < maxPos) {
            // The chunk shrinks only when a full chunk would pass maxPos.
            bytesToLoad = baseStream.getPosition() + bytesToLoad < maxPos ? bytesToLoad : maxPos - baseStream.getPosition();
            // The last buffer to load can be smaller
            if (bytesToLoad != buffer.length) {
                buffer = new byte[((int)bytesToLoad)];
            }

            int read = baseStream.read(buffer, 0, buffer.length);
            // A read returning zero or less ends the copy, so a stream that ends short cannot loop
            // forever.
            if (read <= 0) {
                break;
            }

            bufferStream.write(buffer, 0, read);
        }
    }

    protected final int getStride() {
        // Multiplication binds tighter than the shift, so bytes per pixel is bits times samples
        // divided by 8, rounded down. 8 bits and 3 samples give 3 bytes, and a width of 100 then
        // gives 300; 12 bits and 1 sample give 1 byte.
        return (info.getBitsPerSample() * info.getSamplesPerPixel() >> 3) * info.getWidth();
    }

    protected abstract void decodeFrame(Rectangle2 rectangle, int page, ArgbPixelProcessor data);

    protected abstract void decodeRaw(Rectangle2 rectangle, int page, RawPixelProcessor data);
}
