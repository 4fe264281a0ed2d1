package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.collections2.Comparer;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.common2.IndexedCollection;
import com.aspose.python.barcode.internal.util3.TypedBase;

/**
 * Mutable one-element tuple. Item is a public field, so the hash and equality change if it is
 * reassigned.
 */
public final class Tuple1<T1> extends TypedBase implements Copyable, IndexedCollection, Comparable {

    public T1 Item;

    public Tuple1() {
    }

    public Tuple1(T1 item) {
        Item = item;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public Object get(int idx) {
        switch (idx) {
            case 0:
                return Item;
            default:
                throw new IndexOutOfRangeException("Index: " + idx);
        }
    }

    public void copyFrom(Tuple1<T1> obj) {
        obj.Item = Item;
    }

    /**
     * Creates a copy of the current object.
     *
     * @return The created copy.
     */
    public Tuple1<T1> duplicate() {
        return new Tuple1<T1>(Item);
    }

    @Override
    public int hashCode() {
        // A null item hashes to 0.
        return Item != null ? Item.hashCode() : 0;
    }

    @Override
    public int getHashCode() {
        return hashCode();
    }

    /**
     * Compares the equality of the current object with another specified object of the same type.
     *
     * @param that Object to compare.
     * @return True if the objects are equal.
     */
    public boolean equalsTo(Tuple1<T1> that) {

        if (that == null) {
            return false;
        }

        // Equality is decided by compareWith returning 0, not by Item.equals.
        return areEqual(this, that);
    }

    /**
     * Checks whether the current object is equal to the specified object.
     *
     * @param obj Object to compare.
     * @return True if the objects are equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Tuple1 && areEqual(this, (Tuple1<T1>) obj);
    }

    /**
     * Checks whether the two specified objects have equal values.
     *
     * @param left  First object to compare.
     * @param right Second object to compare.
     * @return True if left is equal to right.
     */
    public static <T1> boolean areEqual(Tuple1<T1> left, Tuple1<T1> right) {
        return equalValues(left, right);
    }

    /**
     * Checks whether the two specified objects have equal values.
     *
     * @param left  First object to compare.
     * @param right Second object to compare.
     * @return True if left is equal to right.
     */
    public static <T1> boolean equalValues(Tuple1<T1> left, Tuple1<T1> right) {
        return compare2(left, right) == 0;
    }

    /**
     * Checks whether the two specified objects have non-equal values.
     *
     * @param left  First object to compare.
     * @param right Second object to compare.
     * @return True if left is not equal to right.
     */
    public static <T1> boolean notEqual(Tuple1<T1> left, Tuple1<T1> right) {
        return !equalValues(left, right);
    }

    /**
     * Compares two objects of the same type to determine their respective order in the sort order.
     *
     * @param that the object to compare to this object
     * @return &lt;0 if this object is less than given one, &gt;0 if greater and 0 if equal
     */
    public int compareWith(Tuple1<T1> that) {
        // that must not be null here; compare2 handles nulls before calling this.
        return Comparer.getDefault().compare(Item, that.Item);
    }

    /**
     * Compares the two objects of the same type to determine their respective order in the sort order.
     *
     * @param left  First object to compare.
     * @param right Second object to compare.
     * @return &lt;0 if left is less than right, &gt;0 if greater and 0 if their values are equal.
     */
    public static <T1> int compare2(Tuple1<T1> left, Tuple1<T1> right) {
        if (left == right) {
            return 0;
        }

        if (left == null) {
            return -1;
        }

        if (right == null) {
            return 1;
        }

        return left.compareWith(right);
    }

    @Override
    public String toString() {
        // A null item prints as "()".
        return "(" + (Item != null ? Item.toString() : "") + ")";
    }

    @Override
    public String formatElements() {
        // Element text followed by ')', without the opening parenthesis.
        return (Item != null ? Item.toString() : "") + ")";
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public int compareTo(Object obj) {
        // Throws ClassCastException when obj is not a Tuple1.
        return compareWith((Tuple1<T1>) obj);
    }

    @Override
    public void CloneTo(Object obj) {
        copyFrom((Tuple1<T1>) obj);
    }


}
