/*
 * Holds a PostScript document split into its DSC sections: a header comment block that can be
 * changed, plus read-only defaults, prolog, setup, page trailer, trailer and end-of-file text. The
 * constructor rejects an empty comment block, a null prolog and an empty page trailer text; the
 * other sections may be null or empty. forEachSection passes the body sections to a callback in
 * document order and leaves out the header and the defaults.
 */
package com.aspose.python.pdf.internal.imaging.internal.dsc;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Arrays;
import java.util.List;

public class DscDocument
{
    /**
     * This is the only field with a setter, so the header block can be rewritten after parsing, as
     * TransformParser.setBoundingBox does; the setter does not re-run the constructor checks.
     */
    private String comments;

    public final String getComments()
    {
        return comments;
    }

    public final void setComments(String value)
    {
        comments = value;
    }

    private final String defaults;

    public final String getDefaults()
    {
        return defaults;
    }

    private final String prolog;

    public final String getProlog()
    {
        return prolog;
    }

    private final String setup;

    public final String getSetup()
    {
        return setup;
    }

    private final String pageTrailer;

    public final String getPageTrailer()
    {
        return pageTrailer;
    }

    private final String trailer;

    public final String getTrailer()
    {
        return trailer;
    }

    private final String eof;

    public final String getEof()
    {
        return eof;
    }

    public DscDocument(String comments, String defaults, String prolog, String setup, String pageTrailer, String trailer, String eof)
    {
        if (StringHelper.isNullOrEmpty(comments))
        {
            throw new ArgumentException("comments");
        }

        if (prolog == null)
        {
            throw new ArgumentNullException("prolog");
        }

        if (StringHelper.isNullOrEmpty(pageTrailer))
        {
            throw new ArgumentException("page");
        }

        this.comments = comments;
        this.defaults = defaults;
        this.prolog = prolog;
        this.setup = setup;
        this.pageTrailer = pageTrailer;
        this.trailer = trailer;
        this.eof = eof;
    }

    /**
     * Calls action once for each non-empty section, in the order prolog, setup, page trailer,
     * trailer, EOF; null or empty sections are skipped, so an empty prolog produces no call.
     */
    public final void forEachSection(Action<String> action)
    {
        if (action == null)
        {
            throw new ArgumentNullException("action");
        }

        for (String section : getSections())
        {
            if (!StringHelper.isNullOrEmpty(section))
            {
                action.invoke(section);
            }
        }
    }

    private List<String> getSections()
    {
        return Arrays.asList(new String[]{prolog, setup, pageTrailer, trailer, eof});
    }
}
