package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;

/**
 * Converts descriptions between different units.
 */
public final class UnitConverter {
    private UnitConverter() {
    }

    /**
     * Converts a measure to a different measure unit.
     *
     * @param value Measure.
     * @param source Measure unit of the source.
     * @param destination Destination measure unit.
     *
     * @return Value of measure at specified measure unit.
     */
    public static double convert(double value, int source, int destination) {
        // DISPLAY is 1/100 inch. Example: 100 display units equal 1 inch, which is 1000
        // thousandths of an inch, 2540 hundredths of a millimeter and 254 tenths of a millimeter.
        switch (source) {
            case MeasureUnit.DISPLAY: {
                switch (destination) {
                    case MeasureUnit.DISPLAY: {
                        return value;
                    }
                    case MeasureUnit.THOUSANDTHS_OF_AN_INCH: {
                        // One hundredth of an inch is 10 thousandths of an inch.
                        return value * 10.;
                    }
                    case MeasureUnit.HUNDREDTHS_OF_A_MILLIMETER: {
                        // One hundredth of an inch is 0.254 mm, that is 25.4 hundredths of a
                        // millimeter.
                        return value * 25.4;
                    }
                    case MeasureUnit.TENTHS_OF_A_MILLIMETER: {
                        return value * 2.54;
                    }
                }
                break;
            }
            case MeasureUnit.THOUSANDTHS_OF_AN_INCH: {
                switch (destination) {
                    case MeasureUnit.DISPLAY: {
                        return value / 10.;
                    }
                    case MeasureUnit.THOUSANDTHS_OF_AN_INCH: {
                        return value;
                    }
                    case MeasureUnit.HUNDREDTHS_OF_A_MILLIMETER: {
                        // One thousandth of an inch is 0.0254 mm, that is 2.54 hundredths of a
                        // millimeter.
                        return value * 2.54;
                    }
                    case MeasureUnit.TENTHS_OF_A_MILLIMETER: {
                        return value * 0.254;
                    }
                }
                break;
            }
            case MeasureUnit.HUNDREDTHS_OF_A_MILLIMETER: {
                switch (destination) {
                    case MeasureUnit.DISPLAY: {
                        return value / 25.4;
                    }
                    case MeasureUnit.THOUSANDTHS_OF_AN_INCH: {
                        return value / 2.54;
                    }
                    case MeasureUnit.HUNDREDTHS_OF_A_MILLIMETER: {
                        return value;
                    }
                    case MeasureUnit.TENTHS_OF_A_MILLIMETER: {
                        return value / 10.;
                    }
                }
                break;
            }
            case MeasureUnit.TENTHS_OF_A_MILLIMETER: {
                switch (destination) {
                    case MeasureUnit.DISPLAY: {
                        return value / 2.54;
                    }
                    case MeasureUnit.THOUSANDTHS_OF_AN_INCH: {
                        // Example: 254 tenths of a millimeter divided by 0.254 gives 1000
                        // thousandths of an inch, one inch.
                        return value / 0.254;
                    }
                    case MeasureUnit.HUNDREDTHS_OF_A_MILLIMETER: {
                        return value * 10.;
                    }
                    case MeasureUnit.TENTHS_OF_A_MILLIMETER: {
                        return value;
                    }
                }
                break;
            }
        }
        // Reached when either unit is not one of the four MeasureUnit values.
        throw new NotImplementedException();
    }

    /**
     * Converts an integer measure to a different measure unit, rounding the result.
     *
     * @param value Measure.
     * @param source Source measure unit.
     * @param destination Destination measure unit.
     *
     * @return Rounded value of measure at specified measure unit.
     */
    public static int convert(int value, int source, int destination) {
        // Rounds half to even: 5 thousandths of an inch become 0.5 display units and round to 0,
        // while 15 become 1.5 and round to 2.
        return (int)MathHelper.roundHalfEven(convert((double)value, source, destination));
    }

    /**
     * Converts margins of page to a different measure unit.
     *
     * @param margins Margins of page.
     * @param source Source measure unit.
     * @param destination Destination measure unit.
     *
     * @return Converted margins of page.
     */
    public static Margins convert(Margins margins, int source, int destination) {
        // Each margin is rounded separately, so the rounding error can differ between sides.
        return new Margins(
                convert(margins.getLeft(), source, destination),
                convert(margins.getRight(), source, destination),
                convert(margins.getTop(), source, destination),
                convert(margins.getBottom(), source, destination));
    }

    /**
     * Converts a point to a different measure unit.
     *
     * @param point Source point.
     * @param source Source measure unit.
     * @param destination Destination measure unit.
     *
     * @return Converted point.
     */
    public static IntPoint convert(IntPoint point, int source, int destination) {
        return new IntPoint(convert(point.getX(), source, destination), convert(point.getY(), source, destination));
    }

    /**
    * Converts a rectangle to a different measure unit.
    *
    * @param rect Source rectangle.
    * @param source Source measure unit.
    * @param destination Destination measure unit.
    *
    * @return Converted rectangle.
    */
    public static IntRect convert(IntRect rect, int source, int destination) {
        // Position and size are rounded separately, so the converted right edge can differ by one
        // unit from converting x plus width.
        return new IntRect(
                convert(rect.getX(), source, destination),
                convert(rect.getY(), source, destination),
                convert(rect.getWidth(), source, destination),
                convert(rect.getHeight(), source, destination));
    }

    /**
     * Converts a size to a different measure unit.
     *
     * @param size Source size.
     * @param source Source measure unit.
     * @param destination Destination measure unit.
     *
     * @return Converted size.
     */
    public static IntSize convert(IntSize size, int source, int destination) {
        // Width and height are rounded independently with half-even rounding.
        return new IntSize(
                convert(size.getWidth(), source, destination),
                convert(size.getHeight(), source, destination));
    }
}
