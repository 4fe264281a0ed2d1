/*
 * Declares key usage flags as int bit masks for an Asn1Object subclass whose constructors keep
 * neither argument.
 */
package com.aspose.python.pdf.internal.pki;

import com.aspose.python.pdf.internal.pkcs7.Asn1Object;

public final class KeyUsage extends Asn1Object
{
    public KeyUsage(Asn1Object asn1)
    {
    }

    public KeyUsage(int usage)
    {
    }

    /**
     * The first eight masks fill one byte, from 0x80 down to 0x01, with one bit for each flag.
     */
    public static final int digitalSignature = 0x80;
    public static final int nonRepudiation = 0x40;
    public static final int keyEncipherment = 0x20;
    public static final int dataEncipherment = 0x10;
    public static final int keyAgreement = 0x08;
    public static final int keyCertSign = 0x04;
    public static final int cRLSign = 0x02;
    public static final int encipherOnly = 0x01;
    /**
     * Each mask from here on lies above the low byte; each bitN name equals 1 << N, for example
     * bit14 is 0x4000.
     */
    public static final int decipherOnly = 0x8000;
    public static final int bit14 = 0x4000;
    public static final int bit9 = 0x200;
    public static final int bit8 = 0x100;
    public static final int bit23 = 0x800000;
    public static final int bit22 = 0x400000;
    public static final int bit30 = 0x40000000;
}
