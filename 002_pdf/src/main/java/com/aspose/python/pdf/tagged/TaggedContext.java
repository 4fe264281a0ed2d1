/*
 * Prepares a document for tagged PDF output and keeps the bookkeeping that ties structure elements
 * to marked content. Construction finds or creates the catalog's StructTreeRoot, reads it, sets
 * PDF/UA-1 XMP metadata and a default title, and runs a PDF/UA conversion limited to metadata and
 * catalog. While content is built, MCR and table elements are written into each page's parent-tree
 * array, found through the page's StructParents key. assignMCIDs then binds MCR elements to pages
 * by scanning BDC operators, adds MCR elements for content that runs onto the next page, and
 * renumbers every page's MCIDs from zero.
 */
package com.aspose.python.pdf.tagged;

import com.aspose.python.pdf.ConvertErrorAction;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.PdfFormat;
import com.aspose.python.pdf.DocumentInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfEmptyObject;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.xmp2.XmpMetadata;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableElement;
import com.aspose.python.pdf.internal.tagelement.StructTreeRootElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.Element;
import com.aspose.python.pdf.tagged.logicalstructure.elements.MCRElement;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.operators.BDC;

import java.util.HashSet;

/**
 * Context for creating tagged PDF content.
 */
public class TaggedContext {

    private final IDocument document;
    private com.aspose.python.pdf.Page currentPage;
    private StructTreeRootElement structTreeRootElement;
    /**
     * -1 means no MCID seen yet, so the first getNextMCID returns 0.
     */
    private int lastMCID = -1;

    /**
     * Reserves nothing: two calls without an updateLastMCID in between return the same value.
     */
    public final int getNextMCID() { return lastMCID + 1; }
    /**
     * Only ever raises the mark, so lower or repeated MCIDs change nothing; with lastMCID 5,
     * updateLastMCID(3) keeps 5 and getNextMCID stays 6.
     */
    public final void updateLastMCID(int mcid) { if (mcid > lastMCID) lastMCID = mcid; }

    /**
     * Keyed by the engine page's object number rather than the page number; the value is the last
     * number handed out for that page.
     */
    private final HashDictionary<Integer, Integer> mcidCountByPage = new HashDictionary<>();

    /**
     * The first call for a page seeds the counter with the page's operator count, then every call
     * adds one and returns it; a page with 12 operators yields 13, then 14, and a page with null
     * contents yields 1.
     */
    final int nextMCIDForPage(com.aspose.python.pdf.Page page) {
        Integer[] val = new Integer[1];
        if (!mcidCountByPage.tryGetValue(page.getEnginePage().getObjectNumber(), val)) {
            if (page.getContents() != null) {
                val[0] = page.getContents().size();
            } else {
                val[0] = 0;
            }
            mcidCountByPage.set_Item(page.getEnginePage().getObjectNumber(), val[0]);
        }
        mcidCountByPage.set_Item(page.getEnginePage().getObjectNumber(),
                mcidCountByPage.get_Item(page.getEnginePage().getObjectNumber()) + 1);
        return mcidCountByPage.get_Item(page.getEnginePage().getObjectNumber());
    }

    /**
     * Despite its name, this returns the document catalog cast to PdfCatalog.
     */
    public final PdfCatalog getTrailer() { return TypeHelper.<PdfCatalog>cast(document.getEngineDoc().getCatalog(), PdfCatalog.class); }
    public final IDocument getDocument() { return document; }
    public final com.aspose.python.pdf.Page getCurrentPage() {
        // With no page set yet, this appends a new page to the document; later calls reuse that
        // page.
        if (currentPage == null) currentPage = document.getPages().add();
        return currentPage;
    }
    public final StructTreeRootElement getStructTreeRootElement() { return structTreeRootElement; }

    /**
     * Construction already changes the document, because configureTaggedPdf runs here.
     */
    TaggedContext(IDocument document) {
        this.document = document;
        configureTaggedPdf();
    }

    private void configureTaggedPdf() {
        // Find or create StructTreeRoot
        structTreeRootElement = getOrCreateStructTreeRoot(this.document, this);
        // The existing tree is read first, so its MCIDs are known before new content takes one.
        structTreeRootElement.initialize();

        // Set PDF/UA XMP metadata
        XmpMetadata xmp = new XmpMetadata(DateTime.now(), PdfFormat.PDF_UA_1);
        ((com.aspose.python.pdf.ADocument) this.document).setXmpMetadata(xmp);

        // Set a default document title
        DocumentInfo info = this.document.getInfo();
        // An existing title is kept; only a null or empty one is replaced.
        if (StringHelper.isNullOrEmpty(info.getTitle()))
            info.setTitle("Tagged PDF");

        // Convert only metadata and catalog to PDF/UA
        this.document.setConvertMetadataAndCatalogOnly(true);
        // The output goes to a memory stream that is discarded; the call matters only for what it
        // changes in the document's metadata and catalog.
        this.document.convertInternal(new MemoryStream(), PdfFormat.PDF_UA_1, ConvertErrorAction.None);
        // Clearing the flag makes later conversions process the whole document again.
        this.document.setConvertMetadataAndCatalogOnly(false);
    }

    private static StructTreeRootElement getOrCreateStructTreeRoot(IDocument document, TaggedContext context) {
        // A missing StructTreeRoot key leaves structTreeObj null, which selects the create branch.
        ContentItem structTreeObj = document.getEngineDoc().getCatalog().toDictionary().containsKey("StructTreeRoot")
                ? document.getEngineDoc().getCatalog().toDictionary().get("StructTreeRoot") : null;

        if (structTreeObj == null) {
            StructTreeRootElement root = new StructTreeRootElement(context, null);
            // The new root's engine object is stored in the catalog so the document refers to the
            // tree being built.
            document.getEngineDoc().getCatalog().toDictionary().put("StructTreeRoot", root.getElementEngine().getEngineObject());
            return root;
        }

        // An existing root is wrapped as is; its kids are read when initialize runs.
        return new StructTreeRootElement(context, structTreeObj);
    }

    /**
     * Writes the MCR element's parent into the page's parent-tree array at the MCR's MCID,
     * creating the page's StructParents entry on first use.
     */
    public final void pageRegisterMCRElement(com.aspose.python.pdf.Page page, MCRElement mcrElement) {
        PdfDictionary pageDic = TypeHelper.<PdfObjectRef>cast(page.getEnginePage(), PdfObjectRef.class).toDictionary();
        ContentArray parentsTree = null;
        PdfNumber sp = pageDic.containsKey("StructParents") ? pageDic.get("StructParents").toNumber() : null;
        if (sp == null) {
            PdfNumber key = getStructTreeRootElement().allocateKey();
            parentsTree = getStructTreeRootElement().getParentsArray(key);
            // Writing the key back means later registrations on this page reuse the same array
            // instead of allocating another.
            pageDic.put("StructParents", key);
        } else {
            parentsTree = getStructTreeRootElement().getParentsArray(sp);
        }
        // When no array comes back, nothing is registered, though a newly allocated StructParents
        // key has already been stored.
        if (parentsTree == null) return;
        // Pads with empty objects so the MCID is a valid index; MCID 3 with a one-item array adds
        // three empties, giving size 4.
        while (parentsTree.getItems().size() < mcrElement.getMCID() + 1)
            parentsTree.add(new PdfEmptyObject());
        // The slot holds the MCR's parent element, not the MCR itself.
        parentsTree.set(mcrElement.getMCID(), mcrElement.getParentElement().getElementEngine().getEngineObject());
    }

    /**
     * Registers a table in the page's parent tree and gives the table one MCR kid per page for its
     * own marked content.
     */
    public final void pageRegisterTableElement(com.aspose.python.pdf.Page page, TableElement tableStructureElement) {
        PdfDictionary pageDic = TypeHelper.<PdfObjectRef>cast(page.getEnginePage(), PdfObjectRef.class).toDictionary();
        ContentArray parentsTree = null;
        PdfNumber sp = pageDic.containsKey("StructParents") ? pageDic.get("StructParents").toNumber() : null;
        if (sp == null) {
            PdfNumber key = getStructTreeRootElement().allocateKey();
            parentsTree = getStructTreeRootElement().getParentsArray(key);
            pageDic.put("StructParents", key);
        } else {
            parentsTree = getStructTreeRootElement().getParentsArray(sp);
        }
        // The index is the table's MCID, padded the same way as for MCR elements, and the slot
        // holds the table element itself.
        while (parentsTree.getItems().size() < com.aspose.python.pdf.InternalHelper.getMcId(tableStructureElement.getTable()) + 1)
            parentsTree.add(new PdfEmptyObject());
        parentsTree.set(com.aspose.python.pdf.InternalHelper.getMcId(tableStructureElement.getTable()),
                tableStructureElement.getElementEngine().getEngineObject());
        // The table's own marked content is one of its kids on each page it is registered on, so
        // its K lists the MCID the parent tree holds.
        int mcid = com.aspose.python.pdf.InternalHelper.getMcId(tableStructureElement.getTable());
        // Returns early when a kid with this MCID already points to a page with the same number,
        // so repeated calls for one page add at most one MCR.
        for (Element kid : tableStructureElement.getChildElements()) {
            if (kid instanceof MCRElement && ((MCRElement) kid).getMCID() == mcid && ((MCRElement) kid).getPage() != null
                    && ((MCRElement) kid).getPage().getNumber() == page.getNumber())
                return;
        }
        // Without a page object the MCR is a plain MCID number; otherwise it is built for the
        // given page.
        MCRElement own = tableStructureElement.getPageObject() == null
                ? new MCRElement(this, new PdfNumber(mcid)) : TaggedContent.createMCRElementForPage(this, mcid, page);
        tableStructureElement.appendChild(own);
        own.setPage(page);
    }

    /**
     * Runs after content exists, since it reads every page's operators and the whole structure
     * tree to set each MCR's page and renumber MCIDs per page.
     */
    final void assignMCIDs() {
        // Collect BDC operators by MCID and the MCID ranges of each page
        HashDictionary<Integer, HashDictionary> mcidToBdc = new HashDictionary<>();
        // Next MCID to hand out on each page, starting at 0.
        HashDictionary<Integer, Integer> mcidNoByPage = new HashDictionary<>();
        // First and last MCID in content order per page, with -1 meaning none.
        HashDictionary<Integer, Integer> beginMcidByPage = new HashDictionary<>();
        HashDictionary<Integer, Integer> endMcidByPage = new HashDictionary<>();
        // Smallest and largest MCID per page; for BDC order 5, 2, 7 begin is 5, end 7, smallest 2
        // and largest 7.
        HashDictionary<Integer, Integer> beginLineByPage = new HashDictionary<>();
        HashDictionary<Integer, Integer> endLineByPage = new HashDictionary<>();

        // Pages are numbered from 1, and every map is seeded for every page before any element is
        // looked at.
        for (int idx = 1; idx <= document.getPages().size(); idx++) {
            com.aspose.python.pdf.Page page = document.getPages().getUnrestricted(idx);
            beginMcidByPage.addItem(page.getNumber(), -1);
            endMcidByPage.addItem(page.getNumber(), -1);
            beginLineByPage.addItem(page.getNumber(), -1);
            endLineByPage.addItem(page.getNumber(), -1);
            mcidToBdc.addItem(page.getNumber(), new HashDictionary());
            mcidNoByPage.addItem(page.getNumber(), 0);

            for (Operator op : page.getContents()) {
                if (TypeHelper.<Operator>isInstance(op, BDC.class)) {
                    BDC bdc = TypeHelper.<BDC>cast(op, BDC.class);
                    // Stays -1 when the BDC has no properties dictionary or no MCID key, or when
                    // the value can't be read as a number.
                    int mcid = -1;
                    if (bdc != null && bdc.getPropertiesDictionary() != null) {
                        try {
                            if (bdc.getPropertiesDictionary().containsKey("MCID"))
                                mcid = bdc.getPropertiesDictionary().get("MCID").toNumber().intValue();
                        } catch (RuntimeException e) {
                            mcid = -1;
                        }
                    }
                    // BDCs tagged Table are left out, so they are never renumbered and a table's
                    // own MCID (its newest) doesn't hide a paragraph's run onto the next page.
                    if (mcid > -1 && !"Table".equals(bdc.getTag())) {
                        // Only the first BDC per MCID on a page is kept.
                        if (!mcidToBdc.get_Item(page.getNumber()).containsKey(mcid))
                            mcidToBdc.get_Item(page.getNumber()).addItem(mcid, bdc);
                        if (beginMcidByPage.get_Item(page.getNumber()).intValue() == -1)
                            beginMcidByPage.set_Item(page.getNumber(), mcid);
                        endMcidByPage.set_Item(page.getNumber(), mcid);
                        if (beginLineByPage.get_Item(page.getNumber()).intValue() == -1 || beginLineByPage.get_Item(page.getNumber()).intValue() > mcid)
                            beginLineByPage.set_Item(page.getNumber(), mcid);
                        if (endLineByPage.get_Item(page.getNumber()).intValue() == -1 || endLineByPage.get_Item(page.getNumber()).intValue() < mcid)
                            endLineByPage.set_Item(page.getNumber(), mcid);
                    }
                }
            }
        }

        // Assign pages to MCRElements
        for (Element el : getStructTreeRootElement().getDescendants()) {
            if (TypeHelper.<Element>isInstance(el, MCRElement.class)) {
                MCRElement elM = TypeHelper.<MCRElement>cast(el, MCRElement.class);
                for (int idx = 1; idx <= document.getPages().size(); idx++) {
                    com.aspose.python.pdf.Page page = document.getPages().getUnrestricted(idx);
                    // The first page whose smallest-to-largest range and BDC map both hold the
                    // MCID wins; the loop stops there even when the element already has a page, so
                    // a page set earlier is never replaced.
                    if (elM.getMCID() >= beginLineByPage.get_Item(page.getNumber()).intValue()
                        && elM.getMCID() <= endLineByPage.get_Item(page.getNumber()).intValue()
                        && mcidToBdc.get_Item(page.getNumber()).containsKey(elM.getMCID())) {
                        if (elM.getPage() == null) {
                            elM.setPage(page);
                        }
                        break;
                    }
                }
            }
        }
        // Three parallel lists, with one entry per continuation: the MCID, the page it continues
        // onto and the parent that gets the new MCR.
        GenericList<Integer> mcids = new GenericList<>();
        GenericList<com.aspose.python.pdf.Page> pages2 = new GenericList<>();
        GenericList<Element> parents = new GenericList<>();

        for (Element el : getStructTreeRootElement().getDescendants()) {
            if (TypeHelper.<Element>isInstance(el, MCRElement.class)) {
                MCRElement elM = TypeHelper.<MCRElement>cast(el, MCRElement.class);
                com.aspose.python.pdf.Page mcPage = elM.getPage();
                if (mcPage != null) {
                    // The largest-MCID map is what gets passed as endMcidByPage, so a continuation
                    // needs the page's highest MCID.
                    collectContinuedElements(elM, mcPage, mcids, pages2, parents, beginMcidByPage, endLineByPage);
                }
            }
        }

        // Create new MCRElements for continued elements on next page
        for (int idx = 0; idx < mcids.size(); idx++) {
            int mcid = mcids.get_Item(idx);
            com.aspose.python.pdf.Page mcPage = pages2.get_Item(idx);
            Element parent = parents.get_Item(idx);
            MCRElement mcr = TaggedContent.createMCRElementForPage(this, mcid, mcPage);
            // Continuations whose MCR had no parent are created but attached nowhere.
            if (parent != null) {
                parent.appendChild(mcr);
            }
        }
        // Renumber the MCIDs referenced by MCR elements, page by page
        HashDictionary<Integer, HashSet> usedMcidsByPage = new HashDictionary<>();
        for (Element el : getStructTreeRootElement().getDescendants()) {
            if (TypeHelper.<Element>isInstance(el, MCRElement.class)) {
                MCRElement mcr = TypeHelper.<MCRElement>cast(el, MCRElement.class);
                com.aspose.python.pdf.Page mcrPage = mcr.getPage();
                if (mcrPage == null) continue;
                // MCRs that refer to a content stream (an Stm entry) are neither recorded nor
                // renumbered.
                boolean isStream = mcr.getElementEngine().getEngineDictionary() != null && mcr.getElementEngine().getEngineDictionary().containsKey("Stm");
                if (isStream) continue;

                HashSet[] usedHolder = new HashSet[1];
                if (!usedMcidsByPage.tryGetValue(mcrPage.getNumber(), usedHolder)) {
                    usedHolder[0] = new HashSet<Integer>();
                    usedMcidsByPage.set_Item(mcrPage.getNumber(), usedHolder[0]);
                }
                // The old MCID is recorded even when no BDC on the page carries it.
                usedHolder[0].add(mcr.getMCID());

                if (mcidToBdc.get_Item(mcrPage.getNumber()).containsKey(mcr.getMCID())) {
                    BDC bdcProps = (BDC) mcidToBdc.get_Item(mcrPage.getNumber()).get_Item(mcr.getMCID());
                    if (bdcProps != null) {
                        // Numbers follow tree order on each page; if MCRs refer to old MCIDs 8
                        // then 7, they become 0 and 1.
                        int newMcid = mcidNoByPage.get_Item(mcrPage.getNumber());
                        mcidNoByPage.set_Item(mcrPage.getNumber(),
                                mcidNoByPage.get_Item(mcrPage.getNumber()) + 1);
                        mcr.setNewMCID(newMcid);
                        mcr.setBdcOperator(bdcProps);
                        mcr.setPage(mcrPage);
                    }
                }
            }
        }

        // Renumber the BDCs that no MCR element references
        for (Object pageKeyObj : mcidToBdc.getKeys()) {
            // Each page's BDCs draw from the same counter, so leftover ones get numbers after
            // those already given to MCRs.
            int pageKey = TypeHelper.castValue(pageKeyObj, int.class).intValue();
            HashSet usedSet = null;
            if (usedMcidsByPage.containsKey(pageKey))
                usedSet = usedMcidsByPage.get_Item(pageKey);
            HashDictionary bdcs = mcidToBdc.get_Item(pageKey);
            for (Object mcidKey : bdcs.getKeys()) {
                int mcidVal = TypeHelper.castValue(mcidKey, int.class).intValue();
                // BDCs already renumbered through an MCR are skipped; with old 7, 8 and 9 where
                // only 7 and 8 are referenced, 9 becomes 2.
                if (usedSet != null && usedSet.contains(mcidVal)) continue;
                int newMcid = mcidNoByPage.get_Item(pageKey);
                mcidNoByPage.set_Item(pageKey, mcidNoByPage.get_Item(pageKey) + 1);
                BDC bdcProps = (BDC) bdcs.get_Item(mcidVal);
                // The new MCID is written straight into the BDC's properties, which changes the
                // page content.
                com.aspose.python.pdf.facades.PropertiesHelper.updateMcid(bdcProps.getProperties(),
                        new Integer[]{newMcid});
            }
        }
    }

    /**
     * Follows an MCR's content across pages: if its MCID is the largest on its page and the next
     * page's content begins with the same MCID, records that page and repeats from it.
     */
    private void collectContinuedElements(MCRElement elM, com.aspose.python.pdf.Page mcPage,
                                           GenericList<Integer> mcids, GenericList<com.aspose.python.pdf.Page> pages,
                                           GenericList<Element> parents,
                                           HashDictionary<Integer, Integer> beginMcidByPage,
                                           HashDictionary<Integer, Integer> endMcidByPage) {
        if (elM.getMCID() == endMcidByPage.get_Item(mcPage.getNumber())) {
            // Page numbers count from 1, so the next page exists only while the page count exceeds
            // the current number.
            com.aspose.python.pdf.Page nextPage = document.getPages().size() > mcPage.getNumber()
                ? document.getPages().getUnrestricted(mcPage.getNumber() + 1) : null;
            if (nextPage != null && beginMcidByPage.get_Item(nextPage.getNumber()) == elM.getMCID()) {
                mcids.addItem(elM.getMCID());
                pages.addItem(nextPage);
                parents.addItem(elM.getParentElement());
                // Recursion lets one MCID continue over several pages, adding one entry for each
                // page it spans.
                collectContinuedElements(elM, nextPage, mcids, pages, parents, beginMcidByPage, endMcidByPage);
            }
        }
    }
}
