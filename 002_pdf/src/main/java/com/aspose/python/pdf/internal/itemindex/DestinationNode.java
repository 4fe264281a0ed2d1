package com.aspose.python.pdf.internal.itemindex;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStrings;
import com.aspose.python.pdf.internal.nametrees.NameTreeEntry;
import com.aspose.python.pdf.internal.xref.XrefRegistry;

/**
 * A node of a name tree (the named destinations, embedded files, JavaScript of a document) or of a
 * number tree (a structure tree's ParentTree): an inner node holds its Kids, a leaf its Names or
 * Nums (key, value, key, value...); both give the least and greatest key under them in Limits.
 */
public class DestinationNode implements PdfCatalog {
    private final PdfDictionary dictionary;

    public DestinationNode(PdfDictionary dictionary) {
        this.dictionary = dictionary;
    }

    public DestinationNode(PdfObjectRef reference) {
        this(reference.toDictionary());
    }

    @Override
    public XrefRegistry getRegistry() {
        return dictionary.getRegistry();
    }

    public PdfDictionary getDictionary() {
        return dictionary;
    }

    public ContentItem getValue() {
        return dictionary;
    }

    /** Whether the node holds its entries itself (it has no Kids). */
    public boolean isLeaf() {
        return array("Kids") == null;
    }

    /** Whether the node holds neither kids nor entries. */
    public boolean isEmpty() {
        ContentArray kids = array("Kids");
        ContentArray names = array("Names");
        ContentArray nums = array("Nums");
        return (kids == null || kids.size() == 0) && (names == null || names.size() == 0)
                && (nums == null || nums.size() == 0);
    }

    /** The kids of an inner node; null for a leaf. */
    public DestinationNode[] getKids() {
        ContentArray kids = array("Kids");
        if (kids == null) {
            return null;
        }
        java.util.List<DestinationNode> nodes = new java.util.ArrayList<DestinationNode>();
        for (ContentItem kid : kids) {
            PdfDictionary node = kid == null ? null : kid.toDictionary();
            if (node != null) {
                nodes.add(new DestinationNode(node));
            }
        }
        return nodes.toArray(new DestinationNode[0]);
    }

    /** The least and greatest key under the node; null when it gives none (the root). */
    public ContentArray getLimits() {
        return array("Limits");
    }

    /** The entries of a leaf; null for a node without Names. */
    public NameTreeEntry[] getNames() {
        ContentArray names = array("Names");
        if (names == null) {
            return null;
        }
        NameTreeEntry[] entries = new NameTreeEntry[names.size() / 2];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new NameTreeEntry(names.get(2 * i), names.get(2 * i + 1));
        }
        return entries;
    }

    /** The entries of a leaf of a number tree (its own Nums), in order; none for a node without Nums. */
    public NumberTreeEntry[] getNumbers() {
        ContentArray nums = array("Nums");
        NumberTreeEntry[] entries = new NumberTreeEntry[nums == null ? 0 : nums.size() / 2];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new NumberTreeEntry(nums.get(2 * i), nums.get(2 * i + 1));
        }
        return entries;
    }

    /** The entries of a number tree under the node, in key order (a leaf's own Nums). */
    public java.util.List<NumberTreeEntry> getEntries() {
        java.util.List<NumberTreeEntry> entries = new java.util.ArrayList<NumberTreeEntry>();
        collectEntries(entries);
        return entries;
    }

    private void collectEntries(java.util.List<NumberTreeEntry> entries) {
        DestinationNode[] kids = getKids();
        if (kids != null) {
            for (DestinationNode kid : kids) {
                kid.collectEntries(entries);
            }
            return;
        }
        ContentArray nums = array("Nums");
        if (nums != null) {
            for (int i = 0; i + 1 < nums.size(); i += 2) {
                entries.add(new NumberTreeEntry(nums.get(i), nums.get(i + 1)));
            }
        }
    }

    /**
     * The leaf that takes new entries: the last leaf under the node (the one with the greatest
     * keys), the node itself when it is a leaf.
     */
    public DestinationNode getLeaf() {
        DestinationNode[] kids = getKids();
        return kids == null || kids.length == 0 ? this : kids[kids.length - 1].getLeaf();
    }

    /**
     * Adds a number tree entry to this leaf, in key order (an entry of the same key is replaced),
     * and widens the node's Limits when it gives them.
     */
    public void addEntry(PdfNumber key, ContentItem value) {
        ContentArray nums = array("Nums");
        if (nums == null) {
            nums = new PdfArray(dictionary);
            dictionary.set("Nums", nums);
        }
        int k = key.intValue();
        int i = 0;
        while (i + 1 < nums.size() && nums.get(i).toNumber().intValue() < k) {
            i += 2;
        }
        if (i + 1 < nums.size() && nums.get(i).toNumber().intValue() == k) {
            nums.set(i + 1, value);
        } else {
            nums.insert(i, value);
            nums.insert(i, key);
        }
        ContentArray limits = getLimits();
        if (limits != null && limits.size() == 2) {
            if (k < limits.get(0).toNumber().intValue()) {
                limits.set(0, key);
            }
            if (k > limits.get(1).toNumber().intValue()) {
                limits.set(1, key);
            }
        }
    }

    private ContentArray array(String key) {
        ContentItem value = dictionary.find(key);
        return value == null ? null : value.toArray();
    }

    /** Adds a new leaf (with empty Names) as the last kid of this node and returns it. */
    public DestinationNode addLeaf() {
        return addKid("Names");
    }

    /** Adds a new inner node (with empty Kids) as the last kid of this node and returns it. */
    public DestinationNode addBranch() {
        return addKid("Kids");
    }

    private DestinationNode addKid(String entries) {
        ContentArray kids = array("Kids");
        if (kids == null) {
            kids = new PdfArray(dictionary);
            dictionary.set("Kids", kids);
        }
        PdfDictionary kid = new PdfDictionary(dictionary);
        kid.set(entries, new PdfArray(dictionary));
        kids.add(dictionary.getRegistry().add(kid));
        return new DestinationNode(kid);
    }

    /**
     * Adds a name tree entry to this leaf, in key order (an entry of the same key is replaced),
     * and widens the node's Limits when it gives them.
     */
    public void put(ContentItem key, ContentItem value) {
        ContentArray names = array("Names");
        if (names == null) {
            names = new PdfArray(dictionary);
            dictionary.set("Names", names);
        }
        String k = PdfStrings.textOf(key);
        int i = 0;
        while (i + 1 < names.size() && PdfStrings.textOf(names.get(i)).compareTo(k) < 0) {
            i += 2;
        }
        if (i + 1 < names.size() && PdfStrings.textOf(names.get(i)).equals(k)) {
            names.set(i + 1, value);
        } else {
            names.insert(i, value);
            names.insert(i, key);
        }
        ContentArray limits = getLimits();
        if (limits != null && limits.size() == 2) {
            if (k.compareTo(PdfStrings.textOf(limits.get(0))) < 0) {
                limits.set(0, key);
            }
            if (k.compareTo(PdfStrings.textOf(limits.get(1))) > 0) {
                limits.set(1, key);
            }
        }
    }
}
