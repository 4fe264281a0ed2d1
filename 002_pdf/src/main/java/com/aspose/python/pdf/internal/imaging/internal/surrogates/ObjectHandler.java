package com.aspose.python.pdf.internal.imaging.internal.surrogates;

import com.aspose.python.pdf.internal.serialization.SerializationInfo;
import com.aspose.python.pdf.internal.serialization.StreamingContext;

/**
 * Serializes objects of a type that does not serialize itself: save writes the object's state as
 * named values, load rebuilds an object from them.
 */
public interface ObjectHandler {
    void save(Object obj, SerializationInfo info, StreamingContext context);

    /**
     * obj is a new instance of the type when it has a parameterless constructor, otherwise null;
     * the result is the object that was read.
     */
    Object load(Object obj, SerializationInfo info, StreamingContext context, ObjectSerializerRegistry registry);
}
