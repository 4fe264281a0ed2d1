/*
 * Holds a value in vw, vh, vmin, vmax or POINT units against a viewport given as two LengthNumeric
 * sizes, storing ticks as points times 1000. The constructor derives the width-to-height ratio and
 * decides which side vmin and vmax follow. setValue then converts the input into points through
 * convertValue. copyOf shares the same viewport lengths, so arithmetic results resolve against the
 * same viewport.
 */
package com.aspose.python.pdf.internal.foundation.drawing;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class ViewportRelativeNumeric extends Numeric2 {
    /**
     * Viewport width divided by height in points; 800 by 600 gives about 1.333, which turns 1 vw
     * into 1.333 vh.
     */
    private double scale = 1.0;
    private LengthNumeric  viewportWidth;
    private LengthNumeric viewportHeight;

    LengthNumeric getViewportWidth() {
        return viewportWidth;
    }

    void setViewportWidth(LengthNumeric viewportWidth) {
        this.viewportWidth = viewportWidth;
    }

    LengthNumeric getViewportHeight() {
        return viewportHeight;
    }

    void setViewportHeight(LengthNumeric viewportHeight) {
        this.viewportHeight = viewportHeight;
    }

    // viewport unit that vmin resolves to
    private int widthAxis;

    private int getWidthAxis() {
        return widthAxis;

    }

    private void setWidthAxis(int widthAxis) {
        this.widthAxis = widthAxis;
    }

    // viewport unit that vmax resolves to
    private int heightAxis;

    private int getHeightAxis() {
        return heightAxis;
    }

    private void setHeightAxis(int heightAxis) {
        this.heightAxis = heightAxis;
    }

    /**
     * Throws ArgumentException for a unit outside isSupportedUnit and NotSupportedException for a
     * null viewport side. The ratio and axes are set before setValue because converting into
     * points uses them.
     */
    public ViewportRelativeNumeric(int unit, double value, LengthNumeric viewportWidth, LengthNumeric viewportHeight) {
        super(unit);
        if (!isSupportedUnit(unit)) {
            throw new ArgumentException(StringHelper.format("Unit {0} is not supported by ViewportRelativeNumeric", new Object[]{TypeHelper.box(Integer.valueOf(unit))}));
        } else if (viewportWidth == null) {
            throw new NotSupportedException("ViewPortWidth is required");
        } else if (viewportHeight == null) {
            throw new NotSupportedException("ViewPortHeight is required");
        } else {
            this.setViewportWidth(viewportWidth);
            this.setViewportHeight(viewportHeight);
            this.scale = viewportWidth.getValue(CssUnit.POINT) / viewportHeight.getValue(CssUnit.POINT);
            // A wider viewport makes vmin follow vh and vmax follow vw; otherwise, equal sides
            // included, vmin follows vw and vmax follows vh. For 800 by 600, 10 vmin is 60 pt and
            // 10 vmax is 80 pt.
            if (viewportWidth.getValue(CssUnit.POINT) > viewportHeight.getValue(CssUnit.POINT)) {
                this.setWidthAxis(CssUnit.VH);
                this.setHeightAxis(CssUnit.VW);
            } else {
                this.setWidthAxis(CssUnit.VW);
                this.setHeightAxis(CssUnit.VH);
            }

            this.setValue(value);
        }
    }

    /**
     * The copy has value 0 and the same unit, and add and subtract then overwrite its ticks. The
     * viewport lengths are passed by reference, so the original and the copy share them.
     */
    public static ViewportRelativeNumeric copyOf(ViewportRelativeNumeric  other) {
        return new ViewportRelativeNumeric(other.getUnit(), 0.0, other.getViewportWidth(), other.getViewportHeight());
    }

    @Override
    protected int getScale() {
        // Ticks are points times 1000, so 80 pt is stored as 80000.
        return 1000;
    }

    @Override
    protected int getDefaultUnit() {
        return CssUnit.POINT;
    }

    @Override
    protected int getType() {
        // 2 is the value of NumericType.VIEWPORT_RELATIVE.
        return 2;
    }

    @Override
    public boolean isSupportedUnit(int unit) {
        // 5 to 8 are the values of CssUnit.VW, VH, VMIN and VMAX.
        return unit == 6 || unit == 5 || unit == 8 || unit == 7 || unit == CssUnit.POINT;
    }

    @Override
    protected double convertValue(int fromUnit, int toUnit, double value) {
        if (isSupportedUnit(fromUnit) && isSupportedUnit(toUnit)) {
            if (fromUnit == toUnit) {
                return value;
            } else {
                // The inner default branches are reached only for POINT, the one supported target
                // without its own case.
                switch(fromUnit) {
                    // From vw, the conversion to vh multiplies by the ratio. Going to vmin or vmax
                    // keeps the value when that unit follows vw and multiplies by the ratio
                    // otherwise. Points are the percentage of the width, so 10 vw of an 800 pt
                    // width is 80 pt.
                    case 5:
                        switch(toUnit) {
                            case 6:
                                return value * this.scale;
                            case 7:
                                return this.getWidthAxis() == CssUnit.VW ? value : value * this.getViewportWidth().getValue(CssUnit.POINT) / this.getViewportHeight().getValue(CssUnit.POINT);
                            case 8:
                                return this.getHeightAxis() == CssUnit.VW ? value : value * this.scale;
                            default:
                                return value * this.getViewportWidth().getValue(toUnit) / 100.0;
                        }
                    // From vh the ratio divides instead, and points come from the height: 10 vh of
                    // 600 pt is 60 pt.
                    case 6:
                        switch(toUnit) {
                            case 5:
                                return value / this.scale;
                            case 7:
                                return this.getWidthAxis() == CssUnit.VH ? value : value / this.scale;
                            case 8:
                                return this.getHeightAxis() == CssUnit.VH ? value : value / this.scale;
                            default:
                                return value * this.getViewportHeight().getValue(toUnit) / 100.0;
                        }
                    // From vmin, widthAxis tells which side it follows: a plain copy to that unit
                    // and a ratio step to the other. vmin to vmax multiplies by the ratio when
                    // vmax follows vh and divides otherwise.
                    case 7:
                        switch(toUnit) {
                            case 5:
                                return this.getWidthAxis() == CssUnit.VW ? value : value / this.scale;
                            case 6:
                                return this.getWidthAxis() == CssUnit.VH ? value : value * this.scale;
                            case 8:
                                return this.getHeightAxis() == CssUnit.VH ? value * this.scale : value / this.scale;
                            default:
                                return this.getWidthAxis() == CssUnit.VH ? value * this.getViewportHeight().getValue(toUnit) / 100.0 : value * this.getViewportWidth().getValue(toUnit) / 100.0;
                        }
                    // From vmax, heightAxis picks the side. vmax to vmin multiplies by the ratio
                    // when vmin follows vh, so 800 by 600 turns 10 vmax into 13.33 vmin, both 80
                    // pt.
                    case 8:
                        switch(toUnit) {
                            case 5:
                                return this.getHeightAxis() == CssUnit.VW ? value : value / this.scale;
                            case 6:
                                return this.getHeightAxis() == CssUnit.VH ? value : value * this.scale;
                            case 7:
                                return this.getWidthAxis() == CssUnit.VH ? value * this.scale : value / this.scale;
                            default:
                                return this.getHeightAxis() == CssUnit.VH ? value * this.getViewportHeight().getValue(toUnit) / 100.0 : value * this.getViewportWidth().getValue(toUnit) / 100.0;
                        }
                    // From points, multiply by 100 and divide by the matching side: 80 pt over an
                    // 800 pt width is 10 vw, and vmin or vmax use the side their axis field names.
                    case CssUnit.POINT:
                        switch(toUnit) {
                            case 5:
                                return value * 100.0 / this.getViewportWidth().getValue(CssUnit.POINT);
                            case 6:
                                return value * 100.0 / this.getViewportHeight().getValue(CssUnit.POINT);
                            case 7:
                                return this.getWidthAxis() == CssUnit.VH ? value * 100.0 / this.getViewportHeight().getValue(CssUnit.POINT) : value * 100.0 / this.getViewportWidth().getValue(CssUnit.POINT);
                            case 8:
                                return this.getHeightAxis() == CssUnit.VH ? value * 100.0 / this.getViewportHeight().getValue(CssUnit.POINT) : value * 100.0 / this.getViewportWidth().getValue(CssUnit.POINT);
                            default:
                                throw new NotImplementedException();
                        }
                    default:
                        throw new ArgumentOutOfRangeException("from", TypeHelper.box(Integer.valueOf(this.getUnit())), null);
                }
            }
        } else {
            throw new ArgumentException("Upported units");
        }
    }
}
