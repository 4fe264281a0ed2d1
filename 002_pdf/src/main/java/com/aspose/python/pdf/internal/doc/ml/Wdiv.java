package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * Div formatting. id is the only attribute, and every other field becomes a child element.
 */
public class Wdiv  implements IXmlWordProperties {
    private WonOfType blockQuote; //<blockQuote/>                      Indicates the text contained in this div should be           identified as being some sort of quotation when rendered by                 HTML viewers
    private WonOfType bodyDiv;   //<bodyDiv/>                           Indicates that this div is the body of the document          displayed within the HTML document
    private Wmar marLeft    ; //<marLeft/>                           Specifies the left margin offset of an individual div measured          in twips
    private Wmar marRight;//<marRight/>                          Specifies the right margin offset of an individual div measured          in twips
    private Wmar marTop;//<marTop/>                            Specifies the top margin offset of an individual div measured           in twips.
    private Wmar marBottom;//<marBottom/>                         Specifies the bottom margin offset of an individual div measured        in twips
    private WdivsChild divsChild;//<divsChild>                          Specifies the div from which individual div formatting           information is inherited from. The child of div is specified as a        uint inside of child.
    private WdecimalNumberType id; //@id                                Specifies an identification to assigned to the current div.            @val

    public XmlWordAttribute[] getAttributes() {
        // id is emitted even when it is null.
        return new XmlWordAttribute[]{new XmlWordAttribute("id", id)};
    }

    public XmlWordElement[] getElements() {
        // Elements are written in list order: blockQuote, bodyDiv, the margins left, right, top
        // and bottom, then divsChild. Each one is added whether or not its field is set.
        GenericList<XmlWordElement> elements = new GenericList<XmlWordElement>();
        elements.addItem(new XmlWordElement("blockQuote",blockQuote)); //<blockQuote/>                      Indicates the text contained in this div should be           identified as being some sort of quotation when rendered by                 HTML viewers
        elements.addItem(new XmlWordElement("bodyDiv", bodyDiv));   //<bodyDiv/>                           Indicates that this div is the body of the document          displayed within the HTML document
        elements.addItem(new XmlWordElement("marLeft",marLeft    )); //<marLeft/>                           Specifies the left margin offset of an individual div measured          in twips
        elements.addItem(new XmlWordElement("marRight", marRight));//<marRight/>                          Specifies the right margin offset of an individual div measured          in twips
        elements.addItem(new XmlWordElement("marTop",marTop));//<marTop/>                            Specifies the top margin offset of an individual div measured           in twips.
        elements.addItem(new XmlWordElement("marBottom", marBottom));//<marBottom/>                         Specifies the bottom margin offset of an individual div measured        in twips
        elements.addItem(new XmlWordElement("divsChild",divsChild));//<divsChild>                          Specifies the div from which individual div formatting           information is inherited from. The child of div is specified as a        uint inside of child.

        // A zero-length argument makes toArray allocate a typed array of the right size.
        return elements.toArray(new XmlWordElement[0]);
    }
}
