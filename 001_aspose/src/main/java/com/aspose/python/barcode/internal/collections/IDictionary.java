package com.aspose.python.barcode.internal.collections;

import java.util.Iterator;

/**
 * Represents a nongeneric collection of key/value pairs.
 */
public interface IDictionary extends ICollection {
	/**
	 * Gets a value indicating whether the <c>IDictionary</c> object has a fixed size.
     * 
	 */
	boolean isFixedSize();
	/**
     * Specifies whether access to the collection is synchronized (thread safe).
     * 
     * @return <c>true</c> if the access to the IDictionary is synchronized (thread safe); otherwise, false.
     */
    boolean isSynchronized();
	/**
	 * Gets an ICollection object containing the keys of the <c>IDictionary</c> object.
	 */
	ICollection keys();
	/**
	 * Gets an ICollection object containing the values in the <c>IDictionary</c> object.
	 */
	ICollection values();
	/**
	 * Gets the element with the specified key.
	 */
    Object getItem(Object key);    
    /**     
     * Sets the element with the specified key.
    */
    void setItem(Object key, Object value);
    /**
     * Adds an element with the provided key and value to the <c>IDictionary</c> object.
     * 
     * @param key The Object to use as the key of the element to add.
     * @param value The Object to use as the value of the element to add.
     */
    void addItem(Object key, Object value);

    /**
     * Removes all elements from the <c>IDictionary</c> object.
     */
    void clear();

    /**
     * Determines whether the <c>IDictionary</c> object contains an element with the specified key.
     * 
     * @param key The key to locate in the <c>IDictionary</c> object.
     * 
     * @return <c>true</c> if the dictionary contains an element with the key; otherwise, <c>false</c>.
     */
    boolean containsKey(Object key);    
    /**
     * Returns an IDictionaryEnumerator object for the IDictionary object.
     * 
     * @return an <c>IDictionaryEnumerator</c> object for the IDictionary object.
     */
    IDictionaryEnumerator getIterator();
    /**
	 * Removes the element with the specified key from the <c>IDictionary</c> object.
     * 
     * @param key The key of the element to remove.
     */
	void removeItem(Object key);

	/**
	 * {@inheritDoc}
	 */
	@Override
	@SuppressWarnings("unchecked")
	default IEnumerator enumerator() {
		// Implementations only supply getIterator; both enumeration entry points hand out that one
		// dictionary enumerator.
		return getIterator();
	}

	/**
	 * Returns an iterator over elements of type {@code T}.
	 *
	 * @return an Iterator.
	 */
	@Override
    @SuppressWarnings("unchecked")
	default Iterator iterator() {
		// Overrides the IEnumerable default, which would route through enumerator(), to reach
		// getIterator directly with the same result.
		return getIterator();
	}
}
