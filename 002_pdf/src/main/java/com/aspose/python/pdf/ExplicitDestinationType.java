package com.aspose.python.pdf;

/**
 * Contains definitions of visibility options of pdf document.
 */
public enum ExplicitDestinationType {
    /**
     * Definition for the base explicit destination.
     */
    XYZ(0),
    /**
     * Definition for the Fit explicit destination.
     */
    Fit(1),
    /**
     * Definition for the FitH explicit destination.
     */
    FitH(2),
    /**
     * Definition for the FitV explicit destination.
     */
    FitV(3),
    /**
     * Definition for the FitR explicit destination.
     */
    FitR(4),
    /**
     * Definition for the FitB explicit destination.
     */
    FitB(5),
    /**
     * Definition for the FitBH explicit destination.
     */
    FitBH(6),
    /**
     * Definition for the FitBV explicit destination.
     */
    FitBV(7);

    /**
     * Numeric code, 0 for XYZ through 7 for FitBV. Name-to-constant mapping goes through
     * ExplicitDestinationTypeConverter, not through this code.
     */
    private final int value;

    ExplicitDestinationType(int newValue) {
        value = newValue;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Linear scan over the constants. Any code outside 0..7 throws IllegalArgumentException.
     */
    public static ExplicitDestinationType getByValue(int value) {
        for (ExplicitDestinationType _enum : ExplicitDestinationType.values()) {
            if (_enum.getValue() == value) {
                return _enum;
            }
        }
        throw new IllegalArgumentException("No ExplicitDestinationType with value " + value);
    }
}
