package com.aspose.python.pdf.internal.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;

/**
 * A constructor found by member lookup, with the binding flags it was listed under.
 */
public class MethodEntry extends MethodInfo {
    private final Constructor<?> constructor;
    private final int bindingFlags;

    public MethodEntry(Constructor<?> constructor, int bindingFlags) {
        this.constructor = constructor;
        this.bindingFlags = bindingFlags;
    }

    @Override
    public Executable getExecutable() {
        return constructor;
    }

    public int getBindingFlags() {
        return bindingFlags;
    }
}
