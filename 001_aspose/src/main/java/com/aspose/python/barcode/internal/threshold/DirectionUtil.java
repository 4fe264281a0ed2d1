package com.aspose.python.barcode.internal.threshold;

/**
 * Static helper for direction mapping.
 */
class DirectionUtil {

    /**
     * Return the perpendicular direction to the given one.
     *
     * @param direction the input direction
     * @return the perpendicular direction:
     *         Horizontal↔Vertical, Angle45↔Angle135,
     *         or Unknown if the input is Unknown
     */
    public static Direction perpendicular(Direction direction) {

        // A null direction throws NullPointerException in the switch; Unknown maps to itself.
        switch (direction)
        {
            case Horizontal: return Direction.Vertical;
            case Vertical: return Direction.Horizontal;
            case Angle45: return Direction.Angle135;
            case Angle135: return Direction.Angle45;
            default: return Direction.Unknown;
        }
    }

}
