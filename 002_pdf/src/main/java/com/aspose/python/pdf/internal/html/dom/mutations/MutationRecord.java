/*
 * Describes one DOM change for delivery to mutation observers. The type is one of the three string
 * constants: attribute changes use the attribute name, namespace and old value, child-list changes
 * use the added and removed lists and the neighboring siblings, and character-data changes use the
 * old value. The constructor assigns all nine values through their setters, and every value can be
 * replaced later, so a record is not frozen once queued.
 */
package com.aspose.python.pdf.internal.html.dom.mutations;

import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public class MutationRecord {
    /**
     * One shared zero-length list built from an empty array, usable wherever a record has no added
     * or removed nodes instead of allocating a new list.
     */
    public static final IGenericList<Node> EMPTY_NODES = SystemArray.toList(new Node[0]);
    /**
     * Type value for attribute changes; it matches the observer option of the same name.
     */
    public static final String ATTRIBUTE_MUTATION = "attributes";
    public static final String CHARACTER_DATA_MUTATION = "characterData";
    /**
     * Type value for child insertions and removals.
     */
    public static final String CHILD_LIST = "childList";
    private String auto_Type;
    private Node auto_Target;
    /**
     * Nodes inserted by a child-list change.
     */
    private IGenericList<Node> auto_AddedNodes;
    private IGenericList<Node> auto_RemovedNodes;
    /**
     * Sibling before the changed children in a child-list change.
     */
    private Node auto_PreviousSibling;
    private Node auto_NextSibling;
    private String auto_AttributeName;
    private String auto_AttributeNamespace;
    /**
     * Value before the change, for attribute and character-data records.
     */
    private String auto_OldValue;

    public MutationRecord(String type, Node target, IGenericList<Node> addedNodes, IGenericList<Node> removedNodes, Node previousSibling, Node nextSibling, String attributeName, String attributeNamespace, String oldValue) {
        setType(type);
        setTarget(target);
        setAddedNodes(addedNodes);
        setRemovedNodes(removedNodes);
        setPreviousSibling(previousSibling);
        setNextSibling(nextSibling);
        setAttributeName(attributeName);
        setAttributeNamespace(attributeNamespace);
        setOldValue(oldValue);
    }

    public String getType() {
        return auto_Type;
    }

    public void setType(String value) {
        auto_Type = value;
    }

    public Node getTarget() {
        return auto_Target;
    }

    public void setTarget(Node value) {
        auto_Target = value;
    }

    public IGenericList<Node> getAddedNodes() {
        return auto_AddedNodes;
    }

    public void setAddedNodes(IGenericList<Node> value) {
        auto_AddedNodes = value;
    }

    public IGenericList<Node> getRemovedNodes() {
        return auto_RemovedNodes;
    }

    public void setRemovedNodes(IGenericList<Node> value) {
        auto_RemovedNodes = value;
    }

    public Node getPreviousSibling() {
        return auto_PreviousSibling;
    }

    public void setPreviousSibling(Node value) {
        auto_PreviousSibling = value;
    }

    public Node getNextSibling() {
        return auto_NextSibling;
    }

    public void setNextSibling(Node value) {
        auto_NextSibling = value;
    }

    public String getAttributeName() {
        return auto_AttributeName;
    }

    public void setAttributeName(String value) {
        auto_AttributeName = value;
    }

    public String getAttributeNamespace() {
        return auto_AttributeNamespace;
    }

    public void setAttributeNamespace(String value) {
        auto_AttributeNamespace = value;
    }

    public String getOldValue() {
        return auto_OldValue;
    }

    public void setOldValue(String value) {
        auto_OldValue = value;
    }
}
