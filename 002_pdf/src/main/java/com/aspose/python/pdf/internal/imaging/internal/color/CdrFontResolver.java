package com.aspose.python.pdf.internal.imaging.internal.color;

import com.aspose.python.pdf.internal.colors.PaletteColor;
import com.aspose.python.pdf.internal.elements.Bitmap;

/**
 * Turns a CDR colour (colour model + packed value, as ReadStream.createColor builds it) into an
 * opaque ARGB value, and reads the colour strings of the text-style JSON
 * ("MODEL,PALETTE,c1,c2,...").
 * Packed values: CMYK (models 2, 17: percent; 3: 0..255) C | M << 8 | Y << 16 | K << 24,
 * CMY (4) C | M << 8 | Y << 16, RGB (5) R | G << 8 | B << 16, grayscale (9) the low byte,
 * Lab (18) L | a << 8 | b << 16 (a and b offset by 128). Other models resolve to black.
 * The document's embedded colour profiles are not applied: the conversions are the plain ones.
 */
public final class CdrFontResolver {
    private CdrFontResolver() {
    }

    public static int resolve(PaletteColor color, ProfileMap profiles) {
        if (color == null) {
            return 0xFF000000;
        }
        int v = color.getValue();
        int c0 = v & 0xFF;
        int c1 = (v >> 8) & 0xFF;
        int c2 = (v >> 16) & 0xFF;
        int c3 = (v >>> 24) & 0xFF;
        switch (color.getColorModel()) {
            case 2:
            case 17:
                return cmyk(c0 / 100.0, c1 / 100.0, c2 / 100.0, c3 / 100.0);
            case 3:
                return cmyk(c0 / 255.0, c1 / 255.0, c2 / 255.0, c3 / 255.0);
            case 4:
                return cmyk(c0 / 255.0, c1 / 255.0, c2 / 255.0, 0);
            case 5:
                return argb(c0, c1, c2);
            case 9:
                return argb(c0, c0, c0);
            case 18:
                return lab(c0 * 100.0 / 255.0, c1 - 128, c2 - 128);
            default:
                return 0xFF000000;
        }
    }

    /**
     * A colour string of the character properties: the model name, the palette name, then the
     * components (CMYK: percent, CMYK255 / RGB255: 0..255, GRAYSCALE: 0..255). Null or an unknown
     * model gives a colour of model 0 (black).
     */
    public static PaletteColor parseColor(String text) {
        PaletteColor result = new PaletteColor();
        if (text == null) {
            return result;
        }
        String[] parts = text.split(",");
        String model = parts[0].trim().toUpperCase();
        int[] c = new int[4];
        for (int i = 0; i < 4 && i + 2 < parts.length; i++) {
            try {
                c[i] = Integer.parseInt(parts[i + 2].trim());
            } catch (NumberFormatException e) {
                c[i] = 0;
            }
        }
        if ("CMYK".equals(model)) {
            result.setColorModel(2);
        } else if ("CMYK255".equals(model)) {
            result.setColorModel(3);
        } else if ("RGB255".equals(model) || "RGB".equals(model)) {
            result.setColorModel(5);
        } else if ("GRAYSCALE".equals(model) || "GRAY".equals(model)) {
            result.setColorModel(9);
        } else {
            return result;
        }
        result.setValue((c[0] & 0xFF) | (c[1] & 0xFF) << 8 | (c[2] & 0xFF) << 16 | (c[3] & 0xFF) << 24);
        return result;
    }

    /**
     * The pixels of a CDR bitmap (a device-independent bitmap: rows bottom-up, each padded to four
     * bytes) as packed, opaque 32-bit BGRA rows in the same order. 1, 4 and 8 bits per pixel index
     * the colour table (red in the low byte), or are grey levels when the bitmap has none; 16 bits
     * are 5-5-5 RGB; 24 and 32 bits hold blue, green, red. Rows the data does not hold stay
     * transparent black. The document's embedded colour profiles are not applied.
     */
    public static byte[] toPixelBytes(Bitmap image, ProfileMap profiles) {
        int width = image.getWidth();
        int height = Math.abs(image.getHeight());
        int bpp = image.getBitsPerPixel();
        byte[] data = image.getData();
        int[] palette = image.getPalette();
        int stride = ((width * bpp + 31) / 32) * 4;
        byte[] result = new byte[width * height * 4];
        for (int y = 0; y < height; y++) {
            int row = y * stride;
            if (row + (width * bpp + 7) / 8 > data.length) {
                break;
            }
            for (int x = 0; x < width; x++) {
                int argb;
                if (bpp <= 8) {
                    int bit = x * bpp;
                    int index = ((data[row + bit / 8] & 0xFF) >> (8 - bpp - bit % 8)) & ((1 << bpp) - 1);
                    if (palette != null && index < palette.length) {
                        int c = palette[index];
                        argb = argb(c & 0xFF, (c >> 8) & 0xFF, (c >> 16) & 0xFF);
                    } else {
                        int level = index * 255 / ((1 << bpp) - 1);
                        argb = argb(level, level, level);
                    }
                } else if (bpp == 16) {
                    int p = row + x * 2;
                    int v = (data[p] & 0xFF) | (data[p + 1] & 0xFF) << 8;
                    argb = argb(((v >> 10) & 31) * 255 / 31, ((v >> 5) & 31) * 255 / 31, (v & 31) * 255 / 31);
                } else {
                    int p = row + x * (bpp / 8);
                    argb = argb(data[p + 2] & 0xFF, data[p + 1] & 0xFF, data[p] & 0xFF);
                }
                int q = (y * width + x) * 4;
                result[q] = (byte) argb;
                result[q + 1] = (byte) (argb >> 8);
                result[q + 2] = (byte) (argb >> 16);
                result[q + 3] = (byte) (argb >>> 24);
            }
        }
        return result;
    }

    private static int cmyk(double c, double m, double y, double k) {
        return argb((int) Math.round(255 * (1 - c) * (1 - k)), (int) Math.round(255 * (1 - m) * (1 - k)),
                (int) Math.round(255 * (1 - y) * (1 - k)));
    }

    /** CIE L*a*b* (D50) to sRGB. */
    private static int lab(double l, double a, double b) {
        double fy = (l + 16) / 116.0;
        double fx = fy + a / 500.0;
        double fz = fy - b / 200.0;
        double x = 0.9642 * labInverse(fx);
        double y = labInverse(fy);
        double z = 0.8249 * labInverse(fz);
        // Bradford-adapted D50 XYZ to linear sRGB
        double r = 3.1338561 * x - 1.6168667 * y - 0.4906146 * z;
        double g = -0.9787684 * x + 1.9161415 * y + 0.0334540 * z;
        double bl = 0.0719453 * x - 0.2289914 * y + 1.4052427 * z;
        return argb(gamma(r), gamma(g), gamma(bl));
    }

    private static double labInverse(double t) {
        return t > 6.0 / 29 ? t * t * t : 3 * (6.0 / 29) * (6.0 / 29) * (t - 4.0 / 29);
    }

    private static int gamma(double c) {
        c = c <= 0.0031308 ? 12.92 * c : 1.055 * Math.pow(c, 1 / 2.4) - 0.055;
        return (int) Math.round(255 * c);
    }

    private static int argb(int r, int g, int b) {
        return 0xFF000000 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
