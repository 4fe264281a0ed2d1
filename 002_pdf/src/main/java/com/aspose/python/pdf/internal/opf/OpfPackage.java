/*
 * Reads an OPF package document from an archive entry's stream into metadata, manifest items,
 * spine ids and guide references, and can serialize them back into a fresh stream on the same
 * entry. All parsing happens in the constructor, which walks the children of package and hands the
 * metadata, manifest, spine and guide sections to one parse method each. Every one of those
 * methods dispatches on positions in the shared attributeNames table. getSpineItems and getNavItem
 * join the parsed lists by id, and write rebuilds an OPF 3.0 document from whatever the lists and
 * metadata then hold.
 */
package com.aspose.python.pdf.internal.opf;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.rendering.RenderingDefaults;
import com.aspose.python.pdf.internal.delegates.DocumentFactory;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.units.TypeRegistry;
import com.aspose.python.pdf.internal.units.XmlReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class OpfPackage {
    /**
     * One reference element from the guide section. href keeps the raw attribute text, whereas
     * ManifestItem.href is built as a Url resolved against the package base URL.
     */
    public static class GuideReference {
        private String type;
        private String title;
        private String href;

        public String getType() {
            return type;
        }

        public void setType(String value) {
            type = value;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String value) {
            title = value;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String value) {
            href = value;
        }
    }

    /**
     * One item element of the manifest. A field stays null when its attribute is absent;
     * getSpineItems matches items by id and getNavItem by properties or id.
     */
    public static class ManifestItem {
        private String id;
        private String mediaType;
        private String properties;
        private Url href;

        public String getId() {
            return id;
        }

        public void setId(String value) {
            id = value;
        }

        public Url getHref() {
            return href;
        }

        public void setHref(Url value) {
            href = value;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setMediaType(String value) {
            mediaType = value;
        }

        public String getProperties() {
            return properties;
        }

        public void setProperties(String value) {
            properties = value;
        }
    }

    /**
     * Shared lookup table for element and attribute names. Every switch in this class uses its
     * positions (item 0, id 1, href 2, and so on up to metadata 24, manifest 25, spine 26 and
     * guide 27), so inserting or reordering a name shifts every case label after it. title (5),
     * type (12) and href (2) serve both as metadata element names and as guide attribute names.
     */
    private static final NameTable attributeNames = new NameTable("item", "id", "href", "media-type", "properties",
                                                                  "title", "creator", "subject", "description",
                                                                  "publisher", "contributor", "date", "type", "format",
                                                                  "identifier", "language", "relation", "coverage",
                                                                  "rights", "role", "file-as", "itemref", "idref",
                                                                  "reference", "metadata", "manifest", "spine", "guide");

    /**
     * Location of the package document, built from the source entry's path; manifest hrefs are
     * resolved against it.
     */
    private Url baseUrl;
    private final GenericList<ManifestItem> manifestItems;
    /**
     * Spine idrefs in document order, duplicates included; getSpineItems maps them to manifest
     * items.
     */
    private final GenericList<String> spineIds;
    private final GenericList<GuideReference> guideRefs;
    /**
     * Replaced rather than merged each time a metadata section is parsed.
     */
    private OpfMetadata metadata;
    /**
     * The entry whose stream the constructor parses and whose stream write replaces.
     */
    private ArchiveEntry source;

    public OpfPackage(ArchiveEntry source, HtmlContext context) {
        this.manifestItems = new GenericList<ManifestItem>();
        this.spineIds = new GenericList<String>();
        this.guideRefs = new GenericList<GuideReference>();
        this.metadata = new OpfMetadata();
        // Example: an entry content.opf under OEBPS under a root named r has path
        // "r/OEBPS/content.opf", which is then resolved against the default rendering href.
        this.baseUrl = new Url(source.getPath(), RenderingDefaults.DEFAULT.getHref());
        this.source = source;
        // Without a stream nothing is parsed: the lists stay empty and the metadata blank, but
        // baseUrl is already set.
        if (this.source == null || this.source.getStream() == null) {
            return;
        }
        // Scope obtained from the registered factory; it is disposed once parsing is done
        Disposable scope = (Disposable) ((DocumentFactory) TypeRegistry.lookup("Func5<Document, BrowsingContext, Stream, Boolean, IDisposable>.System.Int32"))
                .invoke(context.getActiveDocument(), context, this.source.getStream(), Boolean.valueOf(true));
        try {
            // The reader consumes the same stream that was handed to the factory call above.
            XmlReader reader = new XmlReader(this.source.getStream());
            // The current node value of each element found inside package is looked up in
            // attributeNames. The four section names go to their parse methods and anything else
            // is passed to skipElement.
            while (reader.findElement("package")) {
                switch (attributeNames.indexOf(reader.getNodeValue())) {
                    case 24: {
                        this.parseMetadata(reader);
                        break;
                    }
                    case 25: {
                        this.parseManifest(reader);
                        break;
                    }
                    case 26: {
                        this.parseSpine(reader);
                        break;
                    }
                    case 27: {
                        this.parseGuide(reader);
                        break;
                    }
                    default: {
                        reader.skipElement();
                        break;
                    }
                }
            }
        } finally {
            if (scope != null) {
                scope.dispose();
            }
        }
    }

    public GenericList<ManifestItem> getManifestItems() {
        return this.manifestItems;
    }

    public GenericList<String> getSpineIds() {
        return this.spineIds;
    }

    public GenericList<GuideReference> getGuideRefs() {
        return this.guideRefs;
    }

    public OpfMetadata getMetadata() {
        return this.metadata;
    }

    public ArchiveEntry getSource() {
        return this.source;
    }

    public void setSource(ArchiveEntry value) {
        this.source = value;
    }

    /**
     * Builds one ManifestItem per item element from its non-namespace attributes. Attributes other
     * than id, href, media-type and properties are ignored, and the item is added even when some
     * are missing, leaving those fields null. Other child elements are skipped.
     */
    private void parseManifest(XmlReader r) {
        while (r.findElement("manifest")) {
            switch (attributeNames.indexOf(r.getNodeValue())) {
                case 0: {
                    ManifestItem item = new ManifestItem();
                    while (r.moveToNonNamespaceAttribute()) {
                        switch (attributeNames.indexOf(r.getNodeValue())) {
                            case 1: {
                                item.setId(r.readNodeValue());
                                break;
                            }
                            case 2: {
                                // Each href is wrapped in a Url built with baseUrl's href as its
                                // base, so relative references are taken relative to the package
                                // document's path.
                                item.setHref(new Url(r.readNodeValue(), this.baseUrl.getHref()));
                                break;
                            }
                            case 3: {
                                item.setMediaType(r.readNodeValue());
                                break;
                            }
                            case 4: {
                                item.setProperties(r.readNodeValue());
                                break;
                            }
                        }
                    }
                    this.manifestItems.addItem(item);
                    break;
                }
                default: {
                    r.skipElement();
                    break;
                }
            }
        }
    }

    /**
     * Starts from a fresh OpfMetadata, so a second metadata section discards whatever the first
     * set. Simple elements take the element text, and a repeated element overwrites the earlier
     * value, except contributor, which appends. Elements with no case here, meta among them, are
     * skipped, so the dcterms:modified value that write emits is not read back.
     */
    private void parseMetadata(XmlReader r) {
        this.metadata = new OpfMetadata();
        while (r.findElement("metadata")) {
            switch (attributeNames.indexOf(r.getNodeValue())) {
                case 5: {
                    this.metadata.setTitle(r.getText());
                    break;
                }
                case 6: {
                    // role and file-as are taken from the attributes first, then the element text
                    // becomes the name; the finished creator replaces any earlier one.
                    Contributor creator = new Contributor();
                    while (r.moveToNonNamespaceAttribute()) {
                        switch (attributeNames.indexOf(r.getNodeValue())) {
                            case 19: {
                                creator.setRole(r.readNodeValue());
                                break;
                            }
                            case 20: {
                                creator.setFileAs(r.readNodeValue());
                                break;
                            }
                        }
                    }
                    creator.setName(r.getText());
                    this.metadata.setCreator(creator);
                    break;
                }
                case 7: {
                    this.metadata.setSubject(r.getText());
                    break;
                }
                case 8: {
                    this.metadata.setDescription(r.getText());
                    break;
                }
                case 9: {
                    this.metadata.setPublisher(r.getText());
                    break;
                }
                case 10: {
                    // Same attribute handling as creator, but each contributor is appended to the
                    // list instead of replacing one.
                    Contributor contrib = new Contributor();
                    while (r.moveToNonNamespaceAttribute()) {
                        switch (attributeNames.indexOf(r.getNodeValue())) {
                            case 19: {
                                contrib.setRole(r.readNodeValue());
                                break;
                            }
                            case 20: {
                                contrib.setFileAs(r.readNodeValue());
                                break;
                            }
                        }
                    }
                    contrib.setName(r.getText());
                    this.metadata.getContributors().addItem(contrib);
                    break;
                }
                case 11: {
                    this.metadata.setDate(r.getText());
                    break;
                }
                case 12: {
                    this.metadata.setType(r.getText());
                    break;
                }
                case 13: {
                    this.metadata.setFormat(r.getText());
                    break;
                }
                case 14: {
                    this.metadata.setIdentifier(r.getText());
                    break;
                }
                case 15: {
                    this.metadata.setLanguage(r.getText());
                    break;
                }
                case 16: {
                    this.metadata.setRelation(r.getText());
                    break;
                }
                case 17: {
                    this.metadata.setCoverage(r.getText());
                    break;
                }
                case 18: {
                    this.metadata.setRights(r.getText());
                    break;
                }
                default: {
                    r.skipElement();
                    break;
                }
            }
        }
    }

    /**
     * Collects the idref of each itemref in order. An itemref without idref contributes nothing,
     * and other children are skipped. No attribute of spine itself is read, so a parsed toc value
     * is lost and write always emits "ncx".
     */
    private void parseSpine(XmlReader r) {
        while (r.findElement("spine")) {
            switch (attributeNames.indexOf(r.getNodeValue())) {
                case 21: {
                    String id = null;
                    while (r.moveToNonNamespaceAttribute()) {
                        switch (attributeNames.indexOf(r.getNodeValue())) {
                            case 22: {
                                id = r.readNodeValue();
                                break;
                            }
                        }
                    }
                    if (id != null) {
                        this.spineIds.addItem(id);
                        break;
                    }
                    break;
                }
                default: {
                    r.skipElement();
                    break;
                }
            }
        }
    }

    /**
     * Each reference element becomes a GuideReference whose title, type and href come from
     * attributes at positions 5, 12 and 2. Missing attributes leave null fields, and the reference
     * is still added.
     */
    private void parseGuide(XmlReader r) {
        while (r.findElement("guide")) {
            switch (attributeNames.indexOf(r.getNodeValue())) {
                case 23: {
                    GuideReference reference = new GuideReference();
                    while (r.moveToNonNamespaceAttribute()) {
                        switch (attributeNames.indexOf(r.getNodeValue())) {
                            case 5: {
                                reference.setTitle(r.readNodeValue());
                                break;
                            }
                            case 12: {
                                reference.setType(r.readNodeValue());
                                break;
                            }
                            case 2: {
                                reference.setHref(r.readNodeValue());
                                break;
                            }
                        }
                    }
                    this.guideRefs.addItem(reference);
                    break;
                }
                default: {
                    r.skipElement();
                    break;
                }
            }
        }
    }

    /**
     * Runs two separate passes. It returns the first item whose properties match "nav", and only
     * if none does, the first item whose id matches "ncx"; otherwise it returns null. For example,
     * with manifest [ncx item, nav item] it returns the nav item, even though the ncx item comes
     * first.
     */
    public ManifestItem getNavItem() {
        Iterator iterator = this.manifestItems.iterator();
        try {
            while (iterator.hasNext()) {
                ManifestItem item = (ManifestItem) iterator.next();
                if (StringHelper.matchesMode(item.getProperties(), "nav", (short) 5)) {
                    return item;
                }
            }
        } finally {
            if (TypeHelper.isType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        Iterator ncxIterator = this.manifestItems.iterator();
        try {
            while (ncxIterator.hasNext()) {
                ManifestItem item = (ManifestItem) ncxIterator.next();
                if (StringHelper.matchesMode(item.getId(), "ncx", (short) 5)) {
                    return item;
                }
            }
        } finally {
            if (TypeHelper.isType(ncxIterator, Disposable.class)) {
                ((Disposable) ncxIterator).dispose();
            }
        }
        return null;
    }

    /**
     * For each spine id in order, scans the manifest for the first item with a matching id and
     * appends it. Ids with no match are dropped, and a repeated spine id yields the same item
     * twice. Example: spine [c1, missing, c2] with manifest c1, c2 gives [c1, c2]. The work grows
     * with spine length times manifest length.
     */
    public ManifestItem[] getSpineItems() {
        GenericList<ManifestItem> items = new GenericList<ManifestItem>();
        Iterator iterator = this.spineIds.iterator();
        try {
            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                Iterator itemIterator = this.manifestItems.iterator();
                try {
                    while (itemIterator.hasNext()) {
                        ManifestItem item = (ManifestItem) itemIterator.next();
                        if (StringHelper.matches(item.getId(), id)) {
                            items.addItem(item);
                            // Stops at the first match, so duplicate manifest ids add at most one
                            // item per spine entry.
                            break;
                        }
                    }
                } finally {
                    if (TypeHelper.isType(itemIterator, Disposable.class)) {
                        ((Disposable) itemIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeHelper.isType(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return items.toArray(new ManifestItem[0]);
    }

    /**
     * Serializes the current state into a new MemoryStream assigned to the source entry, so
     * getSource() must not be null. The output is always OPF 3.0 with xml:lang "en". The metadata,
     * manifest, spine and guide sections are emitted in that order even when empty.
     */
    public void write() {
        this.getSource().setStream(new MemoryStream());
        ReportWriter opf = new ReportWriter(this.getSource().getStream(), CodePageEncoding.getUtf8());
        opf.setIndentation(1);
        opf.writeStartDocument();
        opf.writeRootElement("package", "http://www.idpf.org/2007/opf");
        // Declares the dc and dcterms prefixes on the root for the dc: elements and the
        // dcterms:modified property written below.
        opf.writeAttributeNs("xmlns", "dc", null, "http://purl.org/dc/elements/1.1/");
        opf.writeAttributeNs("xmlns", "dcterms", null, "http://purl.org/dc/terms/");
        opf.writeAttribute("version", "3.0");
        opf.writeAttribute("xml:lang", "en");
        // Refers to id="uid", which is set on dc:identifier below; that element is written only
        // when an identifier is set.
        opf.writeAttribute("unique-identifier", "uid");
        opf.writeStartElement("metadata");

        // Each metadata element is written only when its field is non-null, in this fixed order,
        // whatever order the source had.
        if (this.metadata.getTitle() != null) {
            opf.writeElementNs("dc", "title", "http://purl.org/dc/elements/1.1/", this.metadata.getTitle());
        }
        if (this.metadata.getLanguage() != null) {
            opf.writeStartElementNs("dc", "language", "http://purl.org/dc/elements/1.1/");
            opf.writeString(this.metadata.getLanguage());
            opf.writeEndElement();
        }
        if (this.metadata.getIdentifier() != null) {
            opf.writeStartElementNs("dc", "identifier", "http://purl.org/dc/elements/1.1/");
            opf.writeAttribute("id", "uid");
            opf.writeString(this.metadata.getIdentifier());
            opf.writeEndElement();
        }
        if (this.metadata.getSubject() != null) {
            opf.writeStartElementNs("dc", "subject", "http://purl.org/dc/elements/1.1/");
            opf.writeString(this.metadata.getSubject());
            opf.writeEndElement();
        }
        if (this.metadata.getDescription() != null) {
            opf.writeStartElementNs("dc", "description", "http://purl.org/dc/elements/1.1/");
            opf.writeString(this.metadata.getDescription());
            opf.writeEndElement();
        }
        if (this.metadata.getDate() != null) {
            opf.writeStartElementNs("dc", "date", "http://purl.org/dc/elements/1.1/");
            opf.writeString(this.metadata.getDate());
            opf.writeEndElement();
        }
        if (this.metadata.getModified() != null) {
            opf.writeStartElement("meta");
            opf.writeAttribute("property", "dcterms:modified");
            opf.writeString(this.metadata.getModified());
            opf.writeEndElement();
        }
        if (this.metadata.getCreator() != null) {
            opf.writeStartElementNs("dc", "creator", "http://purl.org/dc/elements/1.1/");
            // role and file-as are written in the OPF namespace under the prefix p6.
            opf.writeAttributeNs("p6", "role", "http://www.idpf.org/2007/opf", this.metadata.getCreator().getRole());
            opf.writeAttributeNs("p6", "file-as", "http://www.idpf.org/2007/opf", this.metadata.getCreator().getFileAs());
            opf.writeString(this.metadata.getCreator().getName());
            opf.writeEndElement();
        }
        // Every contributor is written with the same layout as the creator, in list order.
        Iterator contribIterator = this.metadata.getContributors().iterator();
        try {
            while (contribIterator.hasNext()) {
                Contributor contrib = (Contributor) contribIterator.next();
                opf.writeStartElementNs("dc", "contributor", "http://purl.org/dc/elements/1.1/");
                opf.writeAttributeNs("p6", "role", "http://www.idpf.org/2007/opf", contrib.getRole());
                opf.writeAttributeNs("p6", "file-as", "http://www.idpf.org/2007/opf", contrib.getFileAs());
                opf.writeString(contrib.getName());
                opf.writeEndElement();
            }
        } finally {
            if (TypeHelper.isType(contribIterator, Disposable.class)) {
                ((Disposable) contribIterator).dispose();
            }
        }

        // Closes metadata.
        opf.writeEndElement();
        opf.writeStartElement("manifest");

        Iterator itemIterator = this.getManifestItems().iterator();
        try {
            while (itemIterator.hasNext()) {
                ManifestItem item = (ManifestItem) itemIterator.next();
                opf.writeStartElement("item");
                opf.writeAttribute("id", item.getId());
                // Writes the href of the Url built at parse time, which was resolved against
                // baseUrl, not the raw attribute text.
                opf.writeAttribute("href", item.getHref().getHref());
                opf.writeAttribute("media-type", item.getMediaType());
                // properties is optional and is omitted when null; the other three attributes are
                // always written.
                if (item.getProperties() != null) {
                    opf.writeAttribute("properties", item.getProperties());
                }
                opf.writeEndElement();
            }
        } finally {
            if (TypeHelper.isType(itemIterator, Disposable.class)) {
                ((Disposable) itemIterator).dispose();
            }
        }

        opf.writeEndElement();
        opf.writeStartElement("spine");
        // toc is fixed to "ncx" whether or not a manifest item with that id exists.
        opf.writeAttribute("toc", "ncx");

        Iterator spineIterator = this.getSpineIds().iterator();
        try {
            while (spineIterator.hasNext()) {
                String id = (String) spineIterator.next();
                opf.writeStartElement("itemref");
                opf.writeAttribute("idref", id);
                opf.writeEndElement();
            }
        } finally {
            if (TypeHelper.isType(spineIterator, Disposable.class)) {
                ((Disposable) spineIterator).dispose();
            }
        }

        opf.writeEndElement();
        opf.writeStartElement("guide");

        Iterator guideIterator = this.getGuideRefs().iterator();
        try {
            while (guideIterator.hasNext()) {
                GuideReference ref = (GuideReference) guideIterator.next();
                opf.writeStartElement("reference");
                opf.writeAttribute("type", ref.getType());
                opf.writeAttribute("title", ref.getTitle());
                opf.writeAttribute("href", ref.getHref());
                opf.writeEndElement();
            }
        } finally {
            if (TypeHelper.isType(guideIterator, Disposable.class)) {
                ((Disposable) guideIterator).dispose();
            }
        }

        // Closes guide, then the package root.
        opf.writeEndElement();
        opf.writeEndElement();
        opf.writeEndDocument();
        opf.close();
    }
}
