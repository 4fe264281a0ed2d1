/*
 * Base of the PDF values, giving every typed view a default: each toX returns null and each isX,
 * built on its toX, is false, so a subclass overrides only the toX of its kind and the matching
 * isX follows. The asX methods are final and forward to toX. A value holds the catalog it was made
 * in, through which getRegistry reaches the registry, and its owner, the indirect object that
 * holds it.
 */
package com.aspose.python.pdf.internal.dashing;

import com.aspose.python.pdf.internal.xref.XrefRegistry;

/**
 * Base of the PDF values. Each value knows the catalog it was made in (so that references inside it
 * resolve) and the indirect object that holds it, if any.
 */
public abstract class PdfObject implements ContentItem, PdfCatalog, com.aspose.python.pdf.internal.engine.Trailerable {
    private PdfCatalog catalog;
    private PdfObjectRef owner;

    protected PdfObject() {
    }

    protected PdfObject(PdfCatalog catalog) {
        this.catalog = catalog;
    }

    @Override
    public XrefRegistry getRegistry() {
        // With no catalog there is no registry, and a PdfReference then finds no value.
        return catalog == null ? null : catalog.getRegistry();
    }

    public PdfCatalog getCatalog() {
        return catalog;
    }

    void setCatalog(PdfCatalog catalog) {
        this.catalog = catalog;
    }

    @Override
    public boolean isIndirect() {
        return false;
    }

    @Override
    public PdfObjectRef getOwner() {
        return owner;
    }

    @Override
    public void setOwner(PdfObjectRef owner) {
        this.owner = owner;
    }

    /** The indirect object that holds the value (its owner), or null for a direct value. */
    public PdfObjectRef getIndirectReference() {
        // Reads the same field as getOwner, so setOwner changes both.
        return owner;
    }

    @Override
    public PdfDictionary toDictionary() {
        return null;
    }

    @Override
    public final PdfDictionary asDictionary() {
        return toDictionary();
    }

    @Override
    public ContentArray toArray() {
        return null;
    }

    @Override
    public final ContentArray asArray() {
        return toArray();
    }

    @Override
    public PdfObjectRef toReference() {
        return null;
    }

    @Override
    public final PdfObjectRef asReference() {
        return toReference();
    }

    @Override
    public PdfNumber toNumber() {
        return null;
    }

    @Override
    public PdfName toName() {
        return null;
    }

    @Override
    public PdfString toPdfString() {
        return null;
    }

    @Override
    public PdfStream toStream() {
        return null;
    }

    @Override
    public final PdfStream asStream() {
        return toStream();
    }

    @Override
    public PdfBoolean toBoolean() {
        return null;
    }

    @Override
    public boolean isDictionary() {
        // PdfReference overrides the toX views to look through to its target, so on a reference
        // these tests describe the value it points to; a missing target resolves to the null
        // object and tests false.
        return toDictionary() != null;
    }

    @Override
    public boolean isArray() {
        return toArray() != null;
    }

    @Override
    public boolean isName() {
        return toName() != null;
    }

    @Override
    public boolean isNumber() {
        return toNumber() != null;
    }

    @Override
    public boolean isString() {
        return toPdfString() != null;
    }

    @Override
    public boolean isStream() {
        return toStream() != null;
    }

    @Override
    public boolean isBoolean() {
        return toBoolean() != null;
    }

    @Override
    public boolean isNull() {
        // PdfEmptyObject and PdfReference override this; a reference answers for its target.
        return false;
    }

    @Override
    public boolean isReference() {
        return toReference() != null;
    }
}
