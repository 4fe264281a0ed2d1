/*
 * Keeps key/value entries in a RedBlackTree of Node2 nodes, ordered through a KeyComparer that
 * wraps a Comparator, and exposes them through a generic IDictionary plus several non-generic
 * adapters. Writes go through addValue, which rejects an existing key, or setValue, which inserts
 * or overwrites; both rely on tree.intern handing back either the stored node or a new one. Reads
 * use tree.lookup, while copying, value search and the enumerators walk the tree's nodes in the
 * order the tree yields them. KeysCollection, ValuesCollection and every adapter hold a reference
 * to this dictionary and read its tree on each call, so they reflect later changes instead of
 * snapshotting. Serialization writes the pairs and the KeyComparer under "KeyValuePairs" and
 * "Helper", and the protected constructor rebuilds the tree from those same two names.
 */
package com.aspose.python.pdf.internal.collections;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyNotFoundException2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.imaging.internal.collections.DestinationResolver;
import com.aspose.python.pdf.internal.imaging.internal.collections.ICollection;
import com.aspose.python.pdf.internal.hashtable.DictionaryEnumerator;
import com.aspose.python.pdf.internal.imaging.internal.collections.CopyableCollection;
import com.aspose.python.pdf.internal.imaging.internal.collections.ElementIterator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.DefaultComparer;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.EqualityComparer;
import com.aspose.python.pdf.internal.serialization.StreamingContext;
import com.aspose.python.pdf.internal.serialization.ISerializable;
import com.aspose.python.pdf.internal.serialization.SerializationInfo;
import com.aspose.python.pdf.internal.imaging.internal.annotations.Nullable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEqualityComparer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

import java.util.Comparator;
import java.util.Iterator;

@MarkerAnnotation
public class SortedDictionary<TKey, TValue> implements ISerializable, IDictionary<TKey, TValue> {

    /**
     * Holds every entry; views, adapters and enumerators all read this tree directly, so no
     * separate count or cache has to be kept in step with it.
     */
    private RedBlackTree tree;
    /**
     * The same KeyComparer instance is handed to the tree, written out under "Helper" when
     * serializing, and unwrapped by getComparer.
     */
    private KeyComparer comparer;


    /**
     * The cast picks the Comparator overload, because a bare null would match both the Comparator
     * and the IDictionary constructors and not compile; null then selects the shared default
     * KeyComparer.
     */
    public SortedDictionary() {
        this((Comparator)null);
    }

    /**
     * forComparator maps both null and DefaultComparer.getDefault() to the shared defaultInstance,
     * so getComparer returns the default comparator rather than null when null was passed.
     */
    public SortedDictionary(Comparator<TKey> comparer) {
        this.comparer = KeyComparer.forComparator(comparer);
        this.tree = new RedBlackTree(this.comparer);
    }

    public SortedDictionary(IDictionary<TKey, TValue> dictionary) {
        this(dictionary, null);
    }

    /**
     * Entries are replayed one by one through addItem, so a null key throws ArgumentNullException
     * and a key the comparer ranks equal to an earlier one throws ArgumentException from inside
     * this constructor.
     */
    public SortedDictionary(IDictionary<TKey, TValue> dictionary, Comparator<TKey> comparer) {
        // The delegating call must come first, so the empty tree exists before the null check on
        // dictionary runs.
        this(comparer);
        if (dictionary == null) {
            throw new ArgumentNullException("dictionary");
        } else {
            Iterator il = dictionary.iterator();

            while (il.hasNext()) {
                KeyValuePair kv = (KeyValuePair) il.next();
                this.addItem(kv.getKey(), kv.getValue());
            }

        }
    }

    /**
     * "Helper" must be restored before the tree is built because the tree is created with it; the
     * pairs under "KeyValuePairs" then go through addItem and obey the same null and duplicate
     * rules as normal inserts.
     */
    protected SortedDictionary(SerializationInfo info, StreamingContext context) {
        this.comparer = (KeyComparer) info.getValue("Helper", TypeChecks.typeOf(KeyComparer.class));
        this.tree = new RedBlackTree(this.comparer);
        KeyValuePair[] entries = (KeyValuePair[]) info.getValue("KeyValuePairs", TypeChecks.typeOf(KeyValuePair[].class));

        for (KeyValuePair entry : entries) {
            this.addItem(entry.getKey(), entry.getValue());
        }

    }

    /**
     * Returns the wrapped Comparator, not the KeyComparer that the tree actually uses.
     */
    public Comparator<TKey> getComparer() {
        return this.comparer.comparer;
    }

    @Nullable
    int getCount() {
        return this.tree.getCount();
    }

    @Override
    public int size() {
        return this.getCount();
    }

    /**
     * A missing key throws KeyNotFoundException2 instead of returning null; callers that expect
     * misses should use tryGetValue. Unlike setValue and addValue, this method does no null check
     * of its own.
     */
    @Nullable
    TValue getValue3(TKey key) {
        Node2 item = (Node2) this.tree.lookup(key);
        if (item == null) {
            throw new KeyNotFoundException2();
        } else {
            return (TValue) item.value;
        }
    }

    /**
     * The cast to TKey is unchecked under erasure, so a key of the wrong type is not rejected here
     * and first fails when the comparer uses it.
     */
    @Override
    public TValue get_Item(Object key) {
        return this.getValue3((TKey) key);
    }

    /**
     * Inserts or overwrites: intern returns the existing node for a known key, so setting "a" to 1
     * and then to 2 leaves one node holding 2 and the count stays 1.
     */
    @Nullable
    void setValue(TKey key, TValue value) {
        if (key == null) {
            throw new ArgumentNullException("key");
        } else {
            // without a node of its own the tree creates one for a new key
            Node2 node2 = (Node2) this.tree.intern(key, null);
            node2.value = value;
        }
    }

    @Override
    public void set_Item(Object key, Object value) {
        this.setValue((TKey) key, (TValue) value);
    }

    public KeysCollection<TKey, TValue> keyCollection() {
        return new KeysCollection(this);
    }

    public ValuesCollection<TKey, TValue> valueCollection() {
        return new ValuesCollection(this);
    }

    /**
     * Rejects duplicates without touching the stored entry: adding "a" with 1 and then "a" with 2
     * throws on the second call and "a" keeps 1.
     */
    @Nullable
    void addValue(TKey key, TValue value) {
        if (key == null) {
            throw new ArgumentNullException("key");
        } else {
            Node2 node = new Node2(key, value);
            // the tree hands back the node already stored when the key exists
            Node2 item = (Node2) this.tree.intern(key, node);
            // Reference comparison is the test: only when intern returns the very node built above
            // was it stored, so any other node means the key was already present.
            if (item != node) {
                throw new ArgumentException("key already present in dictionary", "key");
            }
        }
    }

    @Override
    public void addItem(Object key, Object value) {
        this.addValue((TKey) key, (TValue) value);
    }

    public void addPair(KeyValuePair<TKey, TValue> pair) {
        this.addItem(pair.getKey(), pair.getValue());
    }

    /**
     * tryGetValue writes null into value[0] on a miss, so for an absent key "x" and a pair ("x",
     * null) valuesEqual is true, yet result is false and the answer stays false. Values are
     * compared with DefaultEqualityComparer, not with the key comparer.
     */
    public boolean containsPair(KeyValuePair<TKey, TValue> pair) {
        Object[] value = new Object[]{null};
        boolean result = this.tryGetValue(pair.getKey(), value);
        boolean valuesEqual = new EqualityComparer.DefaultEqualityComparer<>().equals(pair.getValue(), value[0]);
        return result && valuesEqual;
    }

    /**
     * The && short-circuit means the removal runs only after both key and value matched; with
     * {"a": 1}, removing ("a", 2) returns false and keeps the entry.
     */
    public boolean removePair(KeyValuePair<TKey, TValue> pair) {
        return this.containsPair(pair) && this.removeItemByKey(pair.getKey());
    }

    /**
     * Empties the tree; existing key and value views then report a size of 0 since they read the
     * same tree.
     */
    @Nullable
    void clearEntries() {
        this.tree.clear();
    }

    @Override
    public void clear() {
        this.clearEntries();
    }

    /**
     * A null key throws ArgumentNullException without a parameter name, unlike the "key" name used
     * by setValue and addValue.
     */
    boolean hasKey(TKey key) {
        if (key == null) {
            throw new ArgumentNullException();
        } else {
            return this.tree.lookup(key) != null;
        }
    }

    @Override
    public boolean containsKey(Object key) {
        return this.hasKey((TKey) key);
    }

    /**
     * Linear scan over every node until the first value equal under DefaultEqualityComparer; an
     * empty dictionary returns false at once, and the cost grows with the number of entries.
     */
    public boolean containsValue(TValue value) {
        IEqualityComparer vComparer = new EqualityComparer.DefaultEqualityComparer<>();
        Iterator it = this.tree.getNodes().iterator();

        Node2 node;
        do {
            if (!it.hasNext()) {
                return false;
            }

            node = (Node2) it.next();
        } while (!vComparer.equals(value, node.value));

        return true;
    }

    /**
     * When the dictionary is empty, nothing is checked, so a null array or an out-of-range index
     * passes silently. Otherwise the remaining room decides: with 3 entries and an array of length
     * 5, index 2 leaves 5 - 2 = 3 slots and fills 2, 3 and 4, while index 3 leaves 2 and throws
     * ArgumentException.
     */
    void copyPairs(KeyValuePair<TKey, TValue>[] pairs, int index) {
        if (this.size() != 0) {
            if (pairs == null) {
                throw new ArgumentNullException();
            } else if (index < 0) {
                throw new ArgumentOutOfRangeException();
            } else if (pairs.length <= index) {
                throw new ArgumentException();
            } else if (pairs.length < this.size()) {
                throw new ArgumentException();
            } else if (pairs.length - index < this.size()) {
                throw new ArgumentException();
            } else {
                Iterator it = this.tree.getNodes().iterator();

                while (it.hasNext()) {
                    Node2 node = (Node2) it.next();
                    KeyValuePair kv = node.toPair();
                    // Each slot gets the copy() of a fresh pair built from the node, filled in
                    // tree order starting at index.
                    pairs[index++] = kv.copy();
                }

            }
        }
    }

    public void copyPairsTo(KeyValuePair<TKey, TValue>[] pairs, int index) {
        this.copyPairs(pairs, index);
    }

    /**
     * The returned enumerator's next gives back its one reused pair, so a caller that keeps
     * entries across steps must copy them.
     */
    @Override
    public KeyValueEnumerator<TKey, TValue> iterator() {
        return new KeyValueEnumerator(this);
    }

    /**
     * Returns false for a key that is not present; there is no null check here, so null handling
     * is left to the tree.
     */
    @Nullable
    boolean removeKey(TKey key) {
        return this.tree.remove(key) != null;
    }

    @Override
    public boolean removeItemByKey(Object key) {
        return this.removeKey((TKey) key);
    }

    /**
     * The value travels out through the first slot of a caller-supplied array, which must have at
     * least one element. A stored null and a missing key both leave null there, so only the
     * boolean return tells them apart.
     */
    @Override
    public boolean tryGetValue(Object key, Object[] value) {
        Node2 node = (Node2) this.tree.lookup(key);
        value[0] = node == null ? null : node.value;
        return node != null;
    }

    /**
     * The array is sized to the current count and filled from index 0, so copyPairsTo's bounds
     * checks always pass; an empty dictionary yields a zero-length array. The two names must match
     * those the protected constructor reads back.
     */
    @Override
    public void getObjectData(SerializationInfo info, StreamingContext context) {
        if (info == null) {
            throw new ArgumentNullException("info");
        } else {
            KeyValuePair[] pairs = (KeyValuePair[]) SystemArray.getRawArray(SystemArray.newArray(TypeChecks.typeOf(KeyValuePair.class), this.size()));
            this.copyPairsTo(pairs, 0);
            info.addValue("KeyValuePairs", pairs);
            info.addValue("Helper", this.comparer);
        }
    }

    /**
     * Gives the non-generic adapter a named ArgumentNullException for null keys before it
     * delegates; the cast itself is unchecked.
     */
    private TKey checkKey(Object key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        } else {
            return (TKey) key;
        }
    }

    /**
     * An unchecked generic cast: nothing is verified at runtime and null passes through.
     */
    private TValue castValue(Object value) {
        return (TValue) value;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    /**
     * Every method of the returned adapter delegates to this dictionary on each call, so nothing
     * is copied and later changes are visible through it.
     */
    public DestinationResolver asNonGenericDictionary() {
        return new DestinationResolver() {
            @Override
            public boolean isFixedSize() {
                return false;
            }

            @Override
            public boolean isReadOnly() {
                return false;
            }

            @Override
            public Object getItem(Object key) {
                return SortedDictionary.this.getValue3(SortedDictionary.this.checkKey(key));
            }

            @Override
            public void setItem(Object key, Object value) {
                SortedDictionary.this.setValue(SortedDictionary.this.checkKey(key), SortedDictionary.this.castValue(value));
            }

            @Override
            public ICollection keys() {
                // A new KeysCollection view is built on each call, wrapping the same dictionary.
                return (new KeysCollection(SortedDictionary.this.self())).asNonGenericCollection();
            }

            @Override
            public ICollection values() {
                return (new ValuesCollection(SortedDictionary.this.self())).asNonGenericCollection();
            }

            @Override
            public void add(Object key, Object value) {
                SortedDictionary.this.addValue(SortedDictionary.this.checkKey(key), SortedDictionary.this.castValue(value));
            }

            @Override
            public void remove(Object key) {
                // removeKey's result is dropped, so removing a missing key does nothing and
                // reports nothing.
                SortedDictionary.this.removeKey(SortedDictionary.this.checkKey(key));
            }

            @Override
            public void clear() {
                SortedDictionary.this.clearEntries();
            }

            @Override
            public boolean contains(Object key) {
                return SortedDictionary.this.hasKey(SortedDictionary.this.checkKey(key));
            }

            @Override
            public DictionaryEnumerator iterator() {
                return (new KeyValueEnumerator(SortedDictionary.this.self())).asDictionaryEnumerator();
            }

            @Override
            public int size() {
                return SortedDictionary.this.getCount();
            }

            @Override
            public boolean isSynchronized() {
                return false;
            }

            // The dictionary itself, not the adapter, is the sync root, so this adapter and the
            // other views report the same object.
            @Override
            public Object getSyncRoot() {
                return SortedDictionary.this.self();
            }

            @Override
            public void copyTo(SystemArray array, int index) {
                // Only an array whose raw type is KeyValuePair[] is accepted. Any other element type
                // throws before copying starts.
                if (!(SystemArray.getRawArray(array) instanceof KeyValuePair[])) {
                    throw new ArgumentException();
                } else {
                    // The type check above runs even when the dictionary is empty, whereas
                    // copyPairs skips all its checks in that case; an empty dictionary still
                    // rejects an array of the wrong type.
                    SortedDictionary.this.copyPairs((KeyValuePair[]) SystemArray.getRawArray(array), index);
                }
            }
        };
    }

    /**
     * Exposes the entries as a non-generic collection of pairs backed by this dictionary.
     */
    public ICollection asNonGenericCollection() {
        return new ICollection() {
            @Override
            public int size() {
                return SortedDictionary.this.getCount();
            }

            @Override
            public boolean isSynchronized() {
                return false;
            }

            @Override
            public Object getSyncRoot() {
                return SortedDictionary.this.self();
            }

            @Override
            public void copyTo(SystemArray array, int index) {
                // Bounds are checked before the element type, the reverse of the non-generic
                // dictionary's copyTo; an empty dictionary skips every check, type included. With
                // 2 entries, an array of length 4 and index 3, only one slot remains, so
                // ArgumentException is thrown.
                if (this.size() != 0) {
                    if (array == null) {
                        throw new ArgumentNullException();
                    } else if (index < 0) {
                        throw new ArgumentOutOfRangeException();
                    } else if (array.getLength() <= index) {
                        throw new ArgumentException();
                    } else if (array.getLength() - index < this.size()) {
                        throw new ArgumentException();
                    } else if (!(SystemArray.getRawArray(array) instanceof KeyValuePair[])) {
                        throw new ArgumentException();
                    } else {
                        Iterator it = SortedDictionary.this.tree.getNodes().iterator();

                        while (it.hasNext()) {
                            Node2 node = (Node2) it.next();
                            KeyValuePair kv = node.toPair();
                            // Each element is stored through setElement so the wrapped array is
                            // written in place.
                            array.setElement(kv.copy(), index++);
                        }

                    }
                }
            }

            @Override
            public ElementIterator iterator() {
                return (new KeyValueEnumerator(SortedDictionary.this.self())).asEnumerator();
            }
        };
    }

    /**
     * Each iterator call starts a new KeyValueEnumerator at the beginning of the tree.
     */
    public CopyableCollection asEnumerable() {
        return new CopyableCollection() {
            @Override
            public ElementIterator iterator() {
                return (new KeyValueEnumerator(SortedDictionary.this.self())).asEnumerator();
            }
        };
    }

    public IEnumerable<KeyValuePair<TKey, TValue>> asEnumerablePairs() {
        return new IEnumerable<KeyValuePair<TKey, TValue>>() {
            @Override
            public Enumerator<KeyValuePair<TKey, TValue>> iterator() {
                // This enumerator's generic next returns its shared pair, which is overwritten on
                // every successful hasNext.
                return new KeyValueEnumerator(SortedDictionary.this.self());
            }
        };
    }

    /**
     * Gives anonymous inner classes the outer dictionary, where a plain this would mean the inner
     * object.
     */
    SortedDictionary<TKey, TValue> self() {
        return this;
    }

    @Override
    public GenericList2 getValues() {
        // Returns a new live view on each call, not a snapshot of the values.
        return this.valueCollection();
    }

    @Override
    public GenericList2 getKeys() {
        // Returns a new live view on each call, not a snapshot of the keys.
        return this.keyCollection();
    }

    @Override
    public boolean removeItem(KeyValuePair<TKey, TValue> o) {
        return this.removePair(o);
    }

    @Override
    public void copyToTArray(KeyValuePair<TKey, TValue>[] objects, int i) {
        this.copyPairsTo(objects, i);
    }

    @Override
    public boolean containsItem(KeyValuePair<TKey, TValue> o) {
        return this.containsPair(o);
    }

    @Override
    public void addItem(KeyValuePair<TKey, TValue> o) {
        this.addPair(o);
    }

    @MarkerAnnotation
    private static class KeyComparer<TKey> implements RedBlackTree.TreeComparer<TKey> {
        public Comparator<TKey> comparer;
        /**
         * Built once when the class is initialized; it is shared by every dictionary that uses the
         * default comparator, so that dictionary's comparer field holds this same object.
         */
        static KeyComparer defaultInstance = new KeyComparer(DefaultComparer.getDefault());

        @Override
        public int compare(TKey key, RedBlackTree.TreeNode node) {
            Node2 kvNode = (Node2) node;
            return this.comparer.compare(key, (TKey)kvNode.key);
        }

        @Override
        public RedBlackTree.TreeNode createNode(TKey key) {
            return new Node2(key);
        }

        private KeyComparer(Comparator<TKey> comparer) {
            this.comparer = comparer;
        }

        /**
         * Identity, not behaviour, decides sharing: a separate comparator that orders the same way
         * still gets its own wrapper.
         */
        public static KeyComparer forComparator(Comparator comparer) {
            return comparer != null && comparer != DefaultComparer.getDefault() ? new KeyComparer(comparer) : defaultInstance;
        }
    }

    /**
     * Key and value are public fields so the dictionary, its views and the enumerators read and
     * write them directly.
     */
    private static class Node2<TKey,TValue> extends RedBlackTree.TreeNode {
        public TKey key;
        public TValue value;

        public Node2(TKey key) {
            this.key = key;
        }

        public Node2(TKey key, TValue value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public void swap(RedBlackTree.TreeNode other) {
            Node2 otherNode = (Node2) other;
            TKey tmpKey = this.key;
            this.key = (TKey)otherNode.key;
            otherNode.key = tmpKey;
            TValue tmpVal = this.value;
            this.value = (TValue)otherNode.value;
            otherNode.value = tmpVal;
        }

        /**
         * Builds a new pair on each call, so later changes to the node do not alter pairs already
         * handed out.
         */
        public KeyValuePair<TKey, TValue> toPair() {
            return new KeyValuePair(this.key, this.value);
        }

        /**
         * Same content as toPair, returned as a raw KeyValuePair.
         */
        public KeyValuePair toEntry() {
            return new KeyValuePair(this.key, this.value);
        }
    }

    @MarkerAnnotation
    public static final class ValuesCollection<TKey, TValue> implements GenericList2<TValue>,
            IEnumerable<TValue> {
        private SortedDictionary<TKey, TValue> dictionary;

        public ValuesCollection(SortedDictionary<TKey, TValue> dictionary) {
            this.dictionary = dictionary;
        }

        @Override
        public int size() {
            return this.dictionary.size();
        }

        @Nullable
        void fillValues(TValue[] values, int index) {
            if (this.size() != 0) {
                if (values == null) {
                    throw new ArgumentNullException();
                } else if (index < 0) {
                    throw new ArgumentOutOfRangeException();
                } else if (values.length <= index) {
                    throw new ArgumentException();
                } else if (values.length - index < this.size()) {
                    throw new ArgumentException();
                } else {
                    Iterator it = this.dictionary.tree.getNodes().iterator();

                    while (it.hasNext()) {
                        Node2 node = (Node2) it.next();
                        values[index++] = (TValue)node.value;
                    }

                }
            }
        }

        public void copyValuesTo(TValue[] pairs, int index) {
            this.fillValues(pairs, index);
        }

        @Override
        public ValueEnumerator<TKey, TValue> iterator() {
            return new ValueEnumerator(this.dictionary);
        }

        @Override
        public boolean isReadOnly() {
            return true;
        }

        @Override
        public void addItem(TValue item) {
            throw new NotSupportedException();
        }

        @Override
        public void clear() {
            throw new NotSupportedException();
        }

        @Override
        public boolean containsItem(TValue item) {
            return this.dictionary.containsValue(item);
        }

        @Override
        public void copyToTArray(TValue[] array, int arrayIndex) {
            this.fillValues(array, arrayIndex);
        }

        @Override
        public boolean removeItem(TValue item) {
            throw new NotSupportedException();
        }

        /**
         * Non-generic copyTo throws ArgumentOutOfRangeException both for a negative index and for
         * one at or beyond the array length, where the generic path throws ArgumentException for
         * the second case. It does no element-type check.
         */
        public ICollection asNonGenericCollection() {
            return new ICollection() {
                @Override
                public int size() {
                    return ValuesCollection.this.dictionary.size();
                }

                @Override
                public boolean isSynchronized() {
                    return false;
                }

                @Override
                public Object getSyncRoot() {
                    return ValuesCollection.this.dictionary;
                }

                @Override
                public void copyTo(SystemArray array, int index) {
                    if (this.size() != 0) {
                        if (array == null) {
                            throw new ArgumentNullException();
                        } else if (index < 0 || array.getLength() <= index) {
                            throw new ArgumentOutOfRangeException();
                        } else if (array.getLength() - index < this.size()) {
                            throw new ArgumentException();
                        } else {
                            Iterator it = ValuesCollection.this.dictionary.tree.getNodes().iterator();

                            while (it.hasNext()) {
                                Node2 node = (Node2) it.next();
                                array.setElement(node.value, index++);
                            }

                        }
                    }
                }

                @Override
                public ElementIterator iterator() {
                    return (new ValueEnumerator(ValuesCollection.this.dictionary)).asEnumerator();
                }
            };
        }

        public CopyableCollection asNonGenericEnumerable() {
            return new CopyableCollection() {
                @Override
                public ElementIterator iterator() {
                    return (new ValueEnumerator(ValuesCollection.this.dictionary)).asEnumerator();
                }
            };
        }

        public static class ValueEnumerator<TKey, TValue> extends CloneableBase
                implements Enumerator<TValue>, Disposable {
            /**
             * Created up front so that the no-argument constructor still has a cursor for copyFrom
             * to fill.
             */
            private RedBlackTree.TreeEnumerator treeEnumerator = new RedBlackTree.TreeEnumerator();
            private TValue value;

            public ValueEnumerator() {
            }

            /**
             * Copies the tree's enumerator state into this object's own cursor, so several
             * enumerators over one dictionary keep separate positions.
             */
            ValueEnumerator(SortedDictionary<TKey, TValue> dictionary) {
                this();
                dictionary.tree.getEnumerator().copyTo(this.treeEnumerator);
            }

            TValue currentValue() {
                return this.value;
            }

            @Override
            public TValue next() {
                return this.currentValue();
            }

            boolean advance() {
                if (!this.treeEnumerator.hasNext()) {
                    return false;
                } else {
                    this.value = (TValue) ((Node2) this.treeEnumerator.getCurrent()).value;
                    return true;
                }
            }

            @Override
            public boolean hasNext() {
                return this.advance();
            }

            @Override
            public void dispose() {
                this.treeEnumerator.dispose();
            }

            /**
             * The returned iterator shares this enumerator's cursor and cached value; its next
             * calls checkState before returning the value.
             */
            public ElementIterator asEnumerator() {
                return new ElementIterator() {
                    @Override
                    public Object next() {
                        ValueEnumerator.this.treeEnumerator.checkState();
                        return ValueEnumerator.this.value;
                    }

                    @Override
                    public boolean hasNext() {
                        return ValueEnumerator.this.advance();
                    }

                    @Override
                    public void reset() {
                        ValueEnumerator.this.rewindTree();
                    }

                    @Override
                    public void remove() {
                        ValueEnumerator.this.throwNotSupported();
                    }
                };
            }

            @Nullable
            void rewindTree() {
                this.treeEnumerator.reset();
            }

            @Override
            public void reset() {
                this.rewindTree();
            }

            @Nullable
            void throwNotSupported() {
                throw new NotSupportedException();
            }

            @Override
            public void remove() {
                this.throwNotSupported();
            }

            /**
             * Copies this enumerator's cursor and value into i, not the other way round, despite
             * the name.
             */
            public void copyFrom(ValueEnumerator i) {
                this.treeEnumerator.copyTo(i.treeEnumerator);
                i.value = this.value;
            }

            /**
             * A blank enumerator is created and filled through copyFrom; both clone and Clone
             * return such a copy.
             */
            public ValueEnumerator duplicate() {
                ValueEnumerator i = new ValueEnumerator();
                this.copyFrom(i);
                return i;
            }

            @Override
            public Object clone() {
                return this.duplicate();
            }

            /**
             * Two enumerators match when their cursors and cached values are equal under
             * ObjectHelper.areEqual.
             */
            private boolean sameState(ValueEnumerator i) {
                return ObjectHelper.areEqual(i.treeEnumerator, this.treeEnumerator) && ObjectHelper.areEqual(i.value, this.value);
            }

            @Override
            public boolean equals(Object obj) {
                if (ObjectHelper.referenceEquals((Object) null, obj)) {
                    return false;
                } else if (ObjectHelper.referenceEquals(this, obj)) {
                    return true;
                } else {
                    return !(obj instanceof ValueEnumerator) ? false : this.sameState((ValueEnumerator) obj);
                }
            }

            public static boolean areEqual(ValueEnumerator i, ValueEnumerator i1) {
                return i.equals(i1);
            }

            @Override
            public int hashCode() {
                int result = this.treeEnumerator != null ? this.treeEnumerator.hashCode() : 0;
                result = 31 * result + (this.value != null ? this.value.hashCode() : 0);
                return result;
            }

            @Override
            public Object Clone() {
                return this.duplicate();
            }

            @Override
            public void CloneTo(Object objTo) {
                this.copyFrom((ValueEnumerator) objTo);
            }
        }
    }

    @MarkerAnnotation
    public static final class KeysCollection<TKey, TValue> implements GenericList2<TKey>,
            IEnumerable<TKey> {
        private SortedDictionary<TKey, TValue> dictionary;

        public KeysCollection(SortedDictionary<TKey, TValue> dictionary) {
            this.dictionary = dictionary;
        }

        @Override
        public int size() {
            return this.dictionary.size();
        }

        /**
         * Same checks as fillValues: an empty dictionary skips them, and otherwise index plus the
         * entry count must fit within the array.
         */
        void fillKeys(TKey[] keys, int index) {
            if (this.size() != 0) {
                if (keys == null) {
                    throw new ArgumentNullException();
                } else if (index < 0) {
                    throw new ArgumentOutOfRangeException();
                } else if (keys.length <= index) {
                    throw new ArgumentException();
                } else if (keys.length - index < this.size()) {
                    throw new ArgumentException();
                } else {
                    Iterator it = this.dictionary.tree.getNodes().iterator();

                    while (it.hasNext()) {
                        Node2 node = (Node2) it.next();
                        keys[index++] = (TKey)node.key;
                    }

                }
            }
        }

        public void copyKeysTo(TKey[] pairs, int index) {
            this.fillKeys(pairs, index);
        }

        @Override
        public KeyEnumerator<TKey, TValue> iterator() {
            return new KeyEnumerator(this.dictionary);
        }

        @Override
        public boolean isReadOnly() {
            return true;
        }

        @Override
        public void addItem(TKey item) {
            throw new NotSupportedException();
        }

        @Override
        public void clear() {
            throw new NotSupportedException();
        }

        @Override
        public boolean containsItem(TKey item) {
            return this.dictionary.containsKey(item);
        }

        @Override
        public void copyToTArray(TKey[] array, int arrayIndex) {
            this.fillKeys(array, arrayIndex);
        }

        @Override
        public boolean removeItem(TKey item) {
            throw new NotSupportedException();
        }

        /**
         * Same bounds rules as the values view: a negative index or one at or beyond the array
         * length throws ArgumentOutOfRangeException, and there is no element-type check.
         */
        public ICollection asNonGenericCollection() {
            return new ICollection() {
                @Override
                public int size() {
                    return KeysCollection.this.dictionary.size();
                }

                @Override
                public boolean isSynchronized() {
                    return false;
                }

                @Override
                public Object getSyncRoot() {
                    // getOwner returns the dictionary, so the keys view reports the same sync root
                    // as the dictionary's own adapters.
                    return KeysCollection.this.getOwner();
                }

                @Override
                public void copyTo(SystemArray array, int index) {
                    if (this.size() != 0) {
                        if (array == null) {
                            throw new ArgumentNullException();
                        } else if (index < 0 || array.getLength() <= index) {
                            throw new ArgumentOutOfRangeException();
                        } else if (array.getLength() - index < this.size()) {
                            throw new ArgumentException();
                        } else {
                            Iterator it = KeysCollection.this.dictionary.tree.getNodes().iterator();

                            while (it.hasNext()) {
                                Node2 node = (Node2) it.next();
                                array.setElement(node.key, index++);
                            }

                        }
                    }
                }

                @Override
                public ElementIterator iterator() {
                    return (new KeyEnumerator(KeysCollection.this.dictionary)).asEnumerator();
                }
            };
        }

        public CopyableCollection asNonGenericEnumerable() {
            return new CopyableCollection() {
                @Override
                public ElementIterator iterator() {
                    return (new KeyEnumerator(KeysCollection.this.dictionary)).asEnumerator();
                }
            };
        }

        @Nullable
        Object getOwner() {
            return this.dictionary;
        }

        public static class KeyEnumerator<TKey, TValue> extends CloneableBase implements Enumerator<TKey>,
                Disposable {
            private RedBlackTree.TreeEnumerator treeEnumerator = new RedBlackTree.TreeEnumerator();
            private TKey key;

            public KeyEnumerator() {
            }

            KeyEnumerator(SortedDictionary<TKey, TValue> dictionary) {
                this();
                // Takes a private copy of the tree enumerator's state so this cursor moves
                // independently.
                dictionary.tree.getEnumerator().copyTo(this.treeEnumerator);
            }

            TKey currentKey() {
                return this.key;
            }

            @Override
            public TKey next() {
                return this.currentKey();
            }

            boolean advance() {
                if (!this.treeEnumerator.hasNext()) {
                    return false;
                } else {
                    this.key = (TKey)((Node2) this.treeEnumerator.getCurrent()).key;
                    return true;
                }
            }

            @Override
            public boolean hasNext() {
                return this.advance();
            }

            @Override
            public void dispose() {
                this.treeEnumerator.dispose();
            }

            public ElementIterator asEnumerator() {
                return new ElementIterator() {
                    @Override
                    public Object next() {
                        KeyEnumerator.this.treeEnumerator.checkState();
                        return KeyEnumerator.this.key;
                    }

                    @Override
                    public boolean hasNext() {
                        return KeyEnumerator.this.advance();
                    }

                    @Override
                    public void reset() {
                        KeyEnumerator.this.rewindTree();
                    }

                    @Override
                    public void remove() {
                        KeyEnumerator.this.throwNotSupported();
                    }
                };
            }

            public void throwNotSupported() {
                throw new NotSupportedException();
            }

            @Override
            public void remove() {
                this.throwNotSupported();
            }

            void rewindTree() {
                // Resets only the cursor; the cached key stays until the next successful advance.
                this.treeEnumerator.reset();
            }

            @Override
            public void reset() {
                this.rewindTree();
            }

            /**
             * Copies this enumerator's cursor and key into i, despite the name.
             */
            public void copyFrom(KeyEnumerator i) {
                this.treeEnumerator.copyTo(i.treeEnumerator);
                i.key = this.key;
            }

            public KeyEnumerator duplicate() {
                KeyEnumerator i = new KeyEnumerator();
                this.copyFrom(i);
                return i;
            }

            @Override
            public Object clone() {
                return this.duplicate();
            }

            /**
             * Equality compares cursor state and cached key; hashCode combines the same two parts
             * with a factor of 31.
             */
            private boolean sameState(KeyEnumerator i) {
                return ObjectHelper.areEqual(i.treeEnumerator, this.treeEnumerator) && ObjectHelper.areEqual(i.key, this.key);
            }

            @Override
            public boolean equals(Object obj) {
                if (ObjectHelper.referenceEquals((Object) null, obj)) {
                    return false;
                } else if (ObjectHelper.referenceEquals(this, obj)) {
                    return true;
                } else {
                    return !(obj instanceof KeyEnumerator) ? false : this.sameState((KeyEnumerator) obj);
                }
            }

            public static boolean areEqual(KeyEnumerator i, KeyEnumerator i1) {
                return i.equals(i1);
            }

            @Override
            public int hashCode() {
                int result = this.treeEnumerator != null ? this.treeEnumerator.hashCode() : 0;
                result = 31 * result + (this.key != null ? this.key.hashCode() : 0);
                return result;
            }

            @Override
            public Object Clone() {
                return this.duplicate();
            }

            @Override
            public void CloneTo(Object objTo) {
                this.copyFrom((KeyEnumerator) objTo);
            }
        }
    }

    /**
     * The cursor here keeps one KeyValuePair that is reused. Each successful hasNext copies the
     * current node's key and value into it.
     */
    public static class KeyValueEnumerator<TKey, TValue>  extends CloneableBase
            implements Enumerator, Disposable {
        /**
         * Each enumerator owns its cursor; the constructor that takes a dictionary copies the
         * tree's state into it.
         */
        private RedBlackTree.TreeEnumerator treeEnumerator = new RedBlackTree.TreeEnumerator();
        /**
         * Allocated once; advance overwrites its contents in place, so every pair returned through
         * current() is this same object.
         */
        private KeyValuePair<TKey, TValue> pair = new KeyValuePair();

        public KeyValueEnumerator() {
        }

        KeyValueEnumerator(SortedDictionary<TKey, TValue> dictionary) {
            this();
            dictionary.tree.getEnumerator().copyTo(this.treeEnumerator);
        }

        KeyValuePair<TKey, TValue> currentPair() {
            return this.pair;
        }

        public KeyValuePair<TKey, TValue> current() {
            return this.currentPair();
        }

        boolean advance() {
            if (!this.treeEnumerator.hasNext()) {
                return false;
            } else {
                ((Node2) this.treeEnumerator.getCurrent()).toPair().copyTo(this.pair);
                return true;
            }
        }

        @Override
        public boolean hasNext() {
            return this.advance();
        }

        @Override
        public void dispose() {
            this.treeEnumerator.dispose();
        }

        /**
         * checkState runs before the node is read, so these accessors go through that check
         * instead of reading whatever node the cursor holds.
         */
        private Node2 currentNode() {
            this.treeEnumerator.checkState();
            return (Node2) this.treeEnumerator.getCurrent();
        }

        /**
         * entry, getKey and getValue read the current node directly through currentNode, while
         * next returns the shared pair without a state check; all of them share this enumerator's
         * cursor.
         */
        public DictionaryEnumerator asDictionaryEnumerator() {
            return (DictionaryEnumerator) (new DictionaryEnumerator() {
                @Override
                public DictionaryEntry entry() {
                    Node2 node = KeyValueEnumerator.this.currentNode();
                    // A new DictionaryEntry is built on each call, so entries already returned are
                    // not overwritten by later steps.
                    return new DictionaryEntry(node.key, node.value);
                }

                @Override
                public Object getKey() {
                    return KeyValueEnumerator.this.currentNode().key;
                }

                @Override
                public Object getValue() {
                    return KeyValueEnumerator.this.currentNode().value;
                }

                @Override
                public Object next() {
                    return KeyValueEnumerator.this.currentPair();
                }

                @Override
                public boolean hasNext() {
                    return KeyValueEnumerator.this.advance();
                }

                public void reset() {
                    KeyValueEnumerator.this.rewindTree();
                }

                @Override
                public void remove() {
                    KeyValueEnumerator.this.throwNotSupported();
                }
            });
        }

        /**
         * This next builds a fresh KeyValuePair from the node on each call, so results stay valid
         * after the cursor moves on. That differs from current().
         */
        public ElementIterator asEnumerator() {
            return new ElementIterator() {
                @Override
                public Object next() {
                    return KeyValueEnumerator.this.currentNode().toPair();
                }

                @Override
                public boolean hasNext() {
                    return KeyValueEnumerator.this.advance();
                }

                @Override
                public void reset() {
                    KeyValueEnumerator.this.rewindTree();
                }

                @Override
                public void remove() {
                    KeyValueEnumerator.this.throwNotSupported();
                }
            };
        }

        void rewindTree() {
            this.treeEnumerator.reset();
        }

        @Override
        public void reset() {
            this.rewindTree();
        }

        void throwNotSupported() {
            throw new NotSupportedException();
        }

        @Override
        public void remove() {
            this.throwNotSupported();
        }

        /**
         * Copies this cursor and pair contents into i; i keeps its own pair object and only its
         * key and value are overwritten.
         */
        public void copyFrom(KeyValueEnumerator i) {
            this.treeEnumerator.copyTo(i.treeEnumerator);
            this.pair.copyTo(i.pair);
        }

        public KeyValueEnumerator duplicate() {
            KeyValueEnumerator i = new KeyValueEnumerator();
            this.copyFrom(i);
            return i;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        /**
         * Two enumerators match when their cursors and current pairs are equal under
         * ObjectHelper.areEqual.
         */
        private boolean sameState(KeyValueEnumerator i) {
            return ObjectHelper.areEqual(i.treeEnumerator, this.treeEnumerator) && ObjectHelper.areEqual(i.pair, this.pair);
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals((Object) null, obj)) {
                return false;
            } else if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            } else {
                return !(obj instanceof KeyValueEnumerator) ? false : this.sameState((KeyValueEnumerator) obj);
            }
        }

        public static boolean areEqual(KeyValueEnumerator i, KeyValueEnumerator i1) {
            return i.equals(i1);
        }

        @Override
        public int hashCode() {
            int result = this.treeEnumerator != null ? this.treeEnumerator.hashCode() : 0;
            result = 31 * result + (this.pair != null ? this.pair.hashCode() : 0);
            return result;
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object objTo) {
            this.copyFrom((KeyValueEnumerator) objTo);
        }

        @Override
        public Object next() {
            return this.current();
        }
    }
}
