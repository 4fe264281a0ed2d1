/*
 * Packs single-bit flags and small unsigned fields into one 32-bit int. Flags come from
 * createFirstMask and createNextMask and are read or written with containsMask and setMask.
 * Multi-bit fields are described by the nested Section, which holds a mask and a bit offset.
 * Sections are built in order with createSection and then createSectionAfter, so each field starts
 * where the previous one ends, and they are read or written with extract and setSection. Copies,
 * equality and the hash depend only on the packed int, and Section equality depends only on its
 * mask and offset.
 */
package com.aspose.python.barcode.internal.containers;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;

public class BitVector32 extends TypedBase {
    /**
     * The packed value; every flag and section operation reads or rewrites this int alone.
     */
    private int bits;

    public BitVector32() {
    }

    public BitVector32(BitVector32 bv) {
        bits = bv.bits;
    }

    public BitVector32(int data) {
        bits = data;
    }

    public int getBits() {
        return bits;
    }

    /**
     * Shifts the section down to bit 0 and keeps only its mask; with bits 0b101000 and a section
     * of mask 7 at offset 3 this returns 5.
     */
    public int extract(Section section) {
        return (bits >> (int) section.getOffset()) & section.getMask();
    }

    /**
     * Only values from 0 up to the section mask are accepted, so a write can never spill into a
     * neighbouring section.
     */
    public void setSection(Section section, int value) {
        if (value < 0) {
            throw new ArgumentException("Section can't hold negative values");
        } else if (value > section.getMask()) {
            throw new ArgumentException("Value too large to fit in section");
        }

        // Clears the section's old bits first so the OR below replaces the value instead of
        // merging with it.
        bits &= ~(section.getMask() << section.getOffset());
        bits |= value << section.getOffset();
    }

    /**
     * True only when every bit of bitFlag is set, so a zero flag always yields true.
     */
    public boolean containsMask(int bitFlag) {
        return (bits & bitFlag) == bitFlag;
    }

    /**
     * Sets or clears exactly the bits in bitFlag and leaves all other bits untouched.
     */
    public void setMask(int bitFlag, boolean value) {
        if (value) {
            bits |= bitFlag;
        } else {
            bits &= ~bitFlag;
        }
    }

    public static int createFirstMask() {
        return 1;
    }

    /**
     * Returns the flag shifted one bit left, so 4 becomes 8; zero restarts at 1, and the top bit
     * throws because there is no higher bit left.
     */
    public static int createNextMask(int bitFlag) {
        if (bitFlag == 0) {
            return 1;
        } else if (bitFlag == Integer.MIN_VALUE) {
            throw new InvalidOperationException("all bits set");
        }
        return bitFlag << 1;
    }

    /**
     * Starts a section at bit 0 by chaining after an empty section with mask 0 and offset 0, whose
     * width is 0.
     */
    public static Section createSection(short maxValue) {
        return createSectionAfter(maxValue, new Section((short) 0, (short) 0));
    }

    /**
     * The mask is the smallest all-ones pattern that covers maxValue, and the offset is the
     * previous offset plus the width of the previous mask. For maxValue 5, highestBitIndex gives
     * 3, so the mask is 7. A section that follows one with mask 7 at offset 0 therefore starts at
     * offset 3.
     */
    public static Section createSectionAfter(short maxValue, Section previous) {
        if (maxValue < 1) {
            throw new ArgumentException("maxValue");
        }
        int bits = highestBitIndex(maxValue);
        int mask = (1 << bits) - 1;
        int offset = previous.getOffset() + highestBitIndex(previous.getMask());
        // Rejects a section whose last bit would lie past bit 32.
        if (offset + bits > 32) {
            throw new ArgumentException("Sections cannot exceed 32 bits in total");
        }
        return new Section(NumberUtil.toShort(mask, 9), NumberUtil.toShort(offset, 9));
    }

    @Override
    public boolean equals(Object obj) {
        return NumberUtil.isInstance(obj, BitVector32.class)
                && this.bits == NumberUtil.cast(obj, BitVector32.class).bits;
    }

    @Override
    public int hashCode() {
        return DigitFormat.getHashCode(bits);
    }

    @Override
    public String toString() {
        return formatBits(this.copy());
    }

    public static String formatBits(BitVector32 vector) {
        MutableText builder = new MutableText();
        builder.append("BitVector32{");

        // Starting from the value NumberUtil.highestBit returns, shifts one bit right each step
        // until zero is reached, appending one of two characters according to whether that bit is
        // set in the vector.
        for (long iterator = NumberUtil.highestBit(2147483648L, 10); iterator > 0L; iterator = iterator >> 1) {
            builder.append((vector.bits & iterator) == 0L ? (char) 48 : (char) 49);
        }

        builder.append('}');
        return builder.toString();
    }

    /**
     * Counts the right shifts needed to reach zero, which is the bit width of a non-negative
     * value: 7 gives 3, 8 gives 4 and 0 gives 0.
     */
    private static int highestBitIndex(int mask) {
        int bit = 0;
        for (; (mask >> bit) != 0; ++bit) {
        }
        return bit;
    }

    /**
     * Overwrites dest's bits; copy and both clone methods build a fresh vector and fill it this
     * way.
     */
    public void copyTo(BitVector32 dest) {
        dest.bits = bits;
    }

    public BitVector32 copy() {
        BitVector32 clone = new BitVector32();
        copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public static boolean areEqual(BitVector32 one, BitVector32 other) {
        return one.equals(other);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((BitVector32) target);
    }

    /**
     * One field of a BitVector32, stored as a mask aligned at bit 0 plus the shift that places it.
     * The public constructor gives mask 0 and offset 0, and the mask-and-offset constructor is
     * package-private.
     */
    public static class Section extends TypedBase {
        private short mask;
        private short offset;

        public Section() {
        }

        Section(short mask, short offset) {
            this.mask = mask;
            this.offset = offset;
        }

        public short getMask() {
            return mask;
        }

        public short getOffset() {
            return offset;
        }

        public static boolean areEqual(Section secA, Section secB) {
            return secA.mask == secB.mask && secA.offset == secB.offset;
        }

        public static boolean areNotEqual(Section secA, Section secB) {
            return secA.mask != secB.mask || secA.offset != secB.offset;
        }

        public boolean matches(Section value) {
            return mask == value.mask && offset == value.offset;
        }

        @Override
        public boolean equals(Object obj) {
            if (!NumberUtil.isInstance(obj, Section.class)) {
                return false;
            }
            Section copy = NumberUtil.cast(obj, Section.class).copy();
            return this.mask == copy.mask && this.offset == copy.offset;
        }

        @Override
        public int hashCode() {
            // Shifting the mask by the offset means sections that are equal under equals always
            // hash alike.
            return mask << offset;
        }

        @Override
        public String toString() {
            return formatSection(this.copy());
        }

        /**
         * Writes the mask and then the offset, each formatted by DigitFormat in base 16, inside
         * Section{0x..., 0x...}.
         */
        public static String formatSection(Section section) {
            MutableText builder = new MutableText();
            builder.append("Section{0x");
            builder.append(DigitFormat.formatShortRadix(section.getMask(), 16));
            builder.append(", 0x");
            builder.append(DigitFormat.formatShortRadix(section.getOffset(), 16));
            builder.append("}");
            return builder.toString();
        }

        public void copyTo(Section dest) {
            dest.mask = mask;
            dest.offset = offset;
        }

        public Section copy() {
            Section clone = new Section();
            copyTo(clone);
            return clone;
        }

        @Override
        public Object clone() {
            return copy();
        }

        public static boolean equalsSection(Section thisObj, Section otherObj) {
            return thisObj.matches(otherObj);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((Section) target);
        }
    }
}
