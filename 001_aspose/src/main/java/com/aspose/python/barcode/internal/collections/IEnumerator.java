package com.aspose.python.barcode.internal.collections;

import java.util.Iterator;

/**
 * Supports a simple forward-only iteration over a non-generic collection.
 *
 * @param <T>
 */
public interface IEnumerator<T> extends Iterator<T> {
    /**
     * Returns the current element; hasNext() advances the enumerator.
     * 
     * @return the current element in the collection
     */
	@Override
    T next();
    
    /**
     * Returns <c>true</c> if the enumerator was successfully advanced to the next element; <c>false</c> if the enumerator has passed the end of the collection.
     * 
     * @return <c>true</c> if the enumerator was successfully advanced to the next element; <c>false</c> if the enumerator has passed the end of the collection
     */
	@Override
    boolean hasNext();
    
    /**
     * Moves the enumerator back to its initial position, before the first element.
     */
    void reset();
}
