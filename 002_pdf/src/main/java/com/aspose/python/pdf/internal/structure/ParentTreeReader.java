package com.aspose.python.pdf.internal.structure;

import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Reads a number tree (such as the structure tree's ParentTree) into a dictionary of its entries
 * by key: the Nums arrays of its leaves, through the Kids of its intermediate nodes.
 */
public final class ParentTreeReader {
    private ParentTreeReader() {
    }

    /** The entries of the tree; empty when the item is no dictionary. A node met twice is read once. */
    public static SimpleDictionary<Integer, ContentItem> readEntries(ContentItem tree) {
        SimpleDictionary<Integer, ContentItem> entries = new SimpleDictionary<Integer, ContentItem>();
        read(tree == null ? null : tree.toDictionary(), entries, new IdentityHashMap<PdfDictionary, Boolean>());
        return entries;
    }

    private static void read(PdfDictionary node, SimpleDictionary<Integer, ContentItem> entries, Map<PdfDictionary, Boolean> seen) {
        if (node == null || seen.put(node, Boolean.TRUE) != null) {
            return;
        }
        ContentItem nums = node.find("Nums");
        ContentArray numbers = nums == null ? null : nums.toArray();
        if (numbers != null) {
            for (int i = 0; i + 1 < numbers.size(); i += 2) {
                ContentItem key = numbers.get(i);
                if (key != null && key.toNumber() != null) {
                    entries.setItem(key.toNumber().intValue(), numbers.get(i + 1));
                }
            }
        }
        ContentItem kids = node.find("Kids");
        ContentArray children = kids == null ? null : kids.toArray();
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                ContentItem kid = children.get(i);
                read(kid == null ? null : kid.toDictionary(), entries, seen);
            }
        }
    }
}
