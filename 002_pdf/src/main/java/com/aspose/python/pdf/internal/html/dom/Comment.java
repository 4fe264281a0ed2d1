package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * This represents the content of a comment, i.e., all the characters between
 * the starting '&lt;!--' and ending '--&gt;'.
 *
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "Comment")
public class Comment extends CharacterData {
    // #region Fields

    private boolean bogus;

    // #endregion

    // #region Constructor

    /**
     * Creates a new comment node.
     *
     * @param data
     *            The initial text content.
     * @param doc
     *            The owner document.
     */
    public Comment(String data, Document doc) {
        super(data, doc);
    }

    // #endregion

    // #region Properties

    /**
     * The name of this node.
     *
     * @return The node name.
     */
    @Override
    public String getNodeName() {
        return nodeDocument.strCommentName;
    }

    /**
     * A code representing the type of the underlying object.
     *
     * @return The node type.
     */
    @Override
    public int getNodeType() {
        // 8 is the DOM COMMENT_NODE type.
        return 8;
    }

    /**
     * The value of this node, which is the comment data.
     *
     * @return The node value.
     */
    @Override
    public String getNodeValue() {
        return getData();
    }

    @Override
    public void setNodeValue(String value) {
        String text = value;
        if (text == null) {
            text = StringHelper.Empty;
        }
        // Replacing from offset 0 across the current length swaps the whole data. Null becomes
        // empty, which clears the comment.
        replaceData(0, getLength(), text);
    }

    /**
     * This attribute returns the comment data. On setting, the whole data is
     * replaced; null is treated as an empty string.
     *
     */
    @Override
    public String getTextContent() {
        return getData();
    }

    @Override
    public void setTextContent(String value) {
        String text = value;
        if (text == null) {
            text = StringHelper.Empty;
        }
        // Behaves exactly like setNodeValue, so both DOM setters give the same result.
        replaceData(0, getLength(), text);
    }

    /**
     * Gets or sets a value that indicates whether this is a bogus comment.
     *
     */
    public boolean getBogus() {
        // The flag is only stored here; the node name and type do not depend on it.
        return bogus;
    }

    public void setBogus(boolean value) {
        bogus = value;
    }

    // #endregion
}
