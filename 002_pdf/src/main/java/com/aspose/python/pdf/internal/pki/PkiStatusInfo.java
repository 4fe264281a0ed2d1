/*
 * Splits a status sequence into a required status node, optional free text and optional failure
 * info, and rebuilds a sequence from them. When there is only one optional child, the constructor
 * uses its tag to decide which field it fills. toAsn1Object appends the fields that are present,
 * text before failure info.
 */
package com.aspose.python.pdf.internal.pki;

import com.aspose.python.pdf.internal.pkcs7.Asn1Object;

import java.math.BigInteger;

public final class PkiStatusInfo
{
    private Asn1Object status;
    private PkiFreeText statusString;
    private Asn1Object failInfo;

    public BigInteger getStatus()
    {
        // The status is widened through BigInteger.valueOf, so it is limited to the range of a
        // long.
        return BigInteger.valueOf(this.status.getInteger());
    }

    public PkiFreeText getStatusString()
    {
        return this.statusString;
    }

    public Asn1Object getFailInfo()
    {
        return this.failInfo;
    }

    public PkiStatusInfo(Asn1Object seq)
    {
        this.status = seq.getChild(0);
        this.statusString = null;
        this.failInfo = null;
        // With three or more children, the second child is always the text and the third the
        // failure info; any further children are ignored.
        if (seq.getChildCount() > 2)
        {
            this.statusString = new PkiFreeText(seq.getChild(1));
            this.failInfo = seq.getChild(2);
        }
        else
        {
            if (seq.getChildCount() > 1)
            {
                Asn1Object child = seq.getChild(1);
                // A BIT STRING (tag 3) is the failure info, anything else the status text
                if (child.getTagClass() == 3)
                {
                    this.failInfo = child;
                }
                else
                {
                    this.statusString = new PkiFreeText(child);
                }
            }
        }
    }

    public Asn1Object toAsn1Object()
    {
        // 0x30 is the DER SEQUENCE tag.
        Asn1Object seq = new Asn1Object(0x30, this.status.getEncoded());
        if (this.statusString != null)
        {
            seq.addChild( this.statusString.getItems());
        }

        if (this.failInfo != null)
        {
            seq.addChild(this.failInfo);
        }

        return seq;
    }
}
