package com.aspose.python.pdf;

/**
 * The settings of the OCSP (online certificate status) check that a signature records for
 * long-term validation. Given to Signature.setOcspSettings; the signing engine passes them to
 * the signature format.
 */
public class OcspSettings {
    private String server;

    public OcspSettings() {
    }

    /**
     * The URL of the OCSP responder asked; when not set, the responder that the certificate's
     * Authority Information Access extension names.
     */
    public String getServer() {
        return server;
    }

    public void setServer(String value) {
        server = value;
    }
}
