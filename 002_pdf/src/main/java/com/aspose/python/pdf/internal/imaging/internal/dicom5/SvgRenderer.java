package com.aspose.python.pdf.internal.imaging.internal.dicom5;

import com.aspose.python.pdf.internal.dicom.ImageSettings;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * The decoder of native (uncompressed) DICOM pixel data (codec type 0): the frames follow each other
 * from the pixel data position (the settings' frame count field), each width * height * samples *
 * bytes per sample long. Pages are handed on as raw bytes of the requested region; ARGB decoding is
 * not supported.
 */
class SvgRenderer extends PageDecoder {
    public SvgRenderer(ImageSettings info) {
        super(info);
    }

    @Override
    public boolean isRawData() {
        return true;
    }

    @Override
    public void readHeader(Stream stream) {
        int pageCount = info.getPageCount() == 0 ? 1 : info.getPageCount();
        long frameLength = getFrameLength(info);
        pages = new PageEntry[pageCount];
        for (int i = 0; i < pageCount; i++) {
            PageEntry entry = new PageEntry();
            entry.setOffset(info.getFrameCount() + i * frameLength);
            entry.setLength(frameLength);
            pages[i] = entry;
        }
    }

    @Override
    public void readPage(Stream stream, int page, ImageLoadOptions options) {
        PageEntry entry = pages[page];
        seekTo(entry.getOffset(), stream);
        byte[] frame = new byte[(int) entry.getLength()];
        int read = 0;
        while (read < frame.length) {
            int count = stream.read(frame, read, frame.length - read);
            if (count <= 0) {
                break;
            }

            read += count;
        }

        entry.setImage(frame);
    }

    @Override
    protected void decodeFrame(Rectangle2 rectangle, int page, ArgbPixelProcessor data) {
        throw new NotSupportedException();
    }

    @Override
    protected void decodeRaw(Rectangle2 rectangle, int page, RawPixelProcessor data) {
        Object frame = pages[page].getImage();
        if (!(frame instanceof byte[])) {
            throw new ImageException("The Decoder data is missing");
        }

        data.process(rectangle, extractRegion((byte[]) frame, rectangle, info), rectangle.getLocation(),
                new Point2(rectangle.getRight(), rectangle.getBottom()));
    }

    /**
     * The length of one frame of native pixel data.
     */
    static long getFrameLength(ImageSettings info) {
        return (long) info.getWidth() * info.getHeight() * info.getSamplesPerPixel() * (info.getBitsPerSample() >> 3);
    }

    /**
     * Copies the region's samples out of a whole frame: row by row for pixel-interleaved data, plane
     * by plane (each plane cut to the region) when the planar configuration (the settings' offset
     * field) is 1.
     */
    static byte[] extractRegion(byte[] frame, Rectangle2 region, ImageSettings info) {
        int bytesPerSample = info.getBitsPerSample() >> 3;
        int samples = info.getSamplesPerPixel();
        int width = info.getWidth();
        int planes = info.getOffset() == 1 && samples > 1 ? samples : 1;
        int pixelBytes = planes == 1 ? samples * bytesPerSample : bytesPerSample;
        int rowBytes = region.getWidth() * pixelBytes;
        int planeLength = width * info.getHeight() * pixelBytes;
        byte[] result = new byte[planes * region.getHeight() * rowBytes];
        int target = 0;
        for (int plane = 0; plane < planes; plane++) {
            for (int y = region.getTop(); y < region.getBottom(); y++) {
                int source = plane * planeLength + (y * width + region.getLeft()) * pixelBytes;
                System.arraycopy(frame, source, result, target, rowBytes);
                target += rowBytes;
            }
        }

        return result;
    }
}
