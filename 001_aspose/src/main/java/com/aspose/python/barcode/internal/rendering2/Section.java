/*
 * Element pairing a Node2 header with a Group body; Layout holds one as its border.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Section extends BaseElement
{
    private Node2 header;
    public final Node2 getHeader()
    {
        return header;
    }
    public final void setHeader(Node2 value)
    {
        header = value;
    }

    private Group body;

    public final Group getBody()
    {
        return body;
    }

    public final void setBody(Group value)
    {
        body = value;
    }
}
