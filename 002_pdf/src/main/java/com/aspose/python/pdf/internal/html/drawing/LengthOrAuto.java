package com.aspose.python.pdf.internal.html.drawing;

import com.aspose.python.pdf.internal.html.dom.DomConstants;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.validation.Guard;

/**
 * Either auto, with a null length, or wrapping a non-null Length. The cached unitType follows
 * whichever state was set last.
 */
public class LengthOrAuto extends Unit {
    private Length length;

    private UnitType unitType;

    /**
     * The first call falls back to the base unit type. After that the cached field governs, and
     * setLength and setAuto keep it updated.
     */
    public UnitType getUnitType_LengthOrAuto_New() {
        if (this.unitType == null)
            this.unitType = super.getUnitType();
        return this.unitType;
    }

    private void setCachedUnitType(UnitType value) {
        this.unitType = value;
    }

    /**
     * Initializes a new instance of the {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} struct with auto style.
     */
    public LengthOrAuto() {
        super(UnitType.AUTO);
    }

    /**
     * Initializes a new instance of the {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} struct with {@link com.aspose.python.pdf.internal.html.drawing.Length} style.
     *
     * @param length The {@link com.aspose.python.pdf.internal.html.drawing.Length} value representing length in some units.
     */
    public LengthOrAuto(Length length) {
        // The length must not be null. Its unit becomes this value's unit type.
        super(length.getUnitType());
        setLength(length);
    }

    /**
     * Performs state converting of specified {@link com.aspose.python.pdf.internal.html.drawing.Length} value to {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} state.
     *
     * @param length The {@link com.aspose.python.pdf.internal.html.drawing.Length} instance value to convert.
     * @return Result of converting instance to {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} state.
     */
    public static LengthOrAuto to_LengthOrAuto(Length length) {
        return new LengthOrAuto(length);
    }

    /**
     * Returns current length value.
     *
     * @return null if {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} has {@link #isAuto()} state, in other cases current {@link com.aspose.python.pdf.internal.html.drawing.Length} value.
     */
    public Length getLength() {
        return this.length;
    }

    public void setLength(Length value) {
        // Null is rejected; use setAuto to enter the auto state.
        Guard.argumentNotNull(value, "value");
        this.length = value;
        unitType = this.length.getUnitType();
    }

    /**
     * Sets {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} style to auto.
     */
    public void setAuto() {
        unitType = UnitType.AUTO;
        this.length = null;
    }

    /**
     * Returns boolean value that indicates is {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} style set to auto.
     *
     * @return true if {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} is in auto state; otherwise false.
     */
    public boolean isAuto() {
        return UnitType.op_Equality(getUnitType_LengthOrAuto_New(), UnitType.AUTO);
    }

    @Override
    public boolean equals(Unit obj) {
        LengthOrAuto otherLenth = TypeHelper.asType(obj, LengthOrAuto.class);
        if (ObjectHelper.referenceEquals(null, otherLenth))
            return false;
        if (ObjectHelper.referenceEquals(this, otherLenth))
            return true;
        // Two auto values are equal whatever else they hold.
        if (isAuto() && otherLenth.isAuto())
            return true;
        // Only the low 8 bits of each category are compared. Differing categories are unequal;
        // otherwise the wrapped lengths decide.
        if (((int) (getUnitType_LengthOrAuto_New().getCategory()) & 255) != ((int) (otherLenth.getUnitType_LengthOrAuto_New().getCategory()) & 255))
            return false;
        return getLength().equals(otherLenth.getLength());
    }

    /**
     * Gets string representation of {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} in format {value}{units}.
     *
     * @return String representation of {@link com.aspose.python.pdf.internal.html.drawing.LengthOrAuto} in format {value}{units}.
     */
    @Override
    public String toString() {
        // In the auto state only the unit type is printed.
        if (isAuto()) {
            return StringHelper.format(DomConstants.INVARIANT_CULTURE, "{0}",
                    new Object[]{getUnitType_LengthOrAuto_New()});
        }

        return length.toString();
    }
}
