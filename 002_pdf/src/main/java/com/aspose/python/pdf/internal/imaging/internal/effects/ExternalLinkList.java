package com.aspose.python.pdf.internal.imaging.internal.effects;

/**
 * The 'lnk2' resource: linked files whose data the document embeds.
 */
public class ExternalLinkList extends LinkContainer
{
    public static final int TYPE_ID = 0x6C6E6B32; // 'lnk2'

    public ExternalLinkList()
    {
        this(null);
    }

    public ExternalLinkList(LinkItem[] items)
    {
        super(items);
    }

    @Override
    public int getId()
    {
        return TYPE_ID;
    }
}
