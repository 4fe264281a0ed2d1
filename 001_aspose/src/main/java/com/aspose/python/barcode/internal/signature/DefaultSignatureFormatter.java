/*
 * Turns reflected classes, members and types into readable signature strings. Each format method
 * builds its text from formatType and formatTypes and passes pieces through four decoration hooks
 * for text, names, member names and symbols. Here the hooks return their input unchanged, so a
 * subclass can add markup without changing the layout. Generic types are rendered recursively with
 * full class names, so a List<String> comes out as java.util.List<java.lang.String>.
 */
package com.aspose.python.barcode.internal.signature;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;

/**
 * The default signature formatter.
 *
 * Use it to get simple signature formatting.
 */
public class DefaultSignatureFormatter implements SignatureFormatter
{
    private boolean qualified = false;

    /**
     * Tells decorateMember which kind of member name it is given.
     */
    public enum MemberKind
    {
        Ctor,
        Field,
        Method
    }

    public DefaultSignatureFormatter()
    {
    }

    public boolean getQualified()
    {
        return qualified;
    }

    public void setQualified(boolean value)
    {
        qualified = value;
    }

    /**
     * Uses the binary name from getName, so a nested class shows as Outer$Inner, then appends
     * declared type parameters, as in java.util.Map<K, V>.
     */
    @Override
    public String formatClass(Class clazz)
    {
        StringBuilder builder = new StringBuilder();

        builder.append(decorateText(clazz.getName()));

        TypeVariable[] typeParameters = clazz.getTypeParameters();
        builder.append(formatTypeParameters(typeParameters));

        return builder.toString();
    }

    /**
     * Returns an empty string for a non-generic class, so no angle brackets appear.
     */
    private String formatTypeParameters(TypeVariable[] typeParameters)
    {
        StringBuilder builder = new StringBuilder();

        List<String> descriptions = new ArrayList<String>();

        for (TypeVariable parameter : typeParameters)
        {
            descriptions.add(formatType(parameter));
        }

        if (descriptions.size() > 0)
        {
            builder.append("<");
            String[] lines = descriptions.toArray(new String[descriptions.size()]);
            // Angle brackets are appended raw, while the comma goes through decorateSymbol.
            builder.append(StringHelper.joinStrings(decorateSymbol(",") + " ", lines));
            builder.append(">");
        }

        return builder.toString();
    }

    /**
     * Lays out return type, name and parameter list, so String get(int) prints as java.lang.String
     * get(int).
     */
    @Override
    public String formatMethod(Method method)
    {
        StringBuilder builder = new StringBuilder();
        // The single return type is wrapped in an array to reuse formatTypes.
        builder.append(formatTypes(new Type[]{method.getGenericReturnType()}));
        builder.append(" ");
        String methodName = method.getName();
        builder.append(decorateMember(methodName, MemberKind.Method));
        builder.append(decorateSymbol("("));
        builder.append(formatTypes(method.getGenericParameterTypes()));
        builder.append(decorateSymbol(")"));

        return builder.toString();
    }

    @Override
    public String formatConstructor(Constructor ctor)
    {
        StringBuilder builder = new StringBuilder();
        // Every constructor is shown under the fixed name ctor rather than the class name.
        builder.append(decorateMember("ctor", MemberKind.Ctor));
        builder.append(decorateSymbol("("));
        builder.append(formatTypes(ctor.getGenericParameterTypes()));
        builder.append(decorateSymbol(")"));

        return builder.toString();
    }

    @Override
    public String formatField(Field field)
    {
        StringBuilder builder = new StringBuilder();
        // getGenericType keeps type arguments, so a List<String> field prints as
        // java.util.List<java.lang.String> followed by its name.
        builder.append(formatTypes(new Type[]{field.getGenericType()}));
        builder.append(" ");
        builder.append(decorateMember(field.getName(), MemberKind.Field));

        return builder.toString();
    }

    @Override
    public String formatTypes(Type[] types)
    {
        StringBuilder builder = new StringBuilder();
        List<String> argList = new ArrayList<String>();
        for (Type type : types)
        {
            String description = formatType(type);
            argList.add(description);
        }

        String[] args = argList.toArray(new String[argList.size()]);
        // The separator is the decorated comma plus a space, so parameters int and long print as
        // int, long.
        String description = StringHelper.joinStrings(decorateSymbol(",") + " ", args);
        builder.append(description);

        return builder.toString();
    }

    @Override
    public String formatType(Type type)
    {
        // Parameterized types recurse into the raw type and each argument, so Map<String,
        // List<Integer>> nests its brackets naturally.
        if (type instanceof ParameterizedType)
        {
            StringBuilder builder = new StringBuilder();
            List<String> descriptions = new ArrayList<String>();
            ParameterizedType pt = (ParameterizedType) type;
            Type rawType = pt.getRawType();
            String name = formatType(rawType);
            builder.append(decorateName(name));
            Type[] types = pt.getActualTypeArguments();
            for (Type argType : types)
            {
                String typeName = formatType(argType);
                descriptions.add(typeName);
            }

            builder.append("<");
            String[] lines = descriptions.toArray(new String[descriptions.size()]);
            builder.append(StringHelper.joinStrings(decorateSymbol(",") + " ", lines));
            builder.append(">");

            return builder.toString();
        }
        else if (type instanceof TypeVariable)
        {
            // Type variables print only their declared name, such as T, without bounds.
            return decorateName(((TypeVariable) type).getName());
        }
        else if (type instanceof GenericArrayType)
        {
            // Generic arrays and wildcards use the library's toString, so a wildcard reads like ?
            // extends java.lang.Number.
            return decorateName(((GenericArrayType) type).toString());
        }
        else if (type instanceof WildcardType)
        {
            return decorateName(((WildcardType) type).toString());
        }
        else if (type instanceof Class)
        {
            return decorateName(((Class) type).getName());
        }

        // Any other Type implementation raises NotImplementedException.
        throw new NotImplementedException();
    }

    /**
     * formatClass applies this hook only to the class name.
     */
    public String decorateText(String text)
    {
        return text;
    }

    /**
     * Applied to every type name that formatType produces.
     */
    public String decorateName(String name)
    {
        return name;
    }

    /**
     * Receives each field, method and constructor name along with its kind.
     */
    public String decorateMember(String memberName, MemberKind memberKind)
    {
        return memberName;
    }

    /**
     * Applied to parentheses and commas.
     */
    public String decorateSymbol(String text)
    {
        return text;
    }
}
