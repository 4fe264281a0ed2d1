/*
 * Schema error exception whose message is fixed at construction by buildMessage, which prefixes
 * the caller's text and appends location and related-schema-item details. Each constructor ends in
 * a super call with that built text, then stores the line number, position, schema object and URI
 * that its arguments supply. The shorter constructors funnel into the six-argument form or the
 * message-and-cause form, so every message starts with the same "XmlSchema error: " prefix.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Xml;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.xml.SchemaObject;
import com.aspose.python.pdf.facades.LineInfo;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class XmlSchemaException extends SystemException
{
    private int lineNumber;

    private int linePosition;

    private SchemaObject sourceSchemaObject;

    private String sourceUri;

    /**
     * The default message becomes "XmlSchema error: A schema error occurred.".
     */
    public XmlSchemaException()
    {
        this("A schema error occurred.");
    }

    public XmlSchemaException(String message)
    {
        this(message, null);
    }

    public XmlSchemaException(String message, Exception innerException, int lineNumber, int linePosition)
    {
        this(message, lineNumber, linePosition, null, null, innerException);
    }

    public XmlSchemaException(String message, int lineNumber, int linePosition, SchemaObject sourceSchemaObject, String sourceUri,
                              Exception innerException)
    {
        super(buildMessage(message, sourceUri, lineNumber, linePosition, sourceSchemaObject), innerException);
        this.lineNumber = lineNumber;
        this.linePosition = linePosition;
        this.sourceSchemaObject = sourceSchemaObject;
        this.sourceUri = sourceUri;
    }

    /**
     * The message uses the sender's line values whenever the sender is a LineInfo, while the line
     * fields are set only when hasLineInfo also returns true.
     */
    public XmlSchemaException(String message, Object sender, String sourceUri, SchemaObject sourceSchemaObject, Exception innerException)
    {
        super(buildMessage(message, sourceUri, sender, sourceSchemaObject), innerException);
        LineInfo lineInfo = sender instanceof LineInfo ? (LineInfo)sender : null;
        if (lineInfo != null && lineInfo.hasLineInfo())
        {
            lineNumber = lineInfo.getLineNumber();
            linePosition = lineInfo.getLinePosition();
        }

        this.sourceSchemaObject = sourceSchemaObject;
    }

    /**
     * Requires a non-null schema object, since its line, position and URI are read directly. The
     * message is built with line zero, so only the related-schema-item part is appended.
     */
    public XmlSchemaException(String message, SchemaObject sourceSchemaObject, Exception innerException)
    {
        super(buildMessage(message, null, 0, 0, sourceSchemaObject), innerException);
        lineNumber = sourceSchemaObject.getLineNumber();
        linePosition = sourceSchemaObject.getLinePosition();
        this.sourceSchemaObject = sourceSchemaObject;
        sourceUri = sourceSchemaObject.getSourceUri();
    }

    /**
     * Leaves the line, position, schema object and URI at their defaults, so the message gets only
     * the prefix.
     */
    public XmlSchemaException(String message, Exception innerException)
    {
        super(buildMessage(message, null, 0, 0, null), innerException);
    }

    public int getLineNumber()
    {
        return lineNumber;
    }

    public int getLinePosition()
    {
        return linePosition;
    }

    public SchemaObject getSourceSchemaObject()
    {
        return sourceSchemaObject;
    }

    public String getSourceUri()
    {
        return sourceUri;
    }

    /**
     * Turns a sender into line values: a sender that is not a LineInfo, including null, yields 0
     * and 0, which drops the line part of the message.
     */
    private static String buildMessage(String message, String sourceUri, Object sender, SchemaObject sourceSchemaObject)
    {
        LineInfo lineInfo = sender instanceof LineInfo ? (LineInfo)sender : null;
        if (lineInfo == null)
        {
            return buildMessage(message, sourceUri, 0, 0, sourceSchemaObject);
        }

        return buildMessage(message, sourceUri, lineInfo.getLineNumber(), lineInfo.getLinePosition(), sourceSchemaObject);
    }

    /**
     * Builds the final text in up to three parts. The line part is added only when lineNumber is
     * above zero, and it names the URI only when the URI is non-null and non-empty. The schema
     * part is added whenever the schema object is non-null.
     */
    private static String buildMessage(String message, String sourceUri, int lineNumber, int linePosition,
                                       SchemaObject sourceSchemaObject)
    {
        String result = StringHelper.concatAll(new String[] { "XmlSchema error: ", message });
        if (lineNumber > 0)
        {
            result =
                    StringHelper.concat(result, StringHelper.formatWithCulture(
                            Culture.getFormatCulture(),
                            " XML {0} Line {1}, Position {2}.",
                            new Object[]
                                    {
                                            sourceUri != null && !"".equals(sourceUri) ? StringHelper
                                                    .concatAll(new String[] { "URI: ", sourceUri, " ." }) : "", lineNumber, linePosition }));
        }

        // Reads position data from the schema object itself, independent of the lineNumber
        // argument, so this part is appended even when the line part was skipped.
        if (sourceSchemaObject != null)
        {
            result =
                    StringHelper.concat(result, StringHelper.formatWithCulture(
                            Culture.getFormatCulture(),
                            " Related schema item SourceUri: {0}, Line {1}, Position {2}.",
                            new Object[]
                                    {
                                            sourceSchemaObject.getSourceUri(), sourceSchemaObject.getLineNumber(),
                                            sourceSchemaObject.getLinePosition() }));
        }

        return result;
    }

    @Override
    public String getMessage()
    {
        return super.getMessage();
    }
}
