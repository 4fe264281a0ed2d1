/*
 * Color balance adjustment layer. It keeps shadow, midtone and highlight settings for the
 * cyan-red, magenta-green and yellow-blue axes, each in -100..100, in a ColorBalanceResource taken
 * from the resource blocks. applyColorBalance maps every ARGB pixel's red, green and blue through
 * these settings. With preserve luminosity, the settings are first normalized by splitChroma,
 * computeComplements, computeShifts and clipComponent; without it, computeMidLevel and
 * computeHeadroom derive them directly. Either way each channel gets a shift, a midpoint used in a
 * gamma exponent and a scale, which toClampedByte applies per pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.adjustment;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.ColorBalanceResource;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class ColorBalanceLayer extends AdjustmentLayer {
    /**
     * Set during construction and non-null afterwards; getters and setters read and write it
     * directly, so changes land in the resource itself.
     */
    private ColorBalanceResource balanceResource;

    /**
     * Passes a null palette to the base; initBalanceResource runs last and, if it fails, disposes
     * the already built layer before throwing.
     */
    public ColorBalanceLayer(PsdHeader header, PsdBlock[] resources) {
        super(header, null, resources);
        setResources(resources);
        initBalanceResource(resources);
    }

    public final boolean isPreserveLuminosity() {
        return this.balanceResource.isPreserveLuminosity();
    }

    public final void setPreserveLuminosity(boolean value) {
        this.balanceResource.setPreserveLuminosity(value);
    }

    public final short getShadowsCyan() {
        return this.balanceResource.getShadowsCyanRed();
    }

    /**
     * Every setter accepts -100..100 inclusive and otherwise throws ArgumentOutOfRangeException
     * with the matching resource message, leaving the stored value unchanged.
     */
    public final void setShadowsCyan(short value) {
        if (value >= -100 && value <= 100) {
            this.balanceResource.setShadowsCyanRed(value);
        } else {
            throw new ArgumentOutOfRangeException(ColorBalanceResource.SHADOWS_CYAN_RED_ERROR);
        }
    }

    public final short getShadowsMagenta() {
        return this.balanceResource.getShadowsMagentaGreen();
    }

    public final void setShadowsMagenta(short value) {
        if (value >= -100 && value <= 100) {
            this.balanceResource.setShadowsMagentaGreen(value);
        } else {
            throw new ArgumentOutOfRangeException(ColorBalanceResource.SHADOWS_MAGENTA_GREEN_ERROR);
        }
    }

    public final short getShadowsYellow() {
        return this.balanceResource.getShadowsYellowBlue();
    }

    public final void setShadowsYellow(short value) {
        if (value >= -100 && value <= 100) {
            this.balanceResource.setShadowsYellowBlue(value);
        } else {
            throw new ArgumentOutOfRangeException(ColorBalanceResource.SHADOWS_YELLOW_BLUE_ERROR);
        }
    }

    public final short getMidtonesCyan() {
        return this.balanceResource.getMidtonesCyanRed();
    }

    public final void setMidtonesCyan(short value) {
        if (value >= -100 && value <= 100) {
            this.balanceResource.setMidtonesCyanRed(value);
        } else {
            throw new ArgumentOutOfRangeException(ColorBalanceResource.MIDTONES_CYAN_RED_ERROR);
        }
    }

    public final short getMidtonesMagenta() {
        return this.balanceResource.getMidtonesMagentaGreen();
    }

    public final void setMidtonesMagenta(short value) {
        if (value >= -100 && value <= 100) {
            this.balanceResource.setMidtonesMagentaGreen(value);
        } else {
            throw new ArgumentOutOfRangeException(ColorBalanceResource.MIDTONES_MAGENTA_GREEN_ERROR);
        }
    }

    public final short getMidtonesYellow() {
        return this.balanceResource.getMidtonesYellowBlue();
    }

    public final void setMidtonesYellow(short value) {
        if (value >= -100 && value <= 100) {
            this.balanceResource.setMidtonesYellowBlue(value);
        } else {
            throw new ArgumentOutOfRangeException(ColorBalanceResource.MIDTONES_YELLOW_BLUE_ERROR);
        }
    }

    public final short getHighlightsCyan() {
        return this.balanceResource.getHighlightsCyanRed();
    }

    public final void setHighlightsCyan(short value) {
        if (value >= -100 && value <= 100) {
            this.balanceResource.setHighlightsCyanRed(value);
        } else {
            throw new ArgumentOutOfRangeException(ColorBalanceResource.HIGHLIGHTS_CYAN_RED_ERROR);
        }
    }

    public final short getHighlightsMagenta() {
        return this.balanceResource.getHighlightsMagentaGreen();
    }

    public final void setHighlightsMagenta(short value) {
        if (value >= -100 && value <= 100) {
            this.balanceResource.setHighlightsMagentaGreen(value);
        } else {
            throw new ArgumentOutOfRangeException(ColorBalanceResource.HIGHLIGHTS_MAGENTA_GREEN_ERROR);
        }
    }

    public final short getHighlightsYellow() {
        return this.balanceResource.getHighlightsYellowBlue();
    }

    public final void setHighlightsYellow(short value) {
        if (value >= -100 && value <= 100) {
            this.balanceResource.setHighlightsYellowBlue(value);
        } else {
            throw new ArgumentOutOfRangeException(ColorBalanceResource.HIGHLIGHTS_YELLOW_BLUE_ERROR);
        }
    }

    @Override
    public Pair<int[], Rectangle2> processPixels(Rectangle2 rect, int[] argbPixels, Point2 inputMinMax, Point2 outputMinMax) {
        // The two points' coordinates are truncated to short and stored as four balance settings,
        // overwriting the resource; a value outside -100..100 makes the setter throw before any
        // pixel is touched.
        setMidtonesCyan((short) outputMinMax.getX());
        setShadowsMagenta((short) inputMinMax.getX());
        setShadowsCyan((short) inputMinMax.getY());
        setShadowsYellow((short) outputMinMax.getY());
        // Pixels are saved for a rectangle at the origin with rect's size, before
        // applyColorBalance changes argbPixels in place.
        saveArgb32Pixels(new Rectangle2(0, 0, rect.getWidth(), rect.getHeight()), argbPixels);
        applyColorBalance(argbPixels);
        // Returns the same, now modified, array with a copy of rect.
        return new Pair<>(argbPixels, rect.Clone());
    }

    // Keeps the remaining range at least 1; otherwise moves the offset so that it is.
    private static double clipComponent(double[] component, double shift) {
        // Example: component 200 and shift 60 give -5, below 1, so the component becomes 255 - 60
        // - 1 = 194 and 1 is returned; with 194 the remaining range is exactly 1.
        double value = 255.0d - component[0] - shift;
        if (value >= 1.0d) {
            return value;
        }
        component[0] = (255.0d - shift) - 1.0d;
        return 1.0d;
    }

    public final void applyColorBalance(int[] argbPixels) {
        double cD = 0.0d;
        double mD = 0.0d;
        double yD = 0.0d;
        // Names read channel then tone: cc, cm, ch are cyan shadows, midtones and highlights, and
        // the m and y names follow the same pattern.
        double cc = getShadowsCyan();
        double cm = getMidtonesCyan();
        double ch = getHighlightsCyan();
        double mc = getShadowsMagenta();
        double mm = getMidtonesMagenta();
        double mh = getHighlightsMagenta();
        double yc = getShadowsYellow();
        double ym = getMidtonesYellow();
        double yh = getHighlightsYellow();
        // Shifts start as the shadow values; the preserve-luminosity branch replaces them.
        double cShift = cc;
        double mShift = mc;
        double yShift = yc;
        byte r = 0;
        byte g = 0;
        byte b = 0;
        byte a = 0;
        double cMid;
        double mMid;
        double yMid;
        double cScale;
        double mScale;
        double yScale;
        Functions.Func2<Byte, Double, Double> correctColor;
        if (isPreserveLuminosity()) {
            double[] dArr = {0.0d};
            double[] dArr2 = {0.0d};
            double[] dArr3 = {0.0d};
            // Midtones become the gamma midpoints, centred so the largest of the three gets half
            // their range.
            splitChroma(cm, mm, ym, dArr, dArr2, dArr3);
            cMid = dArr[0];
            mMid = dArr2[0];
            yMid = dArr3[0];
            double[] dArr4 = {cShift};
            double[] dArr5 = {mShift};
            double[] dArr6 = {yShift};
            // Shadows become offsets below their maximum, so the largest shadow setting gets
            // offset 0 and the others positive offsets.
            computeComplements(cc, mc, yc, dArr4, dArr5, dArr6);
            double co = dArr4[0];
            double mo = dArr5[0];
            double yo = dArr6[0];
            double ch2 = 0.0d;
            double mh2 = 0.0d;
            double yh2 = 0.0d;
            double[] dArr7 = {0.0d};
            double[] dArr8 = {0.0d};
            double[] dArr9 = {0.0d};
            // Highlights become offsets above their minimum; clipComponent takes them as shift,
            // returns the scale and may lower the shadow offset.
            computeShifts(ch, mh, yh, dArr7, dArr8, dArr9);
            double ch3 = dArr7[0];
            double mh3 = dArr8[0];
            double yh3 = dArr9[0];
            dArr4[0] = co;
            cScale = clipComponent(dArr4, ch3);
            cShift = dArr4[0];
            dArr5[0] = mo;
            mScale = clipComponent(dArr5, mh3);
            mShift = dArr5[0];
            dArr6[0] = yo;
            yScale = clipComponent(dArr6, yh3);
            yShift = dArr6[0];
            // Subtracts the offset from the unsigned channel; negative results are floored to 0
            // later by toClampedByte.
            correctColor = new Functions.Func2<Byte, Double, Double>() {
                @Override
                public Double invoke(Byte c, Double shift) {
                    return ((double) (c.byteValue() & 255)) - shift.doubleValue();
                }
            };
        } else {
            // Without preserve luminosity the midpoint is half shadows plus midtones plus half
            // highlights, e.g. (20, 10, -40) gives 10 + 10 - 20 = 0.
            cMid = computeMidLevel(cc, cm, ch);
            mMid = computeMidLevel(mc, mm, mh);
            yMid = computeMidLevel(yc, ym, yh);
            cScale = computeHeadroom(cc, ch);
            mScale = computeHeadroom(mc, mh);
            yScale = computeHeadroom(yc, yh);
            correctColor = new Functions.Func2<Byte, Double, Double>() {
                @Override
                public Double invoke(Byte colorComponent, Double shift) {
                    // Only a negative shadow value changes the channel here, darkening it with a
                    // floor of 0; zero or positive leaves it as is.
                    return shift.doubleValue() < 0.0d ? MathUtils.max(((double) (colorComponent.byteValue() & 255)) + shift.doubleValue(), 0.0d) : (double) (colorComponent.byteValue() & 255);
                }
            };
        }
        for (int i = 0; i < argbPixels.length; i++) {
            // The one-element arrays act as out parameters for splitArgb; alpha is passed back
            // unchanged.
            byte[] bArr = {r};
            byte[] bArr2 = {g};
            byte[] bArr3 = {b};
            byte[] bArr4 = {a};
            ColorConverter.splitArgb(argbPixels[i], bArr, bArr2, bArr3, bArr4);
            r = bArr[0];
            g = bArr2[0];
            b = bArr3[0];
            a = bArr4[0];
            // Channel pairing: red uses the cyan settings, green magenta, blue yellow.
            argbPixels[i] = ColorConverter.packArgb(toClampedByte(correctColor.invoke(Byte.valueOf(r), Double.valueOf(cShift)).doubleValue(), cMid, cScale), toClampedByte(correctColor.invoke(Byte.valueOf(g), Double.valueOf(mShift)).doubleValue(), mMid, mScale), toClampedByte(correctColor.invoke(Byte.valueOf(b), Double.valueOf(yShift)).doubleValue(), yMid, yScale), a);
        }
    }

    /**
     * Example: (20, 0, -10) has min -10, max 20 and half range 15; cyan is the maximum and gets
     * 15, magenta gets 0 - 15 + 10 = -5, yellow -10 - 15 + 10 = -15. Values within 1e-6 of the
     * maximum count as the maximum.
     */
    private static void splitChroma(double cyan, double magenta, double yellow, double[] cOut, double[] mOut, double[] yOut) {
        double min = MathUtils.min(cyan, MathUtils.min(magenta, yellow));
        double max = MathUtils.max(cyan, MathUtils.max(magenta, yellow));
        double sum = (max - min) / 2.0d;
        boolean cMax = MathUtils.abs(cyan - max) < 1.0E-6d;
        boolean mMax = MathUtils.abs(magenta - max) < 1.0E-6d;
        boolean yMax = MathUtils.abs(yellow - max) < 1.0E-6d;
        cOut[0] = cMax ? sum : (cyan - sum) - min;
        mOut[0] = mMax ? sum : (magenta - sum) - min;
        yOut[0] = yMax ? sum : (yellow - sum) - min;
    }

    /**
     * Example: (-20, 10, 0) has max 10 and gives 30, 0, 10.
     */
    private static void computeComplements(double cyan, double magenta, double yellow, double[] cOut, double[] mOut, double[] yOut) {
        double max = MathUtils.max(cyan, MathUtils.max(magenta, yellow));
        cOut[0] = max - cyan;
        mOut[0] = max - magenta;
        yOut[0] = max - yellow;
    }

    /**
     * Example: (-20, 10, 0) has min -20 and gives 0, 30, 20.
     */
    private static void computeShifts(double cyan, double magenta, double yellow, double[] cOut, double[] mOut, double[] yOut) {
        double min = MathUtils.min(cyan, MathUtils.min(magenta, yellow));
        cOut[0] = cyan - min;
        mOut[0] = magenta - min;
        yOut[0] = yellow - min;
    }

    /**
     * Floors the channel at 0, divides by factor, raises to 1 / 2^(ah/100), scales by 255 and
     * clamps to 0..255. Example: 128 with ah 0 and factor 255 gives 128; with ah 100 the exponent
     * is 0.5 and the result is about 180.7 before byte conversion.
     */
    private static byte toClampedByte(double componentLayer, double ah, double factor) {
        double gamma = MathUtils.pow(2.0d, ah / 100.0d);
        return TypeChecks.toByte(clampValue(MathUtils.pow(MathUtils.max(componentLayer, 0.0d) / factor, 1.0d / gamma) * 255.0d, 0.0d, 255.0d));
    }

    /**
     * Positive highlights shrink the 255 range and negative shadows shrink it further: cc -20, ch
     * 30 give 225 - 20 = 205; cc 10, ch -5 give 255.
     */
    private static double computeHeadroom(double cc, double ch) {
        double headroom = 255.0d;
        if (ch > 0.0d) {
            headroom = 255.0d - ch;
        }
        return cc < 0.0d ? headroom + cc : headroom;
    }

    private static double computeMidLevel(double cc, double cm, double ch) {
        return (cc / 2.0d) + cm + (ch / 2.0d);
    }

    private static double clampValue(double v, double min, double max) {
        if (v < min) {
            return min;
        }
        return Math.min(v, max);
    }

    /**
     * If several blocks are ColorBalanceResource the last one wins; if none is, the layer is
     * disposed and construction throws.
     */
    private void initBalanceResource(PsdBlock[] resources) {
        for (PsdBlock v : resources) {
            if (TypeChecks.isInstance(v, ColorBalanceResource.class)) {
                this.balanceResource = (ColorBalanceResource) v;
            }
        }
        if (this.balanceResource == null) {
            dispose();
            throw new ArgumentRangeException("Cannot create Color Balance Adjustment Layer without BlncResource");
        }
    }
}
