package com.aspose.python.pdf.internal.ms.System;

/**
 * Thrown when an operation is performed on a disposed object.
 */
public class ObjectDisposedException2 extends CharacterException {
    private final static String defaultMessage = "Cannot access a disposed object.";

    private String objectName;

    /**
     * Only the object name is given, so the message is the stock disposed-object text.
     */
    public ObjectDisposedException2(String objectName) {
        this(objectName, defaultMessage);
    }

    /**
     * The object name comes first here, unlike the (message, cause) form.
     */
    public ObjectDisposedException2(String objectName, String message) {
        super(message);
        this.objectName = objectName;
    }

    public ObjectDisposedException2(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Never returns null; a missing name reads as an empty string.
     */
    public String getObjectName() {
        return (this.objectName == null) ? "" : this.objectName;
    }

    @Override
    public String getMessage() {
        if (this.objectName != null && this.objectName.length() > 0) {
            return super.getMessage() + "\nObject name: '" + this.objectName + "'.";
        }
        return super.getMessage();
    }
}
