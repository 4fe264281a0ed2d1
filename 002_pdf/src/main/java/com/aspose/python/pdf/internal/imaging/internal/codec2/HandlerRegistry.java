/*
 * Maps integer record codes to the SizedHandler that decodes and encodes a record of that code.
 * The map is filled once by a static initializer when the class is first used. Callers go through
 * forCode, which looks the code up in the shared map and returns the registered handler, or the
 * single PaddingRecordHandler instance when the code has no entry. Each handler is one object
 * created at class initialization and handed to every caller, so any state a handler keeps is
 * shared by all lookups of its code.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec2;

import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EmfPlusBrushRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EmfPlusDrawPathRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EmfPlusDriverStringRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EmfPlusEllipseRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EmfPlusFontRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EmfPlusImageAttributesRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EmfPlusImageRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EmfPlusPenRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EmfPlusSetTransformRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ContentBlockHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ListEntryHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SimpleEntryHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.RecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.OffsetTableHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.RangeTableHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ReferenceHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ValueEntryHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.TypedEntryHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ShortValueHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.IdValueHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ImageDataHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EmptyBlockHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExtendedRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.TrailingDataHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CountedDataRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.GradientBrushRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.BitmapRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.TransformRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ByteArrayRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PointRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.IntRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ImageRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PenRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.FillRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExtendedHeaderHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.OffsetHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.FlagHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CountHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.LayoutHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.StreamHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.RectHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PointHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SizeHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.IndexHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.LengthHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ValueHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.NameHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.KeyHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.FontHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.MapHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.IntHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.HeaderBlockHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ShortValueHandler2;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SizedDataHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SizedDataTailHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ByteValueHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ArrayHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SizeSwitchedHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.LongHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.WrapperHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.FloatHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ColorTableHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CompressedDataHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ShortHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EncodedBlockHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.TypeDispatchHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.TripleHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.WrappedValueHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.OffsetRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExtendedRecordHandler2;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.IntArrayHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.FloatArrayHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.DoubleArrayHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.LongArrayHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.BytePayloadHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PayloadRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.MatrixHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.MatrixPairHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.MatrixTableHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SizedBlobHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.MatrixBlockHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.FrameListBlockHandler1;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.FrameListBlockHandler2;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ArrayBlockHandler1;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ArrayBlockHandler2;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ArrayBlockHandler3;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ArrayBlockHandler4;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ArrayBlockHandler5;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ArrayBlockHandler6;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.WrapperBlockHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.RecordBlockHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.FloatRecordBlockHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PairRecordBlockHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CounterBlockHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.IndexBlockHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SizeBlockHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExtendedHeaderHandler2;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PaddingRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.TableHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.MatrixRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ReferenceHandler2;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Code75Handler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Code22Handler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Code24Handler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Code120Handler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Code11Handler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Code12Handler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Code9Handler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Code10Handler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Code35Handler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Code108Handler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Code77Handler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Code81Handler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Code63Handler;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Code64Handler;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;

public final class HandlerRegistry {
    /**
     * Keyed by record code and typed to SizedHandler, so every registered handler works on
     * ImageBlock records. The reference is final, but the entries are added only by the static
     * block below, which the JVM runs before forCode can first execute.
     */
    public static final DictionaryObject<SizedHandler> handlers = new DictionaryObject<>();
    /**
     * Returned by forCode for any code without an entry. That covers 0, negative codes, codes
     * above 122, and the three gaps 69, 107 and 117. Because forCode returns SizedHandler,
     * PaddingRecordHandler has to be a SizedHandler subtype.
     */
    public static final PaddingRecordHandler defaultHandler = new PaddingRecordHandler();

    static {
        // Registration order carries no meaning. Each of the 119 keys in this block appears
        // exactly once, so each code maps to one handler whatever order the puts run in. The keys
        // cover 1 to 122 with only 69, 107 and 117 left out.
        handlers.put(114, new ExtendedHeaderHandler());
        handlers.put(76, new EmfPlusImageAttributesRecord());
        // ImageRecord here at 78 and EmfPlusImageRecord at 105 are separate classes. Which one
        // handles a record is decided only by the code passed to forCode.
        handlers.put(78, new ImageRecord());
        handlers.put(79, new ExtendedRecordHandler2());
        handlers.put(80, new HeaderBlockHandler());
        // Each class named CodeNHandler in this block is registered under the key N its name
        // carries, for example Code77Handler at 77 and Code81Handler at 81. A key change here
        // leaves that name pointing at the old number.
        handlers.put(77, new Code77Handler());
        handlers.put(81, new Code81Handler());
        // ExtendedHeaderHandler2 takes 116 while ExtendedHeaderHandler took 114 above. Likewise
        // ExtendedRecordHandler2 sits at 79 and ExtendedRecordHandler at 72, so the suffix tells
        // nothing about the code.
        handlers.put(116, new ExtendedHeaderHandler2());
        handlers.put(29, new TableHandler());
        handlers.put(75, new Code75Handler());
        handlers.put(30, new TransformRecord());
        handlers.put(26, new ShortHandler());
        handlers.put(67, new SizeHandler());
        handlers.put(28, new WrapperHandler());
        handlers.put(70, new ContentBlockHandler());
        // ReferenceHandler2 is registered at 14, far from ReferenceHandler at 62; the two are
        // distinct classes under unrelated keys.
        handlers.put(14, new ReferenceHandler2());
        handlers.put(1, new BitmapRecord());
        handlers.put(41, new FloatRecordBlockHandler());
        handlers.put(45, new EmfPlusBrushRecord());
        handlers.put(55, new EmfPlusFontRecord());
        handlers.put(46, new EmfPlusPenRecord());
        handlers.put(42, new MatrixRecord());
        handlers.put(53, new RecordBlockHandler());
        handlers.put(83, new EmfPlusDrawPathRecord());
        handlers.put(84, new EmfPlusEllipseRecord());
        handlers.put(62, new ReferenceHandler());
        handlers.put(71, new ImageDataHandler());
        handlers.put(72, new ExtendedRecordHandler());
        handlers.put(118, new GradientBrushRecord());
        handlers.put(54, new PointRecord());
        handlers.put(74, new EncodedBlockHandler());
        handlers.put(47, new TripleHandler());
        // From here through code 91, codes 2 to 8 are registered next to codes 85 to 91, each low
        // code c paired with c + 83. For example 2 is paired with 85, 5 with 88 and 7 with 90.
        handlers.put(2, new FloatArrayHandler());
        handlers.put(85, new IntArrayHandler());
        handlers.put(5, new LongArrayHandler());
        handlers.put(88, new DoubleArrayHandler());
        handlers.put(56, new PayloadRecordHandler());
        handlers.put(92, new BytePayloadHandler());
        // The suffix on ArrayBlockHandlerN does not follow the code. Code 3 gets
        // ArrayBlockHandler2 while 86 gets ArrayBlockHandler1, and likewise 4 gets 4, 87 gets 3, 6
        // gets 6 and 89 gets 5. Find the class by key, not by suffix.
        handlers.put(3, new ArrayBlockHandler2());
        handlers.put(86, new ArrayBlockHandler1());
        handlers.put(4, new ArrayBlockHandler4());
        handlers.put(87, new ArrayBlockHandler3());
        handlers.put(6, new ArrayBlockHandler6());
        handlers.put(89, new ArrayBlockHandler5());
        handlers.put(8, new MatrixPairHandler());
        handlers.put(91, new MatrixHandler());
        handlers.put(7, new MatrixBlockHandler());
        handlers.put(90, new MatrixTableHandler());
        // FrameListBlockHandler1 and FrameListBlockHandler2 take the consecutive codes 96 and 97.
        handlers.put(96, new FrameListBlockHandler1());
        handlers.put(97, new FrameListBlockHandler2());
        handlers.put(43, new OffsetHandler());
        handlers.put(44, new LayoutHandler());
        handlers.put(15, new PairRecordBlockHandler());
        handlers.put(108, new Code108Handler());
        handlers.put(63, new Code63Handler());
        handlers.put(64, new Code64Handler());
        handlers.put(105, new EmfPlusImageRecord());
        handlers.put(106, new SizedBlobHandler());
        handlers.put(110, new CompressedDataHandler());
        handlers.put(39, new ListEntryHandler());
        handlers.put(99, new SimpleEntryHandler());
        handlers.put(122, new RecordHandler());
        handlers.put(94, new OffsetTableHandler());
        handlers.put(93, new RangeTableHandler());
        handlers.put(49, new ValueEntryHandler());
        handlers.put(38, new TypedEntryHandler());
        handlers.put(82, new SizeSwitchedHandler());
        handlers.put(95, new OffsetRecordHandler());
        handlers.put(111, new EmfPlusSetTransformRecord());
        handlers.put(101, new ShortValueHandler());
        handlers.put(40, new IdValueHandler());
        handlers.put(51, new FlagHandler());
        handlers.put(37, new IndexHandler());
        handlers.put(48, new LengthHandler());
        handlers.put(100, new IntHandler());
        handlers.put(50, new ColorTableHandler());
        handlers.put(103, new TrailingDataHandler());
        handlers.put(102, new CountedDataRecord());
        // Six codes, 68, 59, 61, 60, 65 and 66, each get their own TypeDispatchHandler instance
        // rather than one shared object. Any state held by one of them is therefore not seen
        // through the other five codes.
        handlers.put(68, new TypeDispatchHandler());
        handlers.put(59, new TypeDispatchHandler());
        handlers.put(61, new TypeDispatchHandler());
        handlers.put(60, new TypeDispatchHandler());
        handlers.put(65, new TypeDispatchHandler());
        handlers.put(66, new TypeDispatchHandler());
        handlers.put(121, new EmfPlusDriverStringRecord());
        handlers.put(109, new EmptyBlockHandler());
        handlers.put(73, new ByteArrayRecord());
        handlers.put(27, new FillRecord());
        handlers.put(104, new WrappedValueHandler());
        handlers.put(52, new WrapperBlockHandler());
        handlers.put(34, new CountHandler());
        handlers.put(33, new StreamHandler());
        handlers.put(31, new RectHandler());
        handlers.put(32, new PointHandler());
        handlers.put(57, new ValueHandler());
        handlers.put(25, new NameHandler());
        handlers.put(18, new KeyHandler());
        handlers.put(13, new FontHandler());
        handlers.put(23, new MapHandler());
        // ShortValueHandler2 sits at 98 while ShortValueHandler was registered at 101, so the
        // suffix again says nothing about the key.
        handlers.put(98, new ShortValueHandler2());
        handlers.put(112, new SizedDataHandler());
        handlers.put(113, new SizedDataTailHandler());
        handlers.put(115, new ByteValueHandler());
        handlers.put(119, new ArrayHandler());
        handlers.put(17, new IntRecord());
        handlers.put(16, new LongHandler());
        handlers.put(58, new FloatHandler());
        handlers.put(19, new CounterBlockHandler());
        handlers.put(20, new IndexBlockHandler());
        handlers.put(21, new SizeBlockHandler());
        handlers.put(22, new Code22Handler());
        handlers.put(24, new Code24Handler());
        handlers.put(120, new Code120Handler());
        handlers.put(11, new Code11Handler());
        handlers.put(12, new Code12Handler());
        // Codes 9 to 12 are put in the order 11, 12, 9, 10. With unique keys this order has no
        // effect on lookups.
        handlers.put(9, new Code9Handler());
        handlers.put(10, new Code10Handler());
        handlers.put(36, new PenRecord());
        // Within this class nothing adds to handlers after this last put, so the registered codes
        // are fixed once class initialization ends.
        handlers.put(35, new Code35Handler());
    }

    // Falls back to the default handler for unregistered codes.
    public static SizedHandler forCode(int i) {
        // Checks containsKey before get, so a missing code never reaches get. For example
        // forCode(42) returns the MatrixRecord instance registered above, while forCode(69) and
        // forCode(0) both return defaultHandler. A given code yields the same object on every
        // call.
        return handlers.containsKey(i) ? handlers.get(i) : defaultHandler;
    }

    /**
     * Private and empty so the class cannot be instantiated; everything it offers is static.
     */
    private HandlerRegistry() {
    }
}
