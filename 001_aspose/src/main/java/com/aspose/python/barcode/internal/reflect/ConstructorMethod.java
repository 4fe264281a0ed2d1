package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.RuntimeType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

/** 
 Discovers the attributes of a class constructor and provides access to the constructor metadata.

*/
public abstract class ConstructorMethod extends MethodBase2 {
	/** 
	 Represents the name given to the constructor on metadata.
	*/
	public static String CONSTRUCTOR_NAME = ".ctor";

	/** 
	 Represents the name given to the type constructor on metadata.
	*/
	public static String STATIC_CONSTRUCTOR_NAME = ".cctor";

	/** 
	 Initializes a new instance of the ConstructorMethod class.
	*/
	protected ConstructorMethod() {
	}

	public abstract Constructor getConstructor();

	/** 
	 Gets the member kind.
	 @return The member kind.
	*/
	@Override
	public int getMemberKind() {
		// Every constructor reports the same member kind, 1.
		return 1;
	}

	@Override
	public RuntimeType getMemberType() {
		// Always throws NotImplementedException for constructors.
		throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
	}

	/** 
	 Invokes the constructor with the specified parameters.

	 
	 @param parameters A list of parameter values.
	 @return The constructed object.
	*/
	public Object invoke(Object[] parameters) {
		// Uses zero binding flags, no binder and no culture.
		return invokeWith(0, null, parameters, null);
	}
	
	/** 
	 Invokes the constructor with the specified parameters.

	 
	 @param bindingAttr Binding flags that specify how the search is conducted.
	 @param binder A binder used to bind the provided parameters to the expected types.
	 @param parameters An array of parameter values.
	 @param culture The culture used to coerce types.
	 @return The constructed object.
	*/
	public abstract Object invokeWith(int bindingAttr, Binder binder, Object[] parameters, com.aspose.python.barcode.internal.calendar.Culture culture);
	
	public static ConstructorMethod fromConstructor(Constructor constructor) {
        int modifiers = constructor.getModifiers();
        // Only the public and static modifier bits are carried over, and the middle argument is
        // always false.
        int access = ClassType.computeFlags(Modifier.isPublic(modifiers), false, java.lang.reflect.Modifier.isStatic(modifiers));

        // Always produces a RuntimeConstructor, whatever kind of constructor is passed in.
        return new RuntimeConstructor(constructor, access);
    }
}
