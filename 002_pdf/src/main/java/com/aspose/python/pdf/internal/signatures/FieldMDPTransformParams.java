package com.aspose.python.pdf.internal.signatures;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;

/**
 * The parameters of a FieldMDP transform: which form fields a signature locks against change
 * (Action: All, Include or Exclude, with the fields' names in Fields).
 */
public class FieldMDPTransformParams extends TransformParams {
    private final String action;
    private ContentArray fields;

    public FieldMDPTransformParams(String type, String action, String version) {
        super(type, version);
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    /** The names of the locked fields (the array the parameters were last written or read with), or null. */
    public ContentArray getFields() {
        return fields;
    }

    void setFields(ContentArray fields) {
        this.fields = fields;
    }

    @Override
    protected void addEntries(PdfDictionary dictionary, ContentArray fields) {
        this.fields = fields;
        dictionary.add("Action", new PdfName2(action == null || action.isEmpty() ? "All" : action));
        if (fields != null) {
            dictionary.add("Fields", fields);
        }
    }
}
