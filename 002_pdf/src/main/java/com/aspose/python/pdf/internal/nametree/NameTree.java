package com.aspose.python.pdf.internal.nametree;

import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.ArrayList;
import java.util.List;

/**
 * A name tree of a document (its named destinations, embedded files...), read and changed as a
 * map from text keys to values: its leaves hold the entries in Names (key, value, key, value...),
 * sorted by key, and its inner nodes their Kids with the least and greatest key under each
 * (Limits).
 */
public class NameTree {
    private final PdfDictionary root;

    /** @param root the tree's root node (a dictionary, or the reference to one) */
    public NameTree(ContentItem root) {
        this.root = root == null ? null : root.toDictionary();
    }

    /** The value under the key; null when the tree has no such key. */
    public ContentItem getValue(String key) {
        for (Entry entry : entries()) {
            if (entry.key.equals(key)) {
                return entry.value();
            }
        }
        return null;
    }

    /** The number of entries. */
    public int size() {
        return entries().size();
    }

    /** The value of the entry at the index, in key order. */
    public ContentItem getItem(int index) {
        return entries().get(index).value();
    }

    /** The values, in key order. */
    public GenericList<ContentItem> getEntries() {
        GenericList<ContentItem> values = new GenericList<ContentItem>();
        for (Entry entry : entries()) {
            values.addItem(entry.value());
        }
        return values;
    }

    /** The entries, key to value, in key order. */
    public SimpleDictionary<String, ContentItem> getDictionary() {
        SimpleDictionary<String, ContentItem> map = new SimpleDictionary<String, ContentItem>();
        for (Entry entry : entries()) {
            map.setItem(entry.key, entry.value());
        }
        return map;
    }

    /**
     * Puts the value under the key: it replaces the value of a key the tree has, else it is added to
     * the leaf whose range holds the key (the last leaf for a key above them all).
     */
    public void add(String key, ContentItem value) {
        for (Entry entry : entries()) {
            if (entry.key.equals(key)) {
                entry.names.set(entry.index + 1, value);
                return;
            }
        }
        PdfDictionary node = root;
        for (int depth = 0; depth < 32; depth++) {
            ContentItem kids = node.find("Kids");
            if (kids == null || kids.toArray() == null || kids.toArray().size() == 0) {
                break;
            }
            ContentArray kidArray = kids.toArray();
            PdfDictionary next = null;
            for (ContentItem kid : kidArray) {
                PdfDictionary kidNode = kid == null ? null : kid.toDictionary();
                String upper = limit(kidNode, 1);
                if (kidNode != null && upper != null && key.compareTo(upper) <= 0) {
                    next = kidNode;
                    break;
                }
            }
            if (next == null) {
                next = kidArray.get(kidArray.size() - 1).toDictionary();
            }
            widenLimits(next, key);
            node = next;
        }
        ContentItem names = node.find("Names");
        ContentArray array = names == null ? null : names.toArray();
        if (array == null) {
            array = new PdfArray(node);
            node.set("Names", array);
        }
        int at = 0;
        while (at + 1 < array.size() && text(array.get(at)) != null && text(array.get(at)).compareTo(key) < 0) {
            at += 2;
        }
        array.insert(at, new PdfString(node, key));
        array.insert(at + 1, value);
    }

    /** Removes the entry of the key; the tree is left as it is when it has no such key. */
    public void remove(String key) {
        for (Entry entry : entries()) {
            if (entry.key.equals(key)) {
                entry.names.removeAt(entry.index + 1);
                entry.names.removeAt(entry.index);
                return;
            }
        }
    }

    /** Makes the node's Limits take in the key, when the node gives Limits. */
    private static void widenLimits(PdfDictionary node, String key) {
        ContentItem limits = node.find("Limits");
        if (limits == null || limits.toArray() == null || limits.toArray().size() < 2) {
            return;
        }
        if (limit(node, 0) != null && key.compareTo(limit(node, 0)) < 0) {
            limits.toArray().set(0, new PdfString(node, key));
        }
        if (limit(node, 1) != null && key.compareTo(limit(node, 1)) > 0) {
            limits.toArray().set(1, new PdfString(node, key));
        }
    }

    private static String limit(PdfDictionary node, int index) {
        ContentItem limits = node == null ? null : node.find("Limits");
        return limits == null || limits.toArray() == null || limits.toArray().size() <= index
                ? null : text(limits.toArray().get(index));
    }

    private static String text(ContentItem key) {
        if (key != null && key.isReference()) {
            key = key.toReference().getValue();
        }
        return key == null ? null : key.isString() ? key.toPdfString().getText() : key.isName() ? key.toName().getName() : null;
    }

    /** An entry where the tree holds it: in a leaf's Names array, at the index of its key. */
    private static final class Entry {
        final String key;
        final ContentArray names;
        final int index;

        Entry(String key, ContentArray names, int index) {
            this.key = key;
            this.names = names;
            this.index = index;
        }

        ContentItem value() {
            ContentItem value = names.get(index + 1);
            return value != null && value.isReference() ? value.toReference().getValue() : value;
        }
    }

    private List<Entry> entries() {
        List<Entry> entries = new ArrayList<Entry>();
        if (root != null) {
            collect(root, entries, 0);
        }
        return entries;
    }

    private static void collect(PdfDictionary node, List<Entry> entries, int depth) {
        if (node == null || depth > 32) {
            return;
        }
        ContentItem names = node.find("Names");
        if (names != null && names.toArray() != null) {
            ContentArray array = names.toArray();
            for (int i = 0; i + 1 < array.size(); i += 2) {
                String key = text(array.get(i));
                if (key != null) {
                    entries.add(new Entry(key, array, i));
                }
            }
        }
        ContentItem kids = node.find("Kids");
        if (kids != null && kids.toArray() != null) {
            for (ContentItem kid : kids.toArray()) {
                collect(kid == null ? null : kid.toDictionary(), entries, depth + 1);
            }
        }
    }
}
