package com.aspose.python.pdf.internal.runtimes;

/**
 * Stand-in for the script engine's wrapper of a DOM object: the library runs no script engine,
 * so the wrapper only remembers the object it stands for, as DOMObject's runtime binding.
 */
public class ObjectWrapper {
    private final Object target;

    public ObjectWrapper(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }
}
