package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

/**
 * A constructor of a type. An instance constructor is named ".ctor", a static initializer
 * ".cctor".
 */
public abstract class MethodMember extends EnclosingMember {
    public static final String name = ".ctor";
    public static final String alternateName = ".cctor";

    protected MethodMember() {
    }

    @Override
    public int getBitSize() {
        return 1;
    }

    @Override
    public abstract Constructor getJavaMember();

    /**
     * Whether this is the static initializer rather than an instance constructor.
     */
    protected boolean usesAlternateName() {
        return Modifier.isStatic(getJavaMember().getModifiers());
    }

    /**
     * Creates an instance with the given arguments.
     */
    public abstract Object newInstance(int invokeAttr, Binder binder, Object[] parameters, Culture culture);
}
