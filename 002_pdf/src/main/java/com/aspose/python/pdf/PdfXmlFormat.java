/*
 * Converts a document's objects to an XML tree and back. write walks the registry's object
 * numbers, writes each object as an object element holding one value element built by the
 * recursive writeValue, then writes a filtered copy of the trailer. read parses that XML with DOM,
 * rebuilds each value with readValue into a new XrefRegistry, and hands registry, trailer and
 * version to DocumentHandle.create. References stay ref elements on both sides, so objects link to
 * each other only through the registry, and children gives the element children that each step
 * reads by position.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfEmptyObject;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

import java.io.OutputStream;
import java.util.Base64;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The PDFXML form of a document (LoadFormat.PDFXML): its objects written as XML, one element an
 * object and one a value, read back into the same objects. Strings are kept as hex bytes and streams
 * as their encoded data in base64, so nothing is lost on the way.
 */
final class PdfXmlFormat
{
    /**
     * Holds only static methods, so no instance is ever made.
     */
    private PdfXmlFormat()
    {
    }

    /** Writes the document's objects and trailer (without the entries of the file's own layout). */
    static void write(DocumentHandle document, OutputStream output)
    {
        try
        {
            // The encoding given here matches the one declared by writeStartDocument on the next
            // line.
            XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(output, "UTF-8");
            writer.writeStartDocument("UTF-8", "1.0");
            writer.writeStartElement("pdfxml");
            // read takes this attribute back as the version and falls back to 1.7 when it is
            // absent.
            writer.writeAttribute("version", document.getVersion());
            XrefRegistry registry = document.getRegistry();
            for (int number : registry.getObjectNumbers())
            {
                // The lookup needs the generation as well as the number, so it is fetched from the
                // registry first.
                int generation = registry.getGeneration(number);
                ContentItem value = registry.getObject(number, generation);
                // An object number the registry returns no object for gets no element at all.
                if (value == null)
                {
                    continue;
                }
                writer.writeStartElement("object");
                writer.writeAttribute("number", Integer.toString(number));
                writer.writeAttribute("generation", Integer.toString(generation));
                // Each object element holds exactly one value element, which read takes as
                // children(element)[0].
                writeValue(writer, value);
                writer.writeEndElement();
            }
            writer.writeStartElement("trailer");
            // The trailer is copied into a new dictionary so that filtering its keys leaves the
            // document's own trailer unchanged.
            PdfDictionary trailer = new PdfDictionary(registry);
            for (String key : document.getTrailer().getKeys())
            {
                // Size, Prev and XRefStm describe the cross-reference layout of a saved file, and
                // Encrypt its encryption; none of them is carried into the XML.
                if (!key.equals("Encrypt") && !key.equals("Prev") && !key.equals("XRefStm") && !key.equals("Size"))
                {
                    trailer.set(key, document.getTrailer().get(key));
                }
            }
            writeValue(writer, trailer);
            // Closes the trailer element, then the pdfxml root, then the document.
            writer.writeEndElement();
            writer.writeEndElement();
            writer.writeEndDocument();
            // Pushes any XML the writer still buffers into output; output itself stays open.
            writer.flush();
        }
        catch (XMLStreamException e)
        {
            // Callers see only PdfException, with the XML error as its cause.
            throw new PdfException(e);
        }
    }

    private static void writeValue(XMLStreamWriter writer, ContentItem value) throws XMLStreamException
    {
        // A reference becomes a ref element and is not followed, so recursion stops here even when
        // objects point at each other, and each object is written once under its own object
        // element.
        if (value.isReference())
        {
            PdfObjectRef reference = value.toReference();
            writer.writeEmptyElement("ref");
            writer.writeAttribute("number", Integer.toString(reference.getObjectNumber()));
            writer.writeAttribute("generation", Integer.toString(reference.getGeneration()));
        }
        else if (value.isStream())
        {
            writer.writeStartElement("stream");
            // The dictionary comes before the data element because read takes parts[0] as the
            // dictionary and parts[1] as the data.
            writeValue(writer, value.toStream().getDictionary());
            writer.writeStartElement("data");
            // The raw data is written still encoded by any filters the dictionary names; base64
            // lets those binary bytes sit in XML text.
            writer.writeCharacters(Base64.getEncoder().encodeToString(value.toStream().getRawData()));
            writer.writeEndElement();
            writer.writeEndElement();
        }
        else if (value.isDictionary())
        {
            writer.writeStartElement("dict");
            PdfDictionary dictionary = value.toDictionary();
            for (String key : dictionary.getKeys())
            {
                writer.writeStartElement("entry");
                writer.writeAttribute("key", key);
                writeValue(writer, dictionary.get(key));
                writer.writeEndElement();
            }
            writer.writeEndElement();
        }
        else if (value.isArray())
        {
            writer.writeStartElement("array");
            ContentArray array = value.toArray();
            for (int i = 0; i < array.size(); i++)
            {
                writeValue(writer, array.get(i));
            }
            writer.writeEndElement();
        }
        else if (value.isName())
        {
            writeText(writer, "name", value.toName().getName());
        }
        else if (value.isNumber())
        {
            // read tells the two kinds apart by a dot: "12" comes back as a long 12 and "0.5" as a
            // double.
            writeText(writer, "number", value.toNumber().toString());
        }
        else if (value.isString())
        {
            StringBuilder hex = new StringBuilder();
            for (byte b : value.toPdfString().getBytes())
            {
                // Masking gives the unsigned value, so the byte -1 becomes 255 and is written as
                // "FF".
                hex.append(String.format("%02X", b & 0xFF));
            }
            writeText(writer, "string", hex.toString());
        }
        else if (value.isBoolean())
        {
            writeText(writer, "bool", Boolean.toString(value.toBoolean().getValue()));
        }
        else
        {
            // Any other value, a PdfEmptyObject among them, becomes an empty null element, which
            // read turns back into a PdfEmptyObject.
            writer.writeEmptyElement("null");
        }
    }

    private static void writeText(XMLStreamWriter writer, String element, String text) throws XMLStreamException
    {
        writer.writeStartElement(element);
        writer.writeCharacters(text);
        writer.writeEndElement();
    }

    /** Reads the objects and trailer written by write into a new document. */
    static DocumentHandle read(Stream input)
    {
        Element root;
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // These three features keep the parser from loading an external DTD or expanding
            // external general or parameter entities while reading the input.
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            root = factory.newDocumentBuilder().parse(input.toInputStream()).getDocumentElement();
        }
        catch (Exception e)
        {
            // Any parse failure, including a stream that is not XML, surfaces as a PdfException
            // that keeps the cause.
            throw new PdfException("The PDFXML document cannot be read: " + e.getMessage(), e);
        }
        if (!root.getTagName().equals("pdfxml"))
        {
            throw new PdfException("Not a PDFXML document: its root element is " + root.getTagName() + ".");
        }
        // Objects are read in document order into a fresh registry; a ref to an object not yet
        // read is only a number and a generation, looked up through the registry later.
        XrefRegistry registry = new XrefRegistry();
        PdfDictionary trailer = null;
        // Top-level elements other than object and trailer are passed over.
        for (Element element : children(root))
        {
            if (element.getTagName().equals("object"))
            {
                int number = Integer.parseInt(element.getAttribute("number"));
                int generation = Integer.parseInt(element.getAttribute("generation"));
                ContentItem value = readValue(registry, children(element)[0]);
                registry.setObject(number, generation, value);
                // The value learns its own indirect reference, which getOwner returns;
                // PdfAction.getEngineObject, for one, uses that to hand out the reference instead
                // of the dictionary.
                value.setOwner(new PdfReference(registry, number, generation));
            }
            else if (element.getTagName().equals("trailer"))
            {
                // When several trailer elements appear, the last one read is kept.
                trailer = readValue(registry, children(element)[0]).toDictionary();
            }
        }
        // Without a Root entry the document has no catalog to open, so reading fails here.
        if (trailer == null || trailer.find("Root") == null)
        {
            throw new PdfException("The PDFXML document has no trailer naming its catalog.");
        }
        String version = root.getAttribute("version");
        // DOM returns an empty string for a missing attribute, which is how an absent version is
        // detected.
        return DocumentHandle.create(registry, trailer, version.length() == 0 ? "1.7" : version);
    }

    private static ContentItem readValue(XrefRegistry registry, Element element)
    {
        // Trimmed once for the number, string and bool cases, which read only the text.
        String text = element.getTextContent().trim();
        switch (element.getTagName())
        {
            case "ref":
                return new PdfReference(registry, Integer.parseInt(element.getAttribute("number")),
                        Integer.parseInt(element.getAttribute("generation")));
            case "stream":
            {
                Element[] parts = children(element);
                // The stream starts with empty data and then takes the decoded bytes, which are
                // still in the encoded form written by writeValue.
                PdfStream stream = new PdfStream(registry, readValue(registry, parts[0]).toDictionary(), new byte[0]);
                stream.setRawData(Base64.getDecoder().decode(parts[1].getTextContent().trim()));
                return stream;
            }
            case "dict":
            {
                PdfDictionary dictionary = new PdfDictionary(registry);
                for (Element entry : children(element))
                {
                    dictionary.set(entry.getAttribute("key"), readValue(registry, children(entry)[0]));
                }
                return dictionary;
            }
            case "array":
            {
                PdfArray array = new PdfArray(registry);
                for (Element item : children(element))
                {
                    array.add(readValue(registry, item));
                }
                return array;
            }
            case "name":
                // A name keeps its spaces (/AB#20), which trimming would drop.
                return new PdfName2(element.getTextContent());
            case "number":
                // Text without a dot, such as "-3", is parsed as a long; "2.25" is parsed as a
                // double.
                return text.indexOf('.') < 0 ? new PdfNumber(Long.parseLong(text)) : new PdfNumber(Double.parseDouble(text));
            case "string":
            {
                // Two hex digits make one byte: "FF41" gives 2 bytes, and Integer.parseInt("FF",
                // 16) = 255 casts back to the byte -1.
                byte[] bytes = new byte[text.length() / 2];
                for (int i = 0; i < bytes.length; i++)
                {
                    bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
                }
                return new PdfString(registry, bytes, false);
            }
            case "bool":
                // Any text other than "true" in any case reads as false.
                return new PdfBoolean(Boolean.parseBoolean(text));
            case "null":
                return new PdfEmptyObject();
            default:
                // Any tag this format never writes stops the read.
                throw new PdfException("Unknown PDFXML element: " + element.getTagName() + ".");
        }
    }

    private static Element[] children(Element parent)
    {
        java.util.List<Element> elements = new java.util.ArrayList<Element>();
        // Only element nodes are kept, so whitespace text and comments between elements never
        // shift the positions that callers index into.
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node instanceof Element)
            {
                elements.add((Element) node);
            }
        }
        return elements.toArray(new Element[0]);
    }
}
