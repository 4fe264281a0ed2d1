package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;

/**
 * The transparency group of a page (its Group entry): the colour space its content is blended in,
 * and whether it is a knockout group (K).
 */
public final class Group
{
    private final Page page;

    public Group(Page page)
    {
        this.page = page;
    }

    /** Sets the blending colour space, making the page's transparency group when it has none. */
    public void setColorSpace(ColorSpace value)
    {
        PdfDictionary pageDict = page.getEngineDict();
        PdfDictionary group = getGroupDict();
        if (group == null)
        {
            group = new PdfDictionary(pageDict);
            group.set("Type", new PdfName2("Group"));
            group.set("S", new PdfName2("Transparency"));
            pageDict.set("Group", group);
        }
        group.set("CS", new PdfName2(value.name()));
    }

    /** Whether the group is a knockout group (K): True or False, Undefined when K is absent or the page has no group. */
    public ExtendedBoolean isKnockout()
    {
        PdfDictionary group = getGroupDict();
        ContentItem knockout = group == null ? null : group.find("K");
        if (knockout == null || knockout.toBoolean() == null)
        {
            return ExtendedBoolean.Undefined;
        }
        return knockout.toBoolean().getValue() ? ExtendedBoolean.True : ExtendedBoolean.False;
    }

    /** True or False sets K; Undefined takes it out. */
    public void setKnockout(ExtendedBoolean value)
    {
        PdfDictionary group = getGroupDict();
        if (group == null)
        {
            if (value == ExtendedBoolean.Undefined)
            {
                return;
            }
            PdfDictionary pageDict = page.getEngineDict();
            group = new PdfDictionary(pageDict);
            group.set("Type", new PdfName2("Group"));
            group.set("S", new PdfName2("Transparency"));
            pageDict.set("Group", group);
        }
        if (value == ExtendedBoolean.Undefined)
        {
            group.remove("K");
        }
        else
        {
            group.set("K", new PdfBoolean(value == ExtendedBoolean.True));
        }
    }

    private PdfDictionary getGroupDict()
    {
        ContentItem item = page.getEngineDict().find("Group");
        return item == null ? null : item.toDictionary();
    }
}
