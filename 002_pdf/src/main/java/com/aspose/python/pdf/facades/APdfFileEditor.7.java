package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Copier;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.FileSpecification;
import com.aspose.python.pdf.FormType;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.PageLabel;
import com.aspose.python.pdf.PageLabelCollection;
import com.aspose.python.pdf.internal.apsconvert.DestinationReader;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.cidfont.FontProgramRegistry;
import com.aspose.python.pdf.internal.common.TypeHelper;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.MarkedContentRef;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDefaults;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfDictionaryValue;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Base of the file editor facade: holds the concatenation options and merges page trees, forms,
 * outlines and page labels.
 */
abstract class APdfFileEditor extends BaseFacade implements IPdfFileEditor {
    static final String INVALID_PAGE_RANGE = "Invalid page range";

    protected boolean appendMode = false;
    
    protected boolean optimizeSize = false;

    private boolean autoMerge = true;
    private boolean copyLogicalStructure = false;
    private boolean debugMode = false;
    private int concatenationPacketSize = 100;
    private Stream diskBuffer = null;
    private GenericList<PdfFileEditor.CorruptedItem> corruptedItems = null;

    private ProgressReporter progressReporter = null;

    // Write-only stream that discards the data and only tracks the position.
    private static class DiscardingStream extends Stream {
        private long position = 0L;

        @Override
        public void write(byte[] buffer, int offset, int count) {
            // Discard the output; position advances via setPosition/seek.
        }

        @Override
        public int read(byte[] buffer, int offset, int count) {
            throw new NotSupportedException();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void flush() {
        }

        @Override
        public long getPosition() {
            return position;
        }

        @Override
        public void setPosition(long value) {
            position = value;
        }

        @Override
        public long getLength() {
            // Nothing is stored, so the length is just the current position; seeking backwards
            // shrinks it.
            return position;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        /**
         * Origin 0 sets the position and origin 1 moves it. Origin 2 is rejected, and any other
         * origin leaves the position unchanged.
         */
        @Override
        public long seek(long offset, int origin) {
            switch (origin) {
                case 0:
                    position = offset;
                    break;
                case 1:
                    position += offset;
                    break;
                case 2:
                    throw new NotSupportedException();
                default:
                    break;
            }
            return position;
        }
    }

    /**
     * Appends page labels for sourcePageCount pages placed after targetPageCount pages of the
     * target. Does nothing when neither catalog has a PageLabels entry.
     */
    private void copyPageLabels(IDocument source, IDocument target, int sourcePageCount, int targetPageCount, Copier copier) {
        boolean sourceHasLabels = source.getEngineDoc().getCatalog().asDictionary().containsKey("PageLabels");
        boolean targetHasLabels = target.getEngineDoc().getCatalog().asDictionary().containsKey("PageLabels");
        if (!sourceHasLabels && !targetHasLabels) {
            return;
        }

        PageLabelCollection targetLabels = target.getPageLabels();
        InternalHelper.prepare(targetLabels);
        // The source has no labels, so the target's last label is continued over the appended
        // pages.
        if (!sourceHasLabels) {
            if (InternalHelper.getDictionary(targetLabels).containsKey("Nums")) {
                ContentArray nums = InternalHelper.getDictionary(targetLabels).get("Nums").asArray();
                
                // In a flat Nums array the last item is the label dictionary of the final range;
                // it seeds the appended labels.
                copyPageLabelRange(sourcePageCount, targetPageCount, nums, nums.get(nums.size() - 1), copier);
            } else {
                // For a Kids tree, a new leaf holding the appended labels, with Limits when it has
                // any entries, is added to Kids.
                int[] pagesWithLabels = targetLabels.getPages();
                if (pagesWithLabels.length > 0) {
                    PageLabel lastLabel = targetLabels.getLabel(pagesWithLabels[pagesWithLabels.length - 1]);
                    
                    ContentArray kids = InternalHelper.getDictionary(targetLabels).get("Kids").asArray();
                    PdfDictionary labelNode = new PdfDictionaryValue((PdfCatalog) TypeHelper.cast(kids, PdfCatalog.class));
                    PdfArray nums = new PdfArray((PdfCatalog) TypeHelper.cast(kids, PdfCatalog.class));
                    
                    copyPageLabelRange(sourcePageCount, targetPageCount, nums, InternalHelper.getRange(lastLabel), copier);

                    int maxPage = 0;
                    int minPage = 0;
                    int[] maxOut = {0};
                    int[] minOut = {0};
                    boolean hasLimits = findNumberLimits(nums, maxOut, minOut);
                    maxPage = maxOut[0];
                    minPage = minOut[0];

                    if (hasLimits) {
                        ContentArray limitsItem = new PdfArray((PdfCatalog) TypeHelper.cast(kids, PdfCatalog.class));
                        limitsItem.add(new PdfNumber(minPage));
                        limitsItem.add(new PdfNumber(maxPage));
                        labelNode.set("Limits", limitsItem);
                    }
                    labelNode.set("Nums", nums);
                    kids.add(labelNode);
                }
            }
        } else {
            if (InternalHelper.getDictionary(source.getPageLabels()).containsKey("Nums")
                    && InternalHelper.getDictionary(targetLabels).containsKey("Nums")) // top-level "Nums":
            {
                // Copy appending the labels from the source.
                ContentArray result = InternalHelper.getDictionary(targetLabels).get("Nums").asArray();
                ContentArray srcNums = InternalHelper.getDictionary(source.getPageLabels()).get("Nums").asArray();
                copyNumsWithOffset(srcNums, result, copier, targetPageCount);
            } else if (InternalHelper.getDictionary(source.getPageLabels()).containsKey("Kids")) // "Kids":
            {
                if (!InternalHelper.getDictionary(targetLabels).containsKey("Kids")) {
                    // A flat target is turned into a Kids tree first so the source kids can be
                    // appended beside it.
                    fixNumberTree(InternalHelper.getDictionary(targetLabels));
                }
                copyPageLabelKids(InternalHelper.getDictionary(source.getPageLabels()).get("Kids"), 
                    InternalHelper.getDictionary(targetLabels).get("Kids"), copier, targetPageCount);
            }
        }
    }
    
    /**
     * Nums alternates key and value, so only even indices are page numbers. For [0, L1, 4, L2, 9,
     * L3] the result is min 0 and max 9. An empty array returns false and leaves min at
     * Integer.MAX_VALUE and max at Integer.MIN_VALUE.
     */
    private static boolean findNumberLimits(ContentArray nums, int[] maxPage, int[] minPage) {
        minPage[0] = Integer.MAX_VALUE;
        maxPage[0] = Integer.MIN_VALUE;
        if (nums.size() == 0) {
            return false;
        }
        
        for (int i = 0; i < nums.size(); i += 2) {
            int current = nums.get(i).asMarkedContentRef().getValue();
            if (current > maxPage[0]) {
                maxPage[0] = current;
            }
            
            if (current < minPage[0]) {
                minPage[0] = current;
            }
        }
        return true;
    }

    /**
     * The source kids are duplicated, shifted by pageOffset, then appended one by one to the
     * target's Kids array.
     */
    private void copyPageLabelKids(ContentItem kidsItem, ContentItem kidsCopyContainer, Copier copier, int pageOffset) {
        ContentArray sourceKids = copier.duplicate(kidsItem).asArray();

        // This throwaway wrapper exists only so offsetPageLabels, which expects a node with Kids,
        // can recurse into the duplicated kids.
        PdfDictionary dict = PdfObjectFactory.createDictionary(PdfDefaults.create());
        dict.set("Kids", sourceKids);
        offsetPageLabels(dict, pageOffset);
        ContentArray kidsCopy = kidsCopyContainer.asArray();

        Iterator items = sourceKids.iterator();
        try {
            while (items.hasNext()) {
                kidsCopy.add((ContentItem) items.next());
            }
        } finally {
            if (TypeHelper.isInstance(items, Disposable.class)) {
                ((Disposable) items).dispose();
            }
        }
    }
    
    /**
     * Writes one Nums pair per appended page: a zero-based page index key and a label. For
     * example, with 3 target pages and 2 source pages, the keys are 3 and 4 and St becomes 4 and
     * 5.
     */
    private static void copyPageLabelRange(int sourcePageCount, int targetPageCount, ContentArray nums, ContentItem labels, Copier copier) {
        for (int i = 0; i < sourcePageCount; i++) {
            int index = targetPageCount + i;
            int curIndexValue = index + 1;

            nums.add(PdfObjectFactory.createInteger(index));
            PdfDictionary pgLabel = copier.duplicate(labels).asDictionary();
            if (pgLabel.containsKey("P") && StringHelper.isEqual(pgLabel.get("P").toString(), Int32.toString(index))) {
                pgLabel.put("P", PdfObjectFactory.createStringValue(Int32.toString(curIndexValue), nums));
            } else if (pgLabel.containsKey("St")) {
                pgLabel.get("St").asMarkedContentRef().setValue(curIndexValue);
            }

            nums.add(pgLabel);
            // Each new label is duplicated from the one written just before it, not from the
            // original.
            labels = pgLabel;
        }
    }
    
    /**
     * Number entries are page keys and are shifted by pageCount. Anything else is a label and is
     * duplicated into the target. For example, [0, L] with pageCount 5 becomes [5, copy of L].
     */
    private static void copyNumsWithOffset(ContentArray src, ContentArray dst, Copier copier, int pageCount) {
        Iterator items = src.iterator();
        try {
            while (items.hasNext()) {
                ContentItem next = (ContentItem) items.next();
                MarkedContentRef num = next.asMarkedContentRef();
                if (num != null) {
                    dst.add(PdfObjectFactory.createInteger(pageCount + num.getValue()));
                    continue;
                }
                dst.add(copier.duplicate(next));
            }
        } finally {
            if (TypeHelper.isInstance(items, Disposable.class)) {
                ((Disposable) items).dispose();
            }
        }
    }

    /**
     * Used for a first document, whose labels need no offset: the source tree is duplicated and
     * replaces the target's entry.
     */
    private void copyPageLabelsRoot(IDocument source, IDocument target, Copier copier) {
        PdfDictionary root = source.getEngineDoc().getCatalog().asDictionary();
        if (!root.containsKey("PageLabels")) {
            return;
        }
        
        ContentItem labels = copier.duplicate(root.get("PageLabels"));
        target.getEngineDoc().getCatalog().asDictionary().set("PageLabels", labels);
    }

    /**
     * Shifts every key of a page label number tree by offset, recursing through Kids. A P prefix
     * equal to the old one-based page number is rewritten. For example, key 2 with P "3" and
     * offset 10 becomes key 12 with P "13".
     */
    private void offsetPageLabels(PdfDictionary labels, int offset) {
        if (!labels.containsKey("Kids")) {
            ContentArray items = labels.get("Nums").asArray();
            for (int i = 0; i < items.size(); i = i + 2) {
                int indexValue = items.get(i).asMarkedContentRef().getValue();
                int newIndexValue = indexValue + offset;
                items.set(i, new PdfNumber(newIndexValue));

                PdfDictionary label = items.get(i + 1).asDictionary();
                if (label.containsKey("P") && StringHelper.isEqual(label.get("P").toString(), 
                        Int32.toString(indexValue + 1))) {
                    label.put("P", PdfObjectFactory.createStringValue(Int32.toString(newIndexValue + 1), items));
                }

                if (label.containsKey("St")) {
                    MarkedContentRef st = label.get("St").asMarkedContentRef();
                    st.setValue(st.getCount() + offset);
                }
            }

            int maxPage = 0;
            int minPage = 0;

            // Existing Limits are moved by the same offset as the keys.
            if (labels.containsKey("Limits")) {
                ContentArray limits = labels.get("Limits").asArray();
                limits.set(0, new PdfNumber(limits.get(0).asMarkedContentRef().getValue() + offset));
                limits.set(1, new PdfNumber(limits.get(1).asMarkedContentRef().getValue() + offset));
            } else {
                int[] maxOut = {0};
                int[] minOut = {0};
                boolean hasLimits = findNumberLimits(items, maxOut, minOut);
                maxPage = maxOut[0];
                minPage = minOut[0];
                if (hasLimits) {
                    ContentArray limits = PdfObjectFactory.createArrayFrom(items);
                    limits.add(new PdfNumber(minPage));
                    limits.add(new PdfNumber(maxPage));
                }
            }
        } else {
            ContentArray kids = labels.get("Kids").asArray();

            for (int i = 0; i < kids.size(); i++) {
                if (labels.containsKey("Limits")) {
                    ContentArray limits = labels.get("Limits").asArray();
                    limits.set(0, new PdfNumber(limits.get(0).asMarkedContentRef().getValue() + offset));
                    limits.set(1, new PdfNumber(limits.get(1).asMarkedContentRef().getValue() + offset));
                }
                offsetPageLabels(kids.get(i).asDictionary(), offset);
            }
        }
    }
    
    /**
     * Appends every non-null source into result[0]. The result is passed as an array so the method
     * can replace it when the disk buffer reloads the document.
     */
    protected void concatenateDocuments(IDocument[] sourceList, IDocument[] result) {
        PdfCatalog catalog = TypeHelper.cast(result[0].getEngineDoc().getCatalog(), PdfCatalog.class);
        PdfObjectRef pagesRef = result[0].getEngineDoc().getCatalog().asDictionary().get("Pages").asReference();
        ContentArray kids = pagesRef.asDictionary().get("Kids").asArray();

        int pageCount = getPageCount(result[0]);
        InternalHelper.XfaMergeWrapper xfa = new InternalHelper.XfaMergeWrapper(result[0]);

        HashDictionary fieldsMapping = new HashDictionary<>();
        Copier copier = createCopier(catalog);
        StructTreeMerger2 structTreeMerger = null;
        if (copyLogicalStructure) {
            structTreeMerger = new StructTreeMerger2(TypeHelper.cast(result[0].getEngineDoc().getCatalog(), ContentItem.class).asDictionary(), copier);
        }

        SimpleDictionary copiedGroups = new SimpleDictionary<>();
        HashSet seenLocations = new HashSet<>();

        copier.setReuseStreams(optimizeSize);

        FormType[] type = new FormType[1];

        // This local counter shadows the field and counts down the documents left in the current
        // packet. Null sources do not consume it.
        int concatenationPacketSize = getConcatenationPacketSize();
        for (int i = 0; i < sourceList.length; i++) {
            IDocument document = sourceList[i];
            if (document != null)
            {
                concatenationPacketSize--;

                // With disk buffering on, once more than the packet size of documents has been
                // appended since the last flush, the result is saved to the last output file and
                // reopened from it. Earlier sources and the old result are then released, so
                // memory stays bounded by one packet.
                if (isUseDiskBuffer() && (concatenationPacketSize < 0))
                {
                    concatenationPacketSize = getConcatenationPacketSize();

                    // The first flush writes the in-memory result to the path. Later flushes save
                    // back into the open file stream and close it before it is reopened.
                    if (diskBuffer == null)
                    {
                        result[0].save(getLastOutputFile());
                    }
                    else
                    {
                        result[0].save();
                        diskBuffer.close();
                    }

                    for (int j = 0; j < i; j++)
                    {
                        sourceList[j] = null;
                    }
                    result[0] = null;
                    diskBuffer = null;
                    diskBuffer = new FileStream(getLastOutputFile(), 3, 3);
                    result[0] = new Document(diskBuffer);
                    // Every handle taken from the old result (catalog, Pages, Kids, page count,
                    // XFA wrapper, copier, struct merger) must be rebuilt from the reloaded
                    // document, or later copies would land in the discarded one. fieldsMapping,
                    // copiedGroups and seenLocations are not reset and keep their entries across
                    // the reload.
                    catalog = TypeHelper.cast(result[0].getEngineDoc().getCatalog(), PdfCatalog.class);
                    pagesRef = result[0].getEngineDoc().getCatalog().asDictionary().get("Pages").asReference();
                    kids = pagesRef.asDictionary().get("Kids").asArray();

                    pageCount = getPageCount(result[0]);
                    xfa = new InternalHelper.XfaMergeWrapper(result[0]);

                    copier = createCopier(catalog);
                    structTreeMerger = null;
                    if (copyLogicalStructure)
                    {
                        structTreeMerger = new StructTreeMerger2(TypeHelper.cast(result[0].getEngineDoc().getCatalog(), ContentItem.class).asDictionary(), copier);
                    }

                    copier.setReuseStreams(optimizeSize);

                }

                if (document != null)
                {
                    // Signatures are stripped from the source before its objects are copied, so
                    // none reach the result.
                    if (getRemoveSignatures())
                    {
                        PdfFileSignature signature = new PdfFileSignature();
                        signature.bindPdf(document);

                        for (String signName : signature.getSignNames())
                        {
                            signature.removeSignature(signName, false);
                        }
                    }

                    FontProgramRegistry.forCatalog(document.getEngineDoc().getCatalog()).refresh();

                    // Setup form type for the cloned document:
                    if (type[0] == null)
                    {
                        // The form type is taken once, from the first document that gets here.
                        type[0] = document.getForm().getType();
                    }

                    // When the first form type is null or Standard, every source is forced to
                    // Standard before it is copied.
                    boolean hasSpecificFormEngine = type[0] != null && type[0] != FormType.Standard;
                    if (!hasSpecificFormEngine)
                    {
                        document.getForm().setType(FormType.Standard);
                    }

                    // Copy "MarkInfo"
                    if (copyLogicalStructure)
                    {
                        if ((document.getEngineDoc().getCatalog().asDictionary().get("MarkInfo") != null) &&
                            (result[0].getEngineDoc().getCatalog().asDictionary().get("MarkInfo") == null))
                        {

                            result[0].getEngineDoc().getCatalog().asDictionary().set("MarkInfo",
                                    document.getEngineDoc().getCatalog().asDictionary().get("MarkInfo"));
                        }
                    }

                    // Update page tree:
                    PdfObjectRef pageRef = copier.duplicate(document.getEngineDoc().getCatalog().asDictionary().get("Pages").asReference()).asReference();
                    // Parent must point at the result's Pages node so the copied subtree inherits
                    // from and counts under the result's page tree.
                    pageRef.asDictionary().put("Parent", pagesRef);
                    kids.add(pageRef);
                    if (getCustomProgressConcatenationHandler() != null)
                    {
                        progressReporter.reportProgress(8, (i + 1), sourceList[i].getPages().size(), sourceList[i].getPages().size());
                    }

                    // Copy other catalog entries:
                    if (getKeepActions())
                    {
                        copyActions(document.getEngineDoc().getCatalog().asDictionary(), result[0].getEngineDoc().getCatalog().asDictionary(), copier);
                    }

                    // Copy form:
                    SimpleDictionary namesMapping = new SimpleDictionary<>();
                    copyAcroForm(document.getEngineDoc().getCatalog().asDictionary(), result[0].getEngineDoc().getCatalog().asDictionary(), copier, namesMapping, fieldsMapping);
                    
                    // Copy embedded files:
                    Iterator specs = document.getEmbeddedFiles().iterator();
                    while (specs.hasNext())
                    {
                        PdfDictionary targetSpec = copier.duplicate(((FileSpecification) specs.next()).getEngineDict()).asDictionary();
                        FileSpecification specification = new FileSpecification(targetSpec);
                        result[0].getEmbeddedFiles().add(specification);
                    }
                    
                    if (getCustomProgressConcatenationHandler() != null)
                    {
                        progressReporter.reportProgress(3, (i + 1), sourceList[i].getPages().size(), sourceList[i].getPages().size());
                    }


                    boolean hasStandardForm = (document.getEngineDoc().getCatalog().getAcroForm() != null) && document.getForm().getType() == FormType.Standard;
                    // A source with a standard AcroForm switches the whole result to Standard and
                    // drops its XFA entry. Since type[0] becomes Standard, later documents no
                    // longer append XFA.
                    if (hasSpecificFormEngine && hasStandardForm)
                    {
                        type[0] = FormType.Standard;
                        result[0].getForm().setType(FormType.Standard);

                        result[0].getEngineDoc().getCatalog().asDictionary().get("AcroForm").asDictionary().remove("XFA");
                    }

                    if (type[0] != null && type[0] != FormType.Standard)
                    {
                        if (document.getForm().hasXfa())
                        {
                            xfa.append(document, namesMapping);
                        }
                    }
                    if (getCustomProgressConcatenationHandler() != null)
                    {
                        progressReporter.reportProgress(4, (i + 1), sourceList[i].getPages().size(), sourceList[i].getPages().size());
                    }

                    // Copy optional content properties:
                    if (document.getEngineDoc().getCatalog().asDictionary().containsKey("OCProperties"))
                    {
                        copyOptionalContentProperties(document, result[0], copier, copiedGroups);
                    }

                    // Copy destinations:
                    if (getCopyOutlines())
                    {
                        HashDictionary mergedKeys = null;
                        // Destinations are filtered only when the source has an outline root;
                        // otherwise mergedKeys stays null.
                        if (document.getEngineDoc().getCatalog().getOutlines() != null && document.getEngineDoc().getCatalog().getOutlines().getRoot() != null)
                        {
                            mergedKeys = retainReferencedDestinations(document, pageRef,
                                    collectKeyDestinations(DestinationReader.readDestinations(document.getEngineDoc().getCatalog().getOutlines().getRoot(),
                                    new SimpleDictionary()).getKeys(), seenLocations));
                        }

                        copyDestinations(document, result[0], copier, mergedKeys);
                        copyOutlines(document, result[0], copier, mergedKeys);
                    }
                    if (getCustomProgressConcatenationHandler() != null)
                    {
                        progressReporter.reportProgress(5, (i + 1), sourceList[i].getPages().size(), sourceList[i].getPages().size());
                    }

                    // Copy JavaScript:
                    copyJavaScript(document, result[0], copier);
                    int pageCountOfDoc = getPageCount(document);
                    // Only the first document, without incremental updates, has its label tree
                    // copied wholesale. Every other document is appended after the pages already
                    // present.
                    if (getIncrementalUpdates() || i != 0)
                    {
                        copyPageLabels(document, result[0], pageCountOfDoc, pageCount, copier);
                    }
                    else
                    {
                        copyPageLabelsRoot(document, result[0], copier);
                    }
                    // pageCount advances only after the labels are copied, because copyPageLabels
                    // needs the page count of the result before this document was added.
                    pageCount = pageCount + pageCountOfDoc;
                    if (getCustomProgressConcatenationHandler() != null)
                    {
                        progressReporter.reportProgress(6, (i + 1), sourceList[i].getPages().size(), sourceList[i].getPages().size());
                    }

                    // Setup the correct page count:
                    pagesRef.asDictionary().put("Count", new PdfNumber(pageCount));

                    result[0].updatePages(); // Synchronize document's page tree with the page tree dictionary values

                    if (structTreeMerger != null)
                    {
                        // Runs after updatePages so the result's page list already holds the pages
                        // just appended.
                        structTreeMerger.mergePageStructParents(result[0], pageCountOfDoc, document);
                        structTreeMerger.copyStructTree(TypeHelper.cast(document.getEngineDoc().getCatalog(), ContentItem.class).asDictionary());
                    }

                    if (getCustomProgressConcatenationHandler() != null)
                    {
                        progressReporter.reportProgress(7, (i + 1), sourceList[i].getPages().size(), sourceList[i].getPages().size());
                    }
                    if (getCustomProgressConcatenationHandler() != null)
                    {
                        progressReporter.reportProgress(9, (i + 1), sourceList[i].getPages().size(), sourceList[i].getPages().size());
                    }
                }
            }
        }
        // Runs once after all documents so the AcroForm reflects every appended XFA part.
        xfa.resynAcroForm();

        if (copiedGroups.size() > 0)
        {
            // Remapping is needed only when optional content groups were copied.
            remapPropertyReferences(result[0], copiedGroups);
        }
        InternalHelper.finish(result[0]);
    }

}
