/*
 * Binds a Signature to a DocMDP permission level and writes the references that encode it into
 * that signature at construction. The constructor stores the permission's integer value, then
 * addSigningReferences builds a DocMDP reference and, for FillingInForms and
 * AnnotationModification, a second FieldMDP reference with "Include". The resulting list replaces
 * the signature's references through setSignatureReferences, so the signature is changed as soon
 * as the object exists.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.signatures.DocMDPTransformParams;
import com.aspose.python.pdf.internal.signatures.FieldMDPTransformParams;
import com.aspose.python.pdf.internal.signatures.SignatureReference;

public final class DocMDPSignature {
    /*Returns the underlying signature object*/
    private final Signature signature;

    public Signature getSignature() {
        return signature;
    }

    private int accessPermissions;

    public int getAccessPermissions() {
        return accessPermissions;
    }

    /*
    Initializes a new instance of the DocMDPSignature class. It takes the underlying Signature
    object and the DocMDPAccessPermissions value determining permissions granted to the document.
    */
    public DocMDPSignature(Signature signature, DocMDPAccessPermissions accessPermissions) {
        this.signature = signature;
        // A null permission throws NullPointerException here, before any reference is written.
        this.accessPermissions = accessPermissions.getValue();
        this.addSigningReferences(accessPermissions);
    }

    private void addSigningReferences(DocMDPAccessPermissions accessPermissions) {
        GenericList references = new GenericList<>();
        DocMDPTransformParams transformParams = new DocMDPTransformParams("TransformParams", accessPermissions, StringHelper.Empty);
        references.addItem(new SignatureReference("SigRef", "DocMDP", transformParams, "MD5"));
        // Any other permission value falls through the switch, leaving the DocMDP reference as the
        // only entry.
        switch (accessPermissions) {
            case FillingInForms:
            case AnnotationModification:
                FieldMDPTransformParams fieldMdpTransformParams =
                        new FieldMDPTransformParams("TransformParams", "Include", StringHelper.Empty);
                references.addItem(new SignatureReference("SigRef", "FieldMDP", fieldMdpTransformParams, "MD5"));
                break;
        }
        signature.setSignatureReferences(references);
    }
}
