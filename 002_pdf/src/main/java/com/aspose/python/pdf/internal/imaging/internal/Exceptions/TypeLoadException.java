/*
 * Type-load error that, when built from type and assembly names, reports them in its message
 * instead of the stored text.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class TypeLoadException extends SystemException {
    public TypeLoadException() {
        super("A type load exception has occurred.");
    }

    public TypeLoadException(String message) {
        super(message);
    }

    public TypeLoadException(String message, Exception inner) {
        super(message, inner);
    }


    TypeLoadException(String className, String assemblyName) {
        // this() sets the default message, which is used only if the type name is null.
        this();
        this.typeName = className;
        this.assemblyName = assemblyName;
    }


    @Override
    public String getMessage() {

        if (this.typeName != null) {
            // A null or empty assembly name drops the assembly clause, leaving only Could not load
            // type with the type name.
            if ((this.assemblyName != null) && !StringHelper.isEqual(this.assemblyName, StringHelper.EMPTY)) {
                return StringHelper.format("Could not load type '{0}' from assembly '{1}'.", this.typeName, this.assemblyName);
            }
            return StringHelper.format("Could not load type '{0}'.", this.typeName);
        }
        return super.getMessage();
    }

    private String typeName;
    private String assemblyName;

    public String getTypeName() {
        // Returns an empty string rather than null when no type name was given.
        if (this.typeName == null) {
            return StringHelper.EMPTY;
        }

        return this.typeName;
    }
}
