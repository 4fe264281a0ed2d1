/*
 * Loads a signed XML license and validates it, recording the outcome in shared static and
 * singleton state. setLicense turns a file name into a stream and passes it to setLicenseStream.
 * That method parses the XML, verifies the RSA signature over the Data element with a key chosen
 * from the listed products, reads the edition, serial and expiry dates, and runs the validator.
 * The result code and expiry go into TypedValue and the static current field, which getState
 * combines with the metered license state. LicenseRefresher.refresh is called after each change to
 * current.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.metering.Metered;
import com.aspose.python.pdf.internal.imaging.internal.licensing.LicenseType;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.licensing.LicenseException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class PropertyList extends LicenseBase {
    private final LicenseChecker validator = new LicenseChecker();
    /**
     * Shared by all instances: it holds the last instance that set a license, or null when none is
     * active, and getState treats null as evaluation.
     */
    private static LicenseBase current = null;
    // Last millisecond of 9999-12-31 UTC, used when no expiry date is given
    private static final long noExpiryMillis = 253402300799999L;

    @Override
    public void reset() {
        current = null;
        TypedValue.getInstance().setState(LicenseState.Evaluation);
        LicenseRefresher.refresh();
    }

    @Override
    public int setLicense(String fileName, Class<?> location) {
        int result = 0;
        boolean evaluation = false;

        try {
            // An empty name means no license, so current is cleared and the state is set to
            // evaluation below. A null name fails here and comes out as an ImageException.
            if (!fileName.isEmpty()) {
                InputStream stream = openLicenseFile(fileName, location);
                try {
                    result = this.setLicenseStream(stream);
                } finally {
                    // setLicenseStream catches its own errors, so any exception reaching the catch
                    // below comes from opening or closing the file.
                    stream.close();
                }
            } else {
                current = null;
                evaluation = true;
                LicenseRefresher.refresh();
            }
        } catch (Throwable ex) {
            // Every failure, including a license that cannot be found, is rethrown as an
            // ImageException that keeps only the message.
            throw new ImageException(ex.getMessage());
        }

        // Any non-zero result code counts as evaluation. Only code 0 from an actual file gives
        // Licensed.
        if (result != 0 || evaluation) {
            TypedValue.getInstance().setState(LicenseState.Evaluation);
        } else {
            TypedValue.getInstance().setState(LicenseState.Licensed);
        }

        return result;
    }

    /**
     * Maps a result code to -1, 0 or 1 so it can index LicenseState.STATES.
     */
    static int signum(int i) {
        if (i < 0) return -1;
        else if (i == 0) return 0;
        else return 1;
    }

    @Override
    public int setLicenseStream(InputStream stream) {
        int result;
        try {
            LicenseInfo license = parseLicense(AnnotationValueHelper.newDocumentBuilder().parse(stream));
            current = this;
            result = this.validator.validate(license);
            LicenseRefresher.refresh();
            // signum(result)+1 selects index 0 for a negative code, 1 for zero and 2 for any
            // positive code. When called through setLicense, this state is overwritten afterwards
            // from the same result.
            TypedValue.getInstance().state = LicenseState.STATES[signum(result) + 1];
            TypedValue.getInstance().expiry = license.licenseExpiry;
        } catch (Throwable ex) {
            // Any failure in parsing, signature checking or validation lands here: current is
            // cleared and code 5 is returned, which setLicense treats as evaluation.
            current = null;
            result = 5;
        }
        return result;
    }

    /**
     * Marks the shared state as licensed without reading any file, with an expiry one year after
     * the call.
     */
    void init() {
        current = this;
        LicenseRefresher.refresh();
        TypedValue.getInstance().state = LicenseState.Licensed;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 1);
        TypedValue.getInstance().expiry = calendar.getTime();
    }

    @Override
    public LicenseState getState() {
        // The result is Evaluation only when the metered state is also EVALUATION. In that case, a
        // null current, an Evaluation state or a past expiry is each enough on its own. For
        // example, with current null but a metered license present, the result is Licensed.
        boolean evaluation = (current == null
                || TypedValue.getInstance().state == LicenseState.Evaluation
                || TypedValue.getInstance().expiry.before(new Date()))
                && Metered.getLicenseState() == LicenseType.EVALUATION;
        return evaluation ? LicenseState.Evaluation : LicenseState.Licensed;
    }

    private static LicenseInfo parseLicense(Document xml) throws Exception {
        // Read the license XML
        Element licenseElement = xml.getDocumentElement();

        // The root, Data, Signature and Products elements are all required, and each missing one
        // throws the same "Invalid license." error.
        requireElement(licenseElement);

        // getChildElement searches all descendants, so Data and Signature need not be direct
        // children of the root.
        Element licenseEl = getChildElement(licenseElement, "Data");
        requireElement(licenseEl);

        Element signatureEl = getChildElement(licenseElement, "Signature");
        requireElement(signatureEl);

        Element productsEl = getChildElement(licenseEl, "Products");
        requireElement(productsEl);

        NodeList productEls = productsEl.getElementsByTagName("Product");
        String[] products = new String[productEls.getLength()];
        for (int i = 0; i < products.length; i++) {
            // Each product is the value of its element's first child. An empty Product element has
            // no child, so the call fails and setLicenseStream returns 5.
            products[i] = productEls.item(i).getFirstChild().getNodeValue();
        }

        // Verify license file signature
        if (!verifySignature(licenseEl, signatureEl, products)) {
            throw new LicenseException("Invalid license signature. Please make sure the license file was not modified.");
        }

        // A missing EditionType yields "" and is rejected like any other value besides the two
        // accepted editions.
        String edition = getElementText(licenseEl, "EditionType");
        if (!("Professional".equals(edition) || "Enterprise".equals(edition))) {
            throw new LicenseException("Invalid edition type.");
        }
        LicenseInfo result = new LicenseInfo();
        result.serialNumber = getElementText(licenseEl, "SerialNumber");
        // A missing date element falls back to noExpiryMillis, as handled in getElementDate.
        result.subscriptionExpiry = getElementDate(licenseEl, "SubscriptionExpiry");
        result.licenseExpiry = getElementDate(licenseEl, "LicenseExpiry");
        result.products = products;
        return result;
    }

    private static void requireElement(Element control) {
        if (control == null) {
            throw new LicenseException("Invalid license.");
        }
    }

    static boolean verifySignature(Node license, Node signature, String[] products) throws Exception {
        ProductEdition productEdition = ProductEdition.Professional;
        EditionType edition = EditionType.Professional;
        switch (edition) {
            case Professional: {
                String editionName = "Professional";
                break;
            }
            case Enterprise: {
                String editionName = "Enterprise";
                break;
            }
            default:
                throw new IllegalStateException("Invalid edition type.");
        }
        EditionType secondEdition = EditionType.Professional;
        switch (secondEdition) {
            case Professional: {
                String editionName = "Professional";
                break;
            }
            case Enterprise: {
                String editionName = "Enterprise";
                break;
            }
            default:
                throw new IllegalStateException("Invalid edition type.");
        }
        // The signed bytes are the canonical serialization of Data encoded as UTF-16LE, so
        // indentation and line breaks in the file do not affect verification.
        byte[] data = (license != null ? serializeNode(license) : "").getBytes("UTF-16LE");
        byte[] sig = LicenseEncoding.decodeBase64((signature != null ? signature.getFirstChild().getNodeValue() : ""));
        // The decoded signature length in bytes selects both the digest algorithm and, in
        // getPublicKey, which modulus to use.
        Signature sig_alg = getSignatureAlgorithm(sig.length);
        sig_alg.initVerify(getPublicKey(products, sig.length));
        sig_alg.update(data);
        return sig_alg.verify(sig);
    }

    private static Signature getSignatureAlgorithm(int publicKeyLength) throws NoSuchAlgorithmException {
        // 128 bytes selects SHA1withRSA and 256 bytes selects SHA256withRSA. Any other length
        // throws.
        if (publicKeyLength == 128) {
            return Signature.getInstance("SHA1withRSA");
        } else if (publicKeyLength == 256) {
            return Signature.getInstance("SHA256withRSA");
        } else {
            throw new InvalidOperationException(StringHelper.format("Unexpected public key modulus length: {0}", new Object[]{publicKeyLength}));
        }
    }

    static PublicKey getPublicKey(String[] products, int publicKeyLength) throws Exception {
        HashMap<String, List<String>> corporateEntities = new HashMap<String, List<String>>();
        corporateEntities.put("esoasp", Arrays.asList(
                "0nRuwNEddXwLfXB7pw66G71MS93gW8mNzJ7vuh3Sf4VAEOBfpxtHLCotymv1PoeukxYe31K441Ivq0Pkvx1yZZG4O1KCv3Omdbs7" +
                        "uqzUB4xXHlOub4VsTODzDJ5MWHqlRCB1HHcGjlyT2sVGiovLt0Grvqw5+QXBuinoBY0suX0=",
                "3ki45T6C4lt12J5MbKfrADBCZcE8OTefdngc9IDKg+lzCGYLuxJFDt16awhJFnA23sX+kQ4/eZQ5pNAYjc+ZJ0+pWwvQR4h8GJ3eW" +
                        "vecdFs7KSWwNmFXZCSN+sbrxwEjzzns1kIHuLNf5r+Zaggns+8rqXR19RSJBOcuFqVipIHv56lF53Hc+hx+y9URIaadO1W8dkTqgwExy" +
                        "fjnbDOaCBEH0CqUL1YIICS/wIUTEKhM0ZlwEcIcHl8XTHLVx96DMX4bbVajj78L4KzevQc442DX28KGDJTveEB1pSKWsr0d4FTx7wKS" +
                        "36RBnWv5lwsRErtTZb5ciVIG1iIJrp87VQ=="));
        corporateEntities.put("etadlconho", Arrays.asList(
                "qKFqqhFovZvEYCHeD3N8Oy+AuxrOA8cVvIl4u4qIBMQlzejGyXkiTUjoryuzlhlS2bG80FGmFsH+wUKbYiEkW/4zseZCV/Ej/u" +
                        "sbu6yHACQKO/SCy3pYw68Pcv901pvywUnoaYCI2ccCG29+XM+FwpFQuiPb2H7YbI/++SQs6Hk=",
                "x4AOFKpnBWg6cQTctH3H9zUAX0e6ywkSj9dDMKdPMotMl2AnBhkGBd1M2v3f9fl7xglsCp+KdCHBRAPxDqXy0WCbPfSbrv+whO8Z" +
                        "FsT0AVleXEMJ5GmyzObaQPH7offEIxxSwjXsmV9H4xVAZUCiGamd8fEWsd+6KbmMbXDanOoNOAl7HKJziWxylg+PicQF8X29dZrG4Rq9H6Ew" +
                        "8bg7frbqcMh/+8Kozz5xZgctEiQNYgvY6cc9NQai4pzhf34ONal/DT7vobEON+HHOt6jzVMHlzsQ3UdciwziFD9m7QdVhhbbSgKb57V/M7ZV0" +
                        "KbL168nanic34VgeuNg6giuEw=="));
        String corpId = null;
        // The Base64 public exponent, used with whichever modulus is chosen.
        String exp = "AQAB";

        for (String enc : products) {
            String key = LicenseEncoding.toKey(LicenseEncoding.decodeProduct(enc));
            // The loop stops at the first product whose key is not in the map. Products after it
            // are not checked.
            if (!corporateEntities.containsKey(key)) break;
            List<String> entities = corporateEntities.get(key);

            // check different corporate entity
            if (!StringHelper.isNullOrEmpty(corpId) && entities.contains(corpId)) {
                throw new InvalidOperationException("Unexpected corporate entity");
            }
            // For a two-modulus entity, a 256-byte signature takes index 1 and a 128-byte
            // signature takes index 0.
            corpId = entities.size() == 2 && publicKeyLength != 128 ? entities.get(1) : entities.get(0);
        }

        // Reached when the first product is unknown or the product list is empty.
        if (corpId == null) {
            throw new InvalidOperationException("Unknown corporate entity");
        }

        return buildPublicKey(corpId, exp);
    }

    /**
     * Tries the name as given, then relative to this class's directory, then relative to the given
     * class's directory, and opens the first file that exists. If none exists, it throws.
     */
    private InputStream openLicenseFile(String fileName, Class<?> location) throws FileNotFoundException {
        // Check local path
        File file = new File(fileName);
        if (file.exists()) {
            return LicenseEncoding.openFile(file);
        }
        // Check auto-discovered path
        String licenseDirectory = LicenseEncoding.getDirectory(this.getClass());
        File licenseFile = new File(licenseDirectory, fileName);
        if (licenseFile.exists()) {
            return LicenseEncoding.openFile(licenseFile);
        }
        // Check the path of the given class
        if (location != null) {
            licenseDirectory = LicenseEncoding.getDirectory(location);
            licenseFile = new File(licenseDirectory, fileName);
            if (licenseFile.exists()) {
                return LicenseEncoding.openFile(licenseFile);          
            }
        }
        throw new InvalidOperationException("Cannot find license '" + fileName + "'.");
    }

    private static String getElementText(Element parent, String name) {
        Element el = getChildElement(parent, name);
        // A missing element gives "". An element that exists but has no child fails on
        // getFirstChild.
        return el != null ? el.getFirstChild().getNodeValue() : "";
    }

    private static java.util.Date getElementDate(Element parent, String name) throws ParseException {
        String text = getElementText(parent, name);
        // Non-empty text must be eight digits (year, month, day) and is parsed in the default time
        // zone. Empty text gives the fixed far-future expiry.
        return !"".equals(text) ? new java.text.SimpleDateFormat("yyyyMMdd").parse(text) : new java.util.Date(noExpiryMillis);
    }

    static Element getChildElement(Element parent, String name) {
        NodeList list = parent.getElementsByTagName(name);
        // Returns the first match at any depth in document order, not only a direct child.
        return list.getLength() > 0 ? (Element) list.item(0) : null;
    }

    // Builds a canonical string of the given element and its subnodes:
    // no newlines, no formatting, only opening & closing tags and escaped text.
    private static String serializeNode(Node node) {
        StringBuilder result = new StringBuilder(1024);
        // Nodes that are not elements add nothing, so whitespace text between elements and
        // comments are dropped.
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            result.append("<").append(node.getNodeName()).append(">");

            NodeList children = node.getChildNodes();
            // With exactly one child, text is escaped and kept. With several children, only
            // element children contribute, so text mixed among elements is dropped.
            if (children.getLength() == 1) // leaf node
            {
                Node leaf = children.item(0);
                if (leaf.getNodeType() == Node.TEXT_NODE) {
                    result.append(leaf.getNodeValue().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
                } else if (leaf.getNodeType() == Node.ELEMENT_NODE) {
                    result.append(serializeNode(leaf));
                }
            } else {
                for (int i = 0; i < children.getLength(); i++) {
                    result.append(serializeNode(children.item(i)));
                }
            }
            result.append("</").append(node.getNodeName()).append(">");
        }
        return result.toString();
    }


    private static PublicKey buildPublicKey(String modulusBase64, String exponentBase64) throws Exception {
        byte[] modulusBytes = LicenseEncoding.decodeBase64(modulusBase64);
        byte[] exponentBytes = LicenseEncoding.decodeBase64(exponentBase64);

        byte[] modulusWithoutLeadingZeros = stripLeadingZeros(modulusBytes);
        byte[] exponentWithoutLeadingZeros = stripLeadingZeros(exponentBytes);

        // Signum 1 reads the bytes as an unsigned big-endian value, so a high first byte never
        // makes the modulus negative.
        BigInteger modulus = new BigInteger(1, modulusWithoutLeadingZeros);
        BigInteger exponent = new BigInteger(1, exponentWithoutLeadingZeros);
        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    private static byte[] stripLeadingZeros(byte[] array) {
        byte[] arrayWithoutLeadingZeros;
        int zeroPositionTo = -1;
        // After the loop, zeroPositionTo is the index of the last leading zero, or -1 if there is
        // none. The increment turns it into the count of leading zeros. For example, {0,0,5,7}
        // ends at 1, which becomes 2, leaving {5,7}.
        for (int i = 0; i < array.length && array[i] == 0; zeroPositionTo = i++);
        if (++zeroPositionTo > 0) {
            arrayWithoutLeadingZeros = new byte[array.length - zeroPositionTo];
            System.arraycopy(array, zeroPositionTo, arrayWithoutLeadingZeros, 0, arrayWithoutLeadingZeros.length);
        } else {
            // With no leading zeros, the same array is returned rather than a copy. An all-zero
            // input gives an empty array.
            arrayWithoutLeadingZeros = array;
        }
        return arrayWithoutLeadingZeros;
    }

}
