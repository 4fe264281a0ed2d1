/*
 * Gathers Java annotations from the package's reflection wrappers for types, methods,
 * constructors, parameters and other members into arrays, optionally limited to one annotation
 * class. Each collect method builds a match predicate, left null to accept everything when Object
 * is requested. It then passes annotation arrays through addAnnotations into a GenericList2 that
 * skips entries already present, and copies the list out. With inherit set, the type and
 * generic-method paths also climb base types, where isInheritable decides what is kept. The has
 * methods only test whether the matching collect method returns anything; two collect methods
 * always return empty arrays and one always throws.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.AsyncPredicate;
import com.aspose.python.barcode.internal.arrays.LayoutOptions;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Type;

/**
 * Holds only static helpers and keeps no state, so every call depends solely on its arguments; the
 * private constructor blocks instantiation.
 */
class AnnotationUtil {
    private AnnotationUtil() {
    }

    static Object[] collectAttributes(
            final ClassType classType,
            final RuntimeType attributeType, boolean inherit) {
        // Zero-length array whose component type is the requested attribute's Java class; it is
        // returned as is for types with an element type and otherwise handed to toArray as the
        // target array.
        Object[] result = (Object[]) Array.newInstance(attributeType.getJavaClass(), 0);

        // A type that reports an element type yields no annotations at all, even with inherit set.
        if (classType.getElementType() != null) {
            return result;
        }

        GenericList2<Object> metaAttributes = new GenericList2<>();

        // Requesting Object means no filtering: a null predicate makes addAnnotations accept every
        // annotation, otherwise an annotation matches when TypeHelper.equalsOrSame pairs its
        // annotationType with the requested Java class.
        final AsyncPredicate<java.lang.annotation.Annotation> predicate =
                attributeType == null || attributeType.isSameType(NumberUtil.typeOf(Object.class))
                        ? null
                        : new AsyncPredicate<java.lang.annotation.Annotation>() {
                            @Override
                            public boolean evaluate(Annotation annotation) {
                                return TypeHelper.equalsOrSame(annotation.annotationType(),
                                        attributeType.getJavaClass());
                            }
                        };
        AsyncPredicate<java.lang.annotation.Annotation> filter = predicate;

        // The type's own annotations go in without the inheritability check, so a non-inheritable
        // annotation still appears on the type that declares it.
        addAnnotations(classType.getAnnotations(), metaAttributes, filter);

        if (inherit) {
            // addTypeAnnotations starts again at classType itself, so its own annotations are
            // offered a second time; the contains2 check before each add keeps them from being
            // listed twice.
            addTypeAnnotations(classType, metaAttributes, filter);
        }

        result = metaAttributes.toArray(result);
        return result;
    }

    /**
     * Always returns an empty Object array whatever the arguments, so callers get an empty result
     * rather than an error.
     */
    static Object[] collectEmptyAttributes(
            ResourceProvider classType, // Unused
            RuntimeType attributeType) { // Unused
        return new Object[0];
    }

    /**
     * Always throws NotImplementedException; no lookup is done for a TypeMetadata.
     */
    static Object[] collectUnsupportedAttributes(
            TypeMetadata classType,
            RuntimeType attributeType) {
        throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
    }

    /**
     * Uses the same filter rule as collectAttributes but has no inherit option, so parameters of
     * base-class methods are never searched.
     */
    static Object[] collectParameterAttributes(
            ParameterInfo param,
            final RuntimeType attributeType) {
        Object[] result = (Object[]) Array.newInstance(attributeType.getJavaClass(), 0);
        GenericList2<Object> metaAttributes = new GenericList2<>();
        final AsyncPredicate<Annotation> predicate =
                attributeType == null || attributeType.isSameType(NumberUtil.typeOf(Object.class))
                        ? null
                        : new AsyncPredicate<Annotation>() {
                            @Override
                            public boolean evaluate(Annotation annotation) {
                                return TypeHelper.equalsOrSame(annotation.annotationType(),
                                        attributeType.getJavaClass());
                            }
                        };
        AsyncPredicate<Annotation> filter = predicate;

        // Used only when the owning member is neither a MethodInfo nor a ConstructorMethod.
        java.lang.annotation.Annotation[] annotations = param.getParameterAnnotations2();
        // Prefer the annotations declared on the owning method or constructor
        if (param.getMember() instanceof MethodInfo) {
            // getParameterAnnotations returns one array per declared parameter in order, so
            // getPosition serves as a zero-based index and must be below the parameter count or
            // the lookup throws.
            annotations = ((MethodInfo) param.getMember()).getReflectionMethod()
                    .getParameterAnnotations()[param.getPosition()];
        } else if (param.getMember() instanceof ConstructorMethod) {
            annotations = ((ConstructorMethod) param.getMember()).getConstructor()
                    .getParameterAnnotations()[param.getPosition()];
        }

        addAnnotations(annotations, metaAttributes, filter);

        result = metaAttributes.toArray(result);
        return result;
    }

    /**
     * Returns only the constructor's own annotations; constructors are never looked up on base
     * types.
     */
    static Object[] collectConstructorAttributes(
            RuntimeConstructor constructor,
            final RuntimeType attributeType) {
        Object[] result = (Object[]) Array.newInstance(attributeType.getJavaClass(), 0);
        GenericList2<Object> metaAttributes = new GenericList2<>();
        final AsyncPredicate<Annotation> predicate =
                attributeType == null || attributeType.isSameType(NumberUtil.typeOf(Object.class))
                        ? null
                        : new AsyncPredicate<Annotation>() {
                            @Override
                            public boolean evaluate(Annotation annotation) {
                                return TypeHelper.equalsOrSame(annotation.annotationType(),
                                        attributeType.getJavaClass());
                            }
                        };
        AsyncPredicate<Annotation> filter = predicate;

        Annotation[] annotations = constructor.getAnnotations();

        addAnnotations(annotations, metaAttributes, filter);

        result = metaAttributes.toArray(result);
        return result;
    }

    /**
     * Always empty, so hasEmptyMemberAttributes is always false for a RuntimeProperty.
     */
    static Object[] collectEmptyMemberAttributes(
            com.aspose.python.barcode.internal.reflect.RuntimeProperty field,
            RuntimeType attributeType) { // Unsupported
        return new Object[0];
    }

    /**
     * Collects what the RuntimeField itself reports, filtered like the other collect methods, with
     * no inheritance step.
     */
    static Object[] collectEventAttributes(
            com.aspose.python.barcode.internal.reflect.RuntimeField field,
            final RuntimeType attributeType) {
        Object[] result = (Object[]) Array.newInstance(attributeType.getJavaClass(), 0);
        GenericList2<Object> metaAttributes = new GenericList2<>();
        final AsyncPredicate<Annotation> predicate =
                attributeType == null || attributeType.isSameType(NumberUtil.typeOf(Object.class))
                        ? null
                        : new AsyncPredicate<Annotation>() {
                            @Override
                            public boolean evaluate(Annotation annotation) {
                                return TypeHelper.equalsOrSame(annotation.annotationType(),
                                        attributeType.getJavaClass());
                            }
                        };
        AsyncPredicate<Annotation> filter = predicate;

        addAnnotations(field.getAnnotations(),
                metaAttributes, filter);

        result = metaAttributes.toArray(result);
        return result;
    }

    static Object[] collectFieldAttributes(
            PropertyInfoWrapper field, final RuntimeType attributeType) {
        Object[] result = (Object[]) Array.newInstance(attributeType.getJavaClass(), 0);
        GenericList2<Object> metaAttributes = new GenericList2<>();
        final AsyncPredicate<Annotation> predicate =
                attributeType == null || attributeType.isSameType(NumberUtil.typeOf(Object.class))
                        ? null
                        : new AsyncPredicate<Annotation>() {
                            @Override
                            public boolean evaluate(Annotation annotation) {
                                return TypeHelper.equalsOrSame(annotation.annotationType(),
                                        attributeType.getJavaClass());
                            }
                        };
        AsyncPredicate<Annotation> filter = predicate;

        addAnnotations(field.getAnnotations(), metaAttributes, filter);

        result = metaAttributes.toArray(result);
        return result;
    }

    /**
     * Reads annotations from the method's generic definition when needed, then with inherit set
     * follows methods of the same name and parameter types up the base types.
     */
    static Object[] collectGenericAttributes(RuntimeMethodInfo genericMethod, final RuntimeType attributeType, boolean inherit) {
        Object[] result = (Object[]) Array.newInstance(attributeType.getJavaClass(), 0);
        // Only a method that contains generic parameters without being the definition is swapped;
        // a definition or a non-generic method is used as given.
        if (genericMethod.containsGenericParameters() && !genericMethod.isGenericMethodDefinition()) {
            genericMethod = NumberUtil.as(genericMethod.getGenericMethodDefinition(), RuntimeMethodInfo.class);
        }
        GenericList2<Object> metaAttributes = new GenericList2<>();
        final AsyncPredicate<Annotation> predicate =
                attributeType == null || attributeType.isSameType(NumberUtil.typeOf(Object.class))
                        ? null
                        : new AsyncPredicate<Annotation>() {
                            @Override
                            public boolean evaluate(Annotation annotation) {
                                return TypeHelper.equalsOrSame(annotation.annotationType(),
                                        attributeType.getJavaClass());
                            }
                        };
        AsyncPredicate<Annotation> filter = predicate;

        addAnnotations(genericMethod.getAnnotations(), metaAttributes, filter);

        if (inherit) {
            // Builds the signature used to find base methods: a Class parameter type is used
            // directly, while any other Type, such as a parameterized type, is replaced by the
            // runtime class of the Type object itself.
            Type[] paramTypes = genericMethod.getParameterTypes();
            RuntimeType[] types = new RuntimeType[paramTypes.length];
            for (int i = 0; i < paramTypes.length; i++) {
                types[i] = NumberUtil.typeOf(paramTypes[i] instanceof Class
                        ? (Class<?>) paramTypes[i]
                        : paramTypes[i].getClass());
            }

            // Offers the method's own annotations again through the inheritable filter before
            // walking base types; contains2 keeps repeats out.
            addInheritedAnnotations(genericMethod, types, metaAttributes, filter);
        }

        result = metaAttributes.toArray(result);
        return result;
    }

    /**
     * True when collectAttributes finds at least one match; the whole array is built just to test
     * its length.
     */
    static boolean hasAttributes(ClassType item, RuntimeType attributeType, boolean inherit) {
        return collectAttributes(item, attributeType, inherit).length > 0;
    }

    static boolean hasParameterAttributes(ParameterInfo item,
                                          RuntimeType attributeType) {
        return collectParameterAttributes(item, attributeType).length > 0;
    }

    static boolean hasConstructorAttributes(RuntimeConstructor item,
                                            RuntimeType attributeType) {
        return collectConstructorAttributes(item, attributeType).length > 0;
    }

    static boolean hasEmptyMemberAttributes(
            com.aspose.python.barcode.internal.reflect.RuntimeProperty item,
            RuntimeType attributeType) {
        return collectEmptyMemberAttributes(item, attributeType).length > 0;
    }

    static boolean hasEventAttributes(
            com.aspose.python.barcode.internal.reflect.RuntimeField item,
            RuntimeType attributeType) {
        return collectEventAttributes(item, attributeType).length > 0;
    }

    static boolean hasGenericAttributes(RuntimeMethodInfo item,
                                        RuntimeType attributeType, boolean inherit) {
        return collectGenericAttributes(item, attributeType, inherit).length > 0;
    }

    static boolean hasFieldAttributes(PropertyInfoWrapper item,
                                      RuntimeType attributeType) {
        return collectFieldAttributes(item, attributeType).length > 0;
    }

    static void addAnnotations(
            java.lang.annotation.Annotation[] annotations,
            GenericList2<Object> metaAttributes,
            AsyncPredicate<java.lang.annotation.Annotation> filter) {
        // A null array counts as no annotations rather than an error.
        if (annotations == null)
            return;

        for (java.lang.annotation.Annotation annotation : annotations) {
            // List order follows array order; an annotation is added only when the filter is null
            // or accepts it and the list does not already hold it.
            if ((filter == null || filter.evaluate(annotation))
                    && !metaAttributes.contains2(annotation))
                metaAttributes.add3(annotation);
        }
    }

    /**
     * Has no null check, unlike addAnnotations, so the array must be non-null; both callers here
     * check for null and empty first and pass inherit as true.
     */
    static void addFilteredAnnotations(
            java.lang.annotation.Annotation[] annotations,
            GenericList2<Object> metaAttributes,
            AsyncPredicate<java.lang.annotation.Annotation> filter,
            boolean inherit) {
        for (java.lang.annotation.Annotation annotation : annotations) {
            if ((filter == null || filter.evaluate(annotation))
                    && !metaAttributes.contains2(annotation)
                    && (!inherit || isInheritable(annotation))) {
                metaAttributes.add3(annotation);
            }
        }
    }

    // Walks up the declaring type hierarchy collecting annotations of matching methods
    private static void addInheritedAnnotations(MethodInfo method,
                                                RuntimeType[] types, GenericList2<Object> metaAttributes,
                                                AsyncPredicate<Annotation> filter) {
        java.lang.annotation.Annotation[] annotations = method.getAnnotations();
        if (annotations != null && annotations.length > 0) {
            addFilteredAnnotations(annotations, metaAttributes, filter, true);
        }

        // Recursion ends when the declaring type has no base type or that base type has no method
        // with this name and these parameter types; each level adds its own inheritable
        // annotations.
        RuntimeType baseType =
                method.getDeclaringType().getBaseType();
        if (baseType != null) {
            MethodInfo baseMethod = baseType.getMethod(method.getName3(), types);
            if (baseMethod != null)
                addInheritedAnnotations(baseMethod, types, metaAttributes, filter);
        }
    }

    private static void
    addTypeAnnotations(RuntimeType type,
                       GenericList2<Object> metaAttributes,
                       AsyncPredicate<Annotation> filter) {
        java.lang.annotation.Annotation[] annotations = type.getAnnotations();
        if (annotations != null && annotations.length > 0) {
            addFilteredAnnotations(annotations, metaAttributes, filter, true);
        }

        // Climbs one base type per call until getBaseType returns null, so recursion depth equals
        // the depth of the type hierarchy.
        RuntimeType baseType = type.getBaseType();
        if (baseType != null)
            addTypeAnnotations(baseType, metaAttributes, filter);
    }

    /**
     * Example: an annotation type marked with LayoutOptions whose isVisible is false is kept on
     * the element that declares it but dropped when found on a base type or base method.
     */
    private static boolean isInheritable(java.lang.annotation.Annotation annotation) {
        // Starts true, so an annotation type with no LayoutOptions meta-annotation counts as
        // inheritable and only isVisible can turn it off.
        boolean result = true;

        java.lang.annotation.Annotation[] annotationAnnotations =
                annotation.annotationType().getAnnotations();
        for (java.lang.annotation.Annotation annotationAnnotation : annotationAnnotations) {
            if (annotationAnnotation.annotationType().equals(LayoutOptions.class)) {
                result = ((LayoutOptions) annotationAnnotation).isVisible();
            }
        }

        return result;
    }
}
