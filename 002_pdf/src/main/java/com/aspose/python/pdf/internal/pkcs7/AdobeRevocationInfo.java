package com.aspose.python.pdf.internal.pkcs7;

/**
 * The adbeRevocationInfoArchival signed attribute's value: SET { RevocationInfoArchival }, where
 * RevocationInfoArchival ::= SEQUENCE { crl [0] EXPLICIT SEQUENCE OF CRL OPTIONAL,
 * ocsp [1] EXPLICIT SEQUENCE OF OCSPResponse OPTIONAL, otherRevInfo [2] EXPLICIT SEQUENCE OPTIONAL }.
 */
public class AdobeRevocationInfo {
    private final Asn1Object parameters;
    private Asn1Object ocspResponses;

    /** Reads the attribute's value (the SET). */
    public AdobeRevocationInfo(Asn1Object values) {
        this.parameters = values;
        Asn1Object archival = values.getChild(0);
        for (int i = 0; archival != null && i < archival.getChildCount(); i++) {
            Asn1Object item = archival.getChild(i);
            if (item.getTagNumber() == 1) {
                ocspResponses = item.getChild(0);
            }
        }
    }

    /** Builds the value from the CRLs, OCSP responses and other data (each a SEQUENCE, or null). */
    public AdobeRevocationInfo(Asn1Object crls, Asn1Object ocspResponses, Asn1Object otherRevocationInfo) {
        this.ocspResponses = ocspResponses;
        Asn1Object archival = new Asn1Object(0x30);
        Asn1Object[] items = {crls, ocspResponses, otherRevocationInfo};
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                archival.addChild(new Asn1Object((byte) (0xA0 | i), items[i]));
            }
        }
        parameters = new Asn1Object((byte) 0x31, archival);
    }

    /** The attribute's value, SET { RevocationInfoArchival }. */
    public Asn1Object getParameters() {
        return parameters;
    }

    /** The OCSP responses (a SEQUENCE whose children are the responses), or null. */
    public Asn1Object getOcspResponses() {
        return ocspResponses;
    }
}
