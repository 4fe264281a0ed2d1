/*
 * Turns a raw scaling code into one of two constants through fromCode; fromName and copyValues
 * work by name and by list instead.
 */
package com.aspose.python.pdf.internal.font5;

/**
 * Font scaling technology codes; only 1 and 254 are supported.
 */
public enum ScalingTechnology {
    TRUE_TYPE(1),
    BITMAP(0xfe);

    int code;

    public static ScalingTechnology[] copyValues() {
        return values().clone();
    }

    public static ScalingTechnology fromName(String name) {
        return Enum.valueOf(ScalingTechnology.class, name);
    }

    ScalingTechnology(int code) {
        this.code = code;
    }

    /**
     * Compares the code by value against each constant in turn. 0xfe is 254, so fromCode(254)
     * returns BITMAP, and fromCode(2) throws with 2 in the message.
     */
    public static ScalingTechnology fromCode(int code){
        if(code == TRUE_TYPE.getCode()){
            return TRUE_TYPE;
        } else if(code == BITMAP.getCode()){
            return BITMAP;
        } else {
            throw new UnsupportedOperationException("Only 1 and 254 Font Scaling Technology are supported, but it is: " + code);
        }
    }

    public int getCode() {
        return code;
    }
}
