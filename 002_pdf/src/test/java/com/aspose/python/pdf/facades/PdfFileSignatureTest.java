/*
 * Checks PdfFileSignature on signed PDFs from two sources: one signed in memory by PDFBox with a
 * freshly generated RSA key and self-signed certificate, and a resource file. KEYS and CERTIFICATE
 * are built once when the class loads and are shared by the PDFBox signer and by pfx, which packs
 * the same key and certificate into a PKCS12 store for signing through Document. One test listens
 * on the Pkcs7Signature logger, so an exception that verification logs and swallows still fails
 * the test even when verifySignature returns true.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.PKCS7Detached;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.SignatureField;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.pkcs7.Pkcs7Signature;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.digitalsignature.PDSignature;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller verifies a signature another program made, and signs a field of a document. */
public class PdfFileSignatureTest {
    /**
     * Static fields initialize in textual order; certificate() reads KEYS, so moving CERTIFICATE
     * above KEYS would make it find null and fail class initialization.
     */
    private static final KeyPair KEYS = keys();
    private static final X509CertificateHolder CERTIFICATE = certificate();

    /** The signer's certificate is read from the signature's certificate set, without a failed read on the way. */
    @Test
    void verifiesSignatureAndReadsItsCertificate() throws Exception {
        List<LogRecord> failures = new ArrayList<>();
        // Collects only records that carry a Throwable; ordinary log messages are ignored, so just
        // logged failures count.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getThrown() != null) {
                    failures.add(record);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The handler goes on the logger named after Pkcs7Signature's class, so it sees records
        // logged under that name.
        Logger logger = Logger.getLogger(Pkcs7Signature.class.getName());
        logger.addHandler(handler);
        try {
            PdfFileSignature signature = new PdfFileSignature();
            signature.bindPdf(new ByteArrayInputStream(signedByPdfbox()));
            assertTrue(signature.verifySignature("Signature1"));
            assertEquals(0, failures.size());
        } finally {
            // Removed in finally so the handler does not stay attached to the shared logger after
            // this test, even when an assertion fails.
            logger.removeHandler(handler);
        }
    }

    /**
     * py-signed.pdf (sign.py: an adbe.pkcs7.detached signature of "Test Signer" appended as an
     * update, its widget without an appearance): the certificate extracted is the signer's (not the
     * whole CMS data), and the signature has no image.
     */
    @Test
    void extractsTheSignersCertificateAndNoImage() throws Exception {
        PdfFileSignature signature = new PdfFileSignature();
        signature.bindPdf(new ByteArrayInputStream(resource("py-signed.pdf")));

        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(signature.extractCertificate("Signature1"));
        // getName() returns the RFC 2253 form, which lists name parts in reverse order, hence O
        // before CN; matching this subject shows the signer's certificate was returned.
        assertEquals("O=Test Org,CN=Test Signer", certificate.getSubjectX500Principal().getName());
        assertNull(signature.extractImage("Signature1"));
    }

    /**
     * A signed file bound and saved again keeps its bytes, under an update, so its signature still
     * verifies; its signature has no references (usage rights), so there are none to remove.
     */
    @Test
    void savedSignedFileKeepsItsSignature() throws Exception {
        byte[] signed = resource("py-signed.pdf");
        PdfFileSignature signature = new PdfFileSignature();
        signature.bindPdf(new ByteArrayInputStream(signed));
        assertFalse(signature.containsUsageRights());
        // Called although there are no usage rights, so the save below also checks that removing
        // nothing leaves the original bytes untouched.
        signature.removeUsageRights();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        signature.save(saved);

        // Compares only the first signed.length bytes: whatever the save appends after them is not
        // checked, but the prefix must be identical or the signature's byte range would no longer
        // match.
        assertArrayEquals(signed, Arrays.copyOf(saved.toByteArray(), signed.length));
        PdfFileSignature reopened = new PdfFileSignature();
        reopened.bindPdf(new ByteArrayInputStream(saved.toByteArray()));
        assertTrue(reopened.verifySignature("Signature1"));
    }

    /** A signature field that is on no form cannot be signed: the document says so (no field to sign). */
    @Test
    void signingFieldOutsideTheFormFails() throws Exception {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        // The field is placed on a page but never added to the document's form, which is what
        // makes sign throw PdfException.
        SignatureField field = new SignatureField(document.getPages().get_Item(1), new Rectangle(100, 100, 300, 150));
        field.setPartialName("signature");
        // "secret" is the password pfx() sets on both the store and the key entry.
        assertThrows(PdfException.class, () -> field.sign(new PKCS7Detached(), new ByteArrayInputStream(pfx()), "secret"));
    }

    /** gs-two.pdf signed (adbe.pkcs7.detached) by PDFBox with a self-signed certificate. */
    private static byte[] signedByPdfbox() throws IOException {
        try (PDDocument document = Loader.loadPDF(resource("gs-two.pdf"))) {
            PDSignature signature = new PDSignature();
            signature.setFilter(PDSignature.FILTER_ADOBE_PPKLITE);
            signature.setSubFilter(PDSignature.SUBFILTER_ADBE_PKCS7_DETACHED);
            // PDFBox calls this with the signed byte ranges of the document and embeds the
            // returned DER-encoded CMS as the signature contents.
            document.addSignature(signature, content -> {
                try {
                    CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
                    generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                            .build(new JcaContentSignerBuilder("SHA256withRSA").build(KEYS.getPrivate()), CERTIFICATE));
                    // Puts the certificate into the CMS certificate set, where a verifier looks up
                    // the signer's certificate.
                    generator.addCertificate(CERTIFICATE);
                    // Passing false makes the CMS detached: the content is digested and signed but
                    // not encapsulated, matching the adbe.pkcs7.detached subfilter.
                    return generator.generate(new CMSProcessableByteArray(content.readAllBytes()), false).getEncoded();
                } catch (Exception e) {
                    // The signing callback may throw only IOException, so checked exceptions from
                    // Bouncy Castle are wrapped.
                    throw new IOException(e);
                }
            });
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The signing callback runs during this incremental save, which appends the signature
            // after the original file's bytes.
            document.saveIncremental(out);
            return out.toByteArray();
        }
    }

    private static byte[] pfx() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        // Loading with null initializes an empty keystore, which must happen before setKeyEntry.
        store.load(null, null);
        store.setKeyEntry("signer", KEYS.getPrivate(), "secret".toCharArray(),
                new Certificate[]{new JcaX509CertificateConverter().getCertificate(CERTIFICATE)});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        store.store(out, "secret".toCharArray());
        return out.toByteArray();
    }

    private static KeyPair keys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            // A 2048-bit RSA key pair, made once and used both for the certificate and for every
            // signature in the tests.
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (Exception e) {
            // Turns checked failures into an unchecked exception so the method can initialize a
            // static field.
            throw new IllegalStateException(e);
        }
    }

    private static X509CertificateHolder certificate() {
        try {
            X500Name name = new X500Name("CN=Test Signer");
            long now = System.currentTimeMillis();
            // Issuer and subject are the same name and the certificate is signed with its own key,
            // so it is self-signed; 86400000 ms is one day, giving validity from one day before
            // now to 365 days after.
            return new JcaX509v3CertificateBuilder(name, BigInteger.ONE, new Date(now - 86400000L), new Date(now + 86400000L * 365),
                    name, KEYS.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(KEYS.getPrivate()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
