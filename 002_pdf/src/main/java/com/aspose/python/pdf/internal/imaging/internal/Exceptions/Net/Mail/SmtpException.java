/*
 * Represents an SMTP failure that carries a numeric reply code next to its message. Every
 * constructor except the (String, RuntimeException) one funnels into the (int, String)
 * constructor, which hands the message to the base exception and stores the code. When only a code
 * is given, the text comes from the static getMessage table, which subclasses also reuse to build
 * their messages. A code of -1 marks the status as unknown.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Net.Mail;

public class SmtpException extends com.aspose.python.pdf.internal.imaging.internal.Exceptions.Exception {
    public SmtpException() {
        this(-1); //status unknown
    }

    public SmtpException(int statusCode) {
        // The message is resolved once, here. For example, new SmtpException() calls this(-1), and
        // getMessage(-1) falls through to the default text, so the result holds code -1 with the
        // message "Syntax error, command unrecognized.".
        this(statusCode, getMessage(statusCode));
    }

    public SmtpException(String message) {
        this(-1, message); //status unknown
    }

    public SmtpException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    /**
     * This constructor bypasses the (int, String) chain, so it sets the code itself after the base
     * exception has been given the message and cause.
     */
    public SmtpException(String message, RuntimeException innerException) {
        super(message, innerException);
        statusCode = -1; //status unknown
    }

    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Only the stored code changes; the message text chosen at construction stays as it was.
     */
    public void setStatusCode(int value) {
        statusCode = value;
    }


    /**
     * Maps a reply code to fixed text. Any code not listed, including -1, gets the same text as
     * 500, and 450 and 550 share one text.
     */
    protected static String getMessage(int statusCode) {
        switch (statusCode) {
            case 211:
                return "System status, or system help reply.";
            case 214:
                return "Help message.";
            case 220:
                return "Service ready.";
            case 221:
                return "Service closing transmission channel.";
            case 250:
                return "Completed.:";
            case 251:
                return "User not local; will forward to specified path.";
            case 252:
                return "Cannot verify user, but will attempt delivery.";
            case 354:
                return "Start mail input; end with <CRLF>.<CRLF>.";
            case 421:
                return "Service not available, closing transmission channel.";
            case 450:
                return "Mailbox unavailable.";
            case 451:
                return "Error in processing.";
            case 452:
                return "Insufficient system storage.";
            case 454:
                return "Client does not have permission to submit mail to this server.";
            case 500:
                return "Syntax error, command unrecognized.";
            case 501:
                return "Syntax error in parameters or arguments.";
            case 502:
                return "Command not implemented.";
            case 503:
                return "Bad sequence of commands.";
            case 504:
                return "Command parameter not implemented.";
            case 530:
                return "The SMTP server requires a secure connection or the client was not authenticated.";
            case 550:
                return "Mailbox unavailable.";
            case 551:
                return "User not local; please try a different path.";
            case 552:
                return "Exceeded storage allocation.";
            case 553:
                return "Mailbox name not allowed.";
            case 554:
                return "Transaction failed.";
            default:
                return "Syntax error, command unrecognized.";
        }
    }
}
