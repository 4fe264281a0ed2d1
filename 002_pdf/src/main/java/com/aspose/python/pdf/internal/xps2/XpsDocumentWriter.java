/*
 * Builds an XPS package in a fixed order. The constructor creates the FixedDocument part, opens
 * its root element and attaches an empty print ticket. Each beginPage/endPage pair adds a
 * PageContent entry and writes one page part through a new XpsPageWriter. Links, outline entries
 * and print tickets added between them act on that current page. write() runs last: it adds
 * restricted-font relationships, closes the FixedDocument root, then writes the document sequence,
 * core properties, document structure, content types and relationships.
 */
package com.aspose.python.pdf.internal.xps2;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.font3.GlyphReader;
import com.aspose.python.pdf.internal.foundation.rendering.BookmarkTarget;
import com.aspose.python.pdf.internal.swf.OutlineItem;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.opc.ContentTypesPackage;
import com.aspose.python.pdf.internal.opc.ContentTypesWriter;
import com.aspose.python.pdf.internal.opc.CorePropertiesWriter;
import com.aspose.python.pdf.internal.opc.Part;
import com.aspose.python.pdf.internal.opc.RelationshipsWriter;
import com.aspose.python.pdf.internal.xmlio.WarningInfo;
import com.aspose.python.pdf.internal.xmlio.XmlElementInfo;
import com.aspose.python.pdf.internal.xmlio.XmlWriter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class XpsDocumentWriter
{
    /**
     * Numbers pages from 1 and advances in endPage, so during a page it is that page's number.
     */
    private int pageNumber = 1;
    private final ContentTypesPackage documentPackage;
    private XmlWriter xmlWriter;
    private XpsPageWriter pageWriter;
    private XpsResourceManager resources;
    private final boolean embedFonts;
    /**
     * Anchor names registered on the current page, written into its LinkTargets and cleared in
     * endPage.
     */
    private final List<String> linkTargetNames = new LinkedList();
    /**
     * Every target key registered anywhere in the document, so each key gets one anchor even
     * across pages.
     */
    private final List<String> bookmarkSources = new LinkedList();
    /**
     * Maps a page-size key to its print ticket part name, so pages of equal size share one ticket
     * part.
     */
    private final Map<String, String> printTicketNames = new HashMap();
    /**
     * Holds the first page's ticket size, which later becomes the job-level print ticket.
     */
    private SizeF printTicket;
    private int outlineCount;
    private List<OutlineEntry> outlineEntries;
    /**
     * Holds the level of the most recent outline entry, not a running maximum; addOutline clamps
     * against it.
     */
    private int maxOutlineLevel;

    public XpsDocumentWriter(ContentTypesPackage xpsPackage)
    {
        this(xpsPackage, false);
    }

    public XpsDocumentWriter(ContentTypesPackage xpsPackage, boolean embedFonts)
    {
        // Starts as a copy of the empty size, so if page 1 never gets a print ticket the job
        // ticket is written from this empty size.
        this.printTicket = SizeF.EMPTY.copy();
        this.outlineCount = 0;
        this.outlineEntries = new LinkedList();
        this.maxOutlineLevel = 0;
        this.documentPackage = xpsPackage;
        this.embedFonts = embedFonts;
        // Must run after documentPackage is assigned, since it adds parts to that package.
        this.initialize();
    }

    public void write()
    {
        // Fetches the FixedDocument part created in initialize so font relationships attach to it.
        Part part = this.documentPackage.getParts().resolveTarget("/Documents/1/FixedDocument.fdoc");
        Iterator iterator = this.resources.getFonts().iterator();

        while(iterator.hasNext())
        {
            KeyValuePair pair = (KeyValuePair)iterator.next();
            // Only fonts whose files report hinting get a restricted-font relationship, whose
            // target is the font's part name key.
            if (((GlyphReader)pair.getValue()).getFontFile().isHinted())
            {
                part.getRelationships().addRelationship("http://schemas.microsoft.com/xps/2005/06/restricted-font", (String)pair.getKey(), false);
            }
        }

        // Closes the FixedDocument root, so no further pages can be added after write.
        this.xmlWriter.endDocument();
        this.writeDocumentSequence();
        this.writeCoreProperties();
        this.writeDocumentStructure();
        // Content types and relationships are written last so they cover every part added above.
        this.resources.beforeWrite();
        ContentTypesWriter.write(this.documentPackage, false);
        RelationshipsWriter.write(this.documentPackage, false);
    }

    public void beginPage(float pageWidth, float pageHeight)
    {
        this.xmlWriter.writeText("PageContent");
        // The source is relative to the FixedDocument part, for example "Pages/2.fpage" for the
        // second page.
        this.xmlWriter.writeEscapedAttribute("Source", StringHelper.format("Pages/{0}.fpage", new Object[]{Integer.valueOf(this.pageNumber)}));
        this.resources.createPagePart(this.pageNumber);
        // createPagePart must run first, because getPagePart returns the part it just made and its
        // stream receives the page markup.
        this.pageWriter = new XpsPageWriter(this.resources, new PageXmlWriter(this.resources.getPagePart().getStream(), true), true, this.embedFonts);
        this.pageWriter.beginPage(this.pageNumber, pageWidth, pageHeight);
    }

    public void endPage()
    {
        // The LinkTargets child is written only when this page registered anchors, and before
        // PageContent is closed. Clearing the list keeps anchors from carrying over into the next
        // page.
        if (this.linkTargetNames != null && this.linkTargetNames.size() > 0)
        {
            this.xmlWriter.writeText("PageContent.LinkTargets");
            Iterator iterator = this.linkTargetNames.iterator();

            while(iterator.hasNext())
            {
                String val = (String)iterator.next();
                this.xmlWriter.writeText("LinkTarget");
                this.xmlWriter.writeEscapedAttribute("Name", val);
                this.xmlWriter.endElement();
            }

            this.linkTargetNames.clear();
            this.xmlWriter.endElement();
        }

        this.xmlWriter.endElement();
        this.pageWriter.finish();
        // The page number advances only after the page is finished, so print ticket names and
        // Source paths match the page being written.
        ++this.pageNumber;
    }

    public void addLink(BookmarkTarget link)
    {
        String pageId = this.registerLinkTarget(link.getName(), link.getPosition().copy());
        // Links enter the outline only when a positive link outline level is set and the link does
        // not suppress outlining.
        if (this.getRenderOptions().getLinkOutlineLevel() > 0 && !link.isOutlineSuppressed())
        {
            this.addOutline(this.getRenderOptions().getLinkOutlineLevel(), link.getName(), pageId);
        }

    }

    public void addOutlineEntry(OutlineItem entry)
    {
        // Entries at or above the limit are dropped, and kept levels shift up by one. With a limit
        // of 3, level 0 becomes outline level 1 and level 3 is skipped. Each kept entry gets a
        // fresh "outline_N" key, so its target always registers.
        if (entry.getLevel() < this.getRenderOptions().getOutlineLevelLimit())
        {
            String pageId = this.registerLinkTarget(StringHelper.format("outline_{0}", new Object[]{Integer.valueOf(this.outlineCount++)}), entry.getPosition().copy());
            this.addOutline(entry.getLevel() + 1, entry.getTitle(), pageId);
        }

    }

    public void addOutline(int level, String title, String linkTargetID)
    {
        // A level may go at most one deeper than the previous entry.
        if (level > this.maxOutlineLevel)
        {
            // After an entry at level 1, a request for level 4 becomes 2. The first entry, with
            // the stored level at 0, is always clamped to 1.
            level = this.maxOutlineLevel + 1;
        }

        OutlineEntry outlineEntry = new OutlineEntry(level, title, linkTargetID);
        this.outlineEntries.add(outlineEntry);
        // Storing this entry's level, not the highest level seen, lets the next entry step back up
        // and then go only one deeper than it.
        this.maxOutlineLevel = level;
    }

    private String registerLinkTarget(String targetKey, PointF targetPoint)
    {
        // A key already registered returns "" and places no second anchor. The LinkedList lookup
        // is linear in the number of registered keys.
        if (!this.bookmarkSources.contains(targetKey))
        {
            String name = this.resources.getBookmarkId(targetKey);
            // The anchor goes on the current page writer, so beginPage must have been called
            // first.
            this.pageWriter.addAnchor(name, targetPoint.copy());
            this.linkTargetNames.add(name);
            this.bookmarkSources.add(targetKey);
            return name;
        }
        else
        {
            return "";
        }
    }

    public void addPrintTicket(SizeF pageTicket)
    {
        // Only the first page's ticket is kept for the job-level print ticket written in write().
        if (this.pageNumber == 1)
        {
            pageTicket.copyTo(this.printTicket);
        }

        String key = StringHelper.format("{0}x{1}", new Object[]{Float.valueOf(pageTicket.getWidth()), Float.valueOf(pageTicket.getHeight())});
        String printTicketName = this.printTicketNames.get(key);
        // On a new size the ticket part is named after the current page; a later page of the same
        // size reuses it. For example, pages 1 and 3 of equal size both point to Page1_PT.xml.
        if (printTicketName == null)
        {
            printTicketName = StringHelper.format("/Documents/1/Metadata/Page{0}_PT.xml", new Object[]{Integer.valueOf(this.pageNumber)});
            this.printTicketNames.put(key, printTicketName);
            Part part = new Part(printTicketName, "application/vnd.ms-printing.printticket+xml");
            this.documentPackage.getParts().addPart(part);
            PrintTicketWriter.write(new XmlWriter(part.getStream(), true), pageTicket.copy(), true);
        }

        // Each call relates the current page part to its ticket, including pages that reuse an
        // existing ticket part.
        this.resources.getPagePart().getRelationships().addRelationship("http://schemas.microsoft.com/xps/2005/06/printticket", printTicketName, false);
    }

    private void addEmptyPrintTicket(Part documentPart)
    {
        // This ticket is attached to the FixedDocument part during initialize.
        Part part = new Part("/Metadata/MXDC_Empty_PT.xml", "application/vnd.ms-printing.printticket+xml");
        this.documentPackage.getParts().addPart(part);
        XmlWriter writer = new XmlWriter(part.getStream(), true);
        PrintTicketWriter.writeEmpty(writer);
        documentPart.getRelationships().addRelationship("http://schemas.microsoft.com/xps/2005/06/printticket", part.getPartName(), false);
    }

    private void addJobPrintTicket(Part documentPart)
    {
        // Attached to the FixedDocumentSequence part and written from the stored first-page ticket
        // size.
        Part part = new Part("/Metadata/Job_PT.xml", "application/vnd.ms-printing.printticket+xml");
        this.documentPackage.getParts().addPart(part);
        XmlWriter writer = new XmlWriter(part.getStream(), true);
        PrintTicketWriter.write(writer, this.printTicket.copy(), false);
        documentPart.getRelationships().addRelationship("http://schemas.microsoft.com/xps/2005/06/printticket", part.getPartName(), false);
    }

    private void initialize()
    {
        this.resources = new XpsResourceManager(this.documentPackage);
        Part part = new Part("/Documents/1/FixedDocument.fdoc", "application/vnd.ms-package.xps-fixeddocument+xml");
        this.documentPackage.getParts().addPart(part);
        // The writer stays open with the FixedDocument root started; pages add PageContent
        // children until write closes it.
        this.xmlWriter = new XmlWriter(part.getStream(), false);
        this.xmlWriter.startElement("FixedDocument");
        this.xmlWriter.writeEscapedAttribute("xmlns", "http://schemas.microsoft.com/xps/2005/06");
        this.addEmptyPrintTicket(part);
    }

    private void writeDocumentSequence()
    {
        Part part = new Part("/FixedDocumentSequence.fdseq", "application/vnd.ms-package.xps-fixeddocumentsequence+xml");
        this.documentPackage.getParts().addPart(part);
        XmlWriter writer = new XmlWriter(part.getStream(), false);
        writer.startElement("FixedDocumentSequence");
        writer.writeEscapedAttribute("xmlns", "http://schemas.microsoft.com/xps/2005/06");
        writer.writeText("DocumentReference");
        writer.writeEscapedAttribute("Source", "Documents/1/FixedDocument.fdoc");
        writer.endElement();
        writer.endDocument();
        // The package-level relationship marks the sequence part as the root of the fixed
        // representation.
        this.documentPackage.getRelationships().addRelationship("http://schemas.microsoft.com/xps/2005/06/fixedrepresentation", "/FixedDocumentSequence.fdseq", false);
        this.addJobPrintTicket(part);
    }

    private void writeCoreProperties()
    {
        // Each write() call records this warning once, as number 1, on the shared warning list.
        this.resources.addLinkTarget(1, "Only built-in document properties will be output to XPS. All custom document properties will be lost");
        Part part = new Part("/docProps/core.xml", "application/vnd.openxmlformats-package.core-properties+xml");
        this.documentPackage.getParts().addPart(part);
        CorePropertiesWriter.write(new XmlWriter(part.getStream(), false), this.resources.getDocumentSettings().getTitle(), this.resources.getDocumentSettings().getSubject(), this.resources.getDocumentSettings().getCreator(), this.resources.getDocumentSettings().getKeywords(), this.resources.getDocumentSettings().getDescription(), this.resources.getDocumentSettings().getLastModifiedBy(), this.resources.getDocumentSettings().getRevision(), this.resources.getDocumentSettings().getCreated().toDate(), this.resources.getDocumentSettings().getModified().toDate(), this.resources.getDocumentSettings().getLastPrinted().toDate(), this.resources.getDocumentSettings().getCategory());
        this.documentPackage.getRelationships().addRelationship("http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties", "/docProps/core.xml", false);
    }

    private void writeDocumentStructure()
    {
        // The structure part and its relationship are created only when at least one outline entry
        // exists.
        if (this.outlineEntries.size() > 0)
        {
            Part part = new Part("/Documents/1/Structure/DocStructure.struct", "application/vnd.ms-package.xps-documentstructure+xml");
            this.documentPackage.getParts().addPart(part);
            XmlWriter writer = new XmlWriter(part.getStream(), false);
            writer.startElement("DocumentStructure");
            writer.writeEscapedAttribute("xmlns", "http://schemas.microsoft.com/xps/2005/06/documentstructure");
            writer.writeText("DocumentStructure.Outline");
            writer.writeText("DocumentOutline");
            writer.writeEscapedAttribute("xml:lang", "en-US");
            Iterator iterator = this.outlineEntries.iterator();

            while(iterator.hasNext())
            {
                OutlineEntry outlineEntry = (OutlineEntry)iterator.next();
                writer.writeText("OutlineEntry");
                writer.writeEscapedAttribute("OutlineLevel", Int32.toString(outlineEntry.getLevel()));
                writer.writeEscapedAttribute("Description", outlineEntry.getDescription());
                // The target climbs from /Documents/1/Structure/ to the package root, for example
                // "../../../FixedDocumentSequence.fdseq#bookmark_0".
                writer.writeEscapedAttribute("OutlineTarget", StringHelper.format("../../../FixedDocumentSequence.fdseq#{0}", new Object[]{outlineEntry.getTarget()}));
                writer.endElement();
            }

            // The two endElement calls close DocumentOutline and DocumentStructure.Outline;
            // endDocument then closes the root.
            writer.endElement();
            writer.endElement();
            writer.endDocument();
            Part documentPart = this.documentPackage.getParts().resolveTarget("/Documents/1/FixedDocument.fdoc");
            documentPart.getRelationships().addRelationship("http://schemas.microsoft.com/xps/2005/06/documentstructure", "/Documents/1/Structure/DocStructure.struct", false);
        }

    }

    public XpsPageWriter getPageWriter()
    {
        // Returns null before the first beginPage; afterwards it returns the writer of the most
        // recent page.
        return this.pageWriter;
    }

    public XmlElementInfo getDocumentSettings()
    {
        return this.resources.getDocumentSettings();
    }

    public void setDocumentSettings(XmlElementInfo value)
    {
        this.resources.setDocumentSettings(value);
    }

    public XpsRenderOptions getRenderOptions()
    {
        return this.resources.getRenderOptions();
    }

    public void setRenderOptions(XpsRenderOptions value)
    {
        this.resources.setRenderOptions(value);
    }

    public List<WarningInfo> getLinkTargets()
    {
        return this.resources.getLinkTargets();
    }
}
