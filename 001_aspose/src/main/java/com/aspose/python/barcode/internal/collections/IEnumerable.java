package com.aspose.python.barcode.internal.collections;

import java.util.Iterator;

/**
 * Exposes an enumerator, which supports a simple iteration over a collection of a specified type.
 *
 * @param <T>
 */
public interface IEnumerable<T> extends Iterable<T> {
	/**
     * Returns the IEnumerator for this object
     * 
     * @return return <c>IEnumerator</c> for this object
     */
    IEnumerator<T> enumerator();

	/**
	 * {@inheritDoc}
	 */
	@Override
	default Iterator iterator() {
		// Makes for-each work: it calls hasNext() before each next(), and hasNext() is what
		// advances.
		return enumerator();
	}
}
