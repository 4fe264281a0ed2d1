package com.aspose.python.pdf.internal.dashing;

/** A reference to an indirect object: its number and generation, and the value they stand for. */
public interface PdfObjectRef extends ContentItem, PdfCatalog {
    int getObjectNumber();

    int getGeneration();

    /** The object the reference points to, or null when the document has no such object. */
    ContentItem getValue();

    void setValue(ContentItem value);

    /** The indirect object that holds the value: the reference's own object. */
    @Override
    default PdfObjectRef getParentRef() {
        return this;
    }

    default int getObjectId() {
        return getObjectNumber();
    }

    /** The dictionary the reference points to (a stream's dictionary), or null. */
    default PdfDictionary getDictionary() {
        return toDictionary();
    }

    /** The value of the first entry of the dictionary the reference points to; null when it is none or empty. */
    default ContentItem getFirst() {
        PdfDictionary dictionary = toDictionary();
        return dictionary == null || dictionary.getKeys().isEmpty() ? null : dictionary.find(dictionary.getKeys().get(0));
    }

    /** The object the reference points to. */
    default ContentItem getDirectObject() {
        return getValue();
    }

    default ContentItem getTarget() {
        return getValue();
    }
}
