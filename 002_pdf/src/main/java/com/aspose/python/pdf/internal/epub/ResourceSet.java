package com.aspose.python.pdf.internal.epub;

import com.aspose.python.pdf.internal.html.rendering.pdf.encryption.ObjectKey;

/**
 * The document that the HTML device's PDF objects (PdfResourceBase) are made in: it hands out
 * their object numbers, counts the resources of each type (for their names), and tells whether
 * and how the output is encrypted. The device's document context implements it.
 */
public interface ResourceSet {
    int allocateObjectNumber();

    Counters getResourceCounters();

    Options getOptions();

    Encryptor getEncryptor();

    /** How many resources of each type the document holds. */
    interface Counters {
        int getCount(int resourceType);
    }

    interface Options {
        boolean isEncryptionEnabled();
    }

    /** Makes the key that an object's strings and streams are encrypted with. */
    interface Encryptor {
        ObjectKey createObjectKey(int objectNumber, int generation);
    }
}
