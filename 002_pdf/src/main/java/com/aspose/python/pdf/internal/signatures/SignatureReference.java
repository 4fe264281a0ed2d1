package com.aspose.python.pdf.internal.signatures;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfString;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A signature reference dictionary (a signature dictionary's Reference entry): the transform
 * method (DocMDP, FieldMDP, UR3) with its parameters, and the digest of what it covers
 * (DigestMethod, DigestValue) with the location of that digest in the file (DigestLocation).
 * The engine writes the dictionary with placeholders, saves, and then writes the digest and its
 * location over them in the file.
 */
public class SignatureReference {
    private final String type;
    private final String transformMethod;
    private final TransformParams transformParams;
    private final String digestMethod;

    public SignatureReference(String type, String transformMethod, TransformParams transformParams, String digestMethod) {
        this.type = type;
        this.transformMethod = transformMethod;
        this.transformParams = transformParams;
        this.digestMethod = digestMethod == null || digestMethod.isEmpty() ? "MD5" : digestMethod;
    }

    /** The reference read from its dictionary; null when it names no transform method. */
    public static SignatureReference create(PdfDictionary dictionary) {
        String method = TransformParams.nameOf(dictionary.get("TransformMethod"));
        if (method == null) {
            return null;
        }
        ContentItem params = dictionary.get("TransformParams");
        PdfDictionary paramsDictionary = params == null ? null : params.toDictionary();
        return new SignatureReference(TransformParams.nameOf(dictionary.get("Type")), method,
                paramsDictionary == null ? null : TransformParams.read(method, paramsDictionary),
                TransformParams.nameOf(dictionary.get("DigestMethod")));
    }

    public String getType() {
        return type;
    }

    public String getTransformMethod() {
        return transformMethod;
    }

    public TransformParams getTransformParams() {
        return transformParams;
    }

    public String getDigestMethod() {
        return digestMethod;
    }

    /** Whether the engine writes a digest for this method (DocMDP and FieldMDP). */
    private boolean hasDigest() {
        return "DocMDP".equals(transformMethod) || "FieldMDP".equals(transformMethod);
    }

    /**
     * The reference as a dictionary of the document; null when it has no transform method. A
     * FieldMDP reference gets its TransformParams from the engine, which knows the locked field;
     * others carry theirs here. The digest is a hex string of '0' characters as long as the digest
     * and its location two "(Unknown<method>Val)" strings, which the engine overwrites after saving.
     */
    public PdfDictionary toDictionary(PdfCatalog catalog) {
        if (transformMethod == null || transformMethod.isEmpty()) {
            return null;
        }
        PdfDictionary dictionary = new PdfDictionary(catalog);
        dictionary.add("Type", new PdfName2(type == null || type.isEmpty() ? "SigRef" : type));
        dictionary.add("TransformMethod", new PdfName2(transformMethod));
        if (transformParams != null && !"FieldMDP".equals(transformMethod)) {
            dictionary.add("TransformParams", transformParams.toDictionary(catalog, null));
        }
        if (hasDigest()) {
            dictionary.add("DigestMethod", new PdfName2(digestMethod));
            StringBuilder zeros = new StringBuilder();
            for (int i = 0; i < digestSize(); i++) {
                zeros.append('0');
            }
            dictionary.add("DigestValue", new PdfString(catalog, zeros.toString(), true));
            String placeholder = "Unknown" + transformMethod + "Val";
            dictionary.add("DigestLocation", new PdfArray(catalog,
                    new ContentItem[]{new PdfString(catalog, placeholder), new PdfString(catalog, placeholder)}));
        }
        return dictionary;
    }

    /** The length in the file of the digest string as written, "<" and ">" included. */
    public int getDigestLength() {
        return 2 * digestSize() + 2;
    }

    /** The digest (as hex digits) of the bytes of the document. */
    public String computeDigest(byte[] data) {
        return toHex(newDigest().digest(data));
    }

    /** The digest (as hex digits) of the names of the locked fields; an empty string without fields. */
    public String computeFieldDigest(ContentArray fields) {
        if (fields == null || fields.size() == 0) {
            return "";
        }
        MessageDigest digest = newDigest();
        for (int i = 0; i < fields.size(); i++) {
            String name = TransformParams.nameOf(fields.get(i));
            if (name != null) {
                digest.update(name.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return toHex(digest.digest());
    }

    private int digestSize() {
        return newDigest().getDigestLength();
    }

    private MessageDigest newDigest() {
        String name = digestMethod.toUpperCase();
        if (name.startsWith("SHA") && !name.contains("-")) {
            name = "SHA-" + name.substring(3);
        }
        try {
            return MessageDigest.getInstance(name);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException("Unknown digest method " + digestMethod, e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
