package com.aspose.barcode.barcoderecognition;

/**
 * Defines the complex background settings.
 */
public enum ComplexBackgroundMode {
    /**
     * The auto mode for the complex background.
     */
    AUTO(0),
    /**
     * This mode disables a barcode searching on a complex
     * background.
     */
    DISABLED(1),
    /**
     * This mode enables a barcode searching on a complex
     * background.
     */
    ENABLED(2);

    private final int value;

    ComplexBackgroundMode(int value){
      this.value = value;
    }

    public int getValue(){
      return this.value;
    }

    /**
     * Matches the stored value, where AUTO is 0. Anything outside 0 to 2 throws
     * IllegalArgumentException rather than falling back to AUTO.
     */
    static public ComplexBackgroundMode fromValue(int value) {
        for (ComplexBackgroundMode ft:values())
            if (ft.getValue()==value)
                return ft;
        throw new IllegalArgumentException("Unknown ComplexBackgroundMode value: "+value);
    }

}
