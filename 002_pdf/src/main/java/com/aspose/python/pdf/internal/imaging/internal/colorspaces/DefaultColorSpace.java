package com.aspose.python.pdf.internal.imaging.internal.colorspaces;

import com.aspose.python.barcode.internal.colorspace.ICCColorSpace;

/**
 * The colour space of YCCK images (a YCCK JPEG frame read as is): four byte samples Y, Cb, Cr, K,
 * the Adobe transform of CMYK (Y, Cb and Cr of the complements of C, M and Y; K kept), over the
 * default CMYK profile. Such an image is a 32 bpp CMYK image (pixel format 8207): convert turns
 * CMYK pixels into its samples, copyRows its samples back into CMYK pixels.
 */
public class DefaultColorSpace extends ICCColorSpace {
    public DefaultColorSpace() {
        super(EmbeddedColorSpace.loadProfile());
    }

    /**
     * One CMYK pixel (4 bytes at srcPos) to Y, Cb, Cr, K bytes at dstPos.
     */
    public void convert(byte[] src, int srcPos, byte[] dst, int dstPos) {
        convert(src, srcPos, dst, dstPos, 1);
    }

    /**
     * count CMYK pixels to YCCK samples, 4 bytes each.
     */
    public void convert(byte[] src, int srcPos, byte[] dst, int dstPos, int count) {
        for (int i = 0; i < count; i++, srcPos += 4, dstPos += 4) {
            double r = 255 - (src[srcPos] & 0xff);
            double g = 255 - (src[srcPos + 1] & 0xff);
            double b = 255 - (src[srcPos + 2] & 0xff);
            dst[dstPos] = clamp(0.299 * r + 0.587 * g + 0.114 * b);
            dst[dstPos + 1] = clamp(-0.16873589164785552 * r - 0.3312641083521444 * g + 0.5 * b + 128);
            dst[dstPos + 2] = clamp(0.5 * r - 0.41868758915834514 * g - 0.08131241084165478 * b + 128);
            dst[dstPos + 3] = src[srcPos + 3];
        }
    }

    /**
     * count pixels of the image's YCCK samples (from imagePos) to CMYK pixels in block (from
     * blockPos), 4 bytes each.
     */
    public void copyRows(byte[] image, int imagePos, byte[] block, int blockPos, int count) {
        for (int i = 0; i < count; i++, imagePos += 4, blockPos += 4) {
            double y = image[imagePos] & 0xff;
            double cb = (image[imagePos + 1] & 0xff) - 128;
            double cr = (image[imagePos + 2] & 0xff) - 128;
            block[blockPos] = clamp(255 - (y + 1.402 * cr));
            block[blockPos + 1] = clamp(255 - (y - 0.344136 * cb - 0.714136 * cr));
            block[blockPos + 2] = clamp(255 - (y + 1.772 * cb));
            block[blockPos + 3] = image[imagePos + 3];
        }
    }

    @Override
    public float[] toRGB(float[] colorvalue) {
        return super.toRGB(toCmyk(colorvalue));
    }

    @Override
    public float[] fromRGB(float[] rgbvalue) {
        return fromCmyk(super.fromRGB(rgbvalue));
    }

    @Override
    public float[] toCIEXYZ(float[] colorvalue) {
        return super.toCIEXYZ(toCmyk(colorvalue));
    }

    @Override
    public float[] fromCIEXYZ(float[] colorvalue) {
        return fromCmyk(super.fromCIEXYZ(colorvalue));
    }

    private float[] toCmyk(float[] ycck) {
        byte[] samples = toBytes(ycck);
        byte[] cmyk = new byte[4];
        copyRows(samples, 0, cmyk, 0, 1);
        return toFloats(cmyk);
    }

    private float[] fromCmyk(float[] cmyk) {
        byte[] ycck = new byte[4];
        convert(toBytes(cmyk), 0, ycck, 0);
        return toFloats(ycck);
    }

    private static byte[] toBytes(float[] values) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = clamp(values[i] * 255.0);
        }
        return bytes;
    }

    private static float[] toFloats(byte[] bytes) {
        float[] values = new float[4];
        for (int i = 0; i < 4; i++) {
            values[i] = (bytes[i] & 0xff) / 255f;
        }
        return values;
    }

    private static byte clamp(double value) {
        return (byte) Math.max(0, Math.min(255, (int) Math.round(value)));
    }
}
