package com.aspose.python.pdf.internal.imaging.internal.licensing;

/**
 * The values of a licence envelope built by MessageEnvelope and read by ContainerUtils: the
 * LicenseState, the payload array and the checksum made from the envelope's own hash.
 */
class EnvelopeInternals {
    int state;
    Object payload;
    int checksum;
}
