package com.aspose.python.pdf.internal.imprint;

import com.aspose.python.pdf.internal.pkcs7.Asn1Object;

/**
 * The message imprint of a time-stamp request (RFC 3161): the hash of the data to be time-stamped
 * and the algorithm it was made with.
 */
public class MessageImprint {
    private final Asn1Object hashAlgorithm;
    private final byte[] digest;

    /**
     * @param hashAlgorithm the algorithm's OBJECT IDENTIFIER element
     * @param digest the hash
     */
    public MessageImprint(Asn1Object hashAlgorithm, byte[] digest) {
        this.hashAlgorithm = hashAlgorithm;
        this.digest = digest;
    }

    /** The algorithm's object identifier, such as "2.16.840.1.101.3.4.2.1". */
    public String getHashAlgorithm() {
        return hashAlgorithm.getOid();
    }

    public byte[] getDigest() {
        return digest;
    }

    /** SEQUENCE { AlgorithmIdentifier { oid, NULL }, OCTET STRING hash }. */
    public Asn1Object toAsn1Object() {
        Asn1Object algorithm = new Asn1Object(0x30);
        algorithm.addChild(new Asn1Object(hashAlgorithm));
        algorithm.addChild(new Asn1Object(5, new byte[0]));
        Asn1Object imprint = new Asn1Object(0x30);
        imprint.addChild(algorithm);
        imprint.addChild(new Asn1Object(4, digest));
        return imprint;
    }
}
