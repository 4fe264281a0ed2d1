/*
 * Schema exception subtype for validation errors that adds an optional source object. Each
 * constructor forwards to the matching XmlSchemaException constructor, so message building and
 * location fields come from there. The source object is never set by a constructor and is only
 * assigned through the protected setter.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Xml;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception;
import com.aspose.python.pdf.internal.imaging.internal.xml.SchemaObject;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class XmlSchemaValidationException extends XmlSchemaException
{
    private Object sourceObject;

    public XmlSchemaValidationException()
    {
    }

    public XmlSchemaValidationException(String message)
    {
        super(message);
    }

    public XmlSchemaValidationException(String message, Exception innerException, int lineNumber, int linePosition)
    {
        super(message, lineNumber, linePosition, null, null, innerException);
    }

    /**
     * Package-private, like the schema-object-only form, so these two paths are open only to code
     * in this package.
     */
    XmlSchemaValidationException(String message, int lineNumber, int linePosition, SchemaObject sourceSchemaObject, String sourceUri,
                                 Exception innerException)
    {
        super(message, lineNumber, linePosition, sourceSchemaObject, sourceUri, innerException);
    }

    public XmlSchemaValidationException(String message, Object sender, String sourceUri, SchemaObject sourceSchemaObject,
                                        Exception innerException)
    {
        super(message, sender, sourceUri, sourceSchemaObject, innerException);
    }

    XmlSchemaValidationException(String message, SchemaObject sourceSchemaObject, Exception innerException)
    {
        super(message, sourceSchemaObject, innerException);
    }

    public XmlSchemaValidationException(String message, Exception innerException)
    {
        super(message, innerException);
    }

    /**
     * Protected, so only subclasses and code in this package can attach the object that
     * getSourceObject returns.
     */
    protected void setSourceObject(Object sourceObject)
    {
        this.sourceObject = sourceObject;
    }

    public Object getSourceObject()
    {
        return sourceObject;
    }
}
