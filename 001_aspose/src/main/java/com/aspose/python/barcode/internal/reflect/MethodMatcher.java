package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.calendar.Culture;

/**
 * Default method binder that matches methods based on argument types and names.
 *
 * <p>This class extends {@link Binder} to provide the standard binding behavior
 * for resolving method overloads. It handles binding by parameter types,
 * named arguments, and variable argument lists.
 */
public class MethodMatcher extends Binder {
    
    /**
     * Selects a field from the matches based on the given value.
     *
     * <p>This method searches through the provided field matches and returns the first
     * field whose type accepts the runtime type of the given value.</p>
     *
     * @param bindingFlags the binding flags that control the search behavior
     * @param matches the array of field candidates to search through
     * @param value the value whose type is used to match against field types
     * @param culture the culture-specific information used for formatting
     * @return the matching FieldInfo if found; otherwise, null
     * @throws ArgumentNullException if matches is null
     */
    @Override
    public FieldInfo invoke(int bindingFlags, FieldInfo[] matches, Object value, Culture culture) {
        if (matches == null) {
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("match");
        }

        // Fields are tried in array order, and the first whose type accepts the value wins with no
        // ambiguity check. An empty array gives null.
        for (FieldInfo candidate : matches) {
            if (isAssignable(com.aspose.python.barcode.internal.arrays.TypeHelper.typeOf(value), candidate.getFieldType())) {
                return candidate;
            }
        }
        return null;
    }
    
    /**
     * Binds arguments to a method based on the provided binding flags and candidates.
     *
     * <p>This method attempts to find the best matching method from the candidates
     * based on the provided arguments and binding constraints.</p>
     *
     * @param bindingFlags the binding flags that control the search behavior
     * @param candidates the array of method candidates to search through
     * @param args the arguments to bind to the method (reordered and expanded in place)
     * @param state the parameter modifiers, may be null
     * @param culture the culture-specific information for formatting
     * @param namedParameters the names of parameters if named arguments are used
     * @param selectedIndex output parameter, always set to null
     * @return the matching MethodBase2 if found; otherwise, null
     */
    @Override
    public MethodBase2 bindInvocation(int bindingFlags, MethodBase2[] candidates,
                                     Object[][] args, FlagSet[] state, Culture culture, String[] namedParameters, Object[] selectedIndex) {
        // args is a one-element holder. args[0] is the argument array and may be replaced by a new
        // array; a null args[0] means no arguments. A null argument leaves a null entry in
        // argTypes, which isAssignable treats as fitting any parameter.
        RuntimeType[] argTypes;
        if (args[0] == null)
            argTypes = RuntimeType.emptyTypeArray;
        else {
            argTypes = new RuntimeType[args[0].length];
            for (int i = 0; i < args[0].length; i++) {
                if (args[0][i] != null)
                    argTypes[i] = com.aspose.python.barcode.internal.arrays.TypeHelper.typeOf(args[0][i]);
            }
        }

        MethodBase2 result = null;
        // With named arguments, each candidate is tried on its own. A candidate is skipped,
        // because i stops short of namedParameters.length, as soon as one name is missing from its
        // parameters. The first candidate that then binds wins, and later ones are not checked for
        // ambiguity.
        if (namedParameters != null) {
            for (MethodBase2 method : candidates) {
                ParameterInfo[] parameters = method.getParameters();

                // argTypes is cloned per candidate so that rewriting types for one candidate does
                // not carry over to the next.
                RuntimeType[] tempParameters = argTypes.clone();
                FlagSet[] tempParameterModifiers = state != null ? state.clone() : null;

                int i = 0;
                for (i = 0; i < namedParameters.length; i++) {
                    int position = -1;
                    for (int j = 0; j < parameters.length; j++) {
                        if (StringHelper.equalsString(parameters[j].getName(), namedParameters[i])) {
                            position = j;
                            break;
                        }
                    }

                    if (position == -1)
                        break;

                    // Surplus names, or positions beyond the argument count, leave the slot with
                    // its original type.
                    if (i < tempParameters.length && position < argTypes.length)
                        tempParameters[i] = argTypes[position];

                    if (state != null && i < tempParameterModifiers.length && position < state.length)
                        state[position].copyTo(tempParameterModifiers[i]);
                }

                if (i >= namedParameters.length) {
                    result = selectCandidate(bindingFlags, new MethodBase2[] {method}, tempParameters, tempParameterModifiers, true);
                    if (result != null)
                        break;
                }
            }
        } else {
            result = selectCandidate(bindingFlags, candidates, argTypes, state, true);
        }

        selectedIndex[0] = null;

        // Reordering runs before expansion because it places arguments by their flat positions.
        // expandParamArray then packs the trailing ones into the parameter array.
        if (result != null && namedParameters != null)
            reorderNamedArgs(namedParameters, args, result);

        if (result != null) {
            // expandParamArray reads args[0].length, so a missing argument array becomes an empty
            // one first.
            if (args[0] == null)
                args[0] = new Object[0];

            expandParamArray(result, args);
        }
        return result;
    }

    /**
     * Casts an object to a specified runtime type using the specified culture settings.
     * This method handles enum conversions, char to floating point widening and
     * other numeric conversions.
     *
     * @param o the object to cast
     * @param destType the target runtime type
     * @param culture the culture information used for formatting
     * @return the cast object, or null if input is null or cannot be converted
     */
    @Override
    public Object castTo(Object o, RuntimeType destType, Culture culture) {
        // Null comes back both for null input and for a value that isAssignable rejects, so
        // callers cannot tell the two apart.
        if (o == null)
            return null;

        RuntimeType sourceType = com.aspose.python.barcode.internal.arrays.TypeHelper.typeOf(o);
        // A by-reference target converts to its element type.
        if (destType.isByRef()) {
            destType = destType.getElementType();
        }
        if (sourceType == destType || destType.isInstanceOf(o)) {
            return o;
        } else if (sourceType.isArray() && destType.isArray() &&
                   sameSignatureType(sourceType.getElementType(), destType.getElementType())) {
            // Arrays whose element types pass sameSignatureType are returned as the same array,
            // not converted element by element.
            return o;
        } else if (isAssignable(sourceType, destType)) {
            if (destType.isEnum()) {
                return com.aspose.python.barcode.internal.arrays.EnumBase.toObject(destType, o);
            } else {
                // Character is widened to double or float here explicitly; all other pairs go
                // through ObjectConverter.
                if (sourceType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(char.class)) {
                    if (destType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(double.class))
                        return (double)((Character)o);
                    else if (destType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(float.class))
                        return (float)((Character)o);
                }

                if (sourceType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.Int64Wrapper.class) && destType.isPointer()) {
                    return o;
                }

                return com.aspose.python.barcode.internal.arrays.ObjectConverter.convertTo(o, destType);
            }
        } else
            return null;
    }

    /**
     * Does nothing in this binder; the arguments are left as they are.
     *
     * @param args the array of original arguments
     * @param modArgs the modified arguments after binding
     */
    @Override
    public void storeValues(Object[][] args, Object modArgs) {
        // do nothing
    }
    /**
     * Selects a method signature from the provided candidates based on the specified binding flags.
     *
     * <p>This method attempts to find the best matching method signature from the list of
     * candidates. The selection process considers the binding flags, argument types, and
     * type modifiers to determine the most appropriate method.</p>
     *
     * @param bindingFlags the binding flags that control the selection behavior
     * @param callConv the array of candidate method bases to search through
     * @param argTypes the array of argument types to match against
     * @param indexParams the array of type modifiers for the arguments
     * @return the MethodBase2 instance that best matches the given criteria, or null if no match is found
     */
    @Override
    public MethodBase2 bindSignature(int bindingFlags, MethodBase2[] callConv, RuntimeType[] argTypes, FlagSet[] indexParams) {
        // This passes isForInvoke false, so a by-reference parameter matches only a by-reference
        // argument type.
        return selectCandidate(bindingFlags, callConv, argTypes, indexParams, false);
    }
    /**
     * Selects a property from the provided candidates based on the specified binding flags and signature.
     *
     * <p>This method attempts to find the best matching property from the list of
     * candidates. The selection process considers the return type, the index
     * parameter types and the depth of the declaring type.</p>
     *
     * @param bindingFlags the binding flags that control the selection behavior
     * @param aProperties the array of candidate MethodBase3 instances to search through
     * @param returnType the expected return type of the property (can be null)
     * @param indexParameters the types of the indexed parameters to match against
     * @param only the parameter modifiers (not used)
     * @return the MethodBase3 instance that best matches the given criteria, or null if no match is found
     */
    @Override
    public MethodBase3 bindProperty(int bindingFlags, MethodBase3[] aProperties, RuntimeType returnType,
            RuntimeType[] indexParameters, FlagSet[] only) {
        // Unlike selectUniqueProperty, an empty candidate array throws here instead of returning
        // null.
        if (aProperties == null || aProperties.length == 0)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentException("No properties provided", "match");

        MethodBase3 bestMatch = null;
        // Lower scores are better. The best starts one below the ambiguity marker, so the final
        // check does not throw when nothing matches or nothing ties.
        int bestMatchingIndex = Integer.MAX_VALUE - 1;
        int ambiguousMatchingIndex = Integer.MAX_VALUE;
        int depth_bestMatch = 0;
        boolean lookForSignature = returnType != null;

        // p is -1 when indexParameters is null, which turns off the parameter-count filter. With p
        // == 0 only parameterless properties pass.
        int p = indexParameters != null ? indexParameters.length : -1;
        // Candidates are scanned from the last one to the first.
        for (int i = aProperties.length - 1; i >= 0; --i) {
            MethodBase3 currentProperty = aProperties[i];
            ParameterInfo[] indexPar = currentProperty.getParameters();
            // The return type is compared by identity, not by equivalence.
            if ((p >= 0 && p != indexPar.length) ||
                 (lookForSignature && currentProperty.getReturnType() != returnType))
                continue;

            // Without index types every candidate gets the same score, so only declaring-type
            // depth tells them apart. Two candidates at the same depth make the lookup ambiguous.
            int matchingIndex = Integer.MAX_VALUE - 1;
            if (p > 0) {
                // p > 0 together with the count filter guarantees that both arrays have p entries.
                matchingIndex = computeMatchScore(indexParameters, indexPar);
                if (matchingIndex == -1)
                    continue;
            }
            int depth_cur = depthOf(currentProperty.getDeclaringType());

            if (bestMatch != null) {

                if (bestMatchingIndex < matchingIndex)
                    continue;

                // On a score tie the candidate on the deeper declaring type wins, and equal depth
                // records the score as ambiguous.
                if (bestMatchingIndex == matchingIndex) {
                    if (depth_bestMatch == depth_cur) {
                        ambiguousMatchingIndex = matchingIndex;
                        continue;
                    }

                    if (depth_bestMatch > depth_cur)
                        continue;
                }
            }

            bestMatch = currentProperty;
            bestMatchingIndex = matchingIndex;
            depth_bestMatch = depth_cur;
        }

        // A tie recorded at the winning score throws even if a deeper candidate at that score came
        // later. A tie at a worse score is ignored. Example: best 2 with ambiguous 3 returns; best
        // 2 with ambiguous 2 throws.
        if (ambiguousMatchingIndex <= bestMatchingIndex)
            throw new com.aspose.python.barcode.internal.exceptions.AmbiguousMatchException();
        return bestMatch;
    }

    /**
     * Calculates the depth of a runtime type in the type hierarchy.
     *
     * @param rt the runtime type to calculate depth for
     * @return the depth level (starting from 1 for a type without base type)
     */
    static int depthOf(RuntimeType rt) {
        // A type with no base type has depth 1, and a type whose base has no base has depth 2. rt
        // must not be null.
        int result = 1;
        for (RuntimeType cur = rt; cur.getBaseType() != null; cur = cur.getBaseType())
            result++;
        return result;
    }

    /**
     * The first argument is the type of the value being passed and the second the type it must fit
     * into, as the callers show. A null first argument, meaning a null value, fits any type. The
     * result drives both overload coercion and whether castTo converts at all.
     */
    private static boolean isAssignable(RuntimeType dstType, RuntimeType srcType) {
        if (dstType == srcType)
            return true;
        if (dstType == null)
            return true;

        // A by-reference target accepts only a by-reference argument, and the reverse.
        // matchesAllParams retries with the element type when invoking.
        if (srcType.isByRef() != dstType.isByRef()) {
            return false;
        }

        // Interface targets are decided by isAssignableFrom alone and never reach the rank table.
        if (srcType.isInterface())
            return srcType.isAssignableFrom(dstType);
        // For an enum target, a value of its underlying type is accepted. From here on srcType
        // holds the underlying type, so the rank checks run on it.
        if (srcType.isEnum()) {
            srcType = com.aspose.python.barcode.internal.arrays.EnumBase.getUnderlyingType(srcType);
            if (dstType == srcType)
                return true;
        }
        // A Nullable target whose type argument is exactly the value's type accepts the value.
        if (srcType.isGenericType() && srcType.getGenericTypeDefinition() == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.Nullable.class) && srcType.getGenericArguments()[0] == dstType) {
            return true;
        }

        // Numeric values have ranks which allow us to easily identify widening of types
        int dstRank = RuntimeType.getTypeCode(dstType);
        int srcRank = RuntimeType.getTypeCode(srcType);

        // The outer case is the value's rank and the inner cases are the target ranks it may widen
        // to. A target of Object, and an enum value going to an EnumBase target, are also
        // accepted. Rank 3 accepts only rank 3 and otherwise falls through to the checks below.
        switch (dstRank) {
            case 3:
                switch (srcRank) {
                    case 3:
                        return true;
                    default:
                        break;
                }
                break;
            case 4:
                switch (srcRank) {
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(Object.class);
                }
            case 5:
                switch (srcRank) {
                    case 7:
                    case 9:
                    case 11:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(Object.class)
                                || dstType.isEnum() && srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.EnumBase.class);
                }
            case 6:
                switch (srcRank) {
                    case 4:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(Object.class)
                                || dstType.isEnum() && srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.EnumBase.class);
                }
            case 7:
                switch (srcRank) {
                    case 9:
                    case 11:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(Object.class)
                                || dstType.isEnum() && srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.EnumBase.class);
                }
            case 8:
                switch (srcRank) {
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(Object.class)
                                || dstType.isEnum() && srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.EnumBase.class);
                }
            case 9:
                switch (srcRank) {
                    case 9:
                    case 11:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(Object.class)
                                || dstType.isEnum() && srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.EnumBase.class);
                }
            case 10:
                switch (srcRank) {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return true;
                    default:
                        return srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(Object.class)
                                || dstType.isEnum() && srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.EnumBase.class);
                }
            case 11:
            case 12:
                switch (srcRank) {
                    case 13:
                    case 14:
                        return true;
                    default:
                        return srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(Object.class)
                                || dstType.isEnum() && srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.EnumBase.class);
                }
            // Rank 13 widens only to rank 14, and an enum value gets no EnumBase fallback here.
            case 13:
                return srcRank == 14 || srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(Object.class);
            default:
                break;
        }

        // This is reached only for ranks without a case above. An Object target accepts any value
        // type.
        if (srcType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(Object.class) && dstType.isValueType())
            return true;

        // A pointer target accepts an Int64Wrapper value, and castTo then returns such a value
        // unchanged.
        if (srcType.isPointer() &&
            dstType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.Int64Wrapper.class)) {
            return true;
        }

        return srcType.isAssignableFrom(dstType);
    }

    /**
     * There are three stages, and the first hit wins. First comes exact type identity with an
     * equal parameter count. Next comes a trailing parameter array with identical types. Last
     * comes coercion through isAssignable. A null entry in argTypes fails the identity checks, so
     * null arguments can only match in the coerced stage.
     */
    private MethodBase2 selectCandidate(int bindingFlags, MethodBase2[] candidates, RuntimeType[] argTypes, FlagSet[] indexParams, boolean isForInvoke) {
        if (candidates == null)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("match");

        MethodBase2 methAmbig = null;

        for (int i = 0; i < candidates.length; i++) {
            MethodBase2 currentMethod = candidates[i];
            ParameterInfo[] currentParams = currentMethod.getParameters();
            if (currentParams.length != argTypes.length)
                continue;

            int j = 0;
            while (j < argTypes.length) {
                if (argTypes[j] != currentParams[j].getParameterType())
                    break;
                ++j;
            }

            if (j == argTypes.length) {
                // Two exact matches do not throw here. methAmbig is cleared and the later stages
                // decide; pickMostSpecific raises AmbiguousMatchException if the two stay tied.
                if (methAmbig != null) {
                    methAmbig = null;    // ambiguous: more than one acceptable candidate
                    break;
                }

                methAmbig = currentMethod;
            }
        }

        if (methAmbig != null)
            return methAmbig;            // found a clean match for this

        // next try methods whose last parameter is a parameter array
        Object preciseMatches = null;
        // The first candidate that fits is returned without an ambiguity check, so candidate order
        // matters. Example: with two arguments, a method with two fixed parameters plus the array
        // qualifies and gets an empty array.
        for (int i = 0; i < candidates.length; i++) {
            MethodBase2 currentMethod = candidates[i];
            ParameterInfo[] currentParams = currentMethod.getParameters();

            // skip methods that cannot take these arguments through a parameter array
            if (currentParams.length > argTypes.length + 1 || currentParams.length == 0)
                continue;

            // look for a method with a param array that contains them all...
            if (!com.aspose.python.barcode.internal.arrays.ElementAccessor.hasValue(currentParams[currentParams.length - 1], com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.ParameterAnnotation.class)))
                continue;

            // Arguments from the last parameter's position onward must have exactly this element
            // type. An argument that is already of the array type does not match here.
            RuntimeType paramArrayType = currentParams[currentParams.length - 1].getParameterType().getElementType();

            int j;
            for (j = 0; j < argTypes.length; j++) {
                if (j < currentParams.length - 1)
                {
                    if (argTypes[j] != currentParams[j].getParameterType())
                        break;
                }
                else
                {
                    if (argTypes[j] != paramArrayType)
                        break;
                }

            }

            if (j == argTypes.length)
                return currentMethod;
        }

        // flag 0x10000 allows no coerced match
        if ((bindingFlags & 0x10000) != 0)
            return null;

        // There was no precise match; let's see if we have a coerced match
        for (int i = 0; i < candidates.length; i++) {
            MethodBase2 currentMethod = candidates[i];
            ParameterInfo[] currentParams = currentMethod.getParameters();
            if (currentParams.length != argTypes.length)
                continue;

            // Only same-count candidates reach coercion, so pickMostSpecific always compares
            // equal-length parameter lists.
            if (matchesAllParams(argTypes, currentParams, isForInvoke)) {
                if (methAmbig != null)
                    methAmbig = pickMostSpecific(methAmbig, currentMethod, argTypes);
                else
                    methAmbig = currentMethod;
            }
        }

        return methAmbig;
    }

    /**
     * Checks if all arguments can be matched with the corresponding parameters.
     *
     * @param argTypes the argument types
     * @param currentParams the parameter information
     * @param isForInvoke whether this is for method invocation
     * @return true if all parameters match
     */
    private static boolean matchesAllParams(RuntimeType[] argTypes, ParameterInfo[] currentParams, boolean isForInvoke) {
        for (int i = 0; i < argTypes.length; i++) {
            boolean match = isAssignable(argTypes[i], currentParams[i].getParameterType());
            if (!match && isForInvoke) {
                RuntimeType t = currentParams[i].getParameterType();
                if (t.isByRef()) {
                    t = t.getElementType();
                    match = isAssignable(argTypes[i], t);
                }
            }
            if (!match) {
                return false;
            }
        }

        return true;
    }

    /**
     * The score is the worst per-parameter score, or -1 if any parameter fails. Example:
     * per-parameter scores 0, 2 and 3 give 3. An empty argHints gives -1, which is why
     * bindProperty calls this only when p > 0. actualParams needs at least argHints.length
     * entries.
     */
    static int computeMatchScore(RuntimeType[] argHints, ParameterInfo[] actualParams) {
        int score = -1;
        for (int i = 0; i < argHints.length; i++) {
            int localScore = matchScore(argHints[i], actualParams[i].getParameterType());
            if (localScore == -1) {
                return -1;
            } else if (score < localScore) {
                score = localScore;
            }
        }
        return score;
    }

    /**
     * Lower is better and -1 means no match. 0 means identical, or a null argument for a non-value
     * parameter. 1 means an enum argument to an EnumBase parameter, 2 numeric widening, 3 an
     * assignable non-numeric type, and 4 an Object parameter.
     */
    static int matchScore(RuntimeType argType, RuntimeType paramType) {
        if (argType == null) {
            return paramType.isValueType() ? -1 : 0;
        }
        if (argType == paramType) {
            return 0;
        }

        // Everything can be coerced to Object
        if (paramType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(Object.class)) {
            return 4;
        }

        // Numeric values have ranks which allow us to easily identify widening of types
        int dstRank = RuntimeType.getTypeCode(argType);
        int paramRank = RuntimeType.getTypeCode(paramType);

        switch (dstRank) {
            case 4:
                switch (paramRank) {
                    // This one widening pair scores 0, the same as an identical type.
                    case 8:
                        return 0;
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return 2;
                    default:
                        return -1;
                }

            case 5:
                switch (paramRank) {
                    case 7:
                    case 9:
                    case 11:
                    case 13:
                    case 14:
                        return 2;
                    default:
                        if (argType.isEnum() && paramType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.EnumBase.class)) {
                            return 1;
                        }
                        return -1;
                }

            case 6:
                switch (paramRank) {
                    case 4:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return 2;
                    default:
                        if (argType.isEnum() && paramType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.EnumBase.class)) {
                            return 1;
                        }
                        return -1;
                }

            case 7:
                switch (paramRank) {
                    case 9:
                    case 11:
                    case 13:
                    case 14:
                        return 2;
                    default:
                        if (argType.isEnum() && paramType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.EnumBase.class)) {
                            return 1;
                        }
                        return -1;
                }

            case 8:
                switch (paramRank) {
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return 2;
                    default:
                        if (argType.isEnum() && paramType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.EnumBase.class)) {
                            return 1;
                        }
                        return -1;
                }

            case 9:
                switch (paramRank) {
                    case 11:
                    case 13:
                    case 14:
                        return 2;
                    default:
                        if (argType.isEnum() && paramType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.EnumBase.class)) {
                            return 1;
                        }
                        return -1;
                }

            case 10:
                switch (paramRank) {
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                        return 2;
                    default:
                        if (argType.isEnum() && paramType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.EnumBase.class)) {
                            return 1;
                        }
                        return -1;
                }

            case 11:
            case 12:
                switch (paramRank) {
                    case 13:
                    case 14:
                        return 2;
                    default:
                        if (argType.isEnum() && paramType == com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.EnumBase.class)) {
                            return 1;
                        }
                        return -1;
                }

            case 13:
                return paramRank == 14
                        ? 2 : -1;

            default:
                // Only argument ranks without a case above reach this reference check.
                if (paramType.isAssignableFrom(argType)) {
                    return 3;
                }
        }

        return -1;
    }

    /**
     * Both lists have the same length, because the coerced stage admits only candidates whose
     * parameter count equals the argument count.
     */
    private MethodBase2 pickMostSpecific(MethodBase2 m1, MethodBase2 m2, RuntimeType[] types) {
        ParameterInfo[] parms1 = m1.getParameters();
        ParameterInfo[] parms2 = m2.getParameters();

        int predefinedTypeDifference = 0;
        for (int i = 0; i < parms1.length; i++) {

            RuntimeType t1 = parms1[i].getParameterType();
            RuntimeType t2 = parms2[i].getParameterType();

            // compareSpecificity returns -1 when t1 is more specific and 1 when t2 is. Parameters
            // pointing in opposite directions make the pair ambiguous.
            int ct = compareSpecificity(t1, t2);
            if (ct != 0 && predefinedTypeDifference != 0 && predefinedTypeDifference != ct)
                throw new com.aspose.python.barcode.internal.exceptions.AmbiguousMatchException();
            if (ct != 0)
                predefinedTypeDifference = ct;
        }

        // A positive value means m2's parameters are more specific.
        if (predefinedTypeDifference != 0)
            return predefinedTypeDifference > 0 ? m2 : m1;

        // When the parameters are equally specific, the method declared on the subclass wins.
        RuntimeType m1Type = m1.getDeclaringType();
        RuntimeType m2Type = m2.getDeclaringType();
        if (m1Type != m2Type) {
            if (m1Type.isSubclassOf(m2Type)) {
                return m1;
            }
            else if (m2Type.isSubclassOf(m1Type)) {
                return m2;
            }
        }

        // Next, a method with bit 2 of its arity set loses to one without it. If neither rule
        // separates the two, the match is ambiguous.
        boolean fCompat1 = (m1.getArity() & 2) != 0;
        boolean fCompat2 = (m2.getArity() & 2) != 0;
        if (fCompat1 && !fCompat2)
            return m2;
        else if (fCompat2 && !fCompat1)
            return m1;

        throw new com.aspose.python.barcode.internal.exceptions.AmbiguousMatchException();
    }

    private int compareSpecificity(RuntimeType c1, RuntimeType c2) {
        if (c1 == c2)
            return 0;

        // A generic type parameter counts as less specific than any concrete type.
        if (c1.isGenericParameter() && !c2.isGenericParameter())
            return 1;
        if (!c1.isGenericParameter() && c2.isGenericParameter())
            return -1;

        // compare the element types when both types have one
        if (c1.isPointerOrArray() && c2.isPointerOrArray()) {
            // The result for the element types is final, and the outer types are not compared
            // further.
            return compareSpecificity(c1.getElementType(), c2.getElementType());
        }

        if (c1.isSubclassOf(c2))
            return -1;

        if (c2.isSubclassOf(c1))
            return 1;
        // a type implementing the other (interface) type is more specific
        if (c1.isInterface() && com.aspose.python.barcode.internal.arrays.SystemArray.indexOf(c2.getInterfaces(), c1, 0, c2.getInterfaces().length) >= 0)
            return 1;
        if (c2.isInterface() && com.aspose.python.barcode.internal.arrays.SystemArray.indexOf(c1.getInterfaces(), c2, 0, c1.getInterfaces().length) >= 0)
            return -1;

        // 0 also covers unrelated types, which leaves the decision to the declaring types in
        // pickMostSpecific.
        return 0;
    }

    /**
     * This packs the trailing arguments into the array of m's last parameter when that parameter
     * carries ParameterAnnotation; otherwise args is left alone.
     */
    static void expandParamArray(MethodBase2 m, Object[][] args) {
        ParameterInfo[] pi = m.getParameters();
        int formalLen = pi.length;
        if (formalLen == 0)
            return;

        ParameterInfo last = pi[pi.length - 1];
        RuntimeType elementType = last.getParameterType();
        if (!com.aspose.python.barcode.internal.arrays.ElementAccessor.hasValue(last, com.aspose.python.barcode.internal.util3.NumberUtil.fromClass(com.aspose.python.barcode.internal.arrays.ParameterAnnotation.class)))
            return;

        int actualLen = args[0].length;
        // firstParamArrayIndex always equals formalLen - 1. Example: 3 formal parameters and 5
        // arguments give paramArrayLen 3, so args[2..4] are packed. With 2 arguments,
        // paramArrayLen is 0 and an empty array is passed.
        int paramArrayLen = actualLen + 1 - formalLen;
        int firstParamArrayIndex = actualLen - paramArrayLen;
        if (firstParamArrayIndex < actualLen) {
            Object checkValue = args[0][firstParamArrayIndex];
            // An argument at that position that already has the parameter's array type is taken as
            // the array itself, and nothing is packed. A null there is packed as an element.
            if (checkValue != null) {
                RuntimeType argType = com.aspose.python.barcode.internal.arrays.TypeHelper.typeOf(checkValue);
                if (argType == elementType)
                    return;
            }
        }

        Object paramArray = java.lang.reflect.Array.newInstance(elementType.getElementType().getJavaClass(), paramArrayLen);
        for (int j = 0; j < paramArrayLen; j++)
            com.aspose.python.barcode.internal.arrays.ArrayHelper.setValue(paramArray, args[0][firstParamArrayIndex + j], j);

        Object[] newArgs = new Object[formalLen];
        com.aspose.python.barcode.internal.arrays.SystemArray.copy(args[0], 0, newArgs, 0, formalLen - 1);
        newArgs[newArgs.length - 1] = paramArray;
        // args[0] is replaced with a new array of exactly formalLen entries.
        args[0] = newArgs;
    }

    /**
     * The i-th argument moves to the position of the parameter named by namedParameters[i], and
     * positions not written keep their values. Example: parameters (a, b), names {"b", "a"} and
     * arguments {x, y} give {y, x}. The result is copied back into the same array instead of
     * replacing args[0].
     */
    private void reorderNamedArgs(String[] namedParameters, Object[][] args, MethodBase2 m) {
        Object[] curArgs = new Object[args[0].length];
        com.aspose.python.barcode.internal.arrays.SystemArray.copy(args[0], 0, curArgs, 0, args[0].length);

        ParameterInfo[] pi = m.getParameters();
        for (int i = 0; i < namedParameters.length; ++i) {
            for (int j = 0; j < pi.length; ++j) {
                if (StringHelper.equalsString(namedParameters[i], pi[j].getName())) {
                    curArgs[j] = args[0][i];
                    break;
                }
            }
        }

        com.aspose.python.barcode.internal.arrays.SystemArray.copy(curArgs, 0, args[0], 0, args[0].length);
    }

    /**
     * Array types are unwrapped level by level, and the innermost types must be assignable from
     * source to destination. An array paired with a non-array falls to isAssignableFrom.
     */
    static boolean sameSignatureType(RuntimeType srcType, RuntimeType dstType) {
        if (srcType.isArray() && dstType.isArray()) {
            return sameSignatureType(srcType.getElementType(), dstType.getElementType());
        } else if (dstType.isAssignableFrom(srcType)) {
            return true;
        }
        return false;
    }

    /**
     * Filters the provided method candidates based on the given argument types,
     * selecting the most derived method that can be applied.
     *
     * @param candidates The array of method candidates to filter.
     * @param paramTypes The array of argument types to match against methods.
     * @param paramModifiers The array of type modifiers for the arguments.
     * @return The method with a signature matching the given argument types,
     *         or null if no candidate matches.
     * @throws ArgumentNullException if candidates is null.
     * @throws AmbiguousMatchException if two matching methods are declared at the same depth.
     */
    public static MethodBase2 filterApplicable(MethodBase2[] candidates, RuntimeType[] paramTypes, FlagSet[] paramModifiers) {
        if (candidates == null)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("match");

        // among the matching methods the one declared on the most derived type is chosen
        MethodBase2[] subset = new MethodBase2[candidates.length];
        int subsetCount = 0;
        for (int i = 0; i < candidates.length; i++) {
            ParameterInfo[] parms = candidates[i].getParameterInfos();
            int j = 0;

            // A parameterless candidate is skipped, even when paramTypes is empty.
            if (parms.length == 0)
                continue;

            // Types must be equivalent, with no coercion. Only the first paramTypes.length
            // parameters are compared, so extra trailing parameters do not disqualify a candidate.
            while (j < paramTypes.length) {
                RuntimeType cls = parms[j].getParameterType();
                if (cls.isSameType(paramTypes[j]))
                    j++;
                else
                    break;
            }

            if (j >= paramTypes.length) {
                subset[subsetCount] = candidates[i];
                subsetCount++;
            }
        }

        MethodBase2 result = null;
        switch (subsetCount) {
            case 0:
                result = null;
                break;
            case 1:
                result = subset[0];
                break;
            default:
                result = pickDeepestMatch(subset, subsetCount);
                break;
        }

        return result;
    }

    /**
     * A tie with the deepest depth seen so far throws at once, even if a deeper candidate follows.
     * Example: depths 2, 2, 3 throw; depths 3, 2, 2 return the first. depthMost starts at 0 and
     * depths start at 1, so the first candidate never throws.
     */
    static MethodBase2 pickDeepestMatch(MethodBase2[] subset, int subsetCount) {
        int depthMost = 0;
        MethodBase2 result = null;
        for (int j = 0; j < subsetCount; j++) {
            // select the method declared on the most derived type
            int depth = chainLength(subset[j].getDeclaringType());
            if (depth == depthMost)
                throw new com.aspose.python.barcode.internal.exceptions.AmbiguousMatchException("Ambiguous match found.");

            if (depth > depthMost)
            {
                depthMost = depth;
                result = subset[j];
            }
        }
        return result;
    }

    /**
     * This counts the same way as depthOf: 1 for a type with no base. rt must not be null, since
     * the loop dereferences it before any check.
     */
    static int chainLength(RuntimeType rt) {
        int count = 0;

        RuntimeType cur = rt;
        do {
            count += 1;
            cur = cur.getBaseType();
        } while (cur != null);

        return count;
    }

    /**
     * Determines whether two method base instances have the same signature.
     *
     * @param m1 The first method base to compare.
     * @param m2 The second method base to compare.
     * @return true if both methods have the same signature; otherwise, false.
     */
    static boolean sameSignature(MethodBase2 m1, MethodBase2 m2) {
        int j;
        ParameterInfo[] m1Params = m1.getParameterInfos();
        ParameterInfo[] m2Params = m2.getParameterInfos();
        // Parameter types must be equivalent pairwise; return types are not compared.
        if (m1Params.length != m2Params.length)
            return false;

        for (j = 0; j < m1Params.length; j++) {
            RuntimeType c1 = m1Params[j].getParameterType();
            RuntimeType c2 = m2Params[j].getParameterType();

            if (c1.isSameType(c2))
                continue;
            return false;
        }

        return true;
    }

    /**
     * Selects a unique property from the provided candidates based on the specified parameters.
     *
     * <p>This method attempts to find a single matching property from the list of
     * candidates. The selection process considers the return type and the
     * index parameter types to determine the match.</p>
     *
     * @param property the array of MethodBase3 candidates to search through
     * @param returnType the expected return type of the property (can be null if not specified)
     * @param indexTypes the types of the indexed parameters to match against
     * @param searchForProp the parameter modifiers (not used)
     * @return the unique MethodBase3 instance that matches the given criteria, or null if no match is found
     * @throws AmbiguousMatchException if more than one matching property is found
     */
    public static MethodBase3 selectUniqueProperty(MethodBase3[] property, RuntimeType returnType, RuntimeType[] indexTypes, FlagSet[] searchForProp) {
        if (property == null)
            throw new com.aspose.python.barcode.internal.exceptions.ArgumentNullException("match");

        MethodBase3 result = null;
        // A null indexTypes puts no constraint on parameters. Otherwise only the leading
        // parameters are compared, so a property with more parameters still matches. A given
        // return type is compared with isEquivalentTo.
        int cIndexTypes = indexTypes != null ? indexTypes.length : 0;

        for (int i = 0; i < property.length; i++) {
            ParameterInfo[] args = property[i].getParameters();
            int j = 0;

            while (j < cIndexTypes) {
                RuntimeType cls = args[j].getParameterType();
                if (cls.isSameType(indexTypes[j]))
                    j++;
                else
                    break;
            }

            if (j >= cIndexTypes && (returnType == null || returnType.isSameType(property[i].getReturnType()))) {
                // A second match throws at once, and an empty array returns null.
                if (result != null)
                    throw new com.aspose.python.barcode.internal.exceptions.AmbiguousMatchException("Ambiguous match found.");
                result = property[i];
            }
        }

        return result;
    }
}
