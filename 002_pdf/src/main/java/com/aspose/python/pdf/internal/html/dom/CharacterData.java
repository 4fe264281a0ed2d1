/*
 * Holds a node's text as one string and sends every edit (setData, appendData, insertData,
 * deleteData) through replaceData, which checks the offset, splices the string and tells the
 * current HtmlContext that the parent's text changed. The node value and text content accessors
 * read and write the same string.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Base of the nodes that hold character data (text, comments, processing instructions). Offsets
 * and counts are in UTF-16 code units, as in the DOM.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "CharacterData")
public abstract class CharacterData extends Node implements IChildNode {
    private String data;

    protected CharacterData(String data, Document doc) {
        super(doc);
        // Null becomes the empty string, so data is never null and the length and substring calls
        // need no null checks.
        this.data = data == null ? StringHelper.Empty : data;
    }

    @DOMNameAttribute(name = "data")
    public String getData() {
        return data;
    }

    @DOMNameAttribute(name = "data")
    public void setData(String value) {
        // Replacing from 0 across the whole length swaps all the data through the same path, so
        // the change is reported like any other edit.
        replaceData(0, getLength(), value == null ? StringHelper.Empty : value);
    }

    @DOMNameAttribute(name = "length")
    public int getLength() {
        return data.length();
    }

    @Override
    public String getNodeValue() {
        return data;
    }

    @Override
    public void setNodeValue(String value) {
        setData(value);
    }

    @Override
    public String getTextContent() {
        return data;
    }

    @Override
    public void setTextContent(String value) {
        setData(value);
    }

    @DOMNameAttribute(name = "substringData")
    public String substringData(int offset, int count) {
        checkOffset(offset);
        // A negative count counts as 0 and the end is clamped: with data "hello", offset 3 and
        // count 10, end is min(5, 13) = 5 and the result is "lo".
        int end = Math.min(data.length(), offset + Math.max(0, count));
        return data.substring(offset, end);
    }

    @DOMNameAttribute(name = "appendData")
    public void appendData(String arg) {
        // checkOffset accepts an offset equal to the length, so appending is a zero-length replace
        // at the end.
        replaceData(getLength(), 0, arg);
    }

    @DOMNameAttribute(name = "insertData")
    public void insertData(int offset, String arg) {
        replaceData(offset, 0, arg);
    }

    @DOMNameAttribute(name = "deleteData")
    public void deleteData(int offset, int count) {
        replaceData(offset, count, StringHelper.Empty);
    }

    /**
     * Replaces count code units from offset (clamped to the end) by arg. An offset past the end
     * raises IndexSizeError and changes nothing.
     */
    @DOMNameAttribute(name = "replaceData")
    public void replaceData(int offset, int count, String arg) {
        checkOffset(offset);
        int end = Math.min(data.length(), offset + Math.max(0, count));
        String oldValue = data;
        data = data.substring(0, offset) + (arg == null ? StringHelper.Empty : arg) + data.substring(end);
        // Only a node with a parent reports, and only when the text really differs, so setting the
        // same data again sends nothing.
        if (getParentNode() != null && !StringHelper.equals(oldValue, data))
            HtmlContext.current().onChildTextChanged(getParentNode());
    }

    @Override
    public void remove() {
        if (getParentNode() != null)
            getParentNode().removeChild(this);
    }

    private void checkOffset(int offset) {
        // The offset may equal the length, the position just past the last code unit.
        if (offset < 0 || offset > data.length())
            throw new DOMException(DOMException.INDEX_SIZE_ERR, "IndexSizeError", "The index is not in the allowed range.");
    }
}
