/*
 * Fetches OCSP responses for a certificate chain by pairing each certificate with the next one as
 * its issuer. getResponses walks the chain, and getResponse finds the responder URL (the
 * configured server first, then the certificate's AIA extension). It builds a SHA-1 CertificateID
 * request and sends it through post over HTTP. Responses are kept as their full encoded bytes, and
 * any network, encoding or non-successful status failure surfaces as an OcspException that ends
 * the whole walk.
 */
package com.aspose.python.pdf.internal.ocsp;

import com.aspose.python.pdf.OcspSettings;
import com.aspose.python.pdf.System.Security.Cryptography.X509Certificates.X509Certificate2;
import com.aspose.python.pdf.internal.crypto.CertificateLoader;
import com.aspose.python.pdf.internal.ocspresponse.OcspResponses;
import com.aspose.python.pdf.internal.ocspresponse.OcspSingleResponse;
import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.ocsp.CertificateID;
import org.bouncycastle.cert.ocsp.OCSPReq;
import org.bouncycastle.cert.ocsp.OCSPReqBuilder;
import org.bouncycastle.cert.ocsp.OCSPResp;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks OCSP responders (RFC 6960) for the status of a signature's certificates: the responder
 * the settings name, else the one the certificate's Authority Information Access extension names.
 */
public class OcspClient {
    private final OcspSettings settings;

    public OcspClient(OcspSettings settings) {
        this.settings = settings;
    }

    /**
     * One response for each certificate of the chain (signer first) that has an issuer in it and a
     * responder to ask; a self-signed root is not asked.
     */
    public OcspResponses getResponses(CertificateLoader certificates) {
        OcspResponses responses = new OcspResponses();
        int count = certificates.getCertificates().size();
        // The loop stops one short of the end because certificate i + 1 serves as the issuer of
        // certificate i. With three certificates only indexes 0 and 1 are asked, and a chain of
        // zero or one certificate gives an empty result.
        for (int i = 0; i < count - 1; i++) {
            byte[] response = getResponse(certificates.getCertificates().get_Item(i),
                    certificates.getCertificates().get_Item(i + 1));
            // A null response means no responder URL was found for that certificate; it is skipped
            // rather than treated as an error.
            if (response != null) {
                responses.getSingleResponses().add(new OcspSingleResponse(response));
            }
        }
        return responses;
    }

    private byte[] getResponse(X509Certificate2 certificate, X509Certificate2 issuer) {
        try {
            X509CertificateHolder holder = new X509CertificateHolder(certificate.getRawCertData());
            // A server in the settings is used for every certificate of the chain, in place of the
            // URL in each certificate.
            String url = settings.getServer() != null ? settings.getServer() : responderOf(holder);
            if (url == null) {
                return null;
            }
            // The ID hashes the issuer's name and public key with SHA-1 and adds the certificate's
            // serial number, which is how RFC 6960 identifies the certificate to the responder.
            CertificateID id = new CertificateID(
                    new JcaDigestCalculatorProviderBuilder().build().get(CertificateID.HASH_SHA1),
                    new X509CertificateHolder(issuer.getRawCertData()), holder.getSerialNumber());
            OCSPReq request = new OCSPReqBuilder().addRequest(id).build();
            OCSPResp response = new OCSPResp(post(url, request.getEncoded()));
            if (response.getStatus() != OCSPResp.SUCCESSFUL) {
                throw new OcspException("The OCSP responder answered with status " + response.getStatus() + ".");
            }
            // The whole OCSPResponse is returned, not just the basic response inside it.
            return response.getEncoded();
        } catch (IOException | org.bouncycastle.operator.OperatorCreationException
                | org.bouncycastle.cert.ocsp.OCSPException e) {
            throw new OcspException("The OCSP response can't be had: " + e.getMessage(), e);
        }
    }

    private static String responderOf(X509CertificateHolder certificate) {
        AuthorityInformationAccess access = AuthorityInformationAccess.fromExtensions(certificate.getExtensions());
        if (access != null) {
            for (AccessDescription description : access.getAccessDescriptions()) {
                if (AccessDescription.id_ad_ocsp.equals(description.getAccessMethod())
                        && description.getAccessLocation().getTagNo() == GeneralName.uniformResourceIdentifier) {
                    // Only the first OCSP access description carrying a URI is used; other access
                    // methods, such as CA issuers, are passed over.
                    return description.getAccessLocation().getName().toString();
                }
            }
        }
        return null;
    }

    private static byte[] post(String url, byte[] request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/ocsp-request");
            connection.setRequestProperty("Accept", "application/ocsp-response");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            // Any status but 200 becomes an IOException, which getResponse turns into an
            // OcspException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream, which ends the loop; the body is gathered in
                // 4096-byte chunks.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    data.write(buffer, 0, n);
                }
                return data.toByteArray();
            }
        } finally {
            // Disconnecting in finally releases the connection on both the success and the failure
            // paths.
            connection.disconnect();
        }
    }
}
