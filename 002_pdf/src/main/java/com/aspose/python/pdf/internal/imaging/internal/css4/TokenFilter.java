/*
 * Predicate over token nodes; of builds one that accepts a node exactly when its type is in the
 * given set.
 */
package com.aspose.python.pdf.internal.imaging.internal.css4;

import com.aspose.python.pdf.internal.imaging.internal.tokens.TokenNode;

import java.util.Arrays;

abstract class TokenFilter {
    public abstract boolean accepts(TokenNode token);

    private static class ValueSetFilter extends TokenFilter {
        private final int[] values;
        public ValueSetFilter(int... values) {
            this.values = values;
            // Sorting makes binarySearch valid; when the caller passes an array directly, that
            // array is reordered too.
            Arrays.sort(this.values);
        }

        @Override
        public boolean accepts(TokenNode token) {
            return Arrays.binarySearch(values, token.getType()) >= 0;
        }
    }

    public static TokenFilter of(int... values) {
        return new ValueSetFilter(values);
    }
}
