package com.aspose.python.barcode.internal.dotnetutil;

import java.math.BigInteger;

public class BigIntegerConverter {

    public static BigInteger parse(String s) {
        if (s == null || s.isEmpty())
            return BigInteger.ZERO;

        int a = 0;
        int b = s.length();
        boolean digitFound = false;
        BigInteger result = BigInteger.ZERO;

        char c = s.charAt(a);
        if (c == '+')
            a++;
        else if (c == '-')
            throw new IllegalArgumentException("Negative BigInteger value is not allowed.");

        while (a < b) {
            c = s.charAt(a);

            if (c == '\u0000') {
                a = b;
            } else if (c >= '0' && c <= '9') {
                result = result.multiply(BigInteger.TEN).add(BigInteger.valueOf(c - '0'));
                digitFound = true;
            } else if (Character.isWhitespace(c)) {
                // only trailing whitespace may follow
                while (++a < b) {
                    if (Character.isWhitespace(s.charAt(a)))
                        continue;

                    throw new NumberFormatException();
                }

                break;
            } else {
                throw new NumberFormatException();
            }

            a++;
        }

        if (!digitFound)
            throw new NumberFormatException();

        return result;
    }

    public static byte[] toUnsignedBytes(BigInteger x) {
        if (x == null)
            throw new NullPointerException("value");

        if (x.signum() < 0)
            throw new IllegalArgumentException("Negative BigInteger value is not allowed.");

        byte[] data = x.toByteArray();
        if (data.length > 1 && data[0] == 0) {
            byte[] slice = new byte[data.length - 1];
            System.arraycopy(data, 1, slice, 0, slice.length);
            return slice;
        }
        
        return data;
    }
}
