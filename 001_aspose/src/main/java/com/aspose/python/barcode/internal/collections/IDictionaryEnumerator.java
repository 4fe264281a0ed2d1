package com.aspose.python.barcode.internal.collections;

/**
 * <summary>
 * Enumerates the elements of a nongeneric dictionary.
 * </summary>
 */
public interface IDictionaryEnumerator<T> extends IEnumerator<T> {
    /**
     * Entry, key and value at the current position, which hasNext() advances.
     */
    MapEntry currentEntry();

    Object currentKey();
    
    Object currentValue();
}
