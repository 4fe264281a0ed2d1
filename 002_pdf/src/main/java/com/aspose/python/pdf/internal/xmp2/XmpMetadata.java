/*
 * Holds one XMP document and a list of entries, each entry wrapping one element of that document;
 * every dictionary-style read and write acts on a single current entry. The constructors build or
 * parse the document, then loadPacket walks it and adds an entry for each element marked by an
 * xpacket processing instruction. Which entry is current is chosen with setCurrentIndex, and
 * defaults lazily to index 0. Property keys take the form "prefix:name", and the prefix must
 * already map to a namespace URI in the current entry. PDF/A extension-schema calls only do
 * anything when the current entry is an XmpSchemaEntry.
 */
package com.aspose.python.pdf.internal.xmp2;

import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.XmpField;
import com.aspose.python.pdf.XmpPdfAExtensionObject;
import com.aspose.python.pdf.XmpPdfAExtensionProperty;
import com.aspose.python.pdf.XmpPdfAExtensionSchema;
import com.aspose.python.pdf.XmpValue;
import com.aspose.python.pdf.internal.pdfa.PdfAFormatHelper;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.xmlparsing.XmlProcessingInstruction;
import com.aspose.python.pdf.internal.xmlparsing.XmlResolver;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.internal.xmlparsing.FlagAccumulator;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.Utf8Encoding;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.engine.FontNameChecker;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.LineReader;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Exposes the current entry's properties as a dictionary keyed by qualified name, with XmpValue
 * values; the typed and Object-typed overloads near the end all cast their arguments and route to
 * the same few methods.
 */
public class XmpMetadata implements IDictionary {
    private static final Logger logger = LoggerFactory.getLogger(XmpMetadata.class.getName());

    /**
     * Xmp packet.
     */
    public XmpDocument packet = null;

    /**
     * Entries in document order; setCurrentIndex and writeEntryToStream index into this list, and
     * writeToStream writes the entries in this order.
     */
    private GenericList<XmpEntry> entries = new GenericList<XmpEntry>();

    /**
     * Initializes new XmpMetaData object.
     */
    public XmpMetadata() {
        // A fresh document with one empty schema entry, so getCurrent returns a non-null entry
        // straight away.
        this.packet = new XmpDocument();
        XmpSchemaEntry ent = new XmpSchemaEntry(packet);
        entries.addItem(ent);
    }

    /**
     * Initializes new XmpMetaData object.
     * @param document - Xmp Document
     * XmpDocument;
     */
    public XmpMetadata(XmpDocument document) {
        packet = document;
        // Unlike the stream constructor, no fallback entry is added after the scan, so if no
        // marked element is found the list stays empty and getCurrent returns null.
        packet.setXmlResolver((XmlResolver) null);
        loadPacket(document);
    }

    /**
     * The local document shadows the field until loadPacket stores it. Family 0 fills the PDF/A
     * template with timestamp, part and conformance, family 1 fills the PDF/UA template with
     * timestamp and part, and any other family fills the default template with the timestamp only.
     */
    public XmpMetadata(DateTime now, PdfFormat a1a2B) {
        XmpDocument packet = new XmpDocument();
        // XMP dates are ISO 8601 (such as 2026-12-16T01:03:06).
        String timTmp = com.aspose.python.pdf.internal.bitmap.ValueFormatter.formatIsoLocal(now);
        switch (PdfAFormatHelper.getStandardFamily(a1a2B)) {
            case 0:
                String part = PdfAFormatHelper.getPart(a1a2B);
                String conformance = PdfAFormatHelper.getConformance(a1a2B);
                packet.loadXml(StringHelper.format(XmpTemplates.PDF_A_TEMPLATE, new Object[]{timTmp, part, conformance}));
                break;
            case 1:
                part = PdfAFormatHelper.getUaPart(a1a2B);
                packet.loadXml(StringHelper.format(XmpTemplates.PDF_UA_TEMPLATE, new Object[]{timTmp, part}));
                break;
            default:
                packet.loadXml(StringHelper.format(XmpTemplates.DEFAULT_TEMPLATE, new Object[]{timTmp}));
        }
        // loadPacket assigns the field; without this call the packet field would stay null.
        loadPacket(packet);
    }

    /**
     * Reloads the existing document from the date template and scans it again. loadPacket only
     * appends to the list, so entries found earlier stay there and the current entry is not reset.
     */
    public void setDateTime(DateTime now) {
        packet.loadXml(StringHelper.format(XmpTemplates.DATE_TEMPLATE, new Object[]{com.aspose.python.pdf.internal.bitmap.ValueFormatter.formatIsoLocal(now)}));
        loadPacket(packet);
    }

    /**
     * Initializes new XmpMetaData object.
     * @param fileName - Xmp file name
     * String;
     */
    public XmpMetadata(String fileName) {
        // Opens the file and hands the stream to the stream constructor.
        this(new FileStream(fileName, 3, 1));
    }

    /**
     * Initializes new XmpMetaData object.
     * @param file - Xmp stream
     * Stream;
     */
    public XmpMetadata(Stream file) {
        // The document must exist before load, because load parses into it in place.
        this.packet = new XmpDocument();
        load(file);
    }


    /**
     * Parsing or scanning errors are logged and swallowed rather than rethrown, so construction
     * from a stream does not fail on bad input. Whatever happens, the method leaves at least one
     * entry in the list.
     */
    private void load(Stream input) {
        LineReader reader = new LineReader(input); // detects the encoding from a byte order mark
        try {
            packet.load(reader);
            loadPacket(packet);

            // Fallback when no xpacket-marked element was found: each top-level element (DOM node
            // type 1) becomes its own entry. An element that cannot be wrapped is logged and
            // skipped without stopping the loop.
            if (entries.size() == 0) {
                Iterator iterator = ((Iterable<XmlNode>) packet.getChildNodes()).iterator();
                while (iterator.hasNext()) {
                    XmlNode node = (XmlNode) iterator.next();
                    if (node.getNodeType() == 1) {
                        try {
                            entries.addItem((new XmpSchemaEntry(node, packet)));
                        } catch (SystemException2 ex) {
                            logger.log(Level.INFO, "Exception occur", ex);
                            AnnotationValueHelper.logException(ex);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            logger.log(Level.INFO, "Exception occur", ex);
            AnnotationValueHelper.logException(ex);
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        // Also reached after a swallowed exception. The empty entry keeps getCurrent from
        // returning null.
        if (entries.size() == 0) {
            entries.addItem(new XmpSchemaEntry(packet));
        }
    }

    /**
     * Returns index of current xmp entry.
     * @return int;
     */
    public int getCurrentIndex() {
        // Calling getCurrent here may itself select entry 0 first.
        return entries.indexOf(getCurrent());
    }

    /**
     * Sets xmp entry value.
     * @param key - Node name
     * @param value - Node value
     * String;
     */
    public void setEntryValue(String key, String value) {
        getCurrent().setEntryValue(key, value);
    }

    /**
     * Sets xmp entry value.
     * @param key - Node name
     * @param value - Node value
     * @param type - Node type
     * String;
     */
    public void setEntryValueTyped(String key, String value, String type) {
        getCurrent().setEntryValueTyped(key, value, type);
    }

    /**
     * Returns xmp entry value.
     * @param key - Node name
     * @return String;
     */
    public String getStringValue(String key) {
        return getValueInternal(key, false);
    }

    /**
     * Only a schema entry supports the quotation flag. Any other entry kind returns its plain
     * value and ignores useQuotation.
     */
    final String getValueInternal(String key, boolean useQuotation) {
        if (TypeHelper.isInstanceOf(getCurrent(), XmpSchemaEntry.class))
            return TypeHelper.asType(getCurrent(), XmpSchemaEntry.class).getQuotedEntryValue(key, useQuotation);
        else
            return getCurrent().getEntryValue(key);
    }

    /**
     * Returns xmp entry value.
     * @param key - Node name
     * @return String;
     */
    public String getRawValue(String key) {
        return getCurrent().getRawValue(key);
    }

    /**
     * Returns xmp packet node.
     * @return XmlElement;
     */
    public final XmlElement getPacketNode() {
        return getCurrent().getPacketNode();
    }

    /**
     * Returns schemas.
     * @return extensionSchemas
     * IDictionary&lt;String, XmpPdfAExtensionSchema&gt;;
     */
    public IDictionary<String, XmpPdfAExtensionSchema> getExtensionSchemas() {
        // Returns null whenever the current entry is not a schema entry, so callers must check for
        // null before use.
        XmpSchemaEntry xmpschemaDomain = TypeHelper.asType(getCurrent(), XmpSchemaEntry.class);
        if (xmpschemaDomain == null) {
            return null;
        }
        return xmpschemaDomain.getExtensionSchemas();
    }

    /**
     * Saves the packet to the file.
     * @param outputFileName - Output file name
     * @param newPacketID - Id of xmp packet
     * String;String;
     */
    public void saveToFile(String outputFileName, String newPacketID) {
        // The file stream is disposed even if writing throws.
        FileStream outputStream = new FileStream(outputFileName, 2, 2);
        try {
            writeToStream(outputStream, newPacketID);
        } finally {
            if (outputStream != null) {
                outputStream.dispose();
            }
        }
    }

    /**
     * Same as saveToFile but writes a single entry, chosen by its list index, with no packet
     * header or footer.
     */
    public void saveEntryToFile(String outputFileName, int index) {
        FileStream outputStream = new FileStream(outputFileName, 2, 2);
        try {
            writeEntryToStream(outputStream, index);
        } finally {
            if (outputStream != null) {
                outputStream.dispose();
            }
        }
    }

    /**
     * Saves the packet to the stream.
     * @param stream - Output stream
     * @param newPacketID - Id of xmp packet
     * Stream;String;
     */
    public void writeToStream(Stream stream, String newPacketID) {
        // Writes the header carrying the packet id, then each entry wrapped in its own xpacket
        // instructions, then the footer. The caller's stream is flushed but not closed.
        AnnotationWriter writer = new ReportWriter(stream, CodePageEncoding.getUtf8());
        writer.writeHeader(newPacketID);
        Iterator enumerator = entries.iterator();
        while (enumerator.hasNext()) {
            writeEntry(writer, (XmpEntry) enumerator.next());
        }
        writer.writeFooter();

        writer.flush();
    }

    /**
     * The index must be a valid position in the entry list. Output is indented with one space per
     * level, uses "\n" line breaks, has no XML declaration and is UTF-8. CloseOutput false keeps
     * the caller's stream open when the writer is disposed.
     */
    public void writeEntryToStream(Stream stream, int index) {
        XmpEntry entry = entries.get_Item(index);
        FlagAccumulator settings = new FlagAccumulator();
        settings.setIndent(true);
        settings.setOmitXmlDeclaration(true);
        settings.setIndentChars(" ");
        settings.setNewLineChars("\n");
        settings.setEncoding(new Utf8Encoding(false));
        settings.setCloseOutput(false);

        AnnotationWriter writer = AnnotationWriter.create(stream, settings);
        try {
            writeEntry(writer, entry);
            writer.flush();
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
    }

    /**
     * Stores the document, then searches every top-level child except processing instructions
     * (node type 7). The xpacket instructions themselves are found as previous siblings inside
     * findPackets.
     */
    private void loadPacket(XmpDocument doc) {
        packet = doc;

        Iterator enumerator = ((Iterable<XmlNode>) doc.getChildNodes()).iterator();
        while (enumerator.hasNext()) {
            XmlNode node = (XmlNode) enumerator.next();
            if (node.getNodeType() == 7) {
                continue;
            }
            findPackets(node, this.packet);
        }
    }

    // Adds an entry for every node that is preceded by an "xpacket" processing instruction.
    private void findPackets(XmlNode node, XmpDocument doc) {
        // Once a node matches, its subtree is not searched further, so marked elements nested
        // inside a matched element never get entries of their own. Otherwise each child is tested
        // in the same way, and only unmatched children that have children are recursed into.
        XmlNode tmpNode1 = node.getPreviousSibling();
        if (tmpNode1 != null && tmpNode1 instanceof XmlProcessingInstruction && "xpacket".equals(((XmlProcessingInstruction) tmpNode1).getTarget()) &&
                FontNameChecker.matches(tmpNode1.getValue(), "")) {
            XmpSchemaEntry ent = new XmpSchemaEntry(node, doc);
            entries.addItem(ent);
        } else {
            Iterator enumerator = ((Iterable<XmlNode>) node.getChildNodes()).iterator();
            while (enumerator.hasNext()) {
                XmlNode tmpNode = (XmlNode) enumerator.next();
                XmlNode tmpNode2 = tmpNode.getPreviousSibling();
                if (tmpNode2 != null && tmpNode2 instanceof XmlProcessingInstruction && "xpacket".equals(((XmlProcessingInstruction) tmpNode2).getTarget()) &&
                        FontNameChecker.matches(tmpNode2.getValue(), "")) {
                    XmpSchemaEntry ent = new XmpSchemaEntry(tmpNode, doc);
                    entries.addItem(ent);
                } else {
                    if (tmpNode.hasChildNodes()) {
                        findPackets(tmpNode, doc);
                    }
                }

            }

        }

    }

    // Writes the entry wrapped in xpacket begin/end processing instructions.
    private void writeEntry(AnnotationWriter writer, XmpEntry entry) {

        // The temporary document serves only to create the two processing instructions. The
        // opening instruction, the entry's root element and the end="r" instruction are written in
        // that order around each entry.
        XmpDocument tmpDoc = new XmpDocument();
        tmpDoc.createProcessingInstruction("xpacket", StringHelper.format("", new Object[]{'\uFEFF'}))
                .writeTo(writer);
        entry.getRootElement().writeTo(writer);
        tmpDoc.createProcessingInstruction("xpacket", "end=\"r\"").writeTo(writer);
    }

    /**
     * Matches the given string against the field names of the current entry's nodes, not against
     * namespace URIs, and stops at the first match. Returns false when there is no current entry.
     */
    public boolean hasNamespace(String name) {
        if (getCurrent() == null) {
            return false;
        }
        Iterator enumerator = (getCurrent()).iterator();
        while (enumerator.hasNext()) {
            IXmpNode fld = (IXmpNode) enumerator.next();
            if (StringHelper.areEqual(fld.getField().getName(), name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false, rather than throwing, when there is no current entry or when it is not a
     * schema entry.
     */
    boolean containsExtension(String name, XmpPdfAExtensionObject value) {
        if (getCurrent() == null) {
            return false;
        }
        XmpSchemaEntry xmpschemaDomain = TypeHelper.asType(getCurrent(), XmpSchemaEntry.class);
        if (xmpschemaDomain != null) {
            return xmpschemaDomain.containsExtension(name, value);
        }
        return false;
    }

    public void setValueObject(String key, Object value) {
        setXmpValue(key, new XmpValue(value));
    }

    /**
     * The key must split on ':' into exactly two parts: "ns:prop" gives ["ns","prop"], while
     * "ns:a:b" gives three parts and is rejected. The prefix's namespace URI comes from the
     * current entry's entry value for that prefix. A new node is added without checking for an
     * existing node of the same name, which is why replaceValue removes first.
     */
    public void setXmpValue(String key, XmpValue value) {
        if (key == null) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("key");
        }
        if (value == null) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("value");
        }
        String[] lines = StringHelper.split(key, ':');
        if (lines.length != 2) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2("Key is not valid.");
        }
        String namespaceUri = getCurrent().getEntryValue(lines[0]);
        if (namespaceUri == null || StringHelper.areEqual(namespaceUri, StringHelper.EMPTY)) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2("Unknown prefix. Need to call method RegisterNamespaceURI");
        }
        XmpField field = InternalHelper.createXmpField(lines[0], lines[1], namespaceUri, value);
        IXmpNode node = XmpNode.createNode(field, getCurrent(), packet);
        getCurrent().addNode(node);
    }

    /**
     * Quietly does nothing when the current entry is not a schema entry. The prefix is not
     * validated here, unlike in putExtension.
     */
    public void addExtension(String prefix, XmpPdfAExtensionObject value) {
        if (value == null) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("value");
        }
        XmpSchemaEntry xmpschemaDomain = TypeHelper.asType(getCurrent(), XmpSchemaEntry.class);
        if (xmpschemaDomain != null) {
            xmpschemaDomain.addExtension(prefix, value);
        }
    }


    @Override
    public void clear() {

        // Only the current entry is cleared: its nodes first, then its extension schemas if it is
        // a schema entry. Other entries are left untouched.
        for (IXmpNode node : getCurrent().getNodes()) {
            (getCurrent()).removeNode(node);
        }

        XmpSchemaEntry xmpSchemaEntry = TypeHelper.asType(getCurrent(), XmpSchemaEntry.class);

        if (xmpSchemaEntry != null) {
            xmpSchemaEntry.clearExtensions();
        }
    }


    /**
     * Removes only the first node whose name matches. Returning straight after removeNode means
     * the iterator is never advanced once the collection has changed.
     */
    public boolean removeEntry(String name) {
        if (name == null) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("key");
        }
        Iterator enumerator = (getCurrent()).iterator();
        while (enumerator.hasNext()) {
            IXmpNode node = (IXmpNode) enumerator.next();
            if (StringHelper.areEqual(node.getField().getName(), name)) {
                (getCurrent()).removeNode(node);
                return true;
            }
        }
        return false;
    }


    /**
     * Rejects a null or empty prefix, then delegates only when the current entry is a schema
     * entry.
     */
    void putExtension(String prefix, XmpPdfAExtensionObject value) {
        if (StringHelper.isNullOrEmpty(prefix)) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("prefix");
        }
        XmpSchemaEntry xmpschemaDomain = TypeHelper.asType(getCurrent(), XmpSchemaEntry.class);
        if (xmpschemaDomain != null) {
            xmpschemaDomain.putExtension(prefix, value);
        }
    }


    /**
     * Returns null for an absent name. The node is looked up twice, once for the presence check
     * and once to read its value.
     */
    public XmpValue getXmpValue(String name) {
        if (name == null) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("key");
        }
        if ((getCurrent()).findNode(name) == null)
            return null;
        return (getCurrent()).findNode(name).getField().getValue();
    }


    /**
     * Remove followed by add gives replace semantics, and a null value turns the call into a plain
     * delete. For example, replaceValue("ns:prop", null) only removes the node.
     */
    public void replaceValue(String name, XmpValue value) {
        if (name == null) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("key");
        }
        removeEntry(name);
        if (value != null) {
            setXmpValue(name, value);
        }
        return;
    }


    @Override
    public IEnumerable<String> getKeys() {
        // Builds a snapshot of field names in the order the entry iterates them. Later changes to
        // the entry are not reflected in the returned list.
        GenericList list = new GenericList();
        Iterator enumerator = (getCurrent()).iterator();
        while (enumerator.hasNext()) {
            IXmpNode fld = (IXmpNode) enumerator.next();
            list.addItem(fld.getField().getName());
        }
        return list;
    }


    @Override
    public IEnumerable<XmpValue> getValues() {
        // Each element is an XmpValue wrapping a name/value KeyValuePair, not the bare field
        // value.
        GenericList tmp = new GenericList();
        Iterator enumerator = (getCurrent()).iterator();
        while (enumerator.hasNext()) {
            IXmpNode node = (IXmpNode) enumerator.next();
            XmpField fld = node.getField();
            tmp.add(new XmpValue(new KeyValuePair(fld.getName(), fld.getValue())));
        }
        return tmp;
    }


    @Override
    public boolean isReadOnly() {
        return false;
    }


    /**
     * Entries can always grow and shrink through this class.
     */
    public boolean isFixedSize() {
        return false;
    }


    @Override
    public Enumerator<KeyValuePair<String, XmpValue>> iterator() {
        // Iterates the entry that is current at the moment of the call. A later setCurrentIndex
        // does not affect an iterator that already exists.
        return new FieldIterator((getCurrent()));
    }


    public ResettableIterator getEnumerator() {
        return iterator();
    }


    public void setValuesFromPairs(String title, KeyValuePair<String, XmpValue>[] value) {
        setXmpValue(title, new XmpValue(value));
    }


    public void setValuesArray(String title, XmpValue[] value) {
        setXmpValue(title, new XmpValue(value));
    }


    /**
     * The array's runtime type must be object[] or KeyValuePair[]. It is filled from getValues, so
     * the elements are XmpValue wrappers, written consecutively from arrayIndex.
     */
    public void copyToArray(SystemArray array, int arrayIndex) {
        if (ObjectHelper.getType(array) != TypeHelper.typeOf(Object[].class) &&
                ObjectHelper.getType(array) != TypeHelper.typeOf(KeyValuePair[].class))
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2("Could copy only in object[] or KeyValuePair[]");
        Iterator iterator = getValues().iterator();
        while (iterator.hasNext()) {
            array.setAt(iterator.next(), arrayIndex++);
        }
    }


    /**
     * Stops once the array is full. For example, with array length 3, arrayIndex 1 and five
     * fields, it writes array[1] and array[2]; index then reaches 3 and the loop breaks. An
     * arrayIndex at or beyond the length throws on the first write.
     */
    public void copyPairsTo(KeyValuePair<String, XmpValue>[] array, int arrayIndex) {
        int index = arrayIndex;
        Iterator enumerator = (getCurrent()).iterator();
        while (enumerator.hasNext()) {
            IXmpNode node = (IXmpNode) enumerator.next();
            XmpField fld = node.getField();
            array[index++] = new KeyValuePair(fld.getName(), fld.getValue());
            if (index >= array.length)
                break;
        }
        return;
    }


    @Override
    public int size() {
        // Counts the nodes of the current entry, not the number of entries (use getCount for
        // that).
        return (getCurrent()).getCount();
    }


    /**
     * One lock object per instance, handed to callers through getSyncRoot.
     */
    private Object syncRoot = new Object();


    public Object getSyncRoot() {
        return syncRoot;
    }


    public boolean isSynchronized() {
        return true;
    }


    public boolean hasKey(String name) {
        return hasNamespace(name);
    }


    /**
     * The one-element array acts as an out parameter; value[0] is set on both paths, so the array
     * must have at least one slot. Presence is tested by field name through hasNamespace.
     */
    public boolean tryGetValueInto(String name, Object[] value) {
        if (hasNamespace(name)) {
            value[0] = getXmpValue(name);
            return true;
        } else {
            value[0] = null;
            return false;
        }
    }


    public boolean tryGetXmpValue(String name, XmpValue[] value) {
        if (hasNamespace(name)) {
            value[0] = getXmpValue(name);
            return true;
        } else {
            value[0] = null;
            return false;
        }

    }


    /**
     * Goes through setXmpValue, so the key needs a registered prefix and any existing node with
     * that name is not replaced.
     */
    public void addPair(KeyValuePair<String, XmpValue> item) {
        setXmpValue(item.getKey(), item.getValue());
    }


    /**
     * Only the key is compared; the pair's value is ignored.
     */
    public boolean containsPair(KeyValuePair<String, XmpValue> item) {
        return hasNamespace(item.getKey());
    }


    public boolean removePair(KeyValuePair<String, XmpValue> item) {
        return removeEntry(item.getKey());
    }


    /**
     * Cached current entry. It is null until getCurrent or setCurrentIndex first selects an entry.
     */
    private XmpEntry current;

    /**
     * Returns current xmp entry.
     * XmpEntry;
     */
    public XmpEntry getCurrent() {
        // Lazily selects the first entry. The result stays null only while the list is empty.
        if (current == null) {
            if (entries.size() > 0) {
                setCurrentIndex(0);
            }
        }
        return current;
    }


    /**
     * Returns count of xmp entries.
     * @return int;
     */
    public int getCount() {
        return entries.size();
    }


    /**
     * Add a new xmp entry to the end of entries list.
     * @return int;
     */
    public int addEntry() {
        // Appends an empty schema entry without making it current. The returned index lets the
        // caller pass it to setCurrentIndex.
        XmpSchemaEntry item = new XmpSchemaEntry(packet);
        entries.addItem(item);
        return entries.indexOf(item);
    }


    /**
     * Sets current xmp entry.
     * @param value - Index of xmp entry
     * int;
     */
    public void setCurrentIndex(int value) {
        // Every later dictionary, extension and value call acts on this entry. An out-of-range
        // index fails inside the list lookup.
        current = entries.get_Item(value);
    }


    /**
     * Returns total count of xmp entries.
     * @return int;
     */
    public int getTotalCount() {
        return entries.size();
    }

    /**
     * Looks the property up directly as "name:compositeName" first. Only if that gives null does
     * it search the extension schema registered under name for the first property called
     * compositeName. For example, ("ns","prop") tries "ns:prop", then the schema keyed "ns".
     */
    public XmpValue getValueByName(final String name, final String compositeName) {
        XmpValue value = getXmpValue(StringHelper.concat(new String[]{name, ":", compositeName}));
        if (value == null) {
            if ((getExtensionSchemas() != null) && (getExtensionSchemas().containsKey(name))) {
                Iterator exst_iter = getExtensionSchemas().get_Item(name).getObjects1().iterator();
                XmpPdfAExtensionProperty xmpPdfAExtensionProperty;
                while (exst_iter.hasNext()) {
                    XmpPdfAExtensionObject item = (XmpPdfAExtensionObject) exst_iter.next();

                    xmpPdfAExtensionProperty = TypeHelper.asType(item, XmpPdfAExtensionProperty.class);
                    if ((xmpPdfAExtensionProperty != null) && (StringHelper.areEqual(xmpPdfAExtensionProperty.getName(),
                            compositeName))) {
                        value = new XmpValue(TypeHelper.asType(item, XmpPdfAExtensionProperty.class).getValue());
                        break;
                    }
                }
            }
        }

        return value;
    }

    /**
     * If an extension schema exists for name, it updates the matching property's value or appends
     * a new property of type "String". Otherwise it registers compositeValue as the namespace URI
     * when name has no entry value yet, and sets the property only if it is absent. Existing plain
     * properties are therefore never overwritten here.
     */
    public void setPropertyValue(final String name, final String compositeName, final String value,
                                 final String compositeValue) {
        if ((getExtensionSchemas() != null) && (getExtensionSchemas().containsKey(name))) {
            XmpPdfAExtensionProperty xmpPdfAExtensionProperty = null;
            Iterator exst_iter = getExtensionSchemas().get_Item(name).getObjects1().iterator();
            while (exst_iter.hasNext()) {
                Object item = exst_iter.next();

                XmpPdfAExtensionProperty temp = TypeHelper.asType(item, XmpPdfAExtensionProperty.class);
                if ((temp != null) && (StringHelper.areEqual(temp.getName(), compositeName))) {
                    xmpPdfAExtensionProperty = TypeHelper.asType(item, XmpPdfAExtensionProperty.class);
                    break;
                }
            }

            if (xmpPdfAExtensionProperty != null) {
                xmpPdfAExtensionProperty.setValue(value);
                return;
            } else {
                XmpPdfAExtensionProperty prop = new XmpPdfAExtensionProperty(compositeName, value, "String",
                        0, compositeName);
                getExtensionSchemas().get_Item(name).add(prop);
            }
        } else {
            String namespaceUri = getStringValue(name);
            if (namespaceUri == null) {
                setEntryValue(name, compositeValue);
            }
            XmpValue xmpValue = getXmpValue(StringHelper.concat(new String[]{name, ":", compositeName}));
            if (xmpValue == null) {
                setXmpValue(StringHelper.concat(new String[]{name, ":", compositeName}),
                        new XmpValue(value));
            }
        }
    }

    /**
     * Removes the plain "name:compositeName" node first. Then it looks for a matching property in
     * the extension schema for name and hands the first match to putExtension under the same
     * prefix.
     */
    public void removeProperty(final String name, final String compositeName) {
        removeEntry(StringHelper.concat(new String[]{name, ":", compositeName}));
        if ((getExtensionSchemas() != null) && (getExtensionSchemas().containsKey(name))) {
            XmpPdfAExtensionObject target = null;
            Iterator exst_iter = getExtensionSchemas().get_Item(name).getObjects1().iterator();
            while (exst_iter.hasNext()) {
                Object obj = exst_iter.next();
                XmpPdfAExtensionProperty temp = TypeHelper.asType(obj, XmpPdfAExtensionProperty.class);
                if ((temp != null) && (StringHelper.areEqual(temp.getName(), compositeName))) {
                    target = (XmpPdfAExtensionObject) obj;
                    break;
                }
            }
            if (target != null) {
                putExtension(name, target);
            }

        }
    }

    /**
     * Joins a prefix and a local name, so ("ns","prop") gives "ns:prop", the key form that
     * setXmpValue expects.
     */
    public static String buildQualifiedName(final String name, final String compositeName) {
        return StringHelper.concat(new String[]{name, ":", compositeName});
    }

    /**
     * Indexer assignment uses replace semantics, so assigning null deletes the key. Arguments that
     * are not a String and an XmpValue cause a ClassCastException.
     */
    @Override
    public void set_Item(Object index, Object a) {
        XmpValue value = (XmpValue) a;
        replaceValue(((String) index), value);
    }

    @Override
    public Object get_Item(Object value) {
        return getXmpValue(((String) value));
    }

    @Override
    public boolean tryGetValue(Object name, Object[] value) {
        return tryGetValueInto(((String) name), value);
    }

    @Override
    public boolean removeItemByKey(Object name) {
        return removeEntry(((String) name));
    }

    @Override
    public boolean containsKey(Object name) {
        return hasKey(((String) name));
    }

    @Override
    public void addItem(Object name, Object value) {
        setXmpValue(((String) name), ((XmpValue) value));
    }

    @Override
    public boolean removeItem(Object item) {
        KeyValuePair a = (KeyValuePair) item;
        return removePair(((KeyValuePair<String, XmpValue>) a));
    }

    @Override
    public void copyToTArray(Object[] source, int arrayIndex) {
        KeyValuePair[] b = (KeyValuePair[]) source;
        copyPairsTo(((KeyValuePair<String, XmpValue>[]) b), arrayIndex);
    }

    @Override
    public boolean containsItem(Object item) {
        KeyValuePair a = (KeyValuePair) item;
        return containsPair(((KeyValuePair<String, XmpValue>) a));
    }


    @Override
    public void addItem(Object item) {
        KeyValuePair a = (KeyValuePair) item;
        addPair(((KeyValuePair<String, XmpValue>) a));
    }


    /**
     * Adapts the entry's node enumerator into name/value pairs. Removal is unsupported, and reset
     * rewinds the underlying enumerator.
     */
    private static class FieldIterator implements Enumerator {
        private Enumerator<IXmpNode> fieldIterator;
        private XmpEntry owner;

        public FieldIterator(XmpEntry ent) {
            owner = ent;
            fieldIterator = owner.iterator();
        }

        @Override
        public boolean hasNext() {
            return fieldIterator.hasNext();
        }

        @Override
        public Object next() {
            return nextPair();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        @Override
        public void reset() {
            fieldIterator.reset();
        }

        /**
         * Goes through the Enumerator view of this object, which means next and therefore
         * nextPair.
         */
        public Object nextObject() {
            return (TypeHelper.toObject(
                    (TypeHelper.asType(((Object) this), Enumerator.class)).next()));
        }

        /**
         * Advances the underlying node enumerator by one and copies that node's field name and
         * value into a new pair.
         */
        public KeyValuePair<String, XmpValue> nextPair() {
            XmpField field = fieldIterator.next().getField();
            return new KeyValuePair<String, XmpValue>(field.getName(), field.getValue());
        }

        /**
         * Holds no resources of its own, so there is nothing to release.
         */
        @Override
        public void dispose() {
        }

    }
}
