package com.aspose.python.pdf.internal.signatures;

import com.aspose.python.pdf.DocMDPAccessPermissions;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/**
 * The parameters of a DocMDP transform (a certifying signature): which changes the document
 * still permits (P: 1 none, 2 filling in forms and signing, 3 also annotations).
 */
public class DocMDPTransformParams extends TransformParams {
    private final DocMDPAccessPermissions accessLevel;

    public DocMDPTransformParams(String type, DocMDPAccessPermissions accessLevel, String version) {
        super(type, version);
        this.accessLevel = accessLevel;
    }

    public DocMDPAccessPermissions getAccessLevel() {
        return accessLevel;
    }

    @Override
    protected void addEntries(PdfDictionary dictionary, ContentArray fields) {
        dictionary.add("P", new PdfNumber(accessLevel.getValue()));
    }
}
