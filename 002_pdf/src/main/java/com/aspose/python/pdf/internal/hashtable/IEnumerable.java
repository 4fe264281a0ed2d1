package com.aspose.python.pdf.internal.hashtable;

import java.util.Iterator;

/**
 * A non-generic sequence that hands out an enumerator.
 */
public interface IEnumerable extends Iterable {
    Iterator iterator();
}
