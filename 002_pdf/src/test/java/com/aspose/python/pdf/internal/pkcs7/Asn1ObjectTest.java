/*
 * Encodes an ASN.1 value, changes it and encodes it again, checking that the second DER output
 * shows the change. A second INTEGER makes the sequence length 6, two children of three bytes
 * each, and new content makes the octet string length 2.
 */
package com.aspose.python.pdf.internal.pkcs7;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

/** DER encoding of ASN.1 objects built in code, as the time-stamp request is. */
class Asn1ObjectTest {
    @Test
    void encodesTheLengthOfChildrenAndContentSetAfterAnEarlierEncoding() {
        Asn1Object sequence = new Asn1Object(0x30, new Asn1Object(2, new byte[]{1}));
        sequence.getEncoded();
        sequence.addChild(new Asn1Object(2, new byte[]{2}));
        assertArrayEquals(new byte[]{0x30, 6, 2, 1, 1, 2, 1, 2}, sequence.getEncoded());

        Asn1Object octets = new Asn1Object(4, new byte[]{1});
        octets.getEncoded();
        octets.setContent(new byte[]{1, 2});
        assertArrayEquals(new byte[]{4, 2, 1, 2}, octets.getEncoded());
    }
}
