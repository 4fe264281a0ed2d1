package com.aspose.python.barcode.internal.mail;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MemoryUtils;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.mime.ContentType;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.specialized.NameValueCollection;

/** 
 Represents an e-mail message. This class contains the addresses, contents,
 header information, body parts and attachments of an e-mail message.
 */
public class MailMessageBuilder implements CloseableIterator {
    private AttachmentCollection attachments;
    private MailAddressCollection bcc;
    private MailAddressCollection cc;
    private MailAddressCollection replyTo;
    private MailAddressCollection to;
    private MailAddress from;
    private MailAddress sender;
    private NameValueCollection headers;
    private MailMessageCollection bodyParts;
    private Encoding headerCharset;
    /**
     * Both charsets start null and are guessed only while still null, so set an explicit charset
     * before assigning the body or subject to keep it.
     */
    private Encoding bodyCharset;
    private Encoding subjectCharset;
    private String body;
    private String subject;
    private int priority;
    private boolean html;
    /**
     * Holds DeliveryNotificationOptions flags; like priority, it defaults to 0, which is None (and
     * Normal for priority).
     */
    private int deliveryNotification;

    /** 
     Initializes a new instance of the <tt>MailMessageBuilder</tt> class.
     */
    public MailMessageBuilder() {
        // Every collection is created here, so the collection getters never return null.
        headerCharset = Encoding.getUTF8();
        to = new MailAddressCollection();
        bodyParts = new MailMessageCollection();
        attachments = new AttachmentCollection();
        bcc = new MailAddressCollection();
        replyTo = new MailAddressCollection();
        cc = new MailAddressCollection();
        headers = new NameValueCollection();
        // The MIME-Version header is present from the start, before any caller adds headers.
        headers.add("MIME-Version", "1.0");
    }

    /** 
     Initializes a new instance of the <tt>MailMessageBuilder</tt> class using the specified
     e-mail addresses. 
     
     @param from The address of the sender. 
     @param to The address to send the e-mail to. 
     */
    public MailMessageBuilder(MailAddress from, MailAddress to) {
        // this() runs first so the collections exist; the null check then throws before anything
        // is assigned.
        this();
        if (from == null || to == null) {
            throw new ArgumentNullException();
        }
        setFrom(from);
        this.to.addItem(to);
    }

    /** 
     Initializes a new instance of the <tt>MailMessageBuilder</tt> class using the specified
     e-mail addresses. 
     
     @param from The address of the sender. 
     @param to The addresses to send the e-mail to. Multiple addresses must be separated
     by commas (,). 
     */
    public MailMessageBuilder(String from, String to) {
        this();
        // An empty string is also rejected with ArgumentNullException rather than
        // ArgumentException.
        if (from == null || StringHelper.equalsString(from, StringHelper.empty)) {
            throw new ArgumentNullException("from");
        }
        if (to == null || StringHelper.equalsString(to, StringHelper.empty)) {
            throw new ArgumentNullException("to");
        }
        this.from = new MailAddress(from);
        // Each piece is trimmed and parsed; an invalid piece throws after the earlier recipients
        // have already been added.
        String[] toArray = StringHelper.splitChars(to, new char[] { ',' });
        int i = 0;
        MailAddress address = null;
        for (i = 0; i < toArray.length; i++) {
            address = new MailAddress(StringHelper.trim(toArray[i]));
            this.to.addItem(address);
        }
    }

    /** 
     Initializes a new instance of the <tt>MailMessageBuilder</tt> class using the specified
     e-mail addresses, subject, and message body.
     
     @param from The address of the sender. 
     @param to The addresses to send the e-mail to. Multiple addresses must be separated
     by commas (,). 
     @param subject The subject line for the e-mail message. 
     @param body The body of the e-mail message. 
     */
    public MailMessageBuilder(String from, String to, String subject, String body) {
        this();
        if (from == null || StringHelper.equalsString(from, StringHelper.empty)) {
            throw new ArgumentNullException("from");
        }
        if (to == null || StringHelper.equalsString(to, StringHelper.empty)) {
            throw new ArgumentNullException("to");
        }
        // The sender is parsed first, so a bad from address fails before any recipient is added.
        this.from = new MailAddress(from);
        String[] toArray = StringHelper.splitChars(to, new char[] { ',' });
        int i = 0;
        MailAddress address = null;
        for (i = 0; i < toArray.length; i++) {
            address = new MailAddress(StringHelper.trim(toArray[i]));
            this.to.addItem(address);
        }
        // setBody and setSubject each guess their own charset here, since both charsets are still
        // null.
        setBody(body);
        setSubject(subject);
    }

    /** 
     Gets the collection of body parts of this message.
     
     @return A <tt>MailMessageCollection</tt>, empty when the message is created. 
     */
    public MailMessageCollection getBodyParts() {
        return bodyParts;
    }

    /** 
     Gets the attachments for this e-mail in a collection.
     
     @return An <tt>AttachmentCollection</tt> object, empty when the message is created. 
     */
    public AttachmentCollection getAttachments() {
        return attachments;
    }

    /** 
     Specifies the e-mail addresses that receive a blind carbon copy (BCC) of this e-mail. 
     
     @return A collection of <tt>MailAddress</tt> objects. */
    public MailAddressCollection getBcc() {
        return bcc;
    }

    /** 
     Gets or sets the body of the e-mail message.
     
     @return The content for the body of the e-mail message.
     */
    public String getBody() {
        return body;
    }

    public void setBody(String value) {

        // Guess the body encoding from the text if none is set yet; fall back to ASCII.
        if (value != null && bodyCharset == null) {
            Encoding val = lookupCharset(value);
            if (val == null) {
                val = Encoding.getASCII();
            }

            bodyCharset = val;
        }

        body = value;
    }

    ContentType createContentType() {
        // ASCII is used when no charset is set, for example when no body was assigned or after
        // setBodyCharset(null).
        ContentType cth = new ContentType(html ? "text/html" : "text/plain");
        Encoding val = getBodyCharset();
        if (val == null) {
            val = Encoding.getASCII();
        }

        cth.setCharSet(val.getHeaderName());
        return cth;
    }

    int getCodePage() {
        Encoding enc = getBodyCharset();
        return ContentType.getEncodingCode(enc);
    }

    /** 
     Gets the encoding of the body of the e-mail message. If none was set, it is
     guessed when the body is assigned.
     
     @return The encoding of the body of the e-mail message. 
     */
    public Encoding getBodyCharset() {
        return bodyCharset;
    }

    public void setBodyCharset(Encoding value) {
        bodyCharset = value;
    }

    /** 
     Gets the reply addresses for this mail message.
       
     @return A collection of reply addresses for the e-mail message. 
     */
    public MailAddressCollection getReplyTo() {
        return replyTo;
    }

    /** 
     Gets or sets the priority of this e-mail message.
       
     @return A <tt>MailPriority</tt> value that specifies the priority of this
     e-mail message. The default value is <tt>MailPriority.Normal</tt>. 
     */
    public int getPriority() {
        return priority;
    }

    public void setPriority(int value) {
        priority = value;
    }

    /** 
     Gets or sets the e-mail address of the e-mail sender.
       
     @return The e-mail address of the sender.
     */
    public MailAddress getFrom() {
        return from;
    }

    public void setFrom(MailAddress value) {
        from = value;
    }

    /** 
     Gets the header fields.
     
     @return A NameValueCollection containing the header fields.
     It initially holds the MIME-Version header. */
    public NameValueCollection getHeaders() {
        return headers;
    }

    /** 
     Gets or sets a value indicating whether the mail message body is in Html.
       
     @return <tt>true</tt> if the mail message body is in Html; otherwise, <tt>false</tt>.
     <p> The default value is <tt>false</tt>. */
    public boolean isHtml() {
        return html;
    }

    public void setHtml(boolean value) {
        html = value;
    }

    /** 
     Gets or sets a value that specifies the delivery
     notifications that will be sent when this e-mail message is delivered. 
     
     @return A <tt>DeliveryNotificationOptions</tt> value that specifies the delivery
     notifications. The default is <tt>DeliveryNotificationOptions.None</tt>. 
     */
    public int getDeliveryNotification() {
        return deliveryNotification;
    }

    public void setDeliveryNotification(int value) {
        deliveryNotification = value;
    }

    /** 
     The encoding for header values. The default is UTF-8. 
     */
    Encoding getHeaderCharset() {
        return headerCharset;
    }

    void setHeaderCharset(Encoding value) {
        headerCharset = value;
    }

    MailAddressCollection getCc() {
        return cc;
    }

    /**
     * Returns null when there is no Cc, or the first Cc otherwise.
     */
    public MailAddress getFirstCc() {
        if (cc.size() == 0) {
            return null;
        }
        return (MailAddress) cc.getAt(0);
    }

    public void setCc(MailAddress value) {
        // Replaces the whole Cc list with the single given address.
        cc.clear();
        cc.addItem(value);
    }

    /** 
     Gets or sets the e-mail address of the sender or the address of the mail administrator, if the message
     was sent on behalf of another user.
       
     @return The e-mail address of the sender or of the administrator.
     */
    public MailAddress getSender() {
        return sender;
    }

    public void setSender(MailAddress value) {
        sender = value;
    }

    /** 
     Gets or sets the subject line for this e-mail message.
       
     @return The subject line of the e-mail message.
     */
    public String getSubject() {
        return subject;
    }

    public void setSubject(String value) {

        if (value != null && subjectCharset == null) {
            // Unlike the body, there is no ASCII fallback: a failed guess leaves subjectCharset
            // null, and the next setSubject tries again.
            subjectCharset = lookupCharset(value);
        }

        subject = value;
    }

    public Encoding getSubjectCharset() {
        return subjectCharset;
    }

    public void setSubjectCharset(Encoding value) {
        subjectCharset = value;
    }

    /** 
     Gets the email addresses that are sent the e-mail. 
     
     @return A collection of <tt>MailAddress</tt> objects
     that are sent the e-mail. 
     */
    public MailAddressCollection getTo() {
        return to;
    }

    @Override
    public void dispose() {
        // Runs the beforeSend hook in warn-only mode before the release step; subclasses override
        // beforeSend.
        beforeSend(true);
        MemoryUtils.release(this);
    }

    /** 
     Hook called when this message is disposed; does nothing here.
       
     @param warnOnly Always <tt>true</tt> when called from dispose. 
     */
    protected void beforeSend(boolean warnOnly) {
    }

    private Encoding lookupCharset(String content) {
        // Body and subject charsets are both guessed through ContentType.guessEncoding.
        return ContentType.guessEncoding(content);
    }
}
