/*
 * Builds a multipart body from an ordered list of nested contents separated by a boundary string.
 * The constructor validates the boundary, keeps it as given for the body, and puts a quoted copy
 * into a 'multipart/<subtype>;' header with a boundary parameter. Serialization writes an opening
 * delimiter, then each part's header lines, a blank line and its bytes, and finally a closing
 * delimiter. Nested parts are read through their own buffers. Disposing the multipart disposes
 * every nested part and then drops it.
 */
package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.html.net.headers.NameValueHeaderValue;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Iterator;

public class MultipartContent extends Content implements IEnumerable<Content> {
    private static final String CrLf = "\r\n";
    private final GenericList<Content> _nestedContent;
    /**
     * Boundary as passed in, used unquoted in the body; only the header copy gets quotes.
     */
    private final String _boundary;

    public MultipartContent() {
        // The default boundary is a new GUID string, so each instance gets its own delimiter.
        this("mixed", getDefaultBoundary());
    }

    public MultipartContent(String subtype) {
        this(subtype, getDefaultBoundary());
    }

    public MultipartContent(String subtype, String boundary) {
        if (StringHelper.isNullOrEmpty(subtype)) {
            throw new ArgumentException2("The argument cannot be null or empty string.", "subtype");
        } else {
            validateBoundary(boundary);
            this._boundary = boundary;
            // The local variable is rebound after _boundary is stored, so quoting affects only the
            // header value.
            if (!StringHelper.startsWith(boundary, "\"", (short)4)) {
                boundary = StringHelper.concat(new String[]{"\"", boundary, "\""});
            }

            this.getHeaders().setByHttpRequestHeader(12, StringHelper.concat(new String[]{"multipart/", subtype}));
            // Reads back the value set just above and appends ';' followed by the boundary
            // parameter's text. Example: subtype 'mixed' and boundary abc give 'multipart/mixed;'
            // plus the boundary parameter built from the quoted "abc".
            this.getHeaders().setByHttpRequestHeader(12, StringHelper.concat(new String[]{this.getHeaders().getByHttpRequestHeader(12), ";"}) + (new NameValueHeaderValue("boundary", boundary)).toString());
            this._nestedContent = new GenericList<>();
        }
    }

    /**
     * Rules: the boundary must be non-empty, at most 70 characters, and have no trailing space.
     * Each character must be a letter, a digit, or one of ' ( ) + _ , - . / : = ? or a space.
     * Example: 'a b' passes, 'a b ' fails the trailing-space check, 'a;b' fails the character
     * check, and 71 characters throws ArgumentOutOfRangeException3.
     */
    private static void validateBoundary(String boundary) {
        if (StringHelper.isNullOrEmpty(boundary)) {
            throw new ArgumentException2("The argument cannot be null or empty string.", "boundary");
        } else if (boundary.length() > 70) {
            throw new ArgumentOutOfRangeException3("boundary", boundary, "Http content field too long");
        } else if (StringHelper.endsWith(boundary, " ", (short)4)) {
            throw new ArgumentException2(StringHelper.format("Invalid value for {0}.", new Object[]{boundary}), "boundary");
        } else {
            String validationChars = "'()+_,-./:=? ";

            for(int index = 0; index < boundary.length(); ++index) {
                char c = boundary.charAt(index);
                if ((c < '0' || c > '9') && (c < 'a' || c > 'z') && (c < 'A' || c > 'Z') && StringHelper.indexOf("'()+_,-./:=? ", c) < 0) {
                    throw new ArgumentException2(StringHelper.format(CultureInfo.getInvariantCulture(), "Invalid value for {0}", new Object[]{boundary}), "boundary");
                }
            }

        }
    }

    private static String getDefaultBoundary() {
        return Guid.newGuid().toString();
    }

    /**
     * Writes the string as bytes in the shared HTTP encoding, which is used for all delimiter and
     * header text.
     */
    private static void encodeStringToStream(Stream stream, String input) {
        byte[] buffer = DEFAULT_HTTP_ENCODING.getBytes(input);
        stream.write(buffer, 0, buffer.length);
    }

    /**
     * Parts are kept in call order, which is also their order in the serialized body.
     */
    public void add(Content content) {
        if (content == null) {
            throw new ArgumentNullException2("content");
        } else {
            this._nestedContent.addItem(content);
        }
    }

    @Override
    protected void dispose(boolean disposing) {
        // Only an explicit dispose releases nested parts. Each part is disposed and the list is
        // cleared before the base marks this instance disposed.
        if (disposing) {
            Iterator iterator = this._nestedContent.iterator();

            try {
                while(iterator.hasNext()) {
                    Content content = (Content)iterator.next();
                    content.dispose();
                }
            } finally {
                if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable)iterator).dispose();
                }

            }

            this._nestedContent.clear();
        }

        super.dispose(disposing);
    }

    @Override
    public Enumerator<Content> iterator() {
        return this._nestedContent.iterator();
    }

    /**
     * Returns the same kind of enumerator over the nested parts as iterator, typed as
     * ResettableIterator.
     */
    public ResettableIterator iterator_Rename_Namesake() {
        return this._nestedContent.iterator();
    }

    /**
     * Example with boundary B and two parts: '--B' CRLF, part 1 headers, a blank line and its
     * bytes, then CRLF '--B' CRLF, part 2 headers, a blank line and its bytes, then CRLF '--B--'
     * CRLF. With no parts, only the opening and closing delimiters are written.
     */
    @Override
    protected void serializeToStream(Stream stream) {
        encodeStringToStream(stream, StringHelper.concat(new String[]{"--", this._boundary, "\r\n"}));

        for(int i = 0; i < this._nestedContent.size(); ++i) {
            // A new builder for each part, so each header block holds only that part's text.
            TextBuilder2 stringBuilder = new TextBuilder2();
            Content content = this._nestedContent.get_Item(i);
            String headerString = this.serializeHeadersToString(stringBuilder, i, content);
            encodeStringToStream(stream, headerString);
            // readAsByteArray serializes and buffers the nested part on first use, and throws if
            // that part has been disposed.
            byte[] buffer = content.readAsByteArray();
            stream.write(buffer, 0, buffer.length);
        }

        String endBoundaryString = StringHelper.concat(new String[]{"\r\n", "--", this._boundary, "--", "\r\n"});
        encodeStringToStream(stream, endBoundaryString);
    }

    private String serializeHeadersToString(TextBuilder2 scratch, int sectionIndex, Content content) {
        // serializeToStream writes the opening delimiter once, so only later parts need a leading
        // CRLF and delimiter here.
        if (sectionIndex != 0) {
            scratch.append(StringHelper.concat(new String[]{"\r\n", "--"}));
            scratch.append(this._boundary);
            scratch.append("\r\n");
        }

        // Each header becomes 'Name: value' plus CRLF, in the collection's iteration order. A
        // final empty line then ends the header block.
        Iterator headerIterator = ((Iterable<String>)content.getHeaders()).iterator();

        while(headerIterator.hasNext()) {
            String key = (String)headerIterator.next();
            scratch.append(key);
            scratch.append(": ");
            scratch.append(content.getHeaders().get_Item(key));
            scratch.append("\r\n");
        }

        scratch.append("\r\n");
        return scratch.toString();
    }
}
