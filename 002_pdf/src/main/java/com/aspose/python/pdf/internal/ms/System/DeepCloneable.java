package com.aspose.python.pdf.internal.ms.System;

/**
 * An object that makes a copy of itself.
 */
public interface DeepCloneable {
    Object deepClone();
}
