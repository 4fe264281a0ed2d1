/*
 * Models one node of a PDF page tree, either a leaf page or an intermediate Pages container, over
 * an indirect object whose dictionary is read lazily. A node is classified as page, tree or
 * untyped once, and its dictionary, kid wrappers, parent, page info and resources are cached in
 * fields. Page lookup, insertion and removal walk the tree by 1-based page order, using a running
 * counter held in a one-element int array that recursive calls share. Each insertion or removal
 * edits the Kids array and then adjusts Count on the node and on every ancestor reached through
 * Parent. Copying rebuilds a page tree in another catalog, recounting pages as it goes.
 */
package com.aspose.python.pdf.internal.itemindex;

import com.aspose.python.pdf.Copier;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.MissingEntryException;

public final class PageTreeNode extends com.aspose.python.pdf.internal.dashing.PdfReference implements PageObjectArray {
    /**
     * Cached dictionary of this object, filled on first use by getPageDict and dropped by
     * invalidatePageDict.
     */
    private com.aspose.python.pdf.internal.dashing.PdfDictionary pageDict;
    /**
     * Wrappers for the Kids entries, built by loadKids and kept in step with the Kids array by the
     * insert, append, remove and addKid methods.
     */
    private GenericList<PageObjectArray> kids = null;
    private com.aspose.python.pdf.internal.content2.PageResources resources;
    private PageInfo pageInfo;
    /**
     * Array snapshot of kids; every method that changes Kids sets it to null so the next
     * getKidsArray rebuilds it.
     */
    private PageObjectArray[] kidsArray = null;
    /**
     * Parent wrapper, resolved from the Parent entry on first getParent call unless setParent has
     * already supplied it.
     */
    private PageObjectArray parent;

    /**
     * Zero means not yet classified; isPage replaces it with one of the constants below.
     */
    private int kind = 0;

    /**
     * Casts the stored value to a dictionary once; the result may be null, which isPage records as
     * NO_TYPE_KIND.
     */
    private com.aspose.python.pdf.internal.dashing.PdfDictionary getPageDict() {
        if (pageDict == null)
            pageDict = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(getValue(), com.aspose.python.pdf.internal.dashing.PdfDictionary.class);
        return pageDict;
    }

    /**
     * Drops the cached dictionary so the next getPageDict reads the current value again.
     */
    public void invalidatePageDict() {
        pageDict = null;
    }

    /**
     * Creates an empty Pages container with its own new object number, an empty Kids array and
     * Count 0.
     */
    public PageTreeNode(com.aspose.python.pdf.internal.dashing.PdfCatalog catalog) {
        super(catalog, catalog.getRegistry().nextObjectNumber(), 0);
        com.aspose.python.pdf.internal.dashing.PdfDictionary value = com.aspose.python.pdf.internal.factory.PdfObjectFactory.createDictionary((com.aspose.python.pdf.internal.dashing.PdfCatalog) this);
        value.add("Type", com.aspose.python.pdf.internal.factory.PdfObjectFactory.createName("Pages"));
        value.add("Kids", com.aspose.python.pdf.internal.factory.PdfObjectFactory.createArray(catalog));
        value.add("Count", com.aspose.python.pdf.internal.factory.PdfObjectFactory.createNumber(0));
        setValue(value);
    }

    /**
     * Wraps an existing indirect object; its dictionary is only read when first needed.
     */
    public PageTreeNode(com.aspose.python.pdf.internal.dashing.PdfObjectRef objectRef) {
        super(objectRef, objectRef.getObjectNumber(), objectRef.getGeneration());
    }

    /**
     * Creates a new leaf page whose Parent is the given node and whose MediaBox is 0 0 595 842;
     * the caller must still add it to the parent's Kids.
     */
    public PageTreeNode(PageObjectArray pageParent) {
        super(pageParent, pageParent.getRegistry().nextObjectNumber(), 0);
        com.aspose.python.pdf.internal.dashing.PdfDictionary value = com.aspose.python.pdf.internal.factory.PdfObjectFactory
                .createDictionary((com.aspose.python.pdf.internal.dashing.PdfCatalog) this);
        value.add("Type", com.aspose.python.pdf.internal.factory.PdfObjectFactory.createName("Page"));
        value.add("Parent", pageParent);
        // default A4 media box in points
        com.aspose.python.pdf.internal.dashing.ContentArray dashing_contentArray = new com.aspose.python.pdf.internal.dashing.PdfArray((com.aspose.python.pdf.internal.dashing.PdfCatalog) com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(value, com.aspose.python.pdf.internal.dashing.PdfCatalog.class));
        dashing_contentArray.add(new com.aspose.python.pdf.internal.dashing.PdfNumber(com.aspose.python.pdf.internal.helpers.TypeHelper.toInt(Integer.valueOf(0), 9)));
        dashing_contentArray.add(new com.aspose.python.pdf.internal.dashing.PdfNumber(com.aspose.python.pdf.internal.helpers.TypeHelper.toInt(Integer.valueOf(0), 9)));
        dashing_contentArray.add(new com.aspose.python.pdf.internal.dashing.PdfNumber(com.aspose.python.pdf.internal.helpers.TypeHelper.toInt(Integer.valueOf(595), 9)));
        dashing_contentArray.add(new com.aspose.python.pdf.internal.dashing.PdfNumber(com.aspose.python.pdf.internal.helpers.TypeHelper.toInt(Integer.valueOf(842), 9)));
        value.add("MediaBox", dashing_contentArray);
        setValue(value);
    }

    public PageTreeNode(com.aspose.python.pdf.internal.dashing.PdfCatalog catalog, int number, int generation,
            com.aspose.python.pdf.internal.dashing.ContentItem value) {

        super(catalog, number, generation, value);
    }

    /**
     * Values stored in kind; getCount returns zero for NO_TYPE_KIND nodes, and findPageNode counts
     * them as single pages.
     */
    static final int PAGE_KIND = 1;
    static final int TREE_KIND = 2;
    static final int NO_TYPE_KIND = 3;

    @Override
    public final int getKind() {
        return kind;
    }

    /**
     * Classifies the node on first call and caches the result in kind, except when Kids is
     * present: that case returns false without caching, so getKind stays 0.
     */
    @Override
    public boolean isPage() {
        if (kind == 0) {
            com.aspose.python.pdf.internal.dashing.PdfDictionary dict = getPageDict();
            if (dict == null) {
                kind = NO_TYPE_KIND;
                return false;
            }
            if (dict.containsKey("Kids"))
                return false;
            // A Type of Page or Body marks a page, and Type Pages with a Count marks a tree; any
            // other combination falls through to the Count test below.
            if ((dict.containsKey("Type") || dict.containsKey("Body"))) {
                String s = dict.containsKey("Type") ? dict.get("Type").asStringObject().getValue() : null;
                if ("Page".equals(s) || "Body".equals(s))
                    kind = PAGE_KIND;
                else if ("Pages".equals(s) && dict.containsKey("Count")) {
                    kind = TREE_KIND;
                }
            }
            // Fallback when Type was missing or unrecognised: a Count entry means a container,
            // otherwise a page, so a dictionary with neither Type nor Count is a page.
            if (kind == 0) {
                kind = dict.containsKey("Count") ? TREE_KIND : PAGE_KIND;
            }
        }
        return kind == PAGE_KIND;
    }

    /**
     * Builds page info only for pages; containers always get null.
     */
    @Override
    public PageInfo getPageInfo() {
        if (isPage() && pageInfo == null)
            pageInfo = com.aspose.python.pdf.internal.factory.PdfObjectFactory.createPageInfo(this);
        return pageInfo;
    }

    @Override
    public PageObjectArray getParent() {
        if (parent == null) {
            com.aspose.python.pdf.internal.dashing.ContentItem parentItem = getPageDict().get("Parent");
            if (parentItem != null && !parentItem.isNull())
                parent = com.aspose.python.pdf.internal.factory.PdfObjectFactory.createPageNode(parentItem.asIndirect());
        }
        return parent;
    }

    final void setParent(PageObjectArray value) {
        parent = value;
    }

    @Override
    public com.aspose.python.pdf.internal.content2.PageResources getResources() {
        if (!isPage())
            return null;
        else {
            if (resources == null)
                resources = com.aspose.python.pdf.internal.factory.PdfObjectFactory.createResources((Page2) this);
            return resources;
        }
    }

    /**
     * Climbs Parent links until one returns null; a node with no parent is its own root.
     */
    @Override
    public PageObjectArray getRoot() {
        PageObjectArray newRoot = getParent();
        PageObjectArray root = this;
        while (newRoot != null) {
            root = newRoot;
            newRoot = newRoot.getParent();
        }
        return root;
    }

    /**
     * Built once for containers; pages get null.
     */
    @Override
    public PageObjectArray[] getKidsArray() {
        if (kidsArray == null && !isPage())
            kidsArray = buildKidsArray();
        return kidsArray;
    }

    @Override
    public IGenericList<PageObjectArray> getKids() {
        if (kids == null)
            loadKids();
        return kids;
    }

    /**
     * Wraps each Kids entry in order; an entry that is not an indirect reference becomes a null
     * slot, so positions still match the Kids array.
     */
    private void loadKids() {
        kids = new GenericList<PageObjectArray>();
        com.aspose.python.pdf.internal.dashing.ContentItem value = getPageDict().get("Kids");
        if (value != null) {
            com.aspose.python.pdf.internal.dashing.ContentArray pages = value.asDictionaryObject();
            for (int i = 0; i < pages.size(); ++i) {
                com.aspose.python.pdf.internal.dashing.PdfObjectRef objectRef = pages.get(i).asIndirect();
                if (objectRef == null)
                    kids.addItem(null);
                else
                    kids.addItem(com.aspose.python.pdf.internal.factory.PdfObjectFactory.createPageNode(objectRef));
            }
            return;
        }
        // Reached only when the dictionary has no Kids entry.
        throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2("PDF document is broken");
    }

    /**
     * Containers report their stored Count; pages and untyped nodes report a new zero number.
     */
    @Override
    public com.aspose.python.pdf.internal.dashing.PdfNumber getCount() {
        if (!isPage()) {
            if (getKind() == NO_TYPE_KIND)
                return com.aspose.python.pdf.internal.factory.PdfObjectFactory.createNumber(0);
            return getPageDict().get("Count").asTrailerObject();
        }
        return com.aspose.python.pdf.internal.factory.PdfObjectFactory.createNumber(0);
    }

    private void setCount(com.aspose.python.pdf.internal.dashing.PdfNumber value) {
        if (value != null)
            getPageDict().set("Count", value);
        else
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("value");
    }

    /**
     * Clamps the 1-based index into 1..Count+1 before searching; with Count 5, index 9 becomes 6,
     * and findPageNode then returns null because 0 + 5 < 6.
     */
    @Override
    public Page2 findPage(int index) {
        int correctedIndex = getCount().toInt() + 1;
        if (index > correctedIndex)
            index = correctedIndex;
        if (index < 1)
            index = 1;
        int[] idx = new int[] { 0 };
        return findPageNode(index, idx);
    }

    /**
     * Clamps the 1-based position into 1..Count+1, then inserts a new page before the page now at
     * that position or appends it to this node's Kids.
     */
    @Override
    public Page2 createPage(int index) {
        int correctedOrder = ((index <= (getCount().toInt() + 1)) ? index : (getCount().toInt() + 1));
        if (correctedOrder < 1)
            correctedOrder = 1;

        int[] idx = new int[] { 0 };
        PageObjectArray arr = this;
        // For an existing position, findNode returns the container holding that page and leaves
        // its Kids index in idx[0]; for Count 3 with three direct page kids and index 2, idx[0] is
        // 1, so the new page becomes second.
        if (correctedOrder <= getCount().toInt()) {
            arr = findNode(correctedOrder, idx);
        } else {
            // Appending past the last page always inserts at the end of this node's own Kids, not
            // into a nested container.
            idx[0] = getPageDict().get("Kids").asDictionaryObject().size();
        }

        PageObjectArray newPage = ((PageTreeNode) arr).insertPageNode(idx[0]);

        // Resources are initialised first so that the checks below can find the MediaBox and
        // Resources entries; a missing one raises MissingEntryException.
        newPage.getResources().initialize();
        if (newPage.getPageInfo().getMediaBox() == null)
            throw new MissingEntryException("MediaBox");
        if (newPage.getPageInfo().getResources() == null)
            throw new MissingEntryException("Resources");
        return newPage;
    }

    /**
     * Accepts indexes from 0 up to Count inclusive; findNode locates the holding container and the
     * kid position there, and that container does the removal.
     */
    @Override
    public boolean removePage(int index) {
        if (index <= getCount().toInt() && index >= 0) {
            int[] idx = new int[] { 0 };
            PageObjectArray arr = findNode(index, idx);
            return ((PageTreeNode) arr).removeFromTree(idx[0], index);
        }
        return false;
    }

    /**
     * Appending is creation at Count+1, which always lands at the end of this node's Kids.
     */
    @Override
    public Page2 appendPage() {
        return createPage(getCount().toInt() + 1);
    }

    /**
     * Index is a position in this node's Kids; order is the page number the caller asked for and
     * is not read here.
     */
    private boolean removeFromTree(int index, int order) {
        com.aspose.python.pdf.internal.dashing.ContentArray dashing_arr = getPageDict().get("Kids").asDictionaryObject();
        // Read before the Kids array changes so the snapshot still holds the child being removed.
        PageObjectArray removedChild = getKidsArray()[index];
        getRegistry().remove(removedChild);
        dashing_arr.removeAt(index);
        setCount(com.aspose.python.pdf.internal.factory.PdfObjectFactory.createNumber(getCount().toInt() - 1));

        // Clears the parent's cached kid wrappers so they are reloaded, then decrements Count on
        // every ancestor to match the decrement made here.
        PageTreeNode currentNode = (PageTreeNode) getParent();
        if (currentNode != null) {
            currentNode.kidsArray = null;
            currentNode.kids = null;
            while (currentNode != null) {
                currentNode.setCount(com.aspose.python.pdf.internal.factory.PdfObjectFactory.createNumber(currentNode.getCount().toInt() - 1));
                currentNode = (PageTreeNode) currentNode.getParent();
            }
        }
        // Keeps the cached wrapper list aligned with the Kids array that was edited above.
        if (kids != null)
            kids.removeAt(index);
        kidsArray = null;
        return true;
    }

    /**
     * Replaces the contents of arr with two nested arrays holding its first and second halves;
     * with 5 items the separator is 2, giving halves of 2 and 3.
     */
    private void balanceKids(com.aspose.python.pdf.internal.dashing.ContentArray arr) {
        com.aspose.python.pdf.internal.dashing.ContentArray leftPart = new com.aspose.python.pdf.internal.dashing.PdfArray(
                (com.aspose.python.pdf.internal.dashing.PdfCatalog) com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(arr, com.aspose.python.pdf.internal.dashing.PdfCatalog.class));
        com.aspose.python.pdf.internal.dashing.ContentArray rightPart = new com.aspose.python.pdf.internal.dashing.PdfArray(
                (com.aspose.python.pdf.internal.dashing.PdfCatalog) com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(arr, com.aspose.python.pdf.internal.dashing.PdfCatalog.class));

        int separator = arr.size() / 2;
        for (int i = 0; i < separator; ++i) {
            leftPart.add(arr.get(i));
        }

        for (int i = separator; i < arr.size(); ++i) {
            rightPart.add(arr.get(i));
        }

        // The halves are copied out before arr is emptied, because the copies are what get added
        // back.
        while (arr.size() > 0)
            arr.removeAt(0);

        arr.add(leftPart);
        arr.add(rightPart);
    }

    /**
     * Only containers may receive pages; the new page gets this node as Parent and is placed at
     * the given Kids index.
     */
    private PageObjectArray insertPageNode(int index) {
        if (isPage())
            throw new com.aspose.python.pdf.internal.ms.System.CharacterException("Invalid page tree.");
        com.aspose.python.pdf.internal.dashing.ContentArray pages = getPageDict().get("Kids").asDictionaryObject();
        PageTreeNode newPage = new PageTreeNode(this);

        pages.insert(newPage, index);
        // Count goes up by one here and on every ancestor, so each Count still equals the pages
        // beneath it.
        setCount(com.aspose.python.pdf.internal.factory.PdfObjectFactory.createNumber(getCount().toInt() + 1));
        PageTreeNode parentNode = (PageTreeNode) getParent();
        while (parentNode != null) {
            parentNode.setCount(com.aspose.python.pdf.internal.factory.PdfObjectFactory.createNumber(parentNode.getCount().toInt() + 1));
            parentNode = (PageTreeNode) parentNode.getParent();
        }
        if (kids != null)
            kids.insertItem(index, newPage);
        kidsArray = null;
        return newPage;
    }

    /**
     * Adds a new child built by the page constructor to the end of Kids without changing Count;
     * copyNode writes the counts once copying ends.
     */
    private PageObjectArray appendContainerNode() {
        com.aspose.python.pdf.internal.dashing.ContentArray pages = getPageDict().get("Kids").asDictionaryObject();
        PageTreeNode newContainer = new PageTreeNode(this);
        pages.add(newContainer);
        if (kids != null)
            kids.addItem(newContainer);
        kidsArray = null;
        return newContainer;
    }

    /**
     * Builds a fresh root container in the target catalog and copies either this page or each of
     * its kids under it, then stores the number of pages copied as the root's Count.
     */
    public final PageObjectArray copyTree(com.aspose.python.pdf.internal.dashing.PdfCatalog dashing_newDoc, Copier copier) {
        int count = 0;
        PageTreeNode copyRoot = new PageTreeNode(dashing_newDoc);

        if (isPage()) {
            count += copyNode(this, copyRoot, copier, dashing_newDoc);
        } else {
            for (PageObjectArray currentArr : getKids()) {
                count += copyNode(currentArr, copyRoot, copier, dashing_newDoc);
            }
        }
        copyRoot.asArrayObject().set("Count", new com.aspose.python.pdf.internal.dashing.PdfNumber(count));
        return copyRoot;
    }

    /**
     * Returns the number of pages copied from currentArr; objects for which asStreamObject is
     * non-null are skipped and add zero.
     */
    private int copyNode(PageObjectArray currentArr, PageTreeNode copyParent, Copier copier, com.aspose.python.pdf.internal.dashing.PdfCatalog newCatalog) {
        int count = 0;
        if (currentArr.asStreamObject() != null)
            return count;

        // A page is copied into a new child of copyParent using its MediaBox as the rectangle,
        // then page info is refreshed and its Resources and Contents are registered.
        if (currentArr.isPage()) {
            PageObjectArray copiedPage = copyParent.appendContainerNode();
            com.aspose.python.pdf.internal.bitio.PageCopier.copy(currentArr, copiedPage, copier,
                    InternalHelper.toRectangle(currentArr.getPageInfo().getMediaBox()), newCatalog);
            copiedPage.getPageInfo().refresh();
            copiedPage.getResources().update(copiedPage.getPageInfo().getResources());
            copiedPage.getResources().update(copiedPage.getPageInfo().getContents());
            ++count;
        } else {
            PageTreeNode copiedContainer = new PageTreeNode(newCatalog);
            copiedContainer.asArrayObject().set("Parent", copyParent);
            copyParent.asArrayObject().get("Kids").asDictionaryObject().add(copiedContainer);

            int nodeCount = 0;
            for (PageObjectArray nestedPage : currentArr.getKids()) {
                nodeCount += copyNode(nestedPage, copiedContainer, copier, newCatalog);
            }
            copiedContainer.asArrayObject().set("Count", new com.aspose.python.pdf.internal.dashing.PdfNumber(nodeCount));
            count += nodeCount;
        }
        return count;
    }

    /**
     * Does nothing unless this node is a page; otherwise appends a new page to currentArr's Kids
     * and copies this page's content into it. Only the Kids array changes, and no Count entry is
     * written here.
     */
    public final void appendCopyOf(PageTreeNode currentArr, Copier copier) {
        if (!isPage())
            return;
        com.aspose.python.pdf.internal.dashing.ContentArray kids = currentArr.getPageDict().get("Kids").asDictionaryObject();
        PageTreeNode copiedPage = new PageTreeNode(currentArr);
        kids.add(copiedPage);
        com.aspose.python.pdf.internal.bitio.PageCopier.copy(this, copiedPage, copier,
                InternalHelper.toRectangle(getPageInfo().getMediaBox()), currentArr.getCatalog());
        copiedPage.getPageInfo().refresh();
        copiedPage.getResources().update(copiedPage.getPageInfo().getResources());
        copiedPage.getResources().update(copiedPage.getPageInfo().getContents());
    }

    /**
     * Walks kids in order with value[0] counting the pages passed; on a match it overwrites
     * value[0] with the kid's position in this node's Kids and returns this node.
     */
    private PageObjectArray findNode(int index, int[] value) {
        for (int i = 0; i < getKids().size(); ++i) {
            if (com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(getKids().get_Item(i), PageObjectArray.class).isPage() && (value[0] + 1) == index) {
                value[0] = i;
                return this;
            } else if (com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(getKids().get_Item(i), PageObjectArray.class).isPage()) {
                ++value[0];
            } else if (value[0] > index) {
                value[0] = i;
                return this;
            } else {
                PageObjectArray pages = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(getKids().get_Item(i), PageObjectArray.class);
                // Descends only into a subtree whose Count covers the index; otherwise its whole
                // Count is added to the running total and the walk moves on.
                if ((pages.getCount().toInt() + value[0]) >= index) {
                    return ((PageTreeNode) com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(getKids().get_Item(i), PageObjectArray.class)).findNode(index, value);
                } else {
                    value[0] += com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(getKids().get_Item(i), PageObjectArray.class).getCount().toInt();
                }
            }
        }
        // No match: the position is set to this node's Count and this node is returned.
        value[0] = getCount().toInt();
        return this;
    }

    /**
     * Returns the page at a 1-based order, or null when it lies beyond the pages under this node;
     * curIndex is shared across recursion as the number of pages already passed.
     */
    private PageObjectArray findPageNode(int pageIndex, int[] curIndex) {
        if ((curIndex[0] + getCount().toInt()) < pageIndex)
            return null;
        IGenericList<PageObjectArray> kidsArray = getKids();
        int len = kidsArray.size();

        PageObjectArray currPage = null;
        for (int i = 0; i < len; ++i) {
            PageObjectArray arr = kidsArray.get_Item(i);
            // Null slots, pages and untyped nodes each count as one page, so a broken Kids entry
            // still takes a place in the order.
            if (arr == null || arr.isPage() || arr.getKind() == NO_TYPE_KIND) {
                if ((curIndex[0] + 1) == pageIndex)
                    return arr;
                ++curIndex[0];
                continue;
            }
            if (curIndex[0] > pageIndex)
                return null;
            int count = arr.getCount().toInt();
            // With kids page, container holding 3 pages, page, and pageIndex 4, the first page
            // brings the counter to 1, 3 + 1 >= 4 sends the search into the container, and its
            // third page matches when the counter is 3.
            if ((count + curIndex[0]) >= pageIndex) {
                return ((PageTreeNode) arr).findPageNode(pageIndex, curIndex);
            } else {
                curIndex[0] += count;
            }
        }
        return currPage;
    }

    /**
     * getKids is called first, so the kids field read in the loop has already been loaded.
     */
    private PageObjectArray[] buildKidsArray() {
        PageObjectArray[] result = new PageObjectArray[getKids().size()];
        for (int i = 0; i < getKids().size(); ++i) {
            result[i] = com.aspose.python.pdf.internal.helpers.TypeHelper.castAs(kids.get_Item(i), PageObjectArray.class);
        }
        return result;
    }

    /**
     * Attaches a container as the last kid, sets its Parent to this node, and adds its page count
     * to this node's Count; ancestor counts are not changed here.
     */
    public final void addKid(PageObjectArray oc) {
        if (oc.isPage())
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentException2("This tree node is a page, but the expected is the page container node.");
        // The old Count is read before the Kids array changes, so the sum below is taken from the
        // value before the append.
        int count = asArrayObject().lookup("Count").asTrailerObject().toInt();

        oc.asArrayObject().set("Parent", this);

        asArrayObject().lookup("Kids").asDictionaryObject().add(oc);

        asArrayObject().set("Count", new com.aspose.python.pdf.internal.dashing.PdfNumber(count + oc.getCount().toInt()));
        kidsArray = null;
        // If no wrappers were cached, loadKids reads Kids, which already holds oc; otherwise oc is
        // appended so the cached list matches Kids.
        if (kids == null)
            loadKids();
        else
            kids.addItem(oc);
    }

}
