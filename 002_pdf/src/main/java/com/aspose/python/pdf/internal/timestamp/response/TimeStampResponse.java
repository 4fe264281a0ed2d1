/*
 * Wraps a parsed time-stamp response body and checks it against the request that produced it. When
 * the body carries a token, the constructor keeps both the raw ContentInfo and a TimeStampToken
 * built from it, while getStatus, getSignedData and getEncoded read from the body. validate
 * compares the token's nonce, the status, the imprint digest, the hash algorithm and the policy
 * with the request. It also rejects a granted status that arrives without a token.
 */
package com.aspose.python.pdf.internal.timestamp.response;

import com.aspose.python.pdf.internal.tsp.DigestUtilities;
import com.aspose.python.pdf.internal.tsp.TimeStampException;
import com.aspose.python.pdf.internal.tsp.TimeStampToken;
import com.aspose.python.pdf.internal.tsp.TstInfo;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.pkcs7.ContentInfo;
import com.aspose.python.pdf.internal.pki.KeyUsage;
import com.aspose.python.pdf.internal.timestamp.request.TimeStampRequest;
import com.aspose.python.pdf.internal.timestamp.responsebody.TimeStampResponseBody;

import java.math.BigInteger;

public class TimeStampResponse {
    private TimeStampResponseBody responseBody;
    private TimeStampToken token;
    private ContentInfo contentInfo;

    public BigInteger getStatus() {
        return responseBody.getStatus() == null ? null : responseBody.getStatus().getStatus();
    }

    public TimeStampToken getToken() {
        return token;
    }

    public ContentInfo getContentInfo() {
        return contentInfo;
    }


    public TimeStampResponse(TimeStampResponseBody responseBody) {
        this.responseBody = responseBody;
        // Without a token, both token and contentInfo stay null, and validate treats that as the
        // no-token case.
        if (responseBody.getToken() != null) {
            this.contentInfo = responseBody.getToken();
            this.token = new TimeStampToken(responseBody.getToken());
        }
    }

    public TimeStampResponse(Stream data) {
        // Parsing goes through a static helper because this(...) must be the first statement, so
        // the try/catch that maps parse errors to TimeStampException cannot sit in this
        // constructor.
        this(parseResponse(data));
    }

    private static TimeStampResponseBody parseResponse(Stream data) {
        try {
            return new TimeStampResponseBody(data);
        } catch (ArgumentException2 e) {
            throw new TimeStampException("Malformed timestamp response.", e);
        } catch (ClassCastException e) {
            throw new TimeStampException("Malformed timestamp response.", e);
        }
    }

    public KeyUsage getSignedData() {
        // Expects the body to have a status; the result is null when that status has no failure
        // info.
        return responseBody.getStatus().getFailInfo() == null ? null : new KeyUsage(responseBody.getStatus().getFailInfo());
    }

    /**
     * Check this response against to see if it a well formed response for
     * the passed in request. Validation will include checking the time stamp
     * token if the response status is GRANTED or GRANTED_WITH_MODS.
     *
     * @param request the request to be checked against
     * @throws TimeStampException if the request can not match this response.
     */
    public void validate(TimeStampRequest request) {
        TimeStampToken timeStampToken = getToken();
        if (timeStampToken != null) {
            TstInfo tstInfo = timeStampToken.getTstInfo();
            // A request without a nonce reports -1, so in that case the token's nonce must equal
            // -1 for this check to pass.
            if (!tstInfo.getNonce().equals(BigInteger.valueOf(request.getNonce()))) {
                throw new TimeStampException("Response contains wrong nonce value.");
            }
            // Status 0 and 1 are the GRANTED and GRANTED_WITH_MODS values named in the doc
            // comment; any other status that comes with a token is rejected.
            if (getStatus().intValue() != 0 && getStatus().intValue() != 1)
            {
                throw new TimeStampException("Timestamp token found in failed request.");
            }
            // The checks run in the order nonce, status, digest, algorithm, policy, so the first
            // mismatch decides which message is thrown.
            if (!DigestUtilities.areEqual(request.getMessageDigest(), tstInfo.getMessageImprintDigest())) {
                throw new TimeStampException("Response for different message imprint digest.");
            }
            if (!tstInfo.getHashAlgorithm().equals(request.getHashAlgorithm())) {
                throw new TimeStampException("Response for different message imprint algorithm.");
            }
            // A request with no policy accepts whatever policy the token names.
            if (request.getPolicy() != null) {
                if (!StringHelper.areEqual(request.getPolicy(), tstInfo.getPolicy())) {
                    throw new TimeStampException("TSA policy wrong for request.");
                }
            }

        } else if ((getStatus() == null) || (getStatus().intValue() == 0 || getStatus().intValue() == 1)) {
            throw new TimeStampException("No timestamp token found and one expected. Timestamp server must comply RFC3161.");
        }
    }

    /**
     * Return the ASN.1 encoded representation of this object.
     */
    public byte[] getEncoded() {
        // Re-encodes from the status and token held in the body rather than returning the bytes
        // that were read.
        return responseBody.toAsn1Object().getEncoded();
    }
}
