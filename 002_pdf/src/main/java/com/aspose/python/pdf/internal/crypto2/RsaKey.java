/*
 * Holds an RSA modulus and exponent and applies the raw modular power data^exponent mod modulus,
 * with no padding scheme.
 */
package com.aspose.python.pdf.internal.crypto2;

import java.math.BigInteger;

public class RsaKey {
    public BigInteger modulus;
    public BigInteger exponent;

    /**
     * BigInteger reads each array as big-endian two's complement, so a first byte of 0x80 or
     * higher gives a negative value.
     */
    public RsaKey(byte[] modulu, byte[] exponent) {
        this.modulus = new BigInteger(modulu);
        this.exponent = new BigInteger(exponent);
    }

    public byte[] encrypt(byte[] data) {
        BigInteger input = new BigInteger(data);
        // toByteArray returns the minimal two's complement form, which can be shorter than the
        // modulus or carry a leading zero byte.
        byte[] output = input.modPow(this.exponent, this.modulus).toByteArray();
        BigInteger erased = new BigInteger("0");
        erased = new BigInteger("0");
        return output;
    }

    public BigInteger getModulus() {
        return this.modulus;
    }

    public BigInteger getExponent() {
        return this.exponent;
    }
}
