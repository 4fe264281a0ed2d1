/*
 * Builds a Windows Metafile as an ordered list of record objects and hands that list, with a
 * placeable header, to a ContentWriter. The constructor sizes the header from the target
 * rectangle, and reset fills the list with its opening records. Most drawing, state and object
 * calls then append records through addRecord, in call order. setData stores brushes, pens, fonts
 * and regions as definition records under a handle. selectObject and emitIndex find those records
 * again by scanning the same list, so a definition must be recorded before anything selects it.
 */
package com.aspose.python.pdf.internal.imaging.internal.shapes;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.Figure;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.drawing.Size2;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.geometry4.RotationUtils;
import com.aspose.python.pdf.internal.imaging.internal.contentwriter.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.FontObjectConverter;
import com.aspose.python.pdf.internal.imaging.internal.fonts.Font2;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.holders.ValueHolder;
import com.aspose.python.pdf.internal.imaging.internal.path.PathHelper;
import com.aspose.python.pdf.internal.imaging.internal.points.PointArrayUtils;
import com.aspose.python.pdf.internal.imaging.internal.rounding.CoordinateRounding;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.metafile4.PlaceableHeader;
import com.aspose.python.pdf.internal.emf.ContentList;
import com.aspose.python.pdf.internal.wmfio.ContentWriter;
import com.aspose.python.pdf.internal.wmfobjects.BrushObject;
import com.aspose.python.pdf.internal.wmfobjects.FontObject;
import com.aspose.python.pdf.internal.wmfobjects.GdiObjectRef;
import com.aspose.python.pdf.internal.wmfobjects.PenObject;
import com.aspose.python.pdf.internal.wmfrecords.AddPointOffsetRecord;
import com.aspose.python.pdf.internal.wmfrecords.AddPointRecord;
import com.aspose.python.pdf.internal.l69f.ArcRecord;
import com.aspose.python.pdf.internal.wmfrecords.BitmapData;
import com.aspose.python.pdf.internal.wmfrecords.ChordRecord;
import com.aspose.python.pdf.internal.wmfrecords.ClipRegionRecord;
import com.aspose.python.pdf.internal.wmfrecords.CurveToRecord;
import com.aspose.python.pdf.internal.wmfrecords.DashObject;
import com.aspose.python.pdf.internal.wmfrecords.Element2;
import com.aspose.python.pdf.internal.wmfrecords.EllipseRecord;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.FillRecord;
import com.aspose.python.pdf.internal.wmfrecords.GraphicsObject;
import com.aspose.python.pdf.internal.wmfrecords.LineToRecord;
import com.aspose.python.pdf.internal.wmfrecords.MapModeRecord;
import com.aspose.python.pdf.internal.wmfrecords.MoveToRecord;
import com.aspose.python.pdf.internal.wmfrecords.ObjectEntry;
import com.aspose.python.pdf.internal.l69f.ObjectRecord;
import com.aspose.python.pdf.internal.wmfrecords.PolyPolygonRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.PolygonRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.PolylineRecord;
import com.aspose.python.pdf.internal.wmfrecords.QuadToRecord;
import com.aspose.python.pdf.internal.wmfrecords.RecordWrapper;
import com.aspose.python.pdf.internal.wmfrecords.RectangleRecord;
import com.aspose.python.pdf.internal.wmfrecords.RegionObject;
import com.aspose.python.pdf.internal.wmfrecords.ResetStateRecord;
import com.aspose.python.pdf.internal.wmfrecords.RestoreStateRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.SaveStateRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.SelectObjectRecord;
import com.aspose.python.pdf.internal.wmfrecords.SelectRegionRecord;
import com.aspose.python.pdf.internal.wmfrecords.SelectableRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.SetBkModeRecord;
import com.aspose.python.pdf.internal.wmfrecords.SetColorRecord;
import com.aspose.python.pdf.internal.wmfrecords.SetPolyFillModeRecord;
import com.aspose.python.pdf.internal.imaging.internal.wmf3.SetTextAlignRecord;
import com.aspose.python.pdf.internal.wmfrecords.StretchDibRecord;
import com.aspose.python.pdf.internal.wmfrecords.TextRecord;

import java.util.Iterator;

public class WmfGraphicsRenderer extends GraphicsContext {
   private final PlaceableHeader header;
   /**
    * Ordered record list that every append, findObject scan and createWriter call works on; reset
    * replaces it with a new list.
    */
   private ContentList records;
   private final Rectangle2 clipBounds;
   /**
    * Handle of the most recently selected ObjectRecord; both addText methods pass it to getKey to
    * fetch the current FontObject.
    */
   private int selectedHandle;
   /**
    * Supplied by setPath; addFigures and addFlattenedFigures read its figures, so setPath must be
    * called before either of them.
    */
   private GraphicsPath path;

   /**
    * reset runs last so that its opening line record can read the extent from metrics already set
    * up here.
    */
   public WmfGraphicsRenderer(Rectangle2 rect, int dpi) {
      this.clipBounds = new Rectangle2();
      this.header = new PlaceableHeader(rect.getWidth(), rect.getHeight());
      // A dpi of 0 falls back to 96 rounded to an int; any other value is used as given.
      this.header.getMetrics().setDpi(dpi == 0 ? CoordinateRounding.roundToInt(96.0F) : dpi);
      this.header.getMetrics().setBounds(this.header.getMetrics().computeBounds(rect));
      this.header.getMetrics().setSize(this.header.getMetrics().getFrame().getSize());
      this.reset();
   }

   public Size2 computeOrder() {
      return this.header.getMetrics().getFrame().getSize();
   }

   @Override
   public final void reset() {
      super.reset();
      this.records = new ContentList();
      MapModeRecord record = new MapModeRecord();
      record.setMapMode((short)1);
      this.addRecord(record);
      SetPolyFillModeRecord polyFillModeRecord = new SetPolyFillModeRecord();
      polyFillModeRecord.setPolyFillMode(24);
      this.addRecord(polyFillModeRecord);
      SetBkModeRecord bkModeRecord = new SetBkModeRecord();
      bkModeRecord.setBkMode(13);
      this.addRecord(bkModeRecord);
      this.moveToInt(0, 0);
      this.lineToInt(this.header.getMetrics().getExtent().getWidth(), this.header.getMetrics().getExtent().getHeight());
      Rectangle2.getEmpty().CloneTo(this.clipBounds);
      this.selectedHandle = -2147483635;
   }

   @Override
   public void moveToInt(int x, int y) {
      MoveToRecord record = new MoveToRecord();
      record.setPoint(new Point2(x, y));
      this.addRecord(record);
   }

   @Override
   public void lineToInt(int x, int y) {
      LineToRecord record = new LineToRecord();
      record.setPoint(new Point2(x, y));
      this.addRecord(record);
   }

   @Override
   public void curveToInt(int x, int y) {
      CurveToRecord record = new CurveToRecord();
      record.setPoint(new Point2(x, y));
      this.addRecord(record);
   }

   @Override
   public void quadToInt(int x, int y) {
      QuadToRecord record = new QuadToRecord();
      record.setPoint(new Point2(x, y));
      this.addRecord(record);
   }

   @Override
   public void addPoint(int x, int y) {
      AddPointRecord record = new AddPointRecord();
      record.setPoint(new Point2(x, y));
      this.addRecord(record);
   }

   @Override
   public void addPointOffset(int x, int y) {
      AddPointOffsetRecord record = new AddPointOffsetRecord();
      record.setPoint(new Point2(x, y));
      this.addRecord(record);
   }

   @Override
   public void addArc(Rectangle2 rect, float start, float sweep) {
      Point2 startPoint = new Point2();
      Point2 endPoint = new Point2();
      Point2[] endPointRef = {endPoint};
      Point2[] startPointRef = {startPoint};
      // The one-element arrays act as out parameters: the first is filled with the end point and
      // the second with the start point, and both are copied back into the locals.
      RotationUtils.computeRotatedCorners(rect, start, sweep, endPointRef, startPointRef);
      endPointRef[0].CloneTo(endPoint);
      startPointRef[0].CloneTo(startPoint);
      ArcRecord record = new ArcRecord();
      record.setRectangle(rect);
      record.setStart(startPoint);
      record.setEnd(endPoint);
      this.addRecord(record);
   }

   @Override
   public void addPie(Rectangle2 rect, float start, float sweep) {
      Point2 startPoint = new Point2();
      Point2 endPoint = new Point2();
      Point2[] endPointRef = {endPoint};
      Point2[] startPointRef = {startPoint};
      RotationUtils.computeRotatedCorners(rect, start, sweep, endPointRef, startPointRef);
      endPointRef[0].CloneTo(endPoint);
      startPointRef[0].CloneTo(startPoint);
      ArcRecord record = new ArcRecord();
      record.setRectangle(rect);
      record.setStart(startPoint);
      record.setEnd(endPoint);
      this.addRecord(record);
      AddPointRecord pointRecord = new AddPointRecord();
      pointRecord.setPoint(endPoint);
      this.addRecord(pointRecord);
      this.addPoint(endPoint);
   }

   @Override
   public void addRectangle(Rectangle2 rect) {
      RectangleRecord record = new RectangleRecord();
      record.setRectangle(rect);
      this.addRecord(record);
   }

   @Override
   public void addChord(Rectangle2 rect, float start, float sweep) {
      Point2 startPoint = new Point2();
      Point2 endPoint = new Point2();
      Point2[] endPointRef = {endPoint};
      Point2[] startPointRef = {startPoint};
      RotationUtils.computeRotatedCorners(rect, start, sweep, endPointRef, startPointRef);
      endPointRef[0].CloneTo(endPoint);
      startPointRef[0].CloneTo(startPoint);
      ChordRecord record = new ChordRecord();
      record.setRectangle(rect);
      record.setStart(startPoint);
      record.setEnd(endPoint);
      this.addRecord(record);
   }

   @Override
   public void addPolygon(Point2[] pts, Rectangle2 rect) {
      PolygonRecord record = new PolygonRecord();
      record.setPoints(pts);
      this.addRecord(record);
   }

   @Override
   public void addPolyline(Point2[] pts, Rectangle2 rect) {
      PolylineRecord record = new PolylineRecord();
      record.setPoints(pts);
      this.addRecord(record);
   }

   @Override
   public void addPolyBezier(Point2[] pts) {
      this.addPolyline(PointArrayUtils.sanitize(PathUtils.flattenBezier(PointArrayUtils.sanitize(pts))), Rectangle2.getEmpty());
   }

   @Override
   public void addPolyBezierTo(Point2[] pts) {
      Point2[] points = PointArrayUtils.sanitize(PathUtils.flattenBezier(PointArrayUtils.sanitize(pts)));
      this.addPolyline(points, Rectangle2.getEmpty());
      AddPointRecord record = new AddPointRecord();
      record.setPoint(points[points.length - 1]);
      this.addRecord(record);
      this.addPoint(points[points.length - 1]);
   }

   @Override
   public void addPolyPolygon(Point2[][] pts, Rectangle2 rect) {
      PolyPolygonRecord record = new PolyPolygonRecord();
      record.setPolygons(pts);
      this.addRecord(record);
   }

   @Override
   public void addFigures() {
      ObjectList<Point2[]> closedFigures = new ObjectList<>();
      int i = 0;

      while(i < this.path.getFigures().length) {
         Figure figure = this.path.getFigures()[i];
         if (figure.isClosed()) {
            closedFigures.addItem(PathUtils.flattenShapes(figure));
         } else {
            this.addPolyline(PathUtils.flattenShapes(figure), Rectangle2.getEmpty());
         }

         ++i;
      }

      // If no figure is closed, addPolyPolygonPoints receives an empty array and adds nothing.
      this.addPolyPolygonPoints((Point2[][])closedFigures.toArray(new Point2[0][0]));
   }

   @Override
   public void addFlattenedFigures() {
      Point2[][] figures = new Point2[this.path.getFigures().length][];
      int i = 0;

      while(i < this.path.getFigures().length) {
         figures[i] = PathUtils.flattenShapes(this.path.getFigures()[i]);
         ++i;
      }

      this.addPolyPolygonPoints(figures);
   }

   @Override
   public void addEllipse(Rectangle2 rect) {
      EllipseRecord record = new EllipseRecord();
      record.setRectangle(rect);
      this.addRecord(record);
   }

   @Override
   public void addText(String[] text, Point2[] pt) {
      Font2 font = FontObjectConverter.toFont((FontObject)this.getKey(this.selectedHandle));

      for(int i = 0; i < text.length; ++i) {
         SizeF measured = font.measureString(text[i]);
         Rectangle2 bounds = new Rectangle2(pt[i].getX(), pt[i].getY(), TypeChecks.toInt(measured.getWidth()), TypeChecks.toInt(measured.getHeight()));
         TextRecord record = new TextRecord();
         record.setText(text[i]);
         record.setPosition(pt[i]);
         record.setBounds(bounds);
         this.addRecord(record);
      }

   }

   @Override
   public void addText(String text, Point2 pt, float r) {
      TextRecord record = new TextRecord();
      record.setText(text);
      record.setPosition(pt);
      FontObject fontObject = (FontObject)this.getKey(this.selectedHandle);
      fontObject.setHeight(CoordinateRounding.roundToInt(r * 10.0F));
      SizeF measured = FontObjectConverter.toFont(fontObject).measureString(text);
      record.setBounds(new Rectangle2(pt.getX(), pt.getY(), TypeChecks.toInt(measured.getWidth()), TypeChecks.toInt(measured.getHeight())));
      this.addRecord(record);
   }

   @Override
   public void addStretchDib(BitmapData source, Rectangle2 dst, Rectangle2 src) {
      StretchDibRecord record = new StretchDibRecord();
      record.setRop(13369376);
      record.setSrcHeight((short)src.getHeight());
      record.setSrcWidth((short)src.getWidth());
      record.setSrcX((short)src.getX());
      record.setSrcY((short)src.getY());
      record.setDestHeight((short)dst.getHeight());
      record.setDestWidth((short)dst.getWidth());
      record.setDestX((short)dst.getX());
      record.setDestY((short)dst.getY());
      record.setBitmap(source);
      this.addRecord(record);
   }

   @Override
   public void addClipRegion(Region region) {
      RegionObject pair = GeometryConverter.convertPolygon(region);
      SelectRegionRecord init = new SelectRegionRecord();
      init.setRegion(pair);
      this.addRecord(init);
      this.addRecord(new ClipRegionRecord(init));
   }

   @Override
   public void selectClipPath() {
      // Always throws; no clip-path record exists for this format here.
      throw new NotImplementedException("Wmf not supported operation SelectClipPath");
   }

   @Override
   public void closePath() {
   }

   @Override
   public void selectObject(int handle) {
      GraphicsObject selected;
      // Stock object handles get a default object created on selection
      switch(handle) {
      case -2147483643:
         selected = this.createHollowBrush(handle);
         break;
      case -2147483640:
         selected = this.createNullPen(handle);
         break;
      case -2147483630:
         selected = this.createWhiteBrush(handle);
         break;
      case -2147483629:
         selected = this.createBlackPen(handle);
         break;
      default:
         // Only font definitions, which addFontObjectRecord records as ObjectRecord, change
         // selectedHandle. Selecting a pen or brush leaves the current font as it is.
         if (TypeChecks.isInstance(this.findObject(handle), ObjectRecord.class)) {
            this.selectedHandle = handle;
         }

         selected = this.findObject(handle);
         break;
      }

      if (selected != null) {
         this.addRecord(new SelectObjectRecord(selected));
      }

   }

   @Override
   public void setMiterLimit(int limit) {
      // Always throws, so callers must not send miter limits to this renderer.
      throw new NotImplementedException("Wmf not supported operation SetMiterLimit");
   }

   @Override
   public void setTransform(Matrix2 matrix) {
   }

   @Override
   public void multiplyTransform(Matrix2 matrix, int order) {
   }

   @Override
   public void setDashStyle(int dashStyle) {
      DashObject record = new DashObject();
      // The style is cast to short before it is stored.
      record.setStyle((short)dashStyle);
      this.addRecord(record);
   }

   @Override
   public void setTextColor(int color) {
      SetColorRecord record = new SetColorRecord();
      record.setColor(color);
      this.addRecord(record);
   }

   @Override
   public void setMapMode(int mapMode) {
      MapModeRecord record = new MapModeRecord();
      record.setMapMode((short)mapMode);
      this.addRecord(record);
   }

   @Override
   public void setTextAlign(int textAlign) {
      SetTextAlignRecord record = new SetTextAlignRecord();
      record.setAlign(textAlign);
      this.addRecord(record);
   }

   @Override
   public void setPath(GraphicsPath path) {
      this.path = path;
   }

   @Override
   public void saveState() {
      this.addRecord(new SaveStateRecord());
   }

   @Override
   public void restoreState() {
      this.addRecord(new RestoreStateRecord());
   }

   @Override
   public int getRecordCount() {
      return this.records.size();
   }

   /**
    * Returns the entry so that the hollow and white brush helpers can hand it straight to
    * selectObject as the selected object.
    */
   public ObjectEntry addObjectRecord(BrushObject graphicsObject, int handle) {
      ObjectEntry entry = new ObjectEntry();
      entry.setRecord(graphicsObject);
      entry.setIndex(handle);
      this.addRecord(entry);
      return entry;
   }

   /**
    * The fill mode is always 5, and the tile argument is stored as flags. When called from
    * setData, the holder's index becomes the colour and the data index becomes the flags.
    */
   public void addFillRecord(int color, BitmapData bitmap, int tile) {
      FillRecord record = new FillRecord();
      record.setColor(color);
      record.setBrush(bitmap);
      record.setMode(5);
      record.setFlags(tile);
      this.addRecord(record);
   }

   /**
    * A reference with type 0 is changed to type 5 before recording, and this changes the caller's
    * object as well. The object is stored after a cast to PenObject.
    */
   public SelectableRecord addSelectableRecord(GdiObjectRef paintObject, int handle) {
      if (paintObject.getType() == 0) {
         paintObject.setType(5);
      }

      SelectableRecord record = new SelectableRecord();
      record.setObject(TypeChecks.cast(paintObject, PenObject.class));
      record.setIndex(handle);
      this.addRecord(record);
      return record;
   }

   /**
    * selectObject checks for these ObjectRecord entries when deciding whether a selection changes
    * the current font.
    */
   public void addFontObjectRecord(FontObject fontObject, int handle) {
      ObjectRecord record = new ObjectRecord();
      record.setFontObject(fontObject);
      record.setIndex(handle);
      this.addRecord(record);
   }

   public void addRegionRecord(RegionObject region, int handle) {
      SelectRegionRecord record = new SelectRegionRecord();
      record.setRegion(region);
      record.setIndex(handle);
      this.addRecord(record);
   }

   @Override
   public void setData(Object value, int index) {
      if (TypeChecks.isInstance(value, BrushObject.class)) {
         this.addObjectRecord((BrushObject)value, index);
      } else {
         ValueHolder holder;
         if (TypeChecks.isInstance(value, ValueHolder.class)) {
            holder = TypeChecks.cast(value, ValueHolder.class);
            this.addFillRecord(holder.getIndex(), holder.getTarget(), index);
         } else if (TypeChecks.isInstance(value, GdiObjectRef.class)) {
            this.addSelectableRecord((GdiObjectRef)value, index);
         } else if (TypeChecks.isInstance(value, FontObject.class)) {
            this.addFontObjectRecord((FontObject)value, index);
         } else if (TypeChecks.isInstance(value, RegionObject.class)) {
            this.addRegionRecord((RegionObject)value, index);
         }
      }

   }

   /**
    * Call after all drawing is done: the writer receives the header and the record list as it
    * stands at this point.
    */
   public ContentWriter createWriter() {
      ContentWriter writer = ContentWriter.create(this.header);
      writer.setRecords(this.records);
      return writer;
   }

   /**
    * The only place records are appended, so the list order is exactly the order of the calls.
    */
   public void addRecord(Element2 record) {
      this.records.addItem(record);
   }

   @Override
   public void reapplyState() {
      this.addRecord(new ResetStateRecord());
      super.reapplyState();
   }

   @Override
   protected void applyOrder(int[] order) {
      PathHelper.assignIndices(this.records);
      this.header.setFlags(PathHelper.getIndexCount(this.records));
   }

   @Override
   protected void emitIndex(int index, int handle) {
      this.records.insertItem(index, new RecordWrapper(this.findObject(handle)));
   }

   /**
    * Linear scan from the start of the list; entries that are not graphics objects fail the null
    * check. With duplicate handles, the earliest definition wins.
    */
   private GraphicsObject findObject(int handle) {
      Iterator iterator = this.records.iterator();

      while(iterator.hasNext()) {
         GraphicsObject candidate = TypeChecks.cast((Element2)iterator.next(), GraphicsObject.class);
         if (candidate != null && candidate.getHandle() == handle) {
            return candidate;
         }
      }

      return null;
   }

   /**
    * The null pen has an empty width, colour 0 and style 5; it is recorded as a selectable record
    * under the given handle.
    */
   private GraphicsObject createNullPen(int handle) {
      PenObject pen = new PenObject();
      pen.setWidth(Point2.getEmpty());
      pen.setColor(0);
      pen.setStyle(5);
      return this.addSelectableRecord(pen, handle);
   }

   private GraphicsObject createHollowBrush(int handle) {
      BrushObject brush = new BrushObject();
      brush.setColor(0);
      brush.setStyle(1);
      brush.setHatch(6);
      return this.addObjectRecord(brush, handle);
   }

   /**
    * Unlike the null pen, this pen has width (1,1), black ARGB colour and style 0.
    */
   private GraphicsObject createBlackPen(int handle) {
      PenObject pen = new PenObject();
      pen.setWidth(new Point2(1, 1));
      pen.setColor(Color2.getBlack().toArgb());
      pen.setStyle(0);
      return this.addSelectableRecord(pen, handle);
   }

   private GraphicsObject createWhiteBrush(int handle) {
      BrushObject brush = new BrushObject();
      brush.setColor(Color2.getWhite().toArgb());
      brush.setStyle(0);
      return this.addObjectRecord(brush, handle);
   }

   /**
    * An empty array adds nothing, so no empty poly-polygon record is ever written.
    */
   private void addPolyPolygonPoints(Point2[][] source) {
      if (source.length > 0) {
         PolyPolygonRecord record = new PolyPolygonRecord();
         record.setPolygons(source);
         this.addRecord(record);
      }

   }

   @Override
   public boolean addImage(byte[] image, Rectangle2 area) {
      return false;
   }
}
