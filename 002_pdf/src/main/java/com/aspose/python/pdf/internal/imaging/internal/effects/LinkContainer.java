/*
 * Keeps an ordered list of link items that can be looked up and removed by GUID. The block's
 * payload is made by writing each item in turn into a temporary in-memory stream and reading those
 * bytes back. Both getDataLength and writeData rebuild the payload from the current items, so it
 * always reflects the list as it is.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * A linked-files resource of the document: its link items, one after the other.
 */
public abstract class LinkContainer extends PsdBlock
{
    private final ObjectList<LinkItem> links = new ObjectList<LinkItem>();

    protected LinkContainer(LinkItem[] items)
    {
        if (items != null)
        {
            for (LinkItem item : items)
            {
                links.addItem(item);
            }
        }
        // Registers the block's id as a long key, which decides whether version 2 documents write
        // it with the extended signature.
        setLongKey(getId());
    }

    public int getCount()
    {
        return links.size();
    }

    public LinkItem[] getItems()
    {
        return links.toArray(new LinkItem[0]);
    }

    /**
     * The item with the id, or null.
     */
    public LinkItem getLink(Guid guid)
    {
        for (LinkItem item : links)
        {
            // Scans in insertion order, so when GUIDs repeat the first matching item is returned.
            if (item.getGuid().equals(guid))
            {
                return item;
            }
        }
        return null;
    }

    public void addLink(LinkItem item)
    {
        links.addItem(item);
    }

    public void appendLink(LinkItem item)
    {
        // Only delegates to addLink, so the two calls behave the same.
        addLink(item);
    }

    public void removeLink(Guid guid)
    {
        LinkItem item = getLink(guid);
        if (item != null)
        {
            // Only the first item with the GUID is removed; later duplicates stay in the list.
            links.remove(item);
        }
    }

    @Override
    public int getSignature()
    {
        return PsdBlock.SIGNATURE;
    }

    @Override
    public int getDataLength()
    {
        // Serializes every item just to measure the payload, so writeData repeats the same work.
        return toBytes().length;
    }

    @Override
    public int getFlags()
    {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion)
    {
        // Long-key blocks take the "8B64" signature in version 2 documents.
        writeHeader(stream, psdVersion == 2 && isLongKey() ? PsdBlock.SIGNATURE_EXTENDED : PsdBlock.SIGNATURE);
        stream.write(toBytes());
    }

    private byte[] toBytes()
    {
        OffsetStream buffer = new OffsetStream(new ImageStream(), true);
        try
        {
            for (LinkItem item : links)
            {
                item.write(buffer);
            }
            // Writing started at position zero, so the position after the last item is the total
            // byte count. Seeking back to zero lets those bytes be read out.
            long length = buffer.getPosition();
            buffer.seek(0L, 0);
            return Encoding.readBytes(buffer, length);
        }
        finally
        {
            // Disposes the temporary stream even when an item's write throws.
            buffer.dispose();
        }
    }
}
