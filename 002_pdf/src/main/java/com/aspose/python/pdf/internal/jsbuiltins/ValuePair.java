/*
 * Holds a string key and an optional string value as an expression node; accept hands the node to
 * the visitor's overload for this type.
 */
package com.aspose.python.pdf.internal.jsbuiltins;

import com.aspose.python.pdf.internal.ms.System.Serializable2;

/**
 * AST node holding a key and an optional value.
 */
@Serializable2
public class ValuePair extends ExprNode {
    private String key;
    public String getKey() { return key; }
    public void setKey(String value) { key = value; }

    private String value;
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }

    /**
     * With only a key, the value field keeps its default null, which marks the value as absent.
     */
    public ValuePair(String key) {
        setKey(key);
    }

    /**
     * Chains to the key-only constructor, then sets the value.
     */
    public ValuePair(String key, String value) {
        this(key);
        setValue(value);
    }

    @Override
    public void accept(AstVisitor visitor) {
        visitor.visit(this);
    }
}
