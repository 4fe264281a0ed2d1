package com.aspose.python.pdf.internal.imaging.internal.layout;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions.Func1;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Provides static utility methods for working with collections.
 */
public final class CollectionUtils {
    /** Name used as the parameter name in null-argument exceptions. */
    private static final String collectionName = "collection";

    // ── Rotation operations ──────────────────────────────────────────────────

    /**
     * Rotates the elements of the specified list to the right by the given number of positions.
     *
     * @param <T>        the type of elements in the list
     * @param collection the list to rotate
     * @param count      the number of rotation steps
     */
    public static <T> void rotateRight(ObjectList<T> collection, int count) {
        // A null list is rejected before anything else. A count of zero or less leaves the list
        // unchanged.
        if (collection == null) {
            throw new ArgumentNullException(collectionName);
        }

        // Computed once. The size never changes, because each step removes one item and inserts
        // one.
        int lastIndex = collection.size() - 1;
        for (int step = 0; step < count; step = step + 1) {
            // Each step moves the last item to the front, so [a, b, c] rotated by 1 becomes [c, a,
            // b]. A count equal to the size restores the original order.
            T currentItem = collection.get_Item(lastIndex);

            collection.removeAt(lastIndex);
            collection.insertItem(0, currentItem);
        }
    }

    /**
     * Rotates the elements of the specified list to the left by the given number of positions.
     *
     * @param <T>        the type of elements in the list
     * @param collection the list to rotate
     * @param count      the number of rotation steps
     */
    public static <T> void rotateLeft(ObjectList<T> collection, int count) {
        if (collection == null) {
            throw new ArgumentNullException(collectionName);
        }

        // Computed before any removal. After removeAt(0) the list is one shorter, so inserting at
        // this old last index appends at the end.
        int lastIndex = collection.size() - 1;
        for (int step = 0; step < count; step = step + 1) {
            // Each step moves the first item to the back, so [a, b, c] rotated left by 1 becomes
            // [b, c, a].
            T currentItem = collection.get_Item(0);

            collection.removeAt(0);
            collection.insertItem(lastIndex, currentItem);
        }
    }

    // ── Array conversion ─────────────────────────────────────────────────────

    /**
     * Converts an enumerable collection to an array of objects.
     *
     * @param collection the source enumerable
     * @return a new array containing all elements of the collection
     */
    public static Object[] toArray2(IEnumerable<Object> collection) {
        if (collection == null) {
            throw new ArgumentNullException(collectionName);
        }

        // The enumerable is first copied into a new list, so the returned array is separate from
        // the source.
        ObjectList<Object> list = new ObjectList<Object>();
        for (Object item : collection) {
            list.addItem(item);
        }

        return list.toArray(new Object[0]);
    }

    // ── Array searching ──────────────────────────────────────────────────────

    /**
     * Searches an array for the first element that matches the specified predicate.
     *
     * @param <T>        the element type
     * @param elementType the class of the element type, used for creating the default value
     * @param collection the array to search
     * @param predicate  the predicate function to evaluate for each element
     * @param value      receives the first matching element, or the default value if no match is found
     * @return {@code true} if a matching element was found; otherwise {@code false}
     */
    public static <T> boolean findFirstInArray(Class <T> elementType, T[] collection, Func1<T, Boolean> predicate,
                                               T[] value) {
        if (collection == null) {
            throw new ArgumentNullException(collectionName);
        }
        if (predicate == null) {
            throw new ArgumentNullException("predicate");
        }

        // Stops at the first match, so later elements are never passed to the predicate. value is
        // a one-element holder, and its slot is written on both paths.
        for (Object matchedItem : collection) {
            if (predicate.invoke((T)  matchedItem)) {
                value[0] = (T)  matchedItem;
                return true;
            }
        }

        // When nothing matches, including an empty array, the holder gets the default for
        // elementType instead of keeping its old content.
        value[0] = (T) TypeChecks.defaultValue(elementType);
        return false;
    }

    /**
     * Searches an iterable for the first element that matches the specified predicate.
     *
     * @param <T>        the element type
     * @param elementType the class of the element type, used for creating the default value
     * @param collection the iterable to search
     * @param predicate  the predicate function to evaluate for each element
     * @param value      receives the first matching element, or the default value if no match is found
     * @return {@code true} if a matching element was found; otherwise {@code false}
     */
    public static <T> boolean findFirstInIterable(Class <T> elementType, Iterable<T> collection,
                                                  Func1<T, Boolean> predicate, T[] value) {
        if (collection == null) {
            throw new ArgumentNullException(collectionName);
        }
        if (predicate == null) {
            throw new ArgumentNullException("predicate");
        }

        // Same contract as the array version: the first match wins and later elements are not
        // evaluated.
        for (Object matchedItem : collection) {
            if (predicate.invoke((T)  matchedItem)) {
                value[0] = (T)  matchedItem;
                return true;
            }
        }

        // An empty iterable also ends here with the default value.
        value[0] = (T) TypeChecks.defaultValue(elementType);
        return false;
    }

    // ── Predicate matching ───────────────────────────────────────────────────

    /**
     * Determines whether any element in the enumerable matches the specified predicate.
     *
     * @param <T>        the element type
     * @param collection the enumerable to search
     * @param predicate  the predicate to evaluate for each element
     * @return {@code true} if at least one element matches the predicate; otherwise {@code false}
     */
    public static <T> boolean anyMatch(IEnumerable<T> collection, Func1<T, Boolean> predicate) {
        if (collection == null) {
            throw new ArgumentNullException(collectionName);
        }
        if (predicate == null) {
            throw new ArgumentNullException("predicate");
        }

        // Stays false for an empty enumerable.
        boolean value = false;

        Iterator<T> enumerator = collection.iterator();
        try {
            do {
                if (!enumerator.hasNext()) {
                    break;
                }
                // The loop ends at the first match, so the predicate is never called on later
                // elements.
                if (predicate.invoke(enumerator.next())) {
                    value = true;
                    break;
                }
            } while (true);
        } finally {
            // Runs even when the predicate throws, so a disposable enumerator is always released.
            if (TypeChecks.isInstance(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }
        return value;
    }

    // ── Action iteration ─────────────────────────────────────────────────────

    /**
     * Applies the specified action to each element of an iterable collection.
     *
     * @param <T>        the element type
     * @param collection the iterable whose elements to enumerate
     * @param visit      the action to invoke for each element
     */
    public static <T> void forEachItem(Iterable<T> collection, Action<T> visit) {
        if (collection == null) {
            throw new ArgumentNullException(collectionName);
        }
        if (visit == null) {
            throw new ArgumentNullException("visit");
        }

        // Elements are visited in the iterable's own order. An exception from visit stops the
        // walk.
        for (Object enumerator : collection) {
            visit.invoke((T)  enumerator);
        }
    }

    /** Prevents instantiation of this utility class. */
    private CollectionUtils() {
    }
}
