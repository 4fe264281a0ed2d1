/*
 * Value records that compare field by field and copy themselves. Each of the four types has
 * copyTo, which assigns every field to a target, and duplicate, which copies into a new instance;
 * Clone and CloneTo delegate to these. Equality goes through a private matches method that
 * compares arrays with ObjectHelper.deepEquals and primitives with ==. Only Descriptor is public;
 * AtomWriter holds one and clears its fields in createDefault.
 */
package com.aspose.python.pdf.internal.imaging.internal.atoms;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;

/**
 * The private constructor keeps this class a namespace only.
 */
public final class Records {
    private Records() {
    }

    static class Group2 extends CloneableBase {
        private Triple[] triples;
        private int count;

        private Group2() {
        }

        /**
         * Only references are assigned, so the copy and the source share one triples array, and
         * changes to its elements show through both.
         */
        public void copyTo(Group2 target) {
            target.triples = triples;
            target.count = count;
        }

        public Group2 duplicate() {
            Group2 copy = new Group2();
            copyTo(copy);
            return copy;
        }

        private boolean matches(Group2 other) {
            return ObjectHelper.deepEquals(other.triples, triples)
                && other.count == count;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Group2)) {
                return false;
            }
            return matches((Group2)o);
        }

        @Override
        public int hashCode() {
            // Deep-equal arrays have the same length, so equal groups always get equal hash codes.
            return triples.length ^ count;
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((Group2)target);
        }
    }

    private static class Triple extends CloneableBase {
        private int first;
        private int second;
        private int third;

        public void copyTo(Triple target) {
            target.first = first;
            target.second = second;
            target.third = third;
        }

        public Triple duplicate() {
            Triple copy = new Triple();
            copyTo(copy);
            return copy;
        }

        private boolean matches(Triple other) {
            return other.first == first
                && other.second == second
                && other.third == third;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Triple)) {
                return false;
            }
            return matches((Triple)o);
        }

        @Override
        public int hashCode() {
            // Since ^ binds tighter than |, this computes (first ^ second) | third.
            return first ^ second | third;
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((Triple)target);
        }
    }

    private static class Pixel extends CloneableBase {
        private int value;
        private byte low;
        private byte high;

        public void copyTo(Pixel target) {
            target.value = value;
            target.low = low;
            target.high = high;
        }

        public Pixel duplicate() {
            Pixel copy = new Pixel();
            copyTo(copy);
            return copy;
        }

        private boolean matches(Pixel other) {
            return other.value == value
                && other.low == low
                && other.high == high;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Pixel)) {
                return false;
            }
            return matches((Pixel)o);
        }

        @Override
        public int hashCode() {
            // The bytes are sign-extended when widened to int, so a negative low or high sets all
            // the upper bits of the hash.
            return value | low | high;
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((Pixel)target);
        }
    }

    /**
     * The fields are package-private so that AtomWriter.createDefault can reset them directly.
     */
    public static class Descriptor extends CloneableBase {
        byte[] bytes;
        long total;
        Group2[] groups;
        Table[] tables;
        boolean compact;

        public byte[] getBytes() {
            return bytes;
        }

        public long getTotal() {
            return total;
        }

        /**
         * Delegates to a.equals(b), so a must be non-null; a null b compares unequal.
         */
        public static boolean equalDescriptors(Descriptor a, Descriptor b) {
            return a.equals(b);
        }

        /**
         * Arrays are shared with the target, not duplicated.
         */
        public void copyTo(Descriptor target) {
            target.bytes = bytes;
            target.total = total;
            target.groups = groups;
            target.tables = tables;
            target.compact = compact;
        }

        public Descriptor duplicate() {
            Descriptor copy = new Descriptor();
            copyTo(copy);
            return copy;
        }

        private boolean matches(Descriptor other) {
            return ObjectHelper.deepEquals(other.bytes, bytes)
                && other.total == total
                && ObjectHelper.deepEquals(other.groups, groups)
                && ObjectHelper.deepEquals(other.tables, tables)
                && other.compact == compact;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Descriptor)) {
                return false;
            }
            return matches((Descriptor)o);
        }

        @Override
        public int hashCode() {
            // Precedence groups this as (bytes.length ^ (int)total) | (groups.length ^
            // (tables.length & mask)), so tables.length affects the hash only when compact is
            // true.
            return bytes.length ^ (int)total | groups.length ^ tables.length & (compact ? 255 : 0);
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((Descriptor)target);
        }
    }

    static class Table extends CloneableBase {
        private long[] offsets;
        private byte[] data;
        private byte[] mask;
        private Pixel[] pixels;
        private int count;
        private byte mode;

        private Table() {
        }

        public void copyTo(Table target) {
            target.offsets = offsets;
            target.data = data;
            target.mask = mask;
            target.pixels = pixels;
            target.count = count;
            target.mode = mode;
        }

        public Table duplicate() {
            Table copy = new Table();
            copyTo(copy);
            return copy;
        }

        /**
         * Both count and mode must match along with all four arrays, so two tables with the same
         * data but different modes are unequal.
         */
        private boolean matches(Table other) {
            return ObjectHelper.deepEquals(other.offsets, offsets)
                && ObjectHelper.deepEquals(other.data, data)
                && ObjectHelper.deepEquals(other.mask, mask)
                && ObjectHelper.deepEquals(other.pixels, pixels)
                && other.count == count
                && other.mode == mode;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Table)) {
                return false;
            }
            return matches((Table)o);
        }

        @Override
        public int hashCode() {
            // Evaluates as ((data.length & mask.length & pixels.length) ^ offsets.length ^ mode) |
            // count, and mode is sign-extended from byte.
            return data.length & mask.length & pixels.length ^ offsets.length ^ mode | count;
        }

        @Override
        public Object Clone() {
            return duplicate();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((Table)target);
        }
    }
}
