package com.aspose.python.pdf.internal.ocspcertificate;

import com.aspose.python.pdf.internal.pkcs7.Asn1Object;

/**
 * One OCSP response (RFC 6960 OCSPResponse) read from a signature's revocation data.
 */
public class OcspCertificateInfo {
    private final Asn1Object certificateId;

    public OcspCertificateInfo(Asn1Object response) {
        // OCSPResponse { status, [0] { type, OCTET STRING { BasicOCSPResponse { tbsResponseData, ... } } } };
        // ResponseData { [0] version?, responderID, producedAt, responses { SingleResponse { certID, ... } } }
        Asn1Object found = null;
        if (response.getChildCount() > 1) {
            Asn1Object bytes = response.getChild(1).getChild(0).getChild(1);
            Asn1Object basic = new Asn1Object(bytes.getContent());
            Asn1Object data = basic.getChild(0);
            int responses = data.getChildCount() > 0 && (data.getChild(0).getTag() & 0xff) == 0xa0 ? 3 : 2;
            if (data.getChildCount() > responses && data.getChild(responses).getChildCount() > 0) {
                found = data.getChild(responses).getChild(0).getChild(0);
            }
        }
        certificateId = found;
    }

    /** The CertID of the first certificate the response tells the status of; null if none. */
    public Asn1Object getCertificateId() {
        return certificateId;
    }
}
