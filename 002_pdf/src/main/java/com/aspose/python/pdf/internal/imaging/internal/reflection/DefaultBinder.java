/*
 * Picks among reflected fields, methods and properties by comparing their parameter types with
 * given argument types, using TypeHelper.isWidening as the single test of whether one class can be
 * passed as another. bindMethodWithArguments turns runtime arguments into types and hands them to
 * selectMethod. selectMethod and selectProperty keep a running best, replace it when a candidate
 * is strictly more specific, and mark a tie as ambiguous; the exception is thrown only after all
 * candidates are seen. changeType converts a bound value to its target type.
 */
package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidCastException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection.AmbiguousMatchException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * The default binder. A member fits argument types when each argument can be passed to its
 * parameter (a reference assignment or a widening primitive conversion); of several fitting
 * members the most specific one is chosen, and two equally specific ones are ambiguous.
 * Arguments are bound by position; named arguments are not reordered.
 */
public class DefaultBinder extends Binder {
    public DefaultBinder() {
    }

    /**
     * The first field whose type accepts the value (any field for null).
     */
    @Override
    public FieldMember bindMethod(int bindingAttr, FieldMember[] candidates, Object value, Culture culture) {
        // The first match in array order wins, with no specificity check; an empty array gives
        // null.
        for (FieldMember field : candidates) {
            if (value == null || canPass(value.getClass(), field.getType().getClassObject())) {
                return field;
            }
        }
        return null;
    }

    /**
     * Selects by the runtime classes of args[0]; a null argument fits any parameter.
     */
    @Override
    public EnclosingMember bindMethodWithArguments(int bindingAttr, EnclosingMember[] candidates, Object[][] args,
            ParameterModifier[] modifiers, Culture culture, String[] names, Object[] state) {
        // Only args[0] is read; a null there counts as no arguments, so only parameterless
        // candidates can match.
        Object[] arguments = args[0] == null ? new Object[0] : args[0];
        ReflectedType[] types = new ReflectedType[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            // A null argument leaves a null type, which accepts treats as fitting any parameter.
            types[i] = arguments[i] == null ? null : TypeChecks.typeOf(arguments[i].getClass());
        }
        return selectMethod(bindingAttr, candidates, types, modifiers);
    }

    /**
     * The value itself when it already is of the type, otherwise its conversion by
     * ValueConverter; a value that cannot be converted throws InvalidCastException.
     */
    @Override
    public Object changeType(Object value, ReflectedType type, Culture culture) {
        // Null is returned unchanged whatever the target type.
        if (value == null || type.getClassObject().isInstance(value)) {
            return value;
        }
        // ValueConverter is tried for a widening pair, or for a Number whose target differs from
        // the class TypeHelper.wrapperOf returns for it; anything else falls through to the
        // exception.
        if (TypeHelper.isWidening(value.getClass(), type.getClassObject())
                || (value instanceof Number && TypeHelper.wrapperOf(type.getClassObject()) != type.getClassObject())) {
            return ValueConverter.ChangeType(value, type);
        }
        throw new InvalidCastException("Object must implement IConvertible.");
    }

    /**
     * Binding never reorders arguments, so there is nothing to put back.
     */
    @Override
    public void reorderArguments(Object[][] args, Object state) {
    }

    @Override
    public EnclosingMember selectMethod(int bindingAttr, EnclosingMember[] candidates, ReflectedType[] types,
            ParameterModifier[] modifiers) {
        // best holds the current winner and ambiguous records a tie with it; a later, strictly
        // more specific candidate clears the tie.
        EnclosingMember best = null;
        boolean ambiguous = false;
        for (EnclosingMember candidate : candidates) {
            // Candidates with a different parameter count, or with an argument that cannot pass to
            // its parameter, are skipped before any comparison.
            if (!accepts(candidate.parameterList(), types)) {
                continue;
            }
            if (best == null) {
                best = candidate;
                continue;
            }
            // Example: with an int argument, f(long) and f(double) both accept; if long passes to
            // double but not back, f(long) compares as 1 and replaces f(double) as best.
            int order = compareSpecificity(candidate.parameterList(), best.parameterList());
            // With equal specificity and identical parameter types, the member whose declaring
            // type has more superclasses wins instead of causing a tie.
            if (order == 0 && haveSameSignature(candidate, best)) {
                order = Integer.compare(depth(candidate.getDeclaringType()), depth(best.getDeclaringType()));
            }
            // Order 0 with different signatures, or at the same depth, marks a tie, but a later,
            // better candidate can still clear it.
            if (order > 0) {
                best = candidate;
                ambiguous = false;
            } else if (order == 0) {
                ambiguous = true;
            }
        }
        // Thrown only after the loop; an empty or wholly unfitting candidate list returns null
        // instead.
        if (ambiguous) {
            throw new AmbiguousMatchException("Ambiguous match found.");
        }
        return best;
    }

    /**
     * A property's type is what its getDeclaringType reports; indices are its parameters.
     */
    @Override
    public ReflectedMember selectProperty(int bindingAttr, ReflectedMember[] candidates, ReflectedType returnType,
            ReflectedType[] indices, ParameterModifier[] modifiers) {
        ReflectedMember best = null;
        boolean ambiguous = false;
        for (ReflectedMember candidate : candidates) {
            // With null indices, every candidate passes this step whatever its parameters.
            if (indices != null && !accepts(candidate.getParameters(), indices)) {
                continue;
            }
            // The declared type is tested against returnType in both directions, so a type that is
            // either a subtype or a supertype of the request fits.
            ReflectedType propertyType = candidate.getDeclaringType();
            if (returnType != null && !canPass(returnType.getClassObject(), propertyType.getClassObject())
                    && !canPass(propertyType.getClassObject(), returnType.getClassObject())) {
                continue;
            }
            if (best == null) {
                best = candidate;
                continue;
            }
            int order = compareSpecificity(candidate.getParameters(), best.getParameters());
            // Unlike selectMethod, ties go straight to the depth of getReflectedType, without
            // first checking for identical signatures.
            if (order == 0) {
                order = Integer.compare(depth(candidate.getReflectedType()), depth(best.getReflectedType()));
            }
            if (order > 0) {
                best = candidate;
                ambiguous = false;
            } else if (order == 0) {
                ambiguous = true;
            }
        }
        if (ambiguous) {
            throw new AmbiguousMatchException("Ambiguous match found.");
        }
        return best;
    }

    /**
     * Whether two members take the same parameter types.
     */
    public static boolean haveSameSignature(EnclosingMember a, EnclosingMember b) {
        // Compares each pair with equalsType; parameter names play no part.
        ParameterInfo[] pa = a.parameterList();
        ParameterInfo[] pb = b.parameterList();
        if (pa.length != pb.length) {
            return false;
        }
        for (int i = 0; i < pa.length; i++) {
            if (!pa[i].getParameterType().equalsType(pb[i].getParameterType())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Of the first count members, the one declared deepest in the class hierarchy; two at the
     * same depth are ambiguous.
     */
    public static EnclosingMember findMostDerived(EnclosingMember[] candidates, int count) {
        EnclosingMember best = null;
        int bestDepth = -1;
        boolean ambiguous = false;
        // Example: depths 3, 4, 4 set best at 4 on the second entry and then mark a tie on the
        // third, so the call throws; depths 4, 3 return the first entry.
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
            throw new AmbiguousMatchException("Ambiguous match found.");
        }
        return best;
    }

    /**
     * Counts the class and each superclass up to the root: Object gives 1, a direct subclass of
     * Object gives 2, an interface gives 1 and a null type gives 0.
     */
    private static int depth(ReflectedType type) {
        int d = 0;
        for (Class<?> c = type == null ? null : type.getClassObject(); c != null; c = c.getSuperclass()) {
            d++;
        }
        return d;
    }

    /**
     * A null entry in types matches any parameter.
     */
    private static boolean accepts(ParameterInfo[] parameters, ReflectedType[] types) {
        if (parameters.length != types.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] != null && !canPass(types[i].getClassObject(), parameters[i].getParameterType().getClassObject())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every fit and specificity test in this class goes through this one method, so changing it
     * changes all of them.
     */
    private static boolean canPass(Class<?> from, Class<?> to) {
        return TypeHelper.isWidening(from, to);
    }

    /**
     * Returns 1 when every parameter of a passes to b's counterpart but not the reverse, -1 for
     * the opposite, and 0 when both directions hold (as with identical lists) or neither does.
     * Only the shared prefix of the two lists is compared.
     */
    private static int compareSpecificity(ParameterInfo[] a, ParameterInfo[] b) {
        boolean aToB = true;
        boolean bToA = true;
        for (int i = 0; i < a.length && i < b.length; i++) {
            Class<?> ta = a[i].getParameterType().getClassObject();
            Class<?> tb = b[i].getParameterType().getClassObject();
            aToB &= canPass(ta, tb);
            bToA &= canPass(tb, ta);
        }
        if (aToB == bToA) {
            return 0;
        }
        return aToB ? 1 : -1;
    }
}
