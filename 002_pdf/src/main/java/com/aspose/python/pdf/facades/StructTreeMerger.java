/*
 * Copies the logical structure tree of a tagged PDF from source pages into a target document so
 * that the copied content stays tagged. Both entry points first make sure the target has a
 * structure tree root with ParentTree, ParentTreeNextKey and a K array. They then read the source
 * parent tree and build a map from source object numbers to target references. Ancestors of each
 * referenced element are cloned on demand through that map, the results are registered under fresh
 * parent-tree keys, and the K links of the clones are rebuilt from the source tree. The map is
 * shared state that every step reads and extends, so the order of these calls matters. Last,
 * remaining root entries and MarkInfo are copied, and the ID tree is rebuilt when the page-copy
 * path runs.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.Copier;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.XForm;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStrings;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.itemindex.DestinationNode;
import com.aspose.python.pdf.internal.engine.DocumentHandle;
import com.aspose.python.pdf.internal.itemindex.NumberTreeEntry;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.structure.ParentTreeReader;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.HashSet;

public class StructTreeMerger {
    /**
     * Shared zero-length result from findAncestorChain for a broken or looping P chain, so callers
     * loop zero times and keep a null parent.
     */
    private static final PdfObjectRef[] emptyElements = new PdfObjectRef[0];
    /**
     * The switch statements below depend on these positions: 0 = K, 1 = ParentTree, 2 =
     * ParentTreeNextKey, 3 = IDTree, 4 = P, 5 = Pg. Reordering the names changes which keys are
     * skipped or rewritten.
     */
    private static final NameTable structKeyNames = new NameTable("K", "ParentTree", "ParentTreeNextKey", "IDTree", "P", "Pg");

    /**
     * Copies the structure tree from source pages to target pages during page insertion.
     * The copied pages are assumed to be the last pages of the target document.
     *
     * @param source the source document containing the structure tree.
     * @param target the target document to copy the structure into.
     * @param sourcePageIndexes array of 1-based source page indices being copied.
     */
    static void copyPageStructure(IDocument source, IDocument target, int[] sourcePageIndexes) {
        // The copied pages must already be appended. For example, with 10 target pages and 3
        // source indexes the start is 10 - 3 + 1 = 8, giving target pages 8, 9 and 10.
        int startTargetIndex = target.getPages().size() - sourcePageIndexes.length + 1;
        int[] targetPageIndexes = new int[sourcePageIndexes.length];
        for (int i = 0; i < targetPageIndexes.length; i++) {
            targetPageIndexes[i] = startTargetIndex + i;
        }
        copyStructTreeRange(source, sourcePageIndexes, target, targetPageIndexes);
    }

    /**
     * Runs the whole merge for several pages with a single pageMap, so an ancestor element shared
     * by two copied pages is cloned only once. It does nothing when the source has no structure
     * root, or when that root lacks ParentTree or K.
     */
    private static void copyStructTreeRange(IDocument source, int[] sourcePageIndexes, IDocument target, int[] targetPageIndexes) {
        if (source.getEngineDoc().getCatalog().getStructTreeRoot() == null) {
            return;
        }

        PdfDictionary sourceRoot = source.getEngineDoc().getCatalog().getStructTreeRoot().asDictionary();
        if (!sourceRoot.containsKey("ParentTree") || !sourceRoot.containsKey("K")) {
            return;
        }

        ensureStructTree(target);
        PdfDictionary targetRoot = target.getEngineDoc().getCatalog().getStructTreeRoot().asDictionary();

        SimpleDictionary sourceParentTreeDict = ParentTreeReader.readEntries(sourceRoot.get("ParentTree"));
        DestinationNode targetParentTree = loadNumberTree(targetRoot);
        // This key is threaded through every page in turn; each call returns the first unused key,
        // which is written back to the root at the end.
        int newParentTreeKey = targetRoot.get("ParentTreeNextKey").asNumber().intValue();

        // Every top-level source element is mapped to this Document element, so cloned descendants
        // hang directly under it.
        PdfObjectRef targetDocElem = findOrCreateDocumentElem(target.getEngineDoc().getCatalog().getStructTreeRoot(), target.getEngineDoc().getCatalog());

        HashDictionary<Integer, PdfObjectRef> pageMap = buildPageKeyMap(source.getEngineDoc().getCatalog().getStructTreeRoot(), targetDocElem);

        // Pre-register the source-to-target page mapping before building annotation maps
        for (int i = 0; i < sourcePageIndexes.length && i < targetPageIndexes.length; i++) {
            Page sourcePage = source.getPages().get_Item(sourcePageIndexes[i]);
            Page targetPage = target.getPages().get_Item(targetPageIndexes[i]);
            // Keys are object numbers, so a source page and a struct element can only collide if
            // they share an object number. Mapped pages let collectKidRefs and copyMcrRef keep
            // MCIDs and marked-content references that point at copied pages.
            pageMap.addItem(sourcePage.getEnginePage().getObjectNumber(), targetPage.getEnginePage());
        }

        // Pages are processed in order, so the keys each page uses follow the previous page's keys
        // without gaps or overlap.
        for (int i = 0; i < sourcePageIndexes.length && i < targetPageIndexes.length; i++) {
            Page sourcePage = source.getPages().get_Item(sourcePageIndexes[i]);
            Page targetPage = target.getPages().get_Item(targetPageIndexes[i]);
            newParentTreeKey = mergePageAnnotations(sourcePage, targetPage,
                sourceParentTreeDict, targetParentTree,
                newParentTreeKey, pageMap);
        }

        // Runs after every page has registered its clones, because it keeps only kids already
        // present in pageMap and drops the rest.
        copyKidsMapping(pageMap,
            source.getEngineDoc().getCatalog().getStructTreeRoot(), target.getEngineDoc().getCatalog().getStructTreeRoot(),
            target.getEngineDoc().getCatalog(), target.getDefaultCopier());

        targetRoot.set("ParentTreeNextKey", PdfObjectFactory.createNumber(newParentTreeKey));
        copyStructRootEntries(target, sourceRoot, targetRoot);

        // Rebuild the target's ID tree from the source entries whose IDs occur in the target structure
        if (sourceRoot.containsKey("IDTree")) {
            mergeIdTree(
                    source.getEngineDoc().getCatalog().getStructTreeRoot(),
                    target.getEngineDoc().getCatalog().getStructTreeRoot(),
                    target.getEngineDoc().getCatalog());
        }
    }

    /**
     * Depth-first walk that adds every element whose ID is a non-empty string or name, the element
     * itself before its descendants. Only indirect kids are followed, so direct dictionaries and
     * MCIDs in K are not searched.
     */
    static void collectIdElements(PdfObjectRef e, GenericList<PdfObjectRef> result) {
        PdfDictionary elem = e.asDictionary();
        if (elem == null) {
            return;
        }

        if (elem.containsKey("ID")) {
            String id = AnnotationValueHelper.getStringEntry(elem, "ID");
            if (id == null) {
                id = AnnotationValueHelper.getNameEntry(elem, "ID");
            }
            if (!StringHelper.isNullOrEmpty(id))
                result.addItem(e);
        }

        if (elem.containsKey("K")) {
            if (elem.get("K").asArray() != null) {
                for (ContentItem kidItem : elem.get("K").asArray()) {
                    PdfObjectRef kid = kidItem.asReference();
                    if (kid == null)
                        continue;
                    collectIdElements(kid, result);
                }
            } else if (elem.get("K").asReference() != null) {
                collectIdElements(elem.get("K").asReference(), result);
            }
        }
    }

    /**
     * Gathers the ID-bearing elements of the target tree, then builds a fresh name tree holding
     * only source entries whose key equals one of those IDs. The target's IDTree is replaced
     * wholesale. When no target element has an ID, the method returns first and the existing
     * IDTree is left untouched.
     */
    private static void mergeIdTree(PdfObjectRef source, PdfObjectRef target, PdfCatalog catalog) {
        GenericList<PdfObjectRef> ids = new GenericList<PdfObjectRef>();

        collectIdElements(target, ids);
        if (ids.size() == 0)
            return;

        PdfDictionary newIdTree = PdfObjectFactory.createDictionary(catalog);

        PdfDictionary sourceRoot = source.asDictionary();
        if (sourceRoot.containsKey("IDTree")) {
            PdfDictionary sourceIdTree = sourceRoot.get("IDTree").asDictionary();
            // Shared min and max accumulator for the whole traversal; an empty string means no
            // bound has been seen yet.
            String[] limits = new String[] { StringHelper.Empty, StringHelper.Empty };
            mergeNameTreeNode(sourceIdTree, newIdTree, ids, limits);
        }

        PdfDictionary targetRoot = target.asDictionary();
        targetRoot.put("IDTree", newIdTree);
    }

    /**
     * Rebuilds one name-tree node into outNode, handling Kids before Names. The ids list is
     * consumed as entries match, so once it is empty the remaining subtrees are skipped.
     */
    private static void mergeNameTreeNode(PdfDictionary sourceNode, PdfDictionary outNode, GenericList<PdfObjectRef> ids,
            String[] limits) {
        if (ids.size() == 0)
            return;

        if (sourceNode.containsKey("Kids")) {
            ContentArray sourceChildren = sourceNode.get("Kids").asArray();
            if (sourceChildren != null) {
                ContentArray newChildren = copyKidsNodes(sourceChildren, ids, limits, outNode);
                if (newChildren.getCount() > 0) {

                    outNode.set("Kids", newChildren);
                }
            }
        }

        // Without Names, localLimits is the caller's own array, so the Limits written below use
        // whatever the shared pair has accumulated so far.
        String[] localLimits = limits;
        if (sourceNode.containsKey("Names")) {
            // A Names node collects its own range first and then widens the shared pair. For
            // example, matches "c" and "f" give local ["c","f"], and with an earlier shared
            // ["a","d"] the shared pair becomes ["a","f"].
            localLimits = new String[] { StringHelper.Empty, StringHelper.Empty };

            ContentArray sourceChildren = sourceNode.get("Names").asArray();
            if (sourceChildren != null) {
                ContentArray newChildren = copyNameEntries(sourceChildren, outNode, ids, localLimits);
                if (newChildren.getCount() > 0) {

                    outNode.set("Names", newChildren);
                }
            }

            if (!StringHelper.isNullOrEmpty(localLimits[0])) {
                if (StringHelper.isNullOrEmpty(limits[0]) || StringHelper.compare(localLimits[0], limits[0]) < 0) {

                    limits[0] = localLimits[0];
                }
            }

            if (!StringHelper.isNullOrEmpty(localLimits[1])) {
                if (StringHelper.isNullOrEmpty(limits[1]) || StringHelper.compare(localLimits[1], limits[1]) > 0) {

                    limits[1] = localLimits[1];
                }
            }
        }

        // Limits are written only when the source node had them and both bounds are known, so
        // leaves with no matches get no Limits.
        if (sourceNode.containsKey("Limits")) {
            if (!StringHelper.isNullOrEmpty(localLimits[0]) && !StringHelper.isNullOrEmpty(localLimits[1])) {
                ContentArray limitsArray = PdfObjectFactory.createArray((PdfCatalog) outNode);
                limitsArray.add(PdfObjectFactory.createStringValue(localLimits[0], outNode));
                limitsArray.add(PdfObjectFactory.createStringValue(localLimits[1], outNode));
                outNode.set("Limits", limitsArray);
            }
        }
    }

    /**
     * Pairs each non-reference item, taken as the key, with the reference that follows it. The
     * output holds the matching target element rather than the source reference. Matched elements
     * leave the ids list, so a second entry with the same key finds nothing and is dropped.
     */
    private static ContentArray copyNameEntries(ContentArray source, PdfCatalog catalog, GenericList<PdfObjectRef> ids,
            String[] limits) {
        ContentArray array = PdfObjectFactory.createArray(catalog);
        String lastName = StringHelper.Empty;

        // Names arrays alternate a name with the referenced element
        for (ContentItem item : source) {
            if (item.asReference() == null) {
                lastName = PdfStrings.textOf(item);
                continue;
            }

            PdfObjectRef elem = findElementById(ids, lastName);
            if (elem != null) {
                updateNameLimits(limits, lastName);

                array.add(PdfObjectFactory.createStringValue(lastName, catalog));
                array.add(elem);
                ids.removeItem(elem);
                // The key is cleared only after a match. An unmatched key remains current until
                // the next non-reference item replaces it.
                lastName = StringHelper.Empty;
            }
        }

        return array;
    }

    /**
     * Widens the [min, max] pair to include name. For example, ["b","d"] with "a" becomes
     * ["a","d"], and then with "e" becomes ["a","e"]; an empty bound simply takes the name.
     */
    private static void updateNameLimits(String[] limits, String name) {
        String min = limits[0];
        String max = limits[1];

        if (StringHelper.isNullOrEmpty(min)) {
            min = name;
        } else if (StringHelper.compare(min, name) > 0) {
            min = name;
        }

        if (StringHelper.isNullOrEmpty(max)) {
            max = name;
        } else if (StringHelper.compare(max, name) < 0) {
            max = name;
        }

        limits[0] = min;
        limits[1] = max;
    }

    /**
     * Each dictionary kid is rebuilt into a fresh dictionary. A kid counts as contributing only
     * when the shared ids list shrank while it was merged. Kids that were indirect in the source
     * become new indirect objects with fresh object numbers, while direct kids stay inline.
     * Non-dictionary items are ignored.
     */
    private static ContentArray copyKidsNodes(ContentArray source, GenericList<PdfObjectRef> ids, String[] limits,
            PdfCatalog catalog) {
        ContentArray array = PdfObjectFactory.createArray(catalog);

        for (ContentItem item : source) {
            PdfDictionary sourceNode = item.asDictionary();

            if (sourceNode == null)
                continue;

            PdfDictionary newNode = PdfObjectFactory.createDictionary(catalog);
            PdfObjectRef nodeRef = item.asReference();

            int oldCount = ids.size();
            mergeNameTreeNode(sourceNode, newNode, ids, limits);

            // Skip nodes that contributed no entries
            if (oldCount == ids.size())
                continue;

            if (nodeRef != null) {
                array.add(PdfObjectFactory.createReference(catalog, catalog.getRegistry().nextObjectNumber(), 0, newNode));
            } else {
                array.add(newNode);
            }
        }

        return array;
    }

    /**
     * Linear scan returning the first element whose ID text equals id. Objects.equals also makes a
     * missing ID match a null id.
     */
    static PdfObjectRef findElementById(GenericList<PdfObjectRef> list, String id) {
        for (PdfObjectRef e : list) {
            PdfDictionary dict = e.asDictionary();
            if (dict == null)
                continue;

            String elemID = PdfStrings.textOf(dict.get("ID"));
            if (java.util.Objects.equals(elemID, id))
                return e;
        }

        return null;
    }

    /**
     * Merges the struct tree of a single source page into the document of the target page,
     * referencing the copied page content through the given form.
     *
     * @param source the source page whose struct tree is being copied.
     * @param target the destination page.
     * @param page the form that holds the copied page content.
     */
    public static void mergePageStructure(Page source, Page target, XForm page) {
        // Unlike copyPageStructure, this path maps no annotations and leaves the ID tree alone,
        // and it anchors the page's marked content on the form instead of the page.
        IDocument sourceDoc = source.getDocument();
        IDocument targetDoc = target.getDocument();

        if (sourceDoc.getEngineDoc().getCatalog().getStructTreeRoot() == null) {
            return;
        }

        PdfDictionary sourceRootDict = sourceDoc.getEngineDoc().getCatalog().getStructTreeRoot().asDictionary();
        if (!sourceRootDict.containsKey("ParentTree") || !sourceRootDict.containsKey("K")) {
            return;
        }

        // Creates or repairs the target root before its ParentTree and ParentTreeNextKey are read
        // below.
        ensureStructTree((Document) targetDoc);

        // Read the source parent tree as a number-keyed dictionary
        SimpleDictionary<Integer, ContentItem> parentTree = ParentTreeReader.readEntries(sourceRootDict.get("ParentTree"));
        PdfDictionary targetRootDict = targetDoc.getEngineDoc().getCatalog().getStructTreeRoot().asDictionary();
        DestinationNode targetParentTree = loadNumberTree(targetRootDict);
        int newParentTreeKey = targetRootDict.get("ParentTreeNextKey").asNumber().intValue();

        // Returns one past the key assigned to the form's StructParents.
        int nextParentTreeKey = mergePageContent(source, target, page, parentTree, targetParentTree, newParentTreeKey);

        // Update ParentTreeNextKey on the destination struct tree root
        targetRootDict.set("ParentTreeNextKey", PdfObjectFactory.createNumber(nextParentTreeKey));

        copyStructRootEntries((Document) targetDoc, sourceRootDict, targetRootDict);
    }

    /**
     * Copies the source root's remaining entries without overwriting existing target values.
     * Values go through the target's copier so they belong to the target document. P and Pg are
     * not in the skipped group and are copied like any other key. MarkInfo with Marked true is
     * added only when the catalog has none, and an existing MarkInfo is never changed.
     */
    private static void copyStructRootEntries(IDocument target, PdfDictionary sourceRootDict, PdfDictionary targetRootDict) {
        for (String item : sourceRootDict.getKeys()) {
            // K, ParentTree, ParentTreeNextKey and IDTree are handled separately
            switch (structKeyNames.indexOf(item)) {
                case 0:
                case 1:
                case 2:
                case 3:
                    continue;
                default:
                    if (!targetRootDict.containsKey(item)) {
                        targetRootDict.set(item, target.getDefaultCopier().duplicate(sourceRootDict.get(item)));
                    }
            }
        }

        PdfDictionary targetCatalogDict = target.getEngineDoc().getCatalog().asDictionary();
        if (!targetCatalogDict.containsKey("MarkInfo")) {
            PdfDictionary markInfo = PdfObjectFactory.createDictionary((PdfCatalog) target.getEngineDoc().getCatalog());
            markInfo.set("Marked", PdfObjectFactory.createBoolean(true));
            targetCatalogDict.set("MarkInfo", markInfo);
        }
    }

    /**
     * The page's marked-content array takes the current key and the page's StructParents points to
     * it; each mapped annotation then gets the next key. For example, starting at 5 with two
     * annotations: page array at 5, annotations at 6 and 7, and 8 is returned.
     */
    private static int mergePageAnnotations(Page sourcePage, Page targetPage,
        SimpleDictionary<Integer, ContentItem> sourceParentTreeDict,
        DestinationNode targetParentTree, int newParentTreeKey,
        HashDictionary<Integer, PdfObjectRef> pageMap) {
        ContentArray mcRefs = collectPageElements(sourcePage, targetPage, sourceParentTreeDict, pageMap);
        newParentTreeKey = addMarkedContentKids(
            targetParentTree, newParentTreeKey,
            targetPage.getDocument().getEngineDoc().getCatalog(),
            mcRefs);
        PdfNumber structParentKey = PdfObjectFactory.createNumber(newParentTreeKey);
        // StructParents on the target page links its content MCIDs to the parent-tree array just
        // registered.
        TypeHelper.cast(targetPage.getEnginePage(), ContentItem.class).asDictionary().put("StructParents", structParentKey);
        newParentTreeKey++;

        // Keys are the cloned target elements, and each becomes the parent-tree value for its
        // annotation's new StructParent.
        IDictionary<PdfObjectRef, Annotation> annots = mapAnnotationsToElements(sourcePage, targetPage, sourceParentTreeDict, pageMap);
        for (KeyValuePair<PdfObjectRef, Annotation> item : annots) {
            PdfNumber key = PdfObjectFactory.createNumber(newParentTreeKey++);
            InternalHelper.setStructParent(item.getValue(), key.intValue());

            targetParentTree.addEntry(key, item.getKey());
        }
        return newParentTreeKey;
    }

    /**
     * Uses a pageMap local to this call, so clones are not shared across separate calls.
     * StructParents goes on the form because the copied MCIDs live in the form's content stream.
     * remapMarkedContentRefs runs after copyKidsMapping, which has just rebuilt each clone's K.
     */
    private static int mergePageContent(Page sourcePage, Page targetPage, XForm page,
        SimpleDictionary<Integer, ContentItem> sourceParentTreeDict,
        DestinationNode targetParentTree, int newParentTreeKey) {
        DocumentHandle targetDocCatalog = targetPage.getDocument().getEngineDoc().getCatalog();
        PdfObjectRef sourceStructRoot = sourcePage.getDocument().getEngineDoc().getCatalog().getStructTreeRoot();
        PdfObjectRef targetStructRoot = targetPage.getDocument().getEngineDoc().getCatalog().getStructTreeRoot();

        HashDictionary<Integer, PdfObjectRef> pageMap = buildPageKeyMap(sourceStructRoot,
            findOrCreateDocumentElem(targetStructRoot, targetDocCatalog));

        // Map the source page to the target page
        pageMap.addItem(sourcePage.getEnginePage().getObjectNumber(), targetPage.getEnginePage());

        ContentArray mcRefs = collectPageElements(sourcePage, targetPage, sourceParentTreeDict, pageMap);

        int key = addMarkedContentKids(targetParentTree, newParentTreeKey, targetDocCatalog, mcRefs);

        PdfNumber structParentKey = PdfObjectFactory.createNumber(key);
        // Only the form gets StructParents; the target page dictionary is not changed here.
        page.getEngineObj().asDictionary().put("StructParents", structParentKey);
        key++;

        copyKidsMapping(pageMap, sourceStructRoot, targetStructRoot, targetDocCatalog, targetPage.getDocument().getDefaultCopier());

        remapMarkedContentRefs(targetPage, page, targetDocCatalog, mcRefs);

        return key;
    }

    /**
     * mcRefs holds the cloned target elements, plus null placeholders that are skipped. A numeric
     * K becomes an MCR pointing into the form. An array K has each numeric kid converted and other
     * kids kept. Any other K is left as it is. Pg is removed from the element because each MCR
     * carries its own Pg.
     */
    private static void remapMarkedContentRefs(Page targetPage, XForm page, PdfCatalog catalog, ContentArray mcRefs) {
        for (ContentItem mcRef : mcRefs) {
            PdfDictionary dict = mcRef.asDictionary();
            if (dict == null || !dict.containsKey("K"))
                continue;

            ContentItem newKid = createMarkedContentRef(targetPage, page, catalog, dict.get("K"));
            if (newKid == null) {
                newKid = remapKidRef(targetPage, page, catalog, dict.get("K"));
            }
            if (newKid == null)
                continue;

            dict.put("K", newKid);
            dict.remove("Pg");
        }
    }

    private static ContentItem remapKidRef(Page targetPage, XForm page, PdfCatalog catalog, ContentItem oldKid) {
        if (oldKid.asArray() == null)
            return null;

        ContentArray newKids = PdfObjectFactory.createArray(catalog);
        for (ContentItem kidRef : oldKid.asArray()) {
            ContentItem newKid = createMarkedContentRef(targetPage, page, catalog, kidRef);
            if (newKid != null) {
                newKids.add(newKid);
            } else {
                newKids.add(kidRef);
            }
        }
        return newKids;
    }

    /**
     * Returns null for anything but an MCID, which lets callers fall back or keep the original
     * kid. The MCR names the form as Stm so the MCID is resolved in the form's content rather than
     * the page's.
     */
    private static ContentItem createMarkedContentRef(Page targetPage, XForm page, PdfCatalog catalog, ContentItem oldKid) {
        if (oldKid.asNumber() == null)
            return null;

        PdfNumber mcid = oldKid.asNumber();
        PdfDictionary dict = PdfObjectFactory.createDictionary(catalog);
        dict.set("MCID", mcid);
        dict.set("Stm", page.getEngineObj());
        dict.set("Pg", targetPage.getEnginePage());
        dict.set("Type", PdfObjectFactory.createName("MCR"));

        return dict;
    }

    /**
     * Looks for an existing entry at the given key. If there is none, or its value is not an
     * array, a new indirect array holding mcRefs is added. Otherwise the refs are appended to the
     * existing array. The key is returned unchanged, and callers advance it themselves.
     */
    private static int addMarkedContentKids(DestinationNode targetParentTree, int newParentTreeKey, PdfCatalog catalog,
            ContentArray mcRefs) {
        ContentItem mcKids = null;
        for (NumberTreeEntry kvp : targetParentTree.getEntries()) {
            if (kvp.key().asNumber() != null && kvp.key().asNumber().intValue() == newParentTreeKey) {
                mcKids = kvp.value();
                break;
            }
        }

        if (mcKids == null || mcKids.asArray() == null) {
            targetParentTree.addEntry(PdfObjectFactory.createNumber(newParentTreeKey),
                PdfObjectFactory.createReference(catalog, catalog.getRegistry().nextObjectNumber(), 0, mcRefs));
        } else {
            ContentArray array = mcKids.asArray();
            for (ContentItem item : mcRefs) {
                array.add(item);
            }
        }

        return newParentTreeKey;
    }

    /**
     * Maps every top-level source element to the given target element. The ancestor walk therefore
     * stops below the source root, and those top-level elements are never cloned themselves. A
     * single reference K is handled the same way as a one-item array.
     */
    private static HashDictionary<Integer, PdfObjectRef> buildPageKeyMap(
            PdfObjectRef sourceStructRoot, PdfObjectRef targetStructRoot) {
        HashDictionary<Integer, PdfObjectRef> map = new HashDictionary<Integer, PdfObjectRef>();
        PdfDictionary rootDict = sourceStructRoot.asDictionary();

        if (rootDict.get("K").asArray() != null) {
            for (ContentItem kidItem : rootDict.get("K").asArray()) {
                int srcPageKey = kidItem.asReference().getObjectNumber();
                map.addItem(srcPageKey, targetStructRoot);
            }
        } else {
            PdfObjectRef kidRef = rootDict.get("K").asReference();
            if (kidRef != null) {
                int srcPageKey = kidRef.getObjectNumber();
                map.addItem(srcPageKey, targetStructRoot);
            }
        }

        return map;
    }

    /**
     * New parent-tree entries are added to the node returned here: the root itself when it has no
     * kids, its only kid when there is one, and otherwise the node from getLeaf().
     */
    private static DestinationNode loadNumberTree(PdfDictionary root) {
        DestinationNode srcTreeDest = PdfObjectFactory.openNumberTree(root.get("ParentTree").asReference());

        if (srcTreeDest.getKids() == null)
            return srcTreeDest;

        return (srcTreeDest.getKids().length == 1)
            ? srcTreeDest.getKids()[0]
            : srcTreeDest.getLeaf();
    }

    /**
     * Pairs annotations by their 1-based position, assuming the target page lists them in the same
     * order as the source. Source annotations beyond the target's count are skipped. An annotation
     * is mapped only when it has StructParent, that key exists in the source parent tree, and its
     * value is a single reference whose ancestor chain resolves.
     */
    private static IDictionary<PdfObjectRef, Annotation> mapAnnotationsToElements(Page sourcePage, Page targetPage,
            SimpleDictionary<Integer, ContentItem> sourceParentTreeDict,
            HashDictionary<Integer, PdfObjectRef> pageMap) {
        HashDictionary<PdfObjectRef, Annotation> res = new HashDictionary<PdfObjectRef, Annotation>();
        for (int i = 1; i <= sourcePage.getAnnotations().size(); i++) {
            if (i <= targetPage.getAnnotations().size()) {
                Annotation annot = targetPage.getAnnotations().get_Item(i);

                Annotation sourceAnnot = sourcePage.getAnnotations().get_Item(i);
                if (!sourceAnnot.getEngineDict().containsKey("StructParent"))
                    continue;

                int structParent = InternalHelper.getStructParent(sourceAnnot);
                ContentItem[] parentTreeStructOut = { null };
                boolean found = sourceParentTreeDict.tryGetValue(structParent, parentTreeStructOut);
                ContentItem parentTreeStruct = parentTreeStructOut[0];

                if (!found)
                    continue;
                PdfObjectRef structElem = parentTreeStruct.asReference();

                if (structElem != null) {
                    PdfObjectRef newParentHost = mapElementToNewParent(targetPage, structElem, pageMap);
                    if (newParentHost != null)
                        res.addItem(newParentHost, annot);
                }
            }
        }
        return res;
    }

    /**
     * The source page's StructParents value selects a parent-tree array, indexed by MCID, of the
     * elements that own each marked-content sequence. Each entry is replaced by its cloned target
     * element. The result is empty when the page has no numeric StructParents, the key is missing,
     * or the value is not an array.
     */
    private static ContentArray collectPageElements(Page sourcePage, Page targetPage,
            SimpleDictionary<Integer, ContentItem> sourceParentTreeDict,
            HashDictionary<Integer, PdfObjectRef> pageMap) {
        ContentArray mcRefs = PdfObjectFactory.createArray((PdfCatalog) sourcePage.getDocument().getEngineDoc().getCatalog());

        if (sourcePage.getEngineDict().find("StructParents") == null
            || sourcePage.getEngineDict().find("StructParents").asNumber() == null)
            return mcRefs;

        int pageStructParent = sourcePage.getEngineDict().find("StructParents").asNumber().intValue();
        ContentItem[] parentTreeStructOut = { null };
        boolean found = sourceParentTreeDict.tryGetValue(pageStructParent, parentTreeStructOut);
        ContentItem parentTreeStruct = parentTreeStructOut[0];
        if (!found)
            return mcRefs;
        ContentArray mappedParents = parentTreeStruct.asArray();

        if (mappedParents == null)
            return mcRefs;

        for (ContentItem mapped : mappedParents) {
            // Null entries keep their position in the parent tree array
            if (mapped.isNull()) {
                mcRefs.add(PdfObjectFactory.createNull());
                continue;
            }
            PdfObjectRef mappedRef = mapped.asReference();
            // Entries that are neither null nor a reference, and references whose ancestor chain
            // cannot be resolved, are dropped without a placeholder.
            if (mappedRef == null)
                continue;

            PdfObjectRef newParent = mapElementToNewParent(targetPage, mappedRef, pageMap);
            if (newParent != null)
                mcRefs.add(newParent);
        }

        return mcRefs;
    }

    /**
     * Creates a minimal root with an empty number tree, key 0 and an empty K array when the
     * catalog has none. Otherwise it fills in only the missing entries, so an existing tree keeps
     * all its content.
     */
    private static void ensureStructTree(IDocument doc) {
        PdfCatalog catalog = doc.getEngineDoc().getCatalog();

        if (doc.getEngineDoc().getCatalog().getStructTreeRoot() == null || doc.getEngineDoc().getCatalog().getStructTreeRoot().asDictionary() == null) {
            PdfDictionary structTreeRootDic = PdfObjectFactory.createDictionary(catalog);

            structTreeRootDic.set("Type", new PdfName2("StructTreeRoot"));
            structTreeRootDic.set("ParentTree", PdfObjectFactory.createNumberTreeRoot(catalog));
            structTreeRootDic.set("ParentTreeNextKey", PdfObjectFactory.createNumber(0));
            structTreeRootDic.set("K", PdfObjectFactory.createArray(catalog));

            PdfObjectRef structTreeRootRef = PdfObjectFactory.createReference(catalog, catalog.getRegistry().nextObjectNumber(), 0,
                    structTreeRootDic);

            doc.getEngineDoc().getCatalog().asDictionary().set("StructTreeRoot", structTreeRootRef);
        }

        PdfDictionary structTreeRoot = doc.getEngineDoc().getCatalog().getStructTreeRoot().asDictionary();
        if (!structTreeRoot.containsKey("ParentTree"))
            structTreeRoot.set("ParentTree", PdfObjectFactory.createNumberTreeRoot(catalog));
        if (!structTreeRoot.containsKey("ParentTreeNextKey")) {
            // The entry is optional; without it the next key follows the largest key in use.
            int nextKey = 0;
            // For example, existing keys 0, 3 and 7 give 8, and an empty parent tree gives 0.
            for (Integer key : ParentTreeReader.readEntries(structTreeRoot.get("ParentTree")).getKeys())
                nextKey = Math.max(nextKey, key + 1);
            structTreeRoot.set("ParentTreeNextKey", PdfObjectFactory.createNumber(nextKey));
        }
        // A non-array K is replaced by an empty array, which discards its previous value; later
        // steps require K to be an array.
        if (!structTreeRoot.containsKey("K") || structTreeRoot.get("K").asArray() == null)
            structTreeRoot.set("K", PdfObjectFactory.createArray(catalog));
    }

    /**
     * Builds an indirect Document element under parent with an empty K array. Callers must attach
     * it to the parent's K themselves.
     */
    private static PdfObjectRef createStructElem(PdfObjectRef parent, PdfCatalog catalog) {
        PdfDictionary structElem = PdfObjectFactory.createDictionary(catalog);
        structElem.set("Type", PdfObjectFactory.createName("StructElem"));
        structElem.set("S", PdfObjectFactory.createName("Document"));
        structElem.set("P", parent);
        ContentArray kids = PdfObjectFactory.createArray(catalog);
        structElem.set("K", kids);

        return PdfObjectFactory.createReference(catalog, catalog.getRegistry().nextObjectNumber(), 0, structElem);
    }

    /**
     * Returns the first top-level kid whose S prints as Document, or creates one and appends it to
     * the root's K. It returns null only when the root has no K array, which ensureStructTree
     * rules out for the target roots used here.
     */
    private static PdfObjectRef findOrCreateDocumentElem(PdfObjectRef structTreeRoot, PdfCatalog catalog) {
        PdfDictionary structDict = structTreeRoot.asDictionary();
        if (structDict == null || !structDict.containsKey("K") || structDict.get("K").asArray() == null)
            return null;

        PdfObjectRef kid = null;
        for (ContentItem item : structDict.get("K").asArray()) {
            PdfDictionary elem = item.asDictionary();
            if (elem == null || !elem.containsKey("S"))
                continue;
            if ("Document".equals(elem.get("S").toString())) {
                kid = item.asReference();
                break;
            }
        }

        if (kid == null) {
            kid = createStructElem(structTreeRoot, catalog);
            ContentArray kids = structDict.get("K").asArray();
            kids.add(kid);
        }

        return kid;
    }

    /**
     * Starts at the source root and rebuilds kids under the target's Document element. Because
     * every top-level source element maps to that element, their mapped children are appended to
     * its K.
     */
    private static void copyKidsMapping(HashDictionary<Integer, PdfObjectRef> pageMap, PdfObjectRef source,
            PdfObjectRef target, PdfCatalog catalog, Copier copier) {
        PdfDictionary sourceElem = source.asDictionary();
        if (sourceElem == null || !sourceElem.containsKey("K"))
            return;

        PdfObjectRef targetSubtree = findOrCreateDocumentElem(target, catalog);

        if (sourceElem.get("K").asArray() != null) {
            for (ContentItem item : sourceElem.get("K").asArray()) {
                PdfObjectRef kid = item.asReference();
                if (kid == null)
                    continue;
                copyElementMapping(pageMap, kid, targetSubtree, catalog, copier);
            }
        } else {
            PdfObjectRef kid = sourceElem.get("K").asReference();
            if (kid != null) {
                copyElementMapping(pageMap, kid, targetSubtree, catalog, copier);
            }
        }
    }

    /**
     * An array K is rebuilt through copyKidsElements. A single reference K is followed only when
     * mapped, and it then replaces the target's K and recurses. A numeric or dictionary K is left
     * as cloneStructElem set it.
     */
    private static void copyElementMapping(HashDictionary<Integer, PdfObjectRef> pageMap, PdfObjectRef source,
            PdfObjectRef target, PdfCatalog catalog, Copier copier) {
        PdfDictionary sourceElem = source.asDictionary();
        PdfDictionary targetElem = target.asDictionary();

        if (sourceElem == null || !sourceElem.containsKey("K") || targetElem == null)
            return;

        ContentItem kRef = sourceElem.get("K");
        if (kRef.isArray()) {
            copyKidsElements(sourceElem, targetElem, pageMap, catalog, copier);
        } else if (kRef.isReference()) {
            PdfObjectRef kObj = kRef.asReference();
            PdfObjectRef[] nrefOut = { null };
            boolean found = pageMap.tryGetValue(kObj.getObjectNumber(), nrefOut);
            PdfObjectRef nref = nrefOut[0];
            if (found) {
                targetElem.set("K", nref);
                copyElementMapping(pageMap, kObj, nref, catalog, copier);
            }
        }
    }

    /**
     * Appends the mapped kids to the target's K array, creating one when K is missing or not an
     * array, which replaces any numeric K set earlier.
     */
    private static void copyKidsElements(PdfDictionary sourceElem, PdfDictionary targetElem,
            HashDictionary<Integer, PdfObjectRef> pageMap, PdfCatalog catalog, Copier copier) {
        GenericList<ContentItem> kids = collectKidRefs(sourceElem, pageMap, catalog, copier);

        ContentArray array;
        if (!targetElem.containsKey("K") || targetElem.get("K").asArray() == null) {
            array = PdfObjectFactory.createArray(catalog);
            targetElem.set("K", array);
        } else {
            array = targetElem.get("K").asArray();
        }

        for (ContentItem kid : kids) {
            array.add(kid);
        }
    }

    /**
     * Keeps only kids tied to copied content. References must be in pageMap. Dictionary kids must
     * name a mapped page in Pg. Bare MCIDs are kept only when the element's own Pg is a mapped
     * page.
     */
    private static GenericList<ContentItem> collectKidRefs(PdfDictionary sourceElem,
            HashDictionary<Integer, PdfObjectRef> pageMap, PdfCatalog catalog, Copier copier) {
        ContentArray sourceKids = sourceElem.get("K").asArray();
        GenericList<ContentItem> kidRefs = new GenericList<ContentItem>();

        for (ContentItem item : sourceKids) {
            if (item.isReference()) {
                copyRefIfMapped(pageMap, catalog, copier, kidRefs, item);
            } else if (item.isDictionary()) {
                copyMcrRef(pageMap, catalog, copier, kidRefs, item);
            } else if (item.isNumber()) {
                if (sourceElem.containsKey("Pg")) {
                    PdfObjectRef pg = sourceElem.get("Pg").asReference();
                    if (pg != null && pageMap.containsKey(pg.getObjectNumber())) {
                        kidRefs.addItem(item);
                    }
                }
            }
        }

        return kidRefs;
    }

    private static void copyRefIfMapped(HashDictionary<Integer, PdfObjectRef> pageMap, PdfCatalog catalog,
            Copier copier, GenericList<ContentItem> kidRefs, ContentItem item) {
        PdfObjectRef sourceKid = item.asReference();
        PdfObjectRef[] nrefOut = { null };
        boolean found = pageMap.tryGetValue(sourceKid.getObjectNumber(), nrefOut);
        PdfObjectRef nref = nrefOut[0];
        if (found) {
            kidRefs.addItem(nref);
            // The recursion fills the clone's K from the source kid's K, so the whole mapped
            // subtree is rebuilt depth first.
            copyElementMapping(pageMap, sourceKid, nref, catalog, copier);
        }
    }

    private static void copyMcrRef(HashDictionary<Integer, PdfObjectRef> pageMap, PdfCatalog catalog,
            Copier copier, GenericList<ContentItem> kidRefs, ContentItem item) {
        PdfDictionary item_dict = item.asDictionary();
        if (item_dict.containsKey("Pg")) {
            PdfObjectRef pg = item_dict.get("Pg").asReference();
            PdfObjectRef[] nrefOut = { null };
            boolean found = pg != null && pageMap.tryGetValue(pg.getObjectNumber(), nrefOut);
            PdfObjectRef nref = nrefOut[0];
            if (!found)
                return;

            // Clones the MCR or OBJR dictionary with Pg set to the mapped target page and a null
            // parent, so no P is written. Dictionaries without Pg are dropped.
            PdfDictionary copiedKid = cloneStructElem(nref, null, item_dict, catalog, copier);
            kidRefs.addItem(copiedKid);
        }
    }

    // Walks up the P links until an already mapped element is found; returns the unmapped elements
    // nearest to that ancestor first, or an empty array when the chain breaks or loops
    private static PdfObjectRef[] findAncestorChain(PdfObjectRef current,
            HashDictionary<Integer, PdfObjectRef> pageMap, PdfObjectRef[] outNewParent) {
        GenericStack<PdfObjectRef> elements = new GenericStack<PdfObjectRef>();
        HashSet<Integer> visited = new HashSet<Integer>();

        // When the loop ends, outNewParent holds the mapped ancestor. For example, leaf L with P =
        // A and A with P = top-level R, where R is mapped: L and A are pushed, the walk stops at
        // R, and [A, L] is returned.
        while (!pageMap.tryGetValue(current.getObjectNumber(), outNewParent)) {
            // A repeated object number means the P links loop; the walk gives up instead of
            // running forever.
            if (!visited.add(current.getObjectNumber())) {
                outNewParent[0] = null;
                return emptyElements;
            }

            elements.push(current);
            PdfDictionary dict = current.asDictionary();
            if (dict == null || !dict.containsKey("P") || dict.get("P").asReference() == null) {
                outNewParent[0] = null;
                return emptyElements;
            }

            current = dict.get("P").asReference();
        }

        // The stack's array order is what lets mapElementToNewParent create each parent before its
        // children.
        return java.util.Arrays.copyOf(elements.toArray(), elements.size(), PdfObjectRef[].class);
    }

    /**
     * Returns the mapped target reference, cloning any missing ancestors first and registering
     * each clone in pageMap so later calls reuse it. Continuing the A, L example: A' gets P = the
     * Document element, L' gets P = A', and L' is returned. An already mapped source is returned
     * directly, and a broken chain gives null.
     */
    private static PdfObjectRef mapElementToNewParent(Page targetPage, PdfObjectRef source,
            HashDictionary<Integer, PdfObjectRef> pageMap) {
        PdfObjectRef newParent = null;
        PdfObjectRef[] nref = new PdfObjectRef[] { newParent };
        PdfObjectRef[] elements = findAncestorChain(source, pageMap, nref);
        newParent = nref[0];

        for (int i = 0; i < elements.length; i++) {
            PdfObjectRef next = elements[i];
            PdfDictionary elem = next.asDictionary();

            PdfDictionary newElem = cloneStructElem(targetPage.getEnginePage(), newParent, elem, targetPage.getEnginePage(), targetPage.getDocument().getDefaultCopier());
            int objNumber = targetPage.getEnginePage().getRegistry().nextObjectNumber();
            PdfObjectRef newRef = PdfObjectFactory.createReference(targetPage.getEnginePage(), objNumber, 0,
                    newElem);

            pageMap.addItem(next.getObjectNumber(), newRef);
            newParent = newRef;
        }
        return newParent;
    }

    /**
     * Builds a new dictionary. K is kept only when it is an MCID, because child references are
     * rebuilt later by copyKidsMapping. P becomes newParent, or is left out when that is null. Pg,
     * if present, points at targetPage.
     */
    private static PdfDictionary cloneStructElem(PdfObjectRef targetPage, PdfObjectRef newParent, PdfDictionary source,
            PdfCatalog catalog, Copier copier) {
        PdfDictionary dest = new PdfDictionary(catalog);
        for (String key : source.getKeys()) {
            // Indexes into structKeyNames: 0 = K, 4 = P, 5 = Pg
            switch (structKeyNames.indexOf(key)) {
                case 0:
                    if (source.get(key).asNumber() != null) {
                        dest.set(key, source.get(key));
                    }
                    continue;
                case 4:
                    if (newParent != null)
                        dest.set("P", newParent);
                    continue;
                case 5:
                    dest.set("Pg", targetPage);
                    continue;
            }
            // All other keys, including S, attributes and OBJR Obj entries, are passed through the
            // copier for the target document.
            dest.set(key, copier.duplicate(source.get(key)));
        }
        return dest;
    }
}
