package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.colormanagement.ColorTransform;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Converts 8-bit gray values to RGB through a gray ICC profile and an RGB ICC profile, as the
 * ICC row converters do (the two flags are the chain's black point compensation and matrix-only
 * choice). Each of the 256 gray values is converted once and kept.
 */
public class IccGrayConverter {
    private final ColorTransform transform;
    private final byte[][] cache = new byte[256][];

    public IccGrayConverter(ByteStream grayProfile, ByteStream rgbProfile, boolean blackPointCompensation,
                            boolean matrixOnly) {
        transform = new ColorTransform(true, blackPointCompensation, matrixOnly);
        transform.addProfileStream(grayProfile);
        transform.addProfileStream(rgbProfile);
    }

    /**
     * Writes the red, green and blue of the gray value into rgb[0..2].
     */
    public void convertGray(byte gray, byte[] rgb) {
        int index = gray & 0xFF;
        byte[] color = cache[index];
        if (color == null) {
            double[] output = new double[3];
            transform.transformDoubles(new double[]{index / 255.0}, output);
            color = new byte[3];
            for (int i = 0; i < 3; i++) {
                color[i] = TypeChecks.toByte(output[i] * 255.0);
            }
            cache[index] = color;
        }
        System.arraycopy(color, 0, rgb, 0, 3);
    }
}
