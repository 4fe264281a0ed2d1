/*
 * Plays a stream of decoded metafile records against a MetafileRenderer by dispatching each record
 * on its numeric type to a drawing call, a render-state setter or a resource-table update.
 * playRecords walks a ContentList in order and passes each ImageBlock to playRecord, which
 * advances a running record index used in diagnostic messages. Some state lives in the player
 * between records: whether an EMF+ comment stream is active, which holds back ordinary records
 * unless the options mode is 1 or 3, and the bounds of the last wide text-out, used to close large
 * gaps between runs on one line. EMF+ comment payloads are parsed by TransformParser into a
 * ContentWriter, and its header canvas is flushed into the renderer when parsing finishes or
 * fails, or at end of file. Unknown record types are reported through Diagnostics and playback
 * goes on.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplayer;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.FillModeConverter;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointArrayConverter;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PolyPointGroup;
import com.aspose.python.pdf.internal.imaging.internal.geometry3.PointUtils;
import com.aspose.python.pdf.internal.imaging.internal.holders.ValueHolder;
import com.aspose.python.pdf.internal.blocks.ArrayBlock;
import com.aspose.python.pdf.internal.imaging.internal.metafile.MetafileRenderer;
import com.aspose.python.pdf.internal.imaging.internal.metafile.ResourceEntry;
import com.aspose.python.pdf.internal.imaging.internal.metafile.MappingState;
import com.aspose.python.pdf.internal.imaging.internal.contentbuilder.ContentWriter;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHandlerProvider;
import com.aspose.python.pdf.internal.imaging.internal.diagnostics.Diagnostics;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.emf.ContentList;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CommentHeaderBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CommentBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolyBezierBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolygonBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolylineBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolyBezierToBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolyLineToBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolyPolylineBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolyPolygonBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetWindowExtBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetWindowOrgBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetViewportExtBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetViewportOrgBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetBrushOrgBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EofBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetPixelBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetMapperFlagsBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetMapModeBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetBkModeBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetPolyFillModeBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetRop2Block;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetStretchBltModeBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetTextAlignBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetColorAdjustmentBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetTextColorBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetBkColorBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.OffsetClipRgnBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.MoveToExBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExcludeClipRectBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.IntersectClipRectBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ScaleViewportExtBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ScaleWindowExtBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.RestoreDcBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetWorldTransformBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ModifyWorldTransformBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SelectObjectBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CreatePenBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CreateBrushBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.DeleteObjectBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.AngleArcBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.EllipseBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.RectangleBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.RoundRectBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ArcBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ChordBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PieBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SelectPaletteBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CreatePaletteBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetPaletteEntriesBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.LineToBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ArcToBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolyDrawBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetArcDirectionBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetMiterLimitBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SelectClipPathBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.FillRgnBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.FrameRgnBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PaintRgnBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExtSelectClipRgnBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.BitBltBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.StretchBltBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.StretchDibitsBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExtCreateFontBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExtTextOutABlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExtTextOutWBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolyBezier16Block;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Polygon16Block;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.Polyline16Block;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolyBezierTo16Block;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolyLineTo16Block;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolyPolyline16Block;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolyPolygon16Block;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolyDraw16Block;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CreateMonoBrushBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CreateDibPatternBrushBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ExtCreatePenBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolyTextOutABlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PolyTextOutWBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetIcmModeBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CreateColorSpaceBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetColorSpaceBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.DeleteColorSpaceBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.PixelFormatBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetIcmProfileABlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetIcmProfileWBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.AlphaBlendBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetLayoutBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetLinkedUfisBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.SetTextJustificationBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.ColorMatchToTargetBlock;
import com.aspose.python.pdf.internal.imaging.internal.emfrecords.CreateColorSpaceWBlock;
import com.aspose.python.pdf.internal.gdi.EmfRecordType;
import com.aspose.python.pdf.internal.gdi.DibUsage;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.errors.PaletteOutOfRangeException;
import com.aspose.python.pdf.internal.metafileobjects.LogPalette;
import com.aspose.python.pdf.internal.metafileobjects.LogPenEx;
import com.aspose.python.pdf.internal.gdiobjects.PenObject;
import com.aspose.python.pdf.internal.emfobjects.TextRunItem;
import com.aspose.python.pdf.internal.tiff2.EmfRasterizationOptions;

import java.util.Iterator;

/**
 * The fields below carry state from one record to the next, and no shown method resets them, so a
 * second stream played on the same instance continues the record count and text bounds from where
 * the first ended.
 */
public class EmfRecordPlayer {
    /**
     * Receives every drawing call and owns the render state and the resource table that the record
     * cases read and change.
     */
    private final MetafileRenderer renderer;
    /**
     * Built from the progress callback; EMF+ comment payloads are parsed into it, and its header
     * canvas is what gets flushed into the renderer.
     */
    private final ContentWriter tracker;
    /**
     * Playback mode fixed at construction; the value 5 restricts playback to records of type 70
     * and drops every other record before dispatch.
     */
    private final int mode;
    /**
     * Gap, measured between TextRunItem positions and bounds, beyond which a text run on the same
     * line as the previous one becomes a candidate for being moved left.
     */
    private final static int MAX_TEXT_GAP = 100;
    private final static int DEFAULT_OFFSET = 0;
    /**
     * Upper bound (exclusive) on the gap between record bounds for the text repositioning; half of
     * it, 10 / 2 = 5 in integer division, is the space left after the previous run.
     */
    private final static int DEFAULT_STEP = 10;
    /**
     * Starts at -1 so the first playRecord call makes it 0; it counts every record handed in,
     * including records that are filtered out afterwards.
     */
    private int recordIndex = -1;
    /**
     * Its getMode value decides whether EMF+ comments are parsed at all (mode 1 skips them) and
     * whether ordinary records still play while EMF+ is active (modes 1 and 3).
     */
    private final EmfRasterizationOptions options;
    /**
     * Set to true when an EMF+ comment is taken for parsing, and cleared when the parser reports
     * ready or an error, or throws a RuntimeException.
     */
    private boolean emfPlusActive = false;
    /**
     * True only after a record of type 84 has been played; records that return early, through mode
     * 5 filtering or EMF+ suppression, leave it as it was.
     */
    private boolean previousWasTextOut = false;
    /**
     * Bounds of the last type-84 text run as returned by TextRunItem.getBounds after drawing, so
     * they reflect any repositioning done for that run; starts as an empty rectangle.
     */
    private RectangleF lastBounds = new RectangleF();
    /**
     * Bounds stored in the last type-84 record itself, in the record's integer coordinates; the
     * next such record compares its own bounds against these.
     */
    private Rectangle2 lastRecordBounds = new Rectangle2();

    /**
     * Passed through unchanged to appendPathPoints by the PolyDraw cases; playRecord itself never
     * changes it.
     */
    private boolean suppressed;

    public final boolean getSuppressed() {
        return suppressed;
    }

    /**
     * Callers set this between records; it is read only when a record of type 56 or 92 is played.
     */
    public final void setSuppressed(boolean value) {
        suppressed = value;
    }

    /**
     * No argument is checked here; options is first read when an EMF+ comment arrives or while
     * EMF+ is active, and the ContentWriter created here is private to this player.
     */
    public EmfRecordPlayer(MetafileRenderer renderer, int mode, EmfRasterizationOptions options, ProgressHandlerProvider callback) {
        this.renderer = renderer;
        this.tracker = new ContentWriter(callback);
        this.mode = mode;
        this.options = options;
    }

    /**
     * The raw iterator's elements are cast to ImageBlock, so any other element type throws
     * ClassCastException; any exception thrown by playRecord leaves the loop, so records after it
     * are not played.
     */
    public void playRecords(ContentList records) {
        Iterator iterator = records.iterator();
        while (iterator.hasNext()) {
            playRecord((ImageBlock) iterator.next());
        }
    }

    /**
     * Steps in order: advance the record index, apply mode 5 and EMF+ filtering, dispatch on
     * getRecordType, then remember whether this record was a type-84 text-out for the next call.
     */
    public void playRecord(ImageBlock record) {
        recordIndex++;
        // In mode 5 only comment records are played
        if (mode == 5) {
            if (record.getRecordType() != 70) {
                return;
            }
        }

        // The test uses the instance type, not the type number, so any CommentBlock gets through
        // while EMF+ is active; with options mode 1 or 3 every record plays regardless of the
        // flag.
        if (emfPlusActive && !TypeChecks.isInstance(record, CommentBlock.class) && options.getMode() != 1 && options.getMode() != 3) {
            return;
        }

        // Taken before the switch and stored only at its end, so the text-gap case can still read
        // the flag left by the previous record.
        boolean isTextOut = record.getRecordType() == 84;
        switch (record.getRecordType()) {
            // Type 1 plays nothing and changes no state.
            case 1:
                break;

            case 2: {
                // Absolute point lists are converted to float points and drawn; unlike the "To"
                // variants below, these cases leave the current position unchanged.
                PointF[] points = PointArrayConverter.toPoints(((PolyBezierBlock) (record)).getPoints());
                renderer.drawPolyBezier(points);
            }

            break;
            case 3: {
                PointF[] points = PointArrayConverter.toPoints(((PolygonBlock) (record)).getPoints());
                renderer.drawPolygon(points);
            }

            break;
            case 4: {
                PointF[] points = PointArrayConverter.toPoints(((PolylineBlock) (record)).getPoints());
                renderer.drawPolyline(points);
            }

            break;
            case 5: {
                // The current position is given to PointUtils.toPoints as the start, so the curve
                // continues from it; the last resulting point then becomes the new current
                // position, which means the result must hold at least one point.
                PointF start = renderer.getRenderState().getCurrentPosition();
                PointF[] points = PointUtils.toPoints(((PolyBezierToBlock) (record)).getPoints(), start);
                renderer.drawPolyBezier(points);
                renderer.getRenderState().setCurrentPosition(points[points.length - 1]);
            }

            break;
            case 6: {
                PointF start = renderer.getRenderState().getCurrentPosition();
                PointF[] points = PointUtils.toPoints(((PolyLineToBlock) (record)).getPoints(), start);
                renderer.drawPolyline(points);
                renderer.getRenderState().setCurrentPosition(points[points.length - 1]);
            }

            break;
            case 7: {
                // Each inner array becomes one polyline in the PolyPointGroup, so a record with
                // three groups is drawn as three separate polylines in one call.
                PointF[][] points = PointArrayConverter.toPointGroups(((PolyPolylineBlock) (record)).getPoints());
                renderer.drawPolyPolyline(new PolyPointGroup(points));
            }

            break;
            case 8: {
                PointF[][] points = PointArrayConverter.toPointGroups(((PolyPolygonBlock) (record)).getPoints());
                renderer.drawPolyPolygon(new PolyPointGroup(points));
            }

            break;
            case 9: {
                SetWindowExtBlock windowExtBlock = (SetWindowExtBlock) record;
                // Each of these four cases replaces one of window extent, window origin, viewport
                // extent or viewport origin after converting it with GeometryConverter; cases 31
                // and 32 later read the extents back for scaling.
                renderer.getRenderState().setWindowExtent(GeometryConverter.convert(windowExtBlock.getExtent()));
            }

            break;
            case 10: {
                SetWindowOrgBlock windowOrgBlock = (SetWindowOrgBlock) record;
                renderer.getRenderState().setWindowOrigin(GeometryConverter.convert(windowOrgBlock.getOrigin()));
            }

            break;
            case 11: {
                SetViewportExtBlock viewportExtBlock = (SetViewportExtBlock) record;
                renderer.getRenderState().setViewportExtent(GeometryConverter.convert(viewportExtBlock.getExtent()));
            }

            break;
            case 12: {
                SetViewportOrgBlock viewportOrgBlock = (SetViewportOrgBlock) record;
                renderer.getRenderState().setViewportOrigin(GeometryConverter.convert(viewportOrgBlock.getOrigin()));
            }

            break;
            case 13: {
                SetBrushOrgBlock brushOrgBlock = (SetBrushOrgBlock) record;
                // The origin is transformed through the render state's matrix as it is when this
                // record plays, so the stored brush origin is already in transformed coordinates
                // and not the raw record value.
                renderer.getRenderState().setBrushOrigin(renderer.getRenderState().getMatrix().transformPoint(Point2.to_PointF(brushOrgBlock.getOrigin())));
            }

            break;
            case 14: {
                EofBlock eofBlock = (EofBlock) record;
                // The palette entries carried by the end record become the render-state palette.
                LogPalette paletteObject = new LogPalette();
                paletteObject.setEntries(eofBlock.getPaletteEntries());
                renderer.getRenderState().setPalette(paletteObject);
                Canvas canvas = tracker.getHeader();
                // Pending EMF+ content is flushed here because no later record will do it; a null
                // or empty header canvas is skipped.
                if (canvas != null && canvas.getCount() > 0) {
                    renderer.flushPendingState(canvas);
                }
            }

            break;
            case 15: {
                // One point is converted and handed to setPixel; the current position is not
                // changed.
                PointF point = PointArrayConverter.toPoint(((SetPixelBlock) (record)).getPixel());
                renderer.setPixel(point);
            }

            break;
            case 16: {
                SetMapperFlagsBlock mapperFlagsBlock = (SetMapperFlagsBlock) record;
                renderer.getRenderState().setMapperFlags(mapperFlagsBlock.getFlags());
            }

            break;
            case 17: {
                SetMapModeBlock mapModeBlock = (SetMapModeBlock) record;
                renderer.getRenderState().setMapMode(mapModeBlock.getMode());
            }

            break;
            case 18: {
                SetBkModeBlock bkModeBlock = (SetBkModeBlock) record;
                renderer.getRenderState().setColorMode(bkModeBlock.getMode());
            }

            break;
            case 19: {
                SetPolyFillModeBlock polyFillModeBlock = (SetPolyFillModeBlock) record;
                // The record's fill mode is converted by FillModeConverter before it is stored, so
                // the render state holds the converted value and not the raw record number.
                renderer.getRenderState().setPolyFillMode(FillModeConverter.toFillMode(polyFillModeBlock.getMode()));
            }

            break;
            case 20: {
                SetRop2Block rop2Block = (SetRop2Block) record;
                renderer.getRenderState().setTextAlignment(rop2Block.getMode());
            }

            break;
            case 21: {
                SetStretchBltModeBlock stretchModeBlock = (SetStretchBltModeBlock) record;
                renderer.getRenderState().setStretchMode(stretchModeBlock.getMode());
            }

            break;
            case 22: {
                SetTextAlignBlock textAlignBlock = (SetTextAlignBlock) record;
                renderer.getRenderState().setBrushStyle(textAlignBlock.getAlign());
            }

            break;
            case 23: {
                SetColorAdjustmentBlock colorAdjustmentBlock = (SetColorAdjustmentBlock) record;
                renderer.getRenderState().setColorAdjustment(colorAdjustmentBlock.getAdjustment());
            }

            break;
            case 24: {
                SetTextColorBlock textColorBlock = (SetTextColorBlock) record;
                renderer.getRenderState().setDefaultFont(textColorBlock.getColor());
            }

            break;
            case 25: {
                SetBkColorBlock bkColorBlock = (SetBkColorBlock) record;
                renderer.getRenderState().setColor(bkColorBlock.getColor());
            }

            break;
            case 26: {
                OffsetClipRgnBlock offsetClipBlock = (OffsetClipRgnBlock) record;
                // The clip is shifted by the record's x and y offsets as two separate arguments.
                renderer.offsetClip(offsetClipBlock.getOffset().getX(), offsetClipBlock.getOffset().getY());
            }

            break;
            case 27: {
                MoveToExBlock moveToBlock = (MoveToExBlock) record;
                // Only the current position changes and nothing is drawn; the next LineTo, ArcTo
                // or "To" polyline starts from this point.
                renderer.getRenderState().setCurrentPosition(Point2.to_PointF(moveToBlock.getPoint()));
            }

            break;
            case 28: {
                // Type 28 carries no data that is read here; it only calls setMetaRegion.
                renderer.setMetaRegion();
            }

            break;
            case 29: {
                ExcludeClipRectBlock excludeClipBlock = (ExcludeClipRectBlock) record;
                renderer.drawRectangleStroke(excludeClipBlock.getClip());
            }

            break;
            case 30: {
                IntersectClipRectBlock intersectClipBlock = (IntersectClipRectBlock) record;
                renderer.fillRectangle2(intersectClipBlock.getClip());
            }

            break;
            case 31: {
                // Outside scale mode the scaling record is ignored entirely and the extent stays
                // as it was.
                if (renderer.getRenderState().isScaleMode()) {
                    ScaleViewportExtBlock scaleBlock = (ScaleViewportExtBlock) record;
                    FormSource formSource = renderer.getRenderState().getViewportExtent();
                    // Multiplication happens before division, left to right, so width 200 with
                    // ratio 3/2 becomes 600 / 2 = 300; the changed extent is then stored back
                    // through setViewportExtent.
                    formSource.setWidth(formSource.getWidth() * scaleBlock.getXNumerator() / scaleBlock.getXDenominator());
                    formSource.setHeight((formSource.getHeight() * scaleBlock.getYNumerator()) / scaleBlock.getYDenominator());
                    renderer.getRenderState().setViewportExtent(formSource);
                }

            }

            break;
            case 32: {
                if (renderer.getRenderState().isScaleMode()) {
                    ScaleWindowExtBlock scaleBlock = (ScaleWindowExtBlock) record;
                    FormSource formSource = renderer.getRenderState().getWindowExtent();
                    // Same arithmetic as case 31, applied to the window extent: height 100 with
                    // ratio 1/4 gives 100 / 4 = 25.
                    formSource.setWidth((formSource.getWidth() * scaleBlock.getXNumerator()) / scaleBlock.getXDenominator());
                    formSource.setHeight((formSource.getHeight() * scaleBlock.getYNumerator()) / scaleBlock.getYDenominator());
                    renderer.getRenderState().setWindowExtent(formSource);
                }

            }

            break;
            case 33: {
                // Saves the renderer's graphics state with no record data; case 34 restores by the
                // saved index.
                renderer.saveGraphicsState();
            }

            break;
            case 34: {
                RestoreDcBlock restoreDcBlock = (RestoreDcBlock) record;
                // Only 0 is rejected; every other value, positive ones included, goes to
                // restoreGraphicsState, and the exception thrown here ends playRecords.
                if (restoreDcBlock.getSavedDc() == 0) {
                    throw new ArgumentOutOfRangeException("SavedDc", "This value must be negative for EmfRestoreDc.");
                } else {
                    renderer.restoreGraphicsState(restoreDcBlock.getSavedDc());
                }

            }

            break;
            case 35: {
                Matrix2 matrix = ((SetWorldTransformBlock) record).getTransform();
                // Replaces the whole world transform with the record's matrix, with no combination
                // with the current one.
                renderer.getRenderState().setTransform(matrix);
            }

            break;
            case 36: {
                ModifyWorldTransformBlock transformBlock = (ModifyWorldTransformBlock) record;
                // Mode 1 resets the transform, modes 2 and 3 both combine the record's matrix with
                // the current one and differ only in the order argument 0 or 1, and mode 4
                // replaces it like case 35; any other mode throws NotSupportedException, which
                // stops playback.
                switch (transformBlock.getMode()) {
                    case 1: {
                        renderer.getRenderState().resetTransform();
                        break;
                    }

                    case 2: {
                        Matrix2 matrix = transformBlock.getTransform();
                        renderer.getRenderState().addTransform(matrix, 0);
                        break;
                    }

                    case 3: {
                        Matrix2 matrix = transformBlock.getTransform();
                        renderer.getRenderState().addTransform(matrix, 1);
                        break;
                    }

                    case 4: {
                        Matrix2 matrix = transformBlock.getTransform();
                        renderer.getRenderState().setTransform(matrix);
                        break;
                    }

                    default: {
                        throw new NotSupportedException();
                    }

                }
            }

            break;
            case 37: {
                int index = ((SelectObjectBlock) record).getIndex();
                // The resource table resolves the index; the same selectObject call also serves
                // palettes (type 48) and color spaces (type 100).
                renderer.getResourceTable().selectObject(index);
            }

            break;
            case 38: {
                CreatePenBlock createPenBlock = (CreatePenBlock) record;
                // The object is stored under the record's index and takes effect only after a
                // select record names that index.
                renderer.getResourceTable().putObject(createPenBlock.getIndex(), createPenBlock.getPen());
            }

            break;
            case 39: {
                CreateBrushBlock createBrushBlock = (CreateBrushBlock) record;
                renderer.getResourceTable().putObject(createBrushBlock.getIndex(), createBrushBlock.getBrush());
            }

            break;
            case 40: {
                DeleteObjectBlock deleteObjectBlock = (DeleteObjectBlock) record;
                // Removes the entry at the record's index; later selects of that index depend on
                // how the resource table handles a missing entry.
                renderer.getResourceTable().deleteObject(deleteObjectBlock.getIndex());
            }

            break;
            case 41: {
                AngleArcBlock angleArcBlock = (AngleArcBlock) record;
                int radius = angleArcBlock.getRadius();
                // The rectangle is built from the center plus or minus the radius. For example,
                // center (50,40) and radius 10 give x 40, y 30, width 20, height 20.
                Rectangle2 rectangle = new Rectangle2(angleArcBlock.getCenter().getX() - radius, angleArcBlock.getCenter().getY() - radius,
                        radius * 2, radius * 2);

                // Start and sweep angles are passed on unchanged with the bounding square built
                // above.
                renderer.drawAngleArc(RectangleF.to_RectangleF(rectangle), angleArcBlock.getStartAngle(), angleArcBlock.getSweepAngle());
            }

            break;
            case 42: {
                EllipseBlock ellipseBlock = (EllipseBlock) record;
                // The integer box is converted to a float rectangle and used as the bounding box
                // of the ellipse.
                renderer.drawEllipse(RectangleF.to_RectangleF(ellipseBlock.getBox()));
            }

            break;
            case 43: {
                RectangleF rectangle = RectangleF.to_RectangleF(((RectangleBlock) record).getBox());
                PenObject penInfo = renderer.getResourceTable().getPen();
                // With no pen selected the box is drawn as given; the shrink below applies only
                // when both bits of mask 5 are set in the pen style, e.g. a 100 x 40 box becomes
                // 99 x 39.
                if (penInfo != null) {
                    if ((penInfo.getPenStyle() & 5) == 5) {
                        rectangle.setWidth(rectangle.getWidth() - 1.0F);
                        rectangle.setHeight(rectangle.getHeight() - 1.0F);
                    }
                }

                renderer.drawRectangle(rectangle);
            }

            break;
            case 44: {
                RoundRectBlock roundRectBlock = (RoundRectBlock) record;
                // The corner is copied into a SizeF from its width and height, and the box is
                // converted to a float rectangle.
                renderer.drawRoundRect(RectangleF.to_RectangleF(roundRectBlock.getBox()), new SizeF(roundRectBlock.getCorner().getWidth(), roundRectBlock.getCorner().getHeight()));
            }

            break;
            case 45: {
                ArcBlock arcBlock = (ArcBlock) record;
                // Arc, chord and pie pass the record's box and start and end points to the
                // renderer unchanged, without any conversion.
                renderer.drawArc(arcBlock.getBox(), arcBlock.getStart(), arcBlock.getEnd());
            }

            break;
            case 46: {
                ChordBlock chordBlock = (ChordBlock) record;
                renderer.drawChord(chordBlock.getBox(), chordBlock.getStart(), chordBlock.getEnd());
            }

            break;
            case 47: {
                PieBlock pieBlock = (PieBlock) record;
                renderer.drawPie(pieBlock.getBox(), pieBlock.getStart(), pieBlock.getEnd());
            }

            break;
            case 48: {
                SelectPaletteBlock selectPaletteBlock = (SelectPaletteBlock) record;
                // Uses the same selectObject as case 37, so palettes share one index space with
                // pens, brushes and fonts.
                renderer.getResourceTable().selectObject(selectPaletteBlock.getIndex());
            }

            break;
            case 49: {
                CreatePaletteBlock createPaletteBlock = (CreatePaletteBlock) record;
                // The palette object is stored under the record's index like pens and brushes.
                renderer.getResourceTable().putObject(createPaletteBlock.getIndex(), createPaletteBlock.getPalette());
            }

            break;
            case 50: {
                SetPaletteEntriesBlock paletteEntriesBlock = ((SetPaletteEntriesBlock) (record));
                // The object at this index must be a LogPalette, or the cast throws
                // ClassCastException.
                LogPalette targetPalette = ((LogPalette) (renderer.getResourceTable().getObject(paletteEntriesBlock.getIndex())));
                int[] sourceColors = paletteEntriesBlock.getEntries();
                int[] destinationColors = targetPalette.getEntries();
                int index = paletteEntriesBlock.getStart();
                int count = paletteEntriesBlock.getCount();
                // Only the destination range is checked: start 250 and count 10 against 256
                // entries gives 260 > 256 and throws; the source must also hold at least count
                // entries or System.arraycopy throws.
                if (index + count > destinationColors.length) {
                    throw new PaletteOutOfRangeException("The source palette values is outside of the destination palette.");
                }

                System.arraycopy(sourceColors, 0, destinationColors, index, count);
            }

            break;
            case 52: {
                // Takes no record data; realizing the palette is left to the render state.
                renderer.getRenderState().realizePalette();
            }

            break;
            case 54: {
                LineToBlock lineToBlock = (LineToBlock) record;
                // Draws from the current position to the record point, then moves the current
                // position there, so consecutive LineTo records form a connected line.
                PointF start = renderer.getRenderState().getCurrentPosition();
                PointF end = Point2.to_PointF(lineToBlock.getPoint());
                renderer.drawLine(start, end);
                renderer.getRenderState().setCurrentPosition(end);
            }

            break;
            case 55: {
                ArcToBlock arcToBlock = (ArcToBlock) record;
                Point2 end = arcToBlock.getEnd();
                // The current position becomes the record's end point as given, not any end point
                // the renderer computes for the drawn arc.
                renderer.drawArcTo(arcToBlock.getBox(), arcToBlock.getStart(), end);
                renderer.getRenderState().setCurrentPosition(Point2.to_PointF(end));
            }

            break;
            case 56: {
                PolyDrawBlock polyDrawBlock = (PolyDrawBlock) record;
                PointF[] points = PointArrayConverter.toPoints(polyDrawBlock.getPoints());
                // Points and their per-point type values are appended to the path together with
                // the suppressed flag; the current position is not updated here.
                renderer.appendPathPoints(points, polyDrawBlock.getTypes(), getSuppressed());
            }

            break;
            case 57: {
                SetArcDirectionBlock arcDirectionBlock = (SetArcDirectionBlock) record;
                // Stored in the render state for later arc drawing; nothing is drawn.
                renderer.getRenderState().setArcDirection(arcDirectionBlock.getDirection());
            }

            break;
            case 58: {
                SetMiterLimitBlock miterLimitBlock = (SetMiterLimitBlock) record;
                // The miter limit is stored for later strokes.
                renderer.getRenderState().setMiterLimit(miterLimitBlock.getLimit());
            }

            break;
            case 59:
                // Types 59 and 60 bracket path recording, 61 closes the current figure, 62 to 64
                // fill and/or stroke the recorded path, and 68 discards it; none of them read
                // record data.
                renderer.beginPathRecord();
                break;
            case 60:
                renderer.endPathRecord();
                break;
            case 61:
                renderer.closeFigure();
                break;
            case 62:
                renderer.fillPath();
                break;
            case 63:
                renderer.strokeAndFillPath();
                break;
            case 64:
                renderer.strokePath();
                break;
            case 67: {
                SelectClipPathBlock selectClipBlock = (SelectClipPathBlock) record;
                // The record's combine mode is passed to selectClipPath, which uses the path
                // recorded between types 59 and 60.
                renderer.selectClipPath(selectClipBlock.getMode());
            }

            break;
            case 68:
                renderer.abortPath();
                break;
            case 70:
                // Every type-70 record is cast to CommentHeaderBlock, so a record of that type
                // with another class throws ClassCastException.
                final CommentHeaderBlock commentHeader = ((CommentHeaderBlock) (record));
                // 726027589 is the identifier of EMF+ comment records
                if (commentHeader.getIdentifier() == 726027589) {
                    // With options mode 1 EMF+ comments are skipped and emfPlusActive stays false,
                    // so the ordinary records that follow keep playing.
                    if (options.getMode() == 1) {
                        break;
                    }

                    // Set before the payload is checked, so an empty EMF+ comment still leaves the
                    // flag true and holds back later ordinary records until a comment finishes
                    // parsing.
                    emfPlusActive = true;
                    CommentBlock comment = ((CommentBlock) (commentHeader));
                    if (comment.getData() != null && comment.getData().length > 0) {
                        // Each non-empty EMF+ comment starts a new node under a single root, so
                        // content from successive comments stays separate in the tracker.
                        tracker.ensureRootNode();
                        tracker.startNewNode();
                        // The record index is passed in so the parser can refer to this record in
                        // its own reports.
                        TransformParser parser = new TransformParser(comment.getData(), recordIndex, tracker);
                        try {
                            parser.parse();
                        } catch (RuntimeException e) {
                            emfPlusActive = false;
                        }

                        // While the parser is neither ready nor in error, the EMF+ stream spans
                        // more comment records and the flag stays true; once either holds, the
                        // header canvas is flushed if it has content.
                        if (parser.isReady() || parser.hasError()) {
                            emfPlusActive = false;
                            Canvas canvas = tracker.getHeader();
                            if (canvas.getCount() > 0) {
                                renderer.flushPendingState(canvas);
                            }

                            break;
                        }
                    } else {
                        // An empty EMF+ payload is only reported; nothing is parsed or flushed for
                        // it.
                        Diagnostics.reportMessage(StringHelper.concat(new String[]{"Emf Player [", IntFormatter.format(recordIndex), "] Emf+ comment is empty"}));
                    }

                    break;
                } else {
                    // Comments without the EMF+ identifier are not played; their class name goes
                    // into the diagnostic message.
                    Diagnostics.reportMessage(StringHelper.concat(new String[]{"Emf Player [", IntFormatter.format(recordIndex), "] NotImplemented Comment record type: ", ObjectHelper.getType(commentHeader).getName()}));
                }

                break;
            case 71:
                FillRgnBlock fillRgnBlock = (FillRgnBlock) record;
                // The region data and a brush index are passed on; the renderer resolves the index
                // to a brush.
                renderer.drawPathFill(fillRgnBlock.getRegionData(), fillRgnBlock.getBrushIndex());
                break;
            case 72:
                FrameRgnBlock frameRgnBlock = (FrameRgnBlock) record;
                // The frame's width and height are passed on together with the region and brush
                // index.
                renderer.drawPolyOutline(frameRgnBlock.getWidth(), frameRgnBlock.getHeight(), frameRgnBlock.getRegionData(), frameRgnBlock.getBrushIndex());
                break;
            case 74:
                PaintRgnBlock paintRgnBlock = (PaintRgnBlock) record;
                // Paints the region with no brush index, leaving the choice of fill to the
                // renderer's current state.
                renderer.drawPathRegion(paintRgnBlock.getRegionData());
                break;
            case 75:
                ExtSelectClipRgnBlock clipRgnBlock = (ExtSelectClipRgnBlock) record;
                renderer.drawPolygon(clipRgnBlock.getMode(), clipRgnBlock.getRegionData());
                break;
            case 76:
                BitBltBlock bitBltBlock = (BitBltBlock) record;
                // Every field of the record is passed on unchanged, including source offset,
                // source transform, background color and usage.
                renderer.drawBitmapRecord(bitBltBlock.getBitmap(), bitBltBlock.getDestX(), bitBltBlock.getDestY(), bitBltBlock.getDestWidth(), bitBltBlock.getDestHeight(),
                        bitBltBlock.getRasterOperation(), bitBltBlock.getSourceX(), bitBltBlock.getSourceY(), bitBltBlock.getSourceTransform(),
                        bitBltBlock.getBackgroundColor(), bitBltBlock.getUsage());

                break;
            case 77:
                StretchBltBlock stretchBltBlock = (StretchBltBlock) record;
                // A StretchBlt record without a bitmap draws nothing; otherwise only the
                // destination position and size are used, and the record's source coordinates are
                // not passed.
                if (stretchBltBlock.getBitmap() != null) {
                    renderer.addImageObject(stretchBltBlock.getBitmap(), new FloatPoint(stretchBltBlock.getDestX(), stretchBltBlock.getDestY()),
                            new SizeF(stretchBltBlock.getDestWidth(), stretchBltBlock.getDestHeight()), stretchBltBlock.getRasterOperation());
                }

                break;
            case 81:
                StretchDibitsBlock stretchDibBlock = ((StretchDibitsBlock) (record));
                // Unlike case 77 there is no bitmap check here, and the source rectangle is passed
                // so the image is cropped before being placed at the destination.
                renderer.addCroppedImageObject(stretchDibBlock.getBitmap(),
                        new Rectangle2(stretchDibBlock.getSourceX(), stretchDibBlock.getSourceY(), stretchDibBlock.getSourceWidth(), stretchDibBlock.getSourceHeight()),
                        new FloatPoint(stretchDibBlock.getDestX(), stretchDibBlock.getDestY()),
                        new SizeF(stretchDibBlock.getDestWidth(), stretchDibBlock.getDestHeight()), stretchDibBlock.getRasterOperation());

                break;
            case 82: {
                ExtCreateFontBlock createFontBlock = (ExtCreateFontBlock) record;
                // The font is stored under the record's index and becomes active when selected.
                renderer.getResourceTable().putObject(createFontBlock.getIndex(), createFontBlock.getFont());
            }

            break;
            case 83: {
                ExtTextOutABlock extTextOutBlock = (ExtTextOutABlock) record;
                TextRunItem textRun = extTextOutBlock.getText();
                // Single-byte text is drawn without the gap adjustment of case 84 and does not
                // update the saved text bounds; since its type is 83, previousWasTextOut becomes
                // false.
                renderer.showText(textRun, extTextOutBlock.getGraphicsMode(), extTextOutBlock.getScaleX(), extTextOutBlock.getScaleY());
            }

            break;
            case 84: {
                ExtTextOutWBlock textOutBlock = ((ExtTextOutWBlock) (record));
                TextRunItem textRun = textOutBlock.getText();

                // A run on the line of the previous text record that starts far to its right is moved next to that text
                if (previousWasTextOut) {
                    // Example: previous run at x 100, width 50, y 200; new run at x 300, y 200
                    // lies on the same line, and its gap 300 - 100 - 50 = 150 exceeds 100.
                    if (MathUtils.abs(textRun.getPosition().getY() - lastBounds.getY()) <= 0.01
                            && ((textRun.getPosition().getX() - lastBounds.getX()) - lastBounds.getWidth()) > MAX_TEXT_GAP) {
                        // The gap is measured again on the records' own bounds; e.g. record x 157
                        // after a previous record at x 100 with width 50 gives dx 7.
                        int dx = (textOutBlock.getBounds().getX() - lastRecordBounds.getX()) - lastRecordBounds.getWidth();
                        // Only a positive record gap below 10 moves the run; the example then gets
                        // x = round(100 + 50 + 5) = 155 while y stays, and any other dx leaves the
                        // run where it is.
                        if (dx > 0 && dx < DEFAULT_STEP) {
                            textRun.setPosition(
                                    new Point2(MathUtils.roundToInt(lastBounds.getX() + lastBounds.getWidth() + DEFAULT_STEP / 2), textRun.getPosition().getY()));
                        }
                    }
                }

                // Both bounds are saved after drawing, so the next type-84 record compares against
                // this run's position after any move.
                renderer.showText(textRun, textOutBlock.getGraphicsMode(), textOutBlock.getScaleX(), textOutBlock.getScaleY());
                lastBounds = textRun.getBounds();
                lastRecordBounds = textOutBlock.getBounds();

            }

            break;
            case 85: {
                // The 16-bit point variants (types 85 to 92) are handled exactly like types 2 to 8
                // and 56, through the same converters and renderer calls.
                PointF[] points = PointArrayConverter.toPoints(((PolyBezier16Block) (record)).getPoints());
                renderer.drawPolyBezier(points);
            }

            break;
            case 86: {
                PointF[] points = PointArrayConverter.toPoints(((Polygon16Block) (record)).getPoints());
                renderer.drawPolygon(points);
            }

            break;
            case 87: {
                PointF[] points = PointArrayConverter.toPoints(((Polyline16Block) (record)).getPoints());
                renderer.drawPolyline(points);
            }

            break;
            case 88: {
                PointF start = renderer.getRenderState().getCurrentPosition();
                // Same as case 5: starts at the current position and moves it to the last
                // resulting point, which must exist.
                PointF[] points = PointUtils.toPoints(((PolyBezierTo16Block) (record)).getPoints(), start);
                renderer.drawPolyBezier(points);
                renderer.getRenderState().setCurrentPosition(points[points.length - 1]);
            }

            break;
            case 89: {
                PointF start = renderer.getRenderState().getCurrentPosition();
                PointF[] points = PointUtils.toPoints(((PolyLineTo16Block) (record)).getPoints(), start);
                renderer.drawPolyline(points);
                renderer.getRenderState().setCurrentPosition(points[points.length - 1]);
            }

            break;
            case 90: {
                PointF[][] points = PointArrayConverter.toPointGroups(((PolyPolyline16Block) (record)).getPoints());
                renderer.drawPolyPolyline(new PolyPointGroup(points));
            }

            break;
            case 91: {
                PointF[][] points = PointArrayConverter.toPointGroups(((PolyPolygon16Block) (record)).getPoints());
                renderer.drawPolyPolygon(new PolyPointGroup(points));
            }

            break;
            case 92: {
                PolyDraw16Block polyDrawBlock = (PolyDraw16Block) record;
                PointF[] points = PointArrayConverter.toPoints(polyDrawBlock.getPoints());
                // Same as case 56, including the suppressed flag and the unchanged current
                // position.
                renderer.appendPathPoints(points, polyDrawBlock.getTypes(), getSuppressed());
            }

            break;
            case 93: {
                CreateMonoBrushBlock monoBrushBlock = (CreateMonoBrushBlock) record;
                // A monochrome pattern brush is stored like a DIB pattern brush (usage and
                // bitmap), the form MetafileRenderer.getFontResource reads back.
                ValueHolder monoBrush = new ValueHolder();
                // The holder's index field carries the record's usage value, and its target
                // carries the bitmap.
                monoBrush.setIndex(monoBrushBlock.getUsage());
                monoBrush.setTarget(monoBrushBlock.getBitmap());
                renderer.getResourceTable().putObject(monoBrushBlock.getIndex(), monoBrush);
            }

            break;
            case 94:
                CreateDibPatternBrushBlock patternBrushBlock = ((CreateDibPatternBrushBlock) (record));
                // The usage and bitmap from the record are wrapped in a pattern brush holder, and
                // that holder is the object stored under the record's index.
                ValueHolder brush = new ValueHolder();
                brush.setIndex(patternBrushBlock.getUsage());
                brush.setTarget(patternBrushBlock.getBitmap());
                renderer.getResourceTable().putObject(patternBrushBlock.getIndex(), brush);
                break;

            case 95: {
                ExtCreatePenBlock penCreateBlock = (ExtCreatePenBlock) record;
                LogPenEx penData = penCreateBlock.getPen();
                // The brush bitmap is copied into the pen data before storing, so the stored pen
                // object alone carries its pattern.
                penData.setBrushBitmap(penCreateBlock.getBrushBitmap());
                renderer.getResourceTable().putObject(penCreateBlock.getIndex(), penData);
            }

            break;
            case 96: {
                PolyTextOutABlock polyTextOutBlock = (PolyTextOutABlock) record;
                // Every run in the record is drawn with the record's shared graphics mode and
                // scale; no gap adjustment is done and the saved text bounds stay as they were.
                for (TextRunItem textRun : polyTextOutBlock.getTexts()) {
                    renderer.showText(textRun, polyTextOutBlock.getGraphicsMode(), polyTextOutBlock.getScaleX(), polyTextOutBlock.getScaleY());
                }
            }

            break;
            case 97: {
                PolyTextOutWBlock polyTextOutBlock = (PolyTextOutWBlock) record;
                for (TextRunItem textRun : polyTextOutBlock.getTexts()) {
                    renderer.showText(textRun, polyTextOutBlock.getGraphicsMode(), polyTextOutBlock.getScaleX(), polyTextOutBlock.getScaleY());
                }
            }

            break;
            case 98: {
                SetIcmModeBlock icmModeBlock = (SetIcmModeBlock) record;
                // Stored in the render state; case 121 reads it back when deciding whether action
                // 3 may clear the payload.
                renderer.getRenderState().setIcmMode(icmModeBlock.getMode());
            }

            break;
            case 99: {
                CreateColorSpaceBlock colorSpaceBlock = (CreateColorSpaceBlock) record;
                // Color spaces are stored, selected (case 100) and deleted (case 101) through the
                // same resource table as pens and brushes.
                renderer.getResourceTable().putObject(colorSpaceBlock.getIndex(), colorSpaceBlock.getColorSpace());
            }

            break;
            case 100: {
                SetColorSpaceBlock setColorSpaceBlock = (SetColorSpaceBlock) record;
                renderer.getResourceTable().selectObject(setColorSpaceBlock.getIndex());
            }

            break;
            case 101: {
                DeleteColorSpaceBlock deleteColorSpaceBlock = (DeleteColorSpaceBlock) record;
                renderer.getResourceTable().deleteObject(deleteColorSpaceBlock.getIndex());
            }

            break;
            case 104: {
                PixelFormatBlock pixelFormatBlock = (PixelFormatBlock) record;
                // The pixel format is stored in the render state; nothing is drawn.
                renderer.getRenderState().setPixelFormat(pixelFormatBlock.getFormat());
            }

            break;
            case 112: {
                SetIcmProfileABlock icmProfileBlock = ((SetIcmProfileABlock) (record));
                // The single-byte and wide profile records (types 112 and 113) build identical
                // ResourceEntry objects from type, name and data and store them in the render
                // state.
                ResourceEntry resourceEntry = new ResourceEntry();
                resourceEntry.setType(icmProfileBlock.getType());
                resourceEntry.setName(icmProfileBlock.getName());
                resourceEntry.setData(icmProfileBlock.getData());
                renderer.getRenderState().setTextFormat(resourceEntry);
                break;
            }

            case 113: {
                SetIcmProfileWBlock icmProfileBlock = ((SetIcmProfileWBlock) (record));
                ResourceEntry resourceEntry = new ResourceEntry();
                resourceEntry.setType(icmProfileBlock.getType());
                resourceEntry.setName(icmProfileBlock.getName());
                resourceEntry.setData(icmProfileBlock.getData());
                renderer.getRenderState().setTextFormat(resourceEntry);
                break;
            }

            case 114: {
                AlphaBlendBlock alphaBlendBlock = (AlphaBlendBlock) record;
                // Only usage values 0 and 1 are drawn; others produce a warning naming the record
                // type and usage, and nothing is drawn.
                if (alphaBlendBlock.getUsage() == 0 || alphaBlendBlock.getUsage() == 1) {
                    Rectangle2 destination = new Rectangle2(alphaBlendBlock.getDestX(), alphaBlendBlock.getDestY(), alphaBlendBlock.getDestWidth(), alphaBlendBlock.getDestHeight());
                    Rectangle2 source = new Rectangle2(alphaBlendBlock.getSourceX(), alphaBlendBlock.getSourceY(), alphaBlendBlock.getSourceWidth(), alphaBlendBlock.getSourceHeight());
                    // The blend function is wrapped in an ArrayBlock and passed with source and
                    // destination rectangles, source transform and background color.
                    renderer.drawImageTile(alphaBlendBlock.getBitmap(), source, destination, alphaBlendBlock.getSourceTransform(), new ArrayBlock(alphaBlendBlock.getBlendFunction()), alphaBlendBlock.getBackgroundColor());
                } else {
                    Diagnostics.reportWarning(StringHelper.concat(new String[]{"Emf Player [", IntFormatter.format(recordIndex), "]"}),
                            StringHelper.concat(new String[]{EnumBase.getName(EmfRecordType.class, record.getRecordType()),
                                    " NotImplemented UsageSrc: ", EnumBase.getName(DibUsage.class, alphaBlendBlock.getUsage())}));
                }

                break;
            }

            case 115: {
                SetLayoutBlock layoutBlock = (SetLayoutBlock) record;
                // The layout value is stored in the render state for later drawing.
                renderer.getRenderState().setLayout(layoutBlock.getLayout());
            }

            break;
            case 119: {
                SetLinkedUfisBlock linkedUfisBlock = ((SetLinkedUfisBlock) (record));
                renderer.getRenderState().setLinkedUfis(linkedUfisBlock.getUfis());
            }

            break;
            case 120: {
                SetTextJustificationBlock justificationBlock = ((SetTextJustificationBlock) (record));
                // Height and width from the record are copied into a Dimensions object before
                // being stored as the text justification.
                MappingState.Dimensions dimensions = new MappingState.Dimensions();
                dimensions.setHeight(justificationBlock.getHeight());
                dimensions.setWidth(justificationBlock.getWidth());
                renderer.getRenderState().setTextJustification(dimensions);
            }

            break;
            case 121: {
                ColorMatchToTargetBlock colorMatchBlock = ((ColorMatchToTargetBlock) (record));
                MappingState.Payload payload = renderer.getRenderState().getPayload();
                // Action 1 marks the payload ready and stores its data, then keeps the name only
                // when flags equal 1 and otherwise throws after ready and data are already set;
                // action 2 clears only the ready flag; action 3 clears the payload unless ICM mode
                // is 2, which throws; other actions change nothing.
                switch (colorMatchBlock.getAction()) {
                    case 1: {
                        payload.setReady(true);
                        payload.setData(colorMatchBlock.getData());
                        if (colorMatchBlock.getFlags() == 1) {
                            payload.setName(colorMatchBlock.getName());

                        } else {
                            throw new NotImplementedException();
                        }

                        break;
                    }

                    case 2: {
                        payload.setReady(false);
                        break;
                    }

                    case 3: {
                        if (renderer.getRenderState().getIcmMode() != 2) {
                            payload.clear();

                        } else {
                            throw new NotImplementedException();
                        }

                        break;
                    }
                }

                break;
            }

            case 122: {
                CreateColorSpaceWBlock colorSpaceBlock = (CreateColorSpaceWBlock) record;
                // Same as case 99: the wide color space is stored under the record's index.
                renderer.getResourceTable().putObject(colorSpaceBlock.getIndex(), colorSpaceBlock.getColorSpace());
            }

            break;

            default: {
                // Types with no case here, such as 51, 53, 65, 66, 69, 73, 78 to 80, 102, 103, 105
                // to 111 and 116 to 118, are reported by enum name and otherwise ignored.
                Diagnostics.reportMessage(StringHelper.concat(new String[]{"Emf Player [", IntFormatter.format(recordIndex), "] Unknown record: ",
                        EnumBase.getName(EmfRecordType.class, record.getRecordType())}));
            }
        }

        // Stored only after dispatch, so the next record sees whether this one was type 84;
        // records that returned early never reach this line.
        previousWasTextOut = isTextOut;
    }
}
