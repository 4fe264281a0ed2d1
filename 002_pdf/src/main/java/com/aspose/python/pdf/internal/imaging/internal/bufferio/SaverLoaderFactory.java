/*
 * Chooses the ArraySaverLoader for an array element type once, in the constructor, and hands it
 * out through getSaverLoader. Primitive types map to the matching primitive loader. ClassRootType
 * subclasses and ValueType-annotated classes use the converter, and MarkerAnnotation-annotated
 * classes go through the dispatcher-based loader. Boolean and Character get the boxed loaders,
 * Number subclasses are refused, and any other type falls back to Java serialization.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ClassRootType;
import com.aspose.python.pdf.internal.imaging.internal.valuetypes.ObjectConverter;
import com.aspose.python.pdf.internal.imaging.internal.valuetypes.ValueType;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

public class SaverLoaderFactory {
    private ArraySaverLoader saverLoader;

    @SuppressWarnings("unchecked")
    public SaverLoaderFactory(Class type, ObjectConverter converter) {
        if (type == null) {
            throw new ArgumentNullException("SaverLoaderFactory: type == null");
        }
        // The branches cover byte, short, int, long, float, double, boolean and char. void.class
        // is also primitive but matches none of them, so it ends up with the serialized loader
        // below.
        if (type.isPrimitive()) {
            if (type == byte.class) {
                this.saverLoader = new ByteArraySaverLoader();
            } else if (type == short.class) {
                this.saverLoader = new ShortArraySaverLoader();
            } else if (type == int.class) {
                this.saverLoader = new IntArraySaverLoader();
            } else if (type == long.class) {
                this.saverLoader = new LongArraySaverLoader();
            } else if (type == float.class) {
                this.saverLoader = new FloatArraySaverLoader();
            } else if (type == double.class) {
                this.saverLoader = new DoubleArraySaverLoader();
            } else if (type == boolean.class) {
                this.saverLoader = new BooleanArraySaverLoader();
            } else if (type == char.class) {
                this.saverLoader = new CharArraySaverLoader();
            }
        } else if (ClassRootType.class.isAssignableFrom(type) || type.getAnnotation(ValueType.class) != null) {
            // Only this branch uses the converter, and it must not be null here because
            // ValueTypeArraySaverLoader throws NullPointerException on null.
            this.saverLoader = new ValueTypeArraySaverLoader<>(converter);
        } else if (type.getAnnotation(MarkerAnnotation.class) != null) {
            this.saverLoader = new ObjectArraySaverLoader<>();
        } else if (Number.class.isAssignableFrom(type)) {
            throw new InvalidOperationException("Invalid storage class: " + type.getName());
        } else if (type == Boolean.class) {
            this.saverLoader = new BoxedBooleanArraySaverLoader();
        } else if (type == Character.class) {
            this.saverLoader = new BoxedCharacterArraySaverLoader();
        }
        // Reached for any non-primitive type that no branch above matched, for example String.
        if (this.saverLoader == null) {
            this.saverLoader = new SerializedArraySaverLoader<>();
        }
    }


    public ArraySaverLoader getSaverLoader() {
        return this.saverLoader;
    }
}
