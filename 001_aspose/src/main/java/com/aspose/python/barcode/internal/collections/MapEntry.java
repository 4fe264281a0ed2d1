package com.aspose.python.barcode.internal.collections;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.util.Map;

/**
 * <p> This class represents a key - value pair needed to be used as an entry in IDictionary.</p>
 */
@Immutable
public class MapEntry extends TypedBase implements Map.Entry {
    /**
     * The key.
     *
     */
    private Object key;

    /**
     * The value.
     *
     */
    private Object value;

    /**
     * Instantiates a new instance of <strong>MapEntry</strong>.
     *
     */
    public MapEntry() {
    }

    /**
     * Instantiates a new instance of <strong>MapEntry</strong>.
     *
     * @param key Object
     * @param value Object
     */
    public MapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Gets the key.
     *
     * @return the key
     */
    @Override
    public Object getKey() {
        return this.key;
    }

    /**
     * Sets the key.
     *
     * @param value the new key
     */
    public void setKey(Object value) {
        this.key = value;
    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    @Override
    public Object getValue() {
        return this.value;
    }

    /**
     * Sets the value.
     *
     * @param value the new value
     * @return the previous value
     */
    @Override
    public Object setValue(Object value) {
        // Follows the Map.Entry contract of returning the value being replaced, which may be null.
        Object prev = this.value;
        this.value = value;
        return prev;
    }

    /**
     * Copies the entry to the specified object.
     *
     * @param obj The object to copy the entry information to.
     */
    public void copyTo(MapEntry obj) {
        // Overwrites both fields of the target; the key and value references are shared with it
        // rather than duplicated. A null target throws NullPointerException.
        obj.key = this.key;
        obj.value = this.value;
    }

    /**
     * Create a copy of this object and returns that copy.
     *
     * @return the copy
     */
    public MapEntry copy() {
        // Goes through copyTo so copy, clone and Clone all copy the same fields.
        MapEntry entry = new MapEntry();
        this.copyTo(entry);
        return entry;
    }

    /**
     * Create a copy of this object.
     *
     * @return the copy
     */
    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * Compares key and value of this entry with those of the given entry.
     *
     * @param entry the entry to compare with
     * @return true if both key and value match
     */
    private boolean matchesEntry(MapEntry entry) {
        return TypeHelper.equalsOrSame(entry.key, this.key) && TypeHelper.equalsOrSame(entry.value, this.value);
    }

    /**
     * Compares the current instance to the supplied object.
     *
     * @param obj The object with which to perform the comparison.
     * @return true if the objects are equal
     */
    @Override
    public boolean equals(Object obj) {
        if (TypeHelper.isSameReference((Object)null, obj)) {
            return false;
        }
        // An identical reference is equal without comparing fields.
        if (TypeHelper.isSameReference(this, obj)) {
            return true;
        }
        // Only another MapEntry can be equal; other Map.Entry implementations with the same key
        // and value are not.
        if (!(obj instanceof MapEntry)) {
            return false;
        }
        return this.matchesEntry((MapEntry)obj);
    }

    /**
     * Compares the contents of two entries to determine whether they are equal.
     *
     * @param a the first entry
     * @param b the second entry
     * @return true if the entries are equal
     */
    public static boolean areEqual(MapEntry a, MapEntry b) {
        // The call is made on a, so a must not be null.
        return a.equals(b);
    }

    /**
     * Generates a hash code that is suitable for use in hashing algorithms and data structures such as a hash table.
     *
     * @return the hash code
     */
    @Override
    public int hashCode() {
        // A null key or value counts as 0; for key hash 2 and value hash 5 the result is 31 * 2 +
        // 5 = 67.
        return 31 * (this.key != null ? this.key.hashCode() : 0) + (this.value != null ? this.value.hashCode() : 0);
    }

    /**
     * Creates a copy of this entry.
     *
     * @return the copy
     */
    @Override
    public Object Clone() {
        return this.copy();
    }

    /**
     * Copies this entry into the given entry.
     *
     * @param obj the target entry
     */
    @Override
    public void CloneTo(Object obj) {
        // A target that is not a MapEntry throws ClassCastException.
        this.copyTo((MapEntry) (obj));
    }
}
