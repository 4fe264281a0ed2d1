package com.aspose.python.pdf;

import java.util.HashMap;
import java.util.Map;

/**
 * The format of an image file a paragraph shows.
 */
public enum ImageFileType {
    /**
     * Found from the content.
     */
    Unknown(0),

    /**
     * An SVG file.
     */
    Svg(1),

    /**
     * A DICOM file.
     */
    Dicom(2),

    /**
     * Base64 text.
     */
    Base64(3);

    private final int value;

    ImageFileType(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }

    private static Map<Integer, ImageFileType> valueMap = new HashMap<>();

    static {
        for (ImageFileType enumValue : ImageFileType.values()) {
            valueMap.put(enumValue.value, enumValue);
        }
    }

    /**
     * The constant with the int value; null for an unknown one.
     */
    public static ImageFileType getByValue(int value) {
        return valueMap.get(value);
    }
}
