package com.aspose.python.pdf.internal.imaging.internal.effects;

/**
 * The 'lnk3' resource: the 'lnk2' resource of documents with more than 8 bits per channel.
 */
public class LargeExternalLinkList extends ExternalLinkList
{
    public static final int TYPE_ID = 0x6C6E6B33; // 'lnk3'

    public LargeExternalLinkList()
    {
        this(null);
    }

    public LargeExternalLinkList(LinkItem[] items)
    {
        super(items);
    }

    @Override
    public int getId()
    {
        return TYPE_ID;
    }
}
