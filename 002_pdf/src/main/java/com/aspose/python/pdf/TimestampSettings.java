package com.aspose.python.pdf;

/**
 * The settings of the time stamp server a signature is time-stamped by (RFC 3161). Given to
 * Signature.setTimestampSettings; with them the engine writes a DocTimeStamp signature.
 */
public class TimestampSettings {
    private String serverUrl;
    private String basicAuthCredentials;
    private DigestHashAlgorithm digestHashAlgorithm = DigestHashAlgorithm.Sha256;

    public TimestampSettings() {
    }

    /** The URL of the time stamp server. */
    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String value) {
        serverUrl = value;
    }

    /** "user:password" for the server's HTTP basic authentication, or null. */
    public String getBasicAuthCredentials() {
        return basicAuthCredentials;
    }

    public void setBasicAuthCredentials(String value) {
        basicAuthCredentials = value;
    }

    /** The digest algorithm of the hash sent to the time stamp server; SHA-256 unless set. */
    public DigestHashAlgorithm getDigestHashAlgorithm() {
        return digestHashAlgorithm;
    }

    public void setDigestHashAlgorithm(DigestHashAlgorithm value) {
        digestHashAlgorithm = value;
    }
}
