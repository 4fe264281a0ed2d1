/*
 * Maps record type numbers to the handler objects that process records of that type, with one
 * shared fallback handler for every type not in the table. The static block builds the table once,
 * when the class initializes. From then on, findReader is the lookup, and
 * RecordWriter.writeRecords uses it to choose the handler for each record it encodes. Both
 * readHeader and RecordWriter carry the record type as a short, so the table keys are shorts as
 * well.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus3;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ArrayCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ArrayCodec2;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ArrayLengthCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.BoxFilter;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ByteArrayFilter;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ByteCountCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ByteStringCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ChannelCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ClipFilter;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ConditionalValueCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.DataBlockCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.EmfPlusRecord16417;
import com.aspose.python.pdf.internal.imaging.internal.codecs.EmfPlusRecord16419;
import com.aspose.python.pdf.internal.imaging.internal.codecs.EmfPlusRecord16420;
import com.aspose.python.pdf.internal.imaging.internal.codecs.EmfPlusRecord16434;
import com.aspose.python.pdf.internal.imaging.internal.codecs.EmfPlusRecord16435;
import com.aspose.python.pdf.internal.imaging.internal.codecs.EmfPlusRecord16436;
import com.aspose.python.pdf.internal.imaging.internal.codecs.FlagCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.FlagFilter;
import com.aspose.python.pdf.internal.imaging.internal.codecs.HeaderCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.HeaderValueHandler;
import com.aspose.python.pdf.internal.imaging.internal.codecs.IndirectObjectCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.IntArrayFilter;
import com.aspose.python.pdf.internal.imaging.internal.codecs.IntegerValueCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.LayerRecordCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.LengthPrefixedHandler;
import com.aspose.python.pdf.internal.imaging.internal.codecs.FloatPrefixedArrayCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.MirrorFilter;
import com.aspose.python.pdf.internal.imaging.internal.codecs.NullCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.NumericCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ObjectGuidHandler;
import com.aspose.python.pdf.internal.imaging.internal.codecs.OptionalCountHandler;
import com.aspose.python.pdf.internal.imaging.internal.codecs.PairCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.PairedPointHandler;
import com.aspose.python.pdf.internal.imaging.internal.codecs.PairedValueHandler;
import com.aspose.python.pdf.internal.imaging.internal.codecs.PassthroughWrapHandler;
import com.aspose.python.pdf.internal.imaging.internal.codecs.PointPairCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.RectangleArrayHandler;
import com.aspose.python.pdf.internal.imaging.internal.codecs.RectangleCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ReadOnlyRefCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.RotateFilter;
import com.aspose.python.pdf.internal.imaging.internal.codecs.RotationCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ScaleFilter;
import com.aspose.python.pdf.internal.imaging.internal.codecs.SectionCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.SeekSkipFilter;
import com.aspose.python.pdf.internal.imaging.internal.codecs.ShiftFilter;
import com.aspose.python.pdf.internal.imaging.internal.codecs.SingleValueCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.StreamCodec;
import com.aspose.python.pdf.internal.imaging.internal.codecs.TranslateFilter;
import com.aspose.python.pdf.internal.imaging.internal.codecs.WrapFilter;
import com.aspose.python.pdf.internal.imaging.internal.codecs.WrapHandler13;
import com.aspose.python.pdf.internal.imaging.internal.codecs.WrapHandler21;
import com.aspose.python.pdf.internal.imaging.internal.codecs.WrapHandler23;
import com.aspose.python.pdf.internal.imaging.internal.codecs.WrapHandler24;
import com.aspose.python.pdf.internal.imaging.internal.codecs.XrefStreamCodec;

/**
 * Only static members and a private constructor, so the table is shared process-wide and every
 * caller gets the same handler instances.
 */
public final class RecordRegistry {
    /**
     * Keys are the (short) values cast in the static block and boxed to Short. A caller passes the
     * short type taken from a record header, and numerically equal shorts find the same entry.
     */
    public static final Dictionary<Short, RecordHandlerBase> recordReaders = new Dictionary<>();
    /**
     * A single instance covers every unregistered type, so each record whose type is missing from
     * the table goes to this same object.
     */
    public static final SeekSkipFilter defaultReader = new SeekSkipFilter();

    // Falls back to the default reader for unregistered record types
    public static RecordHandlerBase findReader(short s) {
        // Checks for the key first, then fetches it. For example, findReader((short) 16437)
        // returns the TranslateFilter built below, while findReader((short) 16389) returns
        // defaultReader because 16389 is never added.
        return recordReaders.containsKey(s) ? recordReaders.get_Item(s) : defaultReader;
    }

    /**
     * Private so that no instances are created; all access goes through the static members.
     */
    private RecordRegistry() {
    }

    static {
        // Every value here is at most 32767, so the (short) cast keeps it unchanged before boxing.
        // The 54 keys are all different, so the order of these lines does not affect any lookup.
        // Together they cover 16385 through 16442 except 16389, 16390, 16391 and 16439, and those
        // four, like any value outside the range, resolve to defaultReader.
        recordReaders.addItem((short) 16437, new TranslateFilter());
        recordReaders.addItem((short) 16433, new WrapFilter());
        // The three handlers for 16434 to 16436 are registered out of numeric order, which is
        // harmless because lookup goes by key alone.
        recordReaders.addItem((short) 16435, new EmfPlusRecord16435());
        recordReaders.addItem((short) 16434, new EmfPlusRecord16434());
        recordReaders.addItem((short) 16436, new EmfPlusRecord16436());
        recordReaders.addItem((short) 16387, new ReadOnlyRefCodec());
        recordReaders.addItem((short) 16386, new NullCodec());
        // The highest key in the first consecutive run, 16385 to 16388. The next key in use is
        // 16392, on the IndirectObjectCodec line.
        recordReaders.addItem((short) 16388, new PassthroughWrapHandler());
        // The lowest registered key, so any smaller record type uses the fallback.
        recordReaders.addItem((short) 16385, new HeaderValueHandler());
        recordReaders.addItem((short) 16393, new ArrayLengthCodec());
        recordReaders.addItem((short) 16402, new ConditionalValueCodec());
        recordReaders.addItem((short) 16409, new ArrayCodec());
        recordReaders.addItem((short) 16407, new FloatPrefixedArrayCodec());
        recordReaders.addItem((short) 16408, new DataBlockCodec());
        recordReaders.addItem((short) 16438, new HeaderCodec());
        recordReaders.addItem((short) 16399, new ChannelCodec());
        recordReaders.addItem((short) 16410, new PairCodec());
        recordReaders.addItem((short) 16411, new StreamCodec());
        recordReaders.addItem((short) 16397, new ArrayCodec2());
        recordReaders.addItem((short) 16405, new IntegerValueCodec());
        recordReaders.addItem((short) 16401, new RotationCodec());
        recordReaders.addItem((short) 16395, new ByteStringCodec());
        recordReaders.addItem((short) 16412, new XrefStreamCodec());
        recordReaders.addItem((short) 16406, new NumericCodec());
        recordReaders.addItem((short) 16398, new MirrorFilter());
        recordReaders.addItem((short) 16404, new ScaleFilter());
        recordReaders.addItem((short) 16400, new RotateFilter());
        recordReaders.addItem((short) 16396, new IntArrayFilter());
        recordReaders.addItem((short) 16394, new ByteArrayFilter());
        recordReaders.addItem((short) 16403, new ClipFilter());
        // Starts the consecutive run 16392 to 16438, whose keys are spread across the lines above
        // and below.
        recordReaders.addItem((short) 16392, new IndirectObjectCodec());
        // 16440 is registered while 16439 is not, so a record of type 16439 is encoded by
        // defaultReader.
        recordReaders.addItem((short) 16440, new ObjectGuidHandler());
        recordReaders.addItem((short) 16414, new WrapHandler13());
        recordReaders.addItem((short) 16419, new EmfPlusRecord16419());
        recordReaders.addItem((short) 16420, new EmfPlusRecord16420());
        recordReaders.addItem((short) 16417, new EmfPlusRecord16417());
        recordReaders.addItem((short) 16418, new WrapHandler21());
        recordReaders.addItem((short) 16413, new PairedPointHandler());
        recordReaders.addItem((short) 16416, new WrapHandler23());
        recordReaders.addItem((short) 16415, new WrapHandler24());
        recordReaders.addItem((short) 16423, new RectangleCodec());
        recordReaders.addItem((short) 16424, new ByteCountCodec());
        recordReaders.addItem((short) 16425, new FlagCodec());
        recordReaders.addItem((short) 16422, new FlagFilter());
        recordReaders.addItem((short) 16421, new LengthPrefixedHandler());
        // The highest registered key, so any larger record type uses the fallback.
        recordReaders.addItem((short) 16442, new RectangleArrayHandler());
        recordReaders.addItem((short) 16441, new LayerRecordCodec());
        recordReaders.addItem((short) 16428, new SingleValueCodec());
        recordReaders.addItem((short) 16427, new BoxFilter());
        recordReaders.addItem((short) 16431, new ShiftFilter());
        recordReaders.addItem((short) 16430, new PairedValueHandler());
        recordReaders.addItem((short) 16432, new OptionalCountHandler());
        recordReaders.addItem((short) 16426, new SectionCodec());
        recordReaders.addItem((short) 16429, new PointPairCodec());
    }
}
