/*
 * Holds the parts of a time-stamp request (version, message imprint, optional policy, nonce,
 * certificate flag and extensions) and builds the ASN.1 tree that TimeStampRequest.getEncoded
 * serialises. The field constructor always sets the version to INTEGER 1. toAsn1Object adds
 * children in a fixed order and skips optional parts that are absent.
 */
package com.aspose.python.pdf.internal.timestamp.requestbody;

import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509CertificateCollection;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.imprint.MessageImprint;
import com.aspose.python.pdf.internal.pkcs7.Asn1Object;

public class TimeStampRequestBody {

    private Asn1Object version;
    private MessageImprint messageImprint;
    private Asn1Object reqPolicy;
    private Asn1Object nonce;
    private Asn1Object certReq;
    private X509CertificateCollection extensions;


    public Asn1Object getVersion() {
        return version;
    }

    public MessageImprint getMessageImprint() {
        return messageImprint;
    }

    public Asn1Object getReqPolicy() {
        return reqPolicy;
    }

    public Asn1Object getNonce() {
        return nonce;
    }

    public Asn1Object getCertReq() {
        return certReq;
    }

    public X509CertificateCollection getExtensions() {
        return extensions;
    }


    public TimeStampRequestBody(Stream data) {
    }

    public TimeStampRequestBody(MessageImprint messageImprint, Asn1Object reqPolicy, Asn1Object nonce, Asn1Object certReq, X509CertificateCollection extensions) {
        // Tag 2 is the ASN.1 INTEGER tag, so the version is 1 whatever the arguments are.
        this.version = new Asn1Object(2, new byte[]{1});
        this.messageImprint = messageImprint;
        this.reqPolicy = reqPolicy;
        this.nonce = nonce;
        this.certReq = certReq;
        this.extensions = extensions;
    }


    public Asn1Object toAsn1Object() {

        // Tag 48 is the DER SEQUENCE tag; children are appended in the order below, and the
        // encoded layout follows that order.
        Asn1Object root = new Asn1Object(48);

        root.addChild(version);
        // messageImprint must be set, because it is converted without a null check.
        root.addChild(messageImprint.toAsn1Object());

        if (reqPolicy != null) {
            root.addChild(reqPolicy);
        }

        if (nonce != null) {
            root.addChild(nonce);
        }

        if (certReq != null) {
            // Only a true flag is written: setCertReq(false) stores 0 and is dropped, while
            // setCertReq(true) stores -1 and is added; an element with another tag class is never
            // written.
            if (certReq.getTagClass() == 1) {
                boolean certReqBoolean = certReq.getInteger() == 0 ? false : true;
                if (certReqBoolean) {
                    root.addChild(certReq);
                }
            }
        }

        // Extensions are written as an empty sequence.
        if (extensions != null && extensions.size() > 0) {
            Asn1Object v = new Asn1Object(48);
            root.addChild(v);
        }

        return root;
    }
}
