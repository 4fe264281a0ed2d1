/*
 * Declares a runtime-retained annotation that may be placed only on other annotation types and has
 * three elements with defaults. The nested LayoutOptionsDefaults returns those same defaults,
 * which gives code an instance without any annotated element; its values must stay in step with
 * the defaults declared here.
 */
package com.aspose.python.barcode.internal.arrays;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface LayoutOptions {

    boolean isCompact() default false;

    boolean isVisible() default true;

    /**
     * Any change to this default must also be made in LayoutOptionsDefaults.getLimit.
     */
    int getLimit() default 32767;

    class LayoutOptionsDefaults implements LayoutOptions {


        @Override
        public boolean isCompact() {
            return false;
        }


        @Override
        public boolean isVisible() {
            return true;
        }


        @Override
        public int getLimit() {
            return 32767;
        }


        @Override
        public Class<? extends Annotation> annotationType() {
            return LayoutOptions.class;
        }
    }
}
