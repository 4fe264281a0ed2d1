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

    /** The comment, when this is one; null otherwise. */
    default PdfComment toComment() {
        return null;
    }

    default boolean isComment() {
        return toComment() != null;
    }

    default PdfNumber asNumber() {
        return toNumber();
    }

    /** The number, as callers that read integers name it. */
    default PdfNumber asInteger() {
        return toNumber();
    }

    default PdfString asString() {
        return toPdfString();
    }

    default PdfString asStringObject() {
        return toPdfString();
    }

    default PdfString toStringObject() {
        return toPdfString();
    }

    default PdfName asName() {
        return toName();
    }

    default PdfBoolean asBoolean() {
        return toBoolean();
    }

    default PdfDictionary asDictionaryObject() {
        return toDictionary();
    }

    /** The reference when the value is one to an indirect object, else null. */
    default PdfObjectRef asIndirect() {
        return toReference();
    }

    // The same views under the names other parts of the program ask for them by.

    default PdfDictionary getDictionary() {
        return toDictionary();
    }

    default PdfDictionary getDict() {
        return toDictionary();
    }

    default ContentArray getArray() {
        return toArray();
    }

    default PdfObjectRef toObjectRef() {
        return toReference();
    }

    default PdfObjectRef asObjectRef() {
        return toReference();
    }

    default PdfObjectRef getRef() {
        return toReference();
    }

    default PdfStream getStream() {
        return toStream();
    }

    default PdfStream getStreamObject() {
        return toStream();
    }

    default PdfStream asStreamObject() {
        return toStream();
    }

    default PdfNumber asNumeric() {
        return toNumber();
    }

    default PdfNumber asTrailerObject() {
        return toNumber();
    }

    /** The value as a name given as text, or null when it is none. */
    default PdfNameRef toNameRef() {
        return null;
    }

    default ContentArray toContentArray() {
        return toArray();
    }

    /** The number the item holds, as the parts that read integer entries name it. */
    default PdfNumber getInteger() {
        return toNumber();
    }

    /** The indirect object that holds the value (its owner), or null for a direct value. */
    default PdfObjectRef getParentRef() {
        return getOwner();
    }

    /** The value the item stands for: the object a reference points to, else the item itself. */
    default ContentItem resolve() {
        return isReference() ? toReference().getValue() : this;
    }
}
