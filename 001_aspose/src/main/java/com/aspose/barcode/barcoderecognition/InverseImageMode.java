package com.aspose.barcode.barcoderecognition;

/**
 Values of inverse image mode. Inverse image is white code with black background.
 */
public enum InverseImageMode
{

    AUTO(0),

    DISABLED(1),

    ENABLED(2);


    private final int intValue;

    public int getValue() {
        return intValue;
    }

    private InverseImageMode(int value)
    {
        intValue = value;
    }

    /**
     * Finds the constant by a linear search. Any number other than 0, 1 or 2 throws
     * IllegalArgumentException rather than returning null.
     */
    public static InverseImageMode fromValue(int value) {
        for (InverseImageMode v : values()) {
            if (v.getValue() == value)
                return v;
        }
        throw new IllegalArgumentException("Unknown InverseImageMode value: " + value);
    }
}
