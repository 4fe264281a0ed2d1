/*
 * Presents one or more XMP packets as a map keyed by qualified property names such as "dc:title".
 * Every map operation acts on the packet chosen by setCurrentIndex, which defaults to the first
 * packet. Packets are found in a parsed document by looking for nodes preceded by an xpacket
 * instruction that carries packetIdValue. When a stream yields none, each top-level element is
 * tried as a packet, and failing that an empty one is added. Writing wraps each packet's XML
 * between begin and end xpacket instructions, and new property nodes all belong to the single
 * XmpDocument held here.
 */
package com.aspose.python.pdf.internal.xmp;

import com.aspose.python.pdf.internal.eps.postscript.PsMachine;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.Utf8Encoding;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.internal.xmlparsing.FlagAccumulator;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Xml.XmlException;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.xmlparsing.XmlProcessingInstruction;
import com.aspose.python.pdf.internal.xmlparsing.XmlResolver;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.LineReader;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class XmpMeta implements Map {

	/**
	 * Every packet and property node is built against this document; a parsed source document only
	 * supplies the nodes.
	 */
	private XmpDocument document = null;

	private ArrayList<XmpNamespaces> packets = new ArrayList<XmpNamespaces>();

	private Object lock = new Object();

	/**
	 * Null until it is first read. getCurrentPacket then picks index 0 if any packet exists.
	 */
	private XmpNamespaces currentPacket;

	public XmpMeta() {
		document = new XmpDocument();
		XmpRdfDocument extensionDocument = new XmpRdfDocument(document);
		packets.add(extensionDocument);
	}

	/**
	 * Packets are searched for in xmlDocument but built against a fresh XmpDocument. If none are
	 * found, the list stays empty and getCurrentPacket returns null.
	 */
	public XmpMeta(XmpDocument xmlDocument) {
		document = new XmpDocument();
		xmlDocument.setResolver((XmlResolver) null);
		collectPackets(xmlDocument);
	}

	XmpMeta(String path) {
		// file mode 3 (open), file access 1 (read)
		this(new FileStream(path, 3, 1));
	}

	XmpMeta(Stream stream) {
		document = new XmpDocument();
		loadStream(stream);
	}

	private void loadStream(Stream stream) {
		LineReader linereader = new LineReader(stream, true);
		try {
			XmpDocument xmlTextReader = new XmpDocument();
			xmlTextReader.setPreserveWhitespace(false);
			try {
				parseWithFallback(xmlTextReader, linereader);
				collectPackets(xmlTextReader);
				// Fallback when no xpacket-marked node was found: each top-level element is tried
				// as a packet. One that throws SystemException2 is skipped, and a message is
				// printed only in debug mode.
				if (packets.size() == 0) {
					for (XmlNode node : (Iterable<XmlNode>) xmlTextReader.getChildNodes()) {
						// element nodes
						if (node.getNodeType() == 1) {
							try {
								XmpRdfDocument extensionDocument = new XmpRdfDocument(node, document);
								packets.add(extensionDocument);
							} catch (SystemException2 e) {
								if (PsMachine.isDebug()) {
									System.out.println("Exception is caught: " + e.getMessage());
								}
							}
						}
					}
				}
			} catch (Exception e) {
				if (PsMachine.isDebug()) {
					System.out.println("Exception is caught: " + e.getMessage());
				}
			}

		} finally {
			if (linereader != null) {
				linereader.dispose();
			}
		}
		// Ensures that an instance loaded from a stream always has a packet to work on, even when
		// the input could not be read.
		if (packets.size() == 0) {
			packets.add(new XmpRdfDocument(document));
		}
	}

	/**
	 * Loads normally first. On an XmlException it retries once with the newline references
	 * rewritten, and if the retry throws SystemException2 it rethrows the first exception, so the
	 * caller sees the original parse error.
	 */
	private void parseWithFallback(XmlDocument document, LineReader reader) {
		try {
			document.load(reader);
		} catch (XmlException exception) {
			LineReader alternative = normalizeNewlines(reader);
			try {
				document.load(alternative);
			} catch (SystemException2 second) {
				throw exception;
			} finally {
				alternative.dispose();
			}
		}
	}

	/**
	 * Needs a seekable stream: it rereads everything from position 0 as UTF-8. It turns the
	 * references "&#xA;" and "&#A;" into carriage returns and returns a new in-memory reader.
	 */
	private LineReader normalizeNewlines(LineReader input) {
		input.getStream().setPosition(0);
		byte[] bytes = new byte[(int) input.getStream().getLength()];
		input.getStream().read(bytes, 0, bytes.length);
		String value = new String(bytes, Charset.forName("UTF-8"));
		value = value.replace("&#xA;", "\r").replace("&#A;", "\r");
		return new LineReader(new MemoryStream(value.getBytes(Charset.forName("UTF-8"))), true);
	}

	/**
	 * Joins what getStringValue returns for the xap namespace URI in the current packet with
	 * "Thumbnails", using a colon. The key matches a stored property only when that result is the
	 * prefix the packet uses.
	 */
	private String getThumbnailsKey() {
		String xapPrefix = getStringValue(XmpConstants.xapNamespace);
		return String.format("%1$s:%2$s", xapPrefix, XmpConstants.thumbnailsName);
	}

	/**
	 * Same construction as getThumbnailsKey, using the image namespace URI and the local name
	 * "image".
	 */
	private String getImageKey() {
		String imgPrefix = getStringValue(XmpConstants.xapImgNamespace);
		return String.format("%1$s:%2$s", imgPrefix, XmpConstants.imageName);
	}

	/**
	 * Escapes line feeds as "&#xA;" in the image text of the first thumbnail only. It then adds
	 * the Thumbnails property again so the packet holds the edited value.
	 */
	private void normalizeThumbnail() {
		String thumbnailsKey = getThumbnailsKey();
		if (containsKey(thumbnailsKey)) {
			XmpEntries value = (XmpEntries) getValueByKey(thumbnailsKey);
			XmpEntries[] thumbnails = value.getItems();
			if (thumbnails.length > 0) {
				String key = getImageKey();
				if (thumbnails[0].getStruct().containsKey(key)) {
					String thumbnail = ((XmpEntries) thumbnails[0].getStruct().get(key)).getString();
					thumbnail = thumbnail.replace("\n", "&#xA;");
					XmpEntries newValue = new XmpEntries(thumbnail);
					thumbnails[0].getStruct().put(key, newValue);
					addProperty(thumbnailsKey, value);
				}
			}
		}
	}

	/**
	 * Returns -1 when there is no current packet, because indexOf(null) finds nothing.
	 */
	public int getCurrentIndex() {
		return packets.indexOf(getCurrentPacket());
	}

	public void setValue(String path, String value) {
		getCurrentPacket().setValue(path, value);
	}

	public void setLocalizedValue(String path, String text, String language) {
		getCurrentPacket().setLocalizedValue(path, text, language);
	}

	public String getValue(String path) {
		return getValue(path, false);
	}

	/**
	 * RDF packets resolve the path through getNamespace and honour isFinal. Other packet kinds use
	 * resolve, which does not receive the flag.
	 */
	final String getValue(String path, boolean isFinal) {
		if (TypeHelper.isInstanceOf(getCurrentPacket(), XmpRdfDocument.class)) {
			return TypeHelper.cast(getCurrentPacket(), XmpRdfDocument.class).getNamespace(path, isFinal);
		}
		return getCurrentPacket().resolve(path);
	}

	public String getStringValue(String path) {
		return getCurrentPacket().getValueOf(path);
	}

	final XmlElement getRootNode() {
		return getCurrentPacket().getRootElement();
	}

	/**
	 * Writes every packet to a single file, unlike the index overload, which writes one packet.
	 */
	public void saveAs(String targetPath, String xmlHeader) {
		// file mode 2 (create), file access 2 (write)
		FileStream stream = new FileStream(targetPath, 2, 2);
		try {
			writeTo(stream, xmlHeader);
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	public void saveAs(String targetPath, int index) {
		// file mode 2 (create), file access 2 (write)
		FileStream stream = new FileStream(targetPath, 2, 2);
		try {
			writePacket(stream, index);
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	/**
	 * Writes all packets in list order between one header and one footer, each wrapped by
	 * serializePacket. Unlike writePacket, it does not call normalizeThumbnail first.
	 */
	public void writeTo(Stream stream, String xmlHeader) {
		AnnotationWriter xmlWriter = new ReportWriter(stream, CodePageEncoding.getUtf8());
		xmlWriter.writeHeader(xmlHeader);
		for (XmpNamespaces packet : packets) {
			serializePacket(xmlWriter, packet);
		}
		xmlWriter.writeFooter();
		xmlWriter.flush();
	}

	/**
	 * normalizeThumbnail edits the current packet, whichever index is written. The writer is set
	 * to indent with three spaces, use "\n" line breaks, omit the XML declaration and flush on
	 * every write. An index outside the list throws from ArrayList.get.
	 */
	void writePacket(Stream stream, int index) {
		normalizeThumbnail();
		XmpNamespaces packet = packets.get(index);
		FlagAccumulator settings = new FlagAccumulator();
		settings.setIndent(true);
		settings.setOmitXmlDeclaration(true);
		settings.setIndentString("   ");
		settings.setNewLine("\n");
		settings.setEncoding(new Utf8Encoding(false));
		settings.setWriteEmptyElements(false);
		settings.setFlushOnWrite(true);
		AnnotationWriter xmlWriter = ReportWriter.create(stream, settings);
		serializePacket(xmlWriter, packet);
		xmlWriter.flush();
	}

	/**
	 * Processing instructions and whitespace at the top level are skipped as candidates. An
	 * xpacket instruction is still detected, because scanForPackets checks the previous sibling of
	 * each node it visits.
	 */
	private void collectPackets(XmlDocument sourceDocument) {
		for (XmlNode childNode : (Iterable<XmlNode>) sourceDocument.getChildNodes()) {
			// skip processing instructions (7) and whitespace (13)
			if (childNode.getNodeType() != 7 && childNode.getNodeType() != 13) {
				scanForPackets(childNode, document);
			}
		}
	}

	/**
	 * A node becomes a packet when its previous sibling is an xpacket instruction whose data contains
	 * packetIdValue. Otherwise its children are searched recursively, and a matching child is not
	 * descended into.
	 */
	private void scanForPackets(XmlNode xmlNode, XmpDocument xmlDocument) {
		XmlNode piNode = xmlNode.getPreviousSibling();
		if (piNode != null && piNode instanceof XmlProcessingInstruction && XmpConstants.xpacketName
				.equals((((XmlProcessingInstruction) piNode).getTarget()))
				&& XmpConstants.containsText(piNode.getValue(), XmpConstants.packetIdValue)) {
			XmpRdfDocument newExtensionDocument = new XmpRdfDocument(xmlNode, xmlDocument);
			packets.add(newExtensionDocument);
		} else {
			for (XmlNode childNode : (Iterable<XmlNode>) xmlNode.getChildNodes()) {
				piNode = childNode.getPreviousSibling();
				if (piNode != null && piNode instanceof XmlProcessingInstruction && XmpConstants.xpacketName
						.equals((((XmlProcessingInstruction) piNode).getTarget()))
						&& XmpConstants.containsText(piNode.getValue(), XmpConstants.packetIdValue)) {
					XmpRdfDocument newExtensionDocument = new XmpRdfDocument(childNode, xmlDocument);
					packets.add(newExtensionDocument);
				} else if (childNode.hasChildNodes()) {
					scanForPackets(childNode, xmlDocument);
				}
			}
		}
	}

	/**
	 * Writes three parts in order: a begin instruction with U+FEFF in its begin attribute and the
	 * packet id, then the packet's XML, then an end instruction with end="w". The envelope
	 * document is used only to create the two instructions.
	 */
	private void serializePacket(AnnotationWriter xmlWriter, XmpNamespaces packet) {
		XmpDocument envelope = new XmpDocument();
		XmlProcessingInstruction xmlPrefix = envelope.createProcessingInstruction(XmpConstants.xpacketName,
				StringHelper.format("begin=\"{0}\" id=\"" + XmpConstants.packetIdValue + "\"",
						Character.valueOf('\ufeff')));
		xmlPrefix.writeTo(xmlWriter);

		packet.toXmlNode().writeTo(xmlWriter);
		XmlProcessingInstruction xmlpktEnd = envelope.createProcessingInstruction(XmpConstants.xpacketName, "end=\"w\"");
		xmlpktEnd.writeTo(xmlWriter);
	}

	@Override
	public boolean containsKey(Object key) {
		// Returns false when there is no current packet. Otherwise it scans the children linearly
		// and compares qualified names; a key that is not a String throws ClassCastException.
		if (getCurrentPacket() == null) {
			return false;
		}
		String qName = (String) key;
		for (XmpElement element : getCurrentPacket()) {
			if (StringHelper.stringEquals(element.getName().getQualifiedName(), qName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean containsValue(Object value) {
		return values().contains(value);
	}

	public void setValueObject(String qname, Object value) {
		// Values that are not already XmpEntries are wrapped, so put-style callers can pass plain
		// objects.
		addProperty(qname, value instanceof XmpEntries ? (XmpEntries) value : new XmpEntries(value));
	}

	/**
	 * The path must split on ':' into exactly two parts: "dc:title" is accepted, while "title" or
	 * "a:b:c" is rejected. The prefix must also resolve to a non-empty namespace in the current
	 * packet. The node built by createNodeFromQualifier goes through addChild, which appends it.
	 */
	public XmpEntries addProperty(String path, XmpEntries value) {

		if (path == null) {
			throw new ArgumentNullException2("key");
		}
		if (value == null) {
			throw new ArgumentNullException2("value");
		}
		String[] parts = StringHelper.split(path, ':');
		if (parts.length != 2) {
			throw new ArgumentException2("Key is not valid.");
		}
		String namespace = getCurrentPacket().resolve(parts[0]);
		if (namespace == null || StringHelper.stringEquals(namespace, StringHelper.EMPTY)) {
			throw new ArgumentException2("Unknown prefix. Need to call method RegisterNamespaceURI");
		}
		XmpName xmpName = new XmpName(parts[0], parts[1], namespace, value);
		XmpNodeBase currentNode = XmpNodeBase.createNodeFromQualifier(xmpName, getCurrentPacket(), document);
		getCurrentPacket().addChild(currentNode);
		return null;
	}

	@Override
	public void putAll(Map m) {
		throw new NotSupportedException3();
	}

	@Override
	public void clear() {
		// Iterates the copied array from getChildren, so removing children during the loop does
		// not disturb it.
		for (XmpElement c : getCurrentPacket().getChildren()) {
			getCurrentPacket().removeChild(c);
		}
	}

	@Override
	public boolean isEmpty() {
		return getCurrentPacket().getChildren().length == 0;
	}

	public XmpEntries removeKey(Object key) {
		if (key == null) {
			throw new ArgumentNullException2("key");
		}
		String qName = (String) key;
		// Removes only the first child with this name. Iterating the live list works here because
		// the loop returns as soon as it has removed an element.
		for (XmpElement element : getCurrentPacket()) {
			if (StringHelper.stringEquals(element.getName().getQualifiedName(), qName)) {
				getCurrentPacket().removeChild(element);
				return element.getName().getValue();
			}
		}
		return null;
	}

	public XmpEntries getValueByKey(Object key) {
		if (key == null) {
			throw new ArgumentNullException2("key");
		}
		// Returns null when the current packet has no child under this qualified name.
		if (getCurrentPacket().getChild((String) key) == null) {
			return null;
		}
		return getCurrentPacket().getChild((String) key).getName().getValue();
	}

	@Override
	public Set<String> keySet() {
		Set<String> set = new HashSet<String>();

		for (XmpElement element : getCurrentPacket()) {
			set.add(element.getName().getQualifiedName());
		}

		return set;
	}

	@Override
	public Collection<XmpEntries> values() {
		// Each item is a new XmpEntries wrapping a (qualified name, value) pair, not the bare
		// property value.
		ArrayList<XmpEntries> list = new ArrayList<XmpEntries>();
		for (XmpElement element : getCurrentPacket()) {
			XmpName xmpName = element.getName();
			list.add(new XmpEntries(new AbstractMap.SimpleEntry<String, XmpEntries>(xmpName.getQualifiedName(), xmpName.getValue())));
		}
		return list;
	}

	@Override
	public Set<Entry<String, XmpEntries>> entrySet() {
		return new EntrySet(getCurrentPacket());
	}

	/**
	 * A snapshot of the packet's (qualified name, value) pairs taken at construction. Adding to or
	 * removing from the set does not change the packet, and later packet edits do not appear in
	 * it.
	 */
	private static class EntrySet extends HashSet<Entry<String, XmpEntries>> {
		private XmpNamespaces packet;

		public EntrySet(XmpNamespaces node) {
			this.packet = node;

			ArrayList<Entry<String, XmpEntries>> collection = new ArrayList<Entry<String, XmpEntries>>(node.getChildCount());
			for (XmpElement xmlNode : node) {
				collection.add(new AbstractMap.SimpleEntry<String, XmpEntries>(xmlNode.getName().getQualifiedName(), xmlNode.getName().getValue()));
			}
			addAll(collection);
		}
	}

	public void setEntries(String key, Entry<String, XmpEntries>[] value) {
		setValueObject(key, new XmpEntries(value));
	}

	public void setArrayValue(String key, XmpEntries[] values) {
		setValueObject(key, new XmpEntries(values));
	}

	/**
	 * Accepts only a backing array typed object[] or Map.Entry[]. It writes the values() wrappers
	 * starting at arrayIndex.
	 */
	void copyTo(SystemArray array, int arrayIndex) {
		if (ObjectHelper.getType(array) != TypeHelper.getType(Object[].class)
				&& ObjectHelper.getType(array) != TypeHelper.getType(Map.Entry[].class)) {
			throw new ArgumentException2("Could copy only in object[] or Map.Entry[]");
		}
		for (Object pair : values()) {
			array.setAt(pair, arrayIndex++);
		}
	}

	/**
	 * Copies pairs starting at arrayIndex and stops when the array is full. For example, with
	 * length 3 and arrayIndex 1, at most two pairs are written, into slots 1 and 2.
	 */
	public void copyTo(Map.Entry<String, XmpEntries>[] array, int arrayIndex) {
		int i = arrayIndex;
		for (XmpElement xmlNode : getCurrentPacket()) {
			XmpName xmpName = xmlNode.getName();
			array[i++] = new AbstractMap.SimpleEntry<String, XmpEntries>(xmpName.getQualifiedName(), xmpName.getValue());
			if (i >= array.length) {
				break;
			}
		}
	}

	@Override
	public int size() {
		return getCurrentPacket().getChildCount();
	}

	public Object getSyncLock() {
		return lock;
	}

	public boolean isValid() {
		return true;
	}

	/**
	 * The one-element array acts as an out parameter: value[0] receives the property value, or
	 * null when the key is missing.
	 */
	public boolean tryGetObject(String key, Object[] value) {

		if (containsKey(key)) {
			value[0] = getValueByKey(key);
			return true;
		}
		value[0] = null;
		return false;
	}

	public boolean tryGetValue(String key, XmpEntries[] value) {

		if (containsKey(key)) {
			value[0] = getValueByKey(key);
			return true;
		}
		value[0] = null;
		return false;
	}

	public void addEntry(Entry<String, XmpEntries> item) {
		setValueObject(item.getKey(), item.getValue());
	}

	public XmpEntries removeEntry(Entry<String, XmpEntries> item) {
		return removeKey(item.getKey());
	}

	/**
	 * Selects the first packet lazily. The result stays null when there are no packets.
	 */
	XmpNamespaces getCurrentPacket() {
		if (currentPacket == null && packets.size() > 0) {
			setCurrentIndex(0);
		}
		return currentPacket;
	}

	public int getPacketCount() {
		return packets.size();
	}

	/**
	 * The new packet goes at the end, so the returned index is the last one. It does not become
	 * the current packet.
	 */
	public int addPacket() {
		XmpRdfDocument newData = new XmpRdfDocument(document);
		packets.add(newData);
		return packets.indexOf(newData);
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside the packet list.
	 */
	public void setCurrentIndex(int packetIndex) {
		currentPacket = packets.get(packetIndex);
	}

	XmpEntries getProperty(String namespace, String localName) {
		return getValueByKey(StringHelper.concat(namespace, ":", localName));
	}

	/**
	 * If getValue finds no namespace for the prefix, the prefix is first registered with
	 * namespaceUrl through setValue. Then prefix:localName is added only when absent, so an
	 * existing value is kept. The order matters because addProperty rejects a prefix that does not
	 * resolve.
	 */
	void ensureProperty(String namespace, String localName, String value, String namespaceUrl) {
		if (getValue(namespace) == null) {
			setValue(namespace, namespaceUrl);
		}
		if (getValueByKey(StringHelper.concat(namespace, ":", localName)) == null) {

			setValueObject(StringHelper.concat(namespace, ":", localName), new XmpEntries(value));
		}
	}

	void removeProperty(String namespace, String localName) {
		removeKey(StringHelper.concat(namespace, ":", localName));
	}

	@Override
	public Object remove(Object key) {
		return removeKey(key);
	}

	@Override
	public Object put(Object qname, Object value) {
		return addProperty((String) qname, (XmpEntries) value);

	}
	@Override
	public Object get(Object key) {
		return getValueByKey((Object) key);

	}
}
