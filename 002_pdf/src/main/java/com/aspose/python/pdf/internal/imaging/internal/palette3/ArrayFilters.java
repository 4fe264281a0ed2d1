package com.aspose.python.pdf.internal.imaging.internal.palette3;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Queries over arrays.
 */
public final class ArrayFilters {
    private ArrayFilters() {
    }

    /**
     * The items that meet the condition, in their order, as a new array of the given element
     * type.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] filter(T[] items, ResultTask<T> condition, Class<T> elementType) {
        List<T> result = new ArrayList<T>();
        for (T item : items) {
            if (condition.accept(item)) {
                result.add(item);
            }
        }
        return result.toArray((T[]) Array.newInstance(elementType, result.size()));
    }
}
