/*
 * Decodes a time stamp server's token once, when it is built, and keeps only its TSTInfo, from
 * which callers read the nonce, message imprint, hash algorithm and policy.
 */
package com.aspose.python.pdf.internal.tsp;

import com.aspose.python.pdf.internal.pkcs7.ContentInfo;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.tsp.TSPException;

import java.io.IOException;

/**
 * A time-stamp token (RFC 3161): the time stamp server's PKCS#7 SignedData over a TSTInfo.
 */
public class TimeStampToken {
    private final TstInfo tstInfo;

    public TimeStampToken(ContentInfo contentInfo) {
        try {
            tstInfo = new TstInfo(new org.bouncycastle.tsp.TimeStampToken(
                    new CMSSignedData(contentInfo.getEncoded())).getTimeStampInfo());
        } catch (CMSException | TSPException | IOException | IllegalArgumentException e) {
            // Every decoding failure becomes one unchecked type, so callers need a single catch
            // for a malformed token, and the library's exception stays as the cause.
            throw new TimeStampException("Malformed timestamp token.", e);
        }
    }

    public TstInfo getTstInfo() {
        return tstInfo;
    }
}
