package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * A media type such as "image/svg+xml": type, subtype and parameters. Two media types are equal
 * when their type and subtype are (compared without case); parameters do not count.
 */
public final class MimeType {
    private final String text;
    private final String type;
    private final String subtype;

    public MimeType(String text) {
        this.text = text == null ? StringHelper.Empty : text.trim();
        String essence = this.text;
        int semicolon = essence.indexOf(';');
        if (semicolon >= 0)
            essence = essence.substring(0, semicolon).trim();
        int slash = essence.indexOf('/');
        this.type = (slash >= 0 ? essence.substring(0, slash) : essence).trim().toLowerCase();
        this.subtype = slash >= 0 ? essence.substring(slash + 1).trim().toLowerCase() : StringHelper.Empty;
    }

    public static MimeType to_MimeType(String text) {
        return new MimeType(text);
    }

    public static String to_String(MimeType mimeType) {
        return mimeType == null ? null : mimeType.text;
    }

    public static boolean op_Equality(MimeType left, MimeType right) {
        if (left == right)
            return true;
        if (left == null || right == null)
            return false;
        return left.equals(right);
    }

    public static boolean op_Inequality(MimeType left, MimeType right) {
        return !op_Equality(left, right);
    }

    /**
     * The media type of a file by its extension (with or without the dot);
     * application/octet-stream for an unknown one.
     */
    public static MimeType fromFileExtension(String extension) {
        String ext = extension == null ? StringHelper.Empty : extension.trim().toLowerCase();
        if (ext.startsWith("."))
            ext = ext.substring(1);
        switch (ext) {
            case "svg":
            case "svgz":
                return new MimeType("image/svg+xml");
            case "htm":
            case "html":
                return new MimeType("text/html");
            case "xhtml":
            case "xht":
                return new MimeType("application/xhtml+xml");
            case "xml":
                return new MimeType("application/xml");
            case "css":
                return new MimeType("text/css");
            case "js":
                return new MimeType("text/javascript");
            case "txt":
                return new MimeType("text/plain");
            case "png":
                return new MimeType("image/png");
            case "jpg":
            case "jpeg":
                return new MimeType("image/jpeg");
            case "gif":
                return new MimeType("image/gif");
            case "bmp":
                return new MimeType("image/bmp");
            case "tif":
            case "tiff":
                return new MimeType("image/tiff");
            case "webp":
                return new MimeType("image/webp");
            case "ttf":
                return new MimeType("font/ttf");
            case "otf":
                return new MimeType("font/otf");
            case "woff":
                return new MimeType("font/woff");
            case "woff2":
                return new MimeType("font/woff2");
            case "pdf":
                return new MimeType("application/pdf");
            default:
                return new MimeType("application/octet-stream");
        }
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    /**
     * True for the XML types (application/xml, text/xml and any "+xml" subtype).
     */
    public boolean isXml() {
        return subtype.equals("xml") || subtype.endsWith("+xml");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof String)
            obj = new MimeType((String) obj);
        if (!(obj instanceof MimeType))
            return false;
        MimeType other = (MimeType) obj;
        return type.equals(other.type) && subtype.equals(other.subtype);
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + subtype.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
