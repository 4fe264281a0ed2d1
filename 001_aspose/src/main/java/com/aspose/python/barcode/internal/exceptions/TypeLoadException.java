/*
 * Type-load failure whose message is built from the type and assembly names when they are set, and
 * otherwise is the stored message.
 */
package com.aspose.python.barcode.internal.exceptions;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * The exception that is thrown when a type-load failure occurs.
 */
public class TypeLoadException extends SystemException {
    private String typeName;
    private String assemblyName;

    public TypeLoadException() {
        super("A type load exception has occurred.");
    }

    public TypeLoadException(String message) {
        super(message);
    }

    public TypeLoadException(String message, BaseException cause) {
        super(message, cause);
    }

    /**
     * Runs this() first so the stored message is the default; getMessage overrides it once
     * typeName is set.
     */
    TypeLoadException(String typeName, String assemblyName) {
        this();
        this.typeName = typeName;
        this.assemblyName = assemblyName;
    }

    /**
     * typeName "Foo" with assemblyName "Lib" gives "Could not load type 'Foo' from assembly
     * 'Lib'."; a null or empty assembly name drops the assembly part.
     */
    public String getMessage() {
        if (typeName != null) {
            if (assemblyName != null && !StringHelper.equalsString(assemblyName, StringHelper.EMPTY)) {
                return StringHelper.format("Could not load type '{0}' from assembly '{1}'.", typeName, assemblyName);
            }

            return StringHelper.format("Could not load type '{0}'.", typeName);
        }
        return super.getMessage();
    }

    /**
     * Returns the empty string instead of null.
     */
    public String getTypeName() {
        if (typeName == null) {
            return StringHelper.EMPTY;
        }

        return typeName;
    }

}
