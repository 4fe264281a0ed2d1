/*
 * Single check that reports whether the implementing object is valid.
 */
package com.aspose.python.barcode.internal.validation;

public interface Validatable {
    boolean isValid();
}
