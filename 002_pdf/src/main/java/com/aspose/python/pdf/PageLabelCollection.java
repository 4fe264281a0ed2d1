package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.engine.DocumentHandle;

import java.util.TreeMap;

/**
 * The page labels of a document: the catalog's PageLabels number tree, which maps the index of
 * the first page of each range (0-based) to the label of the range. The tree holds its entries
 * in Nums (key, label, key, label...) or in the Nums of its Kids.
 */
public final class PageLabelCollection
{
    private final DocumentHandle document;

    PageLabelCollection(DocumentHandle document)
    {
        this.document = document;
    }

    /** The PageLabels dictionary; null when the document has no page labels. */
    PdfDictionary getDictionary()
    {
        ContentItem labels = document.getCatalog().find("PageLabels");
        return labels == null ? null : labels.toDictionary();
    }

    /** Puts an empty PageLabels tree (with Nums) in the catalog of a document that has none. */
    void prepare()
    {
        if (getDictionary() == null)
        {
            PdfDictionary labels = new PdfDictionary(document);
            labels.set("Nums", new PdfArray(document));
            document.getCatalog().set("PageLabels", labels);
        }
    }

    /** The first pages of the labelled ranges (0-based), in ascending order. */
    public int[] getPages()
    {
        TreeMap<Integer, PdfDictionary> entries = readEntries();
        int[] pages = new int[entries.size()];
        int i = 0;
        for (int page : entries.keySet())
        {
            pages[i++] = page;
        }
        return pages;
    }

    /** The label of the range the page (0-based) lies in; null when no range holds it. */
    public PageLabel getLabel(int page)
    {
        java.util.Map.Entry<Integer, PdfDictionary> entry = readEntries().floorEntry(page);
        return entry == null ? null : new PageLabel(entry.getValue());
    }

    private TreeMap<Integer, PdfDictionary> readEntries()
    {
        TreeMap<Integer, PdfDictionary> entries = new TreeMap<Integer, PdfDictionary>();
        PdfDictionary root = getDictionary();
        if (root != null)
        {
            readNode(root, entries, 0);
        }
        return entries;
    }

    /** Reads the entries of a node of the number tree and of its kids (depth limits cycles). */
    private static void readNode(PdfDictionary node, TreeMap<Integer, PdfDictionary> entries, int depth)
    {
        if (depth > 32)
        {
            return;
        }
        ContentItem nums = node.find("Nums");
        if (nums != null && nums.isArray())
        {
            ContentArray array = nums.toArray();
            for (int i = 0; i + 1 < array.size(); i += 2)
            {
                ContentItem key = resolve(array.get(i));
                ContentItem label = resolve(array.get(i + 1));
                if (key != null && key.isNumber() && label != null && label.isDictionary())
                {
                    entries.put(key.toNumber().toInt(), label.toDictionary());
                }
            }
        }
        ContentItem kids = node.find("Kids");
        if (kids != null && kids.isArray())
        {
            for (ContentItem kid : kids.toArray())
            {
                kid = resolve(kid);
                if (kid != null && kid.isDictionary())
                {
                    readNode(kid.toDictionary(), entries, depth + 1);
                }
            }
        }
    }

    private static ContentItem resolve(ContentItem value)
    {
        return value != null && value.isReference() ? value.toReference().getValue() : value;
    }
}
