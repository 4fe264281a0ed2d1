package com.aspose.python.pdf.internal.pkcs7;

/** The SET of digest algorithm identifiers of a PKCS#7 signed data. */
public class AlgorithmIdentifierSet extends Asn1Object {

    /** An empty SET the signature adds its digest algorithm to. */
    public AlgorithmIdentifierSet() {
        super((byte) 0x31);
    }

    /** Reads one from its encoded element. */
    public AlgorithmIdentifierSet(Asn1Object element) {
        super(element);
    }
}
