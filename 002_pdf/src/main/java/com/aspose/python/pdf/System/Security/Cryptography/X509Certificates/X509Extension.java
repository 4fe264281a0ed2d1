package com.aspose.python.pdf.System.Security.Cryptography.X509Certificates;

/**
 * An X.509 extension, as a time-stamp request lists the extensions it allows; extensions are
 * compared as objects.
 */
public class X509Extension {
}
