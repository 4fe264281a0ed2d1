package com.aspose.python.pdf.internal.imaging.internal.readers;

import com.aspose.python.pdf.internal.imaging.internal.layerdata.ChannelReader;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;

/**
 * RGB or CMYK (colour mode 4) channels at the header's depth, then alpha: the conversion the
 * per-channel readers share. CMYK is stored as PSD stores it, inverted (255 = no ink), from the
 * naive conversion K = 1 - max(R, G, B).
 */
abstract class ColorChannelReader extends ChannelReader {
    private static final int CMYK = 4;

    @Override
    public void read(PsdHeader header, int[] pixels, int offset, int count, byte[][] rows, int column) {
        int bits = header.getBitsPerChannel();
        boolean cmyk = header.getColorMode() == CMYK;
        int colorChannels = cmyk ? 4 : 3;
        for (int i = 0; i < count; i++) {
            int argb = pixels[offset + i];
            int red = (argb >> 16) & 0xFF;
            int green = (argb >> 8) & 0xFF;
            int blue = argb & 0xFF;
            if (cmyk) {
                int max = Math.max(red, Math.max(green, blue));
                int k = 255 - max;
                // stored inverted: 255 - ink
                int c = max == 0 ? 0 : (max - red) * 255 / max;
                int m = max == 0 ? 0 : (max - green) * 255 / max;
                int y = max == 0 ? 0 : (max - blue) * 255 / max;
                putSample(rows[0], column + i, 255 - c, bits);
                putSample(rows[1], column + i, 255 - m, bits);
                putSample(rows[2], column + i, 255 - y, bits);
                putSample(rows[3], column + i, 255 - k, bits);
            } else {
                putSample(rows[0], column + i, red, bits);
                putSample(rows[1], column + i, green, bits);
                putSample(rows[2], column + i, blue, bits);
            }
        }
        putAlpha(header, colorChannels, pixels, offset, count, rows, column);
    }
}
