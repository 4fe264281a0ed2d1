package com.aspose.python.pdf.internal.tsp;

import org.bouncycastle.tsp.TimeStampTokenInfo;

import java.math.BigInteger;

/**
 * The TSTInfo of a time-stamp token (RFC 3161): what the time stamp server signed.
 */
public class TstInfo {
    private final TimeStampTokenInfo info;

    TstInfo(TimeStampTokenInfo info) {
        this.info = info;
    }

    /** The nonce of the request answered; null when the token has none. */
    public BigInteger getNonce() {
        return info.getNonce();
    }

    public byte[] getMessageImprintDigest() {
        return info.getMessageImprintDigest();
    }

    /** The object identifier of the message imprint's hash algorithm. */
    public String getHashAlgorithm() {
        return info.getMessageImprintAlgOID().getId();
    }

    /** The object identifier of the server's policy. */
    public String getPolicy() {
        return info.getPolicy().getId();
    }
}
