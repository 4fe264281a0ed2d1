package com.aspose.python.pdf.internal.componentmodel;

/**
 * Tells which property of an object changed.
 */
public class PropertyChangedEventArgs {
    private final String propertyName;

    public PropertyChangedEventArgs(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyName() {
        return propertyName;
    }
}
