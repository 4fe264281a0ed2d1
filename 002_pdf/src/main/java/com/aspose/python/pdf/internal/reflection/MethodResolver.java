package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.SystemType;

/**
 * The default binder. A method fits argument types when each argument can be passed to its
 * parameter (a reference assignment or a widening primitive conversion); of several fitting
 * members the most specific one is chosen, and two equally specific ones are ambiguous.
 */
public class MethodResolver extends Binder {
    public MethodResolver() {
    }

    @Override
    public MethodBase selectMethod(int bindingFlags, MethodBase[] candidates, SystemType[] types,
            ParameterModifier[] modifiers) {
        MethodBase[] fitting = new MethodBase[candidates.length];
        int count = 0;
        for (MethodBase candidate : candidates) {
            if (accepts(candidate.getParameters(), types)) {
                fitting[count++] = candidate;
            }
        }
        if (count == 0) {
            return null;
        }
        if (count == 1) {
            return fitting[0];
        }
        MethodBase best = fitting[0];
        boolean ambiguous = false;
        for (int i = 1; i < count; i++) {
            int order = compareSpecificity(fitting[i].getParameters(), best.getParameters());
            if (order == 0 && haveSameSignature(fitting[i], best)) {
                order = Integer.compare(depth(fitting[i].getDeclaringType()), depth(best.getDeclaringType()));
            }
            if (order > 0) {
                best = fitting[i];
                ambiguous = false;
            } else if (order == 0) {
                ambiguous = true;
            }
        }
        if (ambiguous) {
            throw new AmbiguousMatchException2("Ambiguous match found.");
        }
        return best;
    }

    @Override
    public PropertyInfo selectProperty(int bindingFlags, PropertyInfo[] candidates, SystemType returnType,
            SystemType[] indexes, ParameterModifier[] modifiers) {
        PropertyInfo best = null;
        boolean ambiguous = false;
        for (PropertyInfo candidate : candidates) {
            if (indexes != null && !accepts(candidate.getIndexParameters(), indexes)) {
                continue;
            }
            if (returnType != null && !canPass(returnType, candidate.getPropertyType())
                    && !canPass(candidate.getPropertyType(), returnType)) {
                continue;
            }
            if (best == null) {
                best = candidate;
                continue;
            }
            int order = compareSpecificity(candidate.getIndexParameters(), best.getIndexParameters());
            if (order == 0) {
                order = Integer.compare(depth(candidate.getDeclaringType()), depth(best.getDeclaringType()));
            }
            if (order > 0) {
                best = candidate;
                ambiguous = false;
            } else if (order == 0) {
                ambiguous = true;
            }
        }
        if (ambiguous) {
            throw new AmbiguousMatchException2("Ambiguous match found.");
        }
        return best;
    }

    /**
     * The member whose parameter types are exactly types; of several, the one declared deepest in
     * the class hierarchy. Null when none matches exactly.
     */
    public static MethodBase exactBinding(MethodBase[] candidates, SystemType[] types, ParameterModifier[] modifiers) {
        MethodBase[] exact = new MethodBase[candidates.length];
        int count = 0;
        for (MethodBase candidate : candidates) {
            if (sameTypes(candidate.getParameters(), types)) {
                exact[count++] = candidate;
            }
        }
        if (count == 0) {
            return null;
        }
        return findMostDerived(exact, count);
    }

    /**
     * The property whose type is returnType (when given) and whose index parameter types are
     * exactly types; of several, the one declared deepest. Null when none matches.
     */
    public static PropertyInfo exactPropertyBinding(PropertyInfo[] candidates, SystemType returnType,
            SystemType[] types, ParameterModifier[] modifiers) {
        PropertyInfo best = null;
        int bestDepth = -1;
        boolean ambiguous = false;
        for (PropertyInfo candidate : candidates) {
            if (returnType != null && !candidate.getPropertyType().isSameType(returnType)) {
                continue;
            }
            if (types != null && !sameTypes(candidate.getIndexParameters(), types)) {
                continue;
            }
            int d = depth(candidate.getDeclaringType());
            if (d == bestDepth) {
                ambiguous = true;
            }
            if (d > bestDepth) {
                best = candidate;
                bestDepth = d;
                ambiguous = false;
            }
        }
        if (ambiguous) {
            throw new AmbiguousMatchException2("Ambiguous match found.");
        }
        return best;
    }

    /**
     * Whether two members take the same parameter types.
     */
    public static boolean haveSameSignature(MethodBase a, MethodBase b) {
        ParameterInfo[] pa = a.getParameters();
        ParameterInfo[] pb = b.getParameters();
        if (pa.length != pb.length) {
            return false;
        }
        for (int i = 0; i < pa.length; i++) {
            if (!pa[i].getParameterType().isSameType(pb[i].getParameterType())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Of the first count members, the one declared deepest in the class hierarchy; two at the
     * same depth are ambiguous.
     */
    public static MethodBase findMostDerived(MethodBase[] candidates, int count) {
        MethodBase best = null;
        int bestDepth = -1;
        boolean ambiguous = false;
        for (int i = 0; i < count; i++) {
            int d = depth(candidates[i].getDeclaringType());
            if (d > bestDepth) {
                best = candidates[i];
                bestDepth = d;
                ambiguous = false;
            } else if (d == bestDepth) {
                ambiguous = true;
            }
        }
        if (ambiguous) {
            throw new AmbiguousMatchException2("Ambiguous match found.");
        }
        return best;
    }

    private static int depth(SystemType type) {
        int d = 0;
        for (Class<?> c = type.getRuntimeClass(); c != null; c = c.getSuperclass()) {
            d++;
        }
        return d;
    }

    private static boolean sameTypes(ParameterInfo[] parameters, SystemType[] types) {
        if (parameters.length != types.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (!parameters[i].getParameterType().isSameType(types[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean accepts(ParameterInfo[] parameters, SystemType[] types) {
        if (parameters.length != types.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] != null && !canPass(types[i], parameters[i].getParameterType())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether a value of type from can be passed where to is expected.
     */
    private static boolean canPass(SystemType from, SystemType to) {
        return TypeHelper.isWidening(from.getRuntimeClass(), to.getRuntimeClass());
    }

    /**
     * Positive when every parameter of a can be passed to the matching one of b (a is more
     * specific), negative for the reverse, zero when neither or both.
     */
    private static int compareSpecificity(ParameterInfo[] a, ParameterInfo[] b) {
        boolean aToB = true;
        boolean bToA = true;
        for (int i = 0; i < a.length && i < b.length; i++) {
            SystemType ta = a[i].getParameterType();
            SystemType tb = b[i].getParameterType();
            aToB &= canPass(ta, tb);
            bToA &= canPass(tb, ta);
        }
        if (aToB == bToA) {
            return 0;
        }
        return aToB ? 1 : -1;
    }
}
