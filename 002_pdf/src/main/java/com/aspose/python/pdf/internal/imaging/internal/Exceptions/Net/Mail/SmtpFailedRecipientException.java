/*
 * Reports an SMTP failure tied to one recipient, adding the recipient string to the inherited code
 * and message. The code-based constructors take their text from SmtpException.getMessage, and one
 * of them also appends the server's reply.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Net.Mail;

public class SmtpFailedRecipientException extends SmtpException {
    public SmtpFailedRecipientException() {
        super();
    }

    public SmtpFailedRecipientException(String message) {
        super(message);
    }

    public SmtpFailedRecipientException(int statusCode, String failedRecipient) {
        super(statusCode);
        this.failedRecipient = failedRecipient;
    }

    public SmtpFailedRecipientException(String message, com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception innerException) {
        super(message, innerException);
    }

    public SmtpFailedRecipientException(String message, String failedRecipient, com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception innerException) {
        super(message, innerException);
        this.failedRecipient = failedRecipient;
    }

    /**
     * For example, code 550, recipient "a" and response "x" give the message "Mailbox unavailable.
     * The server response was: x", with status code 550.
     */
    public SmtpFailedRecipientException(int statusCode, String failedRecipient, String serverResponse) {
        super(statusCode, SmtpException.getMessage(statusCode) + " The server response was: " + serverResponse);
        this.failedRecipient = failedRecipient;
    }

    public String getFailedRecipient() {
        return failedRecipient;
    }

    /**
     * This stays null when a constructor without a failedRecipient parameter is used.
     */
    private String failedRecipient;
}
