/*
 * Builds and updates XMP metadata on an engine document. applyFormat creates a fresh metadata
 * object for a PDF format. The title setters rewrite dc:title through a round trip of the packet
 * to text. getXmpString reads one property back as a single string.
 */
package com.aspose.python.pdf.internal.metadata;

import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.engine.EngineDocument;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmp2.XmpDocument;
import com.aspose.python.pdf.internal.xmp2.XmpMetadata;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

/**
 * Class that writes XMP to PDF Document.
 */
public class XmpWriter {

    /**
     * UTF-8 encoding used to decode the serialised packet bytes into text before that text is
     * trimmed and reparsed.
     */
    public static final CodePageEncoding XMP_ENGINE = CodePageEncoding.getUtf8();

    /**
     * Creates XMP metadata for the given PDF format and stores it in the document.
     */
    public static void applyFormat(EngineDocument document, PdfFormat format) {
        // Stamps the metadata with the current time converted to UTC. The true flag is passed
        // through to setXmpMetadata.
        XmpMetadata metadata = new XmpMetadata(DateTime.getNow().toUniversalTime(), format);

        MemoryStream ms = new MemoryStream();
        metadata.writeEntryToStream(ms, 0);

        document.getMetadata().setXmpMetadata(metadata, true);

        ms.dispose();
    }

    /**
     * Returns null when the key is absent. For an array value it returns the first item, or an
     * empty string when the array has no items. A scalar is formatted with the invariant culture,
     * so the output does not depend on the machine locale.
     */
    public static String getXmpString(XmpMetadata metadata, String key) {
        if (metadata.getXmpValue(key) == null) return null;
        return metadata.getXmpValue(key).isArray() ?
                ((metadata.getXmpValue(key) != null && ((metadata.getXmpValue(key).toArray() != null) && (metadata.getXmpValue(key).toArray().length > 0))) ? metadata.getXmpValue(key).toArray()[0].toString(CultureInfo.getInvariantCulture()) : StringHelper.EMPTY) : metadata.getXmpValue(key).toString(CultureInfo.getInvariantCulture());
    }

    public static void setDocumentTitle(String documentTitle, IDocument document) {
        setDocumentTitleInXmp(documentTitle, document, null);
    }

    /**
     * Sets the document title in the XMP metadata.
     */
    public static void setDocumentTitleInXmp(String documentTitle, IDocument document,EngineDocument edoc) {
        // When edoc is null, the document's engine document is used. Callers may pass edoc to
        // target a specific engine document directly.
        if (edoc == null)
            edoc =  document.getEngineDoc();
        String rdf = edoc.getMetadata().getXmpPacket().getNamespaceUri("rdf");

        // The rdf URI is needed later to create the rdf:Alt and rdf:li nodes. It is therefore
        // declared first if the packet lacks it.
        if (StringHelper.isNullOrEmpty(rdf)) { // add prefix for rdf to current document
            edoc.getMetadata().getXmpPacket().addNamespace("rdf", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
            rdf = edoc.getMetadata().getXmpPacket().getNamespaceUri("rdf");
        }

        if (StringHelper.isNullOrEmpty(edoc.getMetadata().getXmpPacket().getNamespaceUri("dc"))) { // add prefix for dc to current document
            edoc.getMetadata().getXmpPacket().addNamespace("dc", "http://purl.org/dc/elements/1.1/");
            edoc.getMetadata().getXmpPacket().getNamespaceUri("dc");
        }

        // The property is removed and set again so that only one dc:title remains. Its value is
        // rebuilt below as a language alternative.
        edoc.getMetadata().getXmpPacket().removeProperty("dc:title");
        edoc.getMetadata().getXmpPacket().setProperty("dc:title", InternalHelper.toXmpValue(documentTitle, true));

        MemoryStream metadataStream = new MemoryStream();
        try {
            edoc.getMetadata().getXmpPacket().saveToStream(metadataStream, "root");

            metadataStream.setPosition(0);

            byte[] bytes = AnnotationValueHelper.readAllBytes(metadataStream);

            metadataStream.dispose();

            String xmlString = XMP_ENGINE.getString(bytes);
            // remove processor instruction
            xmlString = StringHelper.substringFrom(xmlString, StringHelper.indexOf(xmlString, '<', 2));
            // remove trailer
            xmlString = StringHelper.substring(xmlString, 0, StringHelper.lastIndexOf(xmlString, '<'));

            XmpDocument xmpDocument = new XmpDocument();
            xmpDocument.loadXml(xmlString);
            // dc:title is given an rdf:Alt holding a single rdf:li tagged xml:lang="x-default",
            // with the raw title as its text.
            XmlNode title = xmpDocument.createNode(1, StringHelper.concat("rdf", ":", "Alt"), rdf);

            XmlNode value = xmpDocument.createNode(1, StringHelper.concat("rdf", ":", "li"), rdf);
            PdfEntry attr = xmpDocument.createAttribute(StringHelper.concat("xml", ":", "lang"));

            attr.setValue("x-default");
            value.getAttributes().append(attr);
            value.setInnerText(documentTitle);

            title.appendChild(value);

            // Clears whatever setProperty wrote under dc:title before attaching the Alt node, so
            // the title appears once.
            xmpDocument.getElementsByTagName("dc:title").item(0).removeAll();
            xmpDocument.getElementsByTagName("dc:title").item(0).appendChild(title);

            // The edited XML replaces the document's metadata as a new XmpMetadata object. Earlier
            // changes made through getXmpPacket are carried over because they were serialised into
            // this XML.
            edoc.getMetadata().replaceXmpMetadata(new XmpMetadata(xmpDocument));
        } finally {
            if (metadataStream != null) metadataStream.dispose();
        }
    }

    /**
     * Hands the packet string unchanged to the AcroForm object built by PdfObjectFactory for this
     * document.
     */
    public static void setXmpPacket(String xmpPacket, EngineDocument document ){
        PdfObjectFactory.createAcroForm(document).setPacket(xmpPacket);
    }
}
