package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

/**
 * Holds no state and no selection logic. Every binding, conversion and reordering rule comes from
 * the subclass, so callers get only what that subclass implements.
 */
public abstract class Binder {

    // Selects one of the candidate fields for the given Object.
    public abstract FieldMember bindMethod(int bindingAttr, FieldMember[] candidateMethods, Object value, Culture culture);

    // Binds the given Object to a method by selecting one of the methods of the 
    // candidateMethods array.
    public abstract EnclosingMember bindMethodWithArguments(int bindingAttr, EnclosingMember[] candidateMethods, Object[][] args, ParameterModifier[] modifiers, Culture culture, String[] names, Object[] properties);

    // Changes the Object to the given type.
    public abstract Object changeType(Object value, ReflectedType type, Culture culture);

    // Reverses the binding that was done.
    public abstract void reorderArguments(Object[][] args, Object p1);

    // Selects a method from the given candidateMethods array.
    public abstract EnclosingMember selectMethod(int bindingAttr, EnclosingMember[] candidateMethods, ReflectedType[] types, ParameterModifier[] modifiers);

    // Selects a property from the given candidateProperties array.
    public abstract ReflectedMember selectProperty(int bindingAttr, ReflectedMember[] candidateProperties, ReflectedType returnType, ReflectedType[] indices, ParameterModifier[] modifiers);


    // Constructs an instance of Binder for use by subclasses.
    protected Binder() {

    }
}
