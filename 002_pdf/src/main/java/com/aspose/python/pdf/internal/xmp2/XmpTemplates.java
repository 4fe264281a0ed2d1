package com.aspose.python.pdf.internal.xmp2;

/**
 * The XMP packets a new document's metadata starts from (StringHelper.format patterns: {0} is
 * the date and time; for PDF/A {1} the part and {2} the conformance, for PDF/UA {1} the part).
 */
final class XmpTemplates
{
    private XmpTemplates()
    {
    }

    private static final String PACKET_BEGIN =
            "<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n"
            + "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\">\n"
            + "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">\n";

    private static final String PACKET_END =
            "</rdf:RDF>\n"
            + "</x:xmpmeta>\n"
            + "<?xpacket end=\"w\"?>";

    private static final String DATES =
            "<rdf:Description rdf:about=\"\" xmlns:xmp=\"http://ns.adobe.com/xap/1.0/\">\n"
            + "<xmp:CreateDate>{0}</xmp:CreateDate>\n"
            + "<xmp:ModifyDate>{0}</xmp:ModifyDate>\n"
            + "<xmp:MetadataDate>{0}</xmp:MetadataDate>\n"
            + "</rdf:Description>\n";

    /** Only the dates. */
    static final String DATE_TEMPLATE = PACKET_BEGIN + DATES + PACKET_END;

    /** A plain PDF document's packet. */
    static final String DEFAULT_TEMPLATE = PACKET_BEGIN + DATES
            + "<rdf:Description rdf:about=\"\" xmlns:pdf=\"http://ns.adobe.com/pdf/1.3/\"/>\n"
            + PACKET_END;

    /** A PDF/A document's packet, with its identification. */
    static final String PDF_A_TEMPLATE = PACKET_BEGIN + DATES
            + "<rdf:Description rdf:about=\"\" xmlns:pdfaid=\"http://www.aiim.org/pdfa/ns/id/\">\n"
            + "<pdfaid:part>{1}</pdfaid:part>\n"
            + "<pdfaid:conformance>{2}</pdfaid:conformance>\n"
            + "</rdf:Description>\n"
            + PACKET_END;

    /** A PDF/UA document's packet, with its identification. */
    static final String PDF_UA_TEMPLATE = PACKET_BEGIN + DATES
            + "<rdf:Description rdf:about=\"\" xmlns:pdfuaid=\"http://www.aiim.org/pdfua/ns/id/\">\n"
            + "<pdfuaid:part>{1}</pdfuaid:part>\n"
            + "</rdf:Description>\n"
            + PACKET_END;
}
