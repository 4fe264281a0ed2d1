package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * A typed enumerator: hasNext moves to the next item, next returns it, reset starts over and
 * dispose releases it.
 */
public interface Enumerator<T> extends ResettableIterator<T>, Disposable {
}
