package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection.TargetInvocationException;
import com.aspose.python.pdf.internal.imaging.internal.wmf.RectangleHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.IntRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ColorHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BinaryDataSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PointObjectPlaceholder;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ReferenceSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.SingleValueSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.IntSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BrushHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ShortArrayHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.RecordLengthSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.RectangleDataSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.SizeObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.NoOpHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BlobRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ShortRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.Pen;
import com.aspose.python.pdf.internal.imaging.internal.encoding3.FontRepository2;
import com.aspose.python.pdf.internal.imaging.internal.wmf.NoOpRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.QuadShortRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ItemGroup;
import com.aspose.python.pdf.internal.imaging.internal.wmf.LengthParser;
import com.aspose.python.pdf.internal.imaging.internal.wmf.TextStyle;
import com.aspose.python.pdf.internal.imaging.internal.wmf.SizedBytesRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.HandleRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.DataBlockHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PairedValueHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.RectangleRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ShortValueHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.NonZeroShortHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ByteValueHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PaletteHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PointPairHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ByteMaskHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.TrailingDataHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ModeHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.TypedValue;
import com.aspose.python.pdf.internal.imaging.internal.wmf.TaggedPairSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ScalarSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ByteSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.DualValueSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.CloneableBytesSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.CloneableArraySerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.CloneableDataSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.CloneableNestedSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.CompositeSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BitmapInfoCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.DibDataCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.SkipBytesCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.RectangleCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.DibBitmapCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PointCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.WindowExtentCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BitmapInfoHeaderCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PaletteCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BitmapInfoHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.RecordHeaderHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PaletteHandler2;
import com.aspose.python.pdf.internal.imaging.internal.wmf.IntegerRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.DibBitmapHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BitmapDataHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BitmapHeaderHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ValueRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.NoOpRecordHandler2;
import com.aspose.python.pdf.internal.imaging.internal.wmf.StreamSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.NumberSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.Layout;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ImageDataSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.wmf.LightList;
import com.aspose.python.pdf.internal.imaging.internal.wmf.QuadSerializer;
import com.aspose.python.pdf.internal.l58v.NumberRecord;
import com.aspose.python.pdf.internal.l58v.BitmapHeaderRecord;
import com.aspose.python.pdf.internal.l58v.BitmapInfoRecord;
import com.aspose.python.pdf.internal.l58v.BitmapDataRecord;
import com.aspose.python.pdf.internal.l58v.StreamRecord;
import com.aspose.python.pdf.internal.fileheader.HeaderRecord;
import com.aspose.python.pdf.internal.l58v.NoOpRecord2;
import com.aspose.python.pdf.internal.l58v.PaletteRecord2;
import com.aspose.python.pdf.internal.l58v.DibBitmapRecord2;
import com.aspose.python.pdf.internal.l69f.IntegerRecord;
import com.aspose.python.pdf.internal.l58v.ValueRecord;
import com.aspose.python.pdf.internal.l58v.BinaryDataRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.IntRecord;
import com.aspose.python.pdf.internal.imaging.internal.psd.LayoutRecord;
import com.aspose.python.pdf.internal.l58v.RectangleShapeRecord;
import com.aspose.python.pdf.internal.l58v.ImageDataRecord;
import com.aspose.python.pdf.internal.l58v.QuadRecord;
import com.aspose.python.pdf.internal.l58v.GroupCodeRecord;
import com.aspose.python.pdf.internal.l58v.LightListRecord;
import com.aspose.python.pdf.internal.l69f.ColorRecord;
import com.aspose.python.pdf.internal.l58v.SizeObject;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.imaging.internal.dicom2.RegionProcessor;
import com.aspose.python.pdf.internal.l58v.RectangleDataRecord;
import com.aspose.python.pdf.internal.l58v.PointObject;
import com.aspose.python.pdf.internal.l58v.RecordLengthObject;
import com.aspose.python.pdf.internal.l58v.IntValueRecord;
import com.aspose.python.pdf.internal.l58v.ReferenceRecord;
import com.aspose.python.pdf.internal.l58v.BrushRecord;
import com.aspose.python.pdf.internal.l58v.SingleValueRecord;
import com.aspose.python.pdf.internal.l58v.LengthRecord;
import com.aspose.python.pdf.internal.l58v.NoOpRecord;
import com.aspose.python.pdf.internal.l58v.IgnoredRecord;
import com.aspose.python.pdf.internal.l58v.RectangleObject;
import com.aspose.python.pdf.internal.l58v.ItemGroupRecord;
import com.aspose.python.pdf.internal.l69f.ShortRecord;
import com.aspose.python.pdf.internal.l58v.BlobRecord;
import com.aspose.python.pdf.internal.l58v.RawDataSettings;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.QuadShortRecord;
import com.aspose.python.pdf.internal.l58v.TrailingDataRecord;
import com.aspose.python.pdf.internal.l58v.ByteValueRecord;
import com.aspose.python.pdf.internal.l58v.TextStyleRecord;
import com.aspose.python.pdf.internal.l58v.NonZeroShortRecord;
import com.aspose.python.pdf.internal.l58v.DashObject;
import com.aspose.python.pdf.internal.l58v.HandleRecord;
import com.aspose.python.pdf.internal.graphics3.PathObject;
import com.aspose.python.pdf.internal.l58v.RectangleRecord;
import com.aspose.python.pdf.internal.l58v.DataBlockRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.ShortValueRecord;
import com.aspose.python.pdf.internal.l58v.PairedValueRecord;
import com.aspose.python.pdf.internal.l58v.ByteArrayObject;
import com.aspose.python.pdf.internal.l58v.CurveObject;
import com.aspose.python.pdf.internal.l58v.CloneableArrayRecord;
import com.aspose.python.pdf.internal.l58v.ModeRecord;
import com.aspose.python.pdf.internal.l58v.CloneableBytesRecord;
import com.aspose.python.pdf.internal.l58v.ArcObject;
import com.aspose.python.pdf.internal.l58v.TypedValueRecord;
import com.aspose.python.pdf.internal.l58v.CloneableNestedRecord;
import com.aspose.python.pdf.internal.l58v.ByteRecord;
import com.aspose.python.pdf.internal.l58v.TaggedPairRecord;
import com.aspose.python.pdf.internal.l58v.DualValueRecord;
import com.aspose.python.pdf.internal.l58v.ScalarRecord;
import com.aspose.python.pdf.internal.l58v.CloneableDataRecord;
import com.aspose.python.pdf.internal.l58v.DibDataRecord;
import com.aspose.python.pdf.internal.l58v.BitmapInfoHeaderRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PointRecord;
import com.aspose.python.pdf.internal.l58v.CodedRectangleRecord;
import com.aspose.python.pdf.internal.l58v.DibBitmapRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.WindowExtentRecord;
import com.aspose.python.pdf.internal.l58v.PaletteRecord;
import com.aspose.python.pdf.internal.drawing3.Marker;
import com.aspose.python.pdf.internal.collections.Dictionary;

/**
 * Factory for object converters
 */
public final class ConverterFactory
{

	/**
	 * Maps each object type to the type of its converter.
	 */
	public static final Dictionary<Class, Class> converterTypes = new Dictionary<Class, Class>();

	/**
	 * Runs once, when the class is first initialized, so the map is full before createConverter
	 * can read it. Keys are exact runtime classes. Every value must implement ObjectSerializer and
	 * have an accessible no-argument constructor. A value that breaks either rule is not caught
	 * here; it fails only when createConverter is first called for that key. Each record class is
	 * listed once.
	 */
	static
	{
		// Registration order has no effect, since each lookup matches one exact key. Adding a
		// record class here gives it the named converter instead of SkipBytesCodec, and removing
		// an entry sends that class back to SkipBytesCodec.
		converterTypes.addItem(ImageDataRecord.class, ImageDataSerializer.class);
		converterTypes.addItem(CloneableDataRecord.class, CloneableDataSerializer.class);
		converterTypes.addItem(CloneableNestedRecord.class, CloneableNestedSerializer.class);
		converterTypes.addItem(NonZeroShortRecord.class, NonZeroShortHandler.class);
		converterTypes.addItem(PairedValueRecord.class, PairedValueHandler.class);
		converterTypes.addItem(DashObject.class, ByteMaskHandler.class);
		converterTypes.addItem(TaggedPairRecord.class, TaggedPairSerializer.class);
		converterTypes.addItem(ByteRecord.class, ByteSerializer.class);
		converterTypes.addItem(ModeRecord.class, ModeHandler.class);
		converterTypes.addItem(StreamRecord.class, StreamSerializer.class);
		converterTypes.addItem(HeaderRecord.class, RecordHeaderHandler.class);
		converterTypes.addItem(WindowExtentRecord.class, WindowExtentCodec.class);
		converterTypes.addItem(BitmapInfoHeaderRecord.class, BitmapInfoHeaderCodec.class);
		converterTypes.addItem(SizeObject.class, SizeObjectSerializer.class);
		converterTypes.addItem(RectangleDataRecord.class, RectangleDataSerializer.class);
		converterTypes.addItem(RecordLengthObject.class, RecordLengthSerializer.class);
		converterTypes.addItem(BinaryDataRecord.class, BinaryDataSerializer.class);
		converterTypes.addItem(ColorRecord.class, ColorHandler.class);
		converterTypes.addItem(NoOpRecord.class, NoOpRecordHandler.class);
		converterTypes.addItem(RawDataSettings.class, Pen.class);
		converterTypes.addItem(RectangleShapeRecord.class, RectangleHandler.class);
		converterTypes.addItem(TextStyleRecord.class, TextStyle.class);
		converterTypes.addItem(IntegerRecord.class, IntegerRecordHandler.class);
		converterTypes.addItem(PaletteRecord.class, PaletteCodec.class);
		converterTypes.addItem(HandleRecord.class, HandleRecordHandler.class);
		converterTypes.addItem(IgnoredRecord.class, NoOpHandler.class);
		converterTypes.addItem(ByteArrayObject.class, PaletteHandler.class);
		converterTypes.addItem(DualValueRecord.class, DualValueSerializer.class);
		converterTypes.addItem(DataBlockRecord.class, DataBlockHandler.class);
		converterTypes.addItem(TypedValueRecord.class, TypedValue.class);
		converterTypes.addItem(BlobRecord.class, BlobRecordHandler.class);
		converterTypes.addItem(ValueRecord.class, ValueRecordHandler.class);
		converterTypes.addItem(BitmapHeaderRecord.class, BitmapHeaderHandler.class);
		converterTypes.addItem(LengthRecord.class, LengthParser.class);
		converterTypes.addItem(ScalarRecord.class, ScalarSerializer.class);
		converterTypes.addItem(ShortRecord.class, ShortRecordHandler.class);
		converterTypes.addItem(BitmapDataRecord.class, BitmapDataHandler.class);
		converterTypes.addItem(ShortValueRecord.class, ShortValueHandler.class);
		converterTypes.addItem(ReferenceRecord.class, ReferenceSerializer.class);
		converterTypes.addItem(PointObject.class, PointObjectPlaceholder.class);
		converterTypes.addItem(GroupCodeRecord.class, GroupCode.class);
		converterTypes.addItem(ByteValueRecord.class, ByteValueHandler.class);
		converterTypes.addItem(CloneableArrayRecord.class, CloneableArraySerializer.class);
		converterTypes.addItem(CloneableBytesRecord.class, CloneableBytesSerializer.class);
		converterTypes.addItem(SingleValueRecord.class, SingleValueSerializer.class);
		converterTypes.addItem(ItemGroupRecord.class, ItemGroup.class);
		converterTypes.addItem(QuadShortRecord.class, QuadShortRecordHandler.class);
		converterTypes.addItem(NumberRecord.class, NumberSerializer.class);
		converterTypes.addItem(LightListRecord.class, LightList.class);
		converterTypes.addItem(QuadRecord.class, QuadSerializer.class);
		converterTypes.addItem(Marker.class, SizedBytesRecordHandler.class);
		converterTypes.addItem(DibDataRecord.class, DibDataCodec.class);
		converterTypes.addItem(LayoutRecord.class, Layout.class);
		converterTypes.addItem(PathObject.class, PointPairHandler.class);
		converterTypes.addItem(RectangleObject.class, FontRepository2.class);
		converterTypes.addItem(BrushRecord.class, BrushHandler.class);
		converterTypes.addItem(RegionProcessor.class, ShortArrayHandler.class);
		converterTypes.addItem(ArcObject.class, CompositeSerializer.class);
		converterTypes.addItem(IntRecord.class, IntRecordHandler.class);
		converterTypes.addItem(IntValueRecord.class, IntSerializer.class);
		converterTypes.addItem(CodedRectangleRecord.class, RectangleCodec.class);
		converterTypes.addItem(PointRecord.class, PointCodec.class);
		converterTypes.addItem(DibBitmapRecord.class, DibBitmapCodec.class);
		converterTypes.addItem(RectangleRecord.class, RectangleRecordHandler.class);
		converterTypes.addItem(DibBitmapRecord2.class, DibBitmapHandler.class);
		converterTypes.addItem(CurveObject.class, BitmapInfoCodec.class);
		converterTypes.addItem(BitmapInfoRecord.class, BitmapInfoHandler.class);
		converterTypes.addItem(PaletteRecord2.class, PaletteHandler2.class);
		converterTypes.addItem(TrailingDataRecord.class, TrailingDataHandler.class);
		converterTypes.addItem(NoOpRecord2.class, NoOpRecordHandler2.class);
	}

	/**
	 * Creates the converter matching the object.
	 *
	 * @param object the object
	 * @return the object converter.
	 */
	public static ObjectSerializer createConverter(Element2 object)
	{
		// The key is the runtime class, not a declared type. An instance of a subclass of a
		// registered class is not matched and falls through to SkipBytesCodec. A null object
		// throws NullPointerException here.
		Class type = object.getClass();

		// The map is public and mutable, so entries added at runtime by other code also change
		// what this method returns.
		if (converterTypes.containsKey(type))
		{
			Class converterType = converterTypes.get_Item(type);
			try 
			{
				// A new converter is built on every call, so no converter instance is shared
				// between objects and any state it keeps belongs to one object. The cast throws
				// ClassCastException if a registered class does not implement ObjectSerializer.
				// Class.newInstance also passes on any exception thrown by the constructor itself,
				// unwrapped and including checked ones, so only the two failures below are
				// rewrapped.
				return (ObjectSerializer) converterType.newInstance();
			} 
			catch (InstantiationException e) 
			{
				// Raised when the registered class is abstract, an interface, or has no
				// no-argument constructor. It is rewrapped with the original as cause, so callers
				// see a single unchecked exception type.
				throw new TargetInvocationException(e.getMessage(), e);
			} 
			catch (IllegalAccessException e) 
			{
				// Raised when the class or its no-argument constructor is not accessible from this
				// package, and wrapped the same way.
				throw new TargetInvocationException(e.getMessage(), e);
			}
		}

		// types without a registered converter get the default one
		return new SkipBytesCodec();
	}

	/**
	 * Prevents a default instance of the {@link ConverterFactory} class from
	 * being created.
	 */
	private ConverterFactory() { }
}
