package com.aspose.python.barcode.internal.mapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Represents a class used for marking different entities in relation to the type they are mapped to.
 *
 */
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.CONSTRUCTOR, ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface Mapping {
    /**
     * Returns the name of the source type.
     *
     * @return  the name of the source type.
     */
    String name();

    /**
     * Returns the kind of mapping, one of :
     * <br>{@link MappingKind#DIRECT} for direct relations;</br>
     * <br>{@link MappingKind#ENUM_VALUE} for enum fields;</br>
     * <br>{@link MappingKind#WRAPPER} for generated classes of interfaces;</br>
     * <br>{@link MappingKind#COLLECTION} for generated classes of collections;</br>
     * <br>{@link MappingKind#UNSUPPORTED} for unsupported kind of mapping.</br>
     *
     * @return  the kind of mapping.
     */
    MappingKind kind();

    /**
     * Returns an optional argument containing extra details for creating a mapping, depending on {@link #kind()};
     *
     * @return  extra details for creating a mapping.
     */
    String value() default "";
}
