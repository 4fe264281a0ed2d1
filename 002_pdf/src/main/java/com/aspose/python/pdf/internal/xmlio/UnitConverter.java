package com.aspose.python.pdf.internal.xmlio;

import com.aspose.python.pdf.internal.units.AngleHelper;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

/**
 * Conversions between points, pixels, twips, EMU and other length units.
 */
public class UnitConverter {
    private UnitConverter() {
        /* static methods only */
    }

    /**
     * Convert points to pixels at 96 dpi.
     *
     * @param value the value in points
     *
     * @return the value in pixels
     */
    public static double pointsToPixels(final double value) {
        return pointsToPixelsAtDpi(value, 96);
    }

    /**
     * Convert points to pixels at the given resolution.
     *
     * @param value the value in points
     * @param dpi resolution of the target rendering device
     *
     * @return the value in pixels
     */
    public static double pointsToPixelsAtDpi(final double value, final double dpi) {
        // 12 pt at 96 dpi gives 16 px.
        return value / POINTS_PER_INCH * dpi;
    }

    /**
     * Convert points to rounded pixels at 96 dpi.
     *
     * @param value the value in points
     *
     * @return the value in pixels
     */
    public static int roundPointsToPixels(final double value) {
        return AttributeMatcher.round(pointsToPixels(value));
    }

    /**
     * Convert points to rounded pixels at the given resolution.
     *
     * @param value the value in points
     * @param dpi resolution of the target rendering device
     *
     * @return the value in pixels
     */
    public static int roundPointsToPixelsAtDpi(final double value, final double dpi) {
        return AttributeMatcher.round(pointsToPixelsAtDpi(value, dpi));
    }

    /**
     * Convert points to a whole number of pixels, at least one.
     *
     * @param value the value in points
     * @param dpi resolution of the target rendering device
     *
     * @return the value in pixels
     */
    public static int roundPointsToEvenPixels(final double value, final double dpi) {
        // Rounds up and never returns less than 1. 0.1 pt at 96 dpi is 0.13 px and gives 1, as do
        // zero and negative inputs.
        return MathHelper.max((int) MathHelper.ceiling(pointsToPixelsAtDpi(value, dpi)), 1);
    }

    /**
     * Convert a point size to a pixel size after scaling it.
     *
     * @param size the size in points
     * @param scale scaling multiplier: 1 leaves the size unchanged
     * @param resolution resolution of the target rendering device
     *
     * @return the size in pixels
     */
    public static Size2 scaleSizeToPixels(final SizeF size, final float scale,
                                            final double resolution) {
        // Both checks reject zero as well as negatives. A resolution failure reports the name
        // "dpi".
        if (scale <= 0) throw new ArgumentOutOfRangeException3("scale");
        if (resolution <= 0) throw new ArgumentOutOfRangeException3("dpi");
        return new Size2(roundPointsToPixelsAtDpi(size.getWidth() * scale, resolution),
                                        roundPointsToPixelsAtDpi(size.getHeight() * scale, resolution));
    }

    /**
     * Convert points to ten-thousandths of a centimetre.
     *
     * @param value the value in points
     *
     * @return the value in ten-thousandths of a centimetre
     */
    public static double pointsToScaledMillimetres(final double value) {
        // The divisor is a float widened to double, so results carry float precision. 28.3465 pt,
        // one centimetre, gives about 10000.
        return value / POINTS_PER_TEN_THOUSANDTH_CM;
    }

    /**
     * Convert points to rounded ten-thousandths of a centimetre.
     *
     * @param value the value in points
     *
     * @return the value in ten-thousandths of a centimetre
     * @see #pointsToScaledMillimetres(double)
     */
    public static int pointsToScaledMillimetresRounded(final double value) {
        return AttributeMatcher.round(pointsToScaledMillimetres(value));
    }

    /**
     * Convert ten-thousandths of a centimetre to points.
     *
     * @param pt the value in ten-thousandths of a centimetre
     *
     * @return the value in points
     */
    public static double scaledMillimetresToPoints(final double pt) {
        return pt * POINTS_PER_TEN_THOUSANDTH_CM;
    }

    /**
     * Convert pixels at 96 dpi to points.
     *
     * @param value the value in pixels
     *
     * @return the value in points
     */
    public static double pixelsToPoints(final double value) {
        return pixelsToPointsAtDpi(value, 96);
    }

    /**
     * Convert a rect from pixels at 96 dpi to points.
     *
     * @param p the rect in pixels
     *
     * @return the rect in points
     */
    public static RectangleF pixelsRectToPoints(final RectangleF p) {
        // Each edge is converted on its own, so
        // 96 px becomes 72 pt.
        return RectangleF.fromLTRB(
                (float) pixelsToPoints(p.getLeft()),
                (float) pixelsToPoints(p.getTop()),
                (float) pixelsToPoints(p.getRight()),
                (float) pixelsToPoints(p.getBottom())
        );
    }

    /**
     * Convert pixels at the given resolution to points.
     *
     * @param value the value in pixels
     * @param dpi resolution of the target rendering device
     *
     * @return the value in points
     */
    public static double pixelsToPointsAtDpi(final double value, final double dpi) {
        return (value / dpi) * POINTS_PER_INCH;
    }

    /**
     * Convert pixels at the given resolution to rounded twips.
     *
     * @param value the value in pixels
     * @param dpi resolution of the target rendering device
     *
     * @return the value in twips
     */
    public static int pixelsToTwipsAtDpi(final double value, final double dpi) {
        // There are 1440 twips per inch, so 96 px at 96 dpi gives 1440.
        return AttributeMatcher.round((value / dpi) * TWIPS_PER_INCH);
    }

    /**
     * Scale by a ratio and round.
     *
     * @param value  the value to scale
     * @param from    the original size
     * @param to   the target size
     *
     * @return the value, scaled by from and to
     */
    public static int scaleByRatio(final double value, final double from, final double to) {
        // Multiplies before dividing, and from must not be zero. 10 scaled from 3 to 6 gives 20.
        return AttributeMatcher.round((value * to) / from);
    }

///////////////////////////////////////////////// Inches

    /**
     * Convert a value from inches to points.
     *
     * @param value the value in inches
     *
     * @return the value in points
     */
    public static double inchesToPoints(final double value) {
        return value * POINTS_PER_INCH;
    }

    /**
     * Convert a value from points to inches.
     *
     * @param value the value in points
     *
     * @return the value in inches
     */
    public static double pointsToInches(final double value) {
        return value / POINTS_PER_INCH;
    }

///////////////////////////////////////////////// mm

    /**
     * Convert a value from millimetres to points.
     *
     * @param mm the value in millimetres
     *
     * @return the value in points
     */
    public static double mmToPoints(final double mm) {
        // POINTS_PER_MM is 72 / 25.4, so 10 mm gives about 28.35 pt.
        return mm * POINTS_PER_MM;
    }

    /**
     * Convert a value from points to millimetres.
     *
     * @param points the value in points
     *
     * @return the value in millimetres
     */
    public static double pointsToMm(final double points) {
        return points / POINTS_PER_MM;
    }

///////////////////////////////////////////////// cm

    /**
     * Convert a value from millimetres to rounded twips.
     *
     * @param mm the value in millimetres
     *
     * @return the value in twips
     */
    public static int mmToTwips(final double mm) {
        // TWIPS_PER_MM is 20 twips per point times 72 / 25.4 points per millimetre, so 1 mm
        // is about 56.7 twips before rounding.
        return AttributeMatcher.round(mm * TWIPS_PER_MM);
    }

    /**
     * Convert a value from millimetres to rounded pixels at 96 dpi.
     *
     * @param mm the value in millimetres
     *
     * @return the value in pixels
     */
    public static int mmToRoundedPixels(final double mm) {
        return AttributeMatcher.round(mmToPixels(mm));
    }

    /**
     * Convert a value from millimetres to pixels at 96 dpi.
     *
     * @param mm the value in millimetres
     *
     * @return the value in pixels
     */
    public static double mmToPixels(final double mm) {
        // 25.4 mm, one inch, gives 96 px.
        return (mm *  96.0) / MM_PER_INCH;
    }

    /**
     * Convert inches to pixels at 96 dpi.
     *
     * @param value the value in inches
     *
     * @return the value in pixels
     */
    public static double inchesToPixels(final double value) {
        return value * 96.0;
    }

    /**
     * Convert a value from centimetres to points.
     *
     * @param cm the value in centimetres
     *
     * @return the value in points
     */
    public static double cmToPoints(final double cm) {
        return cm * POINTS_PER_CM;
    }

    /**
     * Convert a value from points to centimetres.
     *
     * @param points the value in points
     *
     * @return the value in centimetres
     */
    public static double pointsToCm(final double points) {
        return points / POINTS_PER_CM;
    }

/////////////////////////////////////////////////  Picas

    /**
     * Convert a value from picas to points.
     *
     * @param pi the value in picas
     *
     * @return the value in points
     */
    public static double picasToPoints(final double pi) {
        return pi * POINTS_PER_PICA;
    }

    /**
     * Multiply a value by 2.4 and round.
     *
     * @param percent the value to scale
     *
     * @return the scaled value
     */
    public static int percentToTwips(final int percent) {
        // The multiplication runs in double because the constant is a double, so large ints do not
        // overflow. 50 gives 120.
        return AttributeMatcher.round((percent * PERCENT_SCALE_240) / 100.0);
    }

    /**
     * Convert a value from points to picas.
     *
     * @param points the value in points
     *
     * @return the value in picas
     */
    public static double pointsToPicas(final double points) {
        return points / POINTS_PER_PICA;
    }

/////////////////////////////////////////////////  Points

    /**
     * Convert from points to 1/2 points.
     *
     * @param points the value in points
     *
     * @return the value in 1/2s of a point
     */
    public static int pointsToHalfPoints(final double points) {
        return AttributeMatcher.round(points * 2);
    }

    /**
     * Convert from 1/2 points to points.
     *
     * @param halfPoints the value in 1/2s of a point
     *
     * @return the value in points
     */
    public static double halfPointsToPoints(final int halfPoints) {
        return halfPoints / 2.0;
    }

    /**
     * Convert from points to eighths of a point.
     *
     * @param points the value in points
     *
     * @return the value in 8ths of a point
     */
    public static int pointsToEighths(final double points) {
        return AttributeMatcher.round(points * 8);
    }

    /**
     * Convert from eighths of a point to points.
     *
     * @param eighths the value in 8ths of a point
     *
     * @return the value in points
     */
    public static double eighthsToPoints(final int eighths) {
        return eighths / 8.0;
    }

    /**
     * Multiply an integer by 2.5 and round.
     *
     * @param value the value to scale
     *
     * @return the scaled value
     */
    public static int scaleByTwoPointFive(final int value) {
        return AttributeMatcher.round(value * 2.5);
    }

/////////////////////////////////////////////////  Twips

    /**
     * Convert a value from points to twips.
     *
     * @param points the value in points
     *
     * @return the value in twips
     */
    public static int pointsToTwips(final double points) {
        return AttributeMatcher.round(points * TWIPS_PER_POINT);
    }

    /**
     * Convert a value from twips to points.
     *
     * @param twips the value in twips
     *
     * @return the value in points
     */
    public static double twipsToPoints(final int twips) {
        // Dividing by a double keeps the fraction: 15 twips give 0.75 pt.
        return twips / TWIPS_PER_POINT;
    }

    /**
     * Convert a value from twips to points.
     *
     * @param twips the value in twips
     *
     * @return the value in points
     */
    public static double twipsToPointsDouble(final double twips) {
        return twips / TWIPS_PER_POINT;
    }

    /**
     * Convert a value from twips to millimetres.
     *
     * @param twips the value in twips
     *
     * @return the value in millimetres
     */
    public static double twipsToMm(final int twips) {
        // Divides by twips per millimetre, so 57 gives about 1.005.
        return twips / TWIPS_PER_MM;
    }

    /**
     * Divide a value by 240.
     *
     * @param twips the value to scale
     *
     * @return the scaled value
     */
    public static double twipsToPercent(final int twips) {
        // The division runs in double, so 120 gives 0.5.
        return twips / PERCENT_SCALE_240;
    }

    /**
     * Convert a value from twips to rounded pixels at 96 dpi.
     *
     * @param twips the value in twips
     *
     * @return the value in pixels
     */
    public static int twipsToRoundedPixels(final int twips) {
        // The conversion goes through points: 1440 twips are 72 pt, then 96 px.
        return roundPointsToPixels(twipsToPoints(twips));
    }

    /**
     * Convert a value from inches to twips.
     *
     * @param inches the value in inches
     *
     * @return the value in twips
     */
    public static int inchesToTwips(final double inches) {
        return AttributeMatcher.round(inches * TWIPS_PER_INCH);
    }

    /**
     * Convert a value from EMU to twips.
     *
     * @param emu the value in EMU
     *
     * @return the value in twips
     */
    public static int emuToTwips(final int emu) {
        // EMU_PER_TWIP is 914400 / 1440 = 635. The division runs in double, so 635 EMU give 1 twip
        // with no truncation before rounding.
        return AttributeMatcher.round(emu / EMU_PER_TWIP);
    }
    /**
     * Convert a value from twips to EMU.
     *
     * @param twips the value in twips
     *
     * @return the value in EMU
     */
    public static int twipsToEmu(final int twips) {
        return AttributeMatcher.round(twips * EMU_PER_TWIP);
    }

/////////////////////////////////////////////////  EMU

    /**
     * Convert a value from points to EMU.
     *
     * @param points the value in points
     *
     * @return the value in EMU
     */
    public static int pointsToEmu(final double points) {
        // There are 12700 EMU per point. Results must fit in an int, which limits inputs to about
        // 169,093 pt either way.
        return AttributeMatcher.round(points * EMU_PER_POINT);
    }

    /**
     * Convert a rectangle from points to EMU.
     *
     * @param points the rectangle in points
     *
     * @return the rectangle in EMU
     */
    public static RectangleF pointsRectToEmu(final RectangleF points) {
        return RectangleF.fromLTRB(
                pointsToEmu(points.getLeft()),
                pointsToEmu(points.getTop()),
                pointsToEmu(points.getRight()),
                pointsToEmu(points.getBottom())
        );
    }

    /**
     * Convert a value from EMU to points.
     *
     * @param emu the value in EMU
     *
     * @return the value in points
     */
    public static double emuToPoints(final int emu) {
        return emu / EMU_PER_POINT;
    }

    /**
     * Convert a value from EMU to points.
     *
     * @param emu the value in EMU
     *
     * @return the value in points
     */
    public static double emuToPointsDouble(final double emu) {
        return emu / EMU_PER_POINT;
    }

    /**
     * Convert a rectangle from EMU to points.
     *
     * @param emu the rectangle in EMU
     *
     * @return the rectangle in points
     */
    public static RectangleF rectEmuToPoints(final RectangleF emu) {
        // Unlike the LTRB conversions, this scales x, y, width and height. With a pure scale
        // factor that describes the same rectangle.
        return new RectangleF(
                (float) emuToPointsDouble(emu.getLeft()),
                (float) emuToPointsDouble(emu.getTop()),
                (float) emuToPointsDouble(emu.getWidth()),
                (float) emuToPointsDouble(emu.getHeight())
        );
    }

    /**
     * Convert a value from pixels at 96 dpi to EMU.
     *
     * @param units the value in pixels
     *
     * @return the value in EMU
     */
    public static double pixelsToEmu(final int units) {
        // Converts 96-dpi pixels to points, then rounds to whole EMU: 1 px is 0.75 pt, which is
        // 9525 EMU.
        return pointsToEmu(pixelsToPoints(units));
    }

    /**
     * Convert a value from pixels at the given resolution to EMU.
     *
     * @param value the value in pixels
     * @param dpi resolution of the target rendering device
     *
     * @return the value in EMU
     * @see #pointsToEmu(double)
     */
    public static double pixelsToEmu(final int value, final double dpi) {
        // The rounding happens in pointsToEmu, so the double returned is always a whole number of
        // EMU.
        return pointsToEmu(UnitConverter.pixelsToPointsAtDpi(value, dpi));
    }

    /**
     * Convert a rectangle from pixels at the given resolution to EMU; each
     * edge is truncated to an integer first.
     *
     * @param value the rectangle in pixels
     * @param dpi the resolution of the pixels
     * @return the rectangle in EMU
     */
    public static RectangleF pixelRectToEmu(final RectangleF value, final double dpi) {
        // Each edge is truncated toward zero before conversion, so 10.9 is treated as 10.
        return RectangleF.fromLTRB(
                (float) pixelsToEmu((int) value.getLeft(), dpi),
                (float) pixelsToEmu((int) value.getTop(), dpi),
                (float) pixelsToEmu((int) value.getRight(), dpi),
                (float) pixelsToEmu((int) value.getBottom(), dpi)
                );
    }

    /**
     * Convert a rectangle from pixels at 96 dpi to EMU.
     *
     * @param value the rectangle in pixels
     * @return the rectangle in EMU
     */
    public static RectangleF pixelRectToEmu(final RectangleF value) {
        // x, y, width and height are each truncated separately at 96 dpi. A fractional width is
        // therefore cut on its own rather than derived from the truncated edges.
        return new RectangleF(
              (float) pixelsToEmu((int) value.getLeft()),
              (float) pixelsToEmu((int) value.getTop()),
              (float) pixelsToEmu((int) value.getWidth()),
              (float) pixelsToEmu((int) value.getHeight())
            );
    }

    /**
     * Convert a value from EMU to inches.
     *
     * @param emu the value in EMU
     *
     * @return the value in inches
     */
    public static double emuToInches(final int emu) {
        return emu / EMU_PER_INCH;
    }

    /**
     * Convert a value from EMU to pixels at 96 dpi.
     *
     * @param emu the value in EMU
     *
     * @return the value in pixels as a float
     */
    public static float emuToPixelsFloat(final int emu) {
        // The result is in 96-dpi pixels. 12700 EMU is 1 pt, about 1.333 px, and
        // 9525 EMU give 1 px.
        return (float) pointsToPixels(emu / EMU_PER_POINT);
    }

    /**
     * Convert an EMU rect to pixels at 96 dpi.
     *
     * @param bounds the rectangle in EMU
     *
     * @return the rectangle in pixels
     */
    public static RectangleF emuRectToPixels(final RectangleF bounds) {
        // Edges are truncated to whole EMU before conversion.
        return RectangleF.fromLTRB(
                emuToPixelsFloat((int) bounds.getLeft()),
                emuToPixelsFloat((int) bounds.getTop()),
                emuToPixelsFloat((int) bounds.getRight()),
                emuToPixelsFloat((int) bounds.getBottom())
        );
    }

    /**
     * Convert a value from EMU to millimetres.
     *
     * @param emu the value in EMU
     *
     * @return the value in millimetres
     */
    public static double emuToMm(final int emu) {
        // 36000 EMU make a millimetre, so 360000 gives 10.
        return emu / EMU_PER_MM;
    }

    /**
     * Convert thousandths of a point to rounded pixels at the given
     * resolution.
     *
     * @param points the value in 1000ths of a point
     * @param dpi the resolution of the renderer
     * @return the value in pixels
     */
    public static int thousandthsToPixelsAtDpi(final double points, final double dpi) {
        // MILLIPOINTS_PER_INCH is 72 x 1000, so 72000 thousandths at 96 dpi give 96 px.
        return AttributeMatcher.round(points * dpi / MILLIPOINTS_PER_INCH);
    }

    /**
     * Convert thousandths of a point to rounded pixels at 96 dpi.
     *
     * @param points the value in 1000ths of a point
     * @return the value in pixels
     */
    public static int thousandthsToPixels(final int points) {
        return thousandthsToPixelsAtDpi(points, 96);
    }

    /**
     * Convert from points to 1000ths of a point.
     *
     * @param points the value in points
     * @return the value in 1000ths of a point
     */
    public static int pointsToThousandths(final double points) {
        return AttributeMatcher.round(points * THOUSAND);
    }

    /**
     * Convert from 1000ths to a float.
     *
     * @param value the value in 1000ths
     * @return the value as a float
     */
    public static float thousandthsToFloat(final int value) {
        // Float division keeps the fraction, so 1500 gives 1.5.
        return ((float) value / THOUSAND);
    }

    /**
     * Scale up an int by 50.
     *
     * @param value the value
     * @return the value times 50
     */
    public static int scaleUpBy50(final int value) {
        // This is a plain int multiply, so inputs beyond ±42,949,672 overflow and wrap around.
        return value * FIFTY;
    }

    /**
     * Scale down an int by 50.
     *
     * @param value the value
     * @return the value divided by 50
     */
    public static int scaleDownBy50(final int value) {
        // Integer division truncates toward zero: 99 gives 1 and -99 gives -1.
        return value / FIFTY;
    }

    /**
     * Convert a value to rounded 500ths.
     *
     * @param points the value
     * @return the value in 500ths
     */
    public static int roundToHalfThousand(final double points) {
        // There are 500 units per whole, so 1.5 gives 750 before rounding.
        return AttributeMatcher.round(points * HALF_THOUSAND);
    }

    /**
     * Convert from 500ths to a float.
     *
     * @param value the value in 500ths
     * @return the value as a float
     */
    public static float halfThousandsToFloat(final int value) {
        return ((float) value / HALF_THOUSAND);
    }

    /**
     * Convert a rectangle in thousandths to a float rectangle.
     *
     * @param rect the rectangle in thousandths
     *
     * @return the rectangle as floats
     */
    public static RectangleF thousandthsToRect(final Rectangle2 rect) {
        // Each field is divided by 1000, so an x of 1500 becomes 1.5.
        return new RectangleF(
                thousandthsToFloat(rect.getX()),
                thousandthsToFloat(rect.getY()),
                thousandthsToFloat(rect.getWidth()),
                thousandthsToFloat(rect.getHeight())
        );
    }

    /**
     * Convert a point in thousandths to a float point.
     *
     * @param point the point in thousandths
     * @return the point as floats
     */
    public static PointF thousandthsToPoint(final Point2 point) {
        return new PointF(
                thousandthsToFloat(point.getX()),
                thousandthsToFloat(point.getY())
        );
    }

    /**
     * Convert a size in thousandths to a float size.
     *
     * @param size the size in thousandths
     * @return the size as floats
     */
    public static SizeF thousandthsToSize(final Size2 size) {
        return new SizeF(
                thousandthsToFloat(size.getWidth()),
                thousandthsToFloat(size.getHeight())
        );
    }

    /**
     * Convert a float rectangle to a rectangle in thousandths.
     *
     * @param rect the rectangle as floats
     *
     * @return the rectangle in thousandths
     */
    public static Rectangle2 rectToThousandths(final RectangleF rect) {
        // Each field is multiplied by 1000 and rounded separately.
        return new Rectangle2(
                pointsToThousandths(rect.getX()),
                pointsToThousandths(rect.getY()),
                pointsToThousandths(rect.getWidth()),
                pointsToThousandths(rect.getHeight())
        );
    }

    /**
     * Convert a float point to a point in thousandths.
     *
     * @param point the point as floats
     * @return the point in thousandths
     */
    public static Point2 pointToThousandths(final PointF point) {
        return new Point2(
                pointsToThousandths(point.getX()),
                pointsToThousandths(point.getY())
        );
    }

    /**
     * Convert 1000ths of a point to picas.
     *
     * @param points the value in 1000ths of a point
     * @return the value in picas
     */
    public static float thousandthsToPicas(final int points) {
        // There are 1000 units per point and 12 points per pica, so 12000 gives 1.
        return (((float) points / THOUSAND) / 12.0F);
    }

/////////////////////////////////////////////////  Colour

    /**
     * Create a copy of the given colour from its red, green and blue parts;
     * an empty colour is returned as it is.
     *
     * @param from the colour to copy
     * @return A new colour from the old one
     * @see DrColor
     */
    public static DrColor copyColor(final DrColor from) {
        // An empty colour is returned as the same instance. Otherwise only R, G and B are passed
        // to the new colour.
        if (from.isEmpty()) return from;
        return new DrColor(
            from.getR(),
            from.getG(),
            from.getB()
        );
    }

/////////////////////////////////////////////////  FixedPoint

    /**
     * Convert a 16.16 fixed-point value to a double.
     *
     * @param value  the fixed-point value to convert
     * @return        the converted value as a double
     */
    public static double fixedToDouble(final int value) {
        // The low 16 bits are the fraction, so 0x00018000 gives 1.5.
        return value / 65536.0;
    }

    /**
     * Convert double-precision to a 32-bit fixed-point value.
     *
     * @param value the value to convert
     * @return the fixed-point value
     * @see #MAX_FIXED_VALUE
     * @see #MIN_FIXED_VALUE
     */
    public static int doubleToFixed(double value) {
        // The upper bound makes the largest result exactly Integer.MAX_VALUE: (32767 +
        // 65535/65536) x 65536 = 2147483647.
        if (value > MAX_FIXED_VALUE) {
            value = MAX_FIXED_VALUE;
        } else if (value < MIN_FIXED_VALUE) {
            value = MIN_FIXED_VALUE;
        }
        return AttributeMatcher.round(value * 65536.0);
    }
    /** The largest value accepted by doubleToFixed. */
    public final static double MAX_FIXED_VALUE = (((1 << 15) - 1) +
                                                ((1 << 16) - 1) / 65536.0);

    /** The smallest value accepted by doubleToFixed. */
    public final static double MIN_FIXED_VALUE = -((1 << 15) +
                                                ((1 << 16) - 1) / 65536.0);

/////////////////////////////////////////////////  Rotations (and other angles)

    /**
     * Convert 1/60000ths of a degree to normalized degrees.
     *
     * @param degrees the angle in 1/60000ths of a degree
     * @return the normalized angle in degrees
     */
    public static double angleUnitsToDegreesRounded(final double degrees) {
        // There are 60000 units per degree, so 5400000 gives 90 before normalizing.
        return AngleHelper.normalizeDegrees(degrees / ANGLE_UNITS_SIXTY_THOUSAND);
    }

    /**
     * Convert normalized degrees to 1/60000ths of a degree.
     *
     * @param d the angle in degrees
     * @return the angle in 1/60000ths of a degree
     */
    public static double toAngleUnits(final double d) {
        // The angle is normalized in degrees first, then scaled by 60000.
        return (AngleHelper.normalizeDegrees(d) * ANGLE_UNITS_SIXTY_THOUSAND);
    }

    /**
     * Convert a value from degrees to 1/60000ths of a degree.
     *
     * @param degrees the angle in degrees
     * @return the angle in 1/60000ths of a degree
     */
    public static double degreesToAngleUnits(final double degrees) {
        // Unlike toAngleUnits there is no normalization here, so 450 degrees give 27000000.
        return (degrees * ANGLE_UNITS_SIXTY_THOUSAND);
    }

    /**
     * Convert a value from 1/60000ths of a degree to degrees.
     *
     * @param fraction the angle in 1/60000ths of a degree
     * @return the angle in degrees
     */
    public static double angleUnitsToDegrees(final double fraction) {
        return (fraction / ANGLE_UNITS_SIXTY_THOUSAND);
    }

///////////////////////////////////////////////// PLUMBING

    public static final float POINTS_PER_HUNDREDTH_INCH = 0.71999997F;

    public static final float POINTS_PER_THOUSANDTH_INCH = 0.072000004F;

    public static final float POINTS_PER_HUNDREDTH_CM = 0.28346458F;

    public static final float POINTS_PER_THOUSANDTH_CM = 0.028346457F;

    /**
     * The points in a ten-thousandth of a centimetre, 72 / 2.54 / 10000, held as a float.
     */
    public static final float POINTS_PER_TEN_THOUSANDTH_CM = 0.0028346458F;

    private static final double POINTS_PER_INCH = 72;
    /**
     * 72 / 25.4 points per millimetre; the centimetre value is ten times this.
     */
    private static final double POINTS_PER_MM = 2.834645669291339;
    private static final double POINTS_PER_CM = 28.34645669291339;

    private static final double POINTS_PER_PICA = 12;
    private static final double PERCENT_SCALE_240 = 240;
    public static final double EMU_PER_POINT = 12700;
    /**
     * 72 x 12700 = 914400 EMU per inch.
     */
    private static final double EMU_PER_INCH   = POINTS_PER_INCH * EMU_PER_POINT;
    /**
     * Twips per millimetre: 20 x 72 / 25.4.
     */
    private static final double TWIPS_PER_MM = 56.69291338582678;
    public static final double TWIPS_PER_POINT = 20;

    private static final double TWIPS_PER_INCH = POINTS_PER_INCH * TWIPS_PER_POINT;
    /**
     * 914400 / 1440 = 635 EMU per twip.
     */
    private static final double EMU_PER_TWIP = (EMU_PER_INCH / TWIPS_PER_INCH);

    /**
     * 914400 EMU per inch over 25.4 mm, which is 36000 within floating-point rounding.
     */
    private static final double EMU_PER_MM = 36000.00000000001;
    public static final double ANGLE_UNITS_SIXTY_THOUSAND = 60000.0;

    public static final int THOUSAND = 1000;
    public static final int FIFTY = 50;
    private static final int HALF_THOUSAND = (THOUSAND / 2);
    private static final int MILLIPOINTS_PER_INCH = 72000;
    public static final double PAGE_UNITS_1584 = 1584.0;
    public static final int PAGE_UNITS_1584000 =  (THOUSAND * 1584);

    /**
     * The inverse of TWIPS_PER_POINT, 1 / 20.
     */
    public static final double POINTS_PER_TWIP = 0.05;

    public static final double MM_PER_INCH = 25.4;
}
