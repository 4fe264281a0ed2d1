package com.aspose.python.pdf;

/**
 * The settings of the OCSP (online certificate status) check that a signature records for
 * long-term validation. Given to Signature.setOcspSettings; the signing engine passes them to
 * the signature format.
 */
public class OcspSettings {
    public OcspSettings() {
    }
}
