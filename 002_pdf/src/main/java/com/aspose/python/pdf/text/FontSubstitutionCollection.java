/*
 * Keeps an ordered list of font substitutions addressed by one-based index, with add, remove,
 * clear and enumeration. Unlike the font source collection, it raises no change events and touches
 * no global font state. Enumeration goes through a private iterator that copies the state of the
 * list's enumerator.
 */
package com.aspose.python.pdf.text;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

import java.util.Iterator;

public final class FontSubstitutionCollection implements Iterable<FontSubstitution> {

    private GenericList<FontSubstitution> substitutions = new GenericList<FontSubstitution>();
    private final Object syncRoot = new Object();

    public FontSubstitutionCollection() {
    }

    public int size() {
        return substitutions.size();
    }

    public Object getSyncRoot() {
        return syncRoot;
    }

    public boolean isSynchronized() {
        return false;
    }

    //region Methods
    @Override
    public GenericList.ListEnumerator<FontSubstitution> iterator() {
        return new FontSubstitutionIterator(substitutions);
    }

    /**
     * Copies the items into array starting at index; the array needs size() slots from index on.
     */
    void copyTo(FontSubstitution[] array, int index) {
        for (Iterator i = iterator(); i.hasNext(); ) {
            FontSubstitution item = (FontSubstitution) i.next();
            SystemArray.wrap(array).setAt(item, index++);
        }
    }

    /**
     * No duplicate check, so adding the same substitution twice stores it twice.
     */
    public void add(FontSubstitution fontSubstitution) {
        substitutions.addItem(fontSubstitution);
    }

    public void clear() {
        substitutions.clear();
    }

    /**
     * One-based: removeAt(1) removes the first substitution.
     */
    void removeAt(int index) {
        substitutions.removeAt(index - 1);
    }

    /**
     * Absent items are ignored; membership is checked before anything is removed.
     */
    public void delete(FontSubstitution fontSubstitution) {
        if (substitutions.containsItem(fontSubstitution)) {
            substitutions.removeItem(fontSubstitution);
        }
    }

    public boolean contains(FontSubstitution item) {
        return substitutions.containsItem(item);
    }

    /**
     * Returns true only when the item was present and has been removed.
     */
    public boolean remove(FontSubstitution item) {
        if (substitutions.containsItem(item)) {
            substitutions.removeItem(item);
            return true;
        }
        return false;

    }

    /**
     * Accepts 1 to size(); index 1 maps to list position 0, and anything else throws
     * ArgumentOutOfRangeException.
     */
    public FontSubstitution getItem(int index) {
        if (index <= 0 || index > substitutions.size()) {
            throw new ArgumentOutOfRangeException("Invalid index: index should be in the range [1..n] where n equals to the fonts count.");
        }
        return substitutions.get_Item(index - 1);
    }
    //endregion

    //region Nested classes for enumeration support
    private class FontSubstitutionIterator extends GenericList.ListEnumerator {
        //region Data
        private GenericList.ListEnumerator<FontSubstitution> enumerator;
        private int position = 0;
        //endregion

        //region CTor
        public FontSubstitutionIterator(GenericList<FontSubstitution> collection) {
            if (enumerator == null)
                enumerator = new GenericList.ListEnumerator<FontSubstitution>();
            // Takes the state of a fresh enumerator over collection; hasNext, next and reset then
            // work on this copy.
            collection.iterator().copyStateTo(enumerator);
        }
        //endregion

        //region Methods
        public boolean hasNext() {
            return enumerator.hasNext();
        }

        /**
         * Does nothing; the collection cannot be changed through the iterator.
         */
        public void remove() {
        }

        public FontSubstitution nextSubstitution() {
            position++;
            return enumerator.next();
        }

        public void reset() {
            enumerator.reset();
            position = 0;
        }

        public Object next() {
            return nextSubstitution();
        }

        //endregion
    }
    //endregion
}
