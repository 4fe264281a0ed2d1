package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.barcode.internal.exif.FrameCollection;
import com.aspose.python.barcode.internal.exif.FrameDimension;
import com.aspose.python.barcode.internal.exif.ImageCodecInfo;
import com.aspose.python.barcode.internal.exif.ImageFormat;
import com.aspose.python.barcode.internal.exif.ImageFrame;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.ImageCodecAdapter;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ImageEncoder;
import com.aspose.python.pdf.internal.imaging.internal.drawing.PropertyBag;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;

import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

/**
 * The image codec of the stroking bitmaps: reads the frames of an image stream or writes frames
 * in one format. It is the stroking world's face of part 001's codec engine (ImageCodecAdapter:
 * signature detection, the per-format ImageIO readers and writers, multi-frame sequences), with
 * frames as imagedata.ImageData and formats as ImageFormat2.
 */
public final class ImageCodec {
    /**
     * The frame properties that travel between the two frame models.
     */
    private static final String[] FRAME_PROPERTIES = {"pixelFormat", "bitspPixel", "dpiX", "dpiY"};

    private final ImageCodecAdapter adapter;
    private final ImageFormat2 format;
    /**
     * The byte stream a writer writes to directly (part 001's GIF, TIFF, PNG and JPEG writers take
     * one); flushed after every write.
     */
    private ByteStream output;

    private ImageCodec(ImageCodecAdapter adapter, ImageFormat2 format) {
        this.adapter = adapter;
        this.format = format;
    }

    /**
     * The reader for the stream's format (by its signature, else by what ImageIO recognises), or
     * null when none reads it.
     */
    public static ImageCodec findCodec(ImageInputStream input) {
        ImageCodecAdapter reader = ImageCodecAdapter.createReaderFromStream(input);
        return reader == null ? null : new ImageCodec(reader, fromCodecFormat(reader.getCodecInfo()));
    }

    /**
     * The reader of the given format, or null when no decoder for it is installed.
     */
    public static ImageCodec findCodecByFormat(ImageFormat2 format) {
        try {
            ImageCodecAdapter reader = ImageCodecAdapter.createReader(toCodecFormat(format));
            return reader == null ? null : new ImageCodec(reader, format);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A writer of the given format.
     */
    public static ImageCodec forFormat(ImageFormat2 format) {
        ImageCodecAdapter writer = ImageCodecAdapter.createWriter(toCodecFormat(format));
        if (writer == null) {
            throw new ArgumentException("No encoder is installed for the format " + format);
        }
        return new ImageCodec(writer, format);
    }

    /**
     * The codec of the format, not opened: it only names the format.
     */
    public static ImageCodec codecOf(ImageFormat2 format) {
        return new ImageCodec(null, format);
    }

    /**
     * The installed encoder of the codec's format (PNG's when the format has none), or null.
     */
    public static ImageEncoder findEncoder(ImageCodec codec) {
        ImageFormat codecFormat = toCodecFormat(codec.getFormat());
        ImageCodecInfo info = ImageCodecAdapter.getEncoderInfo(ImageCodecAdapter.getFormatId(codecFormat).getValue());
        if (info == null) {
            return null;
        }
        ImageFormat2 encoded = fromCodecFormat(ImageCodecAdapter.getCodecById(info.getClsid()));
        return new ImageEncoder(encoded, info.getCodecName(), info.getFormatDescription() + " (" + info.getMimeType() + ")");
    }

    public ImageFormat2 getFormat() {
        return format;
    }

    /**
     * The format a writer produces (its own).
     */
    public ImageFormat2 getTargetFormat() {
        return format;
    }

    /**
     * The source (an image input stream) or the target (an image output stream, or a byte stream,
     * handed on as part 001's stream type).
     */
    public void setStream(Object stream) {
        if (stream instanceof ByteStream) {
            output = (ByteStream) stream;
            adapter.setInput(new StreamBridge(output));
        } else {
            adapter.setInput(stream);
        }
    }

    /**
     * Multi-frame (cached) mode: frames are written one by one into one sequence.
     */
    public void setCached(boolean value) {
        adapter.setSequenceMode(value);
    }

    public ImageData getFirstFrame() {
        return toData(adapter.readFrame());
    }

    /**
     * The frame after the last one read, or null after the last frame.
     */
    public ImageData getNextFrame() {
        return toData(adapter.readNextFrame());
    }

    /**
     * Starts a multi-frame sequence.
     */
    public void reset() {
        adapter.beginWriteSequence();
    }

    /**
     * Writes the frame into the sequence that reset started.
     */
    public void writeFrame(ImageData frame) {
        adapter.appendFrame(toFrame(frame));
        flush();
    }

    /**
     * Writes the frame as a single image.
     */
    public void writeImage(ImageData frame) {
        adapter.writeFrame(toFrame(frame));
        flush();
    }

    /**
     * Writes the frames: the first one starts the sequence in multi-frame mode; otherwise the
     * active frame is the image.
     */
    public void writeFrames(PropertyBag frames) {
        FrameCollection collection = new FrameCollection();
        for (ImageData frame : frames) {
            collection.add(toFrame(frame));
        }
        if (frames.getCount() > 0) {
            collection.setPosition(frames.getActiveIndex());
        }
        adapter.writeFrames(collection);
        flush();
    }

    /**
     * Appends a frame to the open sequence.
     */
    public void writeData(ImageData frame) {
        adapter.appendFrame(toFrame(frame));
        flush();
    }

    /**
     * Ends the sequence.
     */
    public void finish() {
        adapter.endWriteSequence();
        flush();
    }

    public void dispose() {
        if (adapter != null) {
            adapter.dispose();
        }
    }

    private void flush() {
        if (output != null) {
            output.flush();
        }
    }

    private static ImageData toData(ImageFrame frame) {
        if (frame == null) {
            return null;
        }
        ImageData data = new ImageData(frame.getImage(), frame.getMetadata(), fromCodecFormat(frame.getFormat()),
                frame.getDpiX(), frame.getDpiY(), com.aspose.python.pdf.internal.imaging4.FrameDimension.page());
        for (String name : FRAME_PROPERTIES) {
            if (frame.getProperty(name) != null) {
                data.setProperty(name, frame.getProperty(name));
            }
        }
        return data;
    }

    private static ImageFrame toFrame(ImageData data) {
        ImageFrame frame = new ImageFrame(data.getImage(), null, toCodecFormat(data.getFormat()),
                data.getRawDpiX(), data.getRawDpiY(), FrameDimension.getPage());
        if (data.getPalette() instanceof IIOMetadata) {
            frame.setMetadata((IIOMetadata) data.getPalette());
        }
        for (String name : FRAME_PROPERTIES) {
            if (data.getProperty(name) != null) {
                frame.setProperty(name, data.getProperty(name));
            }
        }
        return frame;
    }

    private static ImageFormat toCodecFormat(ImageFormat2 format) {
        if (format == null) {
            return null;
        }
        if (format.equals(ImageFormat2.bmp())) {
            return ImageFormat.getBmp();
        }
        if (format.equals(ImageFormat2.memoryBmp())) {
            return ImageFormat.getMemoryBmp();
        }
        if (format.equals(ImageFormat2.emf())) {
            return ImageFormat.getEmf();
        }
        if (format.equals(ImageFormat2.wmf())) {
            return ImageFormat.getWmf();
        }
        if (format.equals(ImageFormat2.exif())) {
            return ImageFormat.getExif();
        }
        if (format.equals(ImageFormat2.gif())) {
            return ImageFormat.getGif();
        }
        if (format.equals(ImageFormat2.icon())) {
            return ImageFormat.getIcon();
        }
        if (format.equals(ImageFormat2.jpeg())) {
            return ImageFormat.getJpeg();
        }
        if (format.equals(ImageFormat2.png())) {
            return ImageFormat.getPng();
        }
        if (format.equals(ImageFormat2.tiff())) {
            return ImageFormat.getTiff();
        }
        return null;
    }

    private static ImageFormat2 fromCodecFormat(ImageFormat format) {
        ImageFormat2[] known = {ImageFormat2.bmp(), ImageFormat2.memoryBmp(), ImageFormat2.emf(), ImageFormat2.wmf(),
                ImageFormat2.exif(), ImageFormat2.gif(), ImageFormat2.icon(), ImageFormat2.jpeg(), ImageFormat2.png(),
                ImageFormat2.tiff()};
        for (ImageFormat2 candidate : known) {
            if (toCodecFormat(candidate).equals(format)) {
                return candidate;
            }
        }
        return ImageFormat2.memoryBmp();
    }
    /**
     * Part 001's stream type over one of this part's streams: every call goes to the target.
     */
    private static final class StreamBridge extends com.aspose.python.barcode.internal.io.ByteStream {
        private final ByteStream target;

        StreamBridge(ByteStream target) {
            this.target = target;
        }

        @Override
        public boolean canRead() {
            return target.canRead();
        }

        @Override
        public boolean canSeek() {
            return target.canSeek();
        }

        @Override
        public boolean canWrite() {
            return target.canWrite();
        }

        @Override
        public void flush() {
            target.flush();
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            return target.read(buffer, offset, count);
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            target.write(buffer, offset, count);
        }

        @Override
        public long seek(long offset, int origin) {
            return target.seek(offset, origin);
        }

        @Override
        public void setLength(long value) {
            target.setLength(value);
        }

        @Override
        public void setPosition(long value) {
            target.setPosition(value);
        }

        @Override
        public long getLength() {
            return target.getLength();
        }

        @Override
        public long getPosition() {
            return target.getPosition();
        }
    }
}
