/*
 * Adapts a Java Class to the SystemType reflection API, so .NET-style queries about members,
 * attributes and array shape can be answered from Java metadata. The constructor maps primitives
 * to their wrapper class and computes the type-attribute flags and the declaring type once. Most
 * member lookups follow one path: parseNameSpec turns the name and flag bit 1 into a name-match
 * type, possibly case-normalized or with a trailing '*' stripped. A lazily built MemberResolver
 * then returns the entries of one kind, and each entry is kept only if its own binding flags fit
 * inside the caller's flags with bit 2 toggled. Single-result lookups then return the one
 * candidate, throw AmbiguousMatchException2, or pass the candidates to a Binder or MethodResolver.
 */
package com.aspose.python.pdf.internal.reflection;




import com.aspose.python.pdf.internal.classes.ClassHelper;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.NonSerializedField;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.ms.System.Serializable2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.SystemType;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;

/**
 * Holds the class it was built from, the class used for reflection (the wrapper for primitives)
 * and the attribute flags computed at construction. The member cache is excluded from
 * serialization and is rebuilt on demand by getMemberCache.
 */
@Serializable2
public class RuntimeType extends SystemType {
	/**
	 * Reads the superclass of runtimeType, not sourceType, so for a primitive such as int the
	 * result comes from Integer's superclass. Returns null when Java reports no superclass, as for
	 * Object and for interfaces.
	 */
	@Override
	public SystemType getSuperclass() {
        if (runtimeType.getSuperclass() != null) {
            return TypeHelper.typeOf(runtimeType.getSuperclass());
        }
        return null;
    }

    /**
     * The class exactly as passed to the constructor, primitive or not; getRuntimeClass,
     * getFullName, getName and getNamespace read it, and the declaring type is taken from it.
     */
    private final Class sourceType;
    /**
     * Equal to sourceType except for primitives, where it is the wrapper class; modifiers,
     * superclass, array shape, annotations and the member cache are all based on it.
     */
    private final Class runtimeType;
    /**
     * Returned by getUnderlyingSystemType: this object for non-primitives, and the SystemType of
     * the wrapper for primitives, so attribute filters given as int and as Integer resolve to the
     * same type.
     */
    private final SystemType canonicalType;
    /**
     * SystemType of the class enclosing sourceType, or null for a top-level class;
     * getReflectedType returns the same value.
     */
    private final SystemType declaringType;
    /**
     * Computed once by computeFlags in the constructor and returned unchanged by
     * computeAttributes, so modifiers are read only at construction.
     */
    private final int flags;
    /**
     * Null after deserialization because of the annotation; always read it through getMemberCache,
     * which recreates it.
     */
    @NonSerializedField
    private MemberResolver memberCache;

    /**
     * True for Java arrays and for SystemArray subclasses, so here "generic" means array-shaped.
     */
    @Override
    protected boolean computeIsGeneric() {
        return runtimeType.isArray() || SystemArray.class.isAssignableFrom(runtimeType);
    }


    /**
     * True exactly when runtimeType declares type variables: a class declared as Box<T> gives
     * true, String gives false.
     */
    @Override
    public boolean isUnmanaged() {
        return runtimeType.getTypeParameters().length > 0;
    }

    @Override
    public SystemType[] getGenericArguments() {
        return super.getGenericArguments();
    }

    /**
     * For an array, returns the element type one level down, so int[][] gives the SystemType of
     * int[]; for any non-array the result is null.
     */
    @Override
    public SystemType getGenericTypeDefinition() {
        if (runtimeType.isArray()) {
            return TypeHelper.typeOf(runtimeType.getComponentType());
        }

        return null;
    }

    /**
     * Counts dimensions by stripping component types until a non-array remains: String[][][] gives
     * 3. A non-array type has no position and throws ArgumentException2.
     */
    @Override
    public int getGenericParameterPosition() {
        if (runtimeType.isArray()) {
            int count = 0;
            Class tmpType = runtimeType;
            while (tmpType.isArray()) {
                ++count;
                tmpType = tmpType.getComponentType();
            }
            return count;
        }

        throw new ArgumentException2();
    }


    @Override
    protected int computeAttributes() {
        return flags;
    }


    /**
     * Passes the SystemType of Object as the filter type, with this type as the target and the
     * caller's inherit choice.
     */
    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return AttributeQuery.getCustomAttributes(this, TypeHelper.typeOf(Object.class), inherit);
    }


    /**
     * The filter must be non-null, and its underlying system type must be a RuntimeType; if the
     * cast yields null the call fails with ArgumentException2. A primitive filter resolves through
     * getUnderlyingSystemType to its wrapper.
     */
    @Override
    public Object[] getCustomAttributes(SystemType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException2("attributeType");
        }

        RuntimeType attribType = TypeHelper.castAs(attributeType.getUnderlyingSystemType(), RuntimeType.class);
        if (attribType == null) {
            throw new ArgumentException2("Argument must be a Type", "attributeType");
        }

        return AttributeQuery.getCustomAttributes(this, attribType, inherit);
    }


    /**
     * Annotations come from runtimeType, so for a primitive they are those of its wrapper class.
     */
    @Override
    public Annotation[] getAnnotations() {
        return runtimeType.getAnnotations();
    }

    /**
     * True whenever ClassHelper has generic information for runtimeType.
     */
    @Override
    protected boolean computeContainsGenericParameters() {
        return ClassHelper.getGenericInfo(runtimeType) != null;
    }


    /**
     * Applies the same validation as the filtered getCustomAttributes, with its own error message,
     * then delegates the check to AttributeQuery.
     */
    @Override
    public boolean isDefined(SystemType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException2("attributeType");
        }

        RuntimeType attribType = TypeHelper.castAs(attributeType.getUnderlyingSystemType(), RuntimeType.class);
        if (attribType == null) {
            throw new ArgumentException2("Type must be a type provided by the runtime.", "attributeType");
        }

        return AttributeQuery.isDefined(this, attribType, inherit);
    }

    /**
     * True for array-shaped ("generic") types, by-ref types and value types, each tested through
     * the inherited accessors.
     */
    @Override
    protected boolean computePointerLike() {
        if (super.isGeneric() || super.isByRefType()) {
            return true;
        }

        return super.isValueType();
    }


    /**
     * Collects every member kind with a null name and justName false, so no name filtering
     * applies. callConvention 0x01|0x02 is 3, which makes isMatchingSignature skip the convention
     * check, and null types skip the parameter check. Order is constructors, methods, properties,
     * events, fields, nested types.
     */
    @Override
    public MemberInfo[] getMembersByFlags(int bindingAttr) {
        ConstructorInfo[] constructors = getConstructorCandidates(null, bindingAttr, (0x01 | 0x02), null, false);
        MethodInfo[] methods = getMethodCandidates(null, bindingAttr, (0x01 | 0x02), null, false);

        PropertyInfo[] properties = getPropertyCandidates(null, bindingAttr, null, false);
        EventInfo[] events = getEventCandidates(null, bindingAttr, false);
        FieldInfo[] fields = getFieldCandidates(null, bindingAttr, false);
        SystemType[] nestedTypes = getNestedTypeCandidates(null, bindingAttr, false);

        // The result length is the sum of the six lengths; each copy advances index by the count
        // just written, so the segments sit end to end with no gaps.
        MemberInfo[] result = new MemberInfo[constructors.length + methods.length + properties.length +
                events.length + fields.length + nestedTypes.length];

        int index = 0;
        System.arraycopy(constructors, 0, result, index, constructors.length);
        index += constructors.length;
        System.arraycopy(methods, 0, result, index, methods.length);
        index += methods.length;
        System.arraycopy(properties, 0, result, index, properties.length);
        index += properties.length;
        System.arraycopy(events, 0, result, index, events.length);
        index += events.length;
        System.arraycopy(fields, 0, result, index, fields.length);
        index += fields.length;
        System.arraycopy(nestedTypes, 0, result, index, nestedTypes.length);
        index += nestedTypes.length;
        return result;
    }

    /**
     * memberType bits choose the kinds to search: 8 constructors, 1 methods, 0x10 properties, 2
     * events, 4 fields, 32 or 128 nested types. Candidates are fetched with justName true, so a
     * name ending in '*' becomes a prefix search.
     */
    @Override
    public MemberInfo[] findMembers(String name, int memberType, int bindingAttr) {
        if (null == name) {
            throw new ArgumentNullException2();
        }

        // Each kind starts as an empty array, so kinds not selected by memberType add nothing to a
        // combined result.
        ConstructorInfo[] resultConstructors = new ConstructorInfo[0];
        MethodInfo[] resultMethods = new MethodInfo[0];
        PropertyInfo[] resultProperties = new PropertyInfo[0];
        EventInfo[] resultEvents = new EventInfo[0];
        FieldInfo[] resultFields = new FieldInfo[0];
        SystemType[] resultTypes = new SystemType[0];

        if ((memberType & 8) != 0) {
            ConstructorInfo[] constructors = getConstructorCandidates(name, bindingAttr, (0x01 | 0x02), null, true);
            resultConstructors = constructors;
        }

        if ((memberType & 1) != 0) {
            MethodInfo[] methods = getMethodCandidates(name, bindingAttr, (0x01 | 0x02), null, true);
            resultMethods = methods;
        }

        if ((memberType & 0x10) != 0) {
            PropertyInfo[] properties = getPropertyCandidates(name, bindingAttr, null, true);
            resultProperties = properties;
        }

        if ((memberType & 2) != 0) {
            EventInfo[] events = getEventCandidates(name, bindingAttr, true);
            resultEvents = events;
        }

        if ((memberType & 4) != 0) {
            FieldInfo[] fields = getFieldCandidates(name, bindingAttr, true);
            resultFields = fields;
        }

        if ((memberType & (32 | 128)) != 0) {
            SystemType[] types = getNestedTypeCandidates(name, bindingAttr, true);
            resultTypes = types;
        }

        // The switch matches exact values, not bits. A value naming a single kind returns that
        // kind's typed array, 9 returns a MethodBase[], and any other value, including 0, returns
        // a MemberInfo[]. Example: memberType 5 (methods 1 + fields 4) reaches the default, which
        // holds the methods followed by the fields.
        switch (memberType) {
            case 8:
                return resultConstructors;
            case 1:
                return resultMethods;
            case 16:
                return resultProperties;
            case 2:
                return resultEvents;
            case 4:
                return resultFields;
            case 32:
                return resultTypes;
            case 128:
                return resultTypes;
            // Constructors and methods both fit in a MethodBase array; constructors come first,
            // then methods from offset resultConstructors.length.
            case 9: {
                MethodBase[] result = new MethodBase[resultConstructors.length + resultMethods.length];
                System.arraycopy(resultConstructors, 0, result, 0, resultConstructors.length);
                System.arraycopy(resultMethods, 0, result, resultConstructors.length, resultMethods.length);
                return result;
            }
            // Same segment order as getMembersByFlags; empty arrays skip the copy and advance
            // index by zero.
            default: {
                MemberInfo[] result = new MemberInfo[resultConstructors.length + resultMethods.length +
                        resultProperties.length + resultEvents.length + resultFields.length + resultTypes.length];
                int index = 0;
                if (resultConstructors.length > 0) {
                    System.arraycopy(resultConstructors, 0, result, index, resultConstructors.length);
                }

                index += resultConstructors.length;
                if (resultMethods.length > 0) {
                    System.arraycopy(resultMethods, 0, result, index, resultMethods.length);
                }
                index += resultMethods.length;
                if (resultProperties.length > 0) {
                    System.arraycopy(resultProperties, 0, result, index, resultProperties.length);
                }
                index += resultProperties.length;
                if (resultEvents.length > 0) {
                    System.arraycopy(resultEvents, 0, result, index, resultEvents.length);
                }
                index += resultEvents.length;
                if (resultFields.length > 0) {
                    System.arraycopy(resultFields, 0, result, index, resultFields.length);
                }
                index += resultFields.length;
                if (resultTypes.length > 0) {
                    System.arraycopy(resultTypes, 0, result, index, resultTypes.length);
                }
                index += resultTypes.length;
                return result;
            }
        }
    }

    /**
     * Starts from 16 for public or 32 otherwise. A nested class adds 2, then 64|8 if static or 4
     * if not; a top-level class adds 8 if static or 4 if not. Examples: public static nested gives
     * 16|2|64|8 = 90; non-public top-level instance gives 32|4 = 36.
     */
    static int buildAccessFlags(boolean runtimePublic, boolean runtimeNestedClass, boolean runtimeStatic) {
        int result = runtimePublic ? 16 : 32;
        if (runtimeNestedClass) {
            result |= 2;
            if (runtimeStatic) {
                result |= 64 | 8;
            } else {
                result |= 4;
            }
        } else {
            result |= runtimeStatic ? 8 : 4;
        }

        return result;
    }


    /**
     * Returns every method candidate with no name, any calling convention (3) and no
     * parameter-type filter.
     */
    @Override
    public MethodInfo[] getConstructorsFiltered(int bindingAttr) {
        return getMethodCandidates(null, bindingAttr, (0x01 | 0x02), null, false);
    }


    /**
     * Candidates are filtered by the given parameter types, and types.length is read, so types
     * must be non-null. No candidate gives null. With empty types and a single parameterless
     * candidate, that candidate is returned without binding. Otherwise flag 0x10000 selects
     * MethodResolver.exactBinding and anything else the binder, with the default binder used when
     * none is passed.
     */
    @Override
    protected MethodInfo getConstructorCore(
            int bindingAttr, Binder binder, int callConvention, SystemType[] types,
            ParameterModifier[] modifiers) {

        MethodInfo[] methods = getMethodCandidates(null, bindingAttr, (0x01 | 0x02), types, false);
        if (null == binder) {
            binder = SystemType.getDefaultBinder();
        }

        if (0 == methods.length) {
            return null;
        } else if (types.length == 0 && methods.length == 1) {
            ParameterInfo[] arguments = methods[0].getParameters();
            if (null == arguments || 0 == arguments.length) {
                return methods[0];
            }
        }
        if ((bindingAttr & 0x10000) != 0) {
            return TypeHelper.castAs(MethodResolver.exactBinding(methods, types, modifiers), MethodInfo.class);
        } else {
            return TypeHelper.castAs(binder.selectMethod(bindingAttr, methods, types, modifiers), MethodInfo.class);
        }
    }

    /**
     * No constructor candidate for this name, convention and types gives null.
     */
    @Override
    protected ConstructorInfo getPropertyCore(String name, int bindingAttr, Binder binder, int callConvention,
                                              SystemType[] types, ParameterModifier[] modifiers) {
        ConstructorInfo[] constructors = getConstructorCandidates(name, bindingAttr, callConvention, types, false);

        if (0 == constructors.length) {
            return null;
        }

        // With null or empty types, a single candidate is returned unchecked. With null types and
        // several candidates, all must share the first candidate's signature, and then the most
        // derived one is chosen; any difference throws. Empty but non-null types with several
        // candidates fall through to the binder.
        if (types == null || types.length == 0) {
            if (constructors.length == 1) {
                return constructors[0];
            } else if (types == null) {
                boolean ambig = false;
                for (int index = 1; index < constructors.length; ++index) {
                    if (!MethodResolver.haveSameSignature(constructors[index], constructors[0])) {
                        ambig = true;
                        break;
                    }
                }

                if (!ambig) {
                    return TypeHelper.castAs(MethodResolver.findMostDerived(constructors,
                            constructors.length), ConstructorInfo.class);
                }

                throw new AmbiguousMatchException2("Ambiguous match found.");
            }
        }

        // The default binder stands in when the caller passes none.
        if (null == binder) {
            binder = SystemType.getDefaultBinder();
        }

        return TypeHelper.castAs(binder.selectMethod(bindingAttr, constructors, types, modifiers), ConstructorInfo.class);
    }

    @Override
    public ConstructorInfo[] getDeclaredConstructors(int bindingAttr) {
        return getConstructorCandidates(null, bindingAttr, (0x01 | 0x02), null, false);
    }

    /**
     * Needs a name, and uses the four-argument parseNameSpec, so a trailing '*' is kept as a
     * literal character.
     */
    @Override
    public FieldInfo getField(String name, int bindingAttr) {
        if (null == name) {
            throw new ArgumentNullException2();
        }

        int nameMatchType = 0;
        boolean allMembers = false;
        String[] nameCopy = new String[]{name};
        boolean[] allMembersCopy = new boolean[]{allMembers};
        int[] nameMatchTypeCopy = new int[]{nameMatchType};
        // The array passed as allMembers lands in parseNameSpec's nameSpec slot, so it becomes
        // true exactly when flag 1 caused the name to be case-normalized.
        parseNameSpec(bindingAttr, nameCopy, allMembersCopy, nameMatchTypeCopy);
        name = nameCopy[0];
        allMembers = allMembersCopy[0];
        nameMatchType = nameMatchTypeCopy[0];

        GenericList matches = getMemberCache().findFields(nameMatchType, name);
        boolean ambiguity = false;
        FieldInfo selected = null;
        // XOR toggles bit 2, which inverts what that bit means in the subset test below. A caller
        // passing 0x14 tests against 0x16, so an entry with flags 0x16 passes; a caller passing
        // 0x16 tests against 0x14, and the same entry is skipped.
        bindingAttr = bindingAttr ^ 2;

        for (int index = 0; index < matches.size(); index++) {
            FieldEntry match = (FieldEntry) matches.get_Item(index);

            // An entry survives only if every bit of its own binding flags is also set in the
            // toggled bindingAttr.
            if ((bindingAttr & match.getBindingFlags()) != match.getBindingFlags()) {
                continue;
            }

            // A second match from the same declaring type throws at once. Matches from different
            // declaring types that are both nested only record an ambiguity, which is decided
            // after the loop.
            if (selected != null) {
                if (match.getDeclaringType() == selected.getDeclaringType()) {
                    throw new AmbiguousMatchException2("Ambiguous match found.");
                } else {
                    if (selected.getDeclaringType().isNestedFlag() && match.getDeclaringType().isNestedFlag()) {
                        ambiguity = true;
                    }
                }
            }

            // The selection is replaced when none exists yet, when the new match's declaring type
            // is assignable to the selected one's (the same type or a subtype), or whenever the
            // selected declaring type is nested. With non-nested declaring types, the most derived
            // declaration therefore wins.
            if (selected == null || selected.getDeclaringType().isAssignableFrom(match.getDeclaringType())
                    || selected.getDeclaringType().isNestedFlag()) {
                selected = match;
            }
        }

        // A recorded ambiguity throws only if the final choice's declaring type is nested;
        // otherwise the choice is returned, or null if no entry passed the flag test.
        if (ambiguity && selected.getDeclaringType().isNestedFlag()) {
            throw new AmbiguousMatchException2("Ambiguous match found.");
        }

        return selected;
    }

    @Override
    public FieldInfo[] getDeclaredFields(int bindingAttr) {
        return getFieldCandidates(null, bindingAttr, false);
    }

    /**
     * Needs a name. Candidates are properties with that name and, when types is non-null, exactly
     * types.length index parameters.
     */
    @Override
    protected PropertyInfo findMethod(String name, int bindingAttr, Binder binder, SystemType returnType,
                                      SystemType[] types, ParameterModifier[] modifiers) {
        if (null == name) {
            throw new ArgumentNullException2();
        }

        PropertyInfo[] properties = getPropertyCandidates(name, bindingAttr, types, false);
        if (null == binder) {
            binder = SystemType.getDefaultBinder();
        }

        if (0 == properties.length) {
            return null;
        }

        // With no types, a sole candidate is returned unless returnType is given and is not the
        // same object as its property type, in which case the result is null. Several candidates
        // with a returnType go on to binding below.
        if (types == null || types.length == 0) {
            if (properties.length == 1) {
                if (returnType != null && returnType != properties[0].getPropertyType()) {
                    return null;
                } else {
                    return properties[0];
                }
            } else {
                if (returnType == null) {
                    // Multiple properties match and the caller didn't supply any information
                    // to disambiguate them.
                    throw new AmbiguousMatchException2("Ambiguous match found.");
                }
            }
        }

        // Flag 0x10000 requests exact binding through MethodResolver; otherwise the binder chooses
        // among the candidates.
        if ((bindingAttr & 0x10000) != 0) {
            return MethodResolver.exactPropertyBinding(properties, returnType, types, modifiers);
        } else {
            return binder.selectProperty(bindingAttr, properties, returnType, types, modifiers);
        }
    }


    @Override
    public PropertyInfo[] getDeclaredProperties(int bindingAttr) {
        return getPropertyCandidates(null, bindingAttr, null, false);
    }

    /**
     * Writes its results into one-element arrays. A null name gives match type 0 with both flags
     * false. Otherwise the type is 2 when flag 1 is set and 1 when it is not; a stripped '*'
     * resets it to 0, the same value used for a null name. Example: "Get*" with bindingAttr 1 and
     * justName true gives a normalized name without the star, allMembers true, nameSpec true and
     * type 0.
     */
    private static void parseNameSpec(int bindingAttr, String[] name, boolean justName, boolean[] allMembers,
                                      boolean[] nameSpec, int[] nameMatchType) {
        // Case-normalizes the name when flag 1 is set; with justName a trailing '*' turns it into a prefix.
        allMembers[0] = false;
        // Both outputs are reset first because the slots may still hold the caller's earlier
        // values.
        nameSpec[0] = false;
        if (name[0] != null) {
            if ((bindingAttr & 1) != 0) {
                nameMatchType[0] = 2;
                name[0] = StringHelper.normalizeCase(name[0], CultureInfo.getInvariantCulture());
                nameSpec[0] = true;
            } else {
                nameMatchType[0] = 1;
            }

            // The star test runs after normalization, so it looks at the normalized string.
            if (justName && StringHelper.endsWith(name[0], "*", (short) 4)) {
                name[0] = StringHelper.substring(name[0], 0, name[0].length() - 1);
                allMembers[0] = true;
                nameMatchType[0] = 0;
            }
        } else {
            nameMatchType[0] = 0;
        }
    }

    /**
     * justName is fixed to false, so a trailing '*' stays literal. The caller's allMembers array
     * fills the nameSpec slot and becomes true exactly when flag 1 normalized the name, while a
     * fresh array absorbs the allMembers output.
     */
    private static void parseNameSpec(int bindingAttr, String[] name, boolean[] allMembers, int[] nameMatchType) {
        parseNameSpec(bindingAttr, name, false, new boolean[]{false}, allMembers, nameMatchType);
    }

    /**
     * Delegates with isStatic false, the type's array-or-primitive kind in the isPublic position
     * and its interface kind as isInterface. A non-null nameSpace must then equal the type's
     * namespace exactly; null, which splitFullName gives for a name without a dot, skips that
     * check.
     */
    private static boolean isMatchingType(SystemType type, int bindingAttr, String name, boolean justName,
                                          String nameSpace) {

        if (!isMatchingMember(type, bindingAttr,
                type.isKindArray() || type.isKindPrimitive(),
                type.isKindInterface(), false, name, justName)) {
            return false;
        }

        if (nameSpace != null) {
            if (!type.getNamespace().equals(nameSpace)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Used to determine if the attributes and name of the member match the search criteria
     */
    private static boolean isMatchingMember(
            MemberInfo member, int bindingFlags, boolean isPublic, boolean isInterface,
            boolean isStatic, String name, boolean justName) {
        // Public members need flag 0x10, the others flag 0x20.
        if (isPublic) {
            if ((bindingFlags & 0x10) == 0) {
                return false;
            }
        } else {
            if ((bindingFlags & 0x20) == 0) {
                return false;
            }
        }

        // Members declared in a base class are excluded when flag 2 is set
        boolean isInherited = member.getDeclaringType() != member.getReflectedType();
        // When the member is a RuntimeType, getReflectedType returns getDeclaringType, so
        // isInherited is false and this test never rejects it.
        if ((bindingFlags & 2) != 0 && isInherited) {
            return false;
        }

        // Member types 32 and 128 skip the static and instance checks
        if (member.getMemberType() != 32 && member.getMemberType() != 128) {
            // isMatchingType always passes isStatic false, so types reach the flag-4 branch unless
            // their member type is 32 or 128.
            if (isStatic) {
                // Inherited statics need flag 0x40, statics need flag 8
                if ((bindingFlags & 0x40) == 0 && isInherited) {
                    return false;
                }

                if ((bindingFlags & 8) == 0) {
                    return false;
                }
            } else {
                // Instance members need flag 4
                if ((bindingFlags & 4) == 0) {
                    return false;
                }
            }
        }

        // Match the name only when asked to.
        if (justName) {
            // A prefix comparison, case-normalized when flag 1 is set.
            if (!matchesNameFilter(member, name, (bindingFlags & 1) != 0)) {
                return false;
            }
        }

        // With flag 2 clear, an inherited member from an interface-kind type, flags 0x20 and 4 set
        // and a non-static member, only a ConstructorInfo that is virtual or abstract is kept; any
        // other member is rejected.
        if ((bindingFlags & 2) == 0 && isInherited && isInterface) {
            if ((bindingFlags & 32) != 0 && !isStatic && (bindingFlags & 4) != 0) {
                ConstructorInfo constructorInfo = TypeHelper.castAs(member, ConstructorInfo.class);
                if (null == constructorInfo) {
                    return false;
                }

                if (!constructorInfo.isVirtual()) {
                    if (!constructorInfo.isAbstract()) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Passing 3 in the low two bits of callConvention accepts any candidate convention.
     */
    private static boolean isMatchingSignature(MethodBase binderWork, int bindingAttr, int callConvention,
                                               SystemType[] types) {
        // Do a quick check on the calling convention
        if (3 != (callConvention & 3)) {
            // Each requested bit must also be set in the candidate's convention: callConvention 1
            // rejects a candidate whose convention lacks bit 1 and accepts one with 3.
            if ((callConvention & 2) != 0) {
                if ((binderWork.getCallingConvention() & 2) == 0) {
                    return false;
                }
            }

            if ((callConvention & 1) != 0) {
                if ((binderWork.getCallingConvention() & 1) == 0) {
                    return false;
                }
            }
        }

        // Check the types
        if (types != null) {
            ParameterInfo[] args = binderWork.getParameters();
            if (types.length != args.length) {
                // A count mismatch is rejected outright unless one of the 0x3300 bits is set.
                if ((bindingAttr & 0x3300) == 0) {
                    return false;
                }

                // With more types than parameters, paramArray is true when the candidate lacks
                // convention bit 2. With fewer, it is true unless flag 0x40000 is set, in which
                // case it is true when the first unsupplied parameter is not optional. A true
                // paramArray returns false; a false one falls through to true.
                boolean paramArray = true;
                if (types.length > args.length) {
                    paramArray = ((binderWork.getCallingConvention() & 2) == 0);
                } else {
                    if ((bindingAttr & 0x40000) == 0) {
                        paramArray = true;
                    } else {
                        // args[types.length] is the first parameter with no supplied type; the
                        // index is in range because types is shorter than args here.
                        paramArray = !args[types.length].isOptional();
                    }
                }

                if (paramArray) {
                    if (args.length == 0) {
                        return false;
                    } else {
                        if (types.length < args.length - 1) {
                            return false;
                        }

                        if (!args[args.length - 1].getParameterType().isGeneric()) {
                            return false;
                        }
                    }

                    return false;
                }
            } else {
                // With equal counts, flag 0x10000 and flag 0x100 clear, each non-null type must be
                // the very object of the matching parameter type, and null entries act as
                // wildcards. Example: {String, null} against (String, int) passes.
                if ((bindingAttr & 0x10000) != 0 && (bindingAttr & 0x100) == 0) {
                    for (int j = 0; j < args.length; j++) {
                        if (types[j] != null && args[j].getParameterType() != types[j]) {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Compares the member name with the given name. If ignore case is set then the member name is
     * case-normalized before the compare is done.
     */
    private static boolean matchesNameFilter(MemberInfo member, String name, boolean ignoreCase) {
        // A prefix test, so "Get" matches "GetValue". When ignoring case, the name was already
        // normalized by parseNameSpec with the same invariant culture, so both sides use the same
        // form.
        if (ignoreCase) {
            if (!StringHelper.normalizeCase(member.getName(), CultureInfo.getInvariantCulture()).startsWith(name)) {
                return false;
            }
        } else {
            if (!member.getName().startsWith(name)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the resolver from runtimeType on first use and reuses it afterwards, including after
     * deserialization leaves the field null.
     */
    private MemberResolver getMemberCache() {
        if (null == memberCache) {
            memberCache = new MemberResolver(runtimeType);
        }
        return memberCache;
    }

    /**
     * Parses the name, queries the member cache and toggles bit 2. It then keeps entries whose
     * binding flags are a subset, whose signature fits callConvention and types, and which pass
     * the prefix filter when a '*' was stripped. Cache entries are cast to MethodEntry.
     */
    private MethodInfo[] getMethodCandidates(String name, int bindingAttr, int callConvention, SystemType[] types, boolean justName) {
        int match = 0;
        boolean allMembers = false;
        boolean allMembersByName = false;
        String[] nameCopy = new String[]{name};
        boolean[] allMembersCopy = new boolean[]{allMembers};
        boolean[] allMembersByNameCopy = new boolean[]{allMembersByName};
        int[] matchCopy = new int[]{match};
        parseNameSpec(bindingAttr, nameCopy, justName, allMembersCopy, allMembersByNameCopy, matchCopy);
        name = nameCopy[0];
        allMembers = allMembersCopy[0];
        allMembersByName = allMembersByNameCopy[0];
        match = matchCopy[0];

        GenericList list = new GenericList();
        GenericList matches = getMemberCache().findConstructors(match, name);
        // Toggles bit 2 with the same effect as in getField.
        bindingAttr = bindingAttr ^ 2;

        for (int index = 0; index < matches.size(); index++) {
            MethodEntry match2 = (MethodEntry) matches.get_Item(index);

            // Match bindingFlags and callConvention
            if ((bindingAttr & match2.getBindingFlags()) != match2.getBindingFlags()) {
                continue;
            }

            if (!isMatchingSignature(match2, bindingAttr, callConvention, types)) {
                continue;
            }

            // allMembers is set only when justName was true and the name ended in '*'; the prefix
            // test then ignores case when the name was normalized.
            if (allMembers) {
                if (!matchesNameFilter(match2, name, allMembersByName)) {
                    continue;
                }
            }

            list.addItem(match2);
        }

        return (MethodInfo[]) list.toArray(new MethodInfo[0]);
    }

    /**
     * Follows the same filtering steps as getMethodCandidates, but casts cache entries to
     * ConstructorEntry and returns a ConstructorInfo array.
     */
    private ConstructorInfo[] getConstructorCandidates(String name, int bindingAttr, int callConvention, SystemType[] types,
                                 boolean justName) {
        int match = 0;
        boolean allMembers = false;
        boolean allMembersByName = false;
        String[] nameCopy = new String[]{name};
        boolean[] allMembersCopy = new boolean[]{allMembers};
        boolean[] allMembersByNameCopy = new boolean[]{allMembersByName};
        int[] matchCopy = new int[]{match};
        parseNameSpec(bindingAttr, nameCopy, justName,
                allMembersCopy, allMembersByNameCopy, matchCopy);
        name = nameCopy[0];
        allMembers = allMembersCopy[0];
        allMembersByName = allMembersByNameCopy[0];
        match = matchCopy[0];

        GenericList list = new GenericList();
        GenericList matches =
                getMemberCache().findMethods(match, name);
        bindingAttr = bindingAttr ^ 2;

        for (int i = 0; i < matches.size(); i++) {
            ConstructorEntry match2 = (ConstructorEntry) matches.get_Item(i);

            // Match bindingFlags and callConvention
            if ((bindingAttr & match2.getBindingFlags()) != match2.getBindingFlags()) {
                continue;
            }

            if (!isMatchingSignature(match2, bindingAttr, callConvention, types)) {
                continue;
            }

            if (allMembers) {
                if (!matchesNameFilter(match2, name, allMembersByName)) {
                    continue;
                }
            }

            list.addItem(match2);
        }

        return (ConstructorInfo[]) list.toArray(new ConstructorInfo[0]);
    }

    /**
     * Follows the same steps as the other candidate methods, but without a signature check, since
     * fields have no parameters.
     */
    private FieldInfo[] getFieldCandidates(String name, int bindingAttr, boolean justName) {
        int match = 0;
        boolean allMembers = false;
        boolean allMembersByName = false;
        String[] nameCopy = new String[]{name};
        boolean[] allMembersCopy = new boolean[]{allMembers};
        boolean[] allMembersByNameCopy = new boolean[]{allMembersByName};
        int[] matchCopy = new int[]{match};
        parseNameSpec(bindingAttr, nameCopy, justName,
                allMembersCopy, allMembersByNameCopy, matchCopy);
        name = nameCopy[0];
        allMembers = allMembersCopy[0];
        allMembersByName = allMembersByNameCopy[0];
        match = matchCopy[0];

        GenericList list = new GenericList();

        GenericList matches = getMemberCache().findFields(match, name);
        bindingAttr = bindingAttr ^ 2;

        for (int index = 0; index < matches.size(); index++) {
            FieldEntry matchWork = (FieldEntry) matches.get_Item(index);

            if ((bindingAttr & matchWork.getBindingFlags()) != matchWork.getBindingFlags()) {
                continue;
            }

            if (allMembers) {
                if (!matchesNameFilter(matchWork, name, allMembersByName)) {
                    continue;
                }
            }

            list.addItem(matchWork);
        }

        return (FieldInfo[]) list.toArray(new FieldInfo[0]);
    }

    /**
     * Follows the same steps as the other candidate methods, and when types is non-null also
     * requires the index-parameter count to equal types.length.
     */
    private PropertyInfo[] getPropertyCandidates(String name, int bindingAttr, SystemType[] types, boolean justName) {
        int match = 0;
        boolean allMembers = false;
        boolean allMembersByName = false;
        String[] nameCopy = new String[]{name};
        boolean[] allMembersCopy = new boolean[]{allMembers};
        boolean[] allMembersByNameCopy = new boolean[]{allMembersByName};
        int[] matchCopy = new int[]{match};
        parseNameSpec(bindingAttr, nameCopy, justName,
                allMembersCopy, allMembersByNameCopy, matchCopy);
        name = nameCopy[0];
        allMembers = allMembersCopy[0];
        allMembersByName = allMembersByNameCopy[0];
        match = matchCopy[0];

        GenericList list = new GenericList();
        GenericList matches = getMemberCache().findProperties(match, name);
        bindingAttr = bindingAttr ^ 2;

        for (int i = 0; i < matches.size(); i++) {
            PropertyEntry matchWork = (PropertyEntry) matches.get_Item(i);

            if ((bindingAttr & matchWork.getBindingFlags()) != matchWork.getBindingFlags()) {
                continue;
            }

            if (allMembers) {
                if (!matchesNameFilter(matchWork, name, allMembersByName)) {
                    continue;
                }
            }

            if (types != null) {
                // If the number of arguments doesn't match then skip this property.
                if (matchWork.getIndexParameters().length != types.length) {
                    continue;
                }
            }

            list.addItem(matchWork);
        }

        return (PropertyInfo[]) list.toArray(new PropertyInfo[0]);
    }

    /**
     * Needs a name, and takes no wildcard. At most one entry may pass the subset test: a second
     * one throws AmbiguousMatchException2, and none gives null.
     */
    @Override
    public EventInfo findEvent(String name, int bindingAttr) {
        int nameMatchType = 0;
        boolean allMembers = false;
        if (name == null) {
            throw new ArgumentNullException2();
        }

        String[] nameCopy = new String[]{name};
        boolean[] allMembersCopy = new boolean[]{allMembers};
        int[] nameMatchTypeCopy = new int[]{nameMatchType};
        parseNameSpec(bindingAttr, nameCopy, allMembersCopy, nameMatchTypeCopy);
        name = nameCopy[0];
        allMembers = allMembersCopy[0];
        nameMatchType = nameMatchTypeCopy[0];

        GenericList matches = getMemberCache().findEvents(nameMatchType, name);
        EventEntry selected = null;
        // Toggles bit 2 with the same effect as in getField.
        bindingAttr ^= 2;

        for (int i = 0; i < matches.size(); i++) {
            EventEntry match = (EventEntry) matches.get_Item(i);
            if ((bindingAttr & match.getBindingFlags()) != match.getBindingFlags()) {
                continue;
            }

            if (null != selected) {
                throw new AmbiguousMatchException2("Ambiguous match found.");
            }

            selected = match;
        }

        return selected;
    }

    @Override
    public EventInfo[] getEventsFiltered(int bindingAttr) {
        return getEventCandidates(null, bindingAttr, false);
    }

    /**
     * Follows the field pattern: subset test, then the prefix filter only when a '*' was stripped,
     * collected into an EventInfo array.
     */
    private EventInfo[] getEventCandidates(String name, int bindingAttr, boolean justName) {
        int match = 0;
        boolean allMembers = false;
        boolean allMembersByName = false;
        String[] nameCopy = new String[]{name};
        boolean[] allMembersCopy = new boolean[]{allMembers};
        boolean[] allMembersByNameCopy = new boolean[]{allMembersByName};
        int[] matchCopy = new int[]{match};
        parseNameSpec(bindingAttr, nameCopy, justName,
                allMembersCopy, allMembersByNameCopy, matchCopy);
        name = nameCopy[0];
        allMembers = allMembersCopy[0];
        allMembersByName = allMembersByNameCopy[0];
        match = matchCopy[0];

        GenericList list = new GenericList();
        GenericList matches = getMemberCache().findEvents(match, name);
        bindingAttr = bindingAttr ^ 2;

        for (int index = 0; index < matches.size(); index++) {
            EventEntry match2 = (EventEntry) matches.get_Item(index);

            if ((bindingAttr & match2.getBindingFlags()) != match2.getBindingFlags()) {
                continue;
            }

            if (allMembers) {
                if (!matchesNameFilter(match2, name, allMembersByName)) {
                    continue;
                }
            }

            list.addItem(match2);
        }

        return (EventInfo[]) list.toArray(new EventInfo[0]);
    }

    /**
     * Splits fullname at its last '.', parses the name without a wildcard, queries the cache and
     * accepts an entry only if isMatchingType passes, including the namespace check. A second
     * match throws, and no match gives null.
     */
    @Override
    public SystemType findType(String fullname, boolean ignoreCase) {
        String name = "";
        String nameSpace = "";

        int match = 0;
        boolean allMembers = ignoreCase;

        if (fullname == null) {
            throw new ArgumentNullException2();
        }

        // Evaluates to 0x30, with both visibility bits set; clearing 8 changes nothing. ignoreCase
        // adds bit 1 (0x31), which makes parseNameSpec normalize the name.
        int bindingFlags = (0x10 | 0x20) & ~8;

        if (ignoreCase) {
            bindingFlags = bindingFlags | 1;
        }

        {
            String[] nameCopy = new String[]{name};
            String[] nameSpaceCopy = new String[]{nameSpace};
            splitFullName(fullname, nameCopy, nameSpaceCopy);
            name = nameCopy[0];
            nameSpace = nameSpaceCopy[0];
        }

        {
            boolean[] allMembersCopy = new boolean[]{allMembers};
            String[] nameCopy = new String[]{name};
            int[] matchCopy = new int[]{match};
            parseNameSpec(bindingFlags, nameCopy,
                    allMembersCopy, matchCopy);
            name = nameCopy[0];
            allMembers = allMembersCopy[0];
            match = matchCopy[0];
        }

        // isMatchingType is called with justName false, so the name is not checked again in the
        // loop; name filtering rests on the cache query and its match type.
        GenericList matches = getMemberCache().findInterfaces(match, name);
        RuntimeType selected = null;

        for (int index = 0; index < matches.size(); index++) {
            RuntimeType test = (RuntimeType) matches.get_Item(index);
            if (isMatchingType(test, bindingFlags, name, false, nameSpace)) {
                if (selected != null) {
                    throw new AmbiguousMatchException2("Ambiguous match found.");
                }
                selected = test;
            }
        }

        return selected;
    }

    /**
     * Queries the cache with match type 0 and a null name, then copies the entries into a
     * SystemType array in the order received.
     */
    @Override
    public SystemType[] getDeclaredTypes() {
        GenericList matches = getMemberCache().findInterfaces(0, null);

        SystemType[] members = new SystemType[matches.size()];
        for (int idx = 0; idx < matches.size(); ++idx) {
            members[idx] = (SystemType) matches.get_Item(idx);
        }

        return members;
    }

    /**
     * When generic parameters are present, a type whose runtime class equals runtimeType also
     * counts as the same; in every case the inherited comparison is tried as well.
     */
    @Override
    public boolean isSameType(SystemType type) {
        if (containsGenericParameters()) {
            return runtimeType.equals(type.getRuntimeClass()) || super.isSameType(type);
        }

        return super.isSameType(type);
    }

    /**
     * runtimeType must be set before computeFlags runs, because computeFlags reads it. For int:
     * sourceType is int, runtimeType is Integer and canonicalType is the SystemType of Integer.
     * declaringType is taken from sourceType's enclosing class and is null for a top-level class.
     */
    public RuntimeType(Class sourceType) {
        this.sourceType = sourceType;
        boolean isPrimitive = sourceType.isPrimitive();
        runtimeType = isPrimitive ? TypeHelper.wrapperOf(sourceType) : sourceType;
        canonicalType = isPrimitive ? TypeHelper.typeOf(runtimeType) : this;

        flags = computeFlags();
        declaringType = sourceType.getDeclaringClass() != null ? TypeHelper.typeOf(sourceType.getDeclaringClass()) : null;
    }

    /**
     * Sets 0x20 for an interface, 0x80 for an abstract class and 0x100 for final. Java reports
     * interfaces as abstract, so they are excluded from 0x80. The low bits hold a visibility code:
     * nested public 2, private 3, protected 4, package-private 5, top-level public 1, otherwise 0.
     * Examples: a public static final nested class gives 0x102; a public top-level interface gives
     * 0x21.
     */
    private int computeFlags() {
        int result = 0;
        int modifiers = runtimeType.getModifiers();

        if (runtimeType.isInterface()) {
            result |= 0x20;
        }

        if (Modifier.isAbstract(modifiers) && !runtimeType.isInterface()) {
            result |= 0x80;
        }

        if (Modifier.isFinal(modifiers)) {
            result |= 0x100;
        }

        // Calculate Access Flags
        if (runtimeType.getDeclaringClass() != null) {
            if (Modifier.isPublic(modifiers)) {
                result |= 2;
            } else if (Modifier.isPrivate(modifiers)) {
                result |= 3;
            } else if (Modifier.isProtected(modifiers)) {
                result |= 4;
            } else { // package-private
                result |= 5;
            }
        } else {
            if (Modifier.isPublic(modifiers)) {
                result |= 1;
            }
        }

        return result;
    }

    /**
     * Returns sourceType, so a primitive stays primitive here even though reflection uses its
     * wrapper.
     */
    @Override
    public Class getRuntimeClass() {
        return sourceType;
    }

    @Override
    public TypeCategory getAssembly() {
        return TypeCategory.getInstance();
    }

    /**
     * Class.getName form: nested classes use '$' and arrays use descriptor names such as "[I".
     * findType splits only at '.', so "a.Outer$Inner" gives the name "Outer$Inner".
     */
    @Override
    public String getFullName() {
        return getRuntimeClass().getName();
    }

    /**
     * Class.getPackage returns null for primitives and arrays, which gives "" here.
     */
    @Override
    public String getNamespace() {
        Package pkg = getRuntimeClass().getPackage();
        return pkg != null ? pkg.getName() : "";
    }

    @Override
    public MethodBase getDeclaringMethod() {
        return null;
    }

    /**
     * Class.getSimpleName form: "int[]" for an int array and "" for an anonymous class.
     */
    @Override
    public String getName() {
        return getRuntimeClass().getSimpleName();
    }


    /**
     * Returns the same value as getDeclaringType; isMatchingMember depends on that when it decides
     * whether a member is inherited.
     */
    @Override
    public SystemType getReflectedType() {
        return getDeclaringType();
    }

    /**
     * Both outputs start as null, and a null fullname leaves them so. The split is at the last
     * '.', and len counts the characters after it: "a.b.C" gives space "a.b", len 5-3-1 = 1 and
     * name "C". "a.b." gives name "". With no dot, name is the whole string and space stays null.
     */
    private static void splitFullName(String fullname, String[] name, String[] space) {
        name[0] = space[0] = null;

        if (fullname != null) {
            int length = StringHelper.lastIndexOf(fullname, ".", (short) 4);
            if (length != -1) {
                space[0] = StringHelper.substring(fullname, 0, length);
                int len = fullname.length() - space[0].length() - 1;
                if (len != 0) {
                    name[0] = StringHelper.substring(fullname, length + 1, len);
                } else {
                    name[0] = "";
                }
            } else {
                name[0] = fullname;
            }
        }
    }


    @Override
    public SystemType getDeclaringType() {
        return declaringType;
    }

    @Override
    public SystemType getUnderlyingSystemType() {
        return canonicalType;
    }

    @Override
    public SystemType[] getNestedTypesFiltered(int bindingAttr) {
        return getNestedTypeCandidates(null, bindingAttr, false);
    }

    /**
     * Bit 8 is cleared before parsing and matching, and the name is split so its namespace part,
     * null when there is no dot, must match exactly. There is no wildcard; a second match throws,
     * and no match gives null.
     */
    @Override
    public SystemType findNestedType(String fullname, int bindingAttr) {
        int match = 0;
        String name = "";
        String nameSpace = "";
        boolean allMembers = false;

        if (fullname == null) {
            throw new ArgumentNullException2();
        }

        String[] nameCopy = new String[]{name};
        String[] nameSpaceCopy = new String[]{nameSpace};

        boolean[] allMembersCopy = new boolean[]{allMembers};

        int[] matchCopy = new int[]{match};
        int _bindingAttr = bindingAttr & ~8;
        splitFullName(fullname, nameCopy, nameSpaceCopy);
        nameSpace = nameSpaceCopy[0];
        name = nameCopy[0];
        parseNameSpec(_bindingAttr, nameCopy,
                allMembersCopy, matchCopy);
        match = matchCopy[0];
        name = nameCopy[0];
        allMembers = allMembersCopy[0];

        GenericList matches = getMemberCache().findNestedClasses(match, name);
        RuntimeType selected = null;

        for (int i = 0; i < matches.size(); i++) {
            RuntimeType test = (RuntimeType) matches.get_Item(i);
            if (isMatchingType(test, _bindingAttr, name, false, nameSpace)) {
                // Found a match. If there was already a match then its an ambiguity case.
                if (null != selected) {
                    throw new AmbiguousMatchException2("Ambiguous match found.");
                }

                selected = test;
            }
        }

        return selected;
    }

    /**
     * name may be null, as getMembersByFlags passes; the split then yields null for both parts, so
     * the match type is 0 and the namespace check is skipped. Bit 8 is cleared first. allMembers
     * is passed to isMatchingType as justName, so names are prefix-checked only after a '*' was
     * stripped, and cache entries must be RuntimeType instances for the cast.
     */
    private SystemType[] getNestedTypeCandidates(String name, int bindingAttr, boolean justName) {
        int match = 0;
        String nameSpace = "";
        boolean allMembers = false;
        boolean allMembersByName = false;

        String[] nameCopy = new String[]{name};
        String[] nameSpaceCopy = new String[]{nameSpace};

        boolean[] allMembersCopy = new boolean[]{allMembers};
        boolean[] allMembersByNameCopy = new boolean[]{allMembersByName};
        int[] matchCopy = new int[]{match};
        bindingAttr = bindingAttr & ~8;
        splitFullName(name, nameCopy, nameSpaceCopy);
        nameSpace = nameSpaceCopy[0];
        name = nameCopy[0];
        parseNameSpec(bindingAttr, nameCopy, justName,
                allMembersCopy, allMembersByNameCopy, matchCopy);
        name = nameCopy[0];
        allMembers = allMembersCopy[0];
        allMembersByName = allMembersByNameCopy[0];
        match = matchCopy[0];

        GenericList list = new GenericList();
        GenericList matches = getMemberCache().findNestedClasses(match, name);
        for (int index = 0; index < matches.size(); index++) {
            RuntimeType matchWork = (RuntimeType) matches.get_Item(index);

            if (!isMatchingType(matchWork, bindingAttr, name, allMembers, nameSpace)) {
                continue;
            }

            list.addItem(matchWork);
        }

        return (SystemType[]) list.toArray(new SystemType[0]);
    }

    /**
     * Throws NotSupportedException3 whatever the arguments, so no member can be invoked through
     * this type.
     */
    @Override
    public Object invokeMember(String name, int invokeAttr, Binder binder,
                         Object target, Object[] args, ParameterModifier[] modifiers,
                         CultureInfo culture, String[] namedParameters) {
        throw new NotSupportedException3();
    }
}
