/*
 * Registers a binary write handler and a read handler with SerializerRegistry for booleans, chars,
 * integer and floating-point numbers, Decimal, strings, byte arrays and several geometry value
 * types. Each registration pairs an anonymous serializer with an anonymous deserializer. The
 * serializer casts the object and writes its fields to a BinaryWriter. The deserializer reads the
 * same fields in the same order from a BinaryReader and rebuilds the value. Nothing is registered
 * until registerSerializers is called, and the handlers keep no state of their own. Only String
 * and byte[] encode null, using a leading boolean presence flag; the other types write bare
 * fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization8;

import com.aspose.python.pdf.internal.ms.System.Decimal;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.imaging.internal.stroking.IntPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

/**
 * Provides serializer and deserializer functionality for a set of well-known types.
 */
public final class TypeSerializers {
    /**
     * The private constructor keeps this class from being instantiated; it only holds the static
     * registerSerializers method.
     */
    private TypeSerializers() {
    }

    /**
     * Associates default serialization handlers for all well-known types.
     */
    public static void registerSerializers() {
        // Boolean.class and boolean.class are distinct Class objects, so each wrapper type below
        // is paired with a separate registration for its primitive class that uses the same write
        // and read calls.
        SerializerRegistry.register(Boolean.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                // The cast unwraps the item to a primitive before writing. writeBoolean must stay
                // paired with readBoolean in the deserializer, because these handlers write no
                // type tag that could reveal a mismatch.
                writer.writeBoolean(TypeChecks.cast(item, boolean.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                // The primitive result is autoboxed to Boolean to fit the Object return type.
                return reader.readBoolean();
            }
        });

        // This is the primitive twin of the Boolean registration; keep both in step so the wrapper
        // and primitive keys produce the same bytes.
        SerializerRegistry.register(boolean.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                writer.writeBoolean(TypeChecks.cast(item, boolean.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readBoolean();
            }
        });

        SerializerRegistry.register(Character.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                // No dedicated char writer is called here: the overload of write is picked by the
                // char static type of the cast result, and readChar below must read that same
                // form.
                writer.write(TypeChecks.cast(item, char.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readChar();
            }
        });

        SerializerRegistry.register(char.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                writer.write(TypeChecks.cast(item, char.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readChar();
            }
        });

        // writeByte and readByte carry a single byte value, and the result is autoboxed on the
        // read side.
        SerializerRegistry.register(java.lang.Byte.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                writer.writeByte(TypeChecks.cast(item, byte.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readByte();
            }
        });

        SerializerRegistry.register(byte.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                writer.writeByte(TypeChecks.cast(item, byte.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readByte();
            }
        });

        // Shorts use the 16-bit writer and reader methods, and the cast targets short.class so the
        // value is not widened before it is written.
        SerializerRegistry.register(Short.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                writer.writeInt16(TypeChecks.cast(item, short.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readInt16();
            }
        });

        SerializerRegistry.register(short.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                writer.writeInt16(TypeChecks.cast(item, short.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readInt16();
            }
        });

        // Integers and longs follow the same pattern with the 32-bit and 64-bit writer and reader
        // methods, and the results are autoboxed to Integer and Long.
        SerializerRegistry.register(Integer.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                writer.writeInt32(TypeChecks.cast(item, int.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readInt32();
            }
        });

        SerializerRegistry.register(int.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                writer.writeInt32(TypeChecks.cast(item, int.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readInt32();
            }
        });

        SerializerRegistry.register(Long.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                writer.writeInt64(TypeChecks.cast(item, long.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readInt64();
            }
        });

        SerializerRegistry.register(long.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                writer.writeInt64(TypeChecks.cast(item, long.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readInt64();
            }
        });

        SerializerRegistry.register(Float.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                // The overload of write is selected by the float static type of the cast, and it
                // must stay matched to readFloat in the deserializer.
                writer.write(TypeChecks.cast(item, float.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readFloat();
            }
        });

        SerializerRegistry.register(float.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                writer.write(TypeChecks.cast(item, float.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readFloat();
            }
        });

        SerializerRegistry.register(Double.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                // Doubles use the same overload selection as floats, here by the double static
                // type, paired with readDouble.
                writer.write(TypeChecks.cast(item, double.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readDouble();
            }
        });

        SerializerRegistry.register(double.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                writer.write(TypeChecks.cast(item, double.class));
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readDouble();
            }
        });

        SerializerRegistry.register(Decimal.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                // Only the value returned by getValue is written, not the Decimal wrapper itself;
                // the deserializer returns whatever readDecimal produces.
                writer.writeDecimal(TypeChecks.cast(item, Decimal.class).getValue());
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                return reader.readDecimal();
            }
        });

        SerializerRegistry.register(String.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                // A null string is written as a single false flag and nothing else, so the reader
                // can return null without reading a string body.
                if (item == null) {
                    writer.writeBoolean(false);
                    return;
                }

                // A non-null string gets a true flag before its body; for example, "ab" is written
                // as true followed by writeString's encoding of "ab".
                writer.writeBoolean(true);
                writer.writeString((String) item);
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                // The flag must be read first; otherwise readString would start on the flag's
                // bytes and misread the string.
                if (!reader.readBoolean()) {
                    return null;
                }

                return reader.readString();
            }
        });

        // Byte arrays are written as a flag, a 32-bit length and then the raw bytes, so a null
        // array and an empty array stay distinct on the wire.
        SerializerRegistry.register(byte[].class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                if (item == null) {
                    writer.writeBoolean(false);
                    return;
                }

                writer.writeBoolean(true);

                byte[] data = TypeChecks.cast(item, byte[].class);
                // The length comes before the data because the reader needs the count before
                // calling readBytes. For {1, 2, 3} the stream holds true, 3, then the three bytes;
                // an empty array writes true, 0 and no bytes.
                writer.writeInt32(data.length);
                writer.write(data);
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                if (!reader.readBoolean()) {
                    return null;
                }

                // The inner readInt32 runs first as the argument, so the length is consumed before
                // the bytes it counts are read.
                return reader.readBytes(reader.readInt32());
            }
        });

        // The geometry types below write their fields with no null flag, in a fixed order that the
        // deserializer reads back in the same order.
        SerializerRegistry.register(IntPoint.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                IntPoint pt = TypeChecks.cast(item, IntPoint.class);
                writer.writeInt32(pt.getX());
                writer.writeInt32(pt.getY());
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                // Reading into locals before the constructor call fixes the order: the first int32
                // is x and the second is y, matching the write order above.
                int x = reader.readInt32();
                int y = reader.readInt32();
                return new IntPoint(x, y);
            }
        });

        // FloatPoint mirrors IntPoint, but the coordinates are floats written through the
        // overloaded write and read back with readFloat.
        SerializerRegistry.register(FloatPoint.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                FloatPoint pt = TypeChecks.cast(item, FloatPoint.class);
                writer.write(pt.getX());
                writer.write(pt.getY());
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                float x = reader.readFloat();
                float y = reader.readFloat();
                return new FloatPoint(x, y);
            }
        });

        // FormSource is stored as width then height, two int32 values, and is rebuilt through its
        // two-argument constructor.
        SerializerRegistry.register(FormSource.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                FormSource sz = TypeChecks.cast(item, FormSource.class);
                writer.writeInt32(sz.getWidth());
                writer.writeInt32(sz.getHeight());
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                int width = reader.readInt32();
                int height = reader.readInt32();
                return new FormSource(width, height);
            }
        });

        // SizeF uses the same width-then-height order as FormSource, but the values are floats.
        SerializerRegistry.register(SizeF.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                SizeF sz = TypeChecks.cast(item, SizeF.class);
                writer.write(sz.getWidth());
                writer.write(sz.getHeight());
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                float width = reader.readFloat();
                float height = reader.readFloat();
                return new SizeF(width, height);
            }
        });

        // RectI is stored as x, y, width and height in four int32 values. Reordering either side
        // would silently swap fields, because no tags or names are written.
        SerializerRegistry.register(RectI.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                RectI rc = TypeChecks.cast(item, RectI.class);
                writer.writeInt32(rc.getX());
                writer.writeInt32(rc.getY());
                writer.writeInt32(rc.getWidth());
                writer.writeInt32(rc.getHeight());
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                int x = reader.readInt32();
                int y = reader.readInt32();
                int width = reader.readInt32();
                int height = reader.readInt32();
                return new RectI(x, y, width, height);
            }
        });

        // Same field order as RectI, but as floats. Width and height are stored as they are,
        // not as right and bottom edges.
        SerializerRegistry.register(RectangleF.class, new SerializerRegistry.AsyncSerializer() {
            @Override
            public void serialize(Object item, BinaryWriter writer) {
                RectangleF rc = TypeChecks.cast(item, RectangleF.class);
                writer.write(rc.getX());
                writer.write(rc.getY());
                writer.write(rc.getWidth());
                writer.write(rc.getHeight());
            }
        }, new SerializerRegistry.AsyncDeserializer() {
            @Override
            public Object deserialize(BinaryReader reader) {
                // Each readFloat consumes the next value in sequence, so the locals must be read
                // as x, y, width and height before the constructor runs.
                float x = reader.readFloat();
                float y = reader.readFloat();
                float width = reader.readFloat();
                float height = reader.readFloat();
                return new RectangleF(x, y, width, height);
            }
        });
    }
}
