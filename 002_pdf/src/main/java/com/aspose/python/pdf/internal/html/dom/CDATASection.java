package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * Represents a CDATA section text node.
 *
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "CDATASection")
public class CDATASection extends Text {
    // #region Constructor

    /**
     * Creates a new CDATA element.
     *
     * @param data
     *            The data of the text.
     * @param doc
     *            The owner document.
     */
    public CDATASection(String data, Document doc) {
        // Data handling is inherited from Text. Only the node name and type differ.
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
        // The name comes from a shared string on the owner document.
        return nodeDocument.strCDataSectionName;
    }

    /**
     * A code representing the type of the underlying object.
     *
     * @return The node type.
     */
    @Override
    public int getNodeType() {
        // 4 is the DOM CDATA_SECTION_NODE type.
        return 4;
    }

    // #endregion
}
