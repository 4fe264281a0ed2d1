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
 * The decoder of DICOM RLE Lossless pixel data (codec type 3, PS3.5 annex G). The frames are items
 * of the encapsulated pixel data, found as DicomDecoder finds them. Each frame holds a 64-byte
 * header (segment count, then 15 segment offsets) and PackBits-coded segments, one per byte plane:
 * for each sample the most significant byte first. The planes are put back into the native layout
 * (little-endian samples; pixel-interleaved unless the planar configuration is 1) and handed on as
 * raw bytes of the requested region; ARGB decoding is not supported.
 */
class HdpDecoder extends DicomDecoder {
    public HdpDecoder(ImageSettings info) {
        super(info);
    }

    @Override
    public boolean isRawData() {
        return true;
    }

    @Override
    public void readPage(Stream stream, int page, ImageLoadOptions options) {
        stream.setPosition(0);
        // As DicomDecoder: the offsets are counted from 4 bytes after the stream start, and the
        // item length precedes the frame.
        seekRelative(4 + pages[page].getOffset(), stream);
        int length = readInt32(stream);
        byte[] data = new byte[length];
        int read = 0;
        while (read < length) {
            int count = stream.read(data, read, length - read);
            if (count <= 0) {
                break;
            }

            read += count;
        }

        pages[page].setImage(decodeSegments(data));
    }

    @Override
    protected void decodeFrame(Rectangle2 bounds, int page, ArgbPixelProcessor quality) {
        throw new NotSupportedException();
    }

    @Override
    protected void decodeRaw(Rectangle2 bounds, int page, RawPixelProcessor quality) {
        Object frame = pages[page].getImage();
        if (!(frame instanceof byte[])) {
            throw new ImageException("The Decoder data is missing");
        }

        quality.process(bounds, SvgRenderer.extractRegion((byte[]) frame, bounds, info), bounds.getLocation(),
                new Point2(bounds.getRight(), bounds.getBottom()));
    }

    private byte[] decodeSegments(byte[] data) {
        int bytesPerSample = info.getBitsPerSample() >> 3;
        int samples = info.getSamplesPerPixel();
        int pixelCount = info.getWidth() * info.getHeight();
        boolean planar = info.getOffset() == 1;
        byte[] frame = new byte[(int) SvgRenderer.getFrameLength(info)];
        int segmentCount = readUInt32(data, 0);
        if (segmentCount != samples * bytesPerSample) {
            throw new ImageException("The RLE segment count does not match the image");
        }

        for (int segment = 0; segment < segmentCount; segment++) {
            int start = readUInt32(data, 4 + segment * 4);
            int end = segment + 1 < segmentCount ? readUInt32(data, 8 + segment * 4) : data.length;
            int sample = segment / bytesPerSample;
            // most significant byte first; the native samples are little-endian
            int byteIndex = bytesPerSample - 1 - segment % bytesPerSample;
            int first;
            int step;
            if (planar) {
                first = sample * pixelCount * bytesPerSample + byteIndex;
                step = bytesPerSample;
            } else {
                first = sample * bytesPerSample + byteIndex;
                step = samples * bytesPerSample;
            }

            unpackSegment(data, start, end, frame, first, step, pixelCount);
        }

        return frame;
    }

    /**
     * PackBits: a control byte n of 0..127 copies the next n + 1 bytes, -1..-127 repeats the next
     * byte 1 - n times, -128 is skipped.
     */
    private static void unpackSegment(byte[] data, int position, int end, byte[] target, int first, int step,
                                      int count) {
        int written = 0;
        int index = first;
        while (position < end && written < count) {
            int control = data[position++];
            if (control >= 0) {
                for (int i = 0; i <= control && position < end && written < count; i++, written++) {
                    target[index] = data[position++];
                    index += step;
                }
            } else if (control != -128 && position < end) {
                byte value = data[position++];
                for (int i = 0; i < 1 - control && written < count; i++, written++) {
                    target[index] = value;
                    index += step;
                }
            }
        }
    }

    private static int readUInt32(byte[] data, int position) {
        return (data[position] & 0xFF) | (data[position + 1] & 0xFF) << 8 | (data[position + 2] & 0xFF) << 16
                | (data[position + 3] & 0xFF) << 24;
    }
}
