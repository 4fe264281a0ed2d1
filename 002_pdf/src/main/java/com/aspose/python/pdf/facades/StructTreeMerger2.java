/*
 * Merges the logical structure of a source PDF catalog into a destination catalog's structure
 * tree. The constructor caches the destination's StructTreeRoot dictionary and its RoleMap,
 * ParentTree and IDTree dictionaries. loadStructRoots is rerun whenever one of these is created,
 * so the cached fields stay current. copyStructTree either duplicates the whole source tree when
 * the destination has none, or merges role map, parent tree, top-level kids and ID tree in that
 * order. The ID tree comes last because it must see the elements appended by copyKids. Parent-tree
 * entries arrive through the PdfTree enumerator callbacks, which renumber them from
 * ParentTreeNextKey; mergePageStructParents separately shifts or strips structure keys on appended
 * pages.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.Copier;
import com.aspose.python.pdf.IDocument;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfReference;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.itemindex.DestinationNode;
import com.aspose.python.pdf.internal.nametrees.NameTreeEntry;
import com.aspose.python.pdf.internal.structure.ParentTreeReader;
import com.aspose.python.pdf.internal.dashing.PdfStrings;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.operators.BDC;
import com.aspose.python.pdf.operators.BMC;
import com.aspose.python.pdf.operators.EMC;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

/**
 * Acts as its own enumerator: copyParentTree passes this instance to PdfTree.traverse, and a
 * ParentTreeState travels as userData through the callbacks.
 */
class StructTreeMerger2 implements PdfTree.IPdfTreeEnumerator {

    private final PdfDictionary root;
    private final Copier copier;
    /**
     * These cached dictionaries stay null when the destination catalog lacks the matching entry,
     * or when that entry is not a dictionary.
     */
    private PdfDictionary structTreeRoot = null;
    private PdfDictionary roleMap = null;
    private PdfDictionary parentTree = null;
    private PdfDictionary idTree = null;

    public StructTreeMerger2(PdfDictionary rootObj, Copier copier) {
        this.root = rootObj;
        this.copier = copier;
        loadStructRoots();
    }

    /**
     * Each cache is filled only when its key exists and resolves to a dictionary; a null root
     * leaves all four caches null.
     */
    private void loadStructRoots() {
        if (root == null)
            return;
        if (root.containsKey("StructTreeRoot") && root.get("StructTreeRoot").asDictionary() != null) {
            structTreeRoot = root.get("StructTreeRoot").asDictionary();
            if (structTreeRoot.containsKey("RoleMap") && structTreeRoot.get("RoleMap").asDictionary() != null)
                roleMap = structTreeRoot.get("RoleMap").asDictionary();
            if (structTreeRoot.containsKey("ParentTree") && structTreeRoot.get("ParentTree").asDictionary() != null)
                parentTree = structTreeRoot.get("ParentTree").asDictionary();
            if (structTreeRoot.containsKey("IDTree") && structTreeRoot.get("IDTree").asDictionary() != null)
                idTree = structTreeRoot.get("IDTree").asDictionary();
        }
    }

    /**
     * A copy that is already an indirect reference is returned as is. A direct object is wrapped
     * in a new indirect object numbered by the destination registry's nextObjectNumber, with
     * generation 0.
     */
    private PdfObjectRef toObjectRef(ContentItem copy) {
        if (copy.asReference() != null)
            return copy.asReference();
        return new PdfReference(TypeHelper.as(root, PdfCatalog.class), root.getRegistry().nextObjectNumber(), 0, copy);
    }

    /**
     * Only ever sets a flag to true: a missing, non-boolean or false source flag leaves the
     * destination's value untouched, so merging never clears a flag.
     */
    private void copyFlagIfTrue(PdfDictionary mark, PdfDictionary root, String name) {
        if (root.containsKey(name) && root.get(name).asBoolean() != null && root.get(name).asBoolean().getValue())
            mark.set(name, new PdfBoolean(true));
    }

    public final void copyStructTree(PdfDictionary srcRoot) {
        if (!srcRoot.containsKey("StructTreeRoot") || srcRoot.get("StructTreeRoot").asDictionary() == null)
            return;

        PdfDictionary srcStructTreeRoot = srcRoot.get("StructTreeRoot").asDictionary();
        // MarkInfo flags are merged before the tree, and a destination MarkInfo dictionary is
        // created on demand when absent.
        if (srcRoot.containsKey("MarkInfo") && srcRoot.get("MarkInfo").asDictionary() != null) {
            PdfDictionary srcMarkInfo = srcRoot.get("MarkInfo").asDictionary();
            PdfDictionary mark = null;
            if (root.containsKey("MarkInfo") && root.get("MarkInfo").asDictionary() != null)
                mark = root.get("MarkInfo").asDictionary();
            else {
                mark = new PdfDictionary(TypeHelper.as(root, PdfCatalog.class));
                root.set("MarkInfo", mark);
            }
            copyFlagIfTrue(mark, srcMarkInfo, "Marked");
            copyFlagIfTrue(mark, srcMarkInfo, "UserProperties");
            copyFlagIfTrue(mark, srcMarkInfo, "Suspects");
        }

        // With no destination tree, the source StructTreeRoot is duplicated whole and the caches
        // are reloaded, so later calls such as mergePageStructParents read the new root.
        if (structTreeRoot == null) {
            root.set("StructTreeRoot", toObjectRef(copier.duplicate(srcRoot.get("StructTreeRoot"))));
            loadStructRoots();
        } else {
            // The destination's ID-bearing elements are collected before any merge step, so
            // copyIdTree can later tell pre-existing elements from those just appended.
            GenericList<PdfObjectRef> ids = new GenericList<PdfObjectRef>();
            StructTreeMerger.collectIdElements(root.get("StructTreeRoot").asReference(), ids);
            // RoleMap is merged before copyKids, because copyKids reads the destination RoleMap to
            // resolve a role-mapped Document element.
            copyRoleMap(srcStructTreeRoot);
            copyParentTree(srcStructTreeRoot);
            copyKids(srcStructTreeRoot);
            copyIdTree(srcStructTreeRoot, ids);
        }
    }

    /**
     * elts is gathered after copyKids ran, so it holds both old and appended elements, whereas ids
     * holds only the old ones.
     */
    private void copyIdTree(PdfDictionary srcStructTreeRoot, GenericList<PdfObjectRef> ids) {
        if (!srcStructTreeRoot.containsKey("IDTree") || srcStructTreeRoot.get("IDTree").asDictionary() == null)
            return;

        PdfObjectRef objectRef = root.get("StructTreeRoot").asReference();
        GenericList<PdfObjectRef> elts = new GenericList<PdfObjectRef>();
        StructTreeMerger.collectIdElements(objectRef, elts);
        DestinationNode tree = null;
        // Builds an empty ID tree when the destination had none; the result is stored back into
        // IDTree either way.
        if (idTree == null)
            tree = new DestinationNode(new PdfDictionary(structTreeRoot));
        else
            tree = new DestinationNode(structTreeRoot.get("IDTree").asDictionary());

        // collectIds(ids) seeds the set of taken IDs with those of the pre-existing destination
        // elements, so copied IDs that clash with them get renamed.
        copyIdNodes(new DestinationNode(srcStructTreeRoot.get("IDTree").asDictionary()), tree,
                ids, elts, collectIds(ids));
        structTreeRoot.set("IDTree", tree.getDictionary());
    }

    /**
     * Reads each element's ID as a string entry, falling back to a name entry. An element with
     * neither adds null to the set.
     */
    private HashSet<String> collectIds(GenericList<PdfObjectRef> elements) {
        HashSet<String> hs = new HashSet<String>();
        for (PdfObjectRef element : elements) {
            PdfDictionary elt = element.asDictionary();
            String id = AnnotationValueHelper.getStringEntry(elt, "ID");
            if (id == null)
                id = AnnotationValueHelper.getNameEntry(elt, "ID");
            hs.add(id);
        }
        return hs;
    }

    /**
     * Mirrors the source node shape: each source kid becomes a leaf or branch in dest, chosen by
     * isLeaf, and is filled recursively.
     */
    private void copyIdNodes(DestinationNode src, DestinationNode dest, GenericList<PdfObjectRef> ids,
                             GenericList<PdfObjectRef> elts, HashSet<String> hs) {
        if (src.getKids() != null)
            for (DestinationNode kid : src.getKids()) {
                DestinationNode kk = null;
                if (kid.isLeaf())
                    kk = dest.addLeaf();
                else
                    kk = dest.addBranch();
                copyIdNodes(kid, kk, ids, elts, hs);
            }
        if (src.getNames() != null)
            for (NameTreeEntry pair : src.getNames()) {

                // For every source name entry, all destination elements are scanned. Each one not
                // already present before the merge is offered that key, so the cost grows with
                // entries times elements.
                Iterator<PdfObjectRef> it = elts.iterator();
                while (it.hasNext()) {
                    PdfObjectRef element = it.next();

                    // Pre-existing elements are matched by object id against ids and skipped,
                    // leaving their existing ID-tree entries alone.
                    PdfObjectRef same = findSameElement(element, ids);
                    if (same != null)
                        continue;

                    // Only an element whose ID matches the source key is added, under the possibly
                    // renamed id.
                    String id = uniqueId(element, PdfStrings.textOf(pair.getKey()), hs);
                    if (id != null)
                        dest.put(new PdfString(dest, id), element);

                }
            }
    }

    // Returns the id if it is the element's ID, giving the element a fresh GUID-based ID when the id is already taken.
    private static String uniqueId(PdfObjectRef element, String id, HashSet<String> hs) {
        PdfDictionary dict = element.asDictionary();
        // A non-matching ID returns null, which the caller treats as "not this entry".
        if (!StringHelper.equals(PdfStrings.textOf(dict.get("ID")), id, (short) 5))
            return null;

        // hs.add fails for a taken ID, so a dash-free GUID string is drawn until one is new. That
        // value is written back into the element's ID, keeping the dictionary and the tree key in
        // step.
        if (!hs.add(id)) {
            do {
                id = Guid.newGuid().toString().replace("-", "");
            } while (!hs.add(id));
            dict.set("ID", new PdfString(TypeHelper.as(element, PdfCatalog.class), id));
        }
        return id;
    }

    /**
     * Linear scan comparing object ids only; returns the first match or null.
     */
    private static PdfObjectRef findSameElement(PdfObjectRef element, GenericList<PdfObjectRef> ids) {

        PdfObjectRef result = null;
        for (PdfObjectRef entry : ids) {
            if (entry.getObjectId() == element.getObjectId()) {
                result = entry;
                break;
            }
        }
        return result;
    }

    private void copyRoleMap(PdfDictionary srcStructTreeRoot) {
        if (!srcStructTreeRoot.containsKey("RoleMap") || srcStructTreeRoot.get("RoleMap").asDictionary() == null)
            return;

        PdfDictionary srcRoleMap = srcStructTreeRoot.get("RoleMap").asDictionary();
        // A destination without a RoleMap receives a duplicate of the source map and the caches
        // are reloaded. Otherwise each source role overwrites a destination role of the same name.
        if (roleMap == null) {
            structTreeRoot.set("RoleMap", toObjectRef(copier.duplicate(srcRoleMap)));
            loadStructRoots();
        } else {
            for (String name : srcRoleMap.getKeys())
                roleMap.set(name, copier.duplicate(srcRoleMap.get(name)));
        }
    }

    /**
     * Mutable state shared across traversal callbacks: the destination tree and the next free
     * integer key.
     */
    private static class ParentTreeState {

        PdfTree tree;
        int nextKey;
    }

    /**
     * Called for entries that are references; the duplicate is used as a reference directly.
     */
    @Override
    public void onNextPdfTreeElement(Object key, PdfObjectRef element, Object userData) {
        assignStructParentKey(key, copier.duplicate(element).asReference(), userData);
    }

    /**
     * Called for direct array entries; the duplicate is turned into a reference via
     * InternalHelper.toReference before insertion.
     */
    @Override
    public final void onNextPdfTreeElement(Object key, ContentArray element, Object userData) {
        ContentItem copy = copier.duplicate(element);
        assignStructParentKey(key, InternalHelper.toReference(copier, copy), userData);
    }

    // Inserts the copied entry under the next free key and points the owning page's StructParents at it.
    private void assignStructParentKey(Object key, PdfObjectRef element, Object userData) {

        ParentTreeState state = (ParentTreeState) userData;
        // The source key is ignored; entries are renumbered consecutively from state.nextKey, so
        // source keys cannot collide with destination keys.
        state.tree.insert(state.nextKey, element);
        // A parent-tree array entry lists the structure elements of one page. Its first element's
        // Pg dictionary is taken as that page and gets the new key as StructParents.
        ContentArray array = element.asArray();
        if (array != null && array.getCount() > 0) {
            PdfDictionary d = array.get(0).asDictionary();
            if (d != null && d.containsKey("Pg") && d.get("Pg").asDictionary() != null) {
                d.get("Pg").asDictionary().set("StructParents", new PdfNumber(state.nextKey));
            }
        }
        // Example: with nextKey 5, the first copied entry goes in under key 5, its page's
        // StructParents becomes 5, and the next entry uses 6.
        state.nextKey++;
    }

    // Shifts the StructParents keys of the last destStartPage pages by the destination's ParentTreeNextKey.
    final void mergePageStructParents(IDocument source, int destStartPage, IDocument srcDoc) {
        // An absent ParentTreeNextKey leaves maxKey 0, which disables all shifting below.
        int maxKey = 0;
        if (structTreeRoot != null && structTreeRoot.containsKey("ParentTreeNextKey")
                && structTreeRoot.get("ParentTreeNextKey").asNumber() != null)
            maxKey = structTreeRoot.get("ParentTreeNextKey").asNumber().toInt();

        // When the source document has no StructTreeRoot, appended pages are stripped of structure
        // references instead.
        boolean srcHasTags = hasStructTree(srcDoc);
        // Pages are 1-based: with 10 pages and destStartPage 3, the loop visits pages 8, 9 and 10.
        for (int i = source.getPages().size() - destStartPage + 1; i <= source.getPages().size(); i++) {
            if (!srcHasTags)
                removeUnmarkedContent(source.getPages().get_Item(i));
            if (source.getPages().get_Item(i).getEngineDict().get("StructParents") == null
                    || source.getPages().get_Item(i).getEngineDict().get("StructParents").asNumber() == null)
                continue;
            // Example: a page with StructParents 2 and maxKey 7 is rewritten to 9, and its
            // annotations' StructParent values are raised by 7 too.
            int oldParent = source.getPages().get_Item(i).getEngineDict().get("StructParents").toNumber().intValue();
            if (maxKey > 0) {
                TypeHelper
                        .as(source.getPages().get_Item(i).getEnginePage(), ContentItem.class)
                        .asDictionary()
                        .set("StructParents", new PdfNumber(oldParent + maxKey));
                updateAnnotationParents(source, maxKey, i);
            }
        }
    }

    // Strips structure references from a page: StructParents/StructParent keys and MCID-marked content sequences.
    private void removeUnmarkedContent(Page destPage) {
        PdfObjectRef pageRef = destPage.getEnginePage();
        if (pageRef.asDictionary().containsKey("StructParents"))
            pageRef.asDictionary().remove("StructParents");
        for (Annotation ann : destPage.getAnnotations())
            if (ann.getEngineDict().containsKey("StructParent"))
                ann.getEngineDict().remove("StructParent");

        // BDC and BMC operators are pushed and popped by EMC, so each EMC is paired with its
        // nearest open begin operator.
        Stack<Operator> stack = new Stack<Operator>();
        GenericList<Operator> toDelete = new GenericList<Operator>();
        for (Operator op : destPage.getContents()) {
            if (TypeHelper.is(op, BDC.class) || TypeHelper.is(op, BMC.class))
                stack.push(op);
            else if (TypeHelper.is(op, EMC.class))
                if (stack.size() != 0) {
                    Operator toPush = stack.pop();
                    // Only BDC sequences whose properties carry MCID are removed, both begin and
                    // end operators; BMC pairs and BDC without MCID stay, and the content between
                    // the operators is kept.
                    if ((TypeHelper.is(toPush, BDC.class))
                            && (((BDC) toPush).getPropertiesDictionary().containsKey("MCID"))) {
                        toDelete.addItem(toPush);
                        toDelete.addItem(op);
                    }
                } else
                    toDelete.addItem(op);
        }

        // Deletion is done in one call after the scan, so the content list is not changed while it
        // is being iterated.
        destPage.getContents().delete(toDelete);
    }

    /**
     * Checks only for the key in the document's catalog, not whether the tree has any content.
     */
    private static boolean hasStructTree(IDocument doc) {
        return (doc.getEngineDoc()).getCatalog().getDictionary().containsKey("StructTreeRoot");
    }

    /**
     * Adds maxKey to the StructParent of each annotation on the page that has one.
     */
    private static void updateAnnotationParents(IDocument doc, int maxKey, int pageNum) {
        for (Annotation ann : doc.getPages().get_Item(pageNum).getAnnotations())
            if (ann.getEngineDict().containsKey("StructParent"))
                InternalHelper.setStructParent(ann, InternalHelper.getStructParent(ann) + maxKey);
    }

    private void copyParentTree(PdfDictionary srcStructTreeRoot) {
        if (srcStructTreeRoot.containsKey("ParentTree") && srcStructTreeRoot.get("ParentTree").asDictionary() != null) {
            PdfDictionary srcParentTree = srcStructTreeRoot.get("ParentTree").asDictionary();
            if (parentTree == null) {
                structTreeRoot.set("ParentTree", toObjectRef(copier.duplicate(srcParentTree)));
                loadStructRoots();
            } else {

                PdfTree src = new PdfTree(srcParentTree), dest = new PdfTree(parentTree);
                // nextKey is ParentTreeNextKey when present, else one past the largest existing
                // key, e.g. keys 0 and 3 give 4; an empty tree gives 0.
                int nextKey = 0;
                if (structTreeRoot.containsKey("ParentTreeNextKey") && structTreeRoot.get("ParentTreeNextKey").asNumber() != null)
                    nextKey = structTreeRoot.get("ParentTreeNextKey").asNumber().toInt();
                else
                    for (Integer key : ParentTreeReader.readEntries(parentTree).getKeys())
                        nextKey = Math.max(nextKey, key + 1);

                ParentTreeState state = new ParentTreeState();
                state.nextKey = nextKey;
                state.tree = dest;
                // The traversal calls back onNextPdfTreeElement for every source entry, inserting
                // copies into dest and advancing state.nextKey.
                src.traverse(this, state);
                // Writing the advanced key back lets a later merge or mergePageStructParents
                // continue after the last copied entry.
                structTreeRoot.set("ParentTreeNextKey", new PdfNumber(state.nextKey));
            }
        }
    }

    /**
     * Without a destination K, the source K is duplicated in as is; otherwise source kids are
     * appended to the destination kids list.
     */
    private void copyKids(PdfDictionary srcStructTreeRoot) {
        if (srcStructTreeRoot.containsKey("K")) {
            if (structTreeRoot.containsKey("K")) {

                PdfDictionary destRoleMap = null;
                if (structTreeRoot.containsKey("RoleMap"))
                    destRoleMap = structTreeRoot.get("RoleMap").asDictionary();
                PdfDictionary srcRoleMap = null;
                if (srcStructTreeRoot.containsKey("RoleMap"))
                    srcRoleMap = srcStructTreeRoot.get("RoleMap").asDictionary();
                // Resolving can rewrite K in place: a single non-array kid becomes a new indirect
                // array, in the destination here and in the source on the next line.
                ContentArray destKids = resolveKidsList(structTreeRoot, destRoleMap, root);

                ContentArray srcKidsList = resolveKidsList(srcStructTreeRoot, srcRoleMap, srcStructTreeRoot.getOwner());
                // The copied kids hang under the parent of the destination's kids, not a copy of their old one.
                ContentItem destParent = destKids.getCount() > 0 && destKids.get(0).asDictionary() != null
                        ? destKids.get(0).asDictionary().get("P") : null;
                for (ContentItem kid : srcKidsList) {
                    ContentItem copy = copier.duplicate(kid);
                    // Copies that are not dictionaries, or any copy when the destination kids list
                    // is empty, keep the P they were duplicated with.
                    if (destParent != null && copy.asDictionary() != null)
                        copy.asDictionary().set("P", destParent);
                    destKids.add(copy);
                }
            } else
                structTreeRoot.set("K", copier.duplicate(srcStructTreeRoot.get("K")));
        }
    }

    /**
     * Starts at depth 0, allowing at most one descent into a Document element.
     */
    private static ContentArray resolveKidsList(PdfDictionary parent, PdfDictionary roleMap, PdfCatalog root) {
        int level = 0;
        return resolveKidsListDepth(parent, roleMap, root, level);
    }

    // Returns the K array of parent (wrapping a single kid into a new indirect array);
    // a lone top-level Document element is descended into once.
    private static ContentArray resolveKidsListDepth(PdfDictionary parent, PdfDictionary roleMap, PdfCatalog root,
                                                     int level) {

        ContentArray list = null;
        // A K that is a single kid is moved into a new array stored as an indirect object, so
        // callers can always append to a ContentArray.
        if (parent.get("K").asArray() == null) {
            list = new PdfArray(root);
            list.add(parent.get("K"));
            parent.set("K", new PdfReference(root, root.getRegistry().nextObjectNumber(), 0, list));
        } else
            list = parent.get("K").asArray();
        // Descends only when there is exactly one kid and still at depth 0; a kid without S stops
        // the descent.
        if ((list.getCount() == 1) && (level <= 0)) {
            PdfDictionary dict = list.get(0).asDictionary();
            if (dict == null || !dict.containsKey("S"))
                return list;
            String t = dict.get("S").toString();
            if (!StringHelper.isNullOrEmpty(t)) {
                // The role map is applied one step, so a custom type mapped directly to Document
                // also counts.
                if (roleMap != null && roleMap.containsKey(t))
                    t = roleMap.get(t).toString();
                // Example: K holds one element with S Document, so its own K list is returned and
                // new kids land inside it rather than beside it.
                if ("Document".equals(t))
                    return resolveKidsListDepth(list.get(0).asDictionary(), roleMap, root, level + 1);
            }
        }
        return list;
    }

}
