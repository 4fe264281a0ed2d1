/*
 * Holds a drawing's objects and can regroup them. linkOwnedEntries takes every DataObject out of
 * the flat list and files it under the DictionaryWithEntries whose handle matches its owner
 * handle. deepClone produces a new list containing the same item references.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.Predicate;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadEntity2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DataObject;
import com.aspose.python.pdf.internal.imaging.internal.dictionaries.DictionaryWithEntries;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/// <summary>
/// List of drawing objects.
/// </summary>
public class CadObjectList extends ObjectList<CadEntity2> implements DeepCloneable {
    /// <summary>
    /// Copy of the list holding the same items
    /// </summary>
    /// <returns>The copy.</returns>
    @Override
    public final Object deepClone() {
        // Only the list is new; each item is added as is, so a change to an item shows through
        // both lists.
        CadObjectList result = new CadObjectList();
        for (CadEntity2 item : this) {
            result.addItem(item);
        }
        return result;
    }

    /// <summary>
    /// Moves the data objects from the list into the entries of their owner dictionaries.
    /// </summary>

    public final void linkOwnedEntries() {
        // 1. Find objects for grouping
        final GenericList<CadEntity2> entriesOm = findAll(new Predicate<CadEntity2>() {
            @Override
            public boolean test(CadEntity2 x) {
                return TypeChecks.isInstance(x, DataObject.class);
            }
        });

        // Runs after findAll has kept the data objects in entriesOm. From here on no DataObject is
        // in this list, whether or not an owner is found for it.
        removeAll(new Predicate<CadEntity2>() {
            @Override
            public boolean test(CadEntity2 x) {
                return TypeChecks.isInstance(x, DataObject.class);
            }
        });
        // 2. Find owners
        Dictionary<String, DictionaryWithEntries> ownersOm = new Dictionary<String, DictionaryWithEntries>();
        // Only the remaining non-data items are scanned, so the owners are the dictionaries still
        // in the list.
        for (CadEntity2 x : this) {
            if (TypeChecks.isInstance(x, DictionaryWithEntries.class)) {
                // Handles are upper-cased on both sides, so "1a" and "1A" match.
                ownersOm.addItem(StringHelper.toUpperInvariant(x.getHandle()), (DictionaryWithEntries) x);
            }
        }
        // 3. In each entity looking for the owner
        Iterator<CadEntity2> iterator = entriesOm.iterator();
        try {
            while (iterator.hasNext()) {
                DataObject obj = (DataObject) iterator.next();
                DictionaryWithEntries[] dict = {null};
                // A null owner handle, or one that names no dictionary in the list, marks the
                // object as unowned.
                boolean missing = obj.getOwnerHandle() == null
                        || (!ownersOm.tryGetValue(StringHelper.toUpperInvariant(obj.getOwnerHandle()), dict));

                // 4.Adding the entity to the owner
                if (missing) {
                    // Unowned data objects are skipped, so they end up neither in this list nor in
                    // any dictionary.
                    continue;
                }
                // dict[0] was filled by tryGetValue; objects are appended to their owner's entries
                // in the order findAll returned them.
                dict[0].getEntries().addItem(obj);
            }
        } finally {
            // Disposes the iterator only when it implements Disposable.
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

}
