package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;

/// Represents the encrypted payload (EP) entry of a file specification.
public final class EncryptedPayload {
    /**
     * This is the file specification's dictionary, not the EP dictionary. EP is looked up again on
     * every getter call.
     */
    private final PdfDictionary engineDict;

    /// Gets the type of Encrypted PayLoad.

    /// If <see cref="EncryptedPayload"/> is not exists or doesn't have Type entry then
    /// string.Empty will be returned.
    public final String getType() {
        // A null dictionary, a missing EP entry or an EP that is not a dictionary all give an
        // empty string.
        if (engineDict != null && engineDict.containsKey("EP") && engineDict
                .get("EP").asDictionary() != null) {
            PdfDictionary ep = engineDict.get("EP").asDictionary();
            if (ep.containsKey("Type")) {
                return AnnotationValueHelper.getStringEntry(ep, "Type");
            }
        }
        return StringHelper.Empty;
    }

    /// Gets the subtype of Encrypted PayLoad.

    /// If <see cref="EncryptedPayload"/> is not exists or doesn't have Subtype entry then
    /// string.Empty will be returned.
    public final String getSubtype() {
        if (engineDict != null && engineDict.containsKey("EP") && engineDict
                .get("EP").asDictionary() != null) {
            PdfDictionary ep = engineDict.get("EP").asDictionary();
            if (ep.containsKey("Subtype")) {
                return AnnotationValueHelper.getStringEntry(ep, "Subtype");
            }
        }
        return StringHelper.Empty;
    }

    /// Gets the version of Encrypted PayLoad.

    /// If <see cref="EncryptedPayload"/> is not exists or doesn't have Version entry then
    /// string.Empty will be returned.
    public final String getVersion() {
        if (engineDict != null && engineDict.containsKey("EP") && engineDict
                .get("EP").asDictionary() != null) {
            PdfDictionary ep = engineDict.get("EP").asDictionary();
            if (ep.containsKey("Version")) {
                // Unlike Type and Subtype, Version is read as the object it stands for and then
                // converted with toString (a string's text, a number's digits).
                return ep.get("Version").resolve().toString();
            }
        }
        return StringHelper.Empty;
    }

    /// Creates and initializes a new instance of the <see cref="EncryptedPayload"/> class.

    /// <param name="fileSpecification">The file specification that describing an
    ///                                  external file.
    /// </param>
    public EncryptedPayload(final FileSpecification fileSpecification) {
        // Nothing is copied here. Getters read from whatever dictionary getEngineDict returns.
        engineDict = fileSpecification.getEngineDict();
    }
}
