package com.aspose.python.pdf.internal.pkcs7;

/** A PKCS#7 ContentInfo: SEQUENCE { content type, [0] content }. */
public class ContentInfo extends AlgorithmIdentifier {

    /** Reads one from its encoded element. */
    public ContentInfo(Asn1Object element) {
        super(element);
    }

    /** @param content the [0]-tagged content, as the caller builds it */
    public ContentInfo(String contentType, Asn1Object content) {
        super(contentType, content);
    }

    /** The encoded ContentInfo as hex digits, padded with '0' to at least totalChars characters (the Contents value). */
    public String getContent(int totalChars) {
        return toPaddedHex(totalChars);
    }
}
