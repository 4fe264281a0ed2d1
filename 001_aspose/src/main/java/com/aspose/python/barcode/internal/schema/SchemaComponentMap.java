/*
 * Keeps schema nodes by qualified name in two parallel stores: a hash dictionary for lookups, and
 * a list of MapEntry pairs that keeps insertion order. Every mutator updates both stores, so the
 * list holds the same keys as the dictionary in the order they were first added, and replacing a
 * value keeps its position. The keys, values and entry views read the list through
 * ComponentEnumerator and capture the element count when the view is created. The enumerator
 * advances in hasNext and reads in next, so each call to hasNext moves one step.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.collections.DictionaryEntry;
import com.aspose.python.barcode.internal.collections.ICollection;
import com.aspose.python.barcode.internal.collections.IDictionaryEnumerator;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.util3.TypedBase;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.xmlwriter.ExceptionMessages;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;

import java.util.Iterator;

public class SchemaComponentMap {
    /**
     * Gives hashed lookup for get and containsKey, and for the existence checks in the mutators.
     */
    private HashDictionary<QNameValue, SchemaNode> map = new HashDictionary<QNameValue, SchemaNode>();
    /**
     * Keeps insertion order; the positions here are what the views enumerate.
     */
    private GenericList2<MapEntry> entries = new GenericList2<MapEntry>();

    public final void add(QNameValue key, SchemaNode value) {
        // The dictionary is updated first, so if map.add throws for this key, no list entry is
        // added.
        this.map.add(key, value);
        this.entries.addItem(new MapEntry(key, value));
    }

    /**
     * Replaces the value of an existing key in its current list slot, or appends a new pair
     * through add when the key is absent.
     */
    public final void set(QNameValue key, SchemaNode value) {
        SchemaNode[] found = {null};
        boolean exists = this.map.tryGetValue(key, found);
        SchemaNode oldValue = found[0];
        if (exists) {
            this.map.set(key, value);
            // The old entry is found by its key, since one value object may be stored under
            // several keys.
            int index = indexOfKey(key);
            this.entries.setAt(index, new MapEntry(key, value));
        } else {
            add(key, value);
        }
    }

    /**
     * Works like set for an existing key but does nothing when the key is absent, so it never
     * grows the map.
     */
    public final void replaceIfPresent(QNameValue qName, SchemaNode newValue) {
        SchemaNode[] found = {null};
        boolean exists = this.map.tryGetValue(qName, found);
        SchemaNode oldValue = found[0];
        if (exists) {
            this.map.set(qName, newValue);
            int index = indexOfKey(qName);
            this.entries.setAt(index, new MapEntry(qName, newValue));
        }
    }

    /**
     * Both stores are cleared together so they stay in step.
     */
    public final void clear() {
        this.map.clear();
        this.entries.clear();
    }

    /**
     * Absent keys are ignored; a present key leaves both stores, and later list entries shift down
     * one position.
     */
    public final void remove(QNameValue key) {
        SchemaNode[] found = {null};
        boolean exists = this.map.tryGetValue(key, found);
        SchemaNode value = found[0];
        if (exists) {
            this.map.remove(key);
            // Because of the linear scan, the cost of removal grows with the number of entries.
            int index = indexOfKey(key);
            this.entries.removeAt(index);
        }
    }

    private int indexOfValue(SchemaNode value) { // get the zero-based position
        for (int index = 0; index < this.entries.size(); index++) {
            if (this.entries.getAt(index).value == value) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Returns the zero-based position of the entry with this key, or -1 when none matches.
     */
    private int indexOfKey(QNameValue key) {
        // The scan runs front to back and returns the first match; since the dictionary keeps keys
        // unique, there is at most one match.
        for (int index = 0; index < this.entries.size(); index++) {
            if (TypeHelper.equalsOrSame(this.entries.getAt(index).key, key)) {
                return index;
            }
        }
        return -1;
    }

    public final int size() {
        // Counts from the dictionary; the list always holds the same number of entries.
        return this.map.size();
    }

    public final boolean containsKey(QNameValue key) {
        return this.map.containsKey(key);
    }

    /**
     * Returns null both for an absent key and for a key stored with a null value; containsKey
     * tells the two apart.
     */
    public final SchemaNode get(QNameValue key) {
        SchemaNode[] found = {null};
        boolean exists = this.map.tryGetValue(key, found);
        SchemaNode value = found[0];
        if (exists) {
            return value;
        }
        return null;
    }

    public final ICollection keys() {
        // The view reads the live list but fixes its size now, so later adds or removes do not
        // change its count.
        return new KeyCollection(this.entries, this.map.size());
    }

    public final ICollection values() {
        return new ValueCollection(this.entries, this.map.size());
    }

    public final IDictionaryEnumerator entrySet() {
        // Kind 2 makes next() return DictionaryEntry pairs.
        return new EntryEnumerator(this.entries, this.map.size(), 2);
    }

    /**
     * One key-value pair in the ordered list; set replaces the whole entry rather than editing its
     * public fields.
     */
    public static class MapEntry extends TypedBase {
        public QNameValue key;
        public SchemaNode value;

        public MapEntry() {
        }

        public MapEntry(QNameValue key, SchemaNode value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Returns the value only when both the local name and the namespace equal those of the
         * key, and null otherwise; the key must not be null.
         */
        public final SchemaNode findValue(String localName, String namespace) {
            if (StringHelper.equalsString(localName, this.key.getLocalName())
                    && StringHelper.equalsString(namespace, this.key.getNamespace())) {
                return this.value;
            }
            return null;
        }

        public final void clear() { // Return object into clean state
            this.key = null;
            this.value = null;
        }

        public void copyTo(MapEntry entry) { // Copy internal content.
            if (entry == null)
                entry = new MapEntry();
            // Copy fields
            entry.key = this.key;
            entry.value = this.value;
        }

        /**
         * Copies references only: the new entry shares the same key and node objects.
         */
        public MapEntry copy() { // Create a (shallow) copy of the object.
            MapEntry target = new MapEntry();
            this.copyTo(target);
            return target;
        }

        @Override
        public Object clone() { // Create a (shallow) copy of the object.
            return this.copy();
        }

        private boolean equalsFields(MapEntry b) { // Compare field by field.
            // Both key and value must match, so two entries with the same key but different nodes
            // are unequal.
            return TypeHelper.equalsOrSame(b.key, this.key) && TypeHelper.equalsOrSame(b.value, this.value);
        }

        @Override
        public boolean equals(Object obj) { // Compare two objects.
            if (TypeHelper.isSameReference(null, obj)) {
                return false; // null (ref) != real object.
            }
            if (TypeHelper.isSameReference(this, obj)) {
                return true; // Same reference points to the same object.
            }
            if (!(obj instanceof MapEntry)) {
                return false; // Different types.
            }
            return this.equalsFields((MapEntry) obj);
        }

        public static boolean equalEntries(MapEntry a, MapEntry b) {
            return a.equals(b);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object entry) {
            this.copyTo((MapEntry) entry);
        }

    }

    /**
     * Numbers the three view kinds; these are the values ComponentEnumerator switches on in
     * next().
     */
    public static final class DictionaryViewKind extends EnumBase {
        public static final int KEYS = 0;
        public static final int VALUES = 1;
        public static final int DICTIONARY_ENTRY = 2;

        static {
            register(new PlainInfo(DictionaryViewKind.class, Integer.class) {
                {
                    addValue("Keys", 0L);
                    addValue("Values", 1L);
                    addValue("DictionaryEntry", 2L);
                }
            });
        }

        private DictionaryViewKind() {
        }
    }

    /**
     * Walks the first count entries of the list. position is -1 before the first step and equals
     * count once finished. hasNext both advances and caches the key and value, and next returns
     * the cached data in the shape chosen by kind.
     */
    public static class ComponentEnumerator implements IEnumerator {
        private GenericList2<MapEntry> entries; // original content
        private int kind; // select {Keys|Values|DictionaryEntry}
        protected int position; // current position
        protected int count; // the count of elements
        protected QNameValue currentKey; // current key
        protected SchemaNode currentValue; // current value

        public ComponentEnumerator(GenericList2<MapEntry> entries, int count, int resultType) {
            this.entries = entries;
            this.count = count;
            this.kind = resultType;
            this.position = -1; // uninitialized
        }

        @Override
        public final Object next() { // get current element
            // Before the first hasNext, or after reset, reading throws instead of returning null.
            if (this.position == -1) {
                throw new InvalidOperationException(
                        ExceptionMessages.getMessage("Enumeration has not started. Call MoveNext.",
                                StringHelper.empty));
            }
            // This state is reached after hasNext has returned false, which sets position to
            // count.
            if (this.position >= this.count) {
                throw new InvalidOperationException(
                        ExceptionMessages.getMessage("Enumeration has already finished.", StringHelper.empty));
            }

            switch (this.kind) {
                case 0:
                    return this.currentKey;
                case 1:
                    return this.currentValue;
                case 2:
                    // A new DictionaryEntry is created on every call.
                    return new DictionaryEntry(this.currentKey, this.currentValue);
            }
            // Reached only for a kind outside 0 to 2.
            return null;
        }

        @Override
        public final boolean hasNext() { // move to the next element
            // Example with count 2: the first two calls move position to 0 and then 1 and return
            // true; the third finds 1 >= 1, sets position to 2 and returns false. With count 0,
            // the first call already returns false.
            if (position >= (count - 1)) { // check whether the end
                // of the collection is reached
                // or not
                currentKey = null; // mark the enumerator finished by
                // clearing references
                currentValue = null;
                // Pinning position at count makes next and the EntryEnumerator accessors keep
                // reporting a finished enumeration on later reads.
                position = count;
                return false;
            }
            position++; // move to the next element in ordered
            // sequence
            currentKey = entries.getAt(position).key;
            currentValue = entries.getAt(position).value;
            return true;
        }

        @Override
        public final void reset() { // start enumeration sequence
            // Returns to the not-started state; the captured count and entry list are kept, so the
            // same entries are walked again.
            this.position = -1; // uninitialized
            this.currentKey = null;
            this.currentValue = null;
        }

        @Override
        public void remove() {
            // Entries cannot be removed through a view's iterator.
            throw new UnsupportedOperationException();
        }
    }

    /**
     * View of the keys of the first count list entries, in insertion order; it shares the list
     * with the map.
     */
    public static class KeyCollection implements ICollection {
        private GenericList2<MapEntry> entries;
        private int count;

        public KeyCollection(GenericList2<MapEntry> entries,
                             int count) {
            this.entries = entries;
            this.count = count;
        }

        @Override
        public final int size() {
            return this.count;
        }

        @Override
        public final Object getSyncRoot() { // provide synchronized access to the object
            // Locking delegates to the shared list, so the view and the map use one sync root.
            return entries.getSyncRoot();
        }

        @Override
        public final boolean isReadOnly() {
            return this.entries.isReadOnly();
        }

        @Override
        public final void copyTo(SystemArray array,
                                 int arrayIndex) { // copy collection to array
            if (array == null) {
                throw new ArgumentNullException("array");
            }
            if (arrayIndex < 0) {
                throw new ArgumentOutOfRangeException("arrayIndex");
            }

            // Keys are written to consecutive slots starting at arrayIndex, so the array must have
            // count free slots from arrayIndex on.
            for (int i = 0; i < this.count; i++) {
                array.setElement(this.entries.getAt(i).key, arrayIndex++);
            }
        }

        @Override
        public final IEnumerator enumerator() { // retrieve sequence iterator
            // Kind 0 yields keys.
            return new ComponentEnumerator(this.entries, this.count, 0);
        }

        @Override
        public Iterator iterator() {
            return enumerator();
        }

    }

    /**
     * Same kind of view as KeyCollection, but over the nodes; a node stored under several keys
     * appears once for each key.
     */
    public static class ValueCollection implements ICollection { // collection of elements
        private GenericList2<MapEntry> entries; // original content
        private int count; // the count of elements
        public ValueCollection(GenericList2<MapEntry> entries,
                               int count) {
            this.entries = entries;
            this.count = count;
        }

        @Override
        public final int size() {
            return this.count;
        }

        @Override
        public final Object getSyncRoot() { // provide synchronized access to the object
            return entries.getSyncRoot();
        }

        @Override
        public final boolean isReadOnly() {
            return this.entries.isReadOnly();
        }

        @Override
        public final void copyTo(SystemArray array,
                                 int arrayIndex) { // copy collection to array
            if (array == null) {
                throw new ArgumentNullException("array");
            }
            if (arrayIndex < 0) {
                throw new ArgumentOutOfRangeException("arrayIndex");
            }

            // Values go into consecutive slots from arrayIndex in the same order the keys view
            // uses, so index i pairs with key i.
            for (int i = 0; i < this.count; i++) {
                array.setElement(this.entries.getAt(i).value, arrayIndex++);
            }
        }

        @Override
        public final IEnumerator enumerator() { // retrieve sequence iterator
            // Kind 1 yields values.
            return new ComponentEnumerator(this.entries, this.count, 1);
        }

        @Override
        public Iterator iterator() {
            return enumerator();
        }

    }

    /**
     * Adds key, value and pair accessors to the base enumerator; each checks the same not-started
     * and finished states as next before returning the data cached by hasNext.
     */
    public static class EntryEnumerator extends ComponentEnumerator implements IDictionaryEnumerator {
        public EntryEnumerator(GenericList2<MapEntry> entries, int count, int resultType) {
            super(entries, count, resultType);
        }

        @Override
        public final DictionaryEntry currentEntry() { // get current element
            if (this.position == -1) {
                throw new InvalidOperationException(
                        ExceptionMessages.getMessage("Enumeration has not started. Call MoveNext.",
                                StringHelper.empty));
            }
            if (this.position >= this.count) {
                throw new InvalidOperationException(
                        ExceptionMessages.getMessage("Enumeration has already finished.", StringHelper.empty));
            }

            // Built fresh on each call from the cached key and value.
            return new DictionaryEntry(this.currentKey, this.currentValue);
        }

        @Override
        public final Object currentKey() { // get current key
            if (this.position == -1) {
                throw new InvalidOperationException(
                        ExceptionMessages.getMessage("Enumeration has not started. Call MoveNext.",
                                StringHelper.empty));
            }
            if (this.position >= this.count) {
                throw new InvalidOperationException(
                        ExceptionMessages.getMessage("Enumeration has already finished.", StringHelper.empty));
            }

            return this.currentKey;
        }

        @Override
        public final Object currentValue() { // get current value
            if (this.position == -1) {
                throw new InvalidOperationException(
                        ExceptionMessages.getMessage("Enumeration has not started. Call MoveNext.",
                                StringHelper.empty));
            }

            if (this.position >= this.count) {
                throw new InvalidOperationException(
                        ExceptionMessages.getMessage("Enumeration has already finished.", StringHelper.empty));
            }

            return this.currentValue;
        }
    }

}
