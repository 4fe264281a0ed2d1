/*
 * Walks a binary record stream from the metafile's data offset and renders each record. Every
 * record starts with a 4-byte id and a 4-byte size. A switch routes the id to a handler that reads
 * the record's operands from the shared reader and passes them to the canvas or to the renderer's
 * state. After each handler returns, the loop seeks to the record start plus its declared size, so
 * a handler that reads fewer or more bytes than the record holds does not shift the next record.
 * Path handlers share a current point through getCurrentPoint and setCurrentPoint, so later
 * records continue where earlier ones ended, and unknown ids are skipped.
 */
package com.aspose.python.pdf.internal.content;

import com.aspose.python.pdf.internal.data.DataReader;
import com.aspose.python.pdf.internal.drawing2.ClipRegion;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.font3.CharacterMap;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.RegionConverter;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class OperatorDispatcher extends MetafileRenderer {

    /**
     * Created anew by each processRecords call, and every handler reads its operands from it, so
     * handlers only work while that loop runs.
     */
    private MetafileReader reader;

    /**
     * Raised after each save record and lowered before each restore record, with no lower bound,
     * so an unmatched restore makes it negative.
     */
    private int nestingLevel;

    @Override
    protected void processRecords() {
        Stream stream = getMetafile().getStream();
        // Records begin at the data offset, not at the start of the stream, so the bytes before
        // that offset are never read as records.
        stream.setPosition(getMetafile().getDataOffset());
        this.reader = new MetafileReader(stream);

        // The second test guarantees that the 8 header bytes (id and size) fit, for example length
        // 100 and position 93 stops because 93 + 8 = 101.
        while ((stream.getPosition() < stream.getLength())
                && (stream.getPosition() + 8 <= stream.getLength())) {

            // Captured before the header is read, so the record size covers the 8 header bytes
            // too, for example a record at 40 with size 24 puts the next one at 64.
            int position = (int) stream.getPosition();
            int recordId = reader.readInt();
            int recordSize = reader.readInt();

            // A size of zero or less would leave the next position at or before this record and
            // the loop would never advance, so reading stops instead.
            if (recordSize <= 0) {
                break;
            }

            // Handlers that return false end the whole walk, not just this record.
            if (!this.dispatchOperator(recordId)) {
                break;
            }

            position += recordSize;

            // Seeking only when the handler's reads differ from the declared size keeps records
            // aligned even when a handler skips trailing fields or returns early.
            if (stream.getPosition() != position) {
                stream.setPosition(position);
            }
        }
    }

    // Returns false when reading of the records has to stop.
    private boolean dispatchOperator(int op) {
        // Numeric arguments are flag masks: bit 1 selects 16-bit coordinates and bit 2 makes the
        // shape start at, and then move, the current point, for example 0x57 passes 1 (16-bit, no
        // current point) and 6 passes 2 (32-bit, from the current point); ids 0 and 0xE both stop
        // reading.
        switch (op) {
            case 0:
                return false;

            case 2:
                this.applyFillOperands(0);
                break;

            case 3:
                this.applyLines(0);
                break;

            case 4:
                this.applyPathOperands(0);
                break;

            case 5:
                this.applyFillOperands(2);
                break;

            case 6:
                this.applyPathOperands(2);
                break;

            case 7:
                this.applyCurves(0);
                break;

            case 8:
                this.applyRects(0);
                break;

            case 9:
                this.setWindowExtent(reader.readSize().cloneSize());
                break;

            case 0xa:
                this.setWindowOrigin(reader.readPoint().clonePoint());
                break;

            case 0xB:
                this.setViewportExtent(reader.readSize().cloneSize());
                break;

            case 0xC:
                this.setViewportOrigin(reader.readPoint().clonePoint());
                break;

            case 0xE:
                return false;

            case 0xF:
                this.drawLineOp();
                break;

            case 0x11:
                this.setMapMode(reader.readInt());
                break;

            case 0x12:
                this.setBackgroundMode(reader.readInt());
                break;

            case 0x13:
                this.setRectShapeFill();
                break;

            case 0x14:
                this.setRectClipAlt();
                break;

            case 0x15:
                this.setRenderMode();
                break;

            case 0x16:
                this.setTextAlign(reader.readInt());
                break;

            case 0x18:
                this.setTextColor(reader.readColor());
                break;

            case 0x19:
                this.setBackgroundColor(reader.readColor());
                break;

            case 0x1a:
                this.offsetClip(reader.readSize().cloneSize());
                break;

            case 0x1b:
                this.moveToEx(reader.readPoint().clonePoint());
                break;

            case 0x1c:
                this.setFontIndexNull();
                break;

            case 0x1d:
                this.excludeClipRect(reader.readRect().cloneRect());
                break;

            case 0x1e:
                this.intersectClipRect(reader.readRect().cloneRect());
                break;

            case 0x1f:
                // scalePoint reads four more ints as numerator and denominator pairs, for example
                // an extent of 200 by 100 with operands 3, 2, 1, 4 becomes 300 by 25.
                this.applyViewportExtent(this.scalePoint(this.getViewport().getExtent().cloneSize()).cloneSize());
                break;

            case 0x20:
                this.setWindowExtent(this.scalePoint(this.getState().getWindow().getExtent().cloneSize()).cloneSize());
                break;

            case 0x21:
                this.saveDeviceContext();
                // The counter changes only after the save has succeeded, and on restore it changes
                // before the restore runs.
                nestingLevel++;
                break;

            case 0x22:
                nestingLevel--;
                this.restoreDeviceContext();
                break;

            case 0x23:
                this.setClipRect();
                break;

            case 0x24:
                this.setClipPath2();
                break;

            case 0x25:
                this.selectObject(reader.readInt());
                break;

            case 0x26:
                this.applyTextRender();
                break;

            case 0x27:
                this.applyTextState();
                break;

            case 0x28:
                this.deleteObject(reader.readInt());
                break;

            case 0x2A:
                this.drawTriangle();
                break;

            case 0x2B:
                this.drawRectangle(reader.readRect().cloneRect());
                break;

            case 0x2C:
                this.drawRectAt();
                break;

            case 0x2D:
                this.applyTriangle(0);
                break;

            case 0x2E:
                this.drawCurve();
                break;

            case 0x2F:
                this.applyShading();
                break;

            case 0x31:
                this.applyShadingState();
                break;

            case 0x36:
                this.lineTo(reader.readPoint().clonePoint());
                break;

            case 0x37:
                this.applyTriangle(2);
                break;

            case 0x38:
                this.applyPaintOperands(0);
                break;

            case 0x3b:
                this.endPath();
                break;

            case 0x3C:
                this.beginText();
                break;

            case 0x3D:
                this.endText();
                break;

            case 0x3E:
                this.saveState2();
                break;

            case 0x3F:
                this.closePath();
                break;

            case 0x40:
                this.restoreState2();
                break;

            case 0x43:
                this.setXObject();
                break;

            case 0x47:
                this.fillWithPattern();
                break;

            case 0x48:
                this.strokeWithColor();
                break;

            case 0x49:
                this.strokeBlack();
                break;

            case 0x4A:
                this.fillWithShading();
                break;

            case 0x4B:
                this.selectClipRegion();
                break;

            case 0x4C:
                this.applyDrawImageAt();
                break;

            case 0x4D:
                this.addPlaceholder(true);
                break;

            case 0x51:
                this.fillPlaceholders();
                break;

            case 0x52:
                this.applyLineStyle();
                break;

            case 0x53:
                this.setTextMatrix();
                break;

            case 0x54:
                this.setTextPosition();
                break;

            case 0x55:
                this.applyFillOperands(0x01);
                break;

            case 0x56:
                this.applyLines(0x01);
                break;

            case 0x57:
                this.applyPathOperands(0x01);
                break;

            case 0x58:
                this.applyFillOperands(0x03);
                break;

            case 0x59:
                this.applyPathOperands(0x03);
                break;

            case 0x5A:
                this.applyCurves(0x01);
                break;

            case 0x5B:
                this.applyRects(0x01);
                break;

            case 0x5C:
                this.applyPaintOperands(0x01);
                break;

            case 0x5D:
                this.applyState();
                break;

            case 0x5E:
                this.applyGraphicsState();
                break;

            case 0x5F:
                this.applyTextRenderAlt();
                break;

            case 0x60:
                this.showTextArray();
                break;

            case 0x61:
                this.setTextArray();
                break;

            case 0x62:
                this.setColorSpace();
                break;
        }

        return true;
    }

    /**
     * Reads a fixed sequence of fields and keeps only the destination and source geometry and the
     * header and data sizes. The destination width and height come last, so the rectangle can only
     * be built after every field has been read.
     */
    private void fillPlaceholders() {
        reader.readRect();
        int destX = reader.readInt();
        int destY = reader.readInt();
        int srcX = reader.readInt();
        int srcY = reader.readInt();
        int srcWidth = reader.readInt();
        int srcHeight = reader.readInt();
        reader.readInt();
        int headerSize = reader.readInt();
        reader.readInt();
        int dataSize = reader.readInt();
        reader.readInt();
        reader.readInt();
        int destWidth = reader.readInt();
        int destHeight = reader.readInt();
        RectangleF dest = new RectangleF(destX, destY, destWidth, destHeight);
        // With no bitmap bytes, only the destination rectangle is drawn and the header size is not
        // used.
        if (dataSize == 0) {
            canvas.drawRect(dest.cloneRect());
            return;
        }
        byte[] data = DataReader.readData(reader, headerSize, dataSize);
        RectangleF src = new RectangleF(srcX, srcY, srcWidth, srcHeight);
        canvas.drawImage(src.cloneRect(), dest.cloneRect(), data);
    }

    // Only a stretch-blt record (0x4D) carries the source width and height after the bitmap sizes.
    private void addPlaceholder(boolean stretch) {
        // Operand order is bounds, destination x, y, width and height, raster operation, source x
        // and y, a transform, a background color, then header and data sizes.
        reader.readRect();
        int x = reader.readInt();
        int y = reader.readInt();
        int w = reader.readInt();
        int h = reader.readInt();
        int rasterOperation = reader.readInt();
        int srcX = reader.readInt();
        int srcY = reader.readInt();
        Matrix2 matrix = reader.readMatrix();
        DrColor background = reader.readColor();
        reader.readInt();
        reader.readInt();
        int headerSize = reader.readInt();
        reader.readInt();
        int dataSize = reader.readInt();
        RectangleF dest = new RectangleF(x, y, w, h);
        // Without bitmap data the raster operation alone decides the outcome: one value sets
        // isEmf, two others draw the destination rectangle, and any other value draws nothing. The
        // stretch record's trailing source size stays unread, which the record loop's seek
        // absorbs.
        if (dataSize == 0) {
            switch (rasterOperation) {
                case 5898313:
                    this.isEmf = true;
                    break;

                case 13369376:
                case 15728673:
                    this.canvas.drawRect(dest.cloneRect());
                    break;
            }
            return;
        }
        // For a non-stretch record the source size equals the destination size, for example w 50
        // and h 20 give a 50 by 20 source at srcX, srcY.
        int w1 = stretch ? reader.readInt() : w;
        int h1 = stretch ? reader.readInt() : h;
        byte[] data = DataReader.readData(reader, headerSize, dataSize);
        RectangleF src = new RectangleF(srcX, srcY, w1, h1);
        canvas.drawBlt(src.cloneRect(), dest.cloneRect(), matrix, background, rasterOperation, data);
    }

    private void applyDrawImageAt() {
        // Same layout as the stretch form, only without the two trailing source-size fields.
        addPlaceholder(false);
    }

    private void setRenderMode() {
        getState().setStretchMode(reader.readInt());
    }

    private void setClipPath2() {
        // The matrix precedes the mode in the record, so they must be read in this order; the mode
        // decides how the matrix is combined with the current transform.
        Matrix2 matrix = reader.readMatrix();
        int mode = reader.readInt();
        getState().applyMatrix(matrix, mode);
        canvas.flush();
    }

    private void setClipRect() {
        // Replaces the state's transform outright, unlike setClipPath2 which combines by mode; the
        // canvas is flushed afterwards just as there.
        Matrix2 matrix = reader.readMatrix();
        getState().setMatrix(matrix);
        canvas.flush();
    }

    private void endPath() {
        canvas.endPath();
    }

    private void beginText() {
        canvas.beginText();
    }

    private void endText() {
        canvas.endText();
    }

    private void saveState2() {
        canvas.saveState();
    }

    private void restoreState2() {
        canvas.restoreState();
    }

    private void closePath() {
        canvas.closePath();
    }

    private void setColorSpace() {
        getState().setColorSpaceIndex(reader.readInt());
    }

    private void fillWithPattern() {
        // After a skipped rectangle and int, the brush index must be read before the
        // GraphicsParams, because newGraphicsParams continues from the reader's current position;
        // no pen is passed, so only a brush draws.
        reader.readRect();
        reader.readInt();
        int ci = reader.readInt();
        GraphicsParams state = newGraphicsParams();
        canvas.draw(state, null, getState().getBrush(ci));
    }

    private void strokeWithColor() {
        reader.readRect();
        reader.readInt();
        // The brush at this index becomes a pen of width w, so stroking uses the indexed brush's
        // paint.
        int index = reader.readInt();
        int w = reader.readInt();
        reader.readInt();
        DrPen pen = new DrPen(getState().getBrush(index), w);
        GraphicsParams state = newGraphicsParams();
        canvas.draw(state, pen, null);
    }

    private void strokeBlack() {
        // Strokes with a fixed black pen and no brush, whatever the state's brushes hold.
        reader.readRect();
        reader.readInt();
        GraphicsParams state = newGraphicsParams();
        canvas.draw(state, new DrPen(DrColor.BLACK), null);
    }

    private void fillWithShading() {
        // Fills with the state's current brush rather than one picked by an index from the record.
        reader.readRect();
        reader.readInt();
        GraphicsParams state = newGraphicsParams();
        canvas.draw(state, null, getState().getCurrentBrush());
    }

    private GraphicsParams newGraphicsParams() {
        // Reads from wherever the reader currently stands, so callers must consume every preceding
        // field first.
        GraphicsParams result = new GraphicsParams();
        result.read(reader);
        return result;
    }

    private void selectClipRegion() {
        // The canvas clip is invalidated before the state's clip changes, so the next drawing
        // picks up the new region.
        canvas.invalidateClip();
        int dataSize = reader.readInt();
        int mode = reader.readInt();
        // Every mode except 5 reads a region and combines it with the current clip by intersect,
        // union, xor or exclude; for an unlisted mode the region is still read and disposed, and
        // the clip stays unchanged.
        if (mode != 5) {
            ClipRegion region = RegionConverter.readRegion(reader);
            try {
                switch (mode) {
                    case 1:
                        getState().getClip().intersect(region);
                        break;

                    case 2:
                        getState().getClip().union(region);
                        break;

                    case 3:
                        getState().getClip().xor(region);
                        break;

                    case 4:
                        getState().getClip().exclude(region);
                        break;

                    case 5:
                        getState().setClipRegion(region);
                        break;

                    default:
                        break;
                }
            } finally {
                if (region != null) {
                    region.dispose();
                }
            }
        } else if (dataSize == 0) {
            getState().setClipRegion((ClipRegion) null);
        } else {
            getState().setClipRegion(RegionConverter.readRegion(reader));
        }
    }

    private void setXObject() {
        // The id goes to the canvas as the marked-content id for what follows.
        int id = reader.readInt();
        canvas.setMarkedContentId(id);
    }

    private void setFontIndexNull() {
        // Clears the state's clip region entirely and reads no operands.
        getState().setClipRegion((ClipRegion) null);
    }

    private void setRectShapeFill() {
        // The state turns the style number into a dash pattern, and that pattern is pushed to the
        // canvas so later strokes use it.
        getState().setDashStyle(reader.readInt());
        canvas.setDashPattern(getState().getDashPattern());
    }

    private void setRectClipAlt() {
        // The masked value is cast to int, so values above Integer.MAX_VALUE wrap negative, for
        // example 0xFFFFFFFF becomes -1.
        getState().setFlatnessValue((int) (reader.readUnsignedInt() & 0xFFFFFFFFL));
    }

    private SizeF scalePoint(SizeF size) {
        // Operands are read in the order x numerator, x denominator, y numerator, y denominator.
        int x1 = reader.readInt();
        int y1 = reader.readInt();
        int x2 = reader.readInt();
        int y2 = reader.readInt();
        // A zero denominator throws before any division, so the size is never scaled by infinity.
        if (y1 == 0 || y2 == 0) {
            throw new CharacterException("Invalid scale values.");
        }
        return new SizeF(size.getwidth() * x1 / y1,
                size.getheight() * x2 / y2);
    }

    private void setTextMatrix() {
        setTextPosition();
    }

    private void showText() {
        // A count of zero returns before the flags and characters are read.
        PointF pos = reader.readPoint().clonePoint();
        int count = reader.readInt();
        if (count == 0) {
            return;
        }

        reader.readInt();
        int flags = reader.readInt();
        reader.readRect().cloneRect();
        reader.readInt();    // offsets

        String text;
        // With this flag the count is read as 16-bit glyph indices translated through the current
        // font, otherwise as UTF-16 characters.
        if ((flags & 0x10) != 0) {    // ETO_GLYPH_INDEX
            int[] codes = reader.readShortArray(count);
            text = decodeGlyphs(codes);
        } else {
            text = reader.readUnicodeString(count);
        }
        canvas.showText(pos.clonePoint(), text);
    }

    private String decodeGlyphs(int[] codes) {
        // If the font, its program or its character map is missing, the glyphs are shown as an
        // empty string rather than failing.
        if (getState().getFont() == null ||
                getState().getFont().getFontProgram() == null ||
                getState().getFont().getFontProgram().getCharacterMap() == null) {
            return StringHelper.EMPTY;
        }

        CharacterMap map = getState().getFont().getFontProgram().getCharacterMap();
        TextBuilder2 builder = new TextBuilder2(codes.length);
        // Each glyph adds all of its characters, so the text can be longer than the code count
        // when a glyph maps to several characters.
        for (int code2 : codes) {
            builder.append(map.getGlyph(code2).getCharacters());
        }
        return builder.toString();
    }

    private void setTextPosition() {
        // Skips a bounds rectangle, an int and two floats, then reads exactly one text item.
        reader.readRect().cloneRect();
        reader.readInt();
        reader.readFloat();
        reader.readFloat();
        showText();
    }

    private void setTextArray() {
        showTextArray();
    }

    private void showTextArray() {
        // Same header as setTextPosition plus an item count; each item is read by showText in
        // sequence, and a count of zero or less draws nothing.
        reader.readRect();
        reader.readInt();
        reader.readFloat();
        reader.readFloat();
        int count = reader.readInt();
        for (int i = 0; i < count; i++) {
            showText();
        }
    }

    private void drawRectAt() {
        // The size read after the rectangle is passed as the corner size of a rounded rectangle.
        RectangleF rect = reader.readRect().cloneRect();
        SizeF size = reader.readSize().cloneSize();
        canvas.drawRoundRect(rect.cloneRect(), size.cloneSize());
    }

    private void drawLineOp() {
        // Sets a single pixel to the given color at the point.
        PointF point = reader.readPoint().clonePoint();
        DrColor color = reader.readColor();
        canvas.setPixel(point.clonePoint(), color);
    }

    private PointF[] prependToArray(PointF[] points) {
        // Builds an array one longer with the current point first, for example current (0,0) and
        // points (5,5), (9,1) give (0,0), (5,5), (9,1).
        PointF[] result = SystemArray.createArray(PointF.class, points.length + 1);
        this.getCurrentPoint().copyTo(result[0]);
        System.arraycopy(points, 0, result, 1, points.length);
        return result;
    }

    private void applyPathOperands(int flagsRead) {
        // Bounds are read only to move past them; with bit 2 the line starts at the current point
        // and the current point ends on the last vertex.
        reader.readRect();    // bounds
        PointF[] polygon;
        if (hasFlagBit1(flagsRead)) {
            polygon = reader.readPointArray16();
        } else {
            polygon = reader.readPointArray32();
        }
        // An empty point list draws nothing and leaves the current point as it was.
        if (polygon.length < 1) {
            return;
        }

        if (hasFlagBit2(flagsRead)) {
            PointF[] points = prependToArray(polygon);
            canvas.drawPolyline(points);
            this.setCurrentPoint(points[points.length - 1].clonePoint());
        } else {
            canvas.drawPolyline(polygon);
        }
    }

    private void applyFillOperands(int flagsRead) {
        // Mirrors applyPathOperands but draws a closed polygon; an empty list likewise draws
        // nothing and leaves the current point unchanged.
        reader.readRect();    // bounds
        PointF[] polygon;
        if (hasFlagBit1(flagsRead)) {
            polygon = reader.readPointArray16();
        } else {
            polygon = reader.readPointArray32();
        }
        if (polygon.length < 1) {
            return;
        }

        if (hasFlagBit2(flagsRead)) {
            PointF[] points = prependToArray(polygon);
            canvas.drawPolygon(points);
            this.setCurrentPoint(points[points.length - 1].clonePoint());
        } else {
            canvas.drawPolygon(polygon);
        }
    }

    private void applyCurves(int flagsRead) {
        // Each group is drawn as its own polyline, and the current point is neither used nor
        // changed.
        reader.readRect();    // bounds
        PointF[][] groups;
        if (hasFlagBit1(flagsRead)) {
            groups = reader.readPolyPoints16();
        } else {
            groups = reader.readPolyPoints32();
        }
        canvas.drawPolyPolyline(groups);
    }

    private void applyLines(int flagsRead) {
        // The points go to the canvas as one bezier sequence, without using the current point.
        reader.readRect();    // bounds
        PointF[] points;
        if (hasFlagBit1(flagsRead)) {
            points = reader.readPointArray16();
        } else {
            points = reader.readPointArray32();
        }
        canvas.drawPolybezier(points);
    }

    private void applyRects(int flagsRead) {
        // Each group of points becomes a separate polygon in one draw call.
        reader.readRect();    // bounds
        if (hasFlagBit1(flagsRead)) {
            PointF[][] groups = reader.readPolyPoints16();
            canvas.drawPolyPolygon(groups);
        } else {
            PointF[][] groups = reader.readPolyPoints32();
            canvas.drawPolyPolygon(groups);
        }
    }

    private void applyPaintOperands(int flagsRead) {
        reader.readRect();    // bounds
        // Layout is a count, then count points, then count flag bytes; a count of zero or less
        // returns before any points are read.
        int count = reader.readInt();
        if (count <= 0) {
            return;
        }

        PointF[] points;
        if (hasFlagBit1(flagsRead)) {
            points = reader.readPoints16(count);
        } else {
            points = reader.readPoints32(count);
        }

        int[] flags = reader.readByteArray(count);

        // Walks points by flag: both bits 2 and 4 only set the current point, bit 2 moves to the
        // point, bit 4 starts a bezier, and bit 1 on a point ends the walk. For example flags 2,
        // 4, 4, 4 move to p0, then draw a bezier from p0 through p1 and p2 to p3.
        int i = 0;
        do {
            int start = i;
            if ((flags[i] & 6) == 6) {
                this.setCurrentPoint(points[i].clonePoint());
                i++;
                if (i >= count) {
                    return;
                }
            }
            if ((flags[i] & 2) == 2) {
                this.canvas.moveTo(points[i].clonePoint());
                this.setCurrentPoint(points[i].clonePoint());
                if ((flags[i] & 1) == 1) {
                    return;
                }
                i++;
                if (i >= count) {
                    return;
                }
            }

            if ((flags[i] & 4) == 4) {
                // A bezier needs this point and two more, so an incomplete final segment is
                // dropped, for example i 1 with count 3.
                if (i + 2 >= count) {
                    return;
                }
                // the current point starts the bezier segment, this and the next two points complete it
                PointF[] bezierPoints = SystemArray.createArray(PointF.class, 4);
                this.getCurrentPoint().copyTo(bezierPoints[0]);
                points[i].copyTo(bezierPoints[1]);
                i++;
                points[i].copyTo(bezierPoints[2]);
                i++;
                points[i].copyTo(bezierPoints[3]);
                canvas.drawPolygon(bezierPoints);
                this.setCurrentPoint(points[i].clonePoint());
                if ((flags[i] & 1) == 1) {
                    return;
                }
                i++;
            }
            // A point that matches no branch still advances the index, so the loop always makes
            // progress.
            if (i == start) {
                i++;
            }
        } while (i < count);
    }

    private void applyTriangle(int ellipseOperator) {
        // The bounds rectangle, start point and end point go to drawLine together, and mask bit 2
        // (passed by 0x37) moves the current point to the end point.
        RectangleF bounds = reader.readRect().cloneRect();

        PointF start = reader.readPoint().clonePoint();
        PointF arc = reader.readPoint().clonePoint();

        canvas.drawLine(bounds.cloneRect(), start.clonePoint(), arc.clonePoint());
        if ((ellipseOperator & 2) == 2) {
            this.setCurrentPoint(arc.clonePoint());
        }
    }

    private void drawTriangle() {
        RectangleF bounds = reader.readRect().cloneRect();

        // normalize
        RectangleF normalized = new RectangleF(Math.min(bounds.getX(), bounds.getX() + bounds.getWidth()),
                Math.min(bounds.getY(), bounds.getY() + bounds.getHeight()),
                Math.abs(bounds.getWidth()), Math.abs(bounds.getHeight()));

        canvas.fillRect(normalized.cloneRect());
    }

    private void drawCurve() {
        // Reads the same bounds, start and end operands as applyTriangle, but draws them as a
        // chord.
        RectangleF bounds = reader.readRect().cloneRect();
        PointF start = reader.readPoint().clonePoint();
        PointF arc = reader.readPoint().clonePoint();

        canvas.drawChord(bounds.cloneRect(), start.clonePoint(), arc.clonePoint());
    }

    private void applyShading() {
        // Same operands as drawCurve, drawn as a pie.
        RectangleF bounds = reader.readRect().cloneRect();
        PointF start = reader.readPoint().clonePoint();
        PointF arc = reader.readPoint().clonePoint();

        canvas.drawPie(bounds.cloneRect(), start.clonePoint(), arc.clonePoint());
    }

    private void applyTextState() {
        // Each state object reads its own operands from the reader and is then handed to the
        // renderer.
        TextState2 state = new TextState2();
        state.read(reader);
        addTextState(state);
    }

    private void applyGraphicsState() {
        // readAlt reads a different layout from read, and applyState delegates here, so ids 0x5D
        // and 0x5E share it.
        TextState2 state = new TextState2();
        state.readAlt(reader);
        addTextState(state);
    }

    private void applyState() {
        applyGraphicsState();
    }

    private void applyLineStyle() {
        LineState state = new LineState();
        state.read(reader);
        addLineState(state);
    }

    private void applyTextRender() {
        // read and readAlt select the two operand layouts, used by ids 0x26 and 0x5F.
        TextRenderState state = new TextRenderState();
        state.read(reader);
        addTextRenderState(state);
    }

    private void applyTextRenderAlt() {
        TextRenderState state = new TextRenderState();
        state.readAlt(reader);
        addTextRenderState(state);
    }

    private void applyShadingState() {
        ShadingState state = new ShadingState();
        state.read(reader);
        addShadingState(state);
    }

    /**
     * Bit 1 of the mask selects 16-bit instead of 32-bit point coordinates.
     */
    private static boolean hasFlagBit1(int mask) {
        return (mask & 1) == 1;
    }

    /**
     * Bit 2 of the mask makes a shape start at the current point and then updates it.
     */
    private static boolean hasFlagBit2(int mask) {
        return (mask & 2) == 2;
    }

}
