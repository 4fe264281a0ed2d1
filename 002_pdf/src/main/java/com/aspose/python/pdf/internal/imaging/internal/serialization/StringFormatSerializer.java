/*
 * Plugs TextFormat into the handler-based serialization by wrapping its binary form. Saving runs
 * the registry's binary serializer for TextFormat into an in-memory ImageStream and stores the
 * bytes as one value named "StringFormatData". Loading feeds those bytes back through the same
 * binary serializer. Both sides depend on that key name and on the registry's TextFormat
 * serializer, whose binary layout defines what is stored.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization;

public class StringFormatSerializer extends com.aspose.python.pdf.internal.imaging.internal.serialization9.AbstractSerializer {
    public StringFormatSerializer() {
        this.register(com.aspose.python.pdf.internal.graphics.TextFormat.class, new StringFormatHandler());
    }

    private static class StringFormatHandler implements com.aspose.python.pdf.internal.imaging.internal.surrogates.ObjectHandler {
        @Override
        public final void save(Object obj, com.aspose.python.pdf.internal.serialization.SerializationInfo info, com.aspose.python.pdf.internal.serialization.StreamingContext context) {
            com.aspose.python.pdf.internal.graphics.TextFormat format = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<com.aspose.python.pdf.internal.graphics.TextFormat>cast(obj, com.aspose.python.pdf.internal.graphics.TextFormat.class);
            // With a null format no value is stored.
            if (format == null) {
                return;
            }

            com.aspose.python.pdf.internal.fileio.ImageStream stream = new com.aspose.python.pdf.internal.fileio.ImageStream();
            try {
                com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer serializer = com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry.getSerializer(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<com.aspose.python.pdf.internal.graphics.TextFormat>typeOf(com.aspose.python.pdf.internal.graphics.TextFormat.class));
                // The writer wraps the memory stream, and toArray takes the bytes once serialize
                // has returned.
                serializer.serialize(format, new com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter(stream));
                info.addValue("StringFormatData", stream.toArray());
            } finally {
                // Disposing in finally releases the stream even when serialize or addValue throws.
                stream.dispose();
            }
        }

        @Override
        public final Object load(Object obj, com.aspose.python.pdf.internal.serialization.SerializationInfo info, com.aspose.python.pdf.internal.serialization.StreamingContext context, com.aspose.python.pdf.internal.imaging.internal.surrogates.ObjectSerializerRegistry context2) {
            byte[] buffer = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<byte[]>cast(info.getValue("StringFormatData", com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<byte[]>typeOf(byte[].class)), byte[].class);
            // A null buffer gives a null result instead of an attempt to deserialize.
            if (buffer == null) {
                return null;
            }

            // Wrapping the stored bytes in an ImageStream lets the binary reader consume them as a
            // stream.
            com.aspose.python.pdf.internal.fileio.ByteStream stream = new com.aspose.python.pdf.internal.fileio.ImageStream(buffer);
            try {
                com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer serializer = com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry.getSerializer(com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.<com.aspose.python.pdf.internal.graphics.TextFormat>typeOf(com.aspose.python.pdf.internal.graphics.TextFormat.class));
                return serializer.deserialize(new com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader(stream));
            } finally {
                // The stream is released here whether deserialize returns or throws.
                stream.dispose();
            }
        }
    }
}
