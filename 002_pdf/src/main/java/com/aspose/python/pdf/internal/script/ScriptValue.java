package com.aspose.python.pdf.internal.script;

/**
 * Stand-in for a value of the script engine (the library runs no script engine): a Java value
 * cached under a property name of a DOM object.
 */
public class ScriptValue {
    private final Object value;

    public ScriptValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public boolean isUndefined() {
        return value == null;
    }
}
