package com.aspose.python.barcode.internal.hashing;

/**
 * Bucket counts for hash tables: a table grows to a prime size, which spreads hash codes that
 * share a common factor.
 */
public final class HashSizeHelper {
    private HashSizeHelper() {
    }

    /**
     * The smallest prime that is at least min (2 for anything below 3).
     */
    public static int nextSize(int min) {
        if (min <= 2) {
            return 2;
        }
        for (int candidate = min | 1; candidate > 0 && candidate < Integer.MAX_VALUE; candidate += 2) {
            if (isPrime(candidate)) {
                return candidate;
            }
        }
        return min;
    }

    private static boolean isPrime(int candidate) {
        for (int divisor = 3; (long) divisor * divisor <= candidate; divisor += 2) {
            if (candidate % divisor == 0) {
                return false;
            }
        }
        return true;
    }
}
