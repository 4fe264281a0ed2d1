/*
 * XSLT error exception whose message is formatted once at construction from a message, a source
 * URI, a line and a position, then extended at read time with any template frames added later.
 * Location comes either from explicit arguments or from an XPathNavigator that also implements
 * LineInfo, and the static createMessage helpers do the formatting for both paths. Every
 * constructor eventually reaches one of two super calls, and both pass the result of
 * createMessage.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Xml;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.xml.XPathNavigator;
import com.aspose.python.pdf.facades.LineInfo;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class XsltException extends SystemException
{
    private int lineNumber;

    private int linePosition;

    private String sourceUri;

    private String templateFrames;

    static String createMessage(String message, XPathNavigator nav)
    {
        LineInfo lineInfo = nav instanceof LineInfo ? (LineInfo)nav : null;
        int lineNumber = lineInfo != null ? lineInfo.getLineNumber() : 0;
        int linePosition = lineInfo != null ? lineInfo.getLinePosition() : 0;
        String sourceUri = nav != null ? nav.getBaseUri() : StringHelper.EMPTY;
        if (lineNumber != 0)
        {
            return createMessage("{0} at {1}({2},{3}).", message, lineNumber, linePosition, sourceUri);
        }

        return createMessage("{0}.", message, lineNumber, linePosition, sourceUri);
    }

    /**
     * Uses a fixed argument order: {0} is the message, {1} the URI, {2} the line and {3} the
     * position, with the numbers formatted under the format culture. Template "{0} at
     * {1}({2},{3})." with "bad", "t.xsl", 5 and 9 gives "bad at t.xsl(5,9).".
     */
    static String createMessage(String msgFormat, String message, int lineNumber, int linePosition, String sourceUri)
    {
        return StringHelper.formatWithCulture(
                Culture.getFormatCulture(),
                msgFormat,
                new Object[]
                        {
                                message, sourceUri, IntFormatter.format(lineNumber, Culture.getFormatCulture()),
                                IntFormatter.format(linePosition, Culture.getFormatCulture()) });
    }

    public XsltException()
    {
        this(StringHelper.EMPTY, (Exception)null);
    }

    public XsltException(String message)
    {
        this(message, (Exception)null);
    }

    /**
     * The bare "{0}" template leaves the message text as given, adding no location and no trailing
     * period.
     */
    public XsltException(String message, Exception innerException)
    {
        this("{0}", message, innerException, 0, 0, (String)null);
    }

    public XsltException(String msgFormat, String message, Exception innerException, int lineNumber, int linePosition,
                         String sourceUri)
    {
        super(createMessage(msgFormat, message, lineNumber, linePosition, sourceUri), innerException);
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
        this.sourceUri = sourceUri;
    }

    /**
     * Recomputes line, position and URI from the navigator the same way createMessage does,
     * because the super call must come first and cannot share local variables.
     */
    public XsltException(String message, Exception innerException, XPathNavigator nav)
    {
        super(createMessage(message, nav), innerException);
        LineInfo lineInfo = nav instanceof LineInfo ? (LineInfo)nav : null;
        lineNumber = lineInfo != null ? lineInfo.getLineNumber() : 0;
        linePosition = lineInfo != null ? lineInfo.getLinePosition() : 0;
        sourceUri = nav != null ? nav.getBaseUri() : StringHelper.EMPTY;
    }

    public int getLineNumber()
    {
        return lineNumber;
    }

    public int getLinePosition()
    {
        return linePosition;
    }

    /**
     * Frames are appended when the message is read, so frames added after construction still show
     * in the message.
     */
    @Override
    public String getMessage()
    {
        return templateFrames != null ? StringHelper.concatAll(new String[] { super.getMessage(), templateFrames }) : super.getMessage();
    }

    public String getSourceUri()
    {
        return sourceUri;
    }

    /**
     * Each call appends the frame to those already gathered, in call order, with no separator
     * added here.
     */
    public void addTemplateFrame(String frame)
    {
        templateFrames = StringHelper.concat(templateFrames, frame);
    }
}
