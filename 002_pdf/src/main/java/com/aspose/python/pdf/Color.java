package com.aspose.python.pdf;

import java.util.Arrays;
import java.util.Locale;

/**
 * A colour of the document: gray, RGB or CMYK components (each 0..1) as PDF writes them, with an
 * alpha; Color.Empty stands for no colour at all (such as no background).
 */
public final class Color
{
    /** No colour: a background or border that is not drawn. */
    public static final Color Empty = new Color(new double[0], 0);

    private final double[] components;
    private final double alpha;

    private Color(double[] components, double alpha)
    {
        this.components = components;
        this.alpha = alpha;
    }

    public Color()
    {
        this(new double[]{0, 0, 0}, 1);
    }

    /** An opaque color of the components: one is gray, three are RGB, four are CMYK, each from 0 to 1. */
    public Color(double[] components)
    {
        this(components, 1);
    }

    /** The gradient the colour paints with instead of its components (text shown in it); null for a plain colour. */
    private com.aspose.python.pdf.drawing.PatternColorSpace patternColorSpace;

    public com.aspose.python.pdf.drawing.PatternColorSpace getPatternColorSpace()
    {
        return patternColorSpace;
    }

    public void setPatternColorSpace(com.aspose.python.pdf.drawing.PatternColorSpace value)
    {
        patternColorSpace = value;
    }

    public static Color getEmpty()
    {
        return Empty;
    }

    public static Color getBlack()
    {
        return fromRgb(0, 0, 0);
    }

    public static Color getWhite()
    {
        return fromRgb(1, 1, 1);
    }

    public static Color getTransparent()
    {
        return new Color(new double[]{1, 1, 1}, 0);
    }

    public static Color getRed()
    {
        return fromRgb(1, 0, 0);
    }

    public static Color getGreen()
    {
        return fromRgb(0, 128 / 255.0, 0);
    }

    public static Color getBlue()
    {
        return fromRgb(0, 0, 1);
    }

    public static Color getDarkBlue()
    {
        return fromRgb(0, 0, 139 / 255.0);
    }

    public static Color getGray()
    {
        return fromRgb(128 / 255.0, 128 / 255.0, 128 / 255.0);
    }

    public static Color getYellow()
    {
        return fromRgb(1, 1, 0);
    }

    /** An RGB colour from components 0..1. */
    public static Color fromRgb(double r, double g, double b)
    {
        return new Color(new double[]{r, g, b}, 1);
    }

    /** The colour of a Java colour, its alpha included. */
    public static Color fromRgb(java.awt.Color color)
    {
        return fromArgb(color.getAlpha(), color.getRed(), color.getGreen(), color.getBlue());
    }

    public static Color fromNative(java.awt.Color color)
    {
        return fromRgb(color);
    }

    /** An RGB colour from alpha and components 0..255. */
    public static Color fromArgb(int a, int r, int g, int b)
    {
        return new Color(new double[]{r / 255.0, g / 255.0, b / 255.0}, a / 255.0);
    }

    public static Color fromArgb(int r, int g, int b)
    {
        return fromArgb(255, r, g, b);
    }

    /** An RGB colour from a packed 0xAARRGGBB value. */
    public static Color fromArgb(int argb)
    {
        return fromArgb(argb >>> 24, (argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF);
    }

    public static Color fromGray(double gray)
    {
        return new Color(new double[]{gray}, 1);
    }

    public static Color fromCmyk(double c, double m, double y, double k)
    {
        return new Color(new double[]{c, m, y, k}, 1);
    }

    /**
     * Reads a colour as toString writes it ("#RRGGBB" or "#AARRGGBB"), or a colour name such as
     * "Red"; an empty text gives Color.Empty.
     */
    public static Color parse(String text)
    {
        String value = text == null ? "" : text.trim();
        if (value.isEmpty() || value.equalsIgnoreCase("Empty"))
        {
            return Empty;
        }
        if (value.startsWith("#") && (value.length() == 7 || value.length() == 9))
        {
            long argb = Long.parseLong(value.substring(1), 16);
            return fromArgb((int) (value.length() == 7 ? argb | 0xFF000000L : argb));
        }
        try
        {
            java.awt.Color named = (java.awt.Color) java.awt.Color.class.getField(value.toUpperCase(Locale.ROOT)).get(null);
            return fromRgb(named);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException("'" + text + "' is no colour.", e);
        }
    }

    public static boolean op_Equality(Color left, Color right)
    {
        return left == null ? right == null : left.equals(right);
    }

    public static boolean op_Inequality(Color left, Color right)
    {
        return !op_Equality(left, right);
    }

    /** Whether this is Color.Empty, no colour. */
    public boolean isEmpty()
    {
        return components.length == 0;
    }

    public boolean isTransparent()
    {
        return alpha == 0;
    }

    /** The components as PDF writes them: one for gray, three for RGB, four for CMYK. */
    public double[] getData()
    {
        return components.clone();
    }

    /** The alpha, 0 (transparent) to 1 (opaque). */
    public double getA()
    {
        return alpha;
    }

    /** The colour as RGB components 0..1. */
    public double[] toRgbComponents()
    {
        switch (components.length)
        {
            case 1:
                return new double[]{components[0], components[0], components[0]};
            case 3:
                return components.clone();
            case 4:
                double k = 1 - components[3];
                return new double[]{(1 - components[0]) * k, (1 - components[1]) * k, (1 - components[2]) * k};
            default:
                return new double[]{0, 0, 0};
        }
    }

    /** The colour as a Java colour; Color.Empty is transparent black. */
    public java.awt.Color toRgb()
    {
        double[] rgb = toRgbComponents();
        return new java.awt.Color(channel(rgb[0]), channel(rgb[1]), channel(rgb[2]), channel(alpha));
    }

    public java.awt.Color toAwtColor()
    {
        return toRgb();
    }

    public java.awt.Color getNative()
    {
        return toRgb();
    }

    /** The gray level (0..1) of the colour, by the luminance of its RGB form. */
    public Color toGray()
    {
        if (components.length == 1)
        {
            return this;
        }
        double[] rgb = toRgbComponents();
        return new Color(new double[]{0.3 * rgb[0] + 0.59 * rgb[1] + 0.11 * rgb[2]}, alpha);
    }

    /** The colour as CMYK components. */
    public Color toCmyk()
    {
        if (components.length == 4)
        {
            return this;
        }
        double[] rgb = toRgbComponents();
        double k = 1 - Math.max(rgb[0], Math.max(rgb[1], rgb[2]));
        if (k >= 1)
        {
            return new Color(new double[]{0, 0, 0, 1}, alpha);
        }
        return new Color(new double[]{(1 - rgb[0] - k) / (1 - k), (1 - rgb[1] - k) / (1 - k), (1 - rgb[2] - k) / (1 - k), k}, alpha);
    }

    private static int channel(double value)
    {
        return (int) Math.round(Math.max(0, Math.min(1, value)) * 255);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Color))
        {
            return false;
        }
        Color other = (Color) obj;
        return alpha == other.alpha && Arrays.equals(components, other.components);
    }

    @Override
    public int hashCode()
    {
        return 31 * Arrays.hashCode(components) + Double.hashCode(alpha);
    }

    /** "#RRGGBB", or "#AARRGGBB" when the colour is not opaque; "Empty" for Color.Empty. */
    @Override
    public String toString()
    {
        if (isEmpty())
        {
            return "Empty";
        }
        java.awt.Color rgb = toRgb();
        return rgb.getAlpha() == 255 ? String.format("#%06X", rgb.getRGB() & 0xFFFFFF) : String.format("#%08X", rgb.getRGB());
    }
}
