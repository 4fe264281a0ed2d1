package com.aspose.python.barcode.internal.layout4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.records4.Dimensions;
import com.aspose.python.barcode.internal.records4.Rectangle2;
import com.aspose.python.barcode.internal.records4.ShortPair;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;

/** Provides methods for converting between different measuring units. */
public class UnitConverter {
    /** Computes the length of specified pixels in millimeters and rounds it <em>off</em> to integer. */
    public static int unitsToMillimeters(double units, double dpi) {
        // Example: 96 units at 96 dpi give 25.4, which rounds to 25. A result of 2.5 rounds to 2
        // because ties go to the even integer.
        return (int) MathHelper.roundHalfEven((units / dpi) * 25.4);
    }

    /** Scales the specified size by scale / dpi, divides it by ten and rounds it <em>off</em> to integer. */
    public static int scaleToMillimeters(double size, double dpi, double scale) {
        // Example: size 100, dpi 100 and scale 254 give 2.54 * 100 / 10 = 25.4, which rounds to
        // 25.
        return (int) MathHelper.roundHalfEven(((scale / dpi) * size / 10.0));
    }

    /** Converts value according to unit types. */
    public static double convertUnits(double value, double dpi, int fromUnits, int toUnits) {
        // Equal codes return the input untouched, which skips two floating point steps that could
        // drift.
        if (fromUnits == toUnits) {
            return value;
        }
        // Converts through world units, which are pixels at dpi. Example: 10 in code 6 at 96 dpi
        // is 37.8, and in code 3 that is 28.35.
        return fromBasicUnits(toBasicUnits(value, dpi, fromUnits), dpi, toUnits);
    }

    /** Converts specified measure to world units. */
    public static double toBasicUnits(double value, double dpi, int source) {
        // Codes not listed leave the value unchanged, treating it as already in world units.
        switch (source) {
            case 6:
                value = (value * dpi) / 25.4;
                break;
            case 1:
                value = (value * dpi) / 75.0;
                break;
            case 3:
                value = (value * dpi) / 72.0;
                break;
            case 5:
                value = (value * dpi) / 300.0;
                break;
            case 4:
                value *= dpi;
                break;

        }
        return value;
    }

    /** Converts world units to specified measure. */
    public static double fromBasicUnits(double value, double dpi, int target) {
        // Codes not listed return the value unchanged. A dpi of zero makes the listed cases divide
        // by zero, giving infinity or NaN.
        switch (target) {
            case 6:
                value = (value * 25.4) / dpi;
                break;
            case 1:
                value = (value * 75.0) / dpi;
                break;
            case 3:
                value = (value * 72.0) / dpi;
                break;
            case 5:
                value = (value * 300.0) / dpi;
                break;
            case 4:
                value /= dpi;
                break;

        }
        return value;
    }

    /** Converts points array to integral ones. */
    public static IntPoint[] toUnitArray(FloatPoint[] points) {
        IntPoint[] result = new IntPoint[points.length];
        for (int n = 0; n < points.length; ++n) {
            // Each point is rounded on its own, and the output keeps the input length and order.
            result[n] = IntPoint.fromFloatRound(points[n]);
        }
        return result;
    }

    /** Creates a set of rectangles from an array of quads. */
    public static Dimensions[] toRectangles(FloatPoint[] quads) {
        return toRectangles(toUnitArray(quads));
    }

    /** Creates a set of rectangles from an array of quads. */
    public static Dimensions[] toRectangles(IntPoint[] quads) {
        Dimensions[] result = new Dimensions[quads.length];
        for (int n = 0; n < quads.length; ++n) {
            // Produces one Dimensions per point, in input order; points are not grouped in fours.
            result[n] = new Dimensions(quads[n].copy());
        }
        return result;
    }

    /** Creates a set of offsets of each quad's points. */
    public static ShortPair[] toOffsets(IntPoint[] quads) {
        ShortPair[] result = new ShortPair[quads.length];
        for (int n = 0; n < quads.length; ++n) {
            result[n] = new ShortPair(quads[n].copy());
        }
        return result;
    }

    /** Computes rectangle bounds of specified object. */
    public static Rectangle2 boundsOf(Dimensions[] quads) {
        // An empty array yields a default Rectangle2.
        if (quads.length <= 0) {
            return new Rectangle2();
        }

        // height is read as the vertical coordinate and width as the horizontal one. The result
        // spans their minima and maxima.
        int t = quads[0].height;
        int l = quads[0].width;
        int b = quads[0].height;
        int r = quads[0].width;
        for (int n = 1; n < quads.length; ++n) {
            Dimensions v = (quads[n]);
            t = MathHelper.min(t, v.height);
            l = MathHelper.min(l, v.width);
            b = MathHelper.max(b, v.height);
            r = MathHelper.max(r, v.width);
        }
        return new Rectangle2(l, t, r, b);
    }

    /** Computes rectangle bounds of specified object. */
    public static Rectangle2 boundsOf(ShortPair[] quads) {
        if (quads.length <= 0) {
            return new Rectangle2();
        }

        // Same bounds as above, read from y and x.
        int t = quads[0].y;
        int l = quads[0].x;
        int b = quads[0].y;
        int r = quads[0].x;
        for (int n = 1; n < quads.length; ++n) {
            ShortPair v = (quads[n]);
            t = MathHelper.min(t, v.y);
            l = MathHelper.min(l, v.x);
            b = MathHelper.max(b, v.y);
            r = MathHelper.max(r, v.x);
        }
        return new Rectangle2(l, t, r, b);
    }
}
