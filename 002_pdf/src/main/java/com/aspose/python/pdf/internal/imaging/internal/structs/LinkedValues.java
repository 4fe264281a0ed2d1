/*
 * Defines two value classes of long fields, visible within the package, where LongTriple also
 * carries an array of LongQuad children. Both follow one pattern: copy() builds a new instance
 * filled by copyTo, Clone and CloneTo delegate to these, and equals checks identity, then type,
 * then each field. Hash codes combine only the long fields with bitwise operators and keep the low
 * 32 bits.
 */
package com.aspose.python.pdf.internal.imaging.internal.structs;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;

final class LinkedValues
{
    /**
     * Private so the outer class is never instantiated and serves only to hold the nested types.
     */
    private LinkedValues()
    {
    }
    protected static class LongQuad extends CloneableBase
    {
        public static boolean areEqual(LongQuad left, LongQuad right)
        {
            // Calls left.equals, so left must not be null.
            return left.equals(right);
        }

        protected long alpha;
        protected long beta;
        protected long gamma;
        protected long delta;

        public LongQuad()
        {
        }

        public void copyTo(LongQuad target)
        {
            target.alpha = alpha;
            target.beta = beta;
            target.gamma = gamma;
            target.delta = delta;
        }

        public LongQuad copy()
        {
            LongQuad copy = new LongQuad();
            this.copyTo(copy);
            return copy;
        }

        private boolean matchesFields(LongQuad other)
        {
            return ((other.alpha == this.alpha) && (other.beta == this.beta) && (other.gamma == this.gamma) && (other.delta == this.delta));
        }

        @Override
        public boolean equals(Object other)
        {
            if (other == this) return true;
            if (!(other instanceof LongQuad)) return false;
            return this.matchesFields((LongQuad) other);
        }

        @Override
        public int hashCode()
        {
            // ORs the four longs and keeps the low 32 bits; alpha=1, beta=2, gamma=0, delta=4
            // gives 7.
            return (int) (alpha | beta | delta | gamma);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object memberwiseCloned)
        {
            copyTo((LongQuad) memberwiseCloned);
        }
    }

    protected static class LongTriple extends CloneableBase
    {
        public static boolean areEqual(LongTriple left, LongTriple right)
        {
            return left.equals(right);
        }

        protected long first;
        protected long second;
        protected long third;
        protected LongQuad[] children;

        public LongTriple()
        {
        }

        public void copyTo(LongTriple target)
        {
            target.first = first;
            target.second = second;
            target.third = third;
            // Shares the children array reference rather than copying it, so a copy and its source
            // see the same element changes.
            target.children = children;
        }

        public LongTriple copy()
        {
            LongTriple copy = new LongTriple();
            this.copyTo(copy);
            return copy;
        }

        private boolean matchesFields(LongTriple other)
        {
            // Children are compared through ObjectHelper.areEqual, while hashCode leaves them out,
            // so values differing only in children can share a hash.
            return ((other.first == this.first) && (other.second == this.second) && (other.third == this.third) && ObjectHelper.areEqual(other.children, this.children));
        }

        @Override
        public boolean equals(Object other)
        {
            if (other == this) return true;
            if (!(other instanceof LongTriple)) return false;
            return this.matchesFields((LongTriple) other);
        }

        @Override
        public int hashCode()
        {
            // Evaluates as (first ^ second) | third; first=5, second=3, third=8 gives 6 | 8 = 14.
            return (int) (first ^ second | third);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object memberwiseCloned)
        {
            // The argument must be a LongTriple, or the cast throws ClassCastException.
            copyTo((LongTriple) memberwiseCloned);
        }
    }
}
