package com.aspose.python.pdf.System.Security.Cryptography.X509Certificates;

import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.AsnEncodedData;

/**
 * An X.509 extension: its object identifier, its DER-encoded value and whether it is critical. A
 * time-stamp request lists the extensions it allows; extensions are compared as objects.
 */
public class X509Extension extends AsnEncodedData {
    private boolean critical;

    public boolean getCritical() {
        return critical;
    }

    public void setCritical(boolean value) {
        critical = value;
    }
}
