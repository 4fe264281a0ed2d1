package com.aspose.python.pdf.internal.imaging.internal.ms.System.Net.Mail;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Disposer;
import com.aspose.python.pdf.internal.imaging.internal.collections.PrinterCapabilities;
import com.aspose.python.pdf.internal.imaging.internal.mime.TransformParser;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/// Represents an e-mail message that can be sent using the SmtpClient class.
public class MailMessage implements Disposable {
    private AlternateViewCollection alternateViews;
    private AttachmentCollection attachments;
    private MailAddressCollection bcc;
    private MailAddressCollection replyToList;
    private java.lang.String body;
    private int priority;
    private MailAddress sender;
    private int deliveryNotificationOptions;
    private MailAddressCollection cc;
    private MailAddress from;
    private PrinterCapabilities headers;
    private MailAddressCollection to;
    private java.lang.String subject;
    /**
     * Starts as the platform default encoding, while the body and subject encodings stay null
     * until they are set or detected.
     */
    private CodePageEncoding headersEncoding = CodePageEncoding.getDefault();
    private boolean bodyHtml;
    private CodePageEncoding bodyEncoding;
    private CodePageEncoding subjectEncoding;

    /// Creates an instance of the MailMessage class.
    public MailMessage() {
        this.to = new MailAddressCollection();
        this.alternateViews = new AlternateViewCollection();
        this.attachments = new AttachmentCollection();
        this.bcc = new MailAddressCollection();
        this.cc = new MailAddressCollection();
        this.replyToList = new MailAddressCollection();
        this.headers = new PrinterCapabilities();
        // Every message carries a MIME-Version 1.0 header from the start, so all the overloads
        // that call this() get it as well.
        this.headers.add("MIME-Version", "1.0");
    }

    /// Creates an instance of the MailMessage class with the specified sender and recipient addresses.
    /// 
    /// @param from A MailAddress that contains the address of the sender of the e-mail message.
    /// @param to A MailAddress that contains the address of the recipient of the e-mail message.
    public MailMessage(MailAddress from, MailAddress to) {
        // Java requires this() to come first, so the collections and headers exist before
        // validation; if the check below throws, the half-built object is discarded.
        this();
        // Rejects a null in either argument without naming which one failed.
        if ((from == null) || (to == null)) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException();
        }

        this.setFrom(from);
        this.to.addItem(to);
    }

    /// Creates an instance of the MailMessage class with the specified sender and recipient addresses.
    /// 
    /// @param from The e-mail address of the sender.
    /// @param to The e-mail address of the recipient.
    public MailMessage(java.lang.String from, java.lang.String to) {
        this();
        // Rejects both null and empty; a string of only spaces passes this check and goes on to
        // MailAddress.
        if ((from == null) || StringHelper.areEqual(from, StringHelper.EMPTY)) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException("from");
        }

        if ((to == null) || StringHelper.areEqual(to, StringHelper.EMPTY)) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException("to");
        }

        // Stored directly in the field; setFrom only assigns the field, so the result is the same.
        this.from = new MailAddress(from);
        for (java.lang.String r : StringHelper.split(to, new char[]{ ',' })) {
            this.to.addItem(new MailAddress(StringHelper.trim(r)));
        }
    }

    /// Creates an instance of the MailMessage class with the specified sender, recipient, subject, and body of the e-mail
    /// message.
    /// 
    /// @param from The e-mail address of the sender.
    /// @param to The e-mail address of the recipient.
    /// @param subject The subject line of the e-mail message.
    /// @param body The body of the e-mail message.
    public MailMessage(java.lang.String from, java.lang.String to, java.lang.String subject, java.lang.String body) {
        this();
        if ((from == null) || StringHelper.areEqual(from, StringHelper.EMPTY)) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException("from");
        }

        if ((to == null) || StringHelper.areEqual(to, StringHelper.EMPTY)) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException("to");
        }

        this.from = new MailAddress(from);
        for (java.lang.String r : StringHelper.split(to, new char[]{ ',' })) {
            this.to.addItem(new MailAddress(StringHelper.trim(r)));
        }

        // Body and subject each detect their own encoding only while it is still null, so calling
        // them in this order does not change either result.
        this.setBody(body);
        this.setSubject(subject);
    }

    /// Gets the view collection used to store the alternate views for this e-mail message.
    /// 
    /// @return The view collection used to store the alternate views for this e-mail message.
    public AlternateViewCollection getAlternateViews() {
        return this.alternateViews;
    }

    /// Gets the attachment collection used to store alternate forms of the message body.
    /// 
    /// @return The attachment collection used to store alternate forms of the message body.
    public AttachmentCollection getAttachments() {
        return this.attachments;
    }

    /// Gets the address collection that contains the blind carbon copy (BCC) recipients for this e-mail message.
    /// 
    /// @return an address collection that contains blind carbon copy (BCC) recipients for this e-mail message.
    public MailAddressCollection getBcc() {
        return this.bcc;
    }

    /// Gets or sets the message body.
    /// 
    /// @return The content of the e-mail message.
    public java.lang.String getBody() {
        return this.body;
    }

    public void setBody(java.lang.String value) {
        // Detection runs only while bodyEncoding is null. Later calls keep the first detected or
        // explicitly set encoding, even if detecting on the new text would give a different one. A
        // null value leaves the encoding unchanged. If detection finds nothing, ASCII is used.
        if ((value != null) && (this.bodyEncoding == null)) {
            CodePageEncoding encoding = detectEncoding(value);
            this.bodyEncoding = ((encoding != null) ? encoding : CodePageEncoding.getAscii());
        }

        this.body = value;
    }

    TransformParser getBodyContentType() {
        // The content type follows bodyHtml at the time of the call. The charset is the web name
        // of the body encoding, or of ASCII when none is set, for example when no body was ever
        // assigned.
        TransformParser contentType = new TransformParser(this.bodyHtml ? "text/html" : "text/plain");
        CodePageEncoding e = this.getBodyEncoding();
        e = e != null ? e : CodePageEncoding.getAscii();
        contentType.setCharset(e.getWebName());
        return contentType;
    }

    int getContentTransferEncoding() {
        // Passes the body encoding as it is; it is still null if no body or encoding was ever set.
        return TransformParser.getTransferEncodingType(this.getBodyEncoding());
    }

    /// Gets or sets the encoding used to encode the message body.
    /// 
    /// @return The encoding used to encode the message body.
    public CodePageEncoding getBodyEncoding() {
        return this.bodyEncoding;
    }

    public void setBodyEncoding(CodePageEncoding value) {
        this.bodyEncoding = value;
    }

    /// Gets the address collection that contains the carbon copy (CC) recipients for this e-mail message.
    /// 
    /// @return addresses that contains the carbon copy (CC) recipients for this e-mail message.
    public MailAddressCollection getCC() {
        return this.cc;
    }

    /// Gets or sets the delivery notifications for this e-mail message.
    /// 
    /// @return The delivery notifications for this e-mail message.
    public int getDeliveryNotificationOptions() {
        return this.deliveryNotificationOptions;
    }

    public void setDeliveryNotificationOptions(int value) {
        this.deliveryNotificationOptions = value;
    }

    /// Gets or sets the from address for this e-mail message.
    /// 
    /// @return A MailAddress that contains the from address information.
    public MailAddress getFrom() {
        return this.from;
    }

    public void setFrom(MailAddress value) {
        this.from = value;
    }

    /// Gets the value of the message header.
    /// 
    /// @return The value of the message header.
    public PrinterCapabilities getHeaders() {
        return this.headers;
    }

    /// Gets or sets a value indicating whether the mail message body is in Html.
    /// 
    /// @return true if the message body is in Html; otherwise false.
    public boolean isBodyHtml() {
        return this.bodyHtml;
    }

    public void setBodyHtml(boolean value) {
        this.bodyHtml = value;
    }

    /// Gets or sets the priority of this e-mail message.
    /// 
    /// @return A MailPriority that contains the priority of this e-mail message.
    public int getPriority() {
        return this.priority;
    }

    public void setPriority(int value) {
        this.priority = value;
    }

    CodePageEncoding getHeadersEncoding() {
        return headersEncoding;
    }

    void setHeadersEncoding(CodePageEncoding value) {
        this.headersEncoding = value;
    }

    MailAddressCollection getReplyToList() {
        return replyToList;
    }

    public MailAddress getReplyTo() {
        // Reply-to is stored as a list, and this accessor returns only its first entry, or null
        // when the list is empty.
        if (replyToList.size() == 0) {
            return null;
        }

        return replyToList.get_Item(0);
    }

    public void setReplyTo(MailAddress value) {
        // Clears the whole list first, so any extra entries added through getReplyToList are
        // dropped.
        replyToList.clear();
        replyToList.addItem(value);
    }

    /// Gets the e-mail address of the sender.
    /// 
    /// @return A MailAddress that contains the e-mail address of the sender.
    public MailAddress getSender() {
        return this.sender;
    }

    public void setSender(MailAddress value) {
        this.sender = value;
    }

    /// Gets or sets the e-mail subject line for this e-mail message.
    /// 
    /// @return A String that contains the subject content.
    public java.lang.String getSubject() {
        return this.subject;
    }

    public void setSubject(java.lang.String value) {
        // Unlike setBody, there is no ASCII fallback: subjectEncoding stays null when detection
        // finds nothing, and detection runs only while it is null.
        if ((value != null) && (this.subjectEncoding == null)) {
            this.subjectEncoding = detectEncoding(value);
        }

        this.subject = value;
    }

    /// Gets or sets the encoding used to encode the message subject.
    /// 
    /// @return The encoding used to encode the message subject.
    public CodePageEncoding getSubjectEncoding() {
        return this.subjectEncoding;
    }

    public void setSubjectEncoding(CodePageEncoding value) {
        this.subjectEncoding = value;
    }

    /// Gets the address collection that contains the recipients of this e-mail message.
    /// 
    /// @return addresses that contains the recipients of this e-mail message.
    public MailAddressCollection getTo() {
        return this.to;
    }

    /// Releases the resources used by this MailMessage.
    @Override
    public void dispose() {
        // dispose(true) runs before finalization is suppressed; this class releases nothing in
        // dispose(boolean), which subclasses can override.
        this.dispose(true);
        Disposer.suppressFinalize(this);
    }

    /**
     * disposing is true when called from dispose(); this class has nothing to release.
     */
    protected void dispose(boolean disposing) {
        return;
    }

    private CodePageEncoding detectEncoding(java.lang.String value) {
        return TransformParser.detectEncoding(value);
    }
}
