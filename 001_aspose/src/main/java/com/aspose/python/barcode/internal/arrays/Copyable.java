package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.common2.IndexedCollection;

/**
 * A tuple that can hash itself and write out its elements.
 */
public interface Copyable extends IndexedCollection {
    int getHashCode();

    /**
     * The elements' text followed by the closing parenthesis, without the opening one.
     */
    String formatElements();
}
