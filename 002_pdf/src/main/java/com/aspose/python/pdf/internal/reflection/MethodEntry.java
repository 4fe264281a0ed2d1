package com.aspose.python.pdf.internal.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;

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

    /**
     * Creates an instance with the given arguments; a failure of the constructor is thrown as
     * TargetInvocationException2 with the original cause.
     */
    public Object invoke(Object[] args) {
        try {
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw new TargetInvocationException2(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new TargetInvocationException2(e);
        }
    }
}
