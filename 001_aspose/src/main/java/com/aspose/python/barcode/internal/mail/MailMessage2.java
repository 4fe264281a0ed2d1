/*
 * Wraps a MessagePart built from a string or a ByteStream, optionally with a ContentType or an
 * encoding name, and carries a ParsedUri body that is set separately. Each constructor hands its
 * argument to the MessagePart superclass first and only then checks it for null, because Java
 * requires the super call to come first. The static parse overloads turn the raw text into bytes,
 * wrap them in a ByteBuffer2 stream, build the message from that stream and then call
 * setEncodingMode(0).
 */
package com.aspose.python.barcode.internal.mail;

import com.aspose.python.barcode.internal.arrays.ParsedUri;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.mime.ContentType;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

public class MailMessage2 extends MessagePart
{
    /**
     * Not derived from the parsed content. Only getBody and setBody read or write it.
     */
    private ParsedUri body;


    public MailMessage2(String contents) {
        super(contents);
        if (contents == null) {
            throw new ArgumentNullException();
        }
    }

    public MailMessage2(String contents, ContentType ct) {
        super(contents, ct);
        if (contents == null) {
            throw new ArgumentNullException();
        }
    }

    public MailMessage2(String contents, String encoding) {
        super(contents, encoding);
        if (contents == null) {
            throw new ArgumentNullException();
        }
    }

    public MailMessage2(ByteStream stream) {
        super(stream);
        if (stream == null) {
            throw new ArgumentNullException();
        }
    }

    public MailMessage2(ByteStream stream, ContentType ct) {
        super(stream, ct);
        if (stream == null) {
            throw new ArgumentNullException();
        }
    }

    public MailMessage2(ByteStream stream, String encoding) {
        super(stream, encoding);
        if (stream == null) {
            throw new ArgumentNullException();
        }
    }
    
    public ParsedUri getBody() {
        return this.body;
    }

    public void setBody(ParsedUri value) {
        this.body = value;
    }

    public static MailMessage2 parse(String raw) {
        if (raw == null) {
            throw new ArgumentNullException();
        }
        // raw is checked before getBytes, so a null string fails with ArgumentNullException. The
        // bytes come from the platform default Encoding.
        ByteStream stream = new ByteBuffer2(Encoding.getDefault().getBytes(raw));
        MailMessage2 msg = new MailMessage2(stream);
        msg.setEncodingMode(0);
        return msg;
    }

    public static MailMessage2 parse(String raw, ContentType contentType) {
        if (raw == null) {
            throw new ArgumentNullException();
        }
        // Same path as the one-argument parse, except that the given ContentType is passed to the
        // stream constructor.
        ByteStream stream = new ByteBuffer2(Encoding.getDefault().getBytes(raw));
        MailMessage2 msg = new MailMessage2(stream, contentType);
        msg.setEncodingMode(0);
        return msg;
    }

    /**
     * The encoding is dereferenced for getBytes, so it must not be null. The contentType string is
     * turned into a new ContentType.
     */
    public static MailMessage2 parse(String raw, Encoding encoding, String contentType) {
        if (raw == null) {
            throw new ArgumentNullException();
        }
        ByteStream stream = new ByteBuffer2(encoding.getBytes(raw));
        MailMessage2 msg = new MailMessage2(stream, new ContentType(contentType));
        msg.setEncodingMode(0);
        return msg;
    }
}
