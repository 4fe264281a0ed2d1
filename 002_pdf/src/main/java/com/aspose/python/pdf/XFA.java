package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNamespaceManager;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The XFA form data of a document: the XDP packets the AcroForm's XFA entry holds (one stream, or
 * an array of packet names and streams), read into one XML document. Field values are read and
 * written in the datasets' data by the fields' full names (the template's named subforms and
 * fields, each with its index among same-named siblings, as "form1[0].Page1[0].Name[0]"); a change
 * is written back to the form's streams at once, or when the last cached update ends.
 */
public final class XFA
{
    /** The namespace of the datasets packet and its data. */
    private static final String DATA_NAMESPACE = "http://www.xfa.org/schema/xfa-data/1.0/";

    private final PdfDictionary acroForm;
    private XmlDocument xdp;
    private XmlNamespaceManager namespaceManager;
    private int cachedUpdates;

    /**
     * Reads the XFA packets of the document's interactive form; a form without them has no XDP.
     * @param document the document whose form holds the packets
     */
    public XFA(IDocument document)
    {
        this.acroForm = document.getEngineDoc().getCatalog().getAcroForm();
        ContentItem entry = acroForm == null ? null : acroForm.find("XFA");
        if (entry == null)
            return;
        StringBuilder text = new StringBuilder();
        if (entry.isArray())
        {
            ContentArray packets = entry.toArray();
            for (int i = 1; i < packets.size(); i += 2)
                text.append(readPacket(packets.get(i)));
        }
        else if (entry.isStream())
        {
            text.append(readPacket(entry));
        }
        // A packet may carry its own XML declaration; only one may stand, at the start.
        String xml = text.toString().trim();
        int start = xml.startsWith("<?xml") ? xml.indexOf("?>") + 2 : 0;
        xml = xml.substring(0, start) + xml.substring(start).replaceAll("<\\?xml[^?]*\\?>", "");
        if (xml.length() == 0)
            return;
        xdp = new XmlDocument();
        xdp.setPreserveWhitespace(true);
        xdp.load(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static String readPacket(ContentItem item)
    {
        if (item == null || !item.isStream())
            return "";
        String s = new String(item.toStream().getData(), StandardCharsets.UTF_8);
        return s.startsWith("\uFEFF") ? s.substring(1) : s;
    }

    /** The whole XDP document, or null when the form holds no XFA. */
    public XmlDocument getXDP()
    {
        return xdp;
    }

    /** The template packet, or null. */
    public XmlNode getTemplate()
    {
        return getPacket("template");
    }

    /** The datasets packet, or null. */
    public XmlNode getDatasets()
    {
        return getPacket("datasets");
    }

    /** The config packet, or null. */
    public XmlNode getConfig()
    {
        return getPacket("config");
    }

    private XmlNode getPacket(String name)
    {
        if (xdp == null || xdp.getDocumentElement() == null)
            return null;
        for (XmlNode child : xdp.getDocumentElement())
            if (child.getNodeType() == 1 && name.equals(child.getLocalName()))
                return child;
        return null;
    }

    /**
     * Prefixes for the packets' namespaces: xdp (the root), tpl (template), data and xfa (datasets),
     * cfg (config).
     */
    public XmlNamespaceManager getNamespaceManager()
    {
        if (namespaceManager == null && xdp != null)
        {
            namespaceManager = new XmlNamespaceManager(xdp.getNameTable());
            if (xdp.getDocumentElement() != null)
                addNamespace("xdp", xdp.getDocumentElement());
            addNamespace("tpl", getTemplate());
            addNamespace("cfg", getConfig());
            XmlNode datasets = getDatasets();
            String dataNamespace = datasets == null ? DATA_NAMESPACE : datasets.getNamespaceURI();
            namespaceManager.addNamespace("data", dataNamespace);
            namespaceManager.addNamespace("xfa", dataNamespace);
        }
        return namespaceManager;
    }

    private void addNamespace(String prefix, XmlNode node)
    {
        if (node != null && node.getNamespaceURI() != null)
            namespaceManager.addNamespace(prefix, node.getNamespaceURI());
    }

    /** The full names of the template's fields (fields and exclusion groups), in document order. */
    public String[] getFieldNames()
    {
        List<String> names = new ArrayList<String>();
        collectFields(getTemplate(), "", new HashMap<String, Integer>(), names, null);
        return names.toArray(new String[0]);
    }

    /** The template nodes of the fields (fields and exclusion groups), in document order. */
    public List<XmlNode> getFieldTemplates()
    {
        List<XmlNode> nodes = new ArrayList<XmlNode>();
        collectFields(getTemplate(), "", new HashMap<String, Integer>(), null, nodes);
        return nodes;
    }

    /** The template node of the field with this full name, or null. */
    public XmlNode getFieldTemplate(String fieldName)
    {
        List<String> names = new ArrayList<String>();
        List<XmlNode> nodes = new ArrayList<XmlNode>();
        collectFields(getTemplate(), "", new HashMap<String, Integer>(), names, nodes);
        int i = names.indexOf(normalizeName(fieldName));
        return i < 0 ? null : nodes.get(i);
    }

    /**
     * Walks the template: a named subform, subform set, area, page set or page area adds a step to
     * the name (unnamed ones are passed through), a named field or exclusion group is a field.
     */
    private static void collectFields(XmlNode container, String prefix, Map<String, Integer> counts,
                                      List<String> names, List<XmlNode> nodes)
    {
        if (container == null)
            return;
        for (XmlNode child : container)
        {
            if (child.getNodeType() != 1)
                continue;
            String kind = child.getLocalName();
            boolean field = "field".equals(kind) || "exclGroup".equals(kind);
            boolean scope = "subform".equals(kind) || "subformSet".equals(kind) || "area".equals(kind)
                    || "pageSet".equals(kind) || "pageArea".equals(kind);
            if (!field && !scope)
                continue;
            String name = ((XmlElement) child).getAttribute("name");
            if (name == null || name.length() == 0)
            {
                if (scope)
                    collectFields(child, prefix, counts, names, nodes);
                continue;
            }
            Integer index = counts.get(name);
            counts.put(name, index == null ? 1 : index + 1);
            String path = prefix + name + "[" + (index == null ? 0 : index) + "]";
            if (field)
            {
                if (names != null)
                    names.add(path);
                if (nodes != null)
                    nodes.add(child);
            }
            else
            {
                collectFields(child, path + ".", new HashMap<String, Integer>(), names, nodes);
            }
        }
    }

    /** A name with every step indexed: "a.b[1]" is "a[0].b[1]". */
    private static String normalizeName(String fieldName)
    {
        StringBuilder sb = new StringBuilder();
        for (String step : splitName(fieldName))
        {
            if (sb.length() > 0)
                sb.append('.');
            sb.append(step.endsWith("]") ? step : step + "[0]");
        }
        return sb.toString();
    }

    private static String[] splitName(String fieldName)
    {
        return fieldName == null || fieldName.length() == 0 ? new String[0] : fieldName.split("\\.");
    }

    /** The field with this full name as its template types it. */
    public XfaField getXfaField(String fieldName)
    {
        return new XfaField(getFieldTemplate(fieldName));
    }

    /**
     * The value the datasets' data hold for the field with this full name, or null when the data
     * have no node for it.
     */
    public String get_Item(String fieldName)
    {
        XmlNode node = findDataNode(fieldName, false);
        return node == null ? null : node.getInnerText();
    }

    /** Writes the field's value into the datasets' data, making the nodes its name needs. */
    public void set_Item(String fieldName, String value)
    {
        XmlNode node = findDataNode(fieldName, true);
        if (node == null)
            return;
        node.setInnerText(value == null ? "" : value);
        update();
    }

    /**
     * Stores an image as the field's value: its bytes in Base64, with the content type the image's
     * format gives.
     */
    public void setFieldImageInternal(String fieldName, MemoryStream image)
    {
        XmlNode node = findDataNode(fieldName, true);
        if (node == null)
            return;
        byte[] bytes = image.toArray();
        String type = imageContentType(bytes);
        if (type != null)
            ((XmlElement) node).setAttribute("contentType", getDatasets().getNamespaceURI(), type);
        node.setInnerText(Base64.getEncoder().encodeToString(bytes));
        update();
    }

    private static String imageContentType(byte[] bytes)
    {
        try (javax.imageio.stream.ImageInputStream in = javax.imageio.ImageIO.createImageInputStream(new ByteArrayInputStream(bytes)))
        {
            java.util.Iterator<javax.imageio.ImageReader> readers = javax.imageio.ImageIO.getImageReaders(in);
            return readers.hasNext() ? "image/" + readers.next().getFormatName().toLowerCase() : null;
        }
        catch (java.io.IOException e)
        {
            return null;
        }
    }

    /**
     * The data node of a field: below the data element of the datasets, one element per step of
     * the name (the step's index counts same-named siblings). With create, missing datasets, data
     * and step elements are made.
     */
    private XmlNode findDataNode(String fieldName, boolean create)
    {
        if (xdp == null || xdp.getDocumentElement() == null)
            return null;
        XmlNode datasets = getDatasets();
        if (datasets == null)
        {
            if (!create)
                return null;
            datasets = xdp.getDocumentElement().appendChild(xdp.createElement("xfa:datasets", DATA_NAMESPACE));
        }
        XmlNode current = childElement(datasets, "data", 0, create ? datasets.getNamespaceURI() : null);
        for (String step : splitName(fieldName))
        {
            if (current == null)
                return null;
            int open = step.indexOf('[');
            String name = open < 0 ? step : step.substring(0, open);
            int index = open < 0 ? 0 : Integer.parseInt(step.substring(open + 1, step.length() - 1));
            current = childElement(current, name, index, create ? "" : null);
        }
        return current;
    }

    /**
     * The index-th child element of this local name; with a namespace given (empty: none), the
     * missing ones up to it are appended.
     */
    private XmlNode childElement(XmlNode parent, String name, int index, String createNamespace)
    {
        int seen = 0;
        for (XmlNode child : parent)
        {
            if (child.getNodeType() == 1 && name.equals(child.getLocalName()))
            {
                if (seen == index)
                    return child;
                seen++;
            }
        }
        if (createNamespace == null)
            return null;
        XmlNode created = null;
        for (; seen <= index; seen++)
        {
            String qualified = createNamespace.length() == 0 || parent.getPrefix() == null
                    ? name : parent.getPrefix() + ":" + name;
            created = parent.appendChild(createNamespace.length() == 0
                    ? xdp.createElement(name) : xdp.createElement(qualified, createNamespace));
        }
        return created;
    }

    /** Holds changes back until the matching endCachedUpdates. */
    public void beginCachedUpdates()
    {
        cachedUpdates++;
    }

    /** Ends one cached update; the last one writes the packets back to the form. */
    public void endCachedUpdates()
    {
        if (cachedUpdates > 0)
            cachedUpdates--;
        if (cachedUpdates == 0)
            writeBack();
    }

    private void update()
    {
        if (cachedUpdates == 0)
            writeBack();
    }

    /**
     * Writes the XDP back into the form's XFA entry: the whole document into a single stream, or
     * each named packet into its stream of the array (the preamble and postamble stay).
     */
    private void writeBack()
    {
        if (xdp == null || acroForm == null)
            return;
        ContentItem entry = acroForm.find("XFA");
        if (entry == null)
            return;
        if (entry.isStream())
        {
            entry.toStream().setData(xdp.getDocumentElement().getOuterXml().getBytes(StandardCharsets.UTF_8), true);
            return;
        }
        if (!entry.isArray())
            return;
        ContentArray packets = entry.toArray();
        for (int i = 0; i + 1 < packets.size(); i += 2)
        {
            String name = packets.get(i).asString() == null ? null : packets.get(i).asString().getText();
            XmlNode packet = name == null ? null : getPacket(name);
            if (packet != null && packets.get(i + 1).isStream())
                packets.get(i + 1).toStream().setData(packet.getOuterXml().getBytes(StandardCharsets.UTF_8), true);
        }
    }

    /** Hides a button field: it keeps its place in the layout but is not shown. */
    public static void hideButton(XmlNode field)
    {
        ((XmlElement) field).setAttribute("presence", "invisible");
    }

    /** Flattens a field: its value is shown and can no longer be entered. */
    public static void flattenXfaField(XmlNode field)
    {
        ((XmlElement) field).setAttribute("access", "nonInteractive");
    }

    /** A field as its template types it. */
    public static final class XfaField
    {
        private final XmlNode template;

        XfaField(XmlNode template)
        {
            this.template = template;
        }

        /**
         * The kind of the field: "exclGroup" for an exclusion group, else the element inside its ui
         * (textEdit, checkButton, button, numericEdit, dateTimeEdit, signature, ...); a choice list
         * that stays open is "choiceList_open". Empty when the field is unknown or has no ui.
         */
        public String getTypeName()
        {
            if (template == null)
                return "";
            if ("exclGroup".equals(template.getLocalName()))
                return "exclGroup";
            for (XmlNode child : template)
            {
                if (child.getNodeType() != 1 || !"ui".equals(child.getLocalName()))
                    continue;
                for (XmlNode ui : child)
                {
                    if (ui.getNodeType() != 1)
                        continue;
                    if ("choiceList".equals(ui.getLocalName()) && "always".equals(((XmlElement) ui).getAttribute("open")))
                        return "choiceList_open";
                    return ui.getLocalName();
                }
            }
            return "";
        }
    }

    /**
     * The top-left corner of the page's content area in points: the x and y of the contentArea of
     * the template's page area for the page (the page's number counts the page areas; the last one
     * serves the pages after it); (0, 0) without one.
     */
    public Point getPageOrigin(Page page)
    {
        XmlNode template = getTemplate();
        if (template == null)
            return new Point(0, 0);
        XmlNode[] areas = template.selectNodes("//*[local-name()='pageArea']").toArray();
        if (areas.length == 0)
            return new Point(0, 0);
        XmlNode area = areas[Math.min(Math.max(page.getNumber(), 1), areas.length) - 1];
        XmlNode content = area.selectSingleNode("*[local-name()='contentArea']");
        if (content == null)
            return new Point(0, 0);
        return new Point(new NodeMeasure(page, ((XmlElement) content).getAttribute("x")).measure(),
                new NodeMeasure(page, ((XmlElement) content).getAttribute("y")).measure());
    }

    /**
     * The caption of a field template: the room it reserves beside the field's value (its reserve,
     * in points; 0 when it sets none) and its text.
     */
    public static final class FieldOffset
    {
        private final Page page;
        private final XmlNode caption;

        public FieldOffset(Page page, XmlNode field)
        {
            this.page = page;
            this.caption = field == null ? null : field.selectSingleNode("*[local-name()='caption']");
        }

        public double measure()
        {
            return caption == null ? 0 : new NodeMeasure(page, ((XmlElement) caption).getAttribute("reserve")).measure();
        }

        public String getText()
        {
            XmlNode text = caption == null ? null : caption.selectSingleNode("*[local-name()='value']/*");
            return text == null ? "" : text.getInnerText();
        }
    }

    /** An XFA measurement ("1.5in", "10mm", "2cm", "12pt"; inches when no unit) in points. */
    public static final class NodeMeasure
    {
        private final String value;

        public NodeMeasure(Page page, String value)
        {
            this.value = value;
        }

        public double measure()
        {
            String s = value == null ? "" : value.trim();
            int end = 0;
            while (end < s.length() && ("+-.".indexOf(s.charAt(end)) >= 0 || Character.isDigit(s.charAt(end))))
                end++;
            if (end == 0)
                return 0;
            double number = Double.parseDouble(s.substring(0, end));
            String unit = s.substring(end).trim();
            if ("mm".equals(unit))
                return number * 72 / 25.4;
            if ("cm".equals(unit))
                return number * 72 / 2.54;
            if ("pt".equals(unit))
                return number;
            if ("mp".equals(unit))
                return number / 1000;
            return number * 72;
        }
    }
}
