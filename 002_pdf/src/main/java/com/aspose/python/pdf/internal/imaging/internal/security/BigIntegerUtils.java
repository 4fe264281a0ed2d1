/*
 * Static helpers over java.math.BigInteger: arithmetic, comparison and conversion wrappers that
 * pass straight to the matching BigInteger call, plus conversions to and from unsigned big-endian
 * byte arrays. The two random helpers share one SecureRandom, created on first use and kept in a
 * static field for later calls. No other state is kept, so the methods can be called in any order.
 */
package com.aspose.python.pdf.internal.imaging.internal.security;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

public class BigIntegerUtils {

    public static final int defaultCertainty = 100;

    /**
     * Holds the shared generator; it stays null until getRandom first runs.
     */
    private static volatile Random random;

    private static Random getRandom() {
        if (random == null) {
            random = new SecureRandom();
        }

        return random;
    }

    /**
     * <p>Создание неотрицательного BigInteger из массива байт в big-endian формате</p>
     *
     * @param value Массив байт в big-endian
     * @return Значение целочисленного типа
     */
    public static BigInteger fromUnsignedBytes(byte[] value) {
        // The sign argument 1 makes every byte part of the magnitude, so FF gives 255 instead of
        // -1, and an empty array gives zero.
        return new BigInteger(1, value);
    }

    /**
     * <p>Serialisation of BigInteger to a big-endian byte array without a leading zero byte</p>
     */
    public static byte[] toUnsignedBytes(BigInteger big) {
        byte[] data = big.toByteArray();
        // toByteArray gives minimal two's complement, which adds a 0x00 sign byte when the
        // magnitude's top bit is set, e.g. 128 gives 00 80, trimmed here to 80. Zero gives 00 and
        // so ends as an empty array. Negative values start with a non-zero byte and are returned
        // in two's-complement form.
        if (data[0] != 0) {
            return data;
        }

        byte[] result = new byte[data.length - 1];
        System.arraycopy(data, 1, result, 0, result.length);

        return result;
    }

    public static BigInteger fromInt(int value) {
        return BigInteger.valueOf(value);
    }

    public static BigInteger parse(String value) {
        return new BigInteger(value);
    }

    public static BigInteger addInt(BigInteger big, int value) {
        return big.add(BigInteger.valueOf(value));
    }

    public static BigInteger add(BigInteger big1, BigInteger big2) {
        return big1.add(big2);
    }

    public static BigInteger subtractInt(BigInteger big, int value) {
        return big.subtract(BigInteger.valueOf(value));
    }

    public static BigInteger subtract(BigInteger big1, BigInteger big2) {
        return big1.subtract(big2);
    }

    public static BigInteger multiplyLong(BigInteger big, long value) {
        return big.multiply(BigInteger.valueOf(value));
    }

    public static BigInteger multiply(BigInteger big1, BigInteger big2) {
        return big1.multiply(big2);
    }

    public static BigInteger divideLong(BigInteger big, long value) {
        // The quotient is truncated toward zero, e.g. -7 / 2 gives -3, and a zero divisor throws
        // ArithmeticException.
        return big.divide(BigInteger.valueOf(value));
    }

    public static BigInteger divide(BigInteger big1, BigInteger big2) {
        return big1.divide(big2);
    }

    public static int modIntValue(BigInteger big, long value) {
        // mod returns a value in [0, value), e.g. -7 mod 3 gives 2, and toInt then keeps its low
        // 32 bits. A value of zero or less throws ArithmeticException.
        return toInt(big.mod(BigInteger.valueOf(value)));
    }

    public static BigInteger mod(BigInteger big1, BigInteger big2) {
        return big1.mod(big2);
    }

    public static int toInt(BigInteger big) {
        // intValue keeps only the low 32 bits, so larger values wrap without error.
        return big.intValue();
    }

    public static long toLong(BigInteger big) {
        return big.longValue();
    }

    public static BigInteger fromLong(long value) {
        return BigInteger.valueOf(value);
    }

    public static boolean greaterThanInt(BigInteger big, int value) {
        return big.compareTo(BigInteger.valueOf(value)) > 0;
    }

    public static boolean greaterThanLong(BigInteger big, long value) {
        return big.compareTo(BigInteger.valueOf(value)) > 0;
    }


    public static boolean greaterThan(BigInteger big1, BigInteger big2) {
        return big1.compareTo(big2) > 0;
    }

    public static boolean greaterOrEqual(BigInteger big1, BigInteger big2) {
        return big1.compareTo(big2) >= 0;
    }

    public static boolean lessThan(BigInteger big1, BigInteger big2) {
        return big1.compareTo(big2) < 0;
    }

    public static boolean lessOrEqual(BigInteger big1, BigInteger big2) {
        return big1.compareTo(big2) <= 0;
    }

    public static boolean equal(BigInteger big1, BigInteger big2) {
        return big1.equals(big2);
    }

    public static boolean equalsInt(BigInteger big, int value) {
        return big.equals(BigInteger.valueOf(value));
    }

    public static BigInteger randomBits(int bits) {
        // The result is uniformly distributed from 0 to 2^bits - 1, and bits must not be negative.
        return new BigInteger(bits, getRandom());
    }

    public static BigInteger probablePrime(int bits) {
        // The result has exactly the requested bit length.
        return BigInteger.probablePrime(bits, getRandom());
    }

}
