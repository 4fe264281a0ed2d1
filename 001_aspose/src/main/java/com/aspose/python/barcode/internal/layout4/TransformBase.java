package com.aspose.python.barcode.internal.layout4;

/**
 * Base of the world transforms a canvas keeps.
 */
public abstract class TransformBase {
}
