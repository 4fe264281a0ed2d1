package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfString;

/**
 * An action that sends the form's data to a uniform resource locator (S SubmitForm, F: the file
 * specification of the address, Flags: the format and what is sent).
 */
public final class SubmitFormAction extends PdfAction
{
    SubmitFormAction(PdfDictionary actionDict)
    {
        super(actionDict);
    }

    public SubmitFormAction()
    {
        setActionDict(new PdfDictionary((PdfCatalog) null));
        getActionDict().set("S", new PdfName2("SubmitForm"));
    }

    /** The submit flags (Flags): 4 HTML, 32 XFDF, 128 with comments, 256 PDF; 0 (FDF) when absent. */
    public int getFlags()
    {
        ContentItem flags = getActionDict().find("Flags");
        return flags == null || flags.toNumber() == null ? 0 : flags.toNumber().toInt();
    }

    public void setFlags(int value)
    {
        getActionDict().set("Flags", new PdfNumber(value));
    }

    /** The address the data is sent to (F), a file specification in the URL file system. */
    public void setUrl(FileSpecification value)
    {
        PdfDictionary spec = new PdfDictionary((PdfCatalog) null);
        if (value.getFileSystem() != null)
        {
            spec.set("FS", new PdfName2(value.getFileSystem()));
        }
        spec.set("F", new PdfString(spec, value.getName()));
        getActionDict().set("F", spec);
    }
}
