package com.aspose.python.pdf.internal.imaging.internal.codec4;

import com.aspose.python.pdf.internal.collections.ObjectList;

/**
   Element-wise equality check for two lists: passes only if the two
   arguments are exactly the same instance or both are non-null with the
   same length and pairwise equal elements.
*/
public final class ListEquality {

    /**
     * Not instantiable; all members are static.
     */
    private ListEquality() {
    }

    public static <T> boolean listsEqual(ObjectList<T> list1, ObjectList<T> list2) {
        // Same instance, including both null, counts as equal.
        if (list1 == list2) {
            return true;
        }
        if (list1 == null || list2 == null) {
            return false;
        }

        int length = list1.size();
        if (length != list2.size()) {
            return false;
        }

        for (int i = 0; i < length; i++) {
            // equals is called on the first list's element, so a null element there throws
            // NullPointerException. Order matters: the same elements in a different order are
            // unequal.
            if (!list1.get_Item(i).equals(list2.get_Item(i))) {
                return false;
            }
        }

        return true;
    }
}
