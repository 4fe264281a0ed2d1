/*
 * Records drawing calls as an ordered list of EMF-style record objects instead of rendering them.
 * The constructor seeds the list with a header record followed by two setup records. Each drawing,
 * state or object call then appends one record, and finish appends an end-of-file record. build
 * patches the header's handle count and wraps the list in a BitmapImage. Point-list calls compute
 * a bounding box and pick between two record types by whether it fits 16-bit coordinates. Path
 * calls keep the current point and the bounds of the last appended shape, which later path and
 * fill calls read.
 */
package com.aspose.python.pdf.internal.imaging.internal.recording;

import com.aspose.python.pdf.internal.imaging.internal.bmp2.BmpImage;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.CacheKey;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.UnicodeRecord;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfRecord;
import com.aspose.python.pdf.internal.imaging.internal.records3.EmfStretchBltRecord;
import com.aspose.python.pdf.internal.imaging.internal.cliprecords.EmfExtSelectClipRgnRecord;
import com.aspose.python.pdf.internal.imaging.internal.cliprecords.EmfSelectClipPathRecord;
import com.aspose.python.pdf.internal.imaging.internal.controlrecords.EmfEofRecord;
import com.aspose.python.pdf.internal.imaging.internal.controlrecords.EmfHeaderRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.ClipBounds;
import com.aspose.python.pdf.internal.imaging.internal.path3.ClosedPointShapeRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.EmfAlphaDibBltRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.EmfFillPathRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.EmfFillRgnRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.EmfGradientFillRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.EmfLineToRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.EmfPolygonRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.EmfPolyPolygonRecord;
import com.aspose.python.pdf.internal.imaging.internal.drawingrecords.EmfPolyline16Record;
import com.aspose.python.pdf.internal.imaging.internal.path3.EmfPolylineRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.EmfPolylineToRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.EmfRectangleRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.EmfSetColorSpaceRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.EmfSetIcmModeRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.OpenPointShapeRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.PolygonShapeRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.PolylineShapeRecord;
import com.aspose.python.pdf.internal.imaging.internal.path3.SolidRecord;
import com.aspose.python.pdf.internal.imaging.internal.objectcreation.EmfAlphaBlendRecord;
import com.aspose.python.pdf.internal.imaging.internal.objectcreation.EmfCreateBrushIndirectRecord;
import com.aspose.python.pdf.internal.imaging.internal.objectcreation.EmfExtCreateFontIndirectRecord;
import com.aspose.python.pdf.internal.imaging.internal.objectcreation.EmfExtCreatePenRecord;
import com.aspose.python.pdf.internal.imaging.internal.objecthandling.EmfDeleteObjectRecord;
import com.aspose.python.pdf.internal.imaging.internal.objecthandling.EmfSelectObjectRecord;
import com.aspose.python.pdf.internal.imaging.internal.pathrecords.BeginPathOp;
import com.aspose.python.pdf.internal.imaging.internal.pathrecords.ClosePathOp;
import com.aspose.python.pdf.internal.imaging.internal.pathrecords.EmfEndPathRecord;
import com.aspose.python.pdf.internal.imaging.internal.staterecords.AlphaOp;
import com.aspose.python.pdf.internal.imaging.internal.staterecords.ColorOp;
import com.aspose.python.pdf.internal.imaging.internal.staterecords.CloseOp;
import com.aspose.python.pdf.internal.imaging.internal.staterecords.EmfMoveToExRecord;
import com.aspose.python.pdf.internal.imaging.internal.staterecords.EmfSetBkModeRecord;
import com.aspose.python.pdf.internal.imaging.internal.staterecords.EmfSetBrushOrgExRecord;
import com.aspose.python.pdf.internal.imaging.internal.staterecords.EmfSetMiterLimitRecord;
import com.aspose.python.pdf.internal.imaging.internal.staterecords.EmfSetPolyFillModeRecord;
import com.aspose.python.pdf.internal.imaging.internal.staterecords.EmfSetRop2Record;
import com.aspose.python.pdf.internal.imaging.internal.staterecords.EmfSetViewportExtExRecord;
import com.aspose.python.pdf.internal.imaging.internal.staterecords.EmfSetViewportOrgExRecord;
import com.aspose.python.pdf.internal.imaging.internal.staterecords.EmfSetWindowOrgExRecord;
import com.aspose.python.pdf.internal.imaging.internal.transformrecords.EmfSetWorldTransformRecord;
import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.ClipRegion;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.FillStyle;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.FontHandle;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.FontSpec;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.PaintSpec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/*
 * A graphics implementation that records drawing operations as a list of records.
 */
public final class GraphicsRecorder extends GraphicsRecorder2 {
    /**
     * Bounds of the shape most recently passed to appendPath, recorded by fillPath and drawPath;
     * null until appendPath has run.
     */
    private Rectangle bounds;
    /**
     * Records in playback order as EmfRecord instances. build reads the header back by position
     * from index 0.
     */
    private ArrayList operations = new ArrayList();

    public GraphicsRecorder(Rectangle frame, Dimension pixelSize, Dimension mmSize) {
        EmfHeaderRecord header = new EmfHeaderRecord();
        header.frame = frame;
        header.pixelSize = pixelSize;
        header.millimeterSize = mmSize;
        // Added first because build casts element 0 to EmfHeaderRecord.
        addOperation(header);
        addOperation(new EmfSetBkModeRecord(1));
        addOperation(new AlphaOp(24));
    }

    @Override
    public void translateOrigin(int x, int y) {
        addOperation(new EmfSetBrushOrgExRecord(new Point(x, y)));
    }

    /**
     * Converts a Java2D shape into a begin-path record, segment records and an end-path record,
     * rounding each float coordinate to an int. Consecutive segments of one kind collect in pts
     * and are flushed as a single call when the kind changes or the path ends. E.g. MOVETO,
     * LINETO, LINETO, CLOSE yields moveTo, one polylineTo with two points, then closeSubpath.
     */
    @Override
    public void appendPath(Shape shape) {
        ArrayList pts = new ArrayList();
        PathIterator it = shape.getPathIterator(null);
        int lastCmd = -1;
        addOperation(new BeginPathOp());
        while (!it.isDone()) {
            float[] p = new float[6];
            int cmd = it.currentSegment(p);
            // Flushing before cmd is handled keeps records in path order. MOVETO and CLOSE never
            // add points, so pts holds only points of lastCmd's kind.
            if (lastCmd != cmd && pts.size() > 0) {
                switch (lastCmd) {
                    case PathIterator.SEG_LINETO:
                        // A lone line segment is recorded as lineTo and a run of two or more as
                        // one polylineTo.
                        if (pts.size() == 1) {
                            Point pt = (Point) pts.get(0);
                            lineTo(pt.x, pt.y);
                        } else {
                            polylineTo((Point[]) pts.toArray(new Point[pts.size()]));
                        }
                        break;
                    case PathIterator.SEG_QUADTO:
                        addQuadChain((Point[]) pts.toArray(new Point[pts.size()]));
                        break;
                    case PathIterator.SEG_CUBICTO:
                        polyBezierTo((Point[]) pts.toArray(new Point[pts.size()]));
                        break;
                }
                pts.clear();
            }
            switch (cmd) {
                case PathIterator.SEG_MOVETO:
                    // moveTo also sets the current point that a following polylineTo or
                    // polyBezierTo includes in its box.
                    moveTo(Math.round(p[0]), Math.round(p[1]));
                    break;
                case PathIterator.SEG_LINETO:
                    pts.add(new Point(Math.round(p[0]), Math.round(p[1])));
                    break;
                case PathIterator.SEG_QUADTO:
                    pts.add(new Point(Math.round(p[0]), Math.round(p[1])));
                    pts.add(new Point(Math.round(p[2]), Math.round(p[3])));
                    break;
                case PathIterator.SEG_CUBICTO:
                    pts.add(new Point(Math.round(p[0]), Math.round(p[1])));
                    pts.add(new Point(Math.round(p[2]), Math.round(p[3])));
                    pts.add(new Point(Math.round(p[4]), Math.round(p[5])));
                    break;
                case PathIterator.SEG_CLOSE:
                    closeSubpath();
                    break;
            }
            lastCmd = cmd;
            it.next();
        }
        // Flushes a run that reaches the end of the iterator with no later MOVETO or CLOSE to
        // trigger it.
        if (pts.size() > 0) {
            switch (lastCmd) {
                case PathIterator.SEG_LINETO:
                    if (pts.size() == 1) {
                        Point p = (Point) pts.get(0);
                        lineTo(p.x, p.y);
                    } else {
                        polylineTo((Point[]) pts.toArray(new Point[pts.size()]));
                    }
                    break;
                case PathIterator.SEG_QUADTO:
                    addQuadChain((Point[]) pts.toArray(new Point[pts.size()]));
                    break;
                case PathIterator.SEG_CUBICTO:
                    polyBezierTo((Point[]) pts.toArray(new Point[pts.size()]));
                    break;
            }
        }
        addOperation(new EmfEndPathRecord());

        // Taken after the end-path record is added; fillPath and drawPath use it later.
        bounds = shape.getBounds();
    }

    @Override
    public void setWindowOrigin(int x, int y) {
        addOperation(new EmfSetWindowOrgExRecord(x, y));
    }

    @Override
    public void setWindowExtent(int x, int y) {
        addOperation(new CloseOp());
    }

    @Override
    public void setViewportOrigin(int x, int y) {
        addOperation(new EmfSetViewportOrgExRecord(x, y));
    }

    @Override
    public void setViewportExtent(int x, int y) {
        addOperation(new EmfSetViewportExtExRecord(x, y));
    }

    @Override
    public void moveTo(int x, int y) {
        addOperation(new EmfMoveToExRecord(x, y));
        setCurrentPoint(x, y);
    }

    /**
     * Records the segment and moves the current point to its end, so later point-list calls start
     * their boxes there.
     */
    @Override
    public void lineTo(int x, int y) {
        addOperation(new EmfLineToRecord(x, y));
        setCurrentPoint(x, y);
    }

    /**
     * An empty array records nothing and leaves the current point unchanged.
     */
    @Override
    public void polylineTo(Point[] points) {
        if (points.length == 0) {
            return;
        }

        // The box is seeded from currentX()/currentY() rather than points[0], so it also covers that
        // starting point. The else-if is sound because min never exceeds max.
        int xMin = currentX();
        int yMin = currentY();
        int xMax = xMin;
        int yMax = yMin;
        for (int i = 0; i < points.length; ++i) {
            Point p = points[i];
            if (xMin > p.x) {
                xMin = p.x;
            } else if (xMax < p.x) {
                xMax = p.x;
            }
            if (yMin > p.y) {
                yMin = p.y;
            } else if (yMax < p.y) {
                yMax = p.y;
            }
        }

        // The first record type is used only when the whole box lies within short range, -32768 to
        // 32767; otherwise the second is used. E.g. any point at x = 40000 selects
        // EmfPolylineToRecord.
        if (Short.MIN_VALUE <= xMin && xMax <= Short.MAX_VALUE &&
                Short.MIN_VALUE <= yMin && yMax <= Short.MAX_VALUE) {
            addOperation(new EmfSetIcmModeRecord(points,
                    new Rectangle(xMin, yMin, xMax - xMin, yMax - yMin)));
        } else {
            addOperation(new EmfPolylineToRecord(points,
                    new Rectangle(xMin, yMin, xMax - xMin, yMax - yMin)));
        }
        // The last point becomes the current point for the next segment call.
        setCurrentPoint(points[points.length - 1]);
    }

    /**
     * Unlike polylineTo, the box is seeded from points[0], so the current point is neither
     * included nor changed.
     */
    @Override
    public void fillPolygon(Point[] points) {
        if (points.length == 0) {
            return;
        }

        int xMin = points[0].x;
        int yMin = points[0].y;
        int xMax = xMin;
        int yMax = yMin;
        for (int i = 0; i < points.length; ++i) {
            Point p = points[i];
            if (xMin > p.x) {
                xMin = p.x;
            } else if (xMax < p.x) {
                xMax = p.x;
            }
            if (yMin > p.y) {
                yMin = p.y;
            } else if (yMax < p.y) {
                yMax = p.y;
            }
        }

        if (Short.MIN_VALUE <= xMin && xMax <= Short.MAX_VALUE &&
                Short.MIN_VALUE <= yMin && yMax <= Short.MAX_VALUE) {
            addOperation(new EmfAlphaDibBltRecord(points,
                    new Rectangle(xMin, yMin, xMax - xMin, yMax - yMin)));
        } else {
            addOperation(new EmfPolygonRecord(points,
                    new Rectangle(xMin, yMin, xMax - xMin, yMax - yMin)));
        }
    }

    /**
     * Only the first ring is checked for emptiness; an empty later ring just adds nothing to the
     * box, which spans every point of every ring.
     */
    @Override
    public void fillPolygons(Point[][] points) {
        if (points.length == 0 || points[0].length == 0) {
            return;
        }

        int xMin = points[0][0].x;
        int yMin = points[0][0].y;
        int xMax = xMin;
        int yMax = yMin;
        for (int i = 0; i < points.length; ++i) {
            for (int j = 0; j < points[i].length; ++j) {
                Point p = points[i][j];
                if (xMin > p.x) {
                    xMin = p.x;
                } else if (xMax < p.x) {
                    xMax = p.x;
                }
                if (yMin > p.y) {
                    yMin = p.y;
                } else if (yMax < p.y) {
                    yMax = p.y;
                }
            }
        }

        if (Short.MIN_VALUE <= xMin && xMax <= Short.MAX_VALUE &&
                Short.MIN_VALUE <= yMin && yMax <= Short.MAX_VALUE) {
            addOperation(new EmfSetColorSpaceRecord(points,
                    new Rectangle(xMin, yMin, xMax - xMin, yMax - yMin)));
        } else {
            addOperation(new EmfPolyPolygonRecord(points,
                    new Rectangle(xMin, yMin, xMax - xMin, yMax - yMin)));
        }
    }

    /**
     * Uses the same box and short-range choice as fillPolygon, without touching the current point.
     */
    @Override
    public void drawPolyline(Point[] points) {
        if (points.length == 0) {
            return;
        }

        int xMin = points[0].x;
        int yMin = points[0].y;
        int xMax = xMin;
        int yMax = yMin;
        for (int i = 0; i < points.length; ++i) {
            Point p = points[i];
            if (xMin > p.x) {
                xMin = p.x;
            } else if (xMax < p.x) {
                xMax = p.x;
            }
            if (yMin > p.y) {
                yMin = p.y;
            } else if (yMax < p.y) {
                yMax = p.y;
            }
        }

        if (Short.MIN_VALUE <= xMin && xMax <= Short.MAX_VALUE &&
                Short.MIN_VALUE <= yMin && yMax <= Short.MAX_VALUE) {
            addOperation(new EmfPolyline16Record(points,
                    new Rectangle(xMin, yMin, xMax - xMin, yMax - yMin)));
        } else {
            addOperation(new EmfPolylineRecord(points,
                    new Rectangle(xMin, yMin, xMax - xMin, yMax - yMin)));
        }
    }

    /**
     * Nested form of drawPolyline: one box over all rings decides the record type for the whole
     * set.
     */
    @Override
    public void drawPolylines(Point[][] points) {
        if (points.length == 0 || points[0].length == 0) {
            return;
        }

        int xMin = points[0][0].x;
        int yMin = points[0][0].y;
        int xMax = xMin;
        int yMax = yMin;
        for (int i = 0; i < points.length; ++i) {
            for (int j = 0; j < points[i].length; ++j) {
                Point p = points[i][j];
                if (xMin > p.x) {
                    xMin = p.x;
                } else if (xMax < p.x) {
                    xMax = p.x;
                }
                if (yMin > p.y) {
                    yMin = p.y;
                } else if (yMax < p.y) {
                    yMax = p.y;
                }
            }
        }

        if (Short.MIN_VALUE <= xMin && xMax <= Short.MAX_VALUE &&
                Short.MIN_VALUE <= yMin && yMax <= Short.MAX_VALUE) {
            addOperation(new ClosedPointShapeRecord(points,
                    new Rectangle(xMin, yMin, xMax - xMin, yMax - yMin)));
        } else {
            addOperation(new OpenPointShapeRecord(points,
                    new Rectangle(xMin, yMin, xMax - xMin, yMax - yMin)));
        }
    }


    /**
     * The box includes the current point, as in polylineTo. The control and end points are
     * recorded as one flat array, and the last of them becomes the current point.
     */
    @Override
    public void polyBezierTo(Point[] points) {
        if (points.length == 0) {
            return;
        }

        int xMin = currentX();
        int yMin = currentY();
        int xMax = xMin;
        int yMax = yMin;
        for (int i = 0; i < points.length; ++i) {
            Point p = points[i];
            if (xMin > p.x) {
                xMin = p.x;
            } else if (xMax < p.x) {
                xMax = p.x;
            }
            if (yMin > p.y) {
                yMin = p.y;
            } else if (yMax < p.y) {
                yMax = p.y;
            }
        }

        if (Short.MIN_VALUE <= xMin && xMax <= Short.MAX_VALUE &&
                Short.MIN_VALUE <= yMin && yMax <= Short.MAX_VALUE) {
            addOperation(new PolylineShapeRecord(points,
                    new Rectangle(xMin, yMin, xMax - xMin, yMax - yMin)));
        } else {
            addOperation(new PolygonShapeRecord(points,
                    new Rectangle(xMin, yMin, xMax - xMin, yMax - yMin)));
        }
        setCurrentPoint(points[points.length - 1]);
    }

    /**
     * Called from appendPath when the iterator reports SEG_CLOSE.
     */
    void closeSubpath() {
        addOperation(new ClosePathOp());
    }

    /**
     * Records the bounds from the last appendPath, so it belongs after that call; before one, the
     * record gets null.
     */
    @Override
    public void fillPath() {
        addOperation(new EmfFillPathRecord(bounds));
    }

    @Override
    public void drawPath() {
        addOperation(new ClipBounds(bounds));
    }

    /**
     * Object-creation calls record the object under the caller-chosen handle; setStateIndex later
     * selects it by that handle.
     */
    @Override
    public void createBrush(PaintSpec color, int handle) {
        addOperation(new EmfCreateBrushIndirectRecord(color, handle));
    }

    @Override
    public void createPatternBrush(CacheKey gradient, int handle) {
        addOperation(new EmfExtCreatePenRecord(gradient, handle));
    }

    @Override
    public void createPen(FillStyle pattern, int handle) {
        addOperation(new EmfExtCreateFontIndirectRecord(pattern, handle));
    }

    @Override
    public void fillRegion(ClipRegion pattern, int handle) {
        addOperation(new EmfFillRgnRecord(pattern, handle));
    }

    @Override
    public void createFont(FontHandle texture, int handle) {
        addOperation(new EmfAlphaBlendRecord(texture, handle));
    }

    @Override
    public void setClip(ClipRegion pattern) {
        addOperation(new EmfExtSelectClipRgnRecord(pattern));
    }

    /**
     * Five points trace the four corners and return to the start so the outline closes. r itself
     * serves as the record's bounds, with no short-range check.
     */
    @Override
    public void strokeRectangle(Rectangle r) {
        Point[] points = new Point[]{
                new Point(r.x, r.y),
                new Point(r.x + r.width, r.y),
                new Point(r.x + r.width, r.y + r.height),
                new Point(r.x, r.y + r.height),
                new Point(r.x, r.y)
        };
        addOperation(new EmfPolylineRecord(points, r));
    }

    @Override
    public void rectangle(Rectangle r) {
        addOperation(new EmfRectangleRecord(r));
    }

    @Override
    public void fillRect(Rectangle areaR, int precisionBits) {
        addOperation(new EmfFillRgnRecord(new ClipRegion(areaR), precisionBits));
    }

    /**
     * glyphs and positions are read by the same index, so positions needs at least glyphs.length
     * entries. Each glyph's pixel bounds come from the rotated form of the font in the fontHandle
     * slot, laid out at its position. textBounds is the union of these bounds and stays null for
     * an empty array. The slot must hold a FontHandle or the cast fails.
     */
    @Override
    public void drawStrings(String[] glyphs, Point[] positions, FontRenderContext fontRenderContext) {
        UnicodeRecord[] glyphRecords = new UnicodeRecord[glyphs.length];
        FontSpec fontSpec = new FontSpec(null, (FontHandle) getSlot(fontHandle).object);
        Rectangle textBounds = null;
        for (int i = 0; i < glyphs.length; ++i) {
            glyphRecords[i] = new UnicodeRecord();
            glyphRecords[i].setText(glyphs[i]);
            glyphRecords[i].setLocation(positions[i]);
            glyphRecords[i].setBounds(fontSpec.getRotatedFont(
            ).createGlyphVector(fontRenderContext, glyphs[i]
            ).getPixelBounds(fontRenderContext, positions[i].x, positions[i].y));
            textBounds = textBounds == null ? glyphRecords[i].getBounds() : textBounds.union(glyphRecords[i].getBounds());
        }

        addOperation(new SolidRecord(glyphRecords, textBounds));
    }

    /**
     * Single-string form of drawStrings: same font lookup and bounds, recorded with the text's own
     * pixel bounds.
     */
    @Override
    public void drawText(String str, Point pos, FontRenderContext fontRenderContext) {
        UnicodeRecord text = new UnicodeRecord();
        text.setText(str);
        text.setLocation(pos);
        Slot fontSlot = getSlot(fontHandle);
        FontHandle font = (FontHandle) fontSlot.object;
        FontSpec fontSpec = new FontSpec(null, font);
        text.setBounds(fontSpec.getRotatedFont(
        ).createGlyphVector(fontRenderContext, str
        ).getPixelBounds(fontRenderContext, pos.x, pos.y));

        addOperation(new EmfGradientFillRecord(text, text.getBounds()));

    }

    /**
     * conversionFlags is not read after the BmpImage constructor. A FormatException2 during
     * conversion means no record is added for this image.
     */
    @Override
    public void drawImage(BufferedImage img, Rectangle srcR, Rectangle destR) {
        try {
            int[] conversionFlags = new int[1];
            BmpImage bmpImg = new BmpImage(img, false, conversionFlags);
            addOperation(new EmfStretchBltRecord(bmpImg, srcR, destR));
        } catch (FormatException2 err) {
            // an image that cannot be converted is skipped
        }
    }

    @Override
    public void gradientFill(Point[] vertices, Color[] colors, int[] indices) {
        // Gouraud fills are not recorded
    }

    @Override
    public void endPath() {
        addOperation(new EmfSelectClipPathRecord(5));
    }

    @Override
    public void clearClip() {
        addOperation(new EmfExtSelectClipRgnRecord(null));
    }

    /**
     * Remembers the handle as the current paint, fill style or font according to the slot object's
     * runtime type; PaintSpec and CacheKey both count as paint. A select record is added for any
     * handle. A handle whose object matches none of these types leaves every current handle
     * unchanged. drawText and drawStrings read fontHandle, which this updates.
     */
    @Override
    public void setStateIndex(int font) {
        Slot slot = getSlot(font);
        if (slot.object instanceof PaintSpec) {
            paintHandle = font;
        } else if (slot.object instanceof CacheKey) {
            paintHandle = font;
        } else if (slot.object instanceof FillStyle) {
            fillStyleHandle = font;
        } else if (slot.object instanceof FontHandle) {
            fontHandle = font;
        }
        addOperation(new EmfSelectObjectRecord(font));
    }

    @Override
    public void setMiterLimit(int join) {
        addOperation(new EmfSetMiterLimitRecord(join));
    }

    @Override
    public void setTransform(AffineTransform tx) {
        // A null transform is recorded as the identity.
        if (tx == null) {
            tx = new AffineTransform();
        }
        addOperation(new EmfSetWorldTransformRecord(tx));
    }

    @Override
    public void setCompositeAlpha(int hintMode) {
        addOperation(new EmfSetRop2Record(hintMode));
    }

    @Override
    public void setWindingRule(int fillRule) {
        addOperation(new EmfSetPolyFillModeRecord(fillRule));
    }

    @Override
    public void setTextColor(Color color) {
        addOperation(new ColorOp(color));
    }

    /**
     * Codes 0 and 1 are reported as supported here; any other code defers to the superclass.
     */
    @Override
    public boolean hasCapability(int operation) {
        switch (operation) {
            case 0:
            case 1:
                return true;
            default:
                return super.hasCapability(operation);
        }
    }

    @Override
    public int getOperationCount() {
        return operations.size();
    }

    /**
     * Passes the same bbox to every record in list order, including the header and any end-of-file
     * record.
     */
    @Override
    public void transformAll(int[] bbox) {
        for (int i = 0, cnt = operations.size(); i < cnt; ++i) {
            EmfRecord op = (EmfRecord) operations.get(i);
            op.transform(bbox);
        }
    }

    /**
     * Inserts at position i and shifts later records along. An index of 0 would push the header
     * out of the slot build reads.
     */
    @Override
    public void insertDeleteObject(int i, int tag) {
        operations.add(i, new EmfDeleteObjectRecord(tag));
    }

    /**
     * Every call except insertDeleteObject appends through here, so records stay in call order.
     */
    private void addOperation(EmfRecord operation) {
        operations.add(operation);
    }

    @Override
    public void finish() {
        // Appended before the superclass finishes, so it follows every record added so far.
        addOperation(new EmfEofRecord());
        super.finish();
    }

    /**
     * build does not call finish, so the list is wrapped as it stands, with the end-of-file record
     * present only if finish ran first.
     */
    public BitmapImage build() {
        EmfHeaderRecord header = (EmfHeaderRecord) operations.get(0);
        // The count is one more than objects.size() and is narrowed to short. A table of 32767
        // entries gives 32768, which wraps to -32768.
        header.handleCount = (short) (objects.size() + 1);
        return new BitmapImage((EmfRecord[]) operations.toArray(
                new EmfRecord[operations.size()]));
    }
}
