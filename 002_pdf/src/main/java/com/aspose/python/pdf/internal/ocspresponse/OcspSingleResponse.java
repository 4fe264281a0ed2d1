package com.aspose.python.pdf.internal.ocspresponse;

import com.aspose.python.pdf.internal.pkcs7.Asn1Object;

/**
 * The OCSP response (RFC 6960 OCSPResponse) a responder gave for one certificate.
 */
public class OcspSingleResponse {
    private final byte[] encoded;

    public OcspSingleResponse(byte[] encoded) {
        this.encoded = encoded;
    }

    /** The OCSPResponse, as the adbeRevocationInfoArchival attribute records it. */
    public Asn1Object getResponseData() {
        return new Asn1Object(encoded);
    }
}
