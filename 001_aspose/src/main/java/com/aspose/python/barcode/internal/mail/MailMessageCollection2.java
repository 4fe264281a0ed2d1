/*
 * Holds MailMessage2 objects in a synchronized list that becomes unusable once disposed. The first
 * dispose call disposes every message, empties the list and sets frozen. After that,
 * resolveSyncRoot, the typed insert, removeItem and setAt throw ObjectDisposedException. The
 * Object-typed insert and insertItem overrides cast to MailMessage2 and delegate to the typed
 * versions, which also reject null.
 */
package com.aspose.python.barcode.internal.mail;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MemoryUtils;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.lists.SynchronizedList;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ObjectDisposedException;

import java.util.Iterator;

public final class MailMessageCollection2 extends SynchronizedList implements CloseableIterator {
    /**
     * Set only by dispose and never cleared. Every mutating method in this class checks it.
     */
    private boolean frozen;

    MailMessageCollection2() {
    }

    @Override
    public void dispose() {
        Iterator it;
        // A second dispose skips the messages but still calls MemoryUtils.release.
        if (!frozen) {

            it = getTypedEnumerator();
            while (it.hasNext()) {
                ((MailMessage2) it.next()).dispose();
            }
            super.clear();
            frozen = true;
        }
        MemoryUtils.release(this);
    }

    protected void resolveSyncRoot() {

        if (frozen) {
            throw new ObjectDisposedException(TypeHelper.typeOf(this).getFullName());
        }
        super.clear();
    }

    public void insert(int index, MailMessage2 value) {
        if (frozen) {
            throw new ObjectDisposedException(TypeHelper.typeOf(this).getFullName());
        } else if (value == null)
            throw new ArgumentNullException("item");
        super.insert(index, value);
    }

    protected void removeItem(int index) {
        if (frozen) {
            throw new ObjectDisposedException(TypeHelper.typeOf(this).getFullName());
        }
        super.removeAt(index);
    }

    protected void setAt(int index, MailMessage2 value) {
        if (frozen) {
            throw new ObjectDisposedException(TypeHelper.typeOf(this).getFullName());
        } else if (value == null)
            throw new ArgumentNullException("item");
        // Goes through the base insertItem, which skips the override below that would call back
        // into this method.
        super.insertItem(index, value);
    }
    
    @Override
    protected void insertItem(int index, Object value) {
        // A value that is not a MailMessage2 fails the cast before the frozen and null checks.
        setAt(index, ((MailMessage2) value)); 
    }

    @Override
    public void insert(int index, Object value) {
        insert(index, ((MailMessage2) value)); 
    }
}
