package com.aspose.python.pdf.internal.imaging.internal.readers;

import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;

/**
 * Lab (colour mode 9) at 8 bits: sRGB to CIE L*a*b* (D50, Bradford-adapted), L 0-100 scaled to
 * the full sample range, a and b offset by 128; then alpha.
 */
public class Lab8Reader extends ChannelReader {
    @Override
    public void read(PsdHeader header, int[] pixels, int offset, int count, byte[][] rows, int column) {
        int bits = header.getBitsPerChannel();
        double[] lab = new double[3];
        for (int i = 0; i < count; i++) {
            LabMath.toLab(pixels[offset + i], lab);
            putSample(rows[0], column + i, clamp(lab[0] * 255.0 / 100.0), bits);
            putSample(rows[1], column + i, clamp(lab[1] + 128.0), bits);
            putSample(rows[2], column + i, clamp(lab[2] + 128.0), bits);
        }
        putAlpha(header, 3, pixels, offset, count, rows, column);
    }

    private static int clamp(double value) {
        return (int) Math.max(0, Math.min(255, Math.round(value)));
    }
}
