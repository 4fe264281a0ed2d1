/*
 * Lists namespace URI constants for XML, RDF, Dublin Core and a range of XMP schemas and value
 * structure types.
 */
package com.aspose.python.barcode.internal.xmp;

public class XmpNamespaces {
    public static final String XML_NS = "http://www.w3.org/XML/1998/namespace";
    /**
     * Same value as XmpConstants.RDF_NS.
     */
    public static final String RDF_NS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
    public static final String DC_NS = "http://purl.org/dc/elements/1.1/";
    public static final String XAP_NS = "http://ns.adobe.com/xap/1.0/";
    public static final String XAP_RIGHTS_NS = "http://ns.adobe.com/xap/1.0/rights/";
    public static final String XAP_MM_NS = "http://ns.adobe.com/xap/1.0/mm/";
    public static final String DYNAMIC_MEDIA_NS = "http://ns.adobe.com/xmp/1.0/DynamicMedia/";
    public static final String PDF_NS = "http://ns.adobe.com/pdf/1.3/";
    public static final String PHOTOSHOP_NS = "http://ns.adobe.com/photoshop/1.0/";
    public static final String XAP_G_NS = "http://ns.adobe.com/xap/1.0/g/";
    public static final String XAP_G_IMG_NS = "http://ns.adobe.com/xap/1.0/g/img/";
    /**
     * These structure-type namespaces end with '#', unlike the schema namespaces above them, which
     * end with '/'.
     */
    public static final String FONT_TYPE_NS = "http://ns.adobe.com/xap/1.0/sType/Font#";
    public static final String DIMENSIONS_TYPE_NS = "http://ns.adobe.com/xap/1.0/sType/Dimensions#";
    public static final String RESOURCE_REF_NS = "http://ns.adobe.com/xap/1.0/sType/ResourceRef#";
    public static final String RESOURCE_EVENT_NS = "http://ns.adobe.com/xap/1.0/sType/ResourceEvent#";
    public static final String VERSION_TYPE_NS = "http://ns.adobe.com/xap/1.0/sType/Version#";
}
