package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.engine.DocumentHandle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The outlines (bookmarks) of a document: the items at the top of the catalog's Outlines
 * dictionary, linked from its First to its Last item.
 */
public final class OutlineCollection implements Iterable<OutlineItemCollection>
{
    private final IDocument document;
    private boolean updating;

    public OutlineCollection(IDocument document)
    {
        this.document = document;
    }

    DocumentHandle getHandle()
    {
        return document.getEngineDoc().getDocument();
    }

    /** The Outlines dictionary's object; made and put in the catalog when asked to create it. */
    private PdfObjectRef getRoot(boolean create)
    {
        ContentItem outlines = getHandle().getCatalog().get("Outlines");
        if (outlines != null && outlines.isReference() && outlines.toReference().toDictionary() != null)
        {
            return outlines.toReference();
        }
        if (!create)
        {
            return null;
        }
        PdfDictionary dictionary = new PdfDictionary(getHandle());
        dictionary.set("Type", new PdfName2("Outlines"));
        PdfObjectRef root = getHandle().getRegistry().add(dictionary);
        getHandle().getCatalog().set("Outlines", root);
        return root;
    }

    /** The first item at the top of the outlines; null when there are none. */
    public OutlineItemCollection getFirst()
    {
        PdfObjectRef root = getRoot(false);
        return root == null ? null : OutlineItemCollection.item(root.toDictionary().get("First"));
    }

    public OutlineItemCollection getLast()
    {
        PdfObjectRef root = getRoot(false);
        return root == null ? null : OutlineItemCollection.item(root.toDictionary().get("Last"));
    }

    /** The number of items at the top of the outlines. */
    public int size()
    {
        PdfObjectRef root = getRoot(false);
        return root == null ? 0 : OutlineItemCollection.children(root.toDictionary()).size();
    }

    /** The top item at the position (from 1). */
    public OutlineItemCollection get_Item(int index)
    {
        PdfObjectRef root = getRoot(false);
        List<PdfObjectRef> children = root == null ? new ArrayList<PdfObjectRef>()
                : OutlineItemCollection.children(root.toDictionary());
        return new OutlineItemCollection(children.get(index - 1));
    }

    /** Appends the item at the end of the top of the outlines. */
    public void add(OutlineItemCollection item)
    {
        add(item, true);
    }

    /** Appends the item; the counts are brought up to date unless an update is under way. */
    void add(OutlineItemCollection item, boolean recount)
    {
        PdfObjectRef root = getRoot(true);
        OutlineItemCollection.append(root, item.getEngineObj());
        if (recount && !updating)
        {
            recount(root.toDictionary());
        }
    }

    /** Removes all outlines from the document. */
    public void delete()
    {
        getHandle().getCatalog().remove("Outlines");
    }

    /** Removes the items that have the title, at every level, with the items below them. */
    public void delete(String title)
    {
        PdfObjectRef root = getRoot(false);
        if (root != null)
        {
            removeTitled(root, title, 0);
            recount(root.toDictionary());
        }
    }

    /** Unlinks the children of the node that have the title, and looks below the others. */
    private static void removeTitled(PdfObjectRef parent, String title, int depth)
    {
        if (depth > 64)
        {
            return;
        }
        List<PdfObjectRef> children = OutlineItemCollection.children(parent.toDictionary());
        List<PdfObjectRef> kept = new ArrayList<PdfObjectRef>();
        for (PdfObjectRef child : children)
        {
            if (!title.equals(new OutlineItemCollection(child).getTitle()))
            {
                kept.add(child);
                removeTitled(child, title, depth + 1);
            }
        }
        if (kept.size() != children.size())
        {
            parent.toDictionary().remove("First");
            parent.toDictionary().remove("Last");
            for (PdfObjectRef child : kept)
            {
                OutlineItemCollection.append(parent, child);
            }
        }
    }

    /** Defers bringing the counts up to date while many items are added. */
    void beginUpdate()
    {
        updating = true;
    }

    void endUpdate()
    {
        updating = false;
        PdfObjectRef root = getRoot(false);
        if (root != null)
        {
            recount(root.toDictionary());
        }
    }

    @Override
    public Iterator<OutlineItemCollection> iterator()
    {
        PdfObjectRef root = getRoot(false);
        return root == null ? java.util.Collections.<OutlineItemCollection>emptyIterator()
                : OutlineItemCollection.items(root.toDictionary()).iterator();
    }

    /**
     * Brings the Count entries under the outline root up to date: an open item counts the items
     * shown below it, a closed one the negative number of those it would show when opened; the root
     * counts all items shown.
     */
    static void recount(PdfDictionary root)
    {
        recountItems(root, 0);
        root.set("Count", new PdfNumber(OutlineItemCollection.countVisible(root)));
    }

    private static void recountItems(PdfDictionary node, int depth)
    {
        if (depth > 64)
        {
            return;
        }
        for (PdfObjectRef child : OutlineItemCollection.children(node))
        {
            PdfDictionary item = child.toDictionary();
            recountItems(item, depth + 1);
            int children = OutlineItemCollection.children(item).size();
            ContentItem count = item.find("Count");
            boolean open = count != null && count.isNumber() && count.toNumber().toInt() > 0;
            if (children == 0)
            {
                // An item opened before its children come keeps its Count for them.
                if (!open)
                {
                    item.remove("Count");
                }
                continue;
            }
            int visible = OutlineItemCollection.countVisible(item);
            item.set("Count", new PdfNumber(open ? visible : -visible));
        }
    }
}
