/*
 * Walks a PostScript string line by line with one LineReader whose position every readLine
 * advances, shared by all reads. readSection and readBetween consume lines up to a DSC marker and
 * skipLine consumes one line. hasComment looks for a marker through the reader's line list without
 * calling readLine.
 */
package com.aspose.python.pdf.internal.imaging.internal.dscomments;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.io.LineReader;
import com.aspose.python.pdf.internal.imaging.internal.layout.CollectionUtils;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;

public class DscScanner
{

    private final LineReader reader;

    public DscScanner(String postScript)
    {
        if (StringHelper.isNullOrEmpty(postScript))
        {
            throw new ArgumentException("postScript");
        }

        reader = new LineReader(postScript);
    }

    /**
     * Collects every line before the first line that matches comment. The marker line is consumed
     * but left out, and if no line matches, the rest of the text is consumed and returned.
     */
    public final String readSection(String comment)
    {
        if (StringHelper.isNullOrEmpty(comment))
        {
            throw new ArgumentException("comment");
        }

        final TextBuilder2 builder = new TextBuilder2();

        readUntil(comment, new Action<String>()
        {
            @Override
            public void invoke(String line)
            {
                builder.append(line);
            }
        });
        return StringHelper.nullToEmpty(builder.toString());
    }

    /**
     * Discards everything up to and including the first marker, then returns the text up to the
     * second, which is the body between the two markers.
     */
    public final String readBetween(String first, String second)
    {
        if (StringHelper.isNullOrEmpty(first))
        {
            throw new ArgumentException("first");
        }

        if (StringHelper.isNullOrEmpty(second))
        {
            throw new ArgumentException("second");
        }

        readSection(first);
        return readSection(second);
    }

    public final boolean hasComment(final String comment)
    {
        if (StringHelper.isNullOrEmpty(comment))
        {
            throw new ArgumentException("comment");
        }

        return CollectionUtils.anyMatch(
                reader.getLines(),
                new Functions.Func1<String, Boolean>()
                {
                    @Override
                    public Boolean invoke(String line)
                    {
                        return DscComments.matchesComment(line, comment);
                    }
                });
    }

    public final void skipLine()
    {
        reader.readLine();
    }

    /**
     * The break comes before action.invoke, which is why the marker line is never passed to the
     * callback.
     */
    private void readUntil(String comment, Action<String> action)
    {
        while (reader.hasMoreLines())
        {
            String line = reader.readLine();

            if (DscComments.matchesComment(line, comment))
            {
                break;
            }
            action.invoke(line);
        }
    }
}
