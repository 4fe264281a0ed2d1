/*
 * Collects formatted signatures of a class's public declared members into sorted sets. Each getter
 * reads only what the class itself declares, so inherited members are absent. It keeps public
 * fields, constructors or methods and passes each to the supplied SignatureFormatter.
 * getMemberSignatures merges all three kinds. Every set compares strings ignoring case, so two
 * signatures that differ only in case keep one entry.
 */
package com.aspose.python.barcode.internal.reflection;

import com.aspose.python.barcode.internal.signature.SignatureFormatter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Set;
import java.util.TreeSet;

/**
 * Simple utilities to dump members.
 *
 * {@link Class} instance is supplied along with {@link com.aspose.python.barcode.internal.signature.SignatureFormatter}.
 */
public class MemberNameCollector
{
    /**
     * Fields are added first, then constructors, then methods; a string already present ignoring
     * case is not replaced, so the earlier kind's spelling is kept.
     */
    public static Set<String> getMemberSignatures(Class clazz, SignatureFormatter formatter)
    {
        Set<String> fieldSignatures = getFieldSignatures(clazz, formatter);
        Set<String> ctorSignatures = getConstructorSignatures(clazz, formatter);
        Set<String> methodSignatures = getMethodSignatures(clazz, formatter);

        // The merged set is ordered alphabetically by formatted string ignoring case, not grouped
        // by member kind.
        TreeSet<String> result =
            new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

        result.addAll(fieldSignatures);
        result.addAll(ctorSignatures);
        result.addAll(methodSignatures);

        return result;
    }

    public static Set<String> getConstructorSignatures(Class clazz, SignatureFormatter formatter)
    {
        // Includes non-public constructors but no inherited ones; the public filter comes after
        // the parameter check.
        Constructor[] ctors = clazz.getDeclaredConstructors();
        TreeSet<String> result =
            new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

        for (Constructor ctor : ctors)
        {
            // parameterless constructors are skipped
            if (ctor.getParameterTypes().length == 0)
            {
                continue;
            }

            if (isPublicModifier(ctor.getModifiers()))
            {
                String signature = formatter.formatConstructor(ctor);
                result.add(signature);
            }
        }

        return result;
    }

    public static Set<String> getMethodSignatures(Class clazz, SignatureFormatter formatter)
    {
        // Only methods declared by this class; inherited public methods such as those of Object
        // appear only if overridden here.
        Method[] methods = clazz.getDeclaredMethods();
        TreeSet<String> result =
            new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

        for (Method method : methods)
        {
            if (isPublicModifier(method.getModifiers()))
            {
                String argString = formatter.formatMethod(method);
                result.add(argString);
            }
        }

        return result;
    }

    public static Set<String> getFieldSignatures(Class clazz, SignatureFormatter formatter)
    {
        // Static and instance fields are both kept, since only the public modifier is tested.
        Field[] fields = clazz.getDeclaredFields();
        TreeSet<String> result =
            new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

        for (Field field : fields)
        {
            if (isPublicModifier(field.getModifiers()))
            {
                String signature = formatter.formatField(field);
                result.add(signature);
            }
        }

        return result;
    }

    /**
     * Shared by all three filters, so protected, package-private and private members are all left
     * out.
     */
    private static boolean isPublicModifier(int modifiers)
    {
        return Modifier.isPublic(modifiers);
    }
}
