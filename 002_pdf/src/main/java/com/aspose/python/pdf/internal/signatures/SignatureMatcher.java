package com.aspose.python.pdf.internal.signatures;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.reflection.EnclosingMember;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import com.aspose.python.pdf.internal.reflection.MethodBase;
import com.aspose.python.pdf.internal.reflection.ParameterInfo;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Compares the parameter lists of methods.
 */
public final class SignatureMatcher {
    private SignatureMatcher() {
    }

    /**
     * Whether the method's parameter classes are exactly the given ones, in order.
     */
    public static boolean sameParameters(Method method, Class<?>[] parameterTypes) {
        return Arrays.equals(method.getParameterTypes(), parameterTypes);
    }

    /**
     * Whether the method's parameter types are the same types as the given ones, in order.
     */
    public static boolean matchesSignature(MethodBase method, SystemType[] parameterTypes) {
        ParameterInfo[] parameters = method.getParameters();
        if (parameters.length != parameterTypes.length) {
            return false;
        }
        for (int i = 0; i < parameters.length; i++) {
            if (!parameters[i].getParameterType().isSameType(parameterTypes[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the method's parameter types are the same types as the given ones, in order.
     */
    public static boolean matchesSignature(EnclosingMember method,
            ReflectedType[] parameterTypes) {
        com.aspose.python.pdf.internal.imaging.internal.reflection.ParameterInfo[] parameters = method.getParameters();
        if (parameters.length != parameterTypes.length) {
            return false;
        }
        for (int i = 0; i < parameters.length; i++) {
            if (!parameters[i].getParameterType().equalsType(parameterTypes[i])) {
                return false;
            }
        }
        return true;
    }
}
