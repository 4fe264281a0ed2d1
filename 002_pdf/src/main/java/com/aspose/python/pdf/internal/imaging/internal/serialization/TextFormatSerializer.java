/*
 * Writes a TextFormat as a fixed sequence of fields and rebuilds one by reading the same sequence
 * and applying it through setters. The typographic flag goes first because the reader must choose
 * the starting object before any setter runs. The tab stops go through the registry's float array
 * serializer. The character ranges use a count of -1 so that a null array can be told apart from
 * an empty one.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization;

import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.stroking.CharacterRange;

/**
 * Stores a TextFormat as its typographic state, flags, alignments, trimming, hotkey prefix, digit
 * substitution, tab stops and character ranges; deserialize reads them back in that order.
 */
public class TextFormatSerializer implements ObjectSerializer
{
    @Override public final void serialize(Object obj, BinaryWriter output)
    {
        output.writeBoolean(obj != null);
        if( obj == null )
            return;

        // The registry serializer writes the tab stop array, including its own null handling.
        ObjectSerializer floats = SerializerRegistry.getSerializer(TypeChecks.<float[]>typeOf(float[].class));
        TextFormat format = (TextFormat)obj;

        output.writeBoolean(format.isTypographic());
        output.writeInt32(format.getFormatFlags());
        output.writeInt32(format.getAlignment());
        output.writeInt32(format.getLineAlignment());
        output.writeInt32(format.getTrimming());
        output.writeInt32(format.getHotkeyPrefix());
        output.writeInt32(format.getDigitSubstitutionLanguage());
        output.writeInt32(format.getDigitSubstitutionMethod());
        // The offset is read back with readFloat, so it has to stay written as a 4-byte float.
        output.write(format.getFirstTabOffset());
        floats.serialize(format.getTabStops(), output);
        CharacterRange[] ranges = format.getCharacterRanges();
        // The -1 marks a null array. An empty array is written as 0 and reads back as an empty
        // array.
        output.writeInt32(ranges == null ? -1 : ranges.length);
        if (ranges != null)
        {
            for (CharacterRange range : ranges)
            {
                output.writeInt32(range.getFirst());
                output.writeInt32(range.getLength());
            }
        }
    }

    @Override public final Object deserialize(BinaryReader input)
    {
        if( !input.readBoolean() )
            return null;

        ObjectSerializer floats = SerializerRegistry.getSerializer(TypeChecks.<float[]>typeOf(float[].class));

        // The typographic state has no setter: a typographic format starts from the generic one.
        TextFormat format = input.readBoolean() ? TextFormat.getGenericTypographic() : new TextFormat();
        format.setFormatFlags(input.readInt32());
        format.setAlignment(input.readInt32());
        format.setLineAlignment(input.readInt32());
        format.setTrimming(input.readInt32());
        format.setHotkeyPrefix(input.readInt32());
        format.setDigitSubstitutionLanguage(input.readInt32());
        format.setDigitSubstitutionMethod(input.readInt32());
        // The offset and the stops are read separately, then applied together, because setTabStops
        // takes both at once.
        float firstTabOffset = input.readFloat();
        float[] tabStops = TypeChecks.<float[]>castArray(floats.deserialize(input), float[].class);
        format.setTabStops(firstTabOffset, tabStops);
        int count = input.readInt32();
        // A count of -1 skips setCharacterRanges, so the new format keeps its default ranges.
        if (count >= 0)
        {
            CharacterRange[] ranges = new CharacterRange[count];
            for (int i = 0; i < count; i++)
            {
                // Java evaluates the arguments left to right, so the first value read becomes the
                // start and the second the length, matching the write order.
                ranges[i] = new CharacterRange(input.readInt32(), input.readInt32());
            }
            format.setCharacterRanges(ranges);
        }
        return format;
    }
}
