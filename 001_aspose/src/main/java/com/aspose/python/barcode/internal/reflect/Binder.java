package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.RuntimeType;

/** 
 Selects a member from a list of candidates, and performs type conversion from the actual argument type to the formal argument type. 
*/
public abstract class Binder {
    /**
     * Only subclasses can create a binder, and each must supply all six operations. The arguments
     * of bindInvocation and storeValues are passed as Object[][]. The outer array lets an
     * implementation replace the argument array itself, not just its elements. The state that
     * bindInvocation places in its result parameter is what storeValues later receives to restore
     * the arguments. Each field, method and property selector gets a candidate array and returns
     * one member from it.
     */
    protected Binder() {
    }

    /** 
     Selects a field from the given candidates.
    
     @param bindingAttr Binding flags that specify how the search is conducted.
     @param match The candidate fields.
     @param value An argument used for setting the field.
     @param culture The culture used to coerce types.
     @return The selected field.
    */
    
    public abstract FieldInfo invoke(int bindingAttr, FieldInfo[] match, Object value, com.aspose.python.barcode.internal.calendar.Culture culture);
    /** 
     Selects a method from the given candidates and binds the supplied arguments to it.
     
     @param bindingAttr Binding flags that specify how the search is conducted.
     @param match The candidate methods.
     @param args The arguments to bind.
     @param modFlags Parameter modifier information.
     @param culture The culture used to coerce types.
     @param names The names of the caller-supplied parameters.
     @param result Receives binding state.
     @return The selected method.
    */
    public abstract MethodBase2 bindInvocation(int bindingAttr, MethodBase2[] match, Object[][] args, FlagSet[] modFlags, com.aspose.python.barcode.internal.calendar.Culture culture, String[] names, Object[] result);
    /** 
     Converts an object to a given type and culture.

    
     @param value The object to be converted.
     @param type The target type.
     @param culture The locale to use.
     @return An object that represents the converted value.
    */
    
    
    public abstract Object castTo(Object value, RuntimeType type,com.aspose.python.barcode.internal.calendar.Culture culture);
    /** 
     Restores the argument array using the given binding state.

    
     @param args The arguments.
     @param state The binding state.
    */
    
    public abstract void storeValues(Object[][] args, Object state);
    /** 
     Selects a method from the given candidates that matches the given argument types.

     
     @param bindingAttr Binding flags that specify how the search is conducted.
     @param match The candidate methods.
     @param types The argument types to match.
     @param modFlags Parameter modifier information.
     @return The selected method.
    */
    
    public abstract MethodBase2 bindSignature(int bindingAttr, MethodBase2[] match, RuntimeType[] types, FlagSet[] modFlags);
    /** 
     Selects a property from the given candidates that matches the given return type and index types.

     
     @param bindingAttr Binding flags that specify how the search is conducted.
     @param match The candidate properties.
     @param returnType The type that the property must return.
     @param indexes The index types to match.
     @param modFlags Parameter modifier information.
     @return The selected property.
    */
    
    public abstract MethodBase3 bindProperty(int bindingAttr, MethodBase3[] match, RuntimeType returnType, RuntimeType[] indexes, FlagSet[] modFlags);
}
