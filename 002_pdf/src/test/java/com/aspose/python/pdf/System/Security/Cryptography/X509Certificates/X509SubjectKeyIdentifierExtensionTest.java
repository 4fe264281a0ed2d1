/*
 * Creates an RSA public key with the JDK and uses BouncyCastle's SubjectPublicKeyInfo to split its
 * encoding into algorithm OID, parameters and key bits. Those three pieces build the PublicKey
 * that each X509SubjectKeyIdentifierExtension constructor hashes. Expected identifiers are
 * computed separately with MessageDigest SHA-1 and rendered as upper-case hex by hex. The test
 * then checks the DER encoding, decoding from AsnEncodedData, the string forms, and an encoding
 * that is not an OCTET STRING.
 */
package com.aspose.python.pdf.System.Security.Cryptography.X509Certificates;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Security.Cryptography.CryptographicException;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.AsnEncodedData;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.Oid;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.junit.jupiter.api.Test;

import java.security.KeyPairGenerator;
import java.security.MessageDigest;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * A caller makes the subject key identifier of a public key by each of the three methods, and
 * reads an encoded identifier back; a value that is no OCTET STRING is refused.
 */
public class X509SubjectKeyIdentifierExtensionTest {
    /**
     * Two upper-case hex digits per byte; the mask gives the unsigned value, so byte -85 becomes
     * 171 and prints "AB".
     */
    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    @Test
    void identifiesAKeyAndDecodesTheExtension() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        java.security.PublicKey rsa = generator.generateKeyPair().getPublic();
        SubjectPublicKeyInfo info = SubjectPublicKeyInfo.getInstance(rsa.getEncoded());
        // These are the contents of the subjectPublicKey BIT STRING, which the default method
        // hashes; the CAPI form below hashes the whole encoding instead.
        byte[] bits = info.getPublicKeyData().getBytes();
        PublicKey key = new PublicKey(new Oid(info.getAlgorithm().getAlgorithm().getId()),
                new AsnEncodedData(info.getAlgorithm().getParameters().toASN1Primitive().getEncoded()),
                new AsnEncodedData(bits));
        String sha1 = hex(MessageDigest.getInstance("SHA-1").digest(bits));

        X509SubjectKeyIdentifierExtension extension = new X509SubjectKeyIdentifierExtension(key, false);
        // The default method gives the full 20-byte SHA-1, 40 hex digits. Below, substring(25)
        // keeps the last 15 digits, and the leading "4" makes them 16 digits, which is 8 bytes
        // with the top nibble 0100.
        assertEquals(sha1, extension.getSubjectKeyIdentifier());
        // The short form: the last 8 bytes of the hash, the top four bits set to 0100.
        assertEquals("4" + sha1.substring(25),
                new X509SubjectKeyIdentifierExtension(key, X509SubjectKeyIdentifierHashAlgorithm.ShortSha1, false).getSubjectKeyIdentifier());
        // The CAPI form hashes the whole SubjectPublicKeyInfo.
        assertEquals(hex(MessageDigest.getInstance("SHA-1").digest(rsa.getEncoded())),
                new X509SubjectKeyIdentifierExtension(key, X509SubjectKeyIdentifierHashAlgorithm.CapiSha1, false).getSubjectKeyIdentifier());

        // The raw value is a DER OCTET STRING: tag 0x04, length 20, then the 20 hash bytes.
        byte[] raw = extension.getRawData();
        assertEquals(0x04, raw[0]);
        assertEquals(20, raw[1]);
        // Decoding takes the identifier from the OCTET STRING, and the critical flag from the
        // constructor argument.
        X509SubjectKeyIdentifierExtension decoded = new X509SubjectKeyIdentifierExtension(new AsnEncodedData(raw), true);
        assertEquals(sha1, decoded.getSubjectKeyIdentifier());
        assertEquals(true, decoded.getCritical());
        // The hex-string constructor accepts either case; toString(false) prints the encoded value
        // bytes in lower case, separated by spaces.
        assertEquals("0a ff", new X509SubjectKeyIdentifierExtension("0aff", false).toString(false));
        // The encoding is tag 4, length 2, then the two bytes given in hex.
        assertArrayEquals(new byte[]{4, 2, 0x0A, (byte) 0xFF}, new X509SubjectKeyIdentifierExtension("0AFF", false).getRawData());

        // {3, 1, 0} has tag 3, a BIT STRING. Construction accepts it, reading the identifier
        // throws CryptographicException, and toString(false) still prints the raw bytes.
        X509SubjectKeyIdentifierExtension bitString = new X509SubjectKeyIdentifierExtension(new AsnEncodedData(new byte[]{3, 1, 0}), false);
        assertThrows(CryptographicException.class, bitString::getSubjectKeyIdentifier);
        assertEquals("03 01 00", bitString.toString(false));
    }
}
