package com.aspose.python.pdf.internal.imaging.internal.dxf;

/**
 * A CAD colour: an index of the 256-colour CAD palette (0 by block, 256 by layer) or, made from red,
 * green and blue, a true colour that also knows its nearest palette index. The palette: 1 red, 2
 * yellow, 3 green, 4 cyan, 5 blue, 6 magenta, 7 white, 8 and 9 grays; 10 to 249 are 24 hues 15
 * degrees apart, each at the values 255, 204, 153, 127 and 76, in full and in half saturation; 250
 * to 255 are grays.
 */
public class ColorPalette {
    private static final int BY_BLOCK = 0;
    private static final int BY_LAYER = 256;
    private static final int[] PALETTE = buildPalette();

    private final short index;
    private final int value;

    public ColorPalette(short index) {
        this.index = index;
        this.value = index > BY_BLOCK && index < BY_LAYER ? PALETTE[index] : 0;
    }

    public ColorPalette(int red, int green, int blue) {
        this.value = 0xFF000000 | ((red & 255) << 16) | ((green & 255) << 8) | (blue & 255);
        this.index = nearestIndex(red & 255, green & 255, blue & 255);
    }

    /**
     * The colour of the layer.
     */
    public static ColorPalette getDefault() {
        return new ColorPalette((short) BY_LAYER);
    }

    /**
     * The palette index (0 by block, 256 by layer).
     */
    public short getIndex() {
        return this.index;
    }

    /**
     * The colour as opaque ARGB; 0 by block and by layer, whose colour comes from the owner.
     */
    public int getValue() {
        return this.value;
    }

    private static short nearestIndex(int red, int green, int blue) {
        short best = 1;
        long bestDistance = Long.MAX_VALUE;
        for (short i = 1; i < BY_LAYER; i++) {
            int r = (PALETTE[i] >> 16) & 255;
            int g = (PALETTE[i] >> 8) & 255;
            int b = PALETTE[i] & 255;
            long distance = (long) (r - red) * (r - red) + (long) (g - green) * (g - green) + (long) (b - blue) * (b - blue);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }

        return best;
    }

    private static int[] buildPalette() {
        int[] palette = new int[BY_LAYER];
        int[] basic = {0xFF0000, 0xFFFF00, 0x00FF00, 0x00FFFF, 0x0000FF, 0xFF00FF, 0xFFFFFF, 0x808080, 0xC0C0C0};
        for (int i = 0; i < basic.length; i++) {
            palette[i + 1] = 0xFF000000 | basic[i];
        }

        int[] values = {255, 204, 153, 127, 76};
        for (int i = 10; i < 250; i++) {
            double[] hue = hueColor((i - 10) / 10 * 15);
            int v = values[(i - 10) % 10 / 2];
            boolean half = (i - 10) % 2 == 1;
            int rgb = 0xFF000000;
            for (int c = 0; c < 3; c++) {
                double channel = half ? hue[c] + (1 - hue[c]) / 2 : hue[c];
                rgb |= (int) Math.floor(v * channel) << (16 - 8 * c);
            }

            palette[i] = rgb;
        }

        int[] grays = {51, 91, 132, 173, 214, 255};
        for (int i = 0; i < grays.length; i++) {
            palette[250 + i] = 0xFF000000 | (grays[i] << 16) | (grays[i] << 8) | grays[i];
        }

        return palette;
    }

    /**
     * Red, green and blue (0 to 1) of the hue at full saturation and value.
     */
    private static double[] hueColor(int degrees) {
        double h = degrees / 60.0;
        double x = 1 - Math.abs(h % 2 - 1);
        switch ((int) h) {
            case 0:
                return new double[] {1, x, 0};
            case 1:
                return new double[] {x, 1, 0};
            case 2:
                return new double[] {0, 1, x};
            case 3:
                return new double[] {0, x, 1};
            case 4:
                return new double[] {x, 0, 1};
            default:
                return new double[] {1, 0, x};
        }
    }
}
