package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.lang.reflect.Executable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A method found by member lookup, with the binding flags it was listed under. A method named like
 * a property accessor (getX/get_X/isX/hasX without parameters, setX with one, set_X, addX,
 * removeX) is classified as one; the length of its prefix is kept in accessorKind.
 */
public class ConstructorEntry extends ConstructorInfo {
    final Method method;
    private final int bindingFlags;
    boolean isGetter;
    boolean isSetter;
    private boolean isAdder;
    private boolean isRemover;
    /**
     * Length of the accessor prefix of the name: 2 for "is", 3 for "get"/"set"/"has", 4 for
     * "get_"/"set_".
     */
    int accessorKind = 3;
    private ParameterInfo returnParameter;

    public ConstructorEntry(Method method, int bindingFlags) {
        this.method = method;
        this.bindingFlags = bindingFlags;
        classifyAccessor();
    }

    @Override
    public Executable getExecutable() {
        return method;
    }

    public Method getMethod() {
        return method;
    }

    public int getBindingFlags() {
        return bindingFlags;
    }

    /**
     * The binding flags the method was listed under; a property built on it takes these.
     */
    public int getModifiers() {
        return bindingFlags;
    }

    public boolean isPropertyAccessor() {
        return isGetter || isSetter || isAdder || isRemover;
    }

    public int getAccessorKind() {
        return accessorKind;
    }

    private void classifyAccessor() {
        String name = method.getName();
        int parameterCount = method.getParameterTypes().length;
        if (name.length() < 3 || name.equals("hashCode") || name.matches("(get|set|has|add|is)_?")) {
            return;
        }
        if (name.startsWith("get_")) {
            accessorKind = 4;
            isGetter = true;
        } else if (name.startsWith("get")) {
            accessorKind = 3;
            isGetter = parameterCount == 0;
        } else if (name.startsWith("has")) {
            if (!Character.isUpperCase(name.charAt(3))) {
                return;
            }
            accessorKind = 3;
            isGetter = parameterCount == 0;
        } else if (name.startsWith("is")) {
            accessorKind = 2;
            isGetter = parameterCount == 0;
        } else if (name.startsWith("set_")) {
            accessorKind = 4;
            isSetter = true;
        } else if (name.startsWith("set")) {
            accessorKind = 3;
            isSetter = parameterCount == 1;
        }
        isAdder = StringHelper.startsWith(name, "add");
        isRemover = StringHelper.startsWith(name, "remove");
    }

    @Override
    public ParameterInfo getReturnParameter() {
        if (returnParameter == null) {
            returnParameter = new ParameterInfo(TypeHelper.typeOf(method.getReturnType()), -1, null, this);
        }
        return returnParameter;
    }

    /**
     * Calls the method on target (null for a static method); a failure of the method itself is
     * thrown as TargetInvocationException2 with the original cause.
     */
    public Object invoke(Object target, Object[] args) {
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw new TargetInvocationException2(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new TargetInvocationException2(e);
        }
    }
}
