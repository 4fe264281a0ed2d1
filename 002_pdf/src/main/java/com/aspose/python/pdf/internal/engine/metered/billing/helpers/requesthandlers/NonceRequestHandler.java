/*
 * Attaches a nonce (a formatted timestamp and a new GUID) to each outgoing request and checks that
 * the response proves it saw that nonce. beforeSend generates the nonce and stores its parts in
 * the nonce, timestamp and guid fields. processResponse then checks the echoed nonce header and an
 * RSA signature (via SignHelper) over the response body plus the nonce parts. This shared state
 * means one instance must see beforeSend and processResponse for the same request in that order.
 * Every failed check raises RequestException 401 "not allowed", which processResponse wraps in a
 * RuntimeException.
 */
package com.aspose.python.pdf.internal.engine.metered.billing.helpers.requesthandlers;

import com.aspose.python.pdf.internal.engine.metered.billing.helpers.requesthandlers.interfaces.IRequestHandler;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.security.SignHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.web.RequestException;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.net.HttpURLConnection;

public class NonceRequestHandler implements IRequestHandler {
    private final static char SEPARATOR = ',';
    /**
     * Timestamps are compared as strings in this format, so values that differ only below the
     * minute count as equal.
     */
    private final static String DATE_FORMAT = "MMddyyhhmm";
    private String nonce;
    private Guid guid;
    private DateTime timestamp;

    public NonceRequestHandler() {
        // These objects are reused: generateNonce copies new values into them rather than
        // replacing the references.
        guid = new Guid();
        timestamp = new DateTime();
    }

    public final String processUrl(String url) {
        return url;
    }


    /**
     * Generates a fresh nonce for every request, overwriting the one from any previous request on
     * this instance.
     */
    public final void beforeSend(HttpURLConnection request, Stream streamToSend) {
        nonce = generateNonce();
        request.setRequestProperty("nonce", nonce);
    }

    public final void processResponse(HttpURLConnection response, Stream resultStream)
    {
        try {
            // Assumes the result stream is a MemoryStream; the cast fails for any other Stream
            // type.
            validateNonce(response, ((MemoryStream) resultStream).toArray());
        } catch (RequestException e) {
            throw new RuntimeException(e);
        }
    }

    // Nonce is the current timestamp and a new GUID, separated by a comma
    private String generateNonce() {
        Guid.newGuid().copyTo(guid);
        DateTime.getNow().copyTo(timestamp);
        return StringHelper.concat(new Object[]{timestamp.format(DATE_FORMAT), SEPARATOR, guid.toString()});
    }

    /**
     * The response must pass each check in order: it must echo the nonce header exactly as sent,
     * and its parsed timestamp and GUID must match the stored ones. It must also have a non-null
     * body and a signature header that verifies over the body plus the nonce payload.
     */
    private void validateNonce(HttpURLConnection connection, byte[] body) throws RequestException {
        String actualNonce = connection.getHeaderField("nonce");
        if (StringHelper.isNullOrEmpty(actualNonce) || !StringHelper.equalsWithComparison(actualNonce, nonce, (short) 4)) {
            throw new RequestException(401, "not allowed");
        }
        DateTime actualTimestamp = new DateTime();
        Guid actualGuid = new Guid();
        DateTime[] actualTimestampOutArg = new DateTime[]{actualTimestamp};
        Guid[] actualGuidOutArg = new Guid[]{actualGuid};
        // Short-circuits, so a nonce that cannot be parsed into both parts fails without comparing
        // anything.
        boolean result = parseNonce(actualNonce, actualTimestampOutArg, actualGuidOutArg) && StringHelper.areEqual(actualTimestampOutArg[0].format(DATE_FORMAT), timestamp.format(DATE_FORMAT)) && !Guid.areNotEqual(actualGuidOutArg[0], guid);
        actualTimestampOutArg[0].copyTo(actualTimestamp);
        actualGuidOutArg[0].copyTo(actualGuid);
        if (!result) throw new RequestException(401, "not allowed");

        if (body == null) {
            throw new RequestException(401, "not allowed");
        }
        // The signed data is the body bytes followed by the UTF-8 timestamp and GUID text. Unlike
        // the header, these have no comma between them.
        byte[] signatureFull = concatBytes(body, buildNoncePayload());
        String signature = connection.getHeaderField("signature");
        if (StringHelper.isNullOrEmpty(signature) || !SignHelper.verifySignature(signature, signatureFull)) {
            throw new RequestException(401, "not allowed");
        }
    }


    /**
     * Results come back through one-element arrays used as out parameters. Both are reset to
     * defaults first, so a failed parse never leaves stale values. Returns true only when both a
     * timestamp and a GUID were found.
     */
    private boolean parseNonce(String nonce, DateTime[] timestamp, Guid[] guid) {
        timestamp[0] = (DateTime) TypeHelper.defaultOf(DateTime.class);
        guid[0] = (Guid) TypeHelper.defaultOf(Guid.class);
        if (StringHelper.isNullOrEmpty(nonce)) return false;
        // The part order does not matter. For "T,G", T parses as a timestamp, and G then goes to
        // the GUID branch because the timestamp is already set. For "G,T", G fails the date parse
        // and becomes the GUID, and T then parses as the timestamp.
        for (String s : StringHelper.split(nonce, new char[]{ SEPARATOR }, (short) 1)) {
            // Once a timestamp is set, the || short-circuits and tryParseExact is not called
            // again, so later parts only compete for the GUID.
            if (!DateTime.areEqual(timestamp[0], (DateTime) TypeHelper.defaultOf(DateTime.class)) || !DateTime.tryParseExact(s, new String[]{ DATE_FORMAT }, CultureInfo.getInvariantCulture(), 0, timestamp)) {
                if (Guid.areEqual(guid[0], (Guid) TypeHelper.defaultOf(Guid.class))) {
                    try {
                        // A part that is not a valid GUID is ignored; the final check then reports
                        // failure if no GUID was found.
                        guid[0] = new Guid(s);
                    } catch (RuntimeException ignored) {
                    }
                }
            }
        }
        return DateTime.areNotEqual(timestamp[0], (DateTime) TypeHelper.defaultOf(DateTime.class)) && Guid.areNotEqual(guid[0], (Guid) TypeHelper.defaultOf(Guid.class));
    }

    /**
     * Builds a new array holding the body first and the nonce bytes right after it. For example, 3
     * body bytes and 4 nonce bytes give a 7-byte array, with the nonce at indexes 3 to 6.
     */
    private byte[] concatBytes(byte[] bodyBytes, byte[] nonceBytes){
        byte[] concatedBytes;
        int bodyLen = bodyBytes.length;
        concatedBytes = new byte[bodyBytes.length + nonceBytes.length];

        System.arraycopy(bodyBytes, 0, concatedBytes, 0, bodyBytes.length);
        System.arraycopy(nonceBytes, 0, concatedBytes, bodyLen, nonceBytes.length);
        return concatedBytes;
    }
    /**
     * Uses the timestamp and GUID stored by the latest beforeSend, so the signature is checked
     * against the nonce this instance sent.
     */
    private byte[] buildNoncePayload(){
        byte[] signatureFull = {};
        byte[] tsBytes = CodePageEncoding.getUtf8().getBytes(timestamp.format(DATE_FORMAT));
        byte[] gdBytes = CodePageEncoding.getUtf8().getBytes(guid.toString());
        signatureFull = concatBytes(signatureFull, tsBytes);
        signatureFull = concatBytes(signatureFull, gdBytes);
        return signatureFull;
    }
}
