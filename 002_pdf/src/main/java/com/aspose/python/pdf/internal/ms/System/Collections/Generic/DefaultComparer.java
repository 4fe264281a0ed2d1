/*
 * Orders arbitrary objects through one shared instance. Identical references and nulls are settled
 * first, and after that whichever argument is Comparable does the comparison. The sign is flipped
 * when only the second argument is Comparable, so the result always describes a relative to b.
 */
package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

import java.util.Comparator;

/**
 * The default ordering: null sorts before any value, otherwise the first value's compareTo
 * decides, so it must be Comparable.
 */
public final class DefaultComparer implements Comparator<Object> {
    private static final DefaultComparer DEFAULT = new DefaultComparer();

    private DefaultComparer() {
    }

    public static Comparator getDefault() {
        return DEFAULT;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        // This check comes before the null checks, so two nulls compare as 0 rather than -1.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Comparable) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        // Only b can compare here, so its result is negated: if b.compareTo(a) gives 1 (b after
        // a), the answer is -1 (a before b).
        if (b instanceof Comparable) {
            return -((Comparable<Object>) b).compareTo(a);
        }
        throw new ArgumentException2("At least one object must implement IComparable.");
    }
}
