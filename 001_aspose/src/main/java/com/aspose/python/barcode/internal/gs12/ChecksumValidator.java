package com.aspose.python.barcode.internal.gs12;

/**
 * Check digit and check character pair tests of GS1 element values.
 */
public final class ChecksumValidator {
    /**
     * CSET 82 in the order whose positions are the character values summed for the pair.
     */
    private static final String CSET_82 = "!\"%&'()*+,-./0123456789:;<=>?ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final String CSET_32 = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int[] PRIMES = {2, 3, 5, 7, 11, 13, 17, 19, 23, 29, 31, 37, 41, 43, 47, 53, 59, 61, 67, 71, 73, 79, 83};

    private ChecksumValidator() {
    }

    /**
     * The last digit is the mod 10 check digit of the others, weighted 3 and 1 from the right.
     */
    public static boolean isValidCheckDigit(String value) {
        if (value.length() < 2) {
            return false;
        }
        int sum = 0;
        for (int i = value.length() - 2, weight = 3; i >= 0; i--, weight = 4 - weight) {
            char c = value.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * weight;
        }
        return value.charAt(value.length() - 1) == (char) ('0' + (10 - sum % 10) % 10);
    }

    /**
     * The last two characters are the check pair of the others: their CSET 82 values weighted by
     * the primes from 2 on, counted from the right, summed modulo 1021, then written as two
     * CSET 32 characters.
     */
    public static boolean isValidAlphaChecksum(String value) {
        int dataLength = value.length() - 2;
        if (dataLength < 1 || dataLength > PRIMES.length) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < dataLength; i++) {
            int index = CSET_82.indexOf(value.charAt(i));
            if (index < 0) {
                return false;
            }
            sum += index * PRIMES[dataLength - 1 - i];
        }
        sum %= 1021;
        return value.charAt(dataLength) == CSET_32.charAt(sum / 32) && value.charAt(dataLength + 1) == CSET_32.charAt(sum % 32);
    }

    public static boolean containsNonDigit(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) < '0' || value.charAt(i) > '9') {
                return true;
            }
        }
        return false;
    }
}
