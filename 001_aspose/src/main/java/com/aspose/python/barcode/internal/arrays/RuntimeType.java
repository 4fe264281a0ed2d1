/*
 * Models a type as a reflection object built on a Java Class handle, and answers questions about
 * its attribute bits, its hierarchy and its members. Subclasses supply the handle, base type,
 * attribute bits and the abstract *Core lookups. The public overloads here check their arguments
 * and forward to those lookups with fixed flag and calling-convention values. Type identity goes
 * through isSameType, which compares handles, so two instances wrapping the same Class are equal.
 * Static helpers turn type-name strings, including system-style names and primitive array names,
 * into instances through NumberUtil.toRuntimeType, and map types to numeric type codes.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.guid.Guid;

import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exceptions.TypeLoadException;
import com.aspose.python.barcode.internal.reflect.Binder;
import com.aspose.python.barcode.internal.reflect.BooleanInvocation;
import com.aspose.python.barcode.internal.reflect.ConstructorMethod;
import com.aspose.python.barcode.internal.reflect.FieldInfo;
import com.aspose.python.barcode.internal.reflect.FlagSet;
import com.aspose.python.barcode.internal.reflect.MemberFilterTask;
import com.aspose.python.barcode.internal.reflect.MemberInfo;
import com.aspose.python.barcode.internal.reflect.MemberResolver;
import com.aspose.python.barcode.internal.reflect.AccessorMember;
import com.aspose.python.barcode.internal.reflect.MethodBase2;
import com.aspose.python.barcode.internal.reflect.MethodBase3;
import com.aspose.python.barcode.internal.reflect.MethodInfo;
import com.aspose.python.barcode.internal.reflect.MethodMatcher;
import com.aspose.python.barcode.internal.reflect.ResourceProvider;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.ValueHolder;

/**
 * Abstract base class; it reports member kind 32 and has no declaring type unless a subclass
 * overrides getDeclaringType.
 */
@Immutable
public abstract class RuntimeType extends MemberInfo implements MemberResolver
{
    public static Object nullSentinel;
    public static char nameSeparator = '.';
    /**
     * Shared zero-length array; getDefaultConstructor passes it as the parameter types, so that
     * lookup asks for a constructor with no parameters.
     */
    public static RuntimeType[] emptyTypeArray = new RuntimeType[0];
    public static final Object objectType = NumberUtil.toRuntimeType(Object.class);
	public static final Object classType = NumberUtil.toRuntimeType(Class.class);
    
    /**
     * The two base types that computeIsValueType treats as roots of value types; valueBaseType
     * alone also decides isEnumOf.
     */
    private static final RuntimeType systemBaseType = NumberUtil.toRuntimeType(Copyable2.class);
    private static final RuntimeType valueBaseType = NumberUtil.toRuntimeType(EnumBase.class);

	/**
	 * Created on the first call to getDefaultBinder and reused for every later call.
	 */
	private static Binder defaultBinder;
	
    protected RuntimeType() { }
	
    /**
     * Every identity test in this class (isSameType, equals, equalTypes) compares these handles.
     */
    public abstract Class getHandle();
    public abstract ResourceProvider getAssembly();
    public abstract String getFullName();
    public abstract String getNamespaceName();

    public String getSimpleName()
    {
        return getName3();
    }

    public String getName()
    {
        return getName3();
    }

    /**
     * The Java class of this type; the same as getHandle.
     */
    public Class getJavaClass()
    {
        return getHandle();
    }

    public boolean isEnum()
    {
        return isEnumOf();
    }

    public boolean isArray()
    {
        return getHandle().isArray();
    }

    /**
     * Java has no pointer types.
     */
    public boolean isPointer()
    {
        return false;
    }

    /**
     * A generic Java type is its own definition, since its type arguments are erased.
     */
    public RuntimeType getGenericTypeDefinition()
    {
        // isGenericType returns false in this class, so this throws unless a subclass overrides
        // isGenericType to return true.
        if (!isGenericType())
        {
            throw new InvalidOperationException("This operation is only valid on generic types.");
        }
        return this;
    }

    /**
     * The erased type arguments: the first bound of each type parameter.
     */
    public RuntimeType[] getGenericArguments()
    {
        // getBounds yields Object for an unbounded parameter, so each type parameter contributes
        // exactly one entry and the result is as long as the parameter list.
        java.lang.reflect.TypeVariable[] parameters = getHandle().getTypeParameters();
        RuntimeType[] result = new RuntimeType[parameters.length];
        for (int i = 0; i < parameters.length; i++)
        {
            java.lang.reflect.Type bound = parameters[i].getBounds()[0];
            // A Class bound is used as is and a parameterized bound by its raw class; for T
            // extends Comparable<T> this gives Comparable. Any other bound, such as another type
            // variable, falls back to Object.
            Class erased = bound instanceof Class ? (Class) bound
                    : bound instanceof java.lang.reflect.ParameterizedType ? (Class) ((java.lang.reflect.ParameterizedType) bound).getRawType() : Object.class;
            result[i] = NumberUtil.toRuntimeType(erased);
        }
        return result;
    }

	public int getAttributes()
	{
		// The bits come from the subclass on every call; the masks in the is* methods below each
		// read one field of this value.
		return computeAttributes();
	}

	protected abstract int computeAttributes();
	
	@Override public int getMemberKind()
    {
      return 32;
    }

	@Override public RuntimeType getDeclaringType()
    {
      return null;
    }

    public MethodBase2 getGenericDefinition()
    {
      return null;
    }

    @Override public RuntimeType getMemberType()
    {
      return this;
    }

	public String describe()
    {
      // Produces the full name, a comma and a space, then the assembly's vendor code; getAssembly
      // must return a non-null provider here.
      return StringHelper.format("{0}, {1}", new Object[] { this.getFullName(), this.getAssembly().getVendorCode() });
    }

	public abstract RuntimeType getBaseType();

	public ConstructorMethod getDefaultConstructor()
    {
        // Asks for an empty parameter list with flag value 56 and calling convention 3, where
        // getConstructor uses flag 20.
        return getConstructorWithCallingConvention(56, null, 3, emptyTypeArray, null);
    }

	public boolean hasBaseType()
    {
      // Tests the declaring type, not getBaseType. Since getDeclaringType returns null in this
      // class, the result is false unless a subclass overrides it.
      return getDeclaringType() != null;
    }

    public int getArrayRank()
    {
      throw new NotImplementedException();
    }

    /**
     * Returns whether the type is visible from outside. A type that is not nested-public counts
     * only when it is public. A nested-public type counts only when every enclosing type up its
     * declaring chain is public or nested-public.
     */
    public boolean isAbstractType()
    {
      boolean result = false;
      boolean visible = false;
      if (this.isNestedPublic())
      {
        visible = true;
        // Walks outward through the declaring types. The loop ends with true when it runs out of
        // enclosing types, and with false at the first enclosing type that is neither public nor
        // nested-public. Example: a nested-public type inside a public type gives true; inside a
        // nested-private type it gives false.
        RuntimeType declaring = this.getDeclaringType();
        while (true)
        {
          if (declaring == null)
          {
            result = visible;
            break;
          }

          if (!declaring.isPublic() && !declaring.isNestedPublic())
          {
            visible = false;
          }
          else
          {
            visible = true;
            declaring = declaring.getDeclaringType();
            continue;
          }

          result = visible;
          break;
        }
      }
      else
      {
        // Every nested visibility other than nested-public lands here and gives false, since only
        // the value 1 counts as public.
        result = this.isPublic();
      }

      return result;
    }

    public boolean isNotPublic()
    {
      // The low three attribute bits hold one visibility value from 0 to 7. Each of the eight
      // tests below compares that field with one value, so exactly one of them is true for any
      // type.
      return (this.getAttributes() & 7) == 0;
    }

    public boolean isPublic()
    {
      return (this.getAttributes() & 7) == 1;
    }

    public boolean isNestedPublic()
    {
      return (this.getAttributes() & 7) == 2;
    }

    public boolean isNestedPrivate()
    {
      return (this.getAttributes() & 7) == 3;
    }

    public boolean isNestedFamily()
    {
      return (this.getAttributes() & 7) == 4;
    }

    public boolean isNestedAssembly()
    {
      return (this.getAttributes() & 7) == 5;
    }

    public boolean isNestedFamilyAndAssembly()
    {
      return (this.getAttributes() & 7) == 6;
    }

    public boolean isNestedFamilyOrAssembly()
    {
      return (this.getAttributes() & 7) == 7;
    }

    public boolean isAutoLayout()
    {
      // Mask 0x18 selects a two-bit layout field. Values 0, 8 and 16 are tested; the fourth value,
      // 24, matches none of the three layout tests.
      return (this.getAttributes() & 0x18) == 0;
    }

    public boolean isSequentialLayout()
    {
      return (this.getAttributes() & 0x18) == 8;
    }

    public boolean isExplicitLayout()
    {
      return (this.getAttributes() & 0x18) == 16;
    }

    public boolean isClass()
    {
      // An interface (bit 0x20 set) and a value type both give false, so a value type is never
      // reported as a class.
      return (this.getAttributes() & 0x20) == 0 && !this.isValueType();
    }

    public boolean isInterface()
    {
      return (this.getAttributes() & 0x20) == 32;
    }

    public boolean isValueType()
    {
      return this.computeIsValueType();
    }

    // A type is a value type when it derives from one of the two value base types (but is not one of them itself)
    protected boolean computeIsValueType()
    {
      // Precedence groups the condition as (not either root and derives from a root) or unmanaged.
      // Example: a subclass of valueBaseType is a value type, while valueBaseType itself is not.
      // Any type for which isUnmanagedValue is true counts regardless of its ancestry.
      RuntimeType instance = this;
      instance.getHandle();
      return instance != systemBaseType && instance != valueBaseType && (this.isSubclassOf(systemBaseType) || this.isSubclassOf(valueBaseType)) || this.isUnmanagedValue();
    }

    public boolean isAbstract()
    {
      return (this.getAttributes() & 0x80) != 0;
    }

    public boolean isSealed()
    {
      return (this.getAttributes() & 0x100) != 0;
    }

    public boolean isEnumOf()
    {
      // A type that passes this test also passes computeIsValueType, but subclasses of
      // systemBaseType are value types without passing it.
      return this.isSubclassOf(valueBaseType);
    }

    public boolean isComType()
    {
      throw new NotImplementedException();
    }

    public boolean isSpecialName()
    {
      return (this.getAttributes() & 0x400) != 0;
    }

    public boolean isImport()
    {
      return (this.getAttributes() & 0x1000) != 0;
    }

    public boolean isObjectOrAttributed()
    {
      // True for the Object type itself, or when the type carries at least one Immutable
      // attribute.
      return this.equals(objectType) ? true : (this.getCustomAttributes(NumberUtil.toRuntimeType(Immutable.class), false).length != 0 ? true : false);
    }

    public boolean isAnsiClass()
    {
      // Mask 0x30000 holds a two-bit string-format field. The values 0, 65536 (0x10000) and 131072
      // (0x20000) are tested; 0x30000 matches none of the three.
      return (this.getAttributes() & 0x30000) == 0;
    }

    public boolean isUnicodeClass()
    {
      return (this.getAttributes() & 0x30000) == 65536;
    }

    public boolean isAutoClass()
    {
      return (this.getAttributes() & 0x30000) == 131072;
    }

    public boolean isPointerOrArray()
    {
      return this.computeHasElementType();
    }

    protected abstract boolean computeHasElementType();

    public boolean isGenericType()
    {
      return false;
    }

    public boolean isByRef()
    {
      return false;
    }

    public boolean isGenericParameter()
    {
      return false;
    }

    public int getGenericParameterPosition()
    {
      throw new NotImplementedException();
    }

    public boolean isGenericTypeDefinition()
    {
      // In this class the two generic tests always agree, since this one simply returns
      // isGenericType.
      return this.isGenericType();
    }

    public boolean isReferenceType()
    {
      // Every type is exactly one of value type or reference type.
      return !this.isValueType();
    }

    public boolean isCollectible()
    {
      return false;
    }

    public boolean isUnmanagedValue()
    {
      return this.computeUnmanagedValue();
    }

    protected abstract boolean computeUnmanagedValue();

    public boolean isFunctionPointer()
    {
      return false;
    }

    public boolean containsGenericParameters()
    {
      return this.computeContainsGenericParameters();
    }

    protected abstract boolean computeContainsGenericParameters();

    public boolean isRecordType()
    {
      throw new NotImplementedException();
    }

    public boolean isCanonical()
    {
      throw new NotImplementedException();
    }

    @Override public abstract RuntimeType getType();

    public RuntimeType getUnderlyingType()
    {
      throw new NotSupportedException();
    }

    public RuntimeType getReferencedType()
    {
      throw new NotSupportedException();
    }

    public RuntimeType getEnclosingType()
    {
      throw new NotSupportedException();
    }

    public RuntimeType getGenericArgument(int index)
    {
      throw new NotSupportedException();
    }

    public int getGenericArgumentCount()
    {
      throw new InvalidOperationException("Derived classes must provide an implementation.");
    }

    public ConstructorMethod getConstructor(RuntimeType[] types)
    {
        // Uses flag value 20 with no binder or modifiers; the null checks and calling convention 3
        // come from findConstructor.
        return findConstructor(20, null, types, null);
    }

    public ConstructorMethod findConstructor(int bindingAttr, Binder binder, RuntimeType[] types, FlagSet[] modifiers)
    {
      // A null array and a null element both raise ArgumentNullException naming "types"; an empty
      // array passes the checks.
      if (types == null)
      {
        throw new ArgumentNullException("types");
      } else
      {
        for (int index = 0; index < types.length; ++index)
        {
          if (types[index] == null)
          {
            throw new ArgumentNullException("types");
          }
        }

        return this.findConstructorCore(bindingAttr, binder, 3, types, modifiers);
      }
    }

    /**
     * Same checks as findConstructor, but the caller chooses the calling convention instead of the
     * fixed value 3.
     */
    public ConstructorMethod getConstructorWithCallingConvention(int bindingAttr, Binder binder, int callConvention,
                                                                 RuntimeType[] types, FlagSet[] modifiers)
    {
      if (types == null)
      {
        throw new ArgumentNullException("types");
      } else
      {
        for (int index = 0; index < types.length; ++index)
        {
          if (types[index] == null)
          {
            throw new ArgumentNullException("types");
          }
        }

        return this.findConstructorCore(bindingAttr, binder, callConvention, types, modifiers);
      }
    }

    /**
     * Reached only from the public constructor lookups, so types is always non-null and has no
     * null elements.
     */
    protected abstract ConstructorMethod findConstructorCore(int bindingAttr, Binder binder, int callConvention, RuntimeType[] types, FlagSet[] modifiers);

    public ConstructorMethod[] getConstructors()
    {
        return getConstructorsByFlags(20);
    }

    public abstract ConstructorMethod[] getConstructorsByFlags(int bindingAttr);

    public MethodInfo getMethod(String name)
    {
      if (name == null)
      {
        throw new ArgumentNullException("name");
      } else
      {
        // Passes null for the types; the overloads that take a types array never do this, since
        // they reject a null array.
        return this.findMethodCore(name, 28, null, 3, null, null);
      }
    }

    @Override public MethodInfo getMethodInfo(String name, int attributes)
    {
      if (name == null)
      {
        throw new ArgumentNullException("name");
      } else
      {
        return this.findMethodCore(name, attributes, null, 3, null, null);
      }
    }

    public MethodInfo getMethod(String name, RuntimeType[] types)
    {
      if (name == null)
      {
        throw new ArgumentNullException("name");
      } else if (types == null)
      {
        throw new ArgumentNullException("types");
      } else
      {
        for (int index = 0; index < types.length; ++index)
        {
          if (types[index] == null)
          {
            throw new ArgumentNullException("types");
          }
        }

        return this.findMethodCore(name, 28, null, 3, types, null);
      }
    }

    public MethodInfo getMethod(String name, RuntimeType[] types, FlagSet[] modifiers)
    {
      if (name == null)
      {
        throw new ArgumentNullException("name");
      } else if (types == null)
      {
        throw new ArgumentNullException("types");
      } else
      {
        for (int index = 0; index < types.length; ++index)
        {
          if (types[index] == null)
          {
            throw new ArgumentNullException("types");
          }
        }

        return this.findMethodCore(name, 28, null, 3, types, modifiers);
      }
    }

    /**
     * This method and getMethodWithCallingConvention are the only method lookups that forward a
     * caller's binder; the others pass null.
     */
    @Override public MethodInfo getMethod(String name, int bindingAttr, Binder binder, RuntimeType[] types, FlagSet[] modifiers)
    {
      if (name == null)
      {
        throw new ArgumentNullException("name");
      } else if (types == null)
      {
        throw new ArgumentNullException("types");
      } else
      {
        for (int index = 0; index < types.length; ++index)
        {
          if (types[index] == null)
          {
            throw new ArgumentNullException("types");
          }
        }

        return this.findMethodCore(name, bindingAttr, binder, 3, types, modifiers);
      }
    }

    public MethodInfo getMethodWithCallingConvention(String name, int bindingAttr, Binder binder, int callConvention, RuntimeType[] types, FlagSet[] modifiers)
    {
      if (name == null)
      {
        throw new ArgumentNullException("name");
      } else if (types == null)
      {
        throw new ArgumentNullException("types");
      } else
      {
        for (int index = 0; index < types.length; ++index)
        {
          if (types[index] == null)
          {
            throw new ArgumentNullException("types");
          }
        }

        return this.findMethodCore(name, bindingAttr, binder, callConvention, types, modifiers);
      }
    }

    /**
     * name is always non-null here; types is null only when called from getMethod(String) and
     * getMethodInfo.
     */
    protected abstract MethodInfo findMethodCore(String name, int bindingAttr, Binder binder, int callConvention, RuntimeType[] types, FlagSet[] modifiers);

    public MethodInfo[] getMethods()
    {
        // Flag value 28 is the default for every parameterless or name-only lookup here: methods,
        // fields, events, properties, nested types and members.
        return getMethods(28);
    }

	@Override public abstract MethodInfo[] getMethods(int flags);

	@Override public abstract FieldInfo getFieldInfo(String name, int attr);
	
    public FieldInfo getEvent(String name)
    {
        // Events are looked up as fields: getEvent and getEvents go to getFieldInfo and getFields
        // with flag 28.
        return getFieldInfo(name, 28);
    }

    public FieldInfo[] getEvents()
    {
        return getFields(28);
    }

	@Override public abstract FieldInfo[] getFields(int attributes);

	public RuntimeType getTypeByName(String name)
    {
      // The lookup is case-sensitive because ignoreCase is false. isInstanceOf and
      // isAssignableFrom call this on the candidate type to test interfaces by simple name.
      return this.findType(name, false);
    }

    public abstract RuntimeType findType(String name, boolean ignoreCase);

    public abstract RuntimeType[] getAllNestedTypes();

    /**
     * This field family returns AccessorMember through findField and getFieldsByFlags, while
     * getEvent and getEvents return FieldInfo through getFieldInfo and getFields.
     */
    public AccessorMember getField(String name)
    {
        return findField(name, 28);
    }

    public abstract AccessorMember findField(String name, int flags);

    public AccessorMember[] getFields()
    {
        return getFieldsByFlags(28);
    }

    public abstract AccessorMember[] getFieldsByFlags(int flags);

    public MethodBase3 getProperty(String name)
    {
      if (name == null)
      {
        throw new ArgumentNullException("name");
      } else
      {
        // Return type, indexer types and modifiers are all passed as null.
        return this.findPropertyCore(name, 28, null, null, null, null);
      }
    }

    @Override public MethodBase3 getPropertyInfo(String name, int flags)
    {
        if (name == null)
        {
            throw new ArgumentNullException("name");
        } else {
            return findPropertyCore(name, flags, null, null, null, null);
        }
    }

    public MethodBase3 getProperty(String name, RuntimeType returnType)
    {
      if (name == null)
      {
        throw new ArgumentNullException("name");
      } else if (returnType == null)
      {
        throw new ArgumentNullException("returnType");
      } else
      {
        return this.findPropertyCore(name, 28, null, returnType, null, null);
      }
    }

    public MethodBase3 getProperty(String name, RuntimeType[] indexerTypes)
    {
      if (name == null)
      {
        throw new ArgumentNullException("name");
      } else if (indexerTypes == null)
      {
        throw new ArgumentNullException("types");
      } else
      {
        return this.findPropertyCore(name, 28, null, null, indexerTypes, null);
      }
    }

    /**
     * Only indexerTypes is checked here, so returnType may be null. Null elements inside
     * indexerTypes are not rejected either, unlike in the method and constructor lookups.
     */
    public MethodBase3 getProperty(String name, RuntimeType returnType, RuntimeType[] indexerTypes)
    {
      if (name == null)
      {
        throw new ArgumentNullException("name");
      } else if (indexerTypes == null)
      {
        throw new ArgumentNullException("types");
      } else
      {
        return this.findPropertyCore(name, 28, null, returnType, indexerTypes, null);
      }
    }

    public MethodBase3 getProperty(String name, RuntimeType returnType, RuntimeType[] indexerTypes, FlagSet[] indexerModifiers)
    {
      if (name == null)
      {
        throw new ArgumentNullException("name");
      } else if (indexerTypes == null)
      {
        throw new ArgumentNullException("types");
      } else
      {
        return this.findPropertyCore(name, 28, null, returnType, indexerTypes, indexerModifiers);
      }
    }

    /**
     * This goes to findPropertyCore, and it is the only property overload that
     * passes a caller's binder.
     */
    @Override public MethodBase3 getProperty(String name, int flag, Binder binder, RuntimeType returnType, RuntimeType[] indexerTypes, FlagSet[] indexerModifiers)
    {
        if (name == null)
        {
            throw new ArgumentNullException("name");
        } else if (indexerTypes == null) {
            throw new ArgumentNullException("types");
        } else {
            return findPropertyCore(name, flag, binder, returnType, indexerTypes, indexerModifiers);
        }
    }

    /**
     * name is always non-null from the overloads here. indexerTypes is null only from
     * getProperty(String), getPropertyInfo and getProperty(String, RuntimeType).
     */
    protected abstract MethodBase3 findPropertyCore(String name, int flag, Binder binder, RuntimeType returnType, RuntimeType[] indexerTypes, FlagSet[] modifiers);

    @Override public abstract MethodBase3[] getProperties(int flags);

    public MethodBase3[] getProperties()
    {
        return getProperties(28);
    }

    public RuntimeType[] getNestedTypes()
    {
        return getNestedTypesByFlags(28);
    }

    public abstract RuntimeType[] getNestedTypesByFlags(int myMatches);

    public RuntimeType getNestedType(String name)
    {
        return findNestedType(name, 28);
    }

    public abstract RuntimeType findNestedType(String name, int myMatches);

    public MemberInfo[] getMembers(String memberName)
    {
        return getMemberInfos(memberName, 28);
    }

	@Override public MemberInfo[] getMemberInfos(String memberName, int flags)
    {
        // Mask 191 goes to findMembers, which throws NotSupportedException in this class.
        // getMembers(String) and getMemberInfos therefore work only where a subclass overrides
        // findMembers.
        return findMembers(memberName, 191, flags);
    }

    public MemberInfo[] findMembers(String memberName, int mask, int myMatches)
    {
      throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public MemberInfo[] getMembers()
    {
        return getMembers(28);
    }

	@Override public abstract MemberInfo[] getMembers(int flags);

	public Object invokeMember(String memberName, int flags, Binder binder, Object target, Object[] args)
    {
      // Both short overloads fill the missing modifiers, culture and named parameters with null
      // and forward to the abstract eight-argument form.
      return this.invokeMember(memberName, flags, binder, target, args, null, null, null);
    }

    public Object invokeMember(String memberName, int flags, Binder binder, Object target, Object[] args, Culture culture)
    {
      return this.invokeMember(memberName, flags, binder, target, args, null, culture, null);
    }

	@Override public abstract Object invokeMember(String memberName, int flags, Binder binder, Object target,
                                                    Object[] regs, FlagSet[] modifiers, Culture culture, String[] namedParameters);

    public MemberInfo[] getDeclaredMembers()
    {
      throw new NotImplementedException();
    }

    public RuntimeType[] getGenericParameters()
    {
      if (!this.isGenericParameter())
      {
        throw new InvalidOperationException("Method may only be called on a Type for which Type.IsGenericParameter is true.");
      } else
      {
        throw new InvalidOperationException();
      }
    }

    public RuntimeType makeGenericType(RuntimeType[] typeArguments)
    {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public abstract RuntimeType getElementType();

    public RuntimeType[] getInterfaces()
    {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public RuntimeType getDeclaringType2()
    {
      throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public boolean isSubclassOf(RuntimeType type)
    {
      if (type == null)
        throw new ArgumentNullException("type");
      // Walks the base chain starting from the direct base, so a type is never matched against
      // itself. Example: with C extending B and B extending A, C.isSubclassOf(A) is true and
      // A.isSubclassOf(C) is false.
      for (RuntimeType baseType = getBaseType(); baseType != null; baseType = baseType.getBaseType())
      {
        if (baseType.isSameType(type))
          return true;
      }

      // Object counts as an ancestor of every type except itself, even when the chain ends before
      // reaching it.
      return type.isSameType(NumberUtil.toRuntimeType(Object.class)) && !type.isSameType(this);
    }

    public boolean isInstanceOf(Object value) {
        // value must be non-null, since getClass on null throws NullPointerException.
        RuntimeType classType = NumberUtil.toRuntimeType(value.getClass());
        // For a class, the walk starts at the value's own class, so an exact match counts here,
        // unlike in isSubclassOf.
        if (isClass()) {
            for (RuntimeType cur = classType; cur != null; cur = cur.getBaseType()) {
                if (cur.isSameType(this)) {
                    return true;
                }
            }
        } else if (isInterface()) {
            // For an interface, the value's class must find a type with this interface's simple
            // name. A type that is neither class nor interface, such as a value type, falls
            // through to false.
            return classType.getTypeByName(getName()) != null;
        }
        return false;
    }

    public boolean isAssignableFrom(RuntimeType type)
    {
      // The checks run in order: null, same type, subclass, interface found by name on the
      // candidate, and finally element-bearing types whose element types match and whose generic
      // argument counts agree. That last step calls getGenericArgumentCount, which throws in this
      // class unless a subclass overrides it.
      if (type == null)
        return false;
      else if (type.isSameType(this))
        return true;
      else if (type.isSubclassOf(this))
        return true;
      else if (this.isInterface() && type.getTypeByName(this.getName()) != null)
        return true;
      else
        return type.isPointerOrArray() && this.isPointerOrArray() && type.getElementType().isSameType(this.getElementType()) && type.getGenericArgumentCount() == this.getGenericArgumentCount();
    }

    @Override public String toString()
    {
        return getFullName();
    }
	
	@Override public boolean equals(Object obj) {
		// Wrappers of the same Class are equal; a non-RuntimeType argument, including null, gives
		// false.
		return obj instanceof RuntimeType && isSameType((RuntimeType)obj);
	}
	
	public boolean isSameType(RuntimeType rt) {		
		// rt must be non-null; use equalTypes when either side may be null.
		return getHandle().equals(rt.getHandle());
	}
	
    public static boolean notEqualTypes(RuntimeType t1, RuntimeType t2) {
        return !equalTypes(t1, t2);
    }

    public static boolean equalTypes(RuntimeType t1, RuntimeType t2) {
        // Two nulls are equal and one null is not; otherwise the handles decide.
        if (t1 == t2)
		{
			return true;
		}
        else if (t1 == null || t2 == null)
		{
			return false;
		}
	
		if (t1.isSameType(t2))
		{
			return true;
		}
	
		return false;
    }
	
	@Override public int hashCode()
    {
      // Delegates to the instance returned by getType when that is a different object; otherwise
      // falls back to MemberInfo's hashCode.
      RuntimeType canonicalType = this.getType();
      return canonicalType != this ? canonicalType.hashCode() : super.hashCode();
    }

    public static RuntimeType forName(String typeName, boolean throwOnError, boolean ignoreCase)
    {
      throw new NotImplementedException();
    }

	public static RuntimeType resolveType(String name, boolean assemblyNameIsVendorCode)
	{
		Class clazz = null;
		
		try
		{
			// Tries the string as a plain Java class name first, so a fully qualified Java name
			// resolves without any mapping.
			clazz = Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			try
			{
				// Keeps only the part before the first comma, dropping any assembly qualification,
				// then maps system names. Example: "System.Int32, X" becomes "System.Int32" and
				// then "java.lang.Integer".
				String typeName = mapSystemTypeName(StringHelper.splitChar(name, ',')[0]);
				ValueHolder<Class> holder = new ValueHolder<Class>(null);

				// Names containing [] go through the fixed table. A name outside it, such as
				// "String[]", is retried with Class.forName, which does not accept that notation,
				// so it ends in the catch below.
				if (StringHelper.containsString(typeName, "[]")) 
				{
					if (!assignArrayType(typeName, holder)) {
						clazz = Class.forName(typeName);
					}
					else
					{
						clazz = holder.value;
					}
				}
				else
				{
					clazz = Class.forName(typeName);
				}
			}
			catch (ClassNotFoundException ex)
			{
				// With the flag set, a missing type raises TypeLoadException quoting the caller's
				// original name; without it, the method returns null.
				if (assemblyNameIsVendorCode)
				{
				 throw new TypeLoadException(StringHelper.format("Type '{0}' is not found", new Object[] { name, }));
				}

				return null;
			}
		}

		return NumberUtil.toRuntimeType(clazz);
	}
	
    private static boolean assignArrayType(String typeName, ValueHolder<Class> holder) {
        boolean result = true;
        // Only the eighteen listed one-dimensional names match. Names such as
        // "java.lang.Integer[]", "Int32[]" or "int[][]" return false.
        if (StringHelper.equalsString(typeName, "byte[]")) {
            holder.value = byte[].class;
        } else if (StringHelper.equalsString(typeName, "Byte[]")) {
            holder.value = Byte[].class;
        } else if (StringHelper.equalsString(typeName, "boolean[]")) {
            holder.value = boolean[].class;
        } else if (StringHelper.equalsString(typeName, "Boolean[]")) {
            holder.value = Boolean[].class;
        } else if (StringHelper.equalsString(typeName, "char[]")) {
            holder.value = char[].class;
        } else if (StringHelper.equalsString(typeName, "Character[]")) {
            holder.value = Character[].class;
        } else if (StringHelper.equalsString(typeName, "short[]")) {
            holder.value = short[].class;
        } else if (StringHelper.equalsString(typeName, "Short[]")) {
            holder.value = Short[].class;
        } else if (StringHelper.equalsString(typeName, "int[]")) {
            holder.value = int[].class;
        } else if (StringHelper.equalsString(typeName, "Integer[]")) {
            holder.value = Integer[].class;
        } else if (StringHelper.equalsString(typeName, "long[]")) {
            holder.value = long[].class;
        } else if (StringHelper.equalsString(typeName, "Long[]")) {
            holder.value = Long[].class;
        } else if (StringHelper.equalsString(typeName, "float[]")) {
            holder.value = float[].class;
        } else if (StringHelper.equalsString(typeName, "Float[]")) {
            holder.value = Float[].class;
        } else if (StringHelper.equalsString(typeName, "double[]")) {
            holder.value = double[].class;
        } else if (StringHelper.equalsString(typeName, "Double[]")) {
            holder.value = Double[].class;
        } else if (StringHelper.equalsString(typeName, "Object[]")) {
            holder.value = Object[].class;
        } else {
            result = false;
        }
        return result;
	}
	
	// Maps .NET system type names to their Java counterparts
	private static String mapSystemTypeName(String typeName)
	{
	   // Exact matches are tested before the prefix rule, so "System.Int32" becomes
	   // java.lang.Integer. Any other "System." name gets the internal package prefix; for
	   // example, "System.Guid" becomes com.aspose.python.barcode.internal.ms.System.Guid.
	   // System.Byte and System.SByte both map to java.lang.Byte.
	   if ( typeName.equals("System.String"))
	   {
		  return "java.lang.String";
	   }
	   else if ( typeName.equals("System.Boolean"))
	   {
		  return "java.lang.Boolean";
           }
		else if ( typeName.equals("System.Byte") ||
				typeName.equals("System.SByte"))
		{
		  return "java.lang.Byte";
		}
		else if ( typeName.equals("System.Char"))
		{
		  return "java.lang.Character";
		}
		else if ( typeName.equals("System.Double"))
		{
		  return "java.lang.Double";
		}
		else if ( typeName.equals("System.Single"))
		{
		  return "java.lang.Float";
		}
		else if ( typeName.equals("System.Int32"))
		{
		  return "java.lang.Integer";
		}
		else if ( typeName.equals("System.Int64"))
		{
		  return "java.lang.Long";
		}
		else if ( typeName.equals("System.Int16"))
		{
		  return "java.lang.Short";
		}
		else if ( typeName.equals("System.Object"))
		{
		  return "java.lang.Object";
		}
		else if ( typeName.startsWith("System."))
		{
		  return "com.aspose.python.barcode.internal.ms."+typeName;
		}

		// Names without the "System." prefix are returned unchanged.
		return typeName;
	}
	
    public static RuntimeType getType(String typeName) {
        // With the flag false, a missing type gives null instead of an exception.
        return resolveType(typeName, false);
    }

    public static RuntimeType resolveTypeStrict(String typeName, boolean throwOnError, boolean ignoreCase)
    {
      throw new NotImplementedException();
    }

    public static RuntimeType parseType(String typeName)
    {
      throw new NotImplementedException();
    }

    public static RuntimeType parseTypeWithFlag(String typeName, boolean throwOnError) {
        throw new NotImplementedException();
    }

    public static RuntimeType loadAssemblyType(String assemblyString, String typeName)
    {
      throw new NotImplementedException();
    }

    public static RuntimeType loadAssemblyTypeChecked(String typeName, String assemblyName, boolean throwError)
    {
      throw new NotImplementedException();
    }

    public static RuntimeType fromPropertyInfo(Guid id)
    {
      throw new NotImplementedException();
    }

    public static RuntimeType fromPropertyInfoFlag(Guid id, boolean flag)
    {
      throw new NotImplementedException();
    }

    public static RuntimeType fromPropertyInfoName(Guid id, String name)
    {
      throw new NotImplementedException();
    }

    public static RuntimeType fromPropertyInfoNameFlag(Guid id, String name, boolean flag)
    {
      throw new NotImplementedException();
    }
    public static int getTypeCode(RuntimeType runtimeType)
    {
      // A null type gives 0; otherwise the code comes from the handle.
      return runtimeType == null ? 0 : runtimeType.computeTypeCode();
    }

    int computeTypeCode() {
        Class clazz = getHandle();
        // Primitive and boxed forms share one code; for example, int and Integer both give 9,
        // String gives 18, and any class not listed gives 1.
        if (clazz.equals(boolean.class) || clazz.equals(Boolean.class))
            return 3;
        if (clazz.equals(char.class) || clazz.equals(Character.class))
            return 4;
        if (clazz.equals(byte.class) || clazz.equals(Byte.class))
            return 6;
        if (clazz.equals(short.class) || clazz.equals(Short.class))
            return 7;
        if (clazz.equals(int.class) || clazz.equals(Integer.class))
            return 9;
        if(clazz.equals(UInt64.class))
            return 12;
        if (clazz.equals(long.class) || clazz.equals(Long.class))
            return 11;
        if(clazz.equals(Decimal.class))
            return 15;
        if(clazz.equals(double.class) || clazz.equals(Double.class))
            return 14;
        if(clazz.equals(float.class) || clazz.equals(Float.class))
            return 13;
        if(clazz.equals(DateTimeValue.class))
            return 16;
        if(clazz.equals(String.class))
            return 18;

        return 1;
    }

    public static RuntimeType[] getArgumentTypes(Object[] args) {
        // A null element also throws, because a null argument has no class to report; an empty
        // args array gives an empty result.
        if (args == null)
            throw new ArgumentNullException("args");
        RuntimeType[] classes = new RuntimeType[args.length];
        for (int i = 0; i < classes.length; i++) {
            if (args[i] == null)
                throw new ArgumentNullException();
            classes[i] = TypeHelper.typeOf(args[i]);
        }
        return classes;
    }
	
    public void setDeclaringType(RuntimeType type) {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public static Binder getDefaultBinder()
    {
        if (defaultBinder == null) {
            // Built on first use and returned for every later call.
            defaultBinder = new MethodMatcher();
        }
        return defaultBinder;
    }

    public RuntimeType[] filterTypes(BooleanInvocation filter, Object criteria)
    {
      if (filter == null)
        throw new ArgumentNullException("filter");
      // The working array is sized for the case where every nested type matches; filter is called
      // once per type with the same criteria.
      RuntimeType[] allNestedTypes = this.getAllNestedTypes();
      int count = 0;
      RuntimeType[] matched = new RuntimeType[allNestedTypes.length];

      for (int index = 0; index < allNestedTypes.length; index++)
      {
        if (filter.test(allNestedTypes[index], criteria))
        {
          matched[count++] = allNestedTypes[index];
        }
      }

      // When every type matched, the array from getAllNestedTypes is returned itself; otherwise a
      // trimmed copy is returned. Example: 5 nested types with 3 matches give a new 3-element
      // array.
      if (count == allNestedTypes.length)
      {
        return allNestedTypes;
      }
      else
      {
        RuntimeType[] result = new RuntimeType[count];
        System.arraycopy(matched, 0, result, 0, count);
        return result;
      }
    }

    public MemberInfo[] findMembersFiltered(int memberFlags, int subFlags, MemberFilterTask filter, Object filterParameter)
    {
      // Collects members kind by kind in a fixed order: methods (bit 8), constructors (bit 1),
      // FieldInfo fields (bit 4), properties (bit 0x10), accessor fields (bit 2) and nested types
      // (bit 0x80). A null filter keeps every member. Example: memberFlags 9 yields the methods
      // followed by the constructors.
      GenericList2 members = new GenericList2();
      MethodInfo[] methodInfoArray;
      if ((memberFlags & 8) != 0)
      {
        methodInfoArray = this.getMethods(subFlags);
        for (int j = 0; j < methodInfoArray.length; j++)
        {
          if (filter == null || filter.matches(methodInfoArray[j], filterParameter))
          {
            members.add3(methodInfoArray[j]);
          }
        }
      }

      ConstructorMethod[] constructors;
      if ((memberFlags & 1) != 0)
      {
        constructors = this.getConstructorsByFlags(subFlags);
        for (int j = 0; j < constructors.length; j++)
        {
          if (filter == null || filter.matches(constructors[j], filterParameter))
          {
            members.add3(constructors[j]);
          }
        }
      }

      FieldInfo[] fieldInfoArray;
      if ((memberFlags & 4) != 0)
      {
        fieldInfoArray = this.getFields(subFlags);
        for (int j = 0; j < fieldInfoArray.length; j++)
        {
          if (filter == null || filter.matches(fieldInfoArray[j], filterParameter))
          {
            members.add3(fieldInfoArray[j]);
          }
        }
      }

      MethodBase3[] methodBaseArray;
      if ((memberFlags & 0x10) != 0)
      {
        methodBaseArray = this.getProperties(subFlags);
        for (int j = 0; j < methodBaseArray.length; j++)
        {
          if (filter == null || filter.matches(methodBaseArray[j], filterParameter))
          {
            members.add3(methodBaseArray[j]);
          }
        }
      }

      AccessorMember[] methodBaseArray2;
      if ((memberFlags & 2) != 0)
      {
        // This branch calls the no-argument getFields, whose flag is fixed at 28, so subFlags does
        // not affect it.
        methodBaseArray2 = this.getFields();
        for (int j = 0; j < methodBaseArray2.length; j++)
        {
          if (filter == null || filter.matches(methodBaseArray2[j], filterParameter))
          {
            members.add3(methodBaseArray2[j]);
          }
        }
      }

      RuntimeType[] typeArray;
      if ((memberFlags & 0x80) != 0)
      {
        typeArray = this.getNestedTypesByFlags(subFlags);

        for (int j = 0; j < typeArray.length; j++)
        {
          if (filter == null || filter.matches(typeArray[j], filterParameter))
          {
            members.add3(typeArray[j]);
          }
        }
      }

      // When no bit selects anything, for example memberFlags 0, the result is a zero-length
      // array.
      return (MemberInfo[]) members.toArray(new MemberInfo[0]);
    }
}
