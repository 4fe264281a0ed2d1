package com.aspose.python.pdf.internal.dashing;

/**
 * A value of the PDF object model: null, boolean, number, string, name, array, dictionary, stream
 * or a reference to an indirect object. The to... and as... members give the value as the asked
 * kind, or null when it is of another kind; on a reference they look at the object it points to.
 */
public interface ContentItem {
    /** One of the ObjectType codes. */
    int getObjectType();

    boolean isIndirect();

    PdfObjectRef getOwner();

    void setOwner(PdfObjectRef owner);

    PdfDictionary toDictionary();

    PdfDictionary asDictionary();

    ContentArray toArray();

    ContentArray asArray();

    PdfObjectRef toReference();

    PdfObjectRef asReference();

    PdfNumber toNumber();

    PdfName toName();

    PdfString toPdfString();

    PdfStream toStream();

    PdfStream asStream();

    PdfBoolean toBoolean();

    boolean isDictionary();

    boolean isArray();

    boolean isName();

    boolean isNumber();

    boolean isString();

    boolean isStream();

    boolean isBoolean();

    boolean isNull();

    boolean isReference();
}
