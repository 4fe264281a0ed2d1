package com.aspose.python.pdf.internal.units;


import com.aspose.python.pdf.internal.imaging.internal.rounding.CoordinateRounding;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

/**
    RU: Преобразователи величин.
*/
public class UnitConverter {

    /**
        RU: Максимальное значение фиксированной точки.
        Максимальное значение для doubleToFixed().
    */
    public final static double maxFixedValue = 32767.99998474121;

    /**
        RU: Минимальное значение фиксированной точки.
        Минимальное значение для doubleToFixed().
    */
    public final static double minFixedValue = -32768.99998474121;

    /**
        RU: Количество миллиметров в дюйме.
    */
    public final static double millimetresPerInch = 25.4;

    /**
        RU: Количество твипов в точке.
    */
    public final static double twipsPerPoint = (double)20;

    /**
        RU: Максимальная погрешность.
    */
    public final static double tolerance = 0.05;

    /**
        RU: Количество единиц EMU в одной точке.
    */
    public final static double emuPerPoint = (double)12700;

    /**
        RU: Коэффициент, устанавливающий точность.
    */
    public final static int thousandsScale = 1000;

    /**
        RU: Масштабный коэффициент.
    */
    public final static int defaultScale = TypeHelper.cast((Object)(double)50, 14 /*int*/);

    /**
        RU: Количество пикселей в линейке.
    */
    public final static double ruleLength = 1584;

    /**
        RU: Количество пикселей в линейке, увеличенное в 1000 раз.
    */
    public final static int ruleLengthScaled = 1584 * thousandsScale;

    /**
        RU: Количество единиц, которыми представлен градус угла.
    */
    public final static double angleUnitsPerDegree = (double)60000;

    /**
        RU: Количество точек в одном дюйме.
    */
    private final static double pointsPerInch = (double)72;

    /**
        RU: Количество точек в одном дюйме, делённое на 100.
    */
    public final static float pointsPerHundredthInch = 0.71999997F;

    /**
        RU: Количество точек в одном дюйме, делённое на 1000.
    */
    public final static float pointsPerThousandthInch = 0.072000004F;

    /**
        RU: Количество точек в одном миллиметре.
    */
    private final static double pointsPerMillimetre = 2.834645669291339;

    /**
        RU: Количество точек в одном миллиметре, делённое на 10.
    */
    public final static float pointsPerMillimetreTenth = 0.28346458F;

    /**
        RU: Количество точек в одном миллиметре, делённое на 100.
    */
    public final static float pointsPerMillimetreHundredth = 0.028346457F;

    /**
        RU: Количество точек в одном миллиметре, делённое на 1000.
    */
    public final static float pointsPerMillimetreThousandth = 0.0028346458F;

    /**
        RU: Количество точек в одном сантиметре.
    */
    private final static double pointsPerCentimetre = 28.34645669291339;

    /**
        RU: Количество точек в одной пике.
    */
    private final static double pointsPerPica = (double)12;

    /**
        RU: Количество твипов в одном дюйме.
    */
    private final static double twipsPerInch = (double)1440;

    /**
        RU: Количество твипов в одном миллиметре.
    */
    private final static double twipsPerMillimetre = 56.69291338582678;

    /**
        RU: Количество процентных твипов в одном твипе.
    */
    private final static double percentTwipsScale = (double)240;

    /**
        RU: Количество единиц формата EMU в одном дюйме.
    */
    private final static double emuPerInch = (double)914400;

    /**
        RU: Количество единиц формата EMU в одном миллиметре.
    */
    private final static double emuPerMillimetre = 36000.00000000001;

    /**
        RU: Количество единиц формата EMU в одном твипе.
    */
    private final static double emuPerTwip = (double)635;

    /**
        RU: Количество точек в одном дюйме, увеличенное в 1000 раз.
    */
    private final static int scaledResolution = TypeHelper.cast((Object)(pointsPerInch * thousandsScale), 14 /*int*/);

    /**
        RU: Пятисотое значение масштабного коэффициента.
    */
    private final static int fiveHundredScale = 500;

    /**
        RU: Преобразует точки в пиксели при DPI=96.
        <param name="value">Значение в точках.</param>
        <returns>Значение в пикселях.</returns>
    */
    public static double pointsToPixels(double value)
    {
        // 96 DPI is the density assumed by every method here that takes no DPI; 72 pt gives 96 px
        // and 12 pt gives 16 px.
        return pointsToPixelsAtDpi(value, 96);
    }

    /**
        RU: Преобразует точки в пиксели.
        <param name="value">Значение в точках.</param>
        <param name="dpi">Разрешение (DPI).</param>
        <returns>Значение в пикселях.</returns>
    */
    public static double pointsToPixelsAtDpi(double value, double dpi)
    {
        // Divides before multiplying; at 300 DPI, 36 pt is 0.5 inch and so 150 px.
        return value / pointsPerInch * dpi;
    }

    /**
        RU: Преобразует точки в пиксели при DPI=96, возвращая округленное значение.
        <param name="value">Значение в точках.</param>
        <returns>Округленное значение в пикселях.</returns>
    */
    public static int pointsToPixelsRounded(double value)
    {
        // 10 pt is 13.33 px at 96 DPI and rounds to 13.
        return CoordinateRounding.round(pointsToPixels(value));
    }

    /**
        RU: Преобразует точки в пиксели, возвращая округленное значение.
        <param name="value">Значение в точках.</param>
        <param name="dpi">Разрешение (DPI).</param>
        <returns>Округленное значение в пикселях.</returns>
    */
    public static int pointsToPixelsRoundedAtDpi(double value, double dpi)
    {
        return CoordinateRounding.round(pointsToPixelsAtDpi(value, dpi));
    }

    /**
        RU: Преобразует точки в пиксели, возвращая округленное значение не меньше 1.
        <param name="value">Значение в точках.</param>
        <param name="dpi">Разрешение (DPI).</param>
        <returns>Размер в пикселях, не меньше 1.</returns>
    */
    public static int pointsToPixelsScaled(double value, double dpi)
    {
        // The result is never below 1, also for zero or negative input: 0.2 pt at 96 DPI is 0.27
        // px, which rounds to 0 and is then raised to 1.
        return MathHelper.max(TypeHelper.cast(Double.valueOf(MathHelper.round(pointsToPixelsAtDpi(value, dpi))), 14 /*int*/), 1);
    }

    /**
        RU: Преобразует размеры прямоугольника в «пунктах» в размеры в «пикселях» заданного масштаба и разрешения.
        <param name="size">Размеры в «пунктах».</param>
        <param name="scale">Масштаб.</param>
        <param name="dpi">Разрешение (DPI).</param>
        <returns>Размер округленный в пикселях.</returns>
    */
    public static Size2 scaleSizeToPixels(SizeF size, float scale, double dpi)
    {
        // A zero or negative scale would give an empty or negative size, so it is rejected with
        // ArgumentOutOfRangeException3.
        if (scale <= 0)
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3("scale");
        }

        // A DPI of zero or less is rejected the same way, before either side is converted.
        if (dpi <= 0)
        {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3("dpi");
        }

        // Scale is applied in points, then each side is rounded on its own: 100 x 50 pt at scale
        // 1.5 and 96 DPI gives 200 x 100 px.
        return new Size2(pointsToPixelsRoundedAtDpi(size.getWidth() * scale, dpi), pointsToPixelsRoundedAtDpi(size.getHeight() * scale, dpi));
    }

    /**
        RU: Преобразует размеры из точек в миллиметры, которые были увеличены в 1000 раз.
        <param name="value">Размеры в точках.</param>
    */
    public static double pointsToScaledMillimetres(double value)
    {
        // The divisor is a float near 2.8346 / 1000, so one millimetre's worth of points (2.8346
        // pt) gives about 1000; float precision leaves a small error in the last digits.
        return value / pointsPerMillimetreThousandth;
    }

    /**
        RU: Преобразует размеры из точек в миллиметры, которые были увеличены в 1000 раз, с округлением целого значения.
        <param name="value">Размеры в точках.</param>
    */
    public static int pointsToScaledMillimetresRounded(double value)
    {
        // Rounded to whole thousandths of a millimetre; 72 pt gives about 25400.
        return CoordinateRounding.round(pointsToScaledMillimetres(value));
    }

    /**
        RU: Преобразует пиксели в точки.
        <param name="value">Размеры в пикселях.</param>
    */
    public static double pixelsToPoints(double value)
    {
        // Inverse of pointsToPixels at 96 DPI: 96 px gives 72 pt.
        return pixelsToPointsAtDpi(value, 96);
    }

    /**
        RU: Преобразует прямоугольник из пикселей в точки.
        
         Преобразование производиться по-отдельности для каждой координаты прямоугольника.
        
        <param name="rect">Прямоугольник.</param>
    */
    public static RectangleF rectanglePixelsToPoints(RectangleF rect)
    {
        // Each edge is converted separately and narrowed to float, so width and height follow from
        // the converted edges: left 0 and right 96 px become 0 and 72 pt.
        return RectangleF.fromLTRB((float) (pixelsToPoints(rect.getLeft())), (float) (pixelsToPoints(rect.getTop())), (float) (pixelsToPoints(rect.getRight())), (float) (pixelsToPoints(rect.getBottom())));
    }

    /**
        RU: Преобразует пиксели в точки.
        <param name="value">Размеры в пикселях.</param>
        <param name="dpi">Разрешение (DPI), из которых происходит преобразование.</param>
    */
    public static double pixelsToPointsAtDpi(double value, double dpi)
    {
        // 150 px at 300 DPI is 0.5 inch and so 36 pt.
        return value / dpi * pointsPerInch;
    }

    /**
        RU: Преобразует пиксели в твипы.
        <param name="value">Размеры в пикселях.</param>
        <param name="dpi">Разрешение (DPI).</param>
    */
    public static int pixelsToTwipsAtDpi(double value, double dpi)
    {
        // The input is divided by dpi like a pixel count and scaled to 1440 twips per inch: 96 at
        // 96 DPI gives 1440.
        return CoordinateRounding.round(value / dpi * twipsPerInch);
    }

    /**
        RU: Масштабирует значение.
        <param name="value">Заданное значение.</param>
        <param name="currentDpi">Разрешение до масштабирования.</param>
        <param name="requiredDpi">Разрешение после масштабирования.</param>
    */
    public static int scaleValue(double value, double currentDpi, double requiredDpi)
    {
        // Multiplies before dividing; 100 at 96 DPI rescaled to 300 DPI gives 312.5 before
        // rounding.
        return CoordinateRounding.round((value * requiredDpi) / currentDpi);
    }

    /**
        RU: Преобразует дюймы в точки.
    */
    public static double inchesToPoints(double value)
    {
        return value * pointsPerInch;
    }

    /**
        RU: Преобразует точки в дюймы.
    */
    public static double pointsToInches(double value)
    {
        return value / pointsPerInch;
    }

    /**
        RU: Преобразует миллиметры в точки.
    */
    public static double millimetresToPoints(double value)
    {
        return value * pointsPerMillimetre;
    }

    /**
        RU: Преобразует точки в миллиметры.
    */
    public static double pointsToMillimetres(double value)
    {
        return value / pointsPerMillimetre;
    }

    /**
        RU: Преобразует миллиметры в твипы.
    */
    public static int millimetresToTwips(double value)
    {
        // The factor is 1440 / 25.4, the twips in one millimetre, so 10 gives 566.9, rounded to
        // 567.
        return CoordinateRounding.round(value * twipsPerMillimetre);
    }

    /**
        RU: Преобразует миллиметры в пиксели.
    */
    public static int millimetresToPixelsRounded(double value)
    {
        return CoordinateRounding.round(millimetresToPixels(value));
    }

    /**
        RU: Преобразует миллиметры в пиксели.
    */
    public static double millimetresToPixels(double value)
    {
        // The 96 DPI is fixed here; 25.4 gives exactly 96 px.
        return value * 96 / millimetresPerInch;
    }

    /**
        RU: Преобразует дюймы в пиксели.
    */
    public static double inchesToPixels(double value)
    {
        return value * 96;
    }

    /**
        RU: Преобразует сантиметры в точки.
    */
    public static double cmToPoints(double value)
    {
        return value * pointsPerCentimetre;
    }

    /**
        RU: Преобразует точки в сантиметры.
    */
    public static double pointsToCm(double value)
    {
        return value / pointsPerCentimetre;
    }

    /**
        RU: Преобразует пики в точки.
    */
    public static double picasToPoints(double value)
    {
        return value * pointsPerPica;
    }

    /**
        RU: Преобразует проценты в твипы.
        <param name="percent">Значение в процентах.</param>
    */
    public static int percentToTwips(int percent)
    {
        // percentTwipsScale is a double, so the product is not cut by int division: 50 gives 120
        // and 1 gives 2.4, which rounds to 2.
        return CoordinateRounding.round((percent * percentTwipsScale) / 100);
    }

    /**
        RU: Преобразует точки в пики.
    */
    public static double pointsToPicas(double points)
    {
        return points / pointsPerPica;
    }

    /**
        RU: Преобразует точки в полуточки.
    */
    public static int pointsToHalfPoints(double points)
    {
        // 10.3 pt gives 20.6 and rounds to 21 half-points.
        return CoordinateRounding.round(points * 2.0f);
    }

    /**
        RU: Преобразует полуточки в точки.
    */
    public static double halfPointsToPoints(int hp)
    {
        // Floating division, so odd values keep their half: 21 gives 10.5.
        return hp / 2.0;
    }

    /**
        RU: Преобразует точки в восьмые точки.
    */
    public static int pointsToEighthPoints(double points)
    {
        // 1.3 pt gives 10.4 and rounds to 10.
        return CoordinateRounding.round(points * 8.0f);
    }

    /**
        RU: Преобразует восьмые точки в точки.
    */
    public static double eighthPointsToPoints(int ep)
    {
        // 3 gives 0.375.
        return ep / 8.0;
    }

    /**
        RU: Преобразует десятичные точки в пиксели.
    */
    public static int tenthPointsToPixels(int tenthPoints)
    {
        // Each input unit becomes 2.5 before rounding: 4 gives 10, 3 gives 7.5.
        return CoordinateRounding.round((tenthPoints * 2.5));
    }

    /**
        RU: Преобразует точки в твипы.
    */
    public static int pointsToTwips(double points)
    {
        // 1.5 pt gives 30 twips; fractions of a twip are rounded away.
        return CoordinateRounding.round(points * twipsPerPoint);
    }

    /**
        RU: Преобразует твипы в точки.
    */
    public static double twipsToPoints(int twips)
    {
        // twipsPerPoint is a double, so the int is not truncated: 30 gives 1.5.
        return twips / twipsPerPoint;
    }

    /**
        RU: Преобразует твипы в точки.
    */
    public static double twipsToPointsExact(double twips)
    {
        return twips / twipsPerPoint;
    }

    /**
        RU: Преобразует твипы в миллиметры.
    */
    public static double twipsToMillimetres(int twips)
    {
        // Divides by the twips in one millimetre: 567 gives about 10.0.
        return twips / twipsPerMillimetre;
    }

    /**
        RU: Преобразует твипы в проценты.
        <param name="twips">Значение в твипах.</param>
    */
    public static double twipsToPercent(int twips)
    {
        // Division is in double: 120 gives 0.5.
        return twips / percentTwipsScale;
    }

    /**
        RU: Преобразует твипы в пиксели (при DPI=96).
    */
    public static int twipsToPixelsRounded(int twips)
    {
        // Goes through points and then rounds to 96 DPI pixels: 300 twips give 15 pt and 20 px.
        return pointsToPixelsRounded(twipsToPoints(twips));
    }

    /**
        RU: Преобразует дюймы в твипы.
    */
    public static int inchesToTwips(double inches)
    {
        // 0.5 inch gives 720.
        return CoordinateRounding.round(inches * twipsPerInch);
    }

    /**
        RU: Преобразует единицы формата EMU в твипы.
    */
    public static int emuToTwips(int emu)
    {
        // 635 is the EMU in one twip (914400 / 1440), so 12700 gives 20.
        return CoordinateRounding.round((emu / emuPerTwip));
    }

    /**
        RU: Преобразует твипы в единицы формата EMU.
    */
    public static int twipsToEmu(int twips)
    {
        // 20 gives 12700; the int result holds inputs only up to about 3.38 million.
        return CoordinateRounding.round((twips * emuPerTwip));
    }

    /**
        RU: Преобразует точки в единицы формата EMU.
    */
    public static int pointsToEmu(double points)
    {
        // The result is an int, so only about 169,000 points (2^31 / 12700) fit; 1 pt gives 12700.
        return CoordinateRounding.round((points * emuPerPoint));
    }

    /**
        RU: Преобразует прямоугольник из точек в единицы формата EMU.
    */
    public static RectangleF rectangleToEmu(RectangleF rect)
    {
        // Each edge passes through an int and then a float; float keeps whole EMU exactly only up
        // to 16,777,216 (about 1321 pt).
        return RectangleF.fromLTRB(pointsToEmu(rect.getLeft()), pointsToEmu(rect.getTop()), pointsToEmu(rect.getRight()), pointsToEmu(rect.getBottom()));
    }

    /**
        RU: Преобразует единицы формата EMU в точки.
    */
    public static double emuToPoints(int emu)
    {
        // Division is in double: 12700 gives 1.0.
        return emu / emuPerPoint;
    }

    /**
        RU: Преобразует единицы формата EMU в точки.
    */
    public static double emuToPointsExact(double emu)
    {
        return emu / emuPerPoint;
    }

    /**
        RU: Преобразует прямоугольник в точках из единицы формата EMU.
    */
    public static RectangleF rectangleFromEmu(RectangleF rect)
    {
        // The third and fourth values passed are the converted width and height, not right and
        // bottom.
        return new RectangleF((float) (emuToPointsExact(rect.getLeft())), (float) (emuToPointsExact(rect.getTop())), (float) (emuToPointsExact(rect.getWidth())), (float) (emuToPointsExact(rect.getHeight())));
    }

    /**
        RU: Преобразует пиксели (при DPI=96) в единицы формата EMU.
    */
    public static double pixelsToEmu(int value)
    {
        // The int is treated as pixels at 96 DPI: 1 gives 0.75 pt and 9525 EMU.
        return pointsToEmu(pixelsToPoints((double)value));
    }

    /**
        RU: Преобразует пиксели в единицы формата EMU.
    */
    public static double pixelsToEmu(int pixels, double dpi)
    {
        // 96 px at 96 DPI gives 72 pt and 914400 EMU.
        return pointsToEmu(pixelsToPointsAtDpi(pixels, dpi));
    }

    /**
        RU: Преобразует прямоугольник из пикселей при заданном разрешении в единицы формата EMU.
        RU: Координаты предварительно приводятся к целым.
    */
    public static RectangleF scaleRectangle(RectangleF rect, double scale)
    {
        // scale is passed on as the DPI, and each coordinate reaches pixelsToEmu as an int, so
        // fractional pixels never affect the result.
        float x = (float)pixelsToEmu(TypeHelper.cast(rect.getLeft(), 13), scale);
        float y = (float)pixelsToEmu(TypeHelper.cast(rect.getTop(), 13), scale);
        float right = (float)pixelsToEmu(TypeHelper.cast(rect.getRight(), 13), scale);
        float bottom = (float)pixelsToEmu(TypeHelper.cast(rect.getBottom(), 13), scale);

        // Edges are converted independently, so right and bottom stay edges rather than becoming
        // sizes.
        return RectangleF.fromLTRB(x, y, right, bottom);
    }

    /**
        RU: Преобразует прямоугольник из пикселей (при DPI=96) в единицы формата EMU.
        RU: Координаты предварительно приводятся к целым.
    */
    public static RectangleF rectanglePixelsToEmu(RectangleF rect)
    {
        // Each value is used as 96 DPI pixels; 1 px becomes 9525 EMU, and fractions are lost in
        // the int argument.
        float x = (float)pixelsToEmu(TypeHelper.cast(rect.getLeft(), 13));
        float y = (float)pixelsToEmu(TypeHelper.cast(rect.getTop(), 13));
        // Width and height are converted like coordinates and go to the constructor's third and
        // fourth places.
        float right = (float)pixelsToEmu(TypeHelper.cast(rect.getWidth(), 13));
        float bottom = (float)pixelsToEmu(TypeHelper.cast(rect.getHeight(), 13));

        return new RectangleF(x, y, right, bottom);
    }

    /**
        RU: Преобразуем значение из единиц формата EMU в дюймы.
    */
    public static double emuToInches(int coord)
    {
        // 914400 gives 1.0 and 457200 gives 0.5.
        return coord / emuPerInch;
    }

    /**
        RU: Преобразуем значение из единиц формата EMU в пиксели.
    */
    public static float emuToPixelsFloat(int coord)
    {
        // 12700 EMU is 1 pt and so 1.333 px at 96 DPI.
        return (float)pointsToPixels(coord / emuPerPoint);
    }

    /**
        RU: Преобразует прямоугольник из единиц формата EMU в пиксели.
        <param name="rect">Прямоугольник в единицах EMU.</param>
    */
    public static RectangleF rectangleToPixels(RectangleF rect)
    {
        // Coordinates go in as ints, so EMU fractions are dropped; 12700 becomes 1.333 px.
        float x = emuToPixelsFloat(TypeHelper.cast(rect.getLeft(), 13));
        float y = emuToPixelsFloat(TypeHelper.cast(rect.getTop(), 13));
        float right = emuToPixelsFloat(TypeHelper.cast(rect.getRight(), 13));
        float bottom = emuToPixelsFloat(TypeHelper.cast(rect.getBottom(), 13));

        return RectangleF.fromLTRB(x, y, right, bottom);
    }

    /**
        RU: Преобразует единицы формата EMU в миллиметры.
        <param name="emu">Значение в единицах EMU.</param>
        <returns>Значение в миллиметрах.</returns>
    */
    public static double emuToMillimetres(int emu)
    {
        // The divisor is about 36000, so 36000 gives 1.0 and 5400000 gives 150.
        return emu / emuPerMillimetre;
    }

    /**
        RU: Преобразует тысячные доли точки в пиксели.
    */
    public static int toPixelsScaled(double value, double dpi)
    {
        // scaledResolution is 72000, thousandths of a point per inch: 72000 at 96 DPI gives 96 px,
        // and 12000 gives 16.
        return CoordinateRounding.round((dpi * value / scaledResolution));
    }

    /**
        RU: Преобразует тысячные доли точки в пиксели при DPI=96.
    */
    public static int intToPixelsScaled(int value)
    {
        return toPixelsScaled(value, 96);
    }

    /**
        RU: Масштабируем величины с учетом степени точности внутренных вычислений.
    */
    public static int toThousandths(double value)
    {
        // 1.2345 gives 1234.5 before rounding; the result must fit an int, so inputs stay within
        // about 2.1 million.
        return CoordinateRounding.round(value * thousandsScale);
    }

    /**
        RU: Убираем масштабированные тысячи.
    */
    public static float fromThousandths(int value)
    {
        // Float division, so 1500 gives 1.5 rather than 1.
        return (float)value / thousandsScale;
    }

    /**
        RU: Масштабируем на коэффициент масштабирования по умолчанию.
    */
    public static int scaleByDefaultScale(int value)
    {
        // defaultScale is 50; int multiplication overflows for values beyond about 42.9 million
        // either way.
        return value * defaultScale;
    }

    /**
        RU: Убираем масштабирование на коэффициент масштабирования по умолчанию.
    */
    public static int unscaleByDefaultScale(int value)
    {
        // Java int division truncates toward zero: 99 gives 1 and -99 gives -1.
        return value / defaultScale;
    }

    /**
        RU: Масштабируем значение в 500 раз с округлением.
    */
    public static int toScaled500(double value)
    {
        // 0.003 gives 1.5 before rounding.
        return CoordinateRounding.round(value * fiveHundredScale);
    }

    /**
        RU: Убираем масштабирование в 500 раз.
    */
    public static float fromScaled500(int value)
    {
        // Float division: 750 gives 1.5.
        return (float)value / fiveHundredScale;
    }

    /**
        RU: Получаем размеры из тысячных долей.
    */
    public static RectangleF rectangleFromFixed(Rectangle2 rect)
    {
        // Each field is divided by 1000 on its own; 1500 gives 1.5.
        return new RectangleF(fromThousandths(rect.getX()), fromThousandths(rect.getY()), fromThousandths(rect.getWidth()), fromThousandths(rect.getHeight()));
    }

    /**
        RU: Получаем точку из тысячных долей.
    */
    public static PointF pointFromFixed(Point2 point)
    {
        return new PointF(fromThousandths(point.getX()), fromThousandths(point.getY()));
    }

    /**
        RU: Возвращаем размеры в формате SizeF.
    */
    public static SizeF sizeFromFixed(Size2 size)
    {
        return new SizeF(fromThousandths(size.getWidth()), fromThousandths(size.getHeight()));
    }

    /**
        RU: Получаем размеры в виде тысячных долей.
    */
    public static Rectangle2 rectangleToFixed(RectangleF rect)
    {
        // Each field is rounded to thousandths on its own, so the rounded width need not equal the
        // rounded right minus the rounded left.
        return new Rectangle2(toThousandths(rect.getX()), toThousandths(rect.getY()), toThousandths(rect.getWidth()), toThousandths(rect.getHeight()));
    }

    /**
        RU: Получаем точку в виде тысячных долей.
    */
    public static Point2 pointToFixed(PointF point)
    {
        return new Point2(toThousandths(point.getX()), toThousandths(point.getY()));
    }

    /**
        RU: Преобразуем целое число тысячных в пики.
    */
    public static float thousandthsToPicas(int value)
    {
        // 12000 thousandths give 12 pt and so 1 pica.
        return (float)value / thousandsScale / (float)pointsPerPica;
    }

    /**
        RU: Возвращает цвет как есть или создаёт новый из его составляющих.
    */
    public static Color2 copyIfNeeded(Color2 color)
    {
        // Opaque colours are returned as the same instance.
        if (color.isOpaque())
        {
            return color;
        }

        // The new colour is built from red, green and blue only; alpha is not passed on.
        return new Color2(color.getRed(), color.getGreen(), color.getBlue());
    }

    /** 
        RU: Преобразует значение с дробной частью, представленное целым числом <see cref="int"/>, 
        в общепринятое представление в виде <see cref="double"/>
    */
    public static double fixedToDouble(int value)
    {
        // 16.16 fixed point: 98304 gives 1.5 and -65536 gives -1.0.
        return value / 65536.0;
    }

    /** 
        RU: Преобразует значение с дробной частью, представленное типом <see cref="double"/>, 
        в двоичное представление в виде <see cref="int"/>
        <param name="value">Значение для преобразования.</param>
    */
    public static int doubleToFixed(double value)
    {
        // Clamping first keeps the upper bound inside int range: 32767.99998474121 times 65536 is
        // exactly 2147483647.
        if (value > maxFixedValue)
        {
            value = maxFixedValue;
        }
        else if (value < minFixedValue)
        {
            value = minFixedValue;
        }

        // 1.5 gives 98304; 1/65536 is the smallest step.
        return CoordinateRounding.round(value * 65536.0);
    }

    /**
        RU: Преобразует угол в градусы.
        <param name="angleUnit">Значение угла в единицах.</param>
        <returns>Значение угла в градусах.</returns>
    */
    public static double angleToDegrees(double angleUnit)
    {
        // Divides by 60000 units per degree before normalizing: 5400000 gives 90.
        return AngleHelper.normalizeDegrees(angleUnit / angleUnitsPerDegree);
    }

    /**
        RU: Преобразует значение из градусов в единицы угла.
        <param name="degreesUnit">Значение в градусах.</param>
        <returns>Значение угла в единицах.</returns>
    */
    public static double degreesToAngle(double degreesUnit)
    {
        // The degrees are reduced first and only then scaled: 90 gives 5400000.
        return AngleHelper.normalizeDegrees(degreesUnit) * angleUnitsPerDegree;
    }

    /**
        RU: Преобразует значение из градусов в единицы.
        <param name="degreesUnit">Значение в градусах.</param>
        <returns>Значение угла в единицах.</returns>
    */
    public static double degreesToAngleUnits(double degreesUnit)
    {
        // No reduction here, unlike degreesToAngle: 450 gives 27000000.
        return degreesUnit * angleUnitsPerDegree;
    }

    /**
        RU: Преобразует значение из единиц в градусы.
        <param name="units">Значение в единицах.</param>
        <returns>Значение угла в градусах.</returns>
    */
    public static double angleUnitsToDegrees(double units)
    {
        // No normalization here, unlike angleToDegrees: 27000000 gives 450.
        return units / angleUnitsPerDegree;
    }

}
