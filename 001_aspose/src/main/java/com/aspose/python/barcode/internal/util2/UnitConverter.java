package com.aspose.python.barcode.internal.util2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.FloatSize;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// Functions for converting between various units of measurement.
/// </summary>
public class UnitConverter {
	/**
	 * MAX_FIXED16 * 0x10000 equals 2147483647, the largest int.
	 */
	public static final double MAX_FIXED16 = 32767.99998474121;
	public static final double MIN_FIXED16 = -32768.99998474121;

	public static final double MM_PER_INCH = 25.4;
	private static final double POINTS_PER_INCH = 72.0;
	public static final float POINT_SCALE_72 = 0.71999997F;
	public static final float POINT_SCALE_07 = 0.072000004F;
	/**
	 * 72 / 25.4. The centimetre and twip-per-millimetre constants below are 720 / 25.4 and 1440 /
	 * 25.4.
	 */
	private static final double MM_TO_POINTS = 2.834645669291339;
	public static final float POINTS_PER_0_1MM = 0.28346458F;
	public static final float POINTS_PER_0_01MM = 0.028346457F;
	public static final float POINTS_PER_0_001MM = 0.0028346458F;
	private static final double POINTS_PER_CM = 28.34645669291339;
	private static final double POINTS_PER_PICA = 12.0;
	public static final double TWIPS_PER_POINT = 20.0;
	private static final double TWIPS_PER_INCH = 1440.0;
	private static final double TWIPS_PER_MM = 56.69291338582678;
	private static final double BASE_240 = 240.0;
	public static final double SMALL_DELTA = 0.05;
	public static final double EMU_PER_MM = 12700.0;
	private static final double EMU_PER_INCH = 914400.0;
	private static final double ANGLE_UNITS_36000 = 36000.00000000001;
	private static final double EMU_PER_TWIP = 635.0;
	public static final int THOUSANDTHS = 1000;
	private static final int SCALED_72000 = NumberUtil.toScaledInt(72000.0, 14);
	public static final int SCALE_FACTOR = NumberUtil.toScaledInt(THOUSANDTHS / 20.0, 14);
	private static final int HALF_THOUSAND = THOUSANDTHS / 2;
	public static final double TWIPS_UNIT_1584 = 1584.0;
	public static final int SCALE_1584000 = (int) (1584 * THOUSANDTHS);
	public static final double ANGLE_UNITS_PER_DEGREE = 60000.0;

	public static double pointsAtDpi(double value, double dpi)
	{
		// Example: 36 points at 96 dpi gives 48.
		return value / POINTS_PER_INCH * dpi;
	}

	public static int pointsAtDpiRounded(double value, double dpi) {
		return MathUtils.roundToInt(pointsAtDpi(value, dpi));
	}

	public static int pointsAtDpiRoundedTo1(double value, double dpi) {
		// Taking the max with 1 means the result is never below 1.
		return MathHelper.max(NumberUtil.toScaledInt(Double.valueOf(MathHelper.ceiling(pointsAtDpi(value, dpi))), 14), 1);
	}

	/// <summary>
	/// Scale the passed in size by a factor, rounding to the nearest integer pixel.
	/// </summary>
	/// <param name="size"> The size to scale. </param>
	/// <param name="scale"> The scale factor. </param>
	/// <param name="dpi"> DPI of the device. </param>
	/// <returns> The scaled size. </returns>
	public static IntSize scaleSize(FloatSize size, float scale, double dpi) {
		// Both arguments are validated before size is read. A zero or negative value throws.
		if (scale <= 0)
			throw new ArgumentOutOfRangeException("scale");

		if (dpi <= 0)
			throw new ArgumentOutOfRangeException("dpi");

		return new IntSize(pointsAtDpiRounded(size.getWidth() * scale, dpi),
			pointsAtDpiRounded(size.getHeight() * scale, dpi));
	}

	/// <summary>
	/// Converts points to thousandths of a millimetre.
	/// </summary>
	/// <param name="value">Value in points.</param>
	/// <returns>Value in thousandths of a millimetre.</returns>
	public static double toScaledUnits(double value)
	{
		// Example: 72 points gives about 25400 thousandths of a millimetre.
		return value / POINTS_PER_0_001MM;
	}

	/// <summary>
	/// Converts points to thousandths of a millimetre, rounded to an integer.
	/// </summary>
	/// <param name="value">Value in points.</param>
	/// <returns>Value in thousandths of a millimetre.</returns>
	public static int toRoundedScaledUnits(double value)
	{
		return MathUtils.roundToInt(toScaledUnits(value));
	}

	/// <summary>
	/// Converts pixels at a given dpi to points at 72 dpi.
	/// </summary>
	/// <param name="amount">Number of pixels.</param>
	/// <param name="dpi">Dots per inch.</param>
	/// <returns>Number of points at 72 dpi.</returns>
	public static double pixelsToPoints(double amount, double dpi)
	{
		return amount / dpi * POINTS_PER_INCH;
	}

	/// <summary>
	/// Converts pixels at the given dpi to twips.
	/// </summary>
	public static int toTwipsAt(double pixels, double dpi)
	{
		// Example: 96 pixels at 96 dpi gives 1440.
		return MathUtils.roundToInt(pixels / dpi * TWIPS_PER_INCH);
	}

	/// <summary>
	/// Multiplies the value by the scale, divides it by the dpi and rounds the result.
	/// </summary>
	/// <param name="dpi">The divisor.</param>
	/// <param name="scale">The multiplier.</param>
	/// <returns>The rounded result.</returns>
	public static int scaleAndRound(double value, double dpi, double scale)
	{
		return MathUtils.roundToInt(value * scale / dpi);
	}

	/// <summary>Converts inches to points.</summary>
	public static double inchesToPoints(double inches)
	{
		return inches * POINTS_PER_INCH;
	}

	/// <summary>Converts points to inches.</summary>
	public static double pointsToInches(double points)
	{
		return points / POINTS_PER_INCH;
	}

	/// <summary>Converts millimeters to points</summary>
	public static double mmToPoints(double millimeters)
	{
		return millimeters * MM_TO_POINTS;
	}

	/// <summary>Converts millimeters to twips.</summary>
	public static int mmToTwipsRounded(double millimeters)
	{
		// Example: 25.4 mm gives 1440.
		return MathUtils.roundToInt(millimeters * (double)TWIPS_PER_MM);
	}

	/// <summary>Converts centimeters to points</summary>
	public static double cmToPoints(double centimeters)
	{
		return centimeters * POINTS_PER_CM;
	}

	/// <summary>Converts picas to points</summary>
	public static double picasToPoints(double picas)
	{
		return picas * POINTS_PER_PICA;
	}

	/// <summary>Converts percentage to scaled units of 1/240.</summary>
	public static int percentToScaled(int value)
	{
		// Example: 50 percent gives 120.
		return MathUtils.roundToInt(value * BASE_240 / 100.0);
	}

	/// <summary>Converts points to picas.</summary>
	public static double pointsToPicas(double points)
	{
		return points / POINTS_PER_PICA;
	}

	/// <summary>Converts points (72 dpi) to half-points.</summary>
	/// <returns>Value in half-points.</returns>
	public static int pointsToHalfPoints(double points)
	{
		return MathUtils.roundToInt(points * 2.0);
	}

	/// <summary>Converts from half-points.</summary>
	/// <returns>Value in points.</returns>
	public static double halfPointsToPoints(int halfPoints)
	{
		return (double) halfPoints / 2.0;
	}

	/// <summary>Converts points to eighths of a point.</summary>
	/// <returns>Value in eighths of a point.</returns>
	public static int pointsToEighths(double points)
	{
		// Example: 12 points gives 96.
		return MathUtils.roundToInt(points * 8);
	}

	/// <summary>Converts eighths of a point to points.</summary>
	/// <returns>Value in points.</returns>
	public static double eighthsToPoints(int eighths)
	{
		return (double) eighths / 8;
	}

	public static int scaleBy2_5(int value)
	{
		// Example: 4 gives 10.
		return MathUtils.roundToInt(value * 2.5);
	}

	/// <summary>Converts points (72 dpi) to twentieths of a point.</summary>
	/// <returns>Value in twentieths of a point rounded to an integer.</returns>
	public static int pointsToTwentieths(double points)
	{
		return MathUtils.roundToInt(points * TWIPS_PER_POINT);
	}

	/// <summary>Converts twentieths of a point into points.</summary>
	/// <returns>Value in point.</returns>
	public static double twentiethsToPoints(int twentieths)
	{
		return (double)twentieths / TWIPS_PER_POINT;
	}
	
	/// <summary>
	/// Converts twentieths of a point into points, preserving precision.
	/// </summary>
	/// <param name="twentieths">Value in twentieth of a point or twip.</param>
	/// <returns>Value in points.</returns>
	public static double twentiethsToPointsExact(double twentieths)
	{
		return twentieths / TWIPS_PER_POINT;
	}

	/// <summary>Converts twentieths of a point to millimeters.</summary>
	/// <returns>Value in millimeters.</returns>
	public static double twipsToMm(int twentieths)
	{
		return (double)twentieths / (double)TWIPS_PER_MM;
	}

	/// <summary>Converts scaled units of 1/240 to whole units.</summary>
	public static double scaledToInches(int value)
	{
		return (double)value / BASE_240;
	}

	/// <summary>Multiplies by the number of twips per inch and rounds.</summary>
	public static int pointsToTwips(double points)
	{
		return MathUtils.roundToInt(points * (double)TWIPS_PER_INCH);
	}

	/// <summary>
	/// Converts EMU to twentieths of a point or twips.
	/// </summary>
	/// <param name="value">Value in EMU.</param>
	/// <returns>Value in twentieths of a point or twips.</returns>
	public static int emuToTwips(int value)
	{
		return MathUtils.roundToInt((value / EMU_PER_TWIP));
	}

	/// <summary>
	/// Converts twips to EMU.
	/// </summary>
	/// <param name="twips">Value in twentieths of a point or twips.</param>
	/// <returns>Value in EMU.</returns>
	public static int twipsToEmu(int twips)
	{
		// Example: 20 twips gives 12700.
		return MathUtils.roundToInt((twips * (double)EMU_PER_TWIP));
	}

	/// <summary>Converts from points to EMU.</summary>
	/// <returns>Value in EMU.</returns>
	public static int pointsToEmu(double points)
	{
		// Example: 1 point gives 12700.
		return MathUtils.roundToInt((points * EMU_PER_MM));
	}

	/// <summary>Converts a rectangle from points to EMU.</summary>
	/// <returns>Value in EMU.</returns>
	public static RectF rectToEmu(RectF points)
	{
		return RectF.fromLTRB(
			pointsToEmu(points.getLeft()),
			pointsToEmu(points.getTop()),
			pointsToEmu(points.getRight()),
			pointsToEmu(points.getBottom()));
	}

	/// <summary>Converts EMU to points.</summary>
	/// <returns>Value in points.</returns>
	public static double emuToPoints(int emu)
	{
		return ((double)emu / EMU_PER_MM);
	}

	/// <summary>Converts EMU to points.</summary>
	/// <returns>Value in points.</returns>
	public static double emuToPointsExact(double emu)
	{
		return (emu / EMU_PER_MM);
	}

	/// <summary>Converts a rectangle from EMU to points.</summary>
	/// <returns>Value in points.</returns>
	public static RectF rectToPoints(RectF points)
	{
		return new RectF(
			(float)emuToPointsExact(points.getLeft()),
			(float)emuToPointsExact(points.getTop()),
			(float)emuToPointsExact(points.getWidth()),
			(float)emuToPointsExact(points.getHeight()));
	}

	/// <summary>
	/// Converts pixels at a given dpi to EMU.
	/// </summary>
	/// <param name="amount">Number of pixels.</param>
	/// <param name="dpi">Resolution.</param>
	/// <returns>Value in EMU.</returns>
	public static double pixelsAtDpiToEmu(int amount, double dpi)
	{
		return pointsToEmu(pixelsToPoints(amount, dpi));
	}

	/// <summary>Converts a rectangle from pixels at a given dpi to EMU.</summary>
	/// <returns>Value in EMU.</returns>
	public static RectF scaleRect(RectF points, double scale)
	{
		return RectF.fromLTRB(
			(float) pixelsAtDpiToEmu(NumberUtil.toScaledInt(Float.valueOf(points.getLeft()), 13), scale),
			(float) pixelsAtDpiToEmu(NumberUtil.toScaledInt(Float.valueOf(points.getTop()), 13), scale),
			(float) pixelsAtDpiToEmu(NumberUtil.toScaledInt(Float.valueOf(points.getRight()), 13), scale),
			(float) pixelsAtDpiToEmu(NumberUtil.toScaledInt(Float.valueOf(points.getBottom()), 13), scale));
	}

	/// <summary>Converts from EMU to inches.</summary>
	/// <returns>Value in inches.</returns>
	public static double emuToInches(int emu)
	{
		// Example: 914400 gives 1.0.
		return ((double)emu / EMU_PER_INCH);
	}

	/// <summary>Converts from EMU to mm.</summary>
	/// <returns>Value in millimetres.</returns>
	public static double mmFromEmu(int emu)
	{
		return ((double)emu / ANGLE_UNITS_36000);
	}

	/// <summary>Converts a value to pixels at a given resolution.</summary>
	/// <param name="resolution">Resolution of image</param>
	/// <returns>Value in pixels at resolution</returns>
	public static int pointsAtResolution(double points, double resolution)
	{
		return MathUtils.roundToInt((points * resolution / SCALED_72000));
	}

	/// <summary>
	/// Converts a value to pixels at 96 dpi.
	/// </summary>
	public static int pixelsTo96Dpi(int pixels)
	{
		return pointsAtResolution(pixels, 96);
	}

	public static int toThousandths(double value)
	{
		// Example: 2.5 gives 2500.
		return MathUtils.roundToInt(value * (double)THOUSANDTHS);
	}

	public static float thousandthsToFloat(int thousandths)
	{
		return (float)thousandths / (float)THOUSANDTHS;
	}

	public static int scaleUp(int smaller) {
		// Integer multiplication wraps silently if the product exceeds the int range.
		return smaller * SCALE_FACTOR;
	}

	public static int scaleDown(int larger) {
		// Integer division truncates toward zero. scaleDown(scaleUp(x)) returns x while the
		// product fits in an int, but the reverse does not hold in general.
		return larger / SCALE_FACTOR;
	}

	public static int halfThousandths(double value)
	{
		// Example: 2.0 gives 1000.
		return MathUtils.roundToInt(value * (double)HALF_THOUSAND);
	}

	public static float halfThousandthsToFloat(int halfThousandths)
	{
		return (float)halfThousandths / (float)HALF_THOUSAND;
	}

	public static RectF rectFromHalfUnits(IntRect value)
	{
		return new RectF(
			thousandthsToFloat(value.getX()),
			thousandthsToFloat(value.getY()),
			thousandthsToFloat(value.getWidth()),
			thousandthsToFloat(value.getHeight()));
	}

	public static FloatPoint pointFromHalf(IntPoint value)
	{
		return new FloatPoint(
			thousandthsToFloat(value.getX()),
			thousandthsToFloat(value.getY()));
	}

	public static IntPoint pointToHalf(FloatPoint value)
	{
		return new IntPoint(
			toThousandths(value.getX()),
			toThousandths(value.getY()));
	}

	public static FloatSize sizeFromUnits(IntSize value)
	{
		return new FloatSize(
			thousandthsToFloat(value.getWidth()),
			thousandthsToFloat(value.getHeight()));
	}

	public static IntRect rectToHalfUnits(RectF value)
	{
		return new IntRect(
			toThousandths(value.getX()),
			toThousandths(value.getY()),
			toThousandths(value.getWidth()),
			toThousandths(value.getHeight()));
	}

	public static float thousandthsToPicas(int thousandths)
	{
		// Example: 12000 gives 1.0.
		return thousandths / (float)THOUSANDTHS / 12.0F;
	}

	public static double fixed16ToDouble(int value)
	{
		// Reads value as 16.16 fixed point. Example: 0x18000 gives 1.5.
		return ((double)value / (double)0x10000);
	}

	public static int doubleToFixed16(double value)
	{
		// Clamping happens before scaling, so values above MAX_FIXED16 never get past the
		// multiplication.
		if (value > MAX_FIXED16)
			value = MAX_FIXED16;
		else if (value < (MIN_FIXED16))
			value = MIN_FIXED16;

		return MathUtils.roundToInt(value * 0x10000);
	}

	public static double degreesToAngle(double degrees)
	{
		// Example: 90 degrees gives 5400000.
		return degrees * ANGLE_UNITS_PER_DEGREE;
	}

	public static double angleToDegrees(double angle)
	{
		return angle / ANGLE_UNITS_PER_DEGREE;
	}
}
