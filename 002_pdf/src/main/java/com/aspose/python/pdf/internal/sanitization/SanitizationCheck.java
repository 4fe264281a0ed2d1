package com.aspose.python.pdf.internal.sanitization;

import com.aspose.python.pdf.internal.apsconvert.EngineDocument;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/**
 * One format rule of a signature dictionary (ISO 32000-1 12.8.1) that a signature must keep before
 * it is read (Signature runs them in the order 0, 2, 1: each later rule needs the earlier ones):
 * 0 ByteRange is four non-negative integers [a b c d] with a = 0 and c >= a + b; 2 Contents is
 * present and a string; 1 the gap between the two ranges (c - b) is the Contents written as hex
 * with its two angle brackets (2 * byte length + 2).
 */
public final class SanitizationCheck
{
    private final int kind;

    private SanitizationCheck(int kind)
    {
        this.kind = kind;
    }

    public static SanitizationCheck create(int kind)
    {
        return new SanitizationCheck(kind);
    }

    /** False when the signature dictionary breaks the rule. */
    public boolean check(PdfDictionary signature, EngineDocument document)
    {
        switch (kind)
        {
            case 0:
                return byteRange(signature) != null;
            case 2:
                ContentItem contents = signature.find("Contents");
                return contents != null && contents.isString();
            default:
                long[] range = byteRange(signature);
                ContentItem value = signature.find("Contents");
                return range != null && value != null && value.isString()
                        && range[2] - range[1] == 2L * value.toPdfString().getBytes().length + 2;
        }
    }

    /** The rule the check names in its failure. */
    public String getMessage()
    {
        switch (kind)
        {
            case 0:
                return "Signature ByteRange is malformed";
            case 2:
                return "Signature Contents is missing or is not a string";
            default:
                return "Signature ByteRange does not enclose exactly the Contents";
        }
    }

    /** The ByteRange [a b c d] when it keeps rule 0; null otherwise. */
    private static long[] byteRange(PdfDictionary signature)
    {
        ContentItem item = signature.find("ByteRange");
        ContentArray array = item == null ? null : item.toArray();
        if (array == null || array.size() != 4)
        {
            return null;
        }
        long[] range = new long[4];
        for (int i = 0; i < 4; i++)
        {
            ContentItem entry = array.get(i);
            if (entry != null && entry.isIndirect())
            {
                entry = entry.toReference().getValue();
            }
            PdfNumber number = entry == null ? null : entry.toNumber();
            if (number == null || !number.isInteger() || number.toDouble() < 0)
            {
                return null;
            }
            range[i] = (long) number.toDouble();
        }
        return range[0] == 0 && range[2] >= range[0] + range[1] ? range : null;
    }
}
