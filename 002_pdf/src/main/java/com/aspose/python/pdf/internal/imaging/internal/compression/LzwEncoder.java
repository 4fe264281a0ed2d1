package com.aspose.python.pdf.internal.imaging.internal.compression;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.encoding.ImageEncoder;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.CodecException;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Writes a frame as an encapsulated JPEG 2000 codestream (DICOM compression type 2): the frame is
 * encoded whole when its first part comes, by the JPEG 2000 writer that jai-imageio-jpeg2000
 * registers with ImageIO, and its codestream (the contents of the file's jp2c box) is put in one
 * item, padded to an even length. Later parts of the same frame are counted only.
 */
public class LzwEncoder extends ImageEncoder {
    private int rowsDone;

    public LzwEncoder(ByteStream stream, RasterImage image, ImageOptions options) {
        super(stream, image, options);
    }

    @Override
    public void writeImageData(Rectangle2 rect) {
        int height = getImage().getHeight();
        if (rowsDone == 0) {
            Rectangle2 frame = new Rectangle2(rect.getLeft(), getImage().getBounds().getTop(), rect.getWidth(), height);
            int[] pixels = getImage().loadArgb32Pixels(frame);
            int colorType = getOptions().getColorType();
            BufferedImage picture = new BufferedImage(frame.getWidth(), height, colorType == 2
                    ? BufferedImage.TYPE_INT_RGB : (colorType == 1 ? BufferedImage.TYPE_USHORT_GRAY : BufferedImage.TYPE_BYTE_GRAY));
            picture.setRGB(0, 0, frame.getWidth(), height, pixels, 0, frame.getWidth());
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            try {
                if (!ImageIO.write(picture, "jpeg2000", file)) {
                    throw new CodecException("No JPEG 2000 writer is registered");
                }
            } catch (IOException e) {
                throw new CodecException("JPEG 2000 encoding failed: " + e.getMessage());
            }
            byte[] data = codestream(file.toByteArray());
            int length = data.length + (data.length & 1);
            writeChunk(length);
            getStream().write(data, 0, data.length);
            if (length != data.length) {
                getStream().writeByte((byte) 0);
            }
        }
        rowsDone += rect.getHeight();
        if (rowsDone >= height) {
            rowsDone = 0;
        }
    }

    /**
     * The contents of the jp2c box of a JPEG 2000 file (box: 4-byte big-endian length, 4-byte type;
     * length 0 runs to the end). Data without such a box is a codestream already.
     */
    private static byte[] codestream(byte[] file) {
        int position = 0;
        while (position + 8 <= file.length) {
            long length = ((file[position] & 0xFFL) << 24) | ((file[position + 1] & 0xFF) << 16)
                    | ((file[position + 2] & 0xFF) << 8) | (file[position + 3] & 0xFF);
            String type = new String(file, position + 4, 4, java.nio.charset.StandardCharsets.US_ASCII);
            int header = 8;
            if (length == 1 && position + 16 <= file.length) {
                length = java.nio.ByteBuffer.wrap(file, position + 8, 8).getLong();
                header = 16;
            } else if (length == 0) {
                length = file.length - position;
            }
            if ("jp2c".equals(type)) {
                return java.util.Arrays.copyOfRange(file, position + header, (int) Math.min(file.length, position + length));
            }
            if (length < header) {
                break;
            }
            position += (int) length;
        }
        return file;
    }
}
