/*
 * Builds an RFC 3161 request for the hash with a random nonce, POSTs its encoded bytes to the
 * server URL, and wraps the reply in a TimeStampResponse that is validated against the same
 * request before it is returned. I/O failures while posting and any non-200 status end in a
 * TimeStampException.
 */
package com.aspose.python.pdf.internal.timestamp;

import com.aspose.python.pdf.TimestampSettings;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.timestamp.request.TimeStampRequest;
import com.aspose.python.pdf.internal.timestamp.request.TimeStampRequestGenerator;
import com.aspose.python.pdf.internal.timestamp.response.TimeStampResponse;
import com.aspose.python.pdf.internal.tsp.TimeStampException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * Asks the time stamp server the settings name for a time stamp of a hash (RFC 3161 over HTTP).
 */
public class TimeStampClient {
    private static final SecureRandom random = new SecureRandom();
    private final TimestampSettings settings;

    public TimeStampClient(TimestampSettings settings) {
        this.settings = settings;
    }

    /** The server's response for the hash, made with the settings' digest algorithm, checked against the request. */
    public TimeStampResponse requestTimestamp(byte[] hash) {
        // This is checked first, so a missing URL fails before any request is built or sent.
        if (settings.getServerUrl() == null) {
            throw new TimeStampException("No timestamp server url is set.");
        }
        TimeStampRequestGenerator generator = new TimeStampRequestGenerator();
        // Asks the server to include its signing certificate in the response.
        generator.setCertReq(true);
        // nextInt(Integer.MAX_VALUE) gives 0 to 2147483646, so the nonce is never negative.
        TimeStampRequest request = generator.generate(digestName(), hash, BigInteger.valueOf(random.nextInt(Integer.MAX_VALUE)));
        TimeStampResponse response = new TimeStampResponse(new MemoryStream(post(request.getEncoded())));
        response.validate(request);
        return response;
    }

    private String digestName() {
        // Sha1 and Sha512 map to their names; every other value gives SHA256.
        switch (settings.getDigestHashAlgorithm()) {
            case Sha1:
                return "SHA1";
            case Sha512:
                return "SHA512";
            default:
                return "SHA256";
        }
    }

    private byte[] post(byte[] request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(settings.getServerUrl()).openConnection();
            try {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/timestamp-query");
                if (settings.getBasicAuthCredentials() != null) {
                    // The credentials string is sent as given, as Base64 of its UTF-8 bytes, so it
                    // must already be in the user:password form that Basic authentication expects.
                    connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                            settings.getBasicAuthCredentials().getBytes(StandardCharsets.UTF_8)));
                }
                // Closing the output stream ends the request body before the status is read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request);
                }
                // Only 200 is accepted; any other status, even another 2xx, throws.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new TimeStampException("The timestamp server answered HTTP " + connection.getResponseCode() + ".");
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream data = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Stops when read returns 0 or -1.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        data.write(buffer, 0, n);
                    }
                    return data.toByteArray();
                }
            } finally {
                // Runs on success and on every exception, including the status check.
                connection.disconnect();
            }
        } catch (IOException e) {
            // Only IOException is wrapped; the TimeStampException from the status check passes
            // through as it is.
            throw new TimeStampException("The timestamp server can't be reached: " + e.getMessage(), e);
        }
    }
}
