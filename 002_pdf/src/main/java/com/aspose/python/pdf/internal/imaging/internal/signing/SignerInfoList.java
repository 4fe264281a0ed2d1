/*
 * Keeps CmsSignerInfo entries in insertion order in an ArrayList2 and exposes count, indexed
 * access, array copying and iteration to CmsSignedMessage and CmsSignerInfo.
 */
package com.aspose.python.pdf.internal.imaging.internal.signing;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.collections.ArrayList2;
import com.aspose.python.pdf.internal.imaging.internal.collections.ICollection;

public final class SignerInfoList implements ICollection {
    private ArrayList2 items;

    public SignerInfoList() {
        items = new ArrayList2();
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isReadOnly2() {
        return false;
    }

    public CmsSignerInfo getSignerInfo(int index)
    {
        // Casts the stored item and leaves the index range check to ArrayList2.
        return (CmsSignerInfo) items.get(index);
    }

    @Override
    public Object getSyncRoot() {
        return items.getSyncRoot();
    }

    public void add(CmsSignerInfo signerInformation) {
        items.add(signerInformation);
    }

    @Override
    public void copyTo(SystemArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        // The start index must lie inside the target array, so an index equal to its length throws
        // even for an empty list; with length 3, index 3 fails and 2 passes. Whether the items fit
        // is left to ArrayList2.copyTo.
        if ((index < 0) || (index >= array.getLength())) {
            throw new ArgumentOutOfRangeException("index");
        }
        items.copyTo(array, index);
    }

    public void copyTo(CmsSignerInfo[] array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if ((index < 0) || (index >= array.length)) {
            throw new ArgumentOutOfRangeException("index");
        }
        // Wraps the typed array so the same ArrayList2 copy applies.
        items.copyTo(SystemArray.asArray((Object) array), index);
    }

    @Override
    public SignerInfoIterator iterator() {
        // Each call returns a new iterator over the live item list.
        return new SignerInfoIterator(items);
    }
}
