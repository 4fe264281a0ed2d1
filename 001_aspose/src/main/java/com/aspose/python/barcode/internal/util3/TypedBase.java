/*
 * Abstract base with no members that adds the Immutable annotation on top of Copyable2.
 */
package com.aspose.python.barcode.internal.util3;

import com.aspose.python.barcode.internal.arrays.Copyable2;
import com.aspose.python.barcode.internal.arrays.Immutable;

@Immutable
public abstract class TypedBase<T> extends Copyable2<T>
{
}
