package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.collections2.EqualityComparer;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.common2.IndexedCollection;
import com.aspose.python.barcode.internal.util3.TypedBase;

/**
 * Provides static methods for creating tuple objects and makes types inference easier.
 */
public final class Tuple extends TypedBase implements Copyable, IndexedCollection, Comparable {

    /**
     * The empty tuple has size 0 and hash 0. It equals every Tuple and always compares as equal.
     */
    public static Tuple create() {
        return new Tuple();
    }

    public static <T1> Tuple1<T1> of(T1 v1) {
        return new Tuple1<T1>(v1);
    }

    public static <T1, T2> Tuple2<T1, T2> of(T1 v1, T2 v2) {
        return new Tuple2<T1, T2>(v1, v2);
    }

    public static <T1, T2, T3> Tuple3<T1, T2, T3> of(T1 v1, T2 v2, T3 v3) {
        return new Tuple3<T1, T2, T3>(v1, v2, v3);
    }

    public static <T1, T2, T3, T4> Tuple4<T1, T2, T3, T4> of(T1 v1, T2 v2, T3 v3, T4 v4) {
        return new Tuple4<T1, T2, T3, T4>(v1, v2, v3, v4);
    }

    public static <T1, T2, T3, T4, T5> Tuple5<T1, T2, T3, T4, T5> of(T1 v1, T2 v2, T3 v3, T4 v4, T5 v5) {
        return new Tuple5<T1, T2, T3, T4, T5>(v1, v2, v3, v4, v5);
    }

    public static <T1, T2, T3, T4, T5, T6> Tuple6<T1, T2, T3, T4, T5, T6> of(T1 v1, T2 v2, T3 v3, T4 v4,
                                                                             T5 v5, T6 v6) {
        return new Tuple6<T1, T2, T3, T4, T5, T6>(v1, v2, v3, v4, v5, v6);
    }

    public static <T1, T2, T3, T4, T5, T6, T7> Tuple7<T1, T2, T3, T4, T5, T6, T7> of(T1 v1, T2 v2, T3 v3,
                                                                                     T4 v4, T5 v5, T6 v6, T7 v7) {
        return new Tuple7<T1, T2, T3, T4, T5, T6, T7>(v1, v2, v3, v4, v5, v6, v7);
    }

    /**
     * The eighth value is wrapped in a Tuple1, so the last type argument of the Tuple8 is
     * Tuple1<T8>.
     */
    public static <T1, T2, T3, T4, T5, T6, T7, T8> Tuple8<T1, T2, T3, T4, T5, T6, T7, Tuple1<T8>> of(T1 v1,
                                                                                                     T2 v2, T3 v3, T4 v4, T5 v5, T6 v6, T7 v7, T8 v8) {
        return new Tuple8<T1, T2, T3, T4, T5, T6, T7, Tuple1<T8>>(v1, v2, v3, v4, v5, v6, v7, Tuple.of(v8));
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Object get(int idx) {
        // There are no elements, so every index throws.
        throw new IndexOutOfRangeException("Index: " + idx);
    }

    public void copyFrom(Tuple obj) {
    }

    /**
     * Creates a copy of the current object.
     *
     * @return The created copy.
     */
    public Tuple duplicate() {
        return new Tuple();
    }

    @Override
    public int hashCode() {

        return 0;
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
    public boolean equalsTo(Tuple that) {

        // Any non-null empty tuple equals this one.
        if (that == null) {
            return false;
        }

        return true;
    }

    /**
     * Checks whether the current object is equal to the specified object.
     *
     * @param obj Object to compare.
     * @return True if the objects are equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof Tuple;
    }

    /**
     * Checks whether the two specified objects have equal values.
     *
     * @param left  First object to compare.
     * @param right Second object to compare.
     * @return True if left is equal to right.
     */
    public static boolean areEqual(Tuple left, Tuple right) {
        // Goes through the default equality comparer, whereas equalValues goes through compare.
        return EqualityComparer.getDefault().objectEquals(left, right);
    }

    /**
     * Checks whether the two specified objects have equal values.
     *
     * @param left  First object to compare.
     * @param right Second object to compare.
     * @return True if left is equal to right.
     */
    public static boolean equalValues(Tuple left, Tuple right) {
        return compare(left, right) == 0;
    }

    /**
     * Checks whether the two specified objects have non-equal values.
     *
     * @param left  First object to compare.
     * @param right Second object to compare.
     * @return True if left is not equal to right.
     */
    public static boolean notEqual(Tuple left, Tuple right) {
        return !equalValues(left, right);
    }

    /**
     * Compares two objects of the same type to determine their respective order in the sort order.
     *
     * @param that the object to compare to this object
     * @return &lt;0 if this object is less than given one, &gt;0 if greater and 0 if equal
     */
    public int compareWith(Tuple that) {

        return 0;
    }

    /**
     * Compares the two objects of the same type to determine their respective order in the sort order.
     *
     * @param left  First object to compare.
     * @param right Second object to compare.
     * @return &lt;0 if left is less than right, &gt;0 if greater and 0 if their values are equal.
     */
    public static int compare(Tuple left, Tuple right) {
        if (left == right) {
            return 0;
        }

        // Null sorts before any tuple, and two nulls compare equal.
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
        return "()";
    }

    @Override
    public String formatElements() {
        // Only the closing parenthesis, because the empty tuple has no element text.
        return ")";
    }

    @Override
    public Object Clone() {
        return duplicate();
    }

    @Override
    public int compareTo(Object obj) {
        // Throws ClassCastException when obj is not a Tuple.
        return compareWith((Tuple) obj);
    }

    @Override
    public void CloneTo(Object obj) {
        copyFrom((Tuple) obj);
    }


}
