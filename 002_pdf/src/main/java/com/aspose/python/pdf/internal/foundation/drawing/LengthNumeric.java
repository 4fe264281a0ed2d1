/*
 * Represents a CSS length stored as ticks in POINT units, where one inch counts as the
 * resolution's number of points, so the same physical size gives larger tick counts at higher
 * resolutions. The constructor records the resolution before Numeric2.setValue converts the input
 * into points through convertValue. The dpi-based factors that conversion uses are computed on
 * first use and cached in fields. A percentage length keeps its number unchanged, and
 * getValueRelativeTo resolves it against another length.
 */
package com.aspose.python.pdf.internal.foundation.drawing;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public final class LengthNumeric extends Numeric2 {
    private static final int POINTS_PER_PICA = 12;
    private static final int MM_PER_CM = 10;
    private static final double CM_PER_INCH = 2.54;
    private static final double MM_PER_INCH = 25.4;
    /**
     * Points-to-pixels divides by this, so 12 points become 16 pixels.
     */
    private static final double PX_PER_PT=0.75;
    private static final double NINE=9;
    private static final int Q_PER_CM = 4 * MM_PER_CM;
    private static final int Q_PER_MM=4;
    private static final double Q_PER_INCH = 25.4 * Q_PER_MM; // 101.6

    private int dpi;
    private double dotsPerCm;
    private double dotsPerMm;
    private double dotsPerQ;
    private double dotsPerPica;


    /**
     * Each lazy getter treats 0 as "not yet computed" and keeps the first non-zero result; later
     * resolution changes do not refresh these caches, so the resolution must be final before the
     * first conversion.
     */
    private int getDpi(){
        if (dpi == 0) {
            dpi = getResolution();
        }
        return dpi;
    }

    /**
     * Dpi over 2.54: at 72 dpi one centimetre is about 28.35 points.
     */
    private double getDotsPerCm() {
        if (dotsPerCm == 0.0) {
            dotsPerCm = (1.0* getDpi()) / CM_PER_INCH;
        }
        return dotsPerCm;
    }


    /**
     * At 72 dpi one millimetre is 72 / 25.4, about 2.835 points.
     */
    private double getDotsPerMm() {
        if (dotsPerMm == 0.0) {
            dotsPerMm = (1.0* getDpi()) / MM_PER_INCH;
        }
        return dotsPerMm;
    }

    /**
     * Divides by 101.6 quarter-millimetres per inch; at 72 dpi one Q is about 0.709 points.
     */
    private double getDotsPerQ() {
        if (dotsPerQ == 0.0) {
            dotsPerQ = (1.0* getDpi()) / Q_PER_INCH;
        }
        return dotsPerQ;
    }

    /**
     * Inches to picas: dpi / 12, which is 6 picas per inch at 72 dpi.
     */
    private double getDotsPerPica() {
        if (dotsPerPica == 0.0) {
            // floating-point division
            dotsPerPica = (1.0 * getDpi()) / POINTS_PER_PICA;
        }
        return dotsPerPica;
    }


    private double dotsPerCmPica;

    /**
     * Centimetres to picas: about 28.35 / 12 = 2.362 at 72 dpi.
     */
    private double getDotsPerCmPica() {
        if (dotsPerCmPica == 0.0) {
            dotsPerCmPica = (1.0 * getDotsPerCm()) / POINTS_PER_PICA;
        }
        return dotsPerCmPica;
    }

    private double dotsPerMmPica;

    /**
     * Millimetres to picas: about 0.2362 at 72 dpi.
     */
    private double getDotsPerMmPica() {
        if (dotsPerMmPica == 0.0) {
            dotsPerMmPica = (1.0 * getDotsPerMm()) / POINTS_PER_PICA;
        }
        return dotsPerMmPica;
    }

    private double dotsPerQFromMm;

    /**
     * Quarters to picas: the centimetre factor over 40 quarters, about 0.0591 at 72 dpi.
     */
    private double getDotsPerQFromMm() {
        if (dotsPerQFromMm == 0.0) {
            dotsPerQFromMm = (1.0 * getDotsPerCmPica()) / Q_PER_CM;
        }
        return dotsPerQFromMm;
    }

    private double dotsPerCmFromPica;

    /**
     * Inches to pixels, cached in dotsPerCmFromPica: dpi / 0.75, so 96 at 72 dpi.
     */
    private double getDotsPerPointInch() {
        if (dotsPerCmFromPica == 0.0) {
            dotsPerCmFromPica = (1.0 * getDpi()) / PX_PER_PT;
        }
        return dotsPerCmFromPica;
    }

    private double dotsPerMmFromPica;

    /**
     * Centimetres to pixels, cached in dotsPerMmFromPica: about 28.35 / 0.75 = 37.8 at 72 dpi.
     */
    private double getDotsPerCmFromPica() {
        if (dotsPerMmFromPica == 0.0) {
            dotsPerMmFromPica = (1.0 * getDotsPerCm()) / PX_PER_PT;
        }
        return dotsPerMmFromPica;
    }

    private double dotsPerQFromPica;

    /**
     * Millimetres to pixels, cached in dotsPerQFromPica: about 3.78 at 72 dpi.
     */
    private double getDotsPerMmFromCm() {
        if (dotsPerQFromPica == 0.0) {
            dotsPerQFromPica = (1.0 * getDotsPerMm()) / PX_PER_PT;
        }
        return dotsPerQFromPica;
    }
    private double dotsPerQFromCm;
    /**
     * Quarters to pixels: the centimetre-to-pixel factor over 40, about 0.945 at 72 dpi.
     */
    private double getDotsPerQFromCm() {
        if (dotsPerQFromCm == 0.0) {
            dotsPerQFromCm = (1.0 * getDotsPerCmFromPica()) / Q_PER_CM;
        }
        return dotsPerQFromCm;
    }

    /**
     * Only PERCENTAGE counts as non-absolute; every other supported unit is a fixed length.
     */
    public boolean isAbsolute() {
        return getUnit() != CssUnit.PERCENTAGE;
    }
    /**
     * Uses 72 as the resolution, which makes one inch equal to 72 points.
     */
    public LengthNumeric(int unit, double value) {
        this(unit, value, 72);
    }

    /**
     * Rejects any unit outside the eight in isSupportedUnit, such as EM or VW, with
     * ArgumentException. The resolution is set before setValue because converting the value into
     * points multiplies or divides by dpi-based factors, which would be zero without it.
     */
    public LengthNumeric(int unit, double value, int resolution) {
        super(unit);
        if (!isSupportedUnit(unit)) {
            throw new ArgumentException(StringHelper.format("Unit {0} is not supported by LengthNumeric", new Object[]{TypeHelper.box(Integer.valueOf(unit))}));
        } else {
            this.setResolution(resolution);
            this.setValue(value);
        }
    }

    @Override
    protected int getType() {
        return NumericType.LENGTH;
    }

    /**
     * Ticks hold points times 10000 after setValue rounds to three decimals; 1 in at 72 dpi is
     * stored as 720000.
     */
    @Override
    protected int getScale() {
        return 10000;
    }

    @Override
    protected int getDefaultUnit() {
        return CssUnit.POINT;
    }

    @Override
    public boolean isSupportedUnit(int unit) {
        return unit == CssUnit.CM || unit == CssUnit.MM || unit == CssUnit.QUARTER || unit == CssUnit.PICA || unit == CssUnit.POINT || unit == CssUnit.PIXEL || unit == CssUnit.INCH || unit == CssUnit.PERCENTAGE;
    }

    /**
     * Unsupported units throw, and asking an absolute length for PERCENTAGE also throws. Otherwise
     * Numeric2 divides the ticks by 10000 and converts from POINT.
     */
    @Override
    public double getValue(int unit) {
        if (!isSupportedUnit(unit)) {
            throw new ArgumentException(StringHelper.format("Unit {0} is not supported by LengthNumeric", new Object[]{TypeHelper.box(Integer.valueOf(unit))}));
        } else if (unit==CssUnit.PERCENTAGE && this.isAbsolute()) {
                throw new ArgumentException("Only Absolute lengths units are allowed");
        } else {
                return super.getValue(unit);
        }
    }


    /**
     * A percentage length asked for a real unit returns that share of relativeTo, so 50% against
     * 200 pt gives 200 * 50 / 100 = 100 pt, and relativeTo must then be non-null. In every other
     * case relativeTo is ignored and getValue(unit) answers, with its own exceptions.
     */
    public double getValueRelativeTo( int unit,LengthNumeric relativeTo) {
        if (!isAbsolute() && unit != CssUnit.PERCENTAGE) {
            return relativeTo.getValue(unit) * this.getValue(CssUnit.PERCENTAGE) / 100.0;
        } else {
            return this.getValue(unit);
        }
    }


    @Override
    protected double convertValue(int fromUnit, int toUnit, double value) {
        if (fromUnit == toUnit) {
            return value;
        }

        // Percentages are never scaled: their number is carried through unchanged, so 50% is
        // stored as 500000 ticks and read back as 50.
        if ((fromUnit == CssUnit.PERCENTAGE) || (toUnit == CssUnit.PERCENTAGE)) {
            return value;
        }

        if (fromUnit == toUnit) {
            return value;
        }

        // Pairs among CM, MM, QUARTER and INCH use fixed ratios, as do pairs among PICA, POINT and
        // PIXEL. Crossing between the two groups goes through the dpi caches, where one inch
        // equals dpi points. Each inverse pair divides by the factor its forward pair multiplies
        // by.
        switch (fromUnit) {
            case CssUnit.CM:
                switch (toUnit) {
                    case CssUnit.MM:
                        return value * MM_PER_CM;
                    case CssUnit.QUARTER:
                        return value * Q_PER_CM;
                    case CssUnit.INCH:
                        return value / CM_PER_INCH;
                    case CssUnit.PICA:
                        return value * getDotsPerCmPica();
                    case CssUnit.POINT:
                        return value * getDotsPerCm();
                    case CssUnit.PIXEL:
                        return value * getDotsPerCmFromPica();
                }

                break;

            case CssUnit.MM:
                switch (toUnit) {
                    case CssUnit.CM:
                        return value / MM_PER_CM;
                    case CssUnit.QUARTER:
                        return value * Q_PER_MM;
                    case CssUnit.INCH:
                        return value / MM_PER_INCH;
                    case CssUnit.PICA:
                        return value * getDotsPerMmPica();
                    case CssUnit.POINT:
                        return value * getDotsPerMm();
                    case CssUnit.PIXEL:
                        return value * getDotsPerMmFromCm();
                }

                break;

            case CssUnit.QUARTER:
                switch (toUnit) {
                    case CssUnit.CM:
                        return value / Q_PER_CM;
                    case CssUnit.MM:
                        return value / Q_PER_MM;
                    case CssUnit.INCH:
                        return value / Q_PER_INCH;
                    case CssUnit.PICA:
                        return value * getDotsPerQFromMm();
                    case CssUnit.POINT:
                        return value * getDotsPerQ();
                    case CssUnit.PIXEL:
                        return value * getDotsPerQFromCm();
                }

                break;

            // At 72 dpi, 1 inch becomes 72 points, 6 picas or 96 pixels.
            case CssUnit.INCH:
                switch (toUnit) {
                    case CssUnit.CM:
                        return value * CM_PER_INCH;
                    case CssUnit.MM:
                        return value * MM_PER_INCH;
                    case CssUnit.QUARTER:
                        return value * Q_PER_INCH;
                    case CssUnit.PICA:
                        return value * getDotsPerPica();
                    case CssUnit.POINT:
                        return value * getDpi();
                    case CssUnit.PIXEL:
                        return value * getDotsPerPointInch();
                }

                break;

            // One pica is 12 points and 12 / 0.75 = 16 pixels at any resolution.
            case CssUnit.PICA:
                switch (toUnit) {
                    case CssUnit.CM:
                        return value / getDotsPerCmPica();
                    case CssUnit.MM:
                        return value / getDotsPerMmPica();
                    case CssUnit.QUARTER:
                        return value / getDotsPerQFromMm();
                    case CssUnit.INCH:
                        return value / getDotsPerPica();
                    case CssUnit.POINT:
                        return value * POINTS_PER_PICA;
                    case CssUnit.PIXEL:
                        return value * POINTS_PER_PICA / PX_PER_PT;
                }

                break;

            case CssUnit.POINT:
                switch (toUnit) {
                    case CssUnit.CM:
                        return value / getDotsPerCm();
                    case CssUnit.MM:
                        return value / getDotsPerMm();
                    case CssUnit.QUARTER:
                        return value / getDotsPerQ();
                    case CssUnit.INCH:
                        return value / getDpi();
                    case CssUnit.PICA:
                        return value / POINTS_PER_PICA;
                    case CssUnit.PIXEL:
                        return value / PX_PER_PT;
                }

                break;

            case CssUnit.PIXEL:
                switch (toUnit) {
                    case CssUnit.CM:
                        return value / getDotsPerCmFromPica();
                    case CssUnit.MM:
                        return value / getDotsPerMmFromCm();
                    case CssUnit.QUARTER:
                        return value / getDotsPerQFromCm();
                    case CssUnit.INCH:
                        return value / getDotsPerPointInch();
                    case CssUnit.PICA:
                        return value * PX_PER_PT / POINTS_PER_PICA;
                    case CssUnit.POINT:
                        return value * PX_PER_PT;
                }

                break;
        }

        // Every pair of the seven length units is handled above, so this is reached only when a
        // unit outside them, other than PERCENTAGE, is passed.
        throw new NotSupportedException("Conversion pair is not supported");
    }



}
