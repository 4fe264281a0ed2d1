/*
 * Reads XMP properties from the gs-two.pdf resource, changes or replaces its packet, then reopens
 * the saved document to check the result. Each test loads its own copy of the resource, and writes
 * go through Metadata.set_Item, setXmpMetadata or removeMetadata. Reads go through getXmp,
 * get_Item and its toNamedValues or toArray views, or the raw packet. The packets cover the RDF
 * forms the reader must accept: qualified values, short-form structures and comments between
 * fields. A final test checks PdfXmpMetadata's XPath selection and how it escapes characters
 * outside ASCII.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.facades.PdfXmpMetadata;
import com.aspose.python.pdf.internal.xmp2.XmpMetadata;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static com.aspose.python.pdf.internal.engine.DocumentHandleTest.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A caller reads the XMP packet another program wrote, sets properties, saves and reads them back. */
public class MetadataTest {
    @Test
    void readsSetsAndSavesXmpProperties() throws IOException {
        Document gs = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        XmpMetadata xmp = gs.getMetadata().getXmp();
        // These three values come from the packet already stored in the resource and pin the
        // reading of an existing packet before anything is changed.
        assertEquals("Two Pages", xmp.getXmpValue("dc:title").toString());
        assertEquals("UnknownApplication", xmp.getXmpValue("xmp:CreatorTool").toString());
        assertEquals("GPL Ghostscript 10.00.0", xmp.getXmpValue("pdf:Producer").toString());

        Metadata metadata = gs.getMetadata();
        // The ex prefix is registered before the ex:Note set that uses it.
        metadata.registerNamespaceUri("ex", "http://example.com/ns/ex/");
        metadata.set_Item("ex:Note", new XmpValue("a note"));
        // Overwrites a property the packet already holds, where the other two sets add new ones.
        metadata.set_Item("xmp:CreatorTool", new XmpValue("MetadataTest"));
        metadata.set_Item("xmp:BaseURL", new XmpValue("http://www.example.com/base"));

        Metadata copy = DocumentTest.saveAndOpen(gs).getMetadata();
        assertEquals("a note", copy.get_Item("ex:Note").toString());
        assertEquals("MetadataTest", copy.get_Item("xmp:CreatorTool").toString());
        assertEquals("http://www.example.com/base", copy.get_Item("xmp:BaseURL").toString());
        // The untouched title must survive alongside the edits, so a set must not rebuild the
        // packet from the changed properties alone.
        assertEquals("Two Pages", copy.get_Item("dc:title").toString());
    }

    /** A packet set from a stream, or the packet's removal, is what is saved, also once the old packet was read. */
    @Test
    void setOrRemovedPacketIsSavedAfterTheOldWasRead() throws IOException {
        Document replaced = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        // Reading the metadata first loads the old packet, so the replacement must win over a
        // packet already in memory.
        replaced.getMetadata();
        replaced.setXmpMetadata(new ByteArrayInputStream(("<x:xmpmeta xmlns:x='adobe:ns:meta/'><rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'>"
                + "<rdf:Description rdf:about='' xmlns:xmp='http://ns.adobe.com/xap/1.0/' xmp:CreatorTool='Replaced'/></rdf:RDF></x:xmpmeta>").getBytes(StandardCharsets.UTF_8)));
        assertEquals("Replaced", DocumentTest.saveAndOpen(replaced).getMetadata().get_Item("xmp:CreatorTool").toString());

        Document removed = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        removed.getMetadata();
        removed.removeMetadata();
        // After removal and a round trip, the reopened document has no CreatorTool at all, and
        // get_Item answers null.
        assertNull(DocumentTest.saveAndOpen(removed).getMetadata().get_Item("xmp:CreatorTool"));
    }

    /** Values with qualifiers beside their rdf:value (rdf:parseType="Resource", or an rdf:Description in an item) read and keep their qualifiers. */
    @Test
    void qualifiedValuesReadAndKeepTheirQualifiers() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        // The packet holds both qualifier forms: a parseType Resource property and an
        // rdf:Description inside a Seq item.
        document.setXmpMetadata(new ByteArrayInputStream(("<x:xmpmeta xmlns:x='adobe:ns:meta/'><rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'>"
                + "<rdf:Description rdf:about='' xmlns:dc='http://purl.org/dc/elements/1.1/' xmlns:ex='http://example.com/ns/ex/'>"
                + "<ex:Size rdf:parseType='Resource'><rdf:value>42</rdf:value><ex:unit>cm</ex:unit></ex:Size>"
                + "<dc:creator><rdf:Seq><rdf:li><rdf:Description><rdf:value>Ann</rdf:value><ex:role>author</ex:role></rdf:Description></rdf:li></rdf:Seq></dc:creator>"
                + "</rdf:Description></rdf:RDF></x:xmpmeta>").getBytes(StandardCharsets.UTF_8)));
        Document copy = DocumentTest.saveAndOpen(document);
        // The plain value read is the rdf:value text, not a qualifier.
        assertEquals("42", copy.getMetadata().get_Item("ex:Size").toString());
        assertEquals("Ann", copy.getMetadata().get_Item("dc:creator").toString());

        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        // A second round trip, then the raw packet is written out, so qualifiers must survive two
        // saves, not just one read.
        DocumentTest.saveAndOpen(copy).getXmpMetadata(packet);
        String written = packet.toString(StandardCharsets.UTF_8);
        assertTrue(written.contains("<ex:unit>cm</ex:unit>") && written.contains("<ex:role>author</ex:role>"), written);
    }

    /** Structures in RDF's short form (an empty element with property attributes, as a property or an item) read with their fields. */
    @Test
    void structuresWrittenAsAttributesRead() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        document.setXmpMetadata(new ByteArrayInputStream(("<x:xmpmeta xmlns:x='adobe:ns:meta/'><rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'>"
                + "<rdf:Description rdf:about='' xmlns:xmpMM='http://ns.adobe.com/xap/1.0/mm/' xmlns:stRef='http://ns.adobe.com/xap/1.0/sType/ResourceRef#'"
                + " xmlns:stEvt='http://ns.adobe.com/xap/1.0/sType/ResourceEvent#'><xmpMM:DerivedFrom stRef:instanceID='iid:1' stRef:documentID='did:2'/>"
                + "<xmpMM:History><rdf:Seq><rdf:li stEvt:action='created'/></rdf:Seq></xmpMM:History></rdf:Description></rdf:RDF></x:xmpmeta>").getBytes(StandardCharsets.UTF_8)));
        Metadata metadata = document.getMetadata();
        // toNamedValues gives the structure's fields keyed by their prefixed names, taken here
        // from attributes of an empty element.
        assertEquals("did:2", metadata.get_Item("xmpMM:DerivedFrom").toNamedValues().get("stRef:documentID").toString());
        // toArray gives the Seq items in order, and item 0 is an empty rdf:li whose field is its
        // attribute.
        assertEquals("created", metadata.get_Item("xmpMM:History").toArray()[0].toNamedValues().get("stEvt:action").toString());
    }

    /** A comment between the fields of a structure (rdf:parseType="Resource" or an rdf:Description) is skipped, and the packet still reads. */
    @Test
    void structuresWithCommentsRead() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        document.setXmpMetadata(new ByteArrayInputStream(("<x:xmpmeta xmlns:x='adobe:ns:meta/'><rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'>"
                + "<rdf:Description rdf:about='' xmlns:xmp='http://ns.adobe.com/xap/1.0/' xmlns:ex='http://example.com/ns/ex/'>"
                + "<ex:Size rdf:parseType='Resource'><ex:w>4</ex:w><!-- height --><ex:h>3</ex:h></ex:Size>"
                + "<ex:Box><rdf:Description><ex:w>5</ex:w><!-- height --><ex:h>6</ex:h></rdf:Description></ex:Box>"
                + "<xmp:CreatorTool>Commented</xmp:CreatorTool></rdf:Description></rdf:RDF></x:xmpmeta>").getBytes(StandardCharsets.UTF_8)));
        Metadata metadata = document.getMetadata();
        // The field after the comment still reads, so the comment must not end or break the
        // structure.
        assertEquals("3", metadata.get_Item("ex:Size").toNamedValues().get("ex:h").toString());
        assertEquals("6", metadata.get_Item("ex:Box").toNamedValues().get("ex:h").toString());
        // The property after both commented structures still reads, so parsing resumes correctly
        // after them.
        assertEquals("Commented", metadata.get_Item("xmp:CreatorTool").toString());
    }

    /** PdfXmpMetadata.getXmpMetadata(xpath) writes the nodes in ASCII, so other characters come as character references, not as '?'. */
    @Test
    void selectedNodesKeepCharactersOutsideAscii() throws IOException {
        Document document = new Document(new ByteArrayInputStream(resource("gs-two.pdf")));
        document.setXmpMetadata(new ByteArrayInputStream(("<x:xmpmeta xmlns:x='adobe:ns:meta/'><rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'>"
                + "<rdf:Description rdf:about='' xmlns:xmp='http://ns.adobe.com/xap/1.0/'><xmp:CreatorTool>Gr\u00fc\u00dfe</xmp:CreatorTool>"
                + "</rdf:Description></rdf:RDF></x:xmpmeta>").getBytes(StandardCharsets.UTF_8)));
        // local-name() matches CreatorTool whatever prefix the packet gives it.
        byte[] selected = new PdfXmpMetadata(document).getXmpMetadata("//*[local-name()='CreatorTool']");
        // The two non-ASCII letters must come out as hexadecimal character references with
        // upper-case digits, the exact form this comparison expects.
        assertEquals("<xmp:CreatorTool>Gr&#xFC;&#xDF;e</xmp:CreatorTool>", new String(selected, StandardCharsets.US_ASCII));
    }
}
