/*
 * Element that wraps any BaseElement content plus a length, and reports a byte size that
 * Container2 sums over its entries.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Element2 extends BaseElement
{
    private BaseElement content;

    public final BaseElement getContent()
    {
        return content;
    }

    public final void setContent(BaseElement value)
    {
        content = value;
    }

    private int length;

    public final int getLength()
    {
        return length;
    }

    public final void setLength(int value)
    {
        length = value;
    }

    // Size in bytes: 4 plus the content size (16 for content of other kinds).
    public  int computeSize()
    {
        // Example: PayloadBlock content of size 10 gives 14, while null content gives only the
        // 4-byte base. The stored length field plays no part in the result.
        int size = 4;
        if (content != null)
        {
            if (content instanceof PayloadBlock)
            {
                size += ((PayloadBlock) content).getSize();
            }
            else if (content instanceof ShapeCombination)
            {
                size += ((ShapeCombination) content).getSize();
            }
            else
            {
                size += 16;
            }
        }

        return size;
    }
}
