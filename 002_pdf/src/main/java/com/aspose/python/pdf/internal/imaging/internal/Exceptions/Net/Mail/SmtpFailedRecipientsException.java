/*
 * Groups several per-recipient SMTP failures under one exception, exposed through
 * getInnerExceptions. The failedRecipient inherited from the parent class is never set by these
 * constructors, so it stays null.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Net.Mail;

public class SmtpFailedRecipientsException extends SmtpFailedRecipientException {
    private SmtpFailedRecipientException[] innerExceptions;

    /**
     * The implicit super() call leaves the status code at -1. The array starts empty rather than
     * null.
     */
    public SmtpFailedRecipientsException() {
        innerExceptions = new SmtpFailedRecipientException[] {};
    }

    public SmtpFailedRecipientsException(String message) {
        super(message);
        innerExceptions = new SmtpFailedRecipientException[] {};
    }

    public SmtpFailedRecipientsException(String message, com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception innerException) {
        super(message, innerException);
        // Only an inner exception that is a SmtpFailedRecipientException is placed in the array,
        // as its single entry; any other inner exception is kept only as the cause and leaves the
        // array empty.
        innerExceptions = innerException instanceof SmtpFailedRecipientException
                ? new SmtpFailedRecipientException[] {(SmtpFailedRecipientException) innerException}
                : new SmtpFailedRecipientException[] {};
    }

    public SmtpFailedRecipientsException(String message, SmtpFailedRecipientException[] innerExceptions) {
        super(message);
        // The caller's array is stored as given and returned by the getter as the same reference,
        // so null or later changes to it carry through.
        this.innerExceptions = innerExceptions;
    }

    public SmtpFailedRecipientException[] getInnerExceptions() {
        return innerExceptions;
    }
}
