package com.aspose.python.barcode.internal.licensing;

import com.aspose.python.barcode.internal.blacklist.BlackList;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.time.LocalDate;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Loads a licence and verifies it. A licence is an XML document whose Data element carries the
 * licence fields and whose Signature element holds an RSA signature of that Data element. The
 * checks run in this order, and the first that fails gives the result License reports:
 * 2 the signature does not verify, 5 the signed list of disabled licences cannot be read,
 * 1 the serial number is on that list, 4 the licence has expired, and the complemented digits of
 * the subscription end date when it lies before the release date. 0 means licensed.
 *
 * Signatures are checked against the product's public key. These sources hold no such key, so no
 * signature verifies: every licence is refused with 2 and the state stays Evaluation.
 *
 * The state is static, so it reflects the last licence accepted through any instance.
 */
public class LicenseVerifier {
    private static volatile int state = LicenseState.Evaluation.getCode();

    /**
     * Subscriptions that end before this date do not cover this version.
     */
    private static final LocalDate RELEASE_DATE = LocalDate.of(2026, 10, 30);

    public static int getState() {
        return state;
    }

    /**
     * An empty name returns to evaluation mode. Otherwise the name is a file path or a resource
     * found beside the calling class.
     */
    public int loadLicense(String name, Class caller) throws Exception {
        if (name.length() == 0) {
            state = LicenseState.Evaluation.getCode();
            return 0;
        }
        File file = new File(name);
        if (file.isFile()) {
            try (InputStream stream = CommonUtils.openBuffered(file)) {
                return loadFromStream(stream);
            }
        }
        InputStream resource = caller == null ? null : caller.getResourceAsStream(name);
        if (resource == null) {
            throw new java.io.FileNotFoundException("Cannot find license '" + name + "'.");
        }
        try (InputStream stream = resource) {
            return loadFromStream(stream);
        }
    }

    public int loadFromStream(InputStream stream) throws Exception {
        Element root = parse(stream);
        Element data = CommonUtils.findElement(root, "Data");
        String signature = CommonUtils.getChildText(root, "Signature");
        if (data == null || !isSignatureValid(data, signature)) {
            return 2;
        }

        Element blackList;
        try {
            blackList = parse(BlackList.openBlackListStream());
        } catch (Exception e) {
            return 5;
        }
        Element disabled = CommonUtils.findElement(blackList, "Data");
        if (disabled == null || !isSignatureValid(disabled, CommonUtils.getChildText(blackList, "Signature"))) {
            return 5;
        }
        String serial = CommonUtils.getChildText(data, "SerialNumber");
        NodeList serials = disabled.getElementsByTagName("SN");
        for (int i = 0; i < serials.getLength(); i++) {
            if (serial.equalsIgnoreCase(serials.item(i).getTextContent().trim())) {
                return 1;
            }
        }

        LocalDate expiry = CommonUtils.getChildDate(data, "LicenseExpiry");
        if (expiry != null && expiry.isBefore(LocalDate.now())) {
            return 4;
        }
        LocalDate subscription = CommonUtils.getChildDate(data, "SubscriptionExpiry");
        if (subscription != null && subscription.isBefore(RELEASE_DATE)) {
            // A leading 1, then each digit of ddMMyyyy as 9 minus the digit.
            String digits = CommonUtils.formatDate(subscription, "ddMMyyyy");
            int result = 1;
            for (int i = 0; i < digits.length(); i++) {
                result = result * 10 + (9 - (digits.charAt(i) - '0'));
            }
            return result;
        }

        state = LicenseState.Licensed.getCode();
        return 0;
    }

    private static Element parse(InputStream stream) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setExpandEntityReferences(false);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
        // Parse errors reach the caller as exceptions, not as printed messages.
        builder.setErrorHandler(null);
        Document document = builder.parse(stream);
        return document.getDocumentElement();
    }

    /**
     * The signature covers the Data element as CommonUtils.toXmlString writes it, in UTF-8.
     */
    private static boolean isSignatureValid(Element data, String signature) throws Exception {
        PublicKey key = publicKey();
        if (key == null || signature.length() == 0) {
            return false;
        }
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(key);
        verifier.update(CommonUtils.toXmlString(data).getBytes(StandardCharsets.UTF_8));
        try {
            return verifier.verify(CommonUtils.decodeBytes(signature));
        } catch (java.security.SignatureException | RuntimeException e) {
            return false;
        }
    }

    /**
     * The product's public key is not part of these sources.
     */
    private static PublicKey publicKey() {
        return null;
    }
}
