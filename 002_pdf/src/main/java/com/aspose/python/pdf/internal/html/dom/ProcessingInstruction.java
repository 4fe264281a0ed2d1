/*
 * Models a processing-instruction node. The target is fixed at construction, and the data lives in
 * the inherited CharacterData, exposed both as the node value and as the text content.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Properties: target
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "ProcessingInstruction")
public class ProcessingInstruction extends CharacterData {
    public ProcessingInstruction(String target, String data, Document doc) {
        super(data, doc);
        setTarget(target);
    }

    private String auto_Target;

    @DOMNameAttribute(name = "target")
    public String getTarget() {
        return this.auto_Target;
    }

    @DOMNameAttribute(name = "target")
    private void setTarget(String value) {
        this.auto_Target = value;
    }

    @Override
    public String getNodeName() {
        // A null target is reported as the empty string, so getNodeName does not return null.
        return this.getTarget() == null ? StringHelper.Empty : this.getTarget();
    }

    @Override
    public int getNodeType() {
        // 7 is the DOM node type code for a processing instruction.
        return 7;
    }

    @Override
    public String getNodeValue() {
        return this.getData();
    }

    @Override
    public void setNodeValue(String value) {
        String sub = value == null ? StringHelper.Empty : value;

        // This replaces the whole data, from offset 0 for the current length, with the new text. A
        // null value becomes the empty string first, which clears the data.
        this.replaceData(0, this.getLength(), sub);
    }

    @Override
    public String getTextContent() {
        return this.getData();
    }

    @Override
    public void setTextContent(String value) {
        String sub = value == null ? StringHelper.Empty : value;

        // This performs the same whole-data replacement as setNodeValue, so both setters leave the
        // node in the same state for the same input.
        this.replaceData(0, this.getLength(), sub);
    }
}
