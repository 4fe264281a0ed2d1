/*
 * Finds, reads and rewrites DSC comment lines, the lines that start with "%%", inside a block of
 * header text. matchesComment is the one test that the other methods and DscScanner use to
 * recognise a comment. findComment and hasComment search a block line by line, getCommentValue
 * extracts the text after the colon, and replaceCommentValues rebuilds the block with the chosen
 * lines replaced.
 */
package com.aspose.python.pdf.internal.imaging.internal.dscomments;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.functional.Functions;
import com.aspose.python.pdf.internal.imaging.internal.layout.CollectionUtils;
import com.aspose.python.pdf.internal.imaging.internal.layout.LineSplitter;
import com.aspose.python.pdf.internal.regex.RegexPattern;

public final class DscComments
{
    private DscComments()
    {
    }

    /**
     * Parameter names reported in the argument exceptions below.
     */
    public static final String COMMENTS = "comments";
    public static final String COMMENT = "comment";
    public static final String NAME_VALUE_PAIRS = "nameValuePairs";

    public static boolean matchesComment(String line, String comment)
    {
        if (line == null)
        {
            throw new ArgumentNullException("line");
        }

        if (StringHelper.isNullOrEmpty(comment))
        {
            throw new ArgumentException(COMMENT);
        }

        // The comment name goes into the pattern unescaped, after "%%" and optional whitespace, so
        // it is read as regular-expression text.
        return RegexPattern.isMatch(line, StringHelper.concat(new String[]{"%%\\s*", comment}));
    }

    public static String replaceCommentValues(String comments, String... nameValuePairs)
    {
        if (StringHelper.isNullOrEmpty(comments))
        {
            throw new ArgumentException(COMMENTS);
        }

        if (nameValuePairs == null)
        {
            throw new ArgumentNullException(NAME_VALUE_PAIRS);
        }

        if (nameValuePairs.length == 0)
        {
            throw new ArgumentException("Name value pairs are not specified", NAME_VALUE_PAIRS);
        }

        if (nameValuePairs.length % 2 != 0)
        {
            throw new ArgumentException("The length of the name value pairs array is invalid", NAME_VALUE_PAIRS);
        }

        // Pairs are flat: even indexes hold names and odd indexes hold values, so {"BoundingBox",
        // "0 0 10 10"} gives pairCount 1. Each line is rewritten by the first pair whose name it
        // matches, and the break stops later pairs from touching it; lines that match no pair are
        // kept unchanged.
        String[] lines = LineSplitter.split(comments);
        int pairCount = nameValuePairs.length / 2;
        for (int i = 0; i < lines.length; i++)
        {
            for (int j = 0; j < pairCount; j++)
            {
                String name = nameValuePairs[j * 2];
                String value = nameValuePairs[j * 2 + 1];

                if (matchesComment(lines[i], name))
                {
                    lines[i] = StringHelper.format("%%{0}: {1}", new Object[]{name, value});
                    break;
                }
            }
        }

        // Lines are rejoined with CRLF whatever line ending the input used.
        return StringHelper.join("\r\n", lines);
    }

    public static boolean hasComment(String comments, String comment)
    {
        if (StringHelper.isNullOrEmpty(comments))
        {
            throw new ArgumentException(COMMENTS);
        }

        if (StringHelper.isNullOrEmpty(comment))
        {
            throw new ArgumentException(COMMENT);
        }

        // Delegates to findComment with a throwaway holder, so it applies the same empty-input
        // checks.
        return findComment(comments, comment, new String[]{null});
    }

    /**
     * Returns true when some line matches, and puts the first matching line into value[0] for the
     * caller.
     */
    public static boolean findComment(String comments, final String comment, String[] value)
    {
        if (StringHelper.isNullOrEmpty(comments))
        {
            throw new ArgumentException(COMMENTS);
        }

        if (StringHelper.isNullOrEmpty(comment))
        {
            throw new ArgumentException(COMMENT);
        }

        String[] lines = LineSplitter.split(comments);
        return CollectionUtils.findFirstInArray(
                String.class,
                lines,
                new Functions.Func1<String, Boolean>()
                {
                    @Override
                    public Boolean invoke(String line)
                    {
                        return matchesComment(line, comment);
                    }
                },
                value);
    }

    /**
     * The captured value starts right after the colon and keeps any leading space, so
     * "%%BoundingBox: 0 0 612 792" yields " 0 0 612 792". nullToEmpty turns a missing group value
     * into an empty string.
     */
    public static String getCommentValue(String comment)
    {
        if (StringHelper.isNullOrEmpty(comment))
        {
            throw new ArgumentException(COMMENT);
        }

        // <%%ANYTHING: ANYTHING>
        return StringHelper.nullToEmpty(
                RegexPattern.match(comment, "%%\\w+:(?<Value>.+)")
                        .getGroups().get("Value").getValue());
    }
}
