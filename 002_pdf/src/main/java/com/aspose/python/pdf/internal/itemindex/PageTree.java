package com.aspose.python.pdf.internal.itemindex;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The page tree of a document (the catalog's Pages): its pages in order, found by walking the Kids
 * of each node, the attributes a page inherits from its parents, and new pages added at the end.
 */
public class PageTree {
    private final PdfObjectRef root;
    private List<ContentItem> pages;

    public PageTree(PdfObjectRef root) {
        this.root = root;
    }

    public PdfObjectRef getRoot() {
        return root;
    }

    public int getCount() {
        return pages().size();
    }

    /** The page at the 1-based index, as the reference (or, in a faulty file, the dictionary) in its parent's Kids. */
    public ContentItem getPage(int index) {
        if (index < 1 || index > getCount()) {
            throw new IndexOutOfBoundsException("Page index " + index + " is out of 1.." + getCount() + ".");
        }
        return pages().get(index - 1);
    }

    /** Forgets the pages found so far: they are walked again from the Kids (after pages are appended there directly). */
    public void reload() {
        pages = null;
    }

    private List<ContentItem> pages() {
        if (pages == null) {
            pages = new ArrayList<ContentItem>();
            collect(root, pages, new HashSet<PdfDictionary>());
        }
        return pages;
    }

    /** Adds the leaves under the node; a node met twice (a loop in a faulty file) is walked once. */
    private static void collect(ContentItem node, List<ContentItem> out, Set<PdfDictionary> seen) {
        PdfDictionary dictionary = node.toDictionary();
        if (dictionary == null || !seen.add(dictionary)) {
            return;
        }
        ContentItem kids = dictionary.find("Kids");
        ContentItem type = dictionary.find("Type");
        boolean leaf = kids == null || kids.toArray() == null
                || (type != null && type.toName() != null && type.toName().getName().equals("Page"));
        if (leaf) {
            out.add(node);
            return;
        }
        for (ContentItem kid : kids.toArray()) {
            collect(kid, out, seen);
        }
    }

    /** The value of the key on the page or, when the page has none, on the nearest parent that has it. */
    public static ContentItem getInherited(PdfDictionary page, String key) {
        Set<PdfDictionary> seen = new HashSet<PdfDictionary>();
        for (PdfDictionary node = page; node != null && seen.add(node); ) {
            ContentItem value = node.find(key);
            if (value != null) {
                return value;
            }
            ContentItem parent = node.find("Parent");
            node = parent == null ? null : parent.toDictionary();
        }
        return null;
    }

    private static final String[] INHERITABLE = {"Resources", "MediaBox", "CropBox", "Rotate"};

    /**
     * Rebuilds the tree so that no node holds more than the given number of kids (at least 2): the
     * pages keep their order and get the attributes they inherited as their own.
     */
    public void balance(int maxKids) {
        int size = Math.max(2, maxKids);
        List<ContentItem> level = new ArrayList<ContentItem>(pages());
        for (ContentItem page : level) {
            PdfDictionary dictionary = page.toDictionary();
            for (String key : INHERITABLE) {
                ContentItem value = getInherited(dictionary, key);
                if (value != null && dictionary.find(key) == null) {
                    dictionary.set(key, value);
                }
            }
        }
        while (level.size() > size) {
            List<ContentItem> parents = new ArrayList<ContentItem>();
            for (int start = 0; start < level.size(); start += size) {
                PdfDictionary node = new PdfDictionary(root);
                node.set("Type", new PdfName2("Pages"));
                PdfObjectRef reference = root.getRegistry().add(node);
                setKids(node, reference, level.subList(start, Math.min(level.size(), start + size)));
                parents.add(reference);
            }
            level = parents;
        }
        setKids(root.toDictionary(), root, level);
        pages = null;
    }

    /** Makes the nodes the kids of the parent, and the parent's Count the number of pages under it. */
    private void setKids(PdfDictionary parent, PdfObjectRef parentReference, List<ContentItem> kids) {
        PdfArray array = new PdfArray(root);
        long count = 0;
        for (ContentItem kid : kids) {
            array.add(kid);
            PdfDictionary dictionary = kid.toDictionary();
            dictionary.set("Parent", parentReference);
            ContentItem kidCount = dictionary.find("Count");
            count += dictionary.find("Kids") != null && kidCount != null ? kidCount.toNumber().toInt() : 1;
        }
        parent.set("Kids", array);
        parent.set("Count", new PdfNumber(count));
    }

    /** Adds the number of empty pages of the default size (A4: 595 x 842 points) at the end. */
    public void add(int count) {
        for (int i = 0; i < count; i++) {
            add(595, 842);
        }
    }

    /** Adds an empty page of the given size (in points) at the end and returns the reference to it. */
    public PdfObjectRef add(double width, double height) {
        PdfDictionary tree = root.toDictionary();
        int count = getCount();
        PdfObjectRef reference = newPage(root, width, height);
        ContentItem kids = tree.find("Kids");
        ContentArray kidsArray = kids == null ? null : kids.toArray();
        if (kidsArray == null) {
            kidsArray = new PdfArray(root);
            tree.set("Kids", kidsArray);
        }
        kidsArray.add(reference);
        tree.set("Count", new PdfNumber(count + 1));
        pages = null;
        return reference;
    }

    /**
     * Inserts an empty page of the given size so that it becomes the page at the 1-based index: it goes
     * into the Kids of the node that holds the page now there, before it, and the Count of that node
     * and of each node above it grows by one. An index after the last page adds the page at the end.
     */
    public PdfObjectRef insert(int index, double width, double height) {
        if (index > getCount()) {
            return add(width, height);
        }
        ContentItem next = getPage(index);
        ContentItem parentItem = next.toDictionary().get("Parent");
        PdfDictionary parent = parentItem == null ? null : parentItem.toDictionary();
        ContentItem kids = parent == null ? null : parent.find("Kids");
        if (kids == null || kids.toArray() == null) {
            throw new IllegalStateException("Page " + index + " has no parent node to insert a page into.");
        }
        PdfObjectRef reference = newPage(parentItem, width, height);
        ContentArray kidsArray = kids.toArray();
        int position = 0;
        while (position < kidsArray.size() && kidsArray.get(position).toDictionary() != next.toDictionary()) {
            position++;
        }
        kidsArray.insert(position, reference);
        Set<PdfDictionary> seen = new HashSet<PdfDictionary>();
        for (PdfDictionary node = parent; node != null && seen.add(node); ) {
            ContentItem count = node.find("Count");
            node.set("Count", new PdfNumber((count == null || count.toNumber() == null ? 0 : count.toNumber().toInt()) + 1));
            ContentItem up = node.find("Parent");
            node = up == null ? null : up.toDictionary();
        }
        pages = null;
        return reference;
    }

    /**
     * Takes the page at the 1-based index out of the tree: out of its parent's Kids, and the Count of
     * that node and of each node above it falls by one. The page object itself stays in the file's
     * objects until a save leaves out what nothing refers to.
     */
    public void remove(int index) {
        ContentItem page = getPage(index);
        ContentItem parentItem = page.toDictionary().get("Parent");
        PdfDictionary parent = parentItem == null ? root.toDictionary() : parentItem.toDictionary();
        ContentItem kids = parent.find("Kids");
        if (kids != null && kids.toArray() != null) {
            ContentArray kidsArray = kids.toArray();
            for (int i = 0; i < kidsArray.size(); i++) {
                if (kidsArray.get(i).toDictionary() == page.toDictionary()) {
                    kidsArray.removeAt(i);
                    break;
                }
            }
        }
        Set<PdfDictionary> seen = new HashSet<PdfDictionary>();
        for (PdfDictionary node = parent; node != null && seen.add(node); ) {
            ContentItem count = node.find("Count");
            node.set("Count", new PdfNumber(Math.max(0, (count == null || count.toNumber() == null ? 1 : count.toNumber().toInt()) - 1)));
            ContentItem up = node.find("Parent");
            node = up == null ? null : up.toDictionary();
        }
        pages = null;
    }

    /** Makes an empty page of the given size under the parent node: its dictionary, resources and contents. */
    private PdfObjectRef newPage(ContentItem parent, double width, double height) {
        PdfDictionary page = new PdfDictionary(root);
        page.set("Type", new PdfName2("Page"));
        page.set("Parent", parent);
        PdfArray box = new PdfArray(root);
        box.add(new PdfNumber(0));
        box.add(new PdfNumber(0));
        box.add(width == Math.rint(width) ? new PdfNumber((long) width) : new PdfNumber(width));
        box.add(height == Math.rint(height) ? new PdfNumber((long) height) : new PdfNumber(height));
        page.set("MediaBox", box);
        page.set("Resources", new PdfDictionary(root));
        page.set("Contents", root.getRegistry().add(new PdfStream(root)));
        return root.getRegistry().add(page);
    }

    /**
     * Checks the tree: each node's Count is the number of pages under it, each kid's Parent is its
     * node, each page has the Type Page and a MediaBox of its own or inherited. With repair set,
     * what is wrong is put right; a page without a MediaBox gets the one of the first page that
     * has one, else A4.
     *
     * @return whether the tree was right
     */
    public boolean check(boolean repair) {
        boolean[] right = {true};
        ContentItem[] mediaBox = {null};
        for (ContentItem page : pages()) {
            if (mediaBox[0] == null && page.toDictionary() != null) {
                mediaBox[0] = getInherited(page.toDictionary(), "MediaBox");
            }
        }
        checkNode(root, null, repair, right, mediaBox[0], new HashSet<PdfDictionary>());
        pages = null;
        return right[0];
    }

    /** Checks the node and the nodes under it; the number of pages under it. */
    private long checkNode(ContentItem node, PdfObjectRef parent, boolean repair, boolean[] right, ContentItem mediaBox,
                           Set<PdfDictionary> seen) {
        PdfDictionary dictionary = node.toDictionary();
        if (dictionary == null || !seen.add(dictionary)) {
            return 0;
        }
        if (parent != null) {
            ContentItem given = dictionary.get("Parent");
            if (given == null || !given.isReference() || given.toReference().toDictionary() != parent.toDictionary()) {
                right[0] = false;
                if (repair) {
                    dictionary.set("Parent", parent);
                }
            }
        }
        ContentItem kids = dictionary.find("Kids");
        ContentItem type = dictionary.find("Type");
        boolean leaf = kids == null || kids.toArray() == null
                || (type != null && type.toName() != null && type.toName().getName().equals("Page"));
        if (leaf) {
            if (type == null || type.toName() == null || !type.toName().getName().equals("Page")) {
                right[0] = false;
                if (repair) {
                    dictionary.set("Type", new PdfName2("Page"));
                }
            }
            if (getInherited(dictionary, "MediaBox") == null) {
                right[0] = false;
                if (repair) {
                    dictionary.set("MediaBox", mediaBox != null ? mediaBox : a4());
                }
            }
            return 1;
        }
        PdfObjectRef reference = node.isReference() ? node.toReference() : parent;
        long count = 0;
        ContentArray array = kids.toArray();
        for (int i = 0; i < array.size(); i++) {
            ContentItem kid = array.get(i);
            // A missing kid, or a node met again (a loop), is taken out of Kids.
            if (kid.toDictionary() == null || seen.contains(kid.toDictionary())) {
                right[0] = false;
                if (repair) {
                    array.removeAt(i--);
                }
                continue;
            }
            count += checkNode(kid, reference, repair, right, mediaBox, seen);
        }
        ContentItem given = dictionary.find("Count");
        if (given == null || !given.isNumber() || given.toNumber().toLong() != count) {
            right[0] = false;
            if (repair) {
                dictionary.set("Count", new PdfNumber(count));
            }
        }
        return count;
    }

    private PdfArray a4() {
        PdfArray box = new PdfArray(root);
        box.add(new PdfNumber(0));
        box.add(new PdfNumber(0));
        box.add(new PdfNumber(595));
        box.add(new PdfNumber(842));
        return box;
    }
}
