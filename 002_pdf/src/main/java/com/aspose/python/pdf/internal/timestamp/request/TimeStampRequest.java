/*
 * Wraps a time-stamp request body and exposes its parts as plain values: version, hash algorithm
 * name, digest bytes, policy, nonce, certificate flag and extensions. A request is built either
 * from a ready body or from a stream, and getEncoded turns the body back into ASN.1 bytes.
 * validate checks the request against caller-supplied lists of allowed algorithms, policies and
 * extensions, and against the digest length the algorithm implies. It throws TimeStampException at
 * the first mismatch.
 */
package com.aspose.python.pdf.internal.timestamp.request;

import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509CertificateCollection;
import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509Extension;
import com.aspose.python.pdf.internal.tsp.TimeStampException;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.timestamp.requestbody.TimeStampRequestBody;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

public class TimeStampRequest {
    private final TimeStampRequestBody requestBody;

    public int getVersion() {
        return requestBody.getVersion().getInteger();
    }

    public String getHashAlgorithm() {
        return requestBody.getMessageImprint().getHashAlgorithm().toString();
    }

    public byte[] getMessageDigest() {
        return requestBody.getMessageImprint().getDigest();
    }

    public String getPolicy() {
        return requestBody.getReqPolicy() == null ? null : requestBody.getReqPolicy().toString();
    }

    public int getNonce() {
        // Returns -1 when the body has no nonce, and TimeStampResponse.validate then compares the
        // token's nonce against that value.
        return requestBody.getNonce() == null ? -1 : requestBody.getNonce().getInteger();
    }

    public boolean isCertReq() {
        // True only when the element exists, has tag class 1 and a nonzero value: setCertReq(true)
        // stores byte -1 and reads as true, while setCertReq(false) stores 0 and reads as false.
        return (requestBody.getCertReq() != null) &&
                ((requestBody.getCertReq().getTagClass() == 1) ? requestBody.getCertReq().getInteger() != 0 : false);
    }


    public X509CertificateCollection getExtensions() {
        return requestBody.getExtensions();
    }


    public TimeStampRequest(TimeStampRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public TimeStampRequest(Stream stream) {
        try {
            // Parse failures that surface as ClassCastException or ArgumentException2 are rethrown
            // as TimeStampException, so callers handle one kind of error.
            requestBody = new TimeStampRequestBody(stream);
        } catch (ClassCastException e) {
            throw new TimeStampException("Malformed request", e);
        } catch (ArgumentException2 ex2) {
            throw new TimeStampException("Malformed request", ex2);
        }
    }

    public void validate(GenericList<String> algorithms, GenericList<String> policies, GenericList<X509Extension> extensions) {
        // algorithms is required, because a null list throws NullPointerException here; policies
        // and extensions may be null to skip their checks.
        if (!algorithms.containsItem(getHashAlgorithm())) {
            throw new TimeStampException(StringHelper.concat(new String[]{"Request contains unknown algorithm. ", Int32.toString(128)}));
        }

        // The policy check runs only when there is both a list of allowed policies and a policy in
        // the request.
        if (policies != null && getPolicy() != null) {
            if (!policies.containsItem(getPolicy())) {
                throw new TimeStampException(StringHelper.concat(new String[]{"Request contains unknown policy. ", Int32.toString(256)}));
            }
        }

        if (getExtensions() != null && extensions != null) {
            // Every extension in the request must appear in the allowed list, as decided by that
            // list's own item comparison.
            for (Iterator it = getExtensions().iterator(); it.hasNext(); ) {
                X509Extension ext = (X509Extension) it.next();

                if (!extensions.containsItem(ext)) {
                    throw new TimeStampException(StringHelper.concat(new String[]{"Request contains unknown extension. ", Int32.toString(8388608)}));
                }
            }
        }

        // The digest must have the length produced by the named algorithm (20 bytes when the
        // algorithm is not known to the platform).
        if (expectedDigestLength() != SystemArray.wrap(getMessageDigest()).getLength()) {
            // An algorithm the platform resolves to SHA-256 expects 32 bytes, so a 20-byte digest
            // fails here.
            throw new TimeStampException(StringHelper.concat(new String[]{"Imprint digest the wrong length. ", Int32.toString(4)}));
        }
    }

    /**
     * Looks up the output size through the platform MessageDigest, using the same name that
     * getHashAlgorithm returns.
     */
    private int expectedDigestLength() {
        try {
            return MessageDigest.getInstance(getHashAlgorithm()).getDigestLength();
        } catch (NoSuchAlgorithmException e) {
            return 20;
        }
    }

    /**
     * Return the ASN.1 encoded representation of this object.
     */
    public byte[] getEncoded() {
        // Encodes through TimeStampRequestBody.toAsn1Object, so optional parts that are null or
        // false are not written.
        return requestBody.toAsn1Object().getEncoded();
    }
}
