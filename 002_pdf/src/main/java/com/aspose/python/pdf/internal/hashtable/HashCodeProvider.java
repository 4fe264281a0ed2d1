package com.aspose.python.pdf.internal.hashtable;

/**
 * Supplies the hash code of a key for a hashtable.
 */
public interface HashCodeProvider {
    int getHashCode(Object obj);
}
