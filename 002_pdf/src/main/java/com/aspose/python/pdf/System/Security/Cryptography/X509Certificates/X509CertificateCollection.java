package com.aspose.python.pdf.System.Security.Cryptography.X509Certificates;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/** The certificates of a PKCS#7 signature, in their order there (addItem, get_Item, size, iteration). */
public class X509CertificateCollection extends GenericList<X509Certificate> {
}
