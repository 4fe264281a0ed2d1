package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfString;

/**
 * An action that runs a JavaScript script in the viewer (S JavaScript, JS: the script, as a text
 * string or a stream).
 */
public final class JavascriptAction extends PdfAction
{
    JavascriptAction(PdfDictionary actionDict)
    {
        super(actionDict);
    }

    public JavascriptAction(String script)
    {
        setActionDict(new PdfDictionary((PdfCatalog) null));
        getActionDict().set("S", new PdfName2("JavaScript"));
        setScript(script);
    }

    /** The script (JS). */
    public String getScript()
    {
        ContentItem js = getActionDict().find("JS");
        if (js == null)
        {
            return null;
        }
        if (js.toPdfString() != null)
        {
            return js.toPdfString().getText();
        }
        return js.toStream() == null ? null
                : new String(js.toStream().getData(), java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    public void setScript(String value)
    {
        getActionDict().set("JS", new PdfString(getActionDict(), value));
    }
}
