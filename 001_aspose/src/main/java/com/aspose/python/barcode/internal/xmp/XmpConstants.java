/*
 * Collects the literal text pieces for an XMP packet: the xpacket processing instructions, the
 * metadata root, and RDF element, attribute and namespace names.
 */
package com.aspose.python.barcode.internal.xmp;

public class XmpConstants {
    public static final char NEWLINE = '\n';
    public static final String PACKET_NAME = "xpacket";
    /**
     * Header instruction with a byte-order mark as the begin value and a fixed id, ended by a
     * newline.
     */
    public static final String HEADER_START = "<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>" + NEWLINE;
    /**
     * Same text as TRAILER_WRITE, which builds it from MODE_WRITE.
     */
    public static final String TRAILER_WRITABLE = "<?xpacket end=\"w\"?>";
    public static final String ATTR_BEGIN = "begin";
    public static final String BOM = "\uFEFF";
    public static final String ATTR_ID = "id";
    public static final String ATTR_END = "end";
    public static final String MODE_READ = "r";
    public static final String MODE_WRITE = "w";
    public static final String TRAILER_WRITE = "<?xpacket end=\"" + MODE_WRITE + "\"?>";
    public static final String TRAILER_READ = "<?xpacket end=\"" + MODE_READ + "\"?>";
    public static final String META_ROOT = "x:xmpmeta";
    public static final String ADOBE_META_NS = "adobe:ns:meta/";
    public static final String TOOLKIT_ATTR = "x:xmptk";
    public static final String RDF_ROOT = "rdf:RDF";
    public static final String XMLNS_RDF = "xmlns:rdf";
    /**
     * Identical to XmpNamespaces.RDF_NS.
     */
    public static final String RDF_NS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
    public static final String RDF_DESCRIPTION = "rdf:Description";
    public static final String RDF_BAG = "rdf:Bag";
    public static final String RDF_SEQ = "rdf:Seq";
    /**
     * ArrayTypeNames returns these three tag names as literals of its own.
     */
    public static final String RDF_ALT = "rdf:Alt";
    public static final String RDF_LI = "rdf:li";
    public static final String RDF_RESOURCE = "rdf:resource";
    public static final String RDF_PARSE_TYPE = "rdf:parseType";
}
