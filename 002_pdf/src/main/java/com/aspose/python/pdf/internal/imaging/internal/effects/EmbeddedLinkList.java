package com.aspose.python.pdf.internal.imaging.internal.effects;

/**
 * The 'lnkE' resource: linked files outside the document.
 */
public class EmbeddedLinkList extends LinkContainer
{
    public static final int TYPE_ID = 0x6C6E6B45; // 'lnkE'

    public EmbeddedLinkList()
    {
        this(null);
    }

    public EmbeddedLinkList(LinkItem[] items)
    {
        super(items);
    }

    @Override
    public int getId()
    {
        return TYPE_ID;
    }
}
