package com.aspose.python.pdf.internal.pkcs7;

/** An RSA public key read from its DER form, RSAPublicKey ::= SEQUENCE { modulus INTEGER, publicExponent INTEGER }. */
public class RsaPublicKey extends Asn1Object {

    public RsaPublicKey(byte[] encoded) {
        super(encoded);
    }

    /** The modulus, big-endian, without the sign byte DER adds before a high first bit. */
    public byte[] getModulus() {
        return unsigned(getChild(0).getContent());
    }

    /** The public exponent, big-endian. */
    public byte[] getExponent() {
        return unsigned(getChild(1).getContent());
    }

    private static byte[] unsigned(byte[] value) {
        if (value.length > 1 && value[0] == 0) {
            byte[] result = new byte[value.length - 1];
            System.arraycopy(value, 1, result, 0, result.length);
            return result;
        }
        return value;
    }
}
