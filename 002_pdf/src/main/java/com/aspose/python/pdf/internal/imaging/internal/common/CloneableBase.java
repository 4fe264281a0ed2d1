package com.aspose.python.pdf.internal.imaging.internal.common;

import com.aspose.python.pdf.internal.runtime.ObjectBase;

/**
 * The imaging code's name for ObjectBase, the base of the value-like classes.
 */
public abstract class CloneableBase<T> extends ObjectBase<T> {
}
