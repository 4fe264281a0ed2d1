package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An outline item (bookmark) and the items below it: an outline item dictionary with its Title,
 * destination (Dest) or action (A), style (C colour, F flags), and its children, linked from First
 * to Last through Next and Prev, each pointing to its Parent.
 */
public final class OutlineItemCollection implements Iterable<OutlineItemCollection>
{
    private static final int ITALIC = 1;
    private static final int BOLD = 2;

    private final PdfObjectRef reference;

    /** A new item of the document's outlines, not yet placed in them (see add). */
    public OutlineItemCollection(OutlineCollection outlines)
    {
        PdfDictionary dictionary = new PdfDictionary(outlines.getHandle());
        reference = outlines.getHandle().getRegistry().add(dictionary);
    }

    /** The outline item in the indirect object. */
    public OutlineItemCollection(PdfObjectRef reference)
    {
        this.reference = reference;
    }

    /** The indirect object of the item. */
    public PdfObjectRef getEngineObj()
    {
        return reference;
    }

    /** The item's dictionary. */
    public PdfDictionary getEngineDict()
    {
        return reference.toDictionary();
    }

    public String getTitle()
    {
        ContentItem title = getEngineDict().find("Title");
        return title != null && title.isString() ? title.toPdfString().getText() : "";
    }

    public void setTitle(String value)
    {
        getEngineDict().set("Title", new PdfString(reference, value));
    }

    public boolean getItalic()
    {
        return (getFlags() & ITALIC) != 0;
    }

    public void setItalic(boolean value)
    {
        setFlag(ITALIC, value);
    }

    public boolean getBold()
    {
        return (getFlags() & BOLD) != 0;
    }

    public void setBold(boolean value)
    {
        setFlag(BOLD, value);
    }

    private int getFlags()
    {
        ContentItem flags = getEngineDict().find("F");
        return flags != null && flags.isNumber() ? flags.toNumber().toInt() : 0;
    }

    private void setFlag(int flag, boolean value)
    {
        getEngineDict().set("F", new PdfNumber(value ? getFlags() | flag : getFlags() & ~flag));
    }

    /** The colour of the title (C, RGB components from 0 to 1); null when the item sets none. */
    public java.awt.Color getColor()
    {
        ContentItem color = getEngineDict().find("C");
        if (color == null || !color.isArray() || color.toArray().size() < 3)
        {
            return null;
        }
        ContentArray rgb = color.toArray();
        return new java.awt.Color(component(rgb.get(0)), component(rgb.get(1)), component(rgb.get(2)));
    }

    private static float component(ContentItem value)
    {
        double v = value != null && value.isNumber() ? value.toNumber().toDouble() : 0;
        return (float) Math.max(0, Math.min(1, v));
    }

    public void setColor(java.awt.Color value)
    {
        if (value == null)
        {
            getEngineDict().remove("C");
            return;
        }
        PdfArray rgb = new PdfArray(reference);
        rgb.add(new PdfNumber(value.getRed() / 255.0));
        rgb.add(new PdfNumber(value.getGreen() / 255.0));
        rgb.add(new PdfNumber(value.getBlue() / 255.0));
        getEngineDict().set("C", rgb);
    }

    /** Whether the item shows its children when the outlines are displayed (Count above 0). */
    public boolean getOpen()
    {
        ContentItem count = getEngineDict().find("Count");
        return count != null && count.isNumber() && count.toNumber().toInt() > 0;
    }

    public void setOpen(boolean value)
    {
        int count = countVisible(getEngineDict());
        getEngineDict().set("Count", new PdfNumber(value ? Math.max(count, 1) : -Math.max(count, 1)));
        recountOutlines();
    }

    /** The depth of the item: 1 for an item at the top of the outlines. */
    public int getLevel()
    {
        int level = 0;
        PdfDictionary node = getEngineDict();
        // The outline root, which has no parent, is not counted.
        while (node != null && node.find("Parent") != null && level < 64)
        {
            ContentItem parent = node.find("Parent");
            node = parent == null ? null : parent.toDictionary();
            level++;
        }
        return level;
    }

    /** Where the item leads (Dest); null when it leads nowhere or through an action. */
    public IAppointment getDestination()
    {
        return DestinationFactory.create(getEngineDict().get("Dest"));
    }

    public void setDestination(IAppointment value)
    {
        getEngineDict().set("Dest", value == null ? null : DestinationFactory.create(reference, value));
    }

    /** What the item does when it is clicked (A); null for none. */
    public PdfAction getAction()
    {
        ContentItem action = getEngineDict().find("A");
        return action != null && action.isDictionary() ? PdfAction.fromDictionary(action.toDictionary()) : null;
    }

    public void setAction(PdfAction value)
    {
        getEngineDict().set("A", value == null ? null : value.getEngineObject());
    }

    /** The item that follows this one at its level; null for the last. */
    public OutlineItemCollection getNext()
    {
        return item(getEngineDict().get("Next"));
    }

    public OutlineItemCollection getPrev()
    {
        return item(getEngineDict().get("Prev"));
    }

    public OutlineItemCollection getFirst()
    {
        return item(getEngineDict().get("First"));
    }

    public OutlineItemCollection getLast()
    {
        return item(getEngineDict().get("Last"));
    }

    /** The number of the item's children. */
    public int size()
    {
        return children(getEngineDict()).size();
    }

    /** The child at the position (from 1). */
    public OutlineItemCollection get_Item(int index)
    {
        return new OutlineItemCollection(children(getEngineDict()).get(index - 1));
    }

    /** Appends the item as the last child of this one. */
    public void add(OutlineItemCollection child)
    {
        append(reference, child.reference);
        recountOutlines();
    }

    /** Removes the item's children. */
    public void delete()
    {
        getEngineDict().remove("First");
        getEngineDict().remove("Last");
        getEngineDict().remove("Count");
        recountOutlines();
    }

    @Override
    public Iterator<OutlineItemCollection> iterator()
    {
        return items(getEngineDict()).iterator();
    }

    static OutlineItemCollection item(ContentItem entry)
    {
        return entry != null && entry.isReference() && entry.toReference().toDictionary() != null
                ? new OutlineItemCollection(entry.toReference()) : null;
    }

    static List<OutlineItemCollection> items(PdfDictionary node)
    {
        List<OutlineItemCollection> items = new ArrayList<OutlineItemCollection>();
        for (PdfObjectRef child : children(node))
        {
            items.add(new OutlineItemCollection(child));
        }
        return items;
    }

    /** The children of an outline node, from First along Next (stopping at a repeated item). */
    static List<PdfObjectRef> children(PdfDictionary node)
    {
        List<PdfObjectRef> children = new ArrayList<PdfObjectRef>();
        ContentItem child = node.get("First");
        while (child != null && child.isReference() && child.toReference().toDictionary() != null
                && !children.contains(child.toReference()))
        {
            children.add(child.toReference());
            child = child.toReference().toDictionary().get("Next");
        }
        return children;
    }

    /** Links the item as the last child of the parent node. */
    static void append(PdfObjectRef parent, PdfObjectRef item)
    {
        PdfDictionary node = parent.toDictionary();
        PdfDictionary dictionary = item.toDictionary();
        ContentItem last = node.get("Last");
        dictionary.set("Parent", parent);
        dictionary.remove("Next");
        if (last != null && last.isReference() && last.toReference().toDictionary() != null)
        {
            last.toReference().toDictionary().set("Next", item);
            dictionary.set("Prev", last);
        }
        else
        {
            dictionary.remove("Prev");
            node.set("First", item);
        }
        node.set("Last", item);
    }

    /** The number of descendants shown under an open node: its children and those of its open children. */
    static int countVisible(PdfDictionary node)
    {
        int count = 0;
        for (PdfObjectRef child : children(node))
        {
            count++;
            ContentItem childCount = child.toDictionary().find("Count");
            if (childCount != null && childCount.isNumber() && childCount.toNumber().toInt() > 0)
            {
                count += countVisible(child.toDictionary());
            }
        }
        return count;
    }

    /**
     * Brings the counts of the outlines that hold the item up to date. An item not yet in them
     * (its topmost node is itself or another item, which has a title) keeps the Count it was given.
     */
    private void recountOutlines()
    {
        PdfDictionary item = getEngineDict();
        PdfDictionary root = root(item);
        if (root != item && root.find("Title") == null)
        {
            OutlineCollection.recount(root);
        }
    }

    private static PdfDictionary root(PdfDictionary node)
    {
        for (int depth = 0; depth < 64; depth++)
        {
            ContentItem parent = node.find("Parent");
            if (parent == null || parent.toDictionary() == null)
            {
                break;
            }
            node = parent.toDictionary();
        }
        return node;
    }
}
