/*
 * Invalid-operation error for use of a disposed object. It can name the object and appends that
 * name to the message.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class ObjectDisposedException extends InvalidOperationException {
    private final static String defaultMessage = "Cannot access a disposed object.";
    private final static String objectNameFormat = "Object name: '{0}'.";

    private ObjectDisposedException() {
        // Private, so callers must pass a name or a message; this form leaves the name null.
        this(null, defaultMessage);
    }

    public ObjectDisposedException(String objectName) {
        this(objectName, defaultMessage);


    }

    public ObjectDisposedException(String message, Throwable cause) {
        super(message, cause);
    }


    /**
     * The object name comes first and the message second.
     */
    public ObjectDisposedException(String objectName, String message) {
        super(message);
        this.objectName = objectName;
    }

    @Override
    public String getMessage() {

        if (objectName != null && objectName.length() > 0) {
            return (super.getMessage() + "\n" + StringHelper.format(objectNameFormat, objectName));
        }

        return super.getMessage();
    }

    private String objectName;

    public String getObjectName() {
        // A missing name reads as an empty string, never null.
        return (this.objectName == null) ? "" : this.objectName;
    }
}
