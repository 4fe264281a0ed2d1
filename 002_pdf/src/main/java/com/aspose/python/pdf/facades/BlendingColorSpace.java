package com.aspose.python.pdf.facades;

/** Specifies color space for blending
 */
public enum BlendingColorSpace {
    /** Do not change color space
     */
    DontChange(0),
    /** Color space chosen automatically
     */
    Auto(1),
    /** DeviceRGB color space
     */
    DeviceRGB(2),
    /** DeviceCMYK color space
     */
    DeviceCMYK(3);

    private final int value;

    BlendingColorSpace(int newValue) {
        value = newValue;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over values(). An unknown integer throws IllegalArgumentException instead of
     * returning null.
     */
    public static BlendingColorSpace getByValue(int value) {
        for (BlendingColorSpace enumerable : BlendingColorSpace.values()) {
            if (enumerable.getValue() == value) return enumerable;
        }
        throw new IllegalArgumentException("No BlendingColorSpace with value " + value);
    }
}
