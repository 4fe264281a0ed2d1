package com.aspose.python.pdf.internal.imaging.internal.serializationcontext;

import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Represents a context which is aimed to round trip (serialize and deserialize) the value and return the resulting object instance.
 */
public interface SerializationContext {

    /**
     * Performs on the fly serialization then deserialization of the given object.
     * The resources created for the round trip are tracked so they can be disposed later.
     *
     * @param value The value to round trip through serialization.
     * @param <T> The type of the object to round trip
     *
     * @return The value after the roundtrip
     */
    <T> T roundTrip(T value);

    /**
     * Takes the resources created by the roundTrip method since the previous call.
     * 
     * @return The disposable token that must be disposed
     */
    Disposable takeDisposable();
}
