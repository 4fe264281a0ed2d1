package com.aspose.python.pdf.internal.util;

/**
 * Prime sizes for hash tables, whose bucket count is kept prime so that hash codes spread evenly.
 */
public final class PrimeHelper {
    private PrimeHelper() {
    }

    /**
     * The smallest prime that is at least min (2 for anything below 2): nextPrime(10) is 11 and
     * nextPrime(11) is 11.
     */
    public static int nextPrime(int min) {
        if (min <= 2) {
            return 2;
        }
        for (int candidate = min | 1; candidate < Integer.MAX_VALUE; candidate += 2) {
            if (isPrime(candidate)) {
                return candidate;
            }
        }
        return min;
    }

    public static boolean isPrime(int candidate) {
        if ((candidate & 1) == 0) {
            return candidate == 2;
        }
        int limit = (int) Math.sqrt(candidate);
        for (int divisor = 3; divisor <= limit; divisor += 2) {
            if (candidate % divisor == 0) {
                return false;
            }
        }
        return candidate > 1;
    }
}
