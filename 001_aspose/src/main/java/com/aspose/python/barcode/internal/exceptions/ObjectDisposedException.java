/*
 * Thrown when a disposed object is used; the optional object name is kept apart from the message,
 * and getMessage appends it.
 */
package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * The exception that is thrown when an operation is performed on a disposed object.
 */
public class ObjectDisposedException extends InvalidOperationException {
    private static final String DEFAULT_MESSAGE = "Cannot access a disposed object.";
    private static final String OBJECT_NAME_FORMAT = "Object name: '{0}'.";
    private String objectName;

    private ObjectDisposedException() {
        this(null, DEFAULT_MESSAGE);
    }

    public ObjectDisposedException(String objectName) {
        this(objectName, DEFAULT_MESSAGE);
    }

    /**
     * Here the first argument becomes the message and objectName stays null, so getMessage adds no
     * name line.
     */
    public ObjectDisposedException(String objectName, java.lang.Throwable cause) {
        super(objectName, cause);
    }

    public ObjectDisposedException(String objectName, String message) {
        super(message);
        this.objectName = objectName;
    }

    /**
     * For objectName "conn" the result is "Cannot access a disposed object." then a newline and
     * "Object name: 'conn'."; a null or empty name returns the base message.
     */
    public String getMessage() {
        if (objectName != null && objectName.length() > 0) {
            return super.getMessage() + "\n" + StringHelper.format(OBJECT_NAME_FORMAT, objectName);
        }
        return super.getMessage();
    }

    /**
     * Returns an empty string instead of null.
     */
    public String getObjectName() {
        return objectName == null ? "" : objectName;
    }
}
