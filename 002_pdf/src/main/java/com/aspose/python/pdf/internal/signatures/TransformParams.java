package com.aspose.python.pdf.internal.signatures;

import com.aspose.python.pdf.DocMDPAccessPermissions;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;

/**
 * The parameters of a signature reference's transform method (a signature reference
 * dictionary's TransformParams): its Type and the version V of the transform.
 */
public class TransformParams {
    private final String type;
    private final String version;

    public TransformParams(String type, String version) {
        this.type = type;
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The parameters as a dictionary of the document.
     *
     * @param fields the fields a FieldMDP transform locks; other transforms take no fields
     */
    public PdfDictionary toDictionary(PdfCatalog catalog, ContentArray fields) {
        PdfDictionary dictionary = new PdfDictionary(catalog);
        dictionary.add("Type", new PdfName2(type == null || type.isEmpty() ? "TransformParams" : type));
        addEntries(dictionary, fields);
        if (version != null && !version.isEmpty()) {
            dictionary.add("V", new PdfName2(version));
        }
        return dictionary;
    }

    /** Adds the entries of the transform method. */
    protected void addEntries(PdfDictionary dictionary, ContentArray fields) {
    }

    /** The parameters read from a signature reference's TransformParams dictionary. */
    public static TransformParams read(String transformMethod, PdfDictionary dictionary) {
        String type = nameOf(dictionary.get("Type"));
        String version = nameOf(dictionary.get("V"));
        if ("FieldMDP".equals(transformMethod)) {
            FieldMDPTransformParams params = new FieldMDPTransformParams(type, nameOf(dictionary.get("Action")), version);
            ContentItem fields = dictionary.get("Fields");
            params.setFields(fields == null ? null : fields.toArray());
            return params;
        }
        if ("DocMDP".equals(transformMethod)) {
            ContentItem p = dictionary.get("P");
            int accessLevel = p != null && p.toNumber() != null ? p.toNumber().toInt() : 2;
            return new DocMDPTransformParams(type, DocMDPAccessPermissions.getByValue(accessLevel), version);
        }
        return new TransformParams(type, version);
    }

    static String nameOf(ContentItem item) {
        if (item == null) {
            return null;
        }
        if (item.toName() != null) {
            return item.toName().getName();
        }
        return item.toPdfString() != null ? item.toPdfString().getValue() : null;
    }
}
