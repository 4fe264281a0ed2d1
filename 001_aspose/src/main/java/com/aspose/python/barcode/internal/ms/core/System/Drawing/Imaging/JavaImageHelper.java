package com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging;

import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;

import java.awt.Graphics2D;
import java.awt.color.ICC_Profile;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

import org.w3c.dom.NodeList;

/**
 * Helpers between the .NET-style image classes and Java imaging: streams, copies of images, the
 * resolution stored in an image stream, the metafile signatures, and the 16-bit channels of the
 * 48/64 bpp pixel formats. Those channels are linear light on a 0..8192 scale (13 bits); an 8-bit
 * channel is sRGB, converted with a 2.2 gamma.
 */
public final class JavaImageHelper {
    /**
     * The top of a 16-bit linear channel.
     */
    private static final int WIDE_MAX = 8192;
    private static final double GAMMA = 2.2;

    private static final int[] WIDE_OF_BYTE = new int[256];
    private static int[] map8to64p;

    static {
        for (int i = 0; i < 256; i++) {
            WIDE_OF_BYTE[i] = (int) Math.round(WIDE_MAX * Math.pow(i / 255.0, GAMMA));
        }
    }

    private JavaImageHelper() {
    }

    /**
     * An 8-bit sRGB channel as a linear 16-bit channel (0..8192).
     */
    public static int as64BitColorComponent(byte value) {
        return WIDE_OF_BYTE[value & 0xFF];
    }

    /**
     * A linear 16-bit channel (0..8192, larger values clip) as an 8-bit sRGB channel.
     */
    public static int as8BitColorComponent(int value) {
        if (value <= 0) {
            return 0;
        }
        if (value >= WIDE_MAX) {
            return 255;
        }
        return (int) Math.round(255.0 * Math.pow(value / (double) WIDE_MAX, 1.0 / GAMMA));
    }

    /**
     * The premultiplied 16-bit channel of every 8-bit channel and alpha, indexed by
     * (channel &lt;&lt; 8) | alpha.
     */
    public static synchronized int[] getMap8to64p() {
        if (map8to64p == null) {
            int[] map = new int[65536];
            for (int value = 0; value < 256; value++) {
                for (int alpha = 0; alpha < 256; alpha++) {
                    map[(value << 8) | alpha] = (WIDE_OF_BYTE[value] * alpha + 127) / 255;
                }
            }
            map8to64p = map;
        }
        return map8to64p;
    }

    /**
     * Takes a 16-bit alpha (high half) and a premultiplied 16-bit channel (low half) and returns
     * the 8-bit alpha in bits 8..15 and the unpremultiplied 8-bit channel in bits 0..7. A channel
     * above its alpha, or an alpha above 8192, is no premultiplied value: IllegalStateException.
     */
    public static int getColorFrom64PArgb(int packed) {
        int alpha = (packed >>> 16) & 0xFFFF;
        int channel = packed & 0xFFFF;
        if (alpha > WIDE_MAX || channel > alpha) {
            throw new IllegalStateException("The value is not a premultiplied 64 bpp color.");
        }
        int alpha8 = Math.min(255, alpha >> 5);
        int channel8 = alpha == 0 ? 0 : as8BitColorComponent((int) ((long) channel * WIDE_MAX / alpha));
        return (alpha8 << 8) | channel8;
    }

    /**
     * Whether CMYK data can be converted as CMYK: true when a CMYK ICC profile ("CMYK.pf") is on
     * the profile path of this Java runtime.
     */
    public static boolean isEnvSupportPureCmyk() {
        try {
            return ICC_Profile.getInstance("CMYK.pf").getColorSpaceType() == java.awt.color.ColorSpace.TYPE_CMYK;
        } catch (IOException e) {
            return false;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Reads the rest of the stream into memory, disposes the stream, and returns the bytes.
     */
    public static InputStream streamToStreamAndDispose(ByteStream stream) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, n);
            }
            return new ByteArrayInputStream(out.toByteArray());
        } finally {
            stream.dispose();
        }
    }

    /**
     * The rest of an image stream, read into memory.
     */
    public static InputStream imageInputStreamToInputStream(ImageInputStream stream) throws IOException {
        return new ByteArrayInputStream(readAll(stream));
    }

    /**
     * The rest of an image stream as an in-memory ByteStream positioned at its start.
     */
    public static ByteBuffer2 imageInputStreamToMsMemoryStream(ImageInputStream stream) throws IOException {
        return new ByteBuffer2(readAll(stream));
    }

    private static byte[] readAll(ImageInputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = stream.read(buffer, 0, buffer.length)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * A copy of the region (x, y, width, height) of the image, of the same image type, sharing no
     * pixels with it.
     */
    public static BufferedImage cloneImage(BufferedImage image, int x, int y, int width, int height) {
        BufferedImage sub = image.getSubimage(x, y, width, height);
        BufferedImage copy = new BufferedImage(image.getColorModel(),
                image.getColorModel().createCompatibleWritableRaster(width, height),
                image.isAlphaPremultiplied(), null);
        copy.setData(sub.getRaster().createTranslatedChild(0, 0));
        return copy;
    }

    /**
     * The image redrawn as TYPE_4BYTE_ABGR.
     */
    public static BufferedImage convertTo4ByteAbgr(BufferedImage source) {
        BufferedImage result = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D g = result.createGraphics();
        try {
            g.drawImage(source, 0, 0, null);
        } finally {
            g.dispose();
        }
        return result;
    }

    /**
     * The resolution {dpiX, dpiY} that the image in the stream declares in its standard metadata,
     * or an empty array when it declares none. The stream position is kept.
     */
    public static float[] getResolution(ImageInputStream stream) {
        if (stream == null) {
            return new float[0];
        }
        try {
            stream.mark();
            try {
                Iterator<ImageReader> readers = ImageIO.getImageReaders(stream);
                if (!readers.hasNext()) {
                    return new float[0];
                }
                ImageReader reader = readers.next();
                try {
                    reader.setInput(stream, true, false);
                    IIOMetadata metadata = reader.getImageMetadata(0);
                    if (metadata == null || !metadata.isStandardMetadataFormatSupported()) {
                        return new float[0];
                    }
                    IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree("javax_imageio_1.0");
                    float h = pixelSize(root, "HorizontalPixelSize");
                    float v = pixelSize(root, "VerticalPixelSize");
                    if (h <= 0 || v <= 0) {
                        return new float[0];
                    }
                    // the pixel sizes are given in millimetres
                    return new float[]{25.4f / h, 25.4f / v};
                } finally {
                    reader.dispose();
                }
            } finally {
                stream.reset();
            }
        } catch (IOException | RuntimeException e) {
            // a reader that claims the bytes at this position but cannot parse them declares nothing
            return new float[0];
        }
    }

    private static float pixelSize(IIOMetadataNode root, String name) {
        NodeList nodes = root.getElementsByTagName(name);
        if (nodes.getLength() == 0) {
            return 0;
        }
        try {
            return Float.parseFloat(((IIOMetadataNode) nodes.item(0)).getAttribute("value"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether the stream holds a metafile: a placeable WMF (key 0x9AC6CDD7), a plain WMF header
     * (type 1 or 2, header size 9 words, version 0x0100 or 0x0300) or an EMF (record type 1 with
     * the " EMF" signature at byte 40). The stream position is kept.
     */
    public static boolean checkMetafile(ByteStream stream) {
        if (stream == null || !stream.canRead() || !stream.canSeek()) {
            return false;
        }
        long position = stream.getPosition();
        try {
            byte[] head = new byte[44];
            int total = 0;
            int n;
            while (total < head.length && (n = stream.read(head, total, head.length - total)) > 0) {
                total += n;
            }
            if (total >= 4 && readInt(head, 0) == 0x9AC6CDD7) {
                return true;
            }
            if (total >= 6) {
                int type = readShort(head, 0);
                int headerSize = readShort(head, 2);
                int version = readShort(head, 4);
                if ((type == 1 || type == 2) && headerSize == 9 && (version == 0x0100 || version == 0x0300)) {
                    return true;
                }
            }
            return total >= 44 && readInt(head, 0) == 1 && readInt(head, 40) == 0x464D4520;
        } finally {
            stream.setPosition(position);
        }
    }

    private static int readShort(byte[] b, int offset) {
        return (b[offset] & 0xFF) | ((b[offset + 1] & 0xFF) << 8);
    }

    private static int readInt(byte[] b, int offset) {
        return readShort(b, offset) | (readShort(b, offset + 2) << 16);
    }
}
