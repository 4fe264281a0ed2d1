package com.aspose.python.barcode.internal.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Represents a class used for marking method that get or set property value.
 *
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface PropertyAccessor {
    /**
     * Returns the name of the Property that will be mapped to method.
     *
     * @return  the name of the Property that will be mapped to method.
     */
    String propertyName();

    /**
     * Returns the name of the method used for mapping.
     *
     * @return  the name of the method.
     */
    String methodName();

    /**
     * Returns the type of marked method in relation to the Property that it is mapped to.
     * One of :
     * <br>{@link AccessorKind#GETTER} for getter methods;</br>
     * <br>{@link AccessorKind#SETTER} for setter methods.</br>
     *
     * @return  the type of marked method in relation to the Property that it is mapped to.
     */
    AccessorKind kind();
}
