package com.aspose.python.pdf.internal.imaging4;

import com.aspose.python.pdf.internal.codec.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ImageCodec;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PropertyBag;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData;

import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * The frames of an image read from a stream (drawing2.BitmapImage's stream and file constructors),
 * all decoded when it is made, so the stream may be closed afterwards.
 */
public class ImageSource extends PropertyBag {
    /**
     * @param source the stream, read from its current position
     * @param format the format the stream holds, or null to tell it from the stream's signature
     * @param isPrivate whether the image is the caller's own (not shared); the frames are copies either way
     */
    public ImageSource(StreamSource source, ImageFormat2 format, boolean isPrivate) {
        MemoryCacheImageInputStream input = new MemoryCacheImageInputStream(source.getStream().toInputStream());
        ImageCodec codec = format == null ? ImageCodec.findCodec(input) : ImageCodec.findCodecByFormat(format);
        if (codec == null) {
            throw new ArgumentException("Parameter is not valid.");
        }
        try {
            codec.setStream(input);
            for (ImageData frame = codec.getFirstFrame(); frame != null; frame = codec.getNextFrame()) {
                add(frame);
            }
        } finally {
            codec.dispose();
        }
        if (getCount() == 0) {
            throw new ArgumentException("Parameter is not valid.");
        }
    }

    /** The GDI+ pixel format the decoder reports for the first frame, or 0 when it reports none. */
    public int getPixelFormat() {
        Object value = getFirst().getProperty("pixelFormat");
        return value instanceof Integer ? (Integer) value : 0;
    }
}
