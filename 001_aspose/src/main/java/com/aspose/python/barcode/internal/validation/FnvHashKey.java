package com.aspose.python.barcode.internal.validation;

import com.aspose.python.barcode.internal.arrays.Hashable;

/**
 * Holds four fixed 64-bit values and FNV-style hash helpers.
 */
public class FnvHashKey implements Hashable<FnvHashKey> {
    long hash1;
    long hash2;
    long hash3;
    long hash4;

    /**
     * The fixed starting values make every new instance hash equally until its fields change.
     */
    FnvHashKey() {
        long num1 = 4951529417456172838l;
        long num2 = 6577890301982994853l;
        long num3 = 5048251059696957813l;
        long num4 = 1942856739022630795l;

        //init values
        hash1 = num1;
        hash2 = num2;
        hash3 = num3;
        hash4 = num4;
    }

    /**
     * Computes the hash code of current class.
     *
     * @return The hash code of class component
     */
    @Override
    public int hashCode() {
        // The constant 31 fills the first of the five slots, so all four fields still fit.
        return FnvHashKey.hashLongs(new long[]{31,
                hash1,
                hash2,
                hash3,
                hash4
        });
    }

    /**
     * Combines the hash codes of provided long array.
     * <p>
     * If count of numbers is more than 5 - then only first 5 will be used.
     * If count is less then 5 - then default values (from the FNV algorithm) will be used.
     *
     * @param numbers Input (up to 5) long numbers
     * @return The hash code of input long numbers array
     */
    static int hashLongs(long[] numbers) {
        // The seed is the 32-bit FNV prime, and missing slots take the FNV offset basis. Only the
        // first five values are read.
        int num = 16777619;

        //get hash values
        for (int index = 0; index < 5; ++index) {
            long defaultValue = 2166136261L;
            long longValue = numbers.length > index ? numbers[index] : defaultValue;
            // Multiplication binds tighter than XOR, so this computes (33 * num) ^ hash, with int
            // overflow wrapping silently. Long.hashCode folds the two 32-bit halves together by
            // XOR first.
            num = 33 * num ^ Long.hashCode(longValue);
        }

        return num;
    }

    /**
     * 64-bit variant of "hashLongs" with the FNV offset basis as multiplier.
     *
     * @param numbers Input numbers (up to 5)
     * @return The hash code of input long numbers array
     */
    static long hashLongs64(long[] numbers) {
        long num = 16777619;

        //get hash values
        for (int index = 0; index < 5; ++index) {
            long defaultValue = 2166136261L;
            long longValue = numbers.length > index ? numbers[index] : defaultValue;
            // The same mixing as hashLongs, but in 64 bits, multiplying by the offset basis
            // instead of 33.
            num = num * 2166136261L ^ Long.hashCode(longValue);
        }

        return num;
    }

}
