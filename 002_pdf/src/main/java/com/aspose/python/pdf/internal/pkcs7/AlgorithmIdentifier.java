package com.aspose.python.pdf.internal.pkcs7;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

/**
 * An ASN.1 SEQUENCE of an object identifier and optional parameters: an algorithm identifier, and
 * in the same form the PKCS#7 content info and attributes (oid, value) the signature builds.
 */
public class AlgorithmIdentifier extends Asn1Object {

    /** Reads one from its encoded element. */
    public AlgorithmIdentifier(Asn1Object element) {
        super(element);
    }

    /** Builds SEQUENCE { oid, parameters }; null parameters are left out. */
    public AlgorithmIdentifier(String oid, Asn1Object parameters) {
        super((byte) 0x30);
        addChild(new Asn1Object((byte) 6, encodeOid(oid)));
        if (parameters != null) {
            addChild(parameters);
        }
    }

    /** The object identifier (the first element). */
    @Override
    public String getOid() {
        return getChild(0).getOid();
    }

    /** The digest name of the identifier (SHA1, SHA256 ...), or null for another algorithm. */
    public String getName() {
        return DigestAlgorithms.getDigestName(getOid());
    }

    /** The second element, or null. */
    public Asn1Object getParameters() {
        return getChild(1);
    }

    /** The content bytes of an OBJECT IDENTIFIER: the first two arcs in one value, each value in base 128. */
    static byte[] encodeOid(String oid) {
        String[] arcs = oid.split("\\.");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeBase128(out, new BigInteger(arcs[0]).multiply(BigInteger.valueOf(40)).add(new BigInteger(arcs[1])));
        for (int i = 2; i < arcs.length; i++) {
            writeBase128(out, new BigInteger(arcs[i]));
        }
        return out.toByteArray();
    }

    private static void writeBase128(ByteArrayOutputStream out, BigInteger value) {
        int groups = Math.max(1, (value.bitLength() + 6) / 7);
        for (int i = groups - 1; i >= 0; i--) {
            int group = value.shiftRight(i * 7).intValue() & 0x7F;
            out.write(i > 0 ? group | 0x80 : group);
        }
    }
}
