package com.aspose.python.pdf;

import java.util.HashMap;
import java.util.Map;

/**
 * The changes a certified document still permits (the DocMDP transform parameters' P entry).
 */
public enum DocMDPAccessPermissions {
    /**
     * No changes to the document (P 1).
     */
    NoChanges(1),

    /**
     * Filling in forms, instantiating page templates and signing (P 2).
     */
    FillingInForms(2),

    /**
     * As FillingInForms, and also adding, deleting and modifying annotations (P 3).
     */
    AnnotationModification(3);

    private final int value;

    DocMDPAccessPermissions(int newValue) {
        value = newValue;
    }

    /**
     * Gets the int value.
     */
    public int getValue() {
        return value;
    }

    private static Map<Integer, DocMDPAccessPermissions> valueMap = new HashMap<>();

    static {
        for (DocMDPAccessPermissions enumValue : DocMDPAccessPermissions.values()) {
            valueMap.put(enumValue.value, enumValue);
        }
    }

    /**
     * The constant with the int value; null for an unknown one.
     */
    public static DocMDPAccessPermissions getByValue(int value) {
        return valueMap.get(value);
    }
}
