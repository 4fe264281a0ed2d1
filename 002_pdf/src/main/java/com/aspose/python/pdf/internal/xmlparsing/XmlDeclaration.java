/*
 * Holds the three pseudo-attributes of an XML declaration and renders them as one "<?xml ...?>"
 * string, which XmlDocument writes ahead of the nodes.
 */
package com.aspose.python.pdf.internal.xmlparsing;

/**
 * The XML declaration of a document: version, encoding and standalone. It is written first when
 * the document is saved.
 */
public final class XmlDeclaration {
    private String version;
    private String encoding;
    private String standalone;

    XmlDeclaration(String version, String encoding, String standalone) {
        // A null version becomes "1.0", so toXml always has a version to write.
        this.version = version == null ? "1.0" : version;
        this.encoding = encoding;
        this.standalone = standalone;
    }

    public String getVersion() {
        return version;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String value) {
        encoding = value;
    }

    public String getStandalone() {
        return standalone;
    }

    public void setStandalone(String value) {
        standalone = value;
    }

    String toXml() {
        StringBuilder sb = new StringBuilder("<?xml version=\"").append(version).append('"');
        // Encoding and standalone are left out when null or empty; version "1.0" with encoding
        // "UTF-8" and no standalone gives <?xml version="1.0" encoding="UTF-8"?>.
        if (encoding != null && encoding.length() != 0)
            sb.append(" encoding=\"").append(encoding).append('"');
        if (standalone != null && standalone.length() != 0)
            sb.append(" standalone=\"").append(standalone).append('"');
        return sb.append("?>").toString();
    }
}
