/*
 * Lengths relative to a viewport (VW, VH, VMIN, VMAX) that convert among themselves and to other
 * units using the viewport's width and height. initialize validates and stores both sizes,
 * computes the width-to-height ratio in points, and records which of VW and VH VMIN coincides with
 * (widthUnit) and which VMAX coincides with (heightUnit); onConvert relies on all three. add and
 * subtract treat the NumericMath result as points, convert it into the left operand's unit and
 * build a new dimension on the left operand's viewport. A nested init class carries the viewport
 * sizes into the base constructor.
 */
package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 Represents a <see cref="Dimension"/> with viewport relative <see cref="UnitType"/>
 */
public class ViewportDimension extends Dimension {
    /**
     Aspect ratio of the corresponding viewport
     */
    private double aspectRatio;

    /**
     Width of the corresponding viewport
     */
    private Length viewportWidth;

    /**
     Height of the corresponding viewport
     */
    private Length viewportHeight;

    /**
     If the viewport's SizeF is landscape, the WidthUnit is VH, otherwise VW.
     */
    private UnitType widthUnit;

    /**
     If the viewport's SizeF is landscape, the HeightUnit is VW, otherwise VH.
     */
    private UnitType heightUnit;

    /**
     * The viewport sizes travel in a ViewportDimensionInit, which initialize requires, and both
     * must be non-null there.
     */
    public ViewportDimension(final UnitType type, final double value, final Length viewportWidth, final Length viewportHeight) {
        super(new ViewportDimensionInit() {{
            setValue(value);
            setType(type);
            setViewportWidth(viewportWidth);
            setViewportHeight(viewportHeight);
        }});
    }

    public static ViewportDimension add(ViewportDimension left, ViewportDimension right) {
        double sum = NumericMath.sum(left, right);

        // The sum is taken as points and turned into left's unit; right's viewport is ignored, so
        // mixing dimensions from different viewports gives a result on left's viewport.
        double result = left.onConvert(sum, UnitType.PT, left.getUnitType());
        return new ViewportDimension(left.getUnitType(), result, left.getViewportWidth(), left.getViewportHeight());
    }

    public static ViewportDimension subtract(ViewportDimension left, ViewportDimension right) {
        double difference = NumericMath.difference(left, right);
        // Negative differences clamp to zero: 10vw minus 30vw yields 0 in left's unit rather than
        // -20.
        if (difference < 0) {
            difference = 0;
        }

        double result = left.onConvert(difference, UnitType.PT, left.getUnitType());
        return new ViewportDimension(left.getUnitType(), result, left.getViewportWidth(), left.getViewportHeight());
    }

    public static boolean lessThan(ViewportDimension left, ViewportDimension right) {
        return NumericMath.isLess(left, right);
    }

    public static boolean greaterThan(ViewportDimension left, ViewportDimension right) {
        return NumericMath.isGreater(left, right);
    }

    public static boolean lessThanOrEqual(ViewportDimension left, ViewportDimension right) {
        return NumericMath.isLessOrEqual(left, right);
    }

    public static boolean greaterThanOrEqual(ViewportDimension left, ViewportDimension right) {
        return NumericMath.isGreaterOrEqual(left, right);
    }

    public static boolean isEqual(ViewportDimension left, ViewportDimension right) {
        // The same object, or both null, counts as equal.
        if (ObjectHelper.referenceEquals(left, right)) {
            return true;
        }

        // Only left is null.
        if (ObjectHelper.referenceEquals(left, null)) {
            return false;
        }

        return left.equals(right);
    }

    public static boolean notEqual(ViewportDimension left, ViewportDimension right) {
        return !isEqual(left, right);
    }

    /**
     Gets or sets the width of the <see cref="viewport"/>.
     <value>The width of the <see cref="viewport"/>.</value>
     */
    public Length getViewportWidth() {
        return viewportWidth;
    }

    public void setViewportWidth(Length value) {
        // Only stores the value; aspectRatio and the VMIN/VMAX axis units keep what initialize
        // computed from the earlier sizes.
        viewportWidth = value;
    }

    /**
     Gets or sets the height of the <see cref="viewport"/>.
     <value>The height of the <see cref="viewport"/>.</value>
     */
    public Length getViewportHeight() {
        return viewportHeight;
    }

    public void setViewportHeight(Length value) {
        // Like setViewportWidth, this leaves aspectRatio and the axis units unchanged.
        viewportHeight = value;
    }

    /**
     If the viewport's SizeF is landscape, the WidthUnit is VH, otherwise VW.
     */
    private UnitType getWidthUnit() {
        // The unit VMIN coincides with: VH for a landscape viewport, VW otherwise.
        return widthUnit;
    }

    private void setWidthUnit(UnitType value) {
        widthUnit = value;
    }

    /**
     If the viewport's SizeF is landscape, the HeightUnit is VW, otherwise VH.
     */
    private UnitType getHeightUnit() {
        // The unit VMAX coincides with: VW for a landscape viewport, VH otherwise.
        return heightUnit;
    }

    private void setHeightUnit(UnitType value) {
        heightUnit = value;
    }

    /**
     Initializes Viewport with the specified <paramref name="data"/>.
     <param name="data"></param>
     */
    @Override
    public void initialize(Unit.UnitInit data) {
        // Because of this cast, only ViewportDimensionInit data is accepted; any other UnitInit
        // raises a ClassCastException.
        ViewportDimension.ViewportDimensionInit viewPortData = (ViewportDimension.ViewportDimensionInit) data;

        // Both sizes are checked before either is stored, so a failed call leaves the fields
        // unchanged.
        if (viewPortData.getViewportWidth() == null) {
            throw new ArgumentException("ViewPortWidth is required");
        }

        if (viewPortData.getViewportHeight() == null) {
            throw new ArgumentException("ViewPortHeight is required");
        }

        this.setViewportWidth(viewPortData.getViewportWidth());
        this.setViewportHeight(viewPortData.getViewportHeight());

        // The ratio is computed in points: an 800pt by 400pt viewport gives 2.0. onConvert
        // multiplies VW values by it to get VH and divides for the reverse direction.
        aspectRatio = viewPortData.getViewportWidth().getValue(UnitType.PT) / viewPortData.getViewportHeight().getValue(UnitType.PT);

        // Strictly wider than tall means landscape, where VMIN follows VH and VMAX follows VW. A
        // square viewport takes the else branch, where the ratio is 1 and both choices agree.
        if (Length.op_GreaterThan(this.getViewportWidth(), this.getViewportHeight())) {
            this.setWidthUnit(UnitType.VH);
            this.setHeightUnit(UnitType.VW);
        } else {
            this.setWidthUnit(UnitType.VW);
            this.setHeightUnit(UnitType.VH);
        }

        super.initialize(data);
    }

    /**
     Converts SizeF units. If SizeF units are the same, returns same value without calculation.
     <param name="value"></param>
     <param name="fromType">Current unit type</param>
     <param name="toType">target unit type</param>
     <returns>Converted value with target unit type</returns>
     */
    @Override
    protected double onConvert(double value, UnitType fromType, UnitType toType) {

        // If same UnitType, return same value without conversion
        if (UnitType.op_Equality(fromType, toType)) {
            return value;
        }

        if (UnitType.op_Equality(UnitType.VW, fromType))
        {
            if (UnitType.op_Equality(UnitType.VH, toType)) {
                // 1vw is width/100 and 1vh is height/100, so converting vw to vh scales by
                // width/height: with a ratio of 2, 10vw is 20vh.
                return value * aspectRatio;
            }

            if (UnitType.op_Equality(UnitType.VMIN, toType)) {
                // When VMIN is VW the value is unchanged; otherwise VMIN is VH, and this computes
                // the same width/height factor as aspectRatio.
                return UnitType.op_Equality(this.getWidthUnit(), UnitType.VW) ? value : value * this.getViewportWidth().getValue(UnitType.PT) / this.getViewportHeight().getValue(UnitType.PT);
            }

            if (UnitType.op_Equality(UnitType.VMAX, toType)) {
                return UnitType.op_Equality(this.getHeightUnit(), UnitType.VW) ? value : value * aspectRatio;
            }

            // Any other target is a fraction of the width read in that unit: 10vw of an 800pt
            // width converted to PT gives 800 * 10 / 100 = 80.
            return value * this.getViewportWidth().getValue(toType) / 100.0;
        }
        if (UnitType.op_Equality(UnitType.VH, fromType)) {
            if (UnitType.op_Equality(UnitType.VW, toType)) {
                // Inverse of the VW-to-VH step: with a ratio of 2, 20vh is 10vw.
                return value / aspectRatio;
            }

            if (UnitType.op_Equality(UnitType.VMIN, toType)) {
                return UnitType.op_Equality(this.getWidthUnit(), UnitType.VH) ? value : value / aspectRatio;
            }

            if (UnitType.op_Equality(UnitType.VMAX, toType)) {
                return UnitType.op_Equality(this.getHeightUnit(), UnitType.VH) ? value : value / aspectRatio;
            }

            // Other targets use the height in the same way the VW branch uses the width.
            return value * this.getViewportHeight().getValue(toType) / 100.0;
        }
        if (UnitType.op_Equality(UnitType.VMIN, fromType)) {
            if (UnitType.op_Equality(UnitType.VW, toType)) {
                // VMIN equals VW in a portrait or square viewport; otherwise it is VH, so the
                // value is divided by the ratio.
                return UnitType.op_Equality(this.getWidthUnit(), UnitType.VW) ? value : value / aspectRatio;
            }

            if (UnitType.op_Equality(UnitType.VH, toType)) {
                return UnitType.op_Equality(this.getWidthUnit(), UnitType.VH) ? value : value * aspectRatio;
            }

            if (UnitType.op_Equality(UnitType.VMAX, toType)) {
                // If VMAX is VH then VMIN is VW, so the value scales by the ratio; otherwise VMIN
                // is VH and VMAX is VW, so it divides.
                return UnitType.op_Equality(this.getHeightUnit(), UnitType.VH) ? value * aspectRatio : value / aspectRatio;
            }

            // Other targets resolve through the size of the VMIN axis: the height when widthUnit
            // is VH, the width otherwise.
            return UnitType.op_Equality(this.getWidthUnit(), UnitType.VH) ? value * this.getViewportHeight().getValue(toType) / 100.0 : value * this.getViewportWidth().getValue(toType) / 100.0;
        }
        if (UnitType.op_Equality(UnitType.VMAX, fromType)) {
            if (UnitType.op_Equality(UnitType.VW, toType)) {
                return UnitType.op_Equality(this.getHeightUnit(), UnitType.VW) ? value : value / aspectRatio;
            }

            if (UnitType.op_Equality(UnitType.VH, toType)) {
                return UnitType.op_Equality(this.getHeightUnit(), UnitType.VH) ? value : value * aspectRatio;
            }

            if (UnitType.op_Equality(UnitType.VMIN, toType)) {
                // In a landscape viewport VMAX is VW and VMIN is VH, so the value scales by the
                // ratio; otherwise it divides.
                return UnitType.op_Equality(this.getWidthUnit(), UnitType.VH) ? value * aspectRatio : value / aspectRatio;
            }

            // Other targets resolve through the size of the VMAX axis, chosen by heightUnit.
            return UnitType.op_Equality(this.getHeightUnit(), UnitType.VH) ? value * this.getViewportHeight().getValue(toType) / 100.0 : value * this.getViewportWidth().getValue(toType) / 100.0;
        }
        if (UnitType.op_Equality(UnitType.PT, fromType)) {
            if (UnitType.op_Equality(UnitType.VW, toType)) {
                // Converts points to a viewport percentage: 80pt on an 800pt width is 80 * 100 /
                // 800 = 10vw.
                return value * 100.0 / this.getViewportWidth().getValue(UnitType.PT);
            }

            if (UnitType.op_Equality(UnitType.VH, toType)) {
                return value * 100.0 / this.getViewportHeight().getValue(UnitType.PT);
            }

            if (UnitType.op_Equality(UnitType.VMIN, toType)) {
                // VMIN uses the height when widthUnit is VH (landscape) and the width otherwise.
                return UnitType.op_Equality(this.getWidthUnit(), UnitType.VH) ? value * 100.0 / this.getViewportHeight().getValue(UnitType.PT) : value * 100.0 / this.getViewportWidth().getValue(UnitType.PT);
            }

            if (UnitType.op_Equality(UnitType.VMAX, toType)) {
                return UnitType.op_Equality(this.getHeightUnit(), UnitType.VH) ? value * 100.0 / this.getViewportHeight().getValue(UnitType.PT) : value * 100.0 / this.getViewportWidth().getValue(UnitType.PT);
            }
        }

        // Reached for any pair not handled above, including PT to a non-viewport unit and any
        // non-viewport source unit; the exception names fromType even when only toType is
        // unsupported.
        throw new ArgumentOutOfRangeException("fromType", fromType, null);
    }

    /**
     Initialization data class for the <see cref="ViewportDimension"/>.
     */
    private static class ViewportDimensionInit extends NumericInit {
        /**
         Width of the viewport.
         */
        private Length viewportWidth;

        /**
         Height of the viewport.
         */
        private Length viewportHeight;

        public Length getViewportWidth() {
            return viewportWidth;
        }

        public void setViewportWidth(Length value) {
            viewportWidth = value;
        }

        public Length getViewportHeight() {
            return viewportHeight;
        }

        public void setViewportHeight(Length value) {
            viewportHeight = value;
        }
    }
}
