/*
 * Turns parsed page objects (text, image and path items) into a flat list of PDF content-stream
 * operators and registers the fonts and images they need in the page resources. Each addAnnotation
 * call looks at the object's runtime type and sends it to a text, path or image routine. Every
 * routine appends to the one shared operators list, so output order is call order, and
 * getOperators returns a snapshot of it. The source y coordinates are flipped against the top edge
 * of pageBox and converted with FontUtils.toPoints. Colors are given as 0–255 components and fall
 * back to the border style's shading when an object has none.
 */
package com.aspose.python.pdf.internal.pagecontent;

import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.Resources;
import com.aspose.python.pdf.internal.apsconvert.RasterImage;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.Font2;
import com.aspose.python.pdf.internal.action.Shading;
import com.aspose.python.pdf.internal.action.StyleDefaults;
import com.aspose.python.pdf.internal.geometry3.FontUtils;
import com.aspose.python.pdf.internal.pageobjects.GraphicsState;
import com.aspose.python.pdf.internal.graphics3.ImageObject;
import com.aspose.python.pdf.internal.graphics3.PathObject;
import com.aspose.python.pdf.internal.imaging.internal.bmp2.TextRun;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.operators.BDC;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.ClosePath;
import com.aspose.python.pdf.operators.ClosePathStroke;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.CurveTo1;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.EMC;
import com.aspose.python.pdf.operators.ET;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTextPosition;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.SelectFont;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.ShowText;

/**
 * Holds the operator list for one page being built; construct it once per page, call addAnnotation
 * for each object in drawing order, then read getOperators.
 */
class ContentBuilder {
    private final ResourceLoader resourceLoader;
    private final com.aspose.python.pdf.internal.sourcedoc.SourceDocument source;
    private final Resources resources;
    private final com.aspose.python.pdf.internal.geometry3.Rectangle2 pageBox;
    private final StyleDefaults borderStyle;
    /**
     * The operator list that every add routine appends to; nothing ever removes an entry.
     */
    private final GenericList<Operator> operators = new GenericList<Operator>();
    /**
     * The position of a token in this table picks the operator in addPathSegment: S and M (0, 1)
     * move, L draws a line, C closes the path, B is a cubic curve and Q a short curve. A (6) and
     * unknown tokens (-1) emit nothing.
     */
    private static final NameTable pathOperators = new NameTable("S", "M", "L", "C", "B", "Q", "A");

    final Operator[] getOperators() {
        // Copies the current list into a new array, so later adds do not change an array already
        // returned.
        return operators.toArray(new Operator[0]);
    }

    ContentBuilder(ResourceLoader resourceLoader, com.aspose.python.pdf.internal.sourcedoc.SourceDocument source, Resources res, com.aspose.python.pdf.internal.geometry3.Rectangle2 pageBox, StyleDefaults borderStyle) {
        this.resourceLoader = resourceLoader;
        this.source = source;
        this.resources = res;
        this.pageBox = pageBox;
        this.borderStyle = borderStyle;
    }

    /**
     * The three type checks are independent and none returns early. An object matching none of
     * them adds nothing, and page is used only on the image path.
     */
    final void addAnnotation(Page page, Object var) {
        GraphicsState textObj = TypeHelper.tryCast(var, GraphicsState.class);
        if (textObj != null) {
            addTextAnnotation(textObj);
        }
        ImageObject imgObj = TypeHelper.tryCast(var, ImageObject.class);
        if (imgObj != null) {
            addImageAnnotation(imgObj, page);
        }
        PathObject pathObj = TypeHelper.tryCast(var, PathObject.class);
        if (pathObj != null) {
            addPathAnnotation(pathObj);
        }

    }

    /**
     * Returns the parsed components of the given shading, else those of the border style's
     * shading, else null, in which case callers set no color and the inherited one applies.
     */
    private double[] resolveColor(Shading var) {
        if (var != null) {
            return FontUtils.parseDoubles(var.getValue());
        } else {
            if (borderStyle != null && borderStyle.getShading() != null) {
                return FontUtils.parseDoubles(borderStyle.getShading().getValue());
            }
        }
        return null;
    }

    private void addTextAnnotation(GraphicsState textObj) {
        // Starts true and is ANDed per run, so it stays true only when every run is null or empty,
        // including when there are no runs at all. Such an object emits nothing, not even the q/Q
        // pair.
        boolean isSymbol = true;
        for (TextRun var : textObj.getTextRuns()) {
            isSymbol &= StringHelper.isNullOrEmpty(var.getText());
            if (!isSymbol)
                break;
        }
        if (isSymbol)
            return;
        operators.addItem(new GSave());
        com.aspose.python.pdf.internal.geometry3.Rectangle2 pageRect = com.aspose.python.pdf.internal.geometry3.Rectangle2.parse(textObj.getBoundary());
        com.aspose.python.pdf.internal.geometry3.Matrix2 matrix = com.aspose.python.pdf.internal.geometry3.Matrix2.parse(textObj.getTransform());
        // The font size is scaled only by a non-unit, positive x scale. Size 10 with scaleX 2
        // gives 20; a unit or negative scale leaves it at 10.
        double fontSize = matrix != null && !matrix.isUnitScaleUnrotated() && matrix.getScaleX() > 0.0 ? textObj.getFontSize() * matrix.getScaleX() : textObj.getFontSize();
        Font font = resourceLoader.loadFont(source, textObj.getFontId());
        // Marks the resources modified before the font is added. The add call reports the resource
        // name the font got through the one-element array, and SelectFont uses that name.
        InternalHelper.setModified(resources, true);
        String[] fontName = new String[1];
        resources.getFonts().add(font, fontName);
        operators.add(new SelectFont(fontName[0], FontUtils.toPoints(fontSize)));
        double[] color = resolveColor(textObj.getFillColor());
        if (color != null) {
            // Components are divided by 255, so a color of 255 128 0 becomes 1.0, about 0.502 and
            // 0.0.
            operators.add(new SetRGBColor(color[0] / 255.0, color[1] / 255.0, color[2] / 255.0));
        }
        for (TextRun run : textObj.getTextRuns()) {
            // Entities are decoded before the widths and heights are parsed, because both are
            // sized to the decoded length. "&amp;" is replaced last, so
            // "&amp;lt;" becomes "&lt;", not "<". Newlines and "&copy;" are dropped.
            String substr = run.getText().replace("&lt;", "<").replace("&gt;", ">").replace("\n", "").replace("&nbsp;", " ").replace("&quot;", "\"").replace("&copy;", "").replace("&apos;", "'").replace("&amp;", "&");
            // Both arrays are parsed to the decoded length. Widths go through the matrix, heights
            // do not, and either may come back null, which picks the drawing path below.
            double[] MarkedGlyphsPathsWidth = FontUtils.parseTransformed(run.getDeltaX(), substr.length(), matrix);
            double[] MarkedGlyphsPathsHeight = FontUtils.parseUntransformed(run.getDeltaY(), substr.length(), matrix);
            // The run offsets are relative to the object's lower-left corner, so the page position
            // is the run offset plus that corner.
            double xStart = run.getX() + pageRect.getLlx();
            double yStart = run.getY() + pageRect.getLly();
            double angleOfRotation = matrix != null ? matrix.getRotation() : 0;
            if (angleOfRotation == 0) {
                showText(font, operators, xStart, yStart, pageBox, substr, MarkedGlyphsPathsWidth, MarkedGlyphsPathsHeight);
            } else {
                showRotatedText(font, operators, xStart, yStart, pageBox, substr, angleOfRotation);
            }
        }
        operators.add(new GRestore());
    }

    /**
     * Ignores the per-glyph widths and vertical offsets: the whole string is drawn once after a
     * rotation followed by a move to the start point.
     */
    private void showRotatedText(Font font, GenericList<Operator> operators, double xStart, double yStart, com.aspose.python.pdf.internal.geometry3.Rectangle2 pageRect, String substr, double angleOfRotation) {
        double xStartPoints = (FontUtils.toPoints(xStart));
        // Flips y against the top edge: with ury 800 and yStart 100, the value converted to points
        // is 700.
        double yStartPoints = (FontUtils.toPoints((pageRect.getUry() - yStart)));

        operators.addItem(new GSave());
        operators.addItem(new BT());

        Matrix matrix = new Matrix(1.0, 0.0, 0.0, 1.0, 0.0, 0);
        Matrix rotationMatrix = Matrix.rotation(angleOfRotation);
        Matrix transitionMatrix = new Matrix(1.0, 0.0, 0.0, 1.0, xStartPoints, yStartPoints);
        // The identity matrix times the rotation times the translation rotates the text about its
        // own origin first, then places that origin at the start point.
        Matrix resultMatrix = matrix.multiply(rotationMatrix).multiply(transitionMatrix);

        operators.addItem(new ConcatenateMatrix(resultMatrix));
        operators.addItem(new ShowText(substr, font));
        operators.addItem(new ET());
        operators.addItem(new GRestore());
    }

    /**
     * Vertical offsets take the splitting path. Without them one showChars call draws the string,
     * per character if widths exist or as one piece if widths are null.
     */
    private void showText(Font font, GenericList<Operator> operators, double xStart, double yStart, com.aspose.python.pdf.internal.geometry3.Rectangle2 pageRect, String substr, double[] MarkedGlyphsPathsWidth, double[] MarkedGlyphsPathsHeight) {
        if (MarkedGlyphsPathsHeight != null) {
            showGlyphs(font, operators, xStart, yStart, pageRect, substr, MarkedGlyphsPathsWidth, MarkedGlyphsPathsHeight);
        } else {
            double[] xStartRef = {xStart};
            showChars(font, operators, xStartRef, yStart, pageRect, substr, 0, MarkedGlyphsPathsWidth);
        }
    }

    // Splits the text into pieces at every vertical offset and writes each piece on its own line position
    private void showGlyphs(Font font, GenericList<Operator> operators, double xStart, double yStart, com.aspose.python.pdf.internal.geometry3.Rectangle2 pageRect, String substr, double[] MarkedGlyphsPathsWidth, double[] MarkedGlyphsPathsHeight) {
        TextBuilder2 bldr = new TextBuilder2();
        int startBldr = 0;
        // The loop is bounded by the height array, not the string. Example: "abc" with heights 0,
        // 5, 0 draws "ab" at y, then moves y up by 5, and the tail "c" is drawn after the loop
        // with startBldr 2.
        for (int ii = 0; ii < MarkedGlyphsPathsHeight.length; ii++) {
            bldr.append(substr.charAt(ii));
            double dy = MarkedGlyphsPathsHeight[ii];
            if (dy != 0.0) {
                double[] xStartRef = {xStart};
                showChars(font, operators, xStartRef, yStart, pageRect, bldr.toString(), startBldr, MarkedGlyphsPathsWidth);
                // Takes back the x position that showChars advanced, so the next piece starts
                // where the last one ended.
                xStart = xStartRef[0];
                yStart += dy;
                bldr = new TextBuilder2();
                // Records where the next piece starts in the whole string so its width lookup uses
                // the right index.
                startBldr = (ii + 1);
            }
        }
        if (bldr.getLength() > 0) {
            double[] xStartRef = {xStart};
            showChars(font, operators, xStartRef, yStart, pageRect, bldr.toString(), startBldr, MarkedGlyphsPathsWidth);
        }
    }

    // xStart is a one-element holder for the running x position, advanced by each character's width
    private void showChars(Font font, GenericList<Operator> operators, double[] xStart, double yStart, com.aspose.python.pdf.internal.geometry3.Rectangle2 pageRect, String substr, int substrStart, double[] MarkedGlyphsPathsWidth) {
        if (MarkedGlyphsPathsWidth != null) {
            for (int ii = 0; ii < substr.length(); ii++) {
                String subchar = CharHelper.toText(substr.charAt(ii));
                showTextAt(font, operators, xStart[0], yStart, pageRect, subchar);
                // substrStart maps a piece back into the full width array. For a piece starting at
                // 2, its first character uses width index 2.
                double dx = MarkedGlyphsPathsWidth[substrStart + ii];
                xStart[0] += dx;
            }
        } else {
            // With no widths, the whole piece is drawn at one position and xStart is not advanced.
            showTextAt(font, operators, xStart[0], yStart, pageRect, substr);
        }
    }

    /**
     * Each call opens its own BT/ET block. A new text object starts with an identity text matrix,
     * so MoveTextPosition acts here as an absolute position.
     */
    private void showTextAt(Font font, GenericList<Operator> operators, double xPos, double yPos, com.aspose.python.pdf.internal.geometry3.Rectangle2 pageRect, String substr) {
        double xStartPoints = FontUtils.toPoints(xPos);
        double yStartPoints = FontUtils.toPoints(pageRect.getUry() - yPos);

        operators.addItem(new BT());
        operators.addItem(new MoveTextPosition(xStartPoints, yStartPoints));

        operators.addItem(new ShowText(substr, font));
        operators.addItem(new ET());
    }

    private void addPathAnnotation(PathObject pathObj) {
        operators.addItem(new GSave());
        com.aspose.python.pdf.internal.geometry3.Rectangle2 region = com.aspose.python.pdf.internal.geometry3.Rectangle2.parse(pathObj.getBoundary());
        double width = pathObj.getLineWidth();
        com.aspose.python.pdf.internal.geometry3.Matrix2 matrx = com.aspose.python.pdf.internal.geometry3.Matrix2.parse(pathObj.getTransform());
        if (matrx != null) {
            // The line width is scaled by the x scale only: width 2 under scaleX 1.5 becomes 3.
            width *= matrx.getScaleX();
        }
        operators.addItem(new SetLineWidth(FontUtils.toPoints(width)));
        double[] color = resolveColor(pathObj.getStrokeColor());
        if (color != null) {
            operators.addItem(new SetRGBColorStroke(color[0] / 255.0, color[1] / 255.0, color[2] / 255.0));
        }
        // Path data is a space-separated mix of operator letters and numbers. Any token that does
        // not parse as a number is treated as an operator.
        String[] tokens = StringHelper.split(pathObj.getPathData(), new char[]{' '}, (short) 1);
        String operator = null;
        double[] pathOperands = new double[6];
        int operandCount = 0;
        for (int ii = 0; ii < tokens.length; ii++) {
            String token = tokens[ii];
            double[] d = new double[1];
            if (Double.tryParse(token, 36, CultureInfo.getInvariantCulture(), d)) {
                // Up to six operands are kept, the most any segment uses; extra numbers are
                // counted but dropped.
                if (operandCount < pathOperands.length) {
                    pathOperands[operandCount] = d[0];
                }
                operandCount++;
            } else {
                // A segment is written only when the next operator arrives, because only then are
                // all of its operands known. The first operator has nothing before it to write.
                if (operator != null) {
                    addPathSegment(operator, pathOperands, matrx, region);
                    operandCount = 0;
                }
                operator = token;
            }
        }
        // Writes the last pending segment, which the loop never reaches. The path is then closed
        // and stroked as one shape inside q/Q.
        addPathSegment(operator, pathOperands, matrx, region);
        operators.addItem(new ClosePathStroke());
        operators.addItem(new GRestore());
    }

    private void addPathSegment(String operator, double[] pathOperands, com.aspose.python.pdf.internal.geometry3.Matrix2 matrx, com.aspose.python.pdf.internal.geometry3.Rectangle2 region) {
        // Converts all three x,y pairs in place: transform by the matrix, offset by the region's
        // lower-left corner, flip y against the page box's top, convert to points. Only the slots
        // the chosen operator reads matter.
        for (int ii = 1; ii < pathOperands.length; ii += 2) {
            double xVal = region.getLlx() + FontUtils.transformX(pathOperands[ii - 1], pathOperands[ii], matrx);
            double yVal = pageBox.getUry() - (region.getLly() + FontUtils.transformY(pathOperands[ii - 1], pathOperands[ii], matrx));
            pathOperands[ii - 1] = FontUtils.toPoints(xVal);
            pathOperands[ii] = FontUtils.toPoints(yVal);
        }

        switch (pathOperators.indexOf(operator)) {
            case 0:
            case 1:
                operators.addItem(new MoveTo(pathOperands[0], pathOperands[1]));
                break;
            case 2:
                operators.addItem(new LineTo(pathOperands[0], pathOperands[1]));
                break;
            case 3:
                operators.addItem(new ClosePath());
                break;
            case 4:
                operators.addItem(new CurveTo(pathOperands[0], pathOperands[1], pathOperands[2], pathOperands[3], pathOperands[4], pathOperands[5]));
                break;
            case 5:
                operators.addItem(new CurveTo1(pathOperands[0], pathOperands[1], pathOperands[2], pathOperands[3]));
                break;
        }
    }

    private void addImageAnnotation(ImageObject imgObj, Page page) {
        com.aspose.python.pdf.internal.geometry3.Rectangle2 pageRect = com.aspose.python.pdf.internal.geometry3.Rectangle2.parse(imgObj.getBoundary());
        com.aspose.python.pdf.internal.geometry3.Matrix2 matrix = com.aspose.python.pdf.internal.geometry3.Matrix2.parse(imgObj.getTransform());
        // The XObject name is "Im" plus the resource id, so id 3 gives "Im3". The same id always
        // yields the same name.
        String name = StringHelper.concat(new String[]{"Im", ValueConverter.format(imgObj.getResourceId())});
        Stream stream = resourceLoader.openImage(source, imgObj.getResourceId());
        try {
            addImageXObject(page, name, pageRect, matrix, stream);
        } catch (RuntimeException runtimeException) {
            // the stream could not be read as an image, embed it as a raw 1-bit gray image instead
            if (stream.canSeek()) {
                // Loading may have consumed part of the stream, so a seekable stream is rewound to
                // 0 to let the raw bitmap copy take every byte.
                stream.setPosition(0);
            }
            addBitmapXObject(page, name, pageRect, stream);
        }
    }

    private void addImageXObject(Page page, String name, com.aspose.python.pdf.internal.geometry3.Rectangle2 pageRect, com.aspose.python.pdf.internal.geometry3.Matrix2 matrix, Stream stream) {
        PdfCatalog doc = page.getEnginePage();
        RasterImage image = new RasterImage();
        image.load(stream);
        Font2 imageForm = InternalHelper.createImageForm(image, doc);
        // Wraps the image form in a new indirect object with the next free object number and
        // generation 0.
        PdfObjectRef xobj = com.aspose.python.pdf.internal.factory.PdfObjectFactory.createReference(doc, doc.getRegistrar().nextObjectNumber(), 0, imageForm);
        xobj.getDictionary().set("Name", new PdfName2(name));
        // Creates the XObject subdictionary on first use so the add below always has a target.
        if (!InternalHelper.getEngineDict(resources).containsKey("XObject"))
            InternalHelper.getEngineDict(resources).add("XObject", new PdfDictionary(doc));
        InternalHelper.getEngineDict(resources).get("XObject").toDictionary().add(name, xobj);

        // The rectangle runs from llx to llx plus urx across, and vertically from the flipped lly
        // down by ury, all in points.
        Matrix imgMatrix = computeMatrix(new Rectangle(FontUtils.toPoints(pageRect.getLlx()),
                FontUtils.toPoints(pageBox.getUry() - pageRect.getLly()),
                FontUtils.toPoints(pageRect.getLlx() + pageRect.getUrx()),
                FontUtils.toPoints((pageBox.getUry() - pageRect.getLly() - pageRect.getUry()))));

        // The image is drawn as a marked Artifact. Its matrix is applied inside q/Q, so the cm
        // does not affect later operators.
        operators.addItem(new BDC("Artifact"));
        operators.addItem(new GSave());
        operators.addItem(new ConcatenateMatrix(imgMatrix));
        operators.addItem(new Do(name));
        operators.addItem(new GRestore());
        operators.addItem(new EMC());
    }

    private Matrix computeMatrix(Rectangle rect) {
        return computeScaledMatrix(rect, new Double[1], 1.0, 1.0);
    }

    private Matrix computeScaledMatrix(Rectangle rect, Double[] angle, double scaleX, double scaleY) {
        // An image draws into the unit square, so scaling by the rectangle's width and height and
        // then translating to its lower-left corner maps that square onto the rectangle.
        Matrix matrixRotate = new Matrix(rect.getWidth(), 0, 0, rect.getHeight(), 0, 0);
        // The extra scale is skipped when both factors are 1.0, as in every call from
        // computeMatrix.
        if (scaleX != 1.0 || scaleY != 1.0)
            matrixRotate = matrixRotate.multiply(new Matrix(scaleX, 0, 0, scaleY, 0, 0));
        return matrixRotate.multiply(new Matrix(1, 0, 0, 1, rect.getLLX(), rect.getLLY()));
    }

    private void addBitmapXObject(Page page, String name, com.aspose.python.pdf.internal.geometry3.Rectangle2 pageRect, Stream stream) {
        PdfCatalog doc = page.getEnginePage();
        PdfDictionary imageDict = com.aspose.python.pdf.internal.factory.PdfObjectFactory.createDictionaryValue(doc);
        imageDict.add("Type", new PdfName2("XObject"));
        imageDict.add("Subtype", new PdfName2("Image"));
        imageDict.add("ColorSpace", new PdfName2("DeviceGray"));
        // Width and Height are taken from the boundary's urx and ury converted to points, with one
        // gray bit per pixel, so the stream bytes must match that sample grid.
        imageDict.add("Width", new PdfNumber(FontUtils.toPoints(pageRect.getUrx())));
        imageDict.add("Height", new PdfNumber(FontUtils.toPoints(pageRect.getUry())));
        imageDict.add("BitsPerComponent", new PdfNumber(1.0));
        // The stream is wrapped as is, with the image dictionary attached.
        com.aspose.python.pdf.internal.streams.StreamData imageData = com.aspose.python.pdf.internal.factory.PdfObjectFactory.createStreamData(com.aspose.python.pdf.internal.filters.FilterType.fromCode(7), imageDict, stream);
        PdfStream imageStream = new PdfStream(doc, imageData);
        PdfObjectRef xobj = com.aspose.python.pdf.internal.factory.PdfObjectFactory.createReference(doc, doc.getRegistrar().nextObjectNumber(), 0, imageStream);
        xobj.getDictionary().set("Name", new PdfName2(name));
        // Registration and drawing match addImageXObject, so both paths give the same name,
        // placement and Artifact marking.
        if (!InternalHelper.getEngineDict(resources).containsKey("XObject"))
            InternalHelper.getEngineDict(resources).add("XObject", new PdfDictionary(doc));
        InternalHelper.getEngineDict(resources).get("XObject").toDictionary().add(name, xobj);

        Matrix imgMatrix = computeMatrix(new Rectangle(FontUtils.toPoints(pageRect.getLlx()),
                FontUtils.toPoints(pageBox.getUry() - pageRect.getLly()),
                FontUtils.toPoints(pageRect.getLlx() + pageRect.getUrx()),
                FontUtils.toPoints((pageBox.getUry() - pageRect.getLly() - pageRect.getUry()))));

        operators.addItem(new BDC("Artifact"));
        operators.addItem(new GSave());
        operators.addItem(new ConcatenateMatrix(imgMatrix));
        operators.addItem(new Do(name));
        operators.addItem(new GRestore());
        operators.addItem(new EMC());
    }
}
