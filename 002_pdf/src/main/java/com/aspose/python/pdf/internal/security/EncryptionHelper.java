package com.aspose.python.pdf.internal.security;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfString;

import java.security.SecureRandom;

/** What encrypting a document needs of its trailer. */
public final class EncryptionHelper {
    private EncryptionHelper() {
    }

    /**
     * Gives the trailer a file ID when it has none, since the encryption keys of revisions 2 to 4
     * depend on its first part: two equal random 16-byte strings, as for a file just made.
     */
    public static void ensureId(PdfDictionary trailer) {
        ContentItem id = trailer.find("ID");
        ContentArray array = id == null ? null : id.toArray();
        if (array != null && array.size() == 2 && array.get(0).toPdfString() != null) {
            return;
        }
        byte[] bytes = new byte[16];
        do {
            new SecureRandom().nextBytes(bytes);
            // Not FE FF, which would make the ID read as UTF-16 text rather than its bytes.
        } while ((bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF);
        PdfArray newId = new PdfArray(trailer.getCatalog());
        newId.add(new PdfString(trailer.getCatalog(), bytes, true));
        newId.add(new PdfString(trailer.getCatalog(), bytes.clone(), true));
        trailer.set("ID", newId);
    }
}
