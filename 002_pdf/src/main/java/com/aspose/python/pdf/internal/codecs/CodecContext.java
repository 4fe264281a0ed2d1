package com.aspose.python.pdf.internal.codecs;

import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageData;
import com.aspose.python.pdf.internal.imaging4.EncoderParameterType;
import com.aspose.python.pdf.internal.imaging4.ImageCodec;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * One save of an image with an encoder (BMP, JPEG, GIF, TIFF, PNG): the image writer of the
 * encoder's format, its output, and for a multi-frame save (TIFF pages, GIF frames) the open
 * sequence that frames are added to until flush. A frame's "encoderParameters" property
 * (RasterImage.applyParameters) gives the JPEG quality (0-100) and the TIFF compression (2 LZW,
 * 3 CCITT T.4, 4 CCITT T.6, 5 PackBits, 6 none). Formats without alpha (JPEG, BMP) get the
 * colours only.
 */
public final class CodecContext implements Disposable {
    private final ImageCodec codec;
    private final ImageWriter writer;
    private ImageOutputStream ownOutput;
    private ImageOutputStream output;
    private boolean multiFrame;
    private boolean sequence;

    private CodecContext(ImageCodec codec) {
        this.codec = codec;
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByMIMEType(codec.getMimeType());
        if (!writers.hasNext()) {
            throw new ArgumentException("No image writer for " + codec.getMimeType());
        }
        this.writer = writers.next();
    }

    /**
     * The session of the encoder with the class id (ImageCodec.getClassId).
     */
    public static CodecContext create(Guid classId) {
        for (ImageCodec codec : ImageCodec.getEncoders()) {
            if (codec.getClassId().equals(classId)) {
                return new CodecContext(codec);
            }
        }
        throw new ArgumentException("Encoder not found.", "classId");
    }

    public ImageFormat2 getFormat() {
        return codec.getFormat();
    }

    public ImageWriter getWriter() {
        return writer;
    }

    public void setMultiFrame(boolean value) {
        multiFrame = value;
    }

    /**
     * Writes to a library stream or to an image output stream.
     */
    public void setOutput(Object target) {
        try {
            if (target instanceof Stream) {
                closeOwnOutput();
                ownOutput = ImageIO.createImageOutputStream(((Stream) target).toOutputStream());
                output = ownOutput;
            } else {
                output = (ImageOutputStream) target;
            }
            writer.setOutput(output);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * Writes the frame as the whole image.
     */
    public void writeFrame(ImageData frame) {
        try {
            writer.write(null, new IIOImage(toWritable(frame.getImage()), null, null), createParam(frame));
            output.flush();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * Writes the image's current frame.
     */
    public void write(RasterImage image) {
        writeFrame(image.getFrames().getActiveData());
    }

    /**
     * Opens the frame sequence of a multi-frame save.
     */
    public void beginSequence() {
        try {
            writer.prepareWriteSequence(null);
            sequence = true;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void writeToSequence(ImageData frame) {
        try {
            writer.writeToSequence(new IIOImage(toWritable(frame.getImage()), null, null), createParam(frame));
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * Adds a frame to the open sequence.
     */
    public void addFrame(ImageData frame) {
        writeToSequence(frame);
    }

    /**
     * Ends the sequence, if one is open, and flushes the output.
     */
    public void flush() {
        try {
            if (sequence) {
                writer.endWriteSequence();
                sequence = false;
            }
            if (output != null) {
                output.flush();
            }
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    /**
     * Ends a sequence a single-frame session left open, closes the output it made for a library
     * stream and releases the writer. The library stream itself stays open.
     */
    @Override
    public void dispose() {
        try {
            if (!multiFrame) {
                flush();
            }
            closeOwnOutput();
        } finally {
            writer.dispose();
        }
    }

    /** Closes the image output stream made for a library stream; that closes no underlying stream. */
    private void closeOwnOutput() {
        if (ownOutput != null) {
            try {
                ownOutput.close();
            } catch (java.io.IOException e) {
                throw new IOException(e.getMessage(), e);
            }
            ownOutput = null;
        }
    }

    private BufferedImage toWritable(Image image) {
        boolean opaqueOnly = codec.getFormat().equals(ImageFormat2.jpeg()) || codec.getFormat().equals(ImageFormat2.bmp());
        if (image instanceof BufferedImage && !(opaqueOnly && ((BufferedImage) image).getColorModel().hasAlpha())) {
            return (BufferedImage) image;
        }
        BufferedImage copy = new BufferedImage(image.getWidth(null), image.getHeight(null),
                opaqueOnly ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = copy.createGraphics();
        try {
            g.drawImage(image, 0, 0, null);
        } finally {
            g.dispose();
        }
        return copy;
    }

    private ImageWriteParam createParam(ImageData frame) {
        Object property = frame.getProperty("encoderParameters");
        if (!(property instanceof Object[])) {
            return null;
        }
        ImageWriteParam param = writer.getDefaultWriteParam();
        for (Object entry : (Object[]) property) {
            Object[] data = (Object[]) entry;
            Guid id = (Guid) data[0];
            int value = (Integer) data[1];
            if (id.equals(EncoderParameterType.QUALITY.getId()) && codec.getFormat().equals(ImageFormat2.jpeg())) {
                param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                param.setCompressionQuality(Math.max(0, Math.min(100, value)) / 100f);
            } else if (id.equals(EncoderParameterType.COMPRESSION.getId()) && codec.getFormat().equals(ImageFormat2.tiff())) {
                String type = tiffCompression(value);
                if (type == null) {
                    param.setCompressionMode(ImageWriteParam.MODE_DISABLED);
                } else {
                    param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                    param.setCompressionType(type);
                }
            }
        }
        return param;
    }

    private static String tiffCompression(int value) {
        switch (value) {
            case 2:
                return "LZW";
            case 3:
                return "CCITT T.4";
            case 4:
                return "CCITT T.6";
            case 5:
                return "PackBits";
            default:
                return null;
        }
    }
}
