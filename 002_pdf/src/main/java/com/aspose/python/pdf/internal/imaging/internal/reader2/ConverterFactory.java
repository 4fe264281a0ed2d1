/*
 * Maps WMF record and drawing-object classes to the serializer classes that handle them, and
 * builds a new serializer for a given element on demand. A static table pairs each element class
 * with a converter class, and it is filled once when the class is loaded. createConverter looks up
 * the element's exact runtime class in that table and creates the paired class by reflection
 * through its no-argument constructor. An element whose class has no entry gets a new
 * SkipBytesCodec instead. The table is a public shared static, so any entry added or changed
 * elsewhere affects every later lookup.
 */
package com.aspose.python.pdf.internal.imaging.internal.reader2;

import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection.TargetInvocationException;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BinaryDataSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BitmapDataHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BitmapHeaderHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BitmapInfoCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BitmapInfoHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BitmapInfoHeaderCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BlobRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.BrushHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ByteMaskHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ByteSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ByteValueHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.CloneableArraySerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.CloneableBytesSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.CloneableDataSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.CloneableNestedSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ColorHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.CompositeSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.DataBlockHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.DibBitmapCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.DibBitmapHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.DibDataCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.DibHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.DualValueSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.HandleRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ImageDataSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ImageHeaderSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.IntRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.IntSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.IntegerRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.LongRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ModeHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.NoOpHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.NoOpRecordHandler2;
import com.aspose.python.pdf.internal.imaging.internal.wmf.NoOpRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.NonZeroShortHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.NumberSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PairSerializer2;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PairSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PairedValueHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PaletteCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PaletteHandler2;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PaletteHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PointArrayHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PointCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PointPairHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.PolyPolygonHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.QuadSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.QuadShortArrayRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.QuadShortRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.RecordHeaderHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.RecordSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.RectangleCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.RectangleHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.RectangleRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ReferenceSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.RegionCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ScalarSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ShortArrayHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ShortRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ShortValueHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.SingleIntRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.SingleValueSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.SkipBytesCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.StreamSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.TaggedPairSerializer;
import com.aspose.python.pdf.internal.imaging.internal.wmf.TripleRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.ValueRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.wmf.WindowExtentCodec;
import com.aspose.python.pdf.internal.imaging.internal.wmf.WordRecordHandler;
import com.aspose.python.pdf.internal.wmf.ArcObject;
import com.aspose.python.pdf.internal.wmf.ArcOperation;
import com.aspose.python.pdf.internal.wmf.BitBltOperation;
import com.aspose.python.pdf.internal.wmf.ByteArrayObject;
import com.aspose.python.pdf.internal.wmf.ChordOperation;
import com.aspose.python.pdf.internal.wmf.CreateBrushIndirectOperation;
import com.aspose.python.pdf.internal.wmf.CreateFontIndirectOperation;
import com.aspose.python.pdf.internal.wmf.CreatePaletteOperation;
import com.aspose.python.pdf.internal.wmf.CreatePatternBrushOperation;
import com.aspose.python.pdf.internal.wmf.CreatePenIndirectOperation;
import com.aspose.python.pdf.internal.wmf.CreateRegionOperation;
import com.aspose.python.pdf.internal.wmf.CurveObject;
import com.aspose.python.pdf.internal.wmf.DashObject;
import com.aspose.python.pdf.internal.wmf.DeleteObjectOperation;
import com.aspose.python.pdf.internal.wmf.DibBitBltOperation;
import com.aspose.python.pdf.internal.wmf.DibCreatePatternBrushOperation;
import com.aspose.python.pdf.internal.wmf.DibStretchBltOperation;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.EllipseOperation;
import com.aspose.python.pdf.internal.wmf.EofOperation;
import com.aspose.python.pdf.internal.wmf.EscapeOperation;
import com.aspose.python.pdf.internal.wmf.ExcludeClipRectOperation;
import com.aspose.python.pdf.internal.wmf.ExtFloodFillOperation;
import com.aspose.python.pdf.internal.wmf.ExtTextOutOperation;
import com.aspose.python.pdf.internal.wmf.FillRegionOperation;
import com.aspose.python.pdf.internal.wmf.FloodFillOperation;
import com.aspose.python.pdf.internal.wmf.FrameRegionOperation;
import com.aspose.python.pdf.internal.wmf.ImageObject;
import com.aspose.python.pdf.internal.wmf.IntersectClipRectOperation;
import com.aspose.python.pdf.internal.wmf.InvertRegionOperation;
import com.aspose.python.pdf.internal.wmf.LineToOperation;
import com.aspose.python.pdf.internal.wmf.Marker;
import com.aspose.python.pdf.internal.wmf.MoveToOperation;
import com.aspose.python.pdf.internal.wmf.OffsetViewportOrgOperation;
import com.aspose.python.pdf.internal.wmf.OffsetWindowOrgOperation;
import com.aspose.python.pdf.internal.wmf.PaintRegionOperation;
import com.aspose.python.pdf.internal.wmf.PatBltOperation;
import com.aspose.python.pdf.internal.wmf.PathObject;
import com.aspose.python.pdf.internal.wmf.PieOperation;
import com.aspose.python.pdf.internal.wmf.PointObject;
import com.aspose.python.pdf.internal.wmf.PolyPolygonOperation;
import com.aspose.python.pdf.internal.wmf.PolygonOperation;
import com.aspose.python.pdf.internal.wmf.PolylineOperation;
import com.aspose.python.pdf.internal.wmf.RealizePaletteOperation;
import com.aspose.python.pdf.internal.wmf.RectangleOperation;
import com.aspose.python.pdf.internal.wmf.ResizePaletteOperation;
import com.aspose.python.pdf.internal.wmf.RestoreDcOperation;
import com.aspose.python.pdf.internal.wmf.RoundRectOperation;
import com.aspose.python.pdf.internal.wmf.SaveDcOperation;
import com.aspose.python.pdf.internal.wmf.ScaleViewportExtOperation;
import com.aspose.python.pdf.internal.wmf.ScaleWindowExtOperation;
import com.aspose.python.pdf.internal.wmf.SelectClipRegionOperation;
import com.aspose.python.pdf.internal.wmf.SelectObjectOperation;
import com.aspose.python.pdf.internal.wmf.SelectPaletteOperation;
import com.aspose.python.pdf.internal.wmf.SetBkColorOperation;
import com.aspose.python.pdf.internal.wmf.SetBkModeOperation;
import com.aspose.python.pdf.internal.wmf.SetDibToDevOperation;
import com.aspose.python.pdf.internal.wmf.SetLayoutOperation;
import com.aspose.python.pdf.internal.wmf.SetMapModeOperation;
import com.aspose.python.pdf.internal.wmf.SetRelAbsOperation;
import com.aspose.python.pdf.internal.wmf.SetRop2Operation;
import com.aspose.python.pdf.internal.wmf.SetStretchBltModeOperation;
import com.aspose.python.pdf.internal.wmf.SetTextAlignOperation;
import com.aspose.python.pdf.internal.wmf.SetTextCharExtraOperation;
import com.aspose.python.pdf.internal.wmf.SetTextColorOperation;
import com.aspose.python.pdf.internal.wmf.SetTextJustificationOperation;
import com.aspose.python.pdf.internal.wmf.SetViewportExtOperation;
import com.aspose.python.pdf.internal.wmf.SetViewportOrgOperation;
import com.aspose.python.pdf.internal.wmf.SetWindowExtOperation;
import com.aspose.python.pdf.internal.wmf.SetWindowOrgOperation;
import com.aspose.python.pdf.internal.wmf.TextOutOperation;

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
	 * Runs once, when the JVM initializes the class, so the table is fully populated before
	 * createConverter can read it. Keys are exact classes: a subclass of a listed element does not
	 * match its parent's entry and falls through to the default converter. Each value must be a
	 * concrete ObjectSerializer with an accessible no-argument constructor. Otherwise
	 * createConverter fails for that key when it is called, not here.
	 */
	static
	{
		// Each key maps to exactly one converter class, but one converter class may serve several
		// keys. For example, an ExtTextOutOperation element resolves through this entry, and
		// createConverter returns a new ImageDataSerializer for it.
		converterTypes.addItem(ExtTextOutOperation.class, ImageDataSerializer.class);
		converterTypes.addItem(SetWindowExtOperation.class, CloneableArraySerializer.class);
		converterTypes.addItem(SetWindowOrgOperation.class, CloneableBytesSerializer.class);
		converterTypes.addItem(SetViewportOrgOperation.class, CloneableDataSerializer.class);
		converterTypes.addItem(SetViewportExtOperation.class, CloneableNestedSerializer.class);
		converterTypes.addItem(OffsetWindowOrgOperation.class, BinaryDataSerializer.class);
		converterTypes.addItem(OffsetViewportOrgOperation.class, SingleValueSerializer.class);
		converterTypes.addItem(LineToOperation.class, ColorHandler.class);
		converterTypes.addItem(MoveToOperation.class, ReferenceSerializer.class);
		// Besides operation records, the table also holds element classes such as PointObject,
		// DashObject, ByteArrayObject, ImageObject, Marker, PathObject, ArcObject and CurveObject.
		// createConverter therefore serves both kinds through the same lookup.
		converterTypes.addItem(PointObject.class, RegionCodec.class);
		converterTypes.addItem(SetMapModeOperation.class, ScalarSerializer.class);
		converterTypes.addItem(SetBkModeOperation.class, ModeHandler.class);
		converterTypes.addItem(DashObject.class, ByteMaskHandler.class);
		converterTypes.addItem(SetTextAlignOperation.class, TaggedPairSerializer.class);
		converterTypes.addItem(SetRop2Operation.class, PairedValueHandler.class);
		converterTypes.addItem(SetRelAbsOperation.class, PairSerializer.class);
		converterTypes.addItem(SetStretchBltModeOperation.class, ShortValueHandler.class);
		converterTypes.addItem(SetLayoutOperation.class, NonZeroShortHandler.class);
		converterTypes.addItem(SetTextCharExtraOperation.class, LongRecordHandler.class);
		converterTypes.addItem(SetTextColorOperation.class, ByteSerializer.class);
		converterTypes.addItem(SetBkColorOperation.class, DataBlockHandler.class);
		converterTypes.addItem(SetTextJustificationOperation.class, DualValueSerializer.class);
		converterTypes.addItem(FillRegionOperation.class, PairSerializer2.class);
		converterTypes.addItem(FrameRegionOperation.class, QuadSerializer.class);
		converterTypes.addItem(EscapeOperation.class, StreamSerializer.class);
		converterTypes.addItem(CreatePenIndirectOperation.class, RecordHeaderHandler.class);
		converterTypes.addItem(CreateBrushIndirectOperation.class, WindowExtentCodec.class);
		converterTypes.addItem(CreateFontIndirectOperation.class, BitmapInfoHeaderCodec.class);
		converterTypes.addItem(CreatePaletteOperation.class, PaletteCodec.class);
		converterTypes.addItem(CreatePatternBrushOperation.class, BitmapInfoHandler.class);
		converterTypes.addItem(DibCreatePatternBrushOperation.class, BitmapDataHandler.class);
		converterTypes.addItem(CreateRegionOperation.class, PaletteHandler2.class);
		converterTypes.addItem(PolygonOperation.class, PointArrayHandler.class);
		converterTypes.addItem(PolylineOperation.class, ShortArrayHandler.class);
		converterTypes.addItem(PolyPolygonOperation.class, PolyPolygonHandler.class);
		converterTypes.addItem(SaveDcOperation.class, NoOpRecordHandler.class);
		converterTypes.addItem(RealizePaletteOperation.class, NoOpRecordHandler2.class);
		converterTypes.addItem(EofOperation.class, NoOpHandler.class);
		converterTypes.addItem(RestoreDcOperation.class, WordRecordHandler.class);
		converterTypes.addItem(IntersectClipRectOperation.class, NumberSerializer.class);
		converterTypes.addItem(ExcludeClipRectOperation.class, BlobRecordHandler.class);
		converterTypes.addItem(RectangleOperation.class, RectangleHandler.class);
		converterTypes.addItem(EllipseOperation.class, ValueRecordHandler.class);
		converterTypes.addItem(SelectObjectOperation.class, HandleRecordHandler.class);
		converterTypes.addItem(DeleteObjectOperation.class, IntegerRecordHandler.class);
		converterTypes.addItem(SelectPaletteOperation.class, IntSerializer.class);
		converterTypes.addItem(ResizePaletteOperation.class, SingleIntRecordHandler.class);
		converterTypes.addItem(SelectClipRegionOperation.class, IntRecordHandler.class);
		// InvertRegionOperation and the next key, PaintRegionOperation, share ShortRecordHandler.
		// Each lookup still builds its own instance, so the two never share converter state.
		converterTypes.addItem(InvertRegionOperation.class, ShortRecordHandler.class);
		converterTypes.addItem(PaintRegionOperation.class, ShortRecordHandler.class);
		// PaletteHandler is registered here and again for Marker further down, so both element
		// classes get the same converter type.
		converterTypes.addItem(ByteArrayObject.class, PaletteHandler.class);
		converterTypes.addItem(ImageObject.class, ByteValueHandler.class);
		converterTypes.addItem(ScaleWindowExtOperation.class, QuadShortRecordHandler.class);
		converterTypes.addItem(ScaleViewportExtOperation.class, QuadShortArrayRecordHandler.class);
		converterTypes.addItem(FloodFillOperation.class, RecordSerializer.class);
		converterTypes.addItem(ExtFloodFillOperation.class, ImageHeaderSerializer.class);
		converterTypes.addItem(Marker.class, PaletteHandler.class);
		converterTypes.addItem(TextOutOperation.class, DibDataCodec.class);
		converterTypes.addItem(PathObject.class, PointPairHandler.class);
		converterTypes.addItem(RoundRectOperation.class, TripleRecordHandler.class);
		converterTypes.addItem(PatBltOperation.class, BrushHandler.class);
		converterTypes.addItem(PieOperation.class, PointCodec.class);
		converterTypes.addItem(ArcOperation.class, RectangleCodec.class);
		converterTypes.addItem(ChordOperation.class, DibHandler.class);
		converterTypes.addItem(ArcObject.class, CompositeSerializer.class);
		converterTypes.addItem(BitBltOperation.class, DibBitmapCodec.class);
		converterTypes.addItem(CurveObject.class, BitmapInfoCodec.class);
		converterTypes.addItem(DibStretchBltOperation.class, BitmapHeaderHandler.class);
		converterTypes.addItem(DibBitBltOperation.class, DibBitmapHandler.class);
		converterTypes.addItem(SetDibToDevOperation.class, RectangleRecordHandler.class);
	}

	/**
	 * Creates the converter matching the object.
	 *
	 * @param object the object
	 * @return the object converter.
	 */
	public static ObjectSerializer createConverter(Element2 object)
	{
		// getClass returns the runtime class, so the lookup uses the element's most specific type
		// rather than the declared Element2. A null element throws NullPointerException here,
		// before any lookup.
		Class type = object.getClass();

		// Checking first means get_Item is only asked for keys known to be present. Unknown types
		// skip reflection entirely and reach the default converter below.
		if (converterTypes.containsKey(type))
		{
			// converterType is a raw Class, so nothing at compile time checks that it names an
			// ObjectSerializer. The cast below is the only check.
			Class converterType = converterTypes.get_Item(type);
			try 
			{
				// Each call builds a new converter, so the caller owns the returned instance and
				// no converter state carries over between elements. Class.newInstance passes on
				// any exception thrown by the constructor unwrapped, checked ones included. A
				// registered class that is not an ObjectSerializer fails the cast with
				// ClassCastException, which is not caught here.
				return (ObjectSerializer) converterType.newInstance();
			} 
			catch (InstantiationException e) 
			{
				// Raised when the registered class is abstract, is an interface, or lacks a
				// no-argument constructor. The reflection failure is rethrown with its message and
				// kept as the cause.
				throw new TargetInvocationException(e.getMessage(), e);
			} 
			catch (IllegalAccessException e) 
			{
				// Raised when the no-argument constructor is not accessible from this class, for
				// example when it is private. It is wrapped the same way as the case above.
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
