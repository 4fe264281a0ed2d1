/*
 * Wraps an ASN.1 node whose children are all checked at construction to carry tag 12, and gives
 * access to them by count and index.
 */
package com.aspose.python.pdf.internal.pki;

import com.aspose.python.pdf.internal.pkcs7.Asn1Object;
import com.aspose.python.pdf.internal.tsp.TimeStampException;

final class PkiFreeText
{
    private final Asn1Object items;

    public Asn1Object getItems()
    {
        return items;
    }

    public long getCount()
    {
        return this.items.getChildCount();
    }

    public Asn1Object getItem(int i)
    {
        return this.items.getChild(i);
    }

    public PkiFreeText(Asn1Object items)
    {
        // Every child must be a UTF8String (tag 12)
        for (int i = 0; i < items.getChildCount(); i++)
        {
            if (items.getChild(i).getTagClass() != 0xc)
            {
                throw new TimeStampException("Attempt to insert non UTF8 STRING into PkiFreeText.");
            }
        }

        // The node is stored only after every child passes, so a rejected input builds no object.
        this.items = items;
    }
}
