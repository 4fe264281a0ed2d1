package com.aspose.python.pdf.internal.hashtable;

/**
 * The key or value view of a dictionary.
 */
public interface ICollectionView extends ICollection {
}
