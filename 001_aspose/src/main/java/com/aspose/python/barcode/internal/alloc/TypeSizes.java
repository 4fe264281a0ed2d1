/*
 * Estimates the byte size of a runtime type for the allocators' budgets. Unmanaged values map to a
 * fixed primitive size, and pointers and arrays count as Int64Wrapper.precision(). Any other type
 * is the sum over its fields from getFields(52), recursing into value-type fields.
 */
package com.aspose.python.barcode.internal.alloc;

import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.reflect.FieldInfo;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class TypeSizes
{
    public static int sizeOf(RuntimeType type)
    {
        if (type.isUnmanagedValue())
        {
            return primitiveSize(type);
        } 
        
        if (type.isPointerOrArray())
        {
            return Int64Wrapper.precision();
        } 
        
        // A type with no fields, or whose fields all fall outside the kinds handled below, yields
        // 0.
        int total = 0;
        // Per-field rule: unmanaged fields add their primitive size, value-type fields recurse,
        // and class fields add one reference size of Int64Wrapper.precision(). Fields of any other
        // kind add nothing.
        for (FieldInfo fld : type.getFields(52))
        {
            RuntimeType fieldType = fld.getFieldType();
            if (fieldType.isUnmanagedValue())
            {
                total += primitiveSize(fieldType);
            } 
            else
            {
                if (fieldType.isValueType())
                {
                    total += sizeOf(fieldType);
                } 
                else
                {
                    if (fieldType.isClass())
                    {
                        total += Int64Wrapper.precision();
                    } 
                    
                } 
                 
            } 
             
        } 
        
        return total;
    }
    
    /**
     * Compares the type by identity against NumberUtil.typeOf of each primitive class. It returns
     * NumberUtil.typeSize for the code paired with the first branch that matches.
     */
    private static int primitiveSize(RuntimeType primitiveType)
    {
        if (primitiveType == NumberUtil.typeOf(boolean.class))
        {
            return NumberUtil.typeSize(3);
        } 
         
        if (primitiveType == NumberUtil.typeOf(byte.class))
        {
            return NumberUtil.typeSize(6);
        } 
         
        if (primitiveType == NumberUtil.typeOf(byte.class))
        {
            return NumberUtil.typeSize(5);
        } 
         
        if (primitiveType == NumberUtil.typeOf(short.class))
        {
            return NumberUtil.typeSize(7);
        } 
         
        if (primitiveType == NumberUtil.typeOf(int.class))
        {
            return NumberUtil.typeSize(8);
        } 
         
        if (primitiveType == NumberUtil.typeOf(int.class))
        {
            return NumberUtil.typeSize(9);
        } 
         
        if (primitiveType == NumberUtil.typeOf(long.class))
        {
            return NumberUtil.typeSize(10);
        } 
         
        if (primitiveType == NumberUtil.typeOf(long.class))
        {
            return NumberUtil.typeSize(11);
        } 
         
        if (primitiveType == NumberUtil.typeOf(long.class))
        {
            return NumberUtil.typeSize(12);
        } 
         
        if (primitiveType == NumberUtil.typeOf(float.class))
        {
            return NumberUtil.typeSize(13);
        } 
         
        if (primitiveType == NumberUtil.typeOf(double.class))
        {
            return NumberUtil.typeSize(14);
        } 
         
        if (primitiveType == NumberUtil.typeOf(char.class))
        {
            return NumberUtil.typeSize(4);
        } 
         
        // Any type not matched above raises ArgumentException. sizeOf calls this only for
        // unmanaged values.
        throw new ArgumentException("primitiveType");
    }
}
