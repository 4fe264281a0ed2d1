/*
 * multipart/form-data body whose add overloads give each part a form-data Content-Disposition
 * unless it already has one. The two-argument form adds a name, and the three-argument form adds a
 * name and a file name. Both are wrapped in double quotes when they do not already start with one.
 * Null content and empty names or file names throw before anything is changed.
 */
package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.html.net.headers.ContentDispositionHeaderValue;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class MultipartFormDataContent extends MultipartContent {
    private static final String FormData = "form-data";

    public MultipartFormDataContent() {

        super("form-data");
    }

    public MultipartFormDataContent(String boundary) {

        super("form-data", boundary);
    }

    /**
     * An existing Content-Disposition header is left untouched, so a caller can set its own before
     * adding.
     */
    public void add(Content content) {
        if (content == null) {
            throw new ArgumentNullException2("content");
        } else {
            if (content.getHeaders().get_Item("Content-Disposition") == null) {
                content.getHeaders().set_Item("Content-Disposition", (new ContentDispositionHeaderValue("form-data")).toString());
            }

            super.add(content);
        }
    }

    public void add(Content content, String name) {
        if (content == null) {
            throw new ArgumentNullException2("content");
        } else if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException2("Name is empty argument");
        } else {
            this.addInternal(content, name, null);
        }
    }

    public void add(Content content, String name, String fileName) {
        if (content == null) {
            throw new ArgumentNullException2("content");
        } else if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException2("Name is empty");
        } else if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException2("File name is empty");
        } else {
            this.addInternal(content, name, fileName);
        }
    }

    /**
     * Example: name 'field' and file name 'a.txt' become "field" and "a.txt" before being set on
     * the header value; a name already starting with a quote is kept as it is. With fileName null,
     * as from the two-argument add, no quotes are added and null goes to setFileName.
     */
    private void addInternal(Content content, String name, String fileName) {
        if (content.getHeaders().get_Item("Content-Disposition") == null) {
            ContentDispositionHeaderValue contentDisposition = new ContentDispositionHeaderValue("form-data");
            if (!StringHelper.isNullOrEmpty(name) && !StringHelper.startsWith(name, "\"", (short)4)) {
                name = StringHelper.concat(new String[]{"\"", name, "\""});
            }

            contentDisposition.setName(name);
            if (!StringHelper.isNullOrEmpty(fileName) && !StringHelper.startsWith(fileName, "\"", (short)4)) {
                fileName = StringHelper.concat(new String[]{"\"", fileName, "\""});
            }

            contentDisposition.setFileName(fileName);
            content.getHeaders().set_Item("Content-Disposition", contentDisposition.toString());
        }

        // The part is added whether or not a header was built for it.
        super.add(content);
    }
}
