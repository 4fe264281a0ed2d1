package com.aspose.python.pdf.internal.dashing;

/**
 * A reference "n g R" as read from a file or made for a new object. The value is looked up in the
 * registry of the catalog the reference belongs to, so that it is loaded only when asked for.
 */
public class PdfReference extends PdfObject implements PdfObjectRef {
    private final int objectNumber;
    private final int generation;

    public PdfReference(PdfCatalog catalog, int objectNumber, int generation) {
        super(catalog);
        this.objectNumber = objectNumber;
        this.generation = generation;
    }

    /** A reference that no object number is given to yet (-1). */
    public PdfReference(PdfCatalog catalog) {
        this(catalog, -1, -1);
    }

    /**
     * Makes the value the indirect object of the number in the catalog's document (when it is not
     * null) and refers to it.
     */
    public PdfReference(PdfCatalog catalog, int objectNumber, int generation, ContentItem value) {
        this(catalog, objectNumber, generation);
        if (value != null) {
            setValue(value);
            value.setOwner(this);
        }
    }

    @Override
    public int getObjectType() {
        return 8; // ObjectType.OBJECT
    }

    @Override
    public boolean isIndirect() {
        return true;
    }

    /** The number the object is written under: its own, unless the registry has renumbered it. */
    @Override
    public int getObjectNumber() {
        return getRegistry() == null ? objectNumber : getRegistry().getWrittenNumber(objectNumber);
    }

    /** The number the reference was made with, which its object is found under in the registry. */
    public int getNumberAsRead() {
        return objectNumber;
    }

    @Override
    public int getGeneration() {
        return generation;
    }

    @Override
    public ContentItem getValue() {
        return getRegistry() == null ? null : getRegistry().getObject(objectNumber, generation);
    }

    @Override
    public void setValue(ContentItem value) {
        getRegistry().setObject(objectNumber, generation, value);
    }

    private ContentItem resolved() {
        ContentItem value = getValue();
        return value == null ? new PdfEmptyObject() : value;
    }

    @Override
    public PdfObjectRef toReference() {
        return this;
    }

    @Override
    public PdfDictionary toDictionary() {
        return resolved().toDictionary();
    }

    @Override
    public ContentArray toArray() {
        return resolved().toArray();
    }

    @Override
    public PdfNumber toNumber() {
        return resolved().toNumber();
    }

    @Override
    public PdfName toName() {
        return resolved().toName();
    }

    @Override
    public PdfString toPdfString() {
        return resolved().toPdfString();
    }

    @Override
    public PdfStream toStream() {
        return resolved().toStream();
    }

    @Override
    public PdfBoolean toBoolean() {
        return resolved().toBoolean();
    }

    @Override
    public boolean isNull() {
        return resolved().isNull();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PdfObjectRef
                && (obj instanceof PdfReference ? ((PdfReference) obj).getNumberAsRead() == objectNumber
                        : ((PdfObjectRef) obj).getObjectNumber() == getObjectNumber())
                && ((PdfObjectRef) obj).getGeneration() == generation;
    }

    @Override
    public int hashCode() {
        return objectNumber * 31 + generation;
    }

    @Override
    public String toString() {
        return objectNumber + " " + generation + " R";
    }
}
