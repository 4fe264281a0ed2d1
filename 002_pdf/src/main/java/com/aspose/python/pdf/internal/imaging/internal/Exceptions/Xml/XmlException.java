/*
 * XML error exception that can carry a line number, a line position and a source URI alongside the
 * message and cause. Constructors that take a LineInfo or explicit positions first set the message
 * through the message-and-cause constructor, then fill in the location fields. getMessage adds the
 * location only when lineNumber is non-zero, so exceptions built without position data report the
 * plain message.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Xml;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.facades.LineInfo;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class XmlException extends SystemException
{
    private int lineNumber;

    private int linePosition;

    private String sourceUri;

    private String messageFormat;

    private String[] messageArgs;

    private static final String DEFAULT_MESSAGE = "An XML error has occurred";

    private static final String MESSAGE_FORMAT = "{0}";

    public XmlException()
    {
        messageFormat = "An XML error has occurred";
        messageArgs = new String[1];
    }

    public XmlException(String message, Exception innerException)
    {
        super(message, innerException);
        messageFormat = "{0}";
        messageArgs = new String[] { message };
    }

    public XmlException(String message)
    {
        super(message);
        messageFormat = "{0}";
        messageArgs = new String[] { message };
    }

    /**
     * Delegates to the four-argument form with no inner exception.
     */
    public XmlException(LineInfo lineInfo, String sourceUri, String message)
    {
        this(lineInfo, null, sourceUri, message);
    }

    /**
     * A null lineInfo leaves lineNumber and linePosition at zero, which getMessage treats as no
     * location; sourceUri is stored either way.
     */
    public XmlException(LineInfo lineInfo, Exception innerException, String sourceUri, String message)
    {
        this(message, innerException);
        if (lineInfo != null)
        {
            lineNumber = lineInfo.getLineNumber();
            linePosition = lineInfo.getLinePosition();
        }

        this.sourceUri = sourceUri;
    }

    public XmlException(String message, Exception innerException, int lineNumber, int linePosition)
    {
        this(message, innerException);
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
    }

    public int getLineNumber()
    {
        return lineNumber;
    }

    public int getLinePosition()
    {
        return linePosition;
    }

    public String getSourceUri()
    {
        return sourceUri;
    }

    @Override
    public String getMessage()
    {
        if (lineNumber == 0)
        {
            return super.getMessage();
        }

        return StringHelper.formatWithCulture(
                Culture.getFormatCulture(),
                "{0} {3} Line {1}, position {2}.",
                new Object[]
                        { super.getMessage(), lineNumber, linePosition, sourceUri });
    }
}
