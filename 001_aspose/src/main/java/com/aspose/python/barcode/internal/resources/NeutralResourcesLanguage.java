/*
 * Package-level annotation, kept at runtime, naming a neutral culture and a fallback location;
 * ResourceManager reads only its culture.
 */
package com.aspose.python.barcode.internal.resources;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PACKAGE)
@Retention(RetentionPolicy.RUNTIME)
public @interface NeutralResourcesLanguage {
    String culture();
    int fallbackLocation();
}
