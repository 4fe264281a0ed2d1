/*
 * Models a PDF redaction mark whose state is kept in the engine annotation dictionary: Subtype
 * Redact, QuadPoints, IC, OC, OverlayText, Q, Repeat and DA. The font size is the exception and
 * lives in a field. Most setters write their entry and then call updateAppearances. drawAppearance
 * builds two forms through createAppearanceOperators and buildMarkOperators: "N" is a border
 * outline, and "R" is a filled mark plus optional overlay text. XFDF import and export pass
 * through readXfdf/readExtras and writeXfdf/writeExtras. redact and redactExact clear page text,
 * images and annotations under the marked area, then flatten, which copies R over N so the filled
 * mark is what reaches the page content.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.operators.BT;
import com.aspose.python.pdf.operators.ClosePathEOFillStroke;
import com.aspose.python.pdf.operators.ClosePathStroke;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.ET;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTextPosition;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SelectFont;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.ShowText;

import java.util.List;

/**
 The new type of Annotation
 */
public final class RedactionAnnotation extends MarkupAnnotation {

    /**
     * Held only in this object and never written to the dictionary, so an annotation loaded from a
     * file starts at 10 again. It sets both the overlay text size and the drop between repeated
     * lines.
     */
    private float fontSize = 10;

    /** When set, drawAppearance leaves the appearance as it is; nothing sets it yet. */
    private boolean skipAppearance;

    /** 
     Initializes a new instance of the RedactionAnnotation class based on an engine annotation dictionary
      
     @param engineAnnot The engine annotation dictionary.
     @param document The document which contains the annotation.
    */
    RedactionAnnotation(PdfObjectRef engineAnnot, IDocument document) {
        // Wraps a dictionary that already exists; unlike the public constructors it adds no
        // Subtype and rebuilds no appearance, so entries are read as found.
        super(engineAnnot, document);
    }

    /** 
     the Accept method for visitor
      
     @param visitor the visit
    */
    @Override
    public void accept(AnnotationSelector visitor) {
        visitor.visit(this);
    }

    /** 
     Initializes a new instance of the RedactionAnnotation class
      
     @param document The document which will contain the annotation.
    */
    public RedactionAnnotation(IDocument document) {
        super(document);
        // Subtype Redact is what identifies the dictionary as a redaction; no appearance is built
        // here because there is no page or rectangle yet.
        this.getEngineDict().add("Subtype", new PdfName2("Redact"));
    }

    /** 
     Gets coordinates of QuadPoint for markup annotations
    */
    public Point[] getQuadPoint() {
        // The flat number array is read pairwise, as [x0,y0,x1,y1,...]. Integer division drops a
        // trailing odd number, so nine numbers give four points. Returns null when the entry is
        // missing, and buildMarkOperators and createStickyNote rely on that null to fall back to
        // the rectangle.
        if (this.getEngineDict().containsKey("QuadPoints")) {
            ContentArray coords = this.getEngineDict().getValue("QuadPoints").toArray();
            Point[] annotCoord = new Point[coords.getCount() / 2];
            for (int i = 0; i < coords.getCount() / 2; ++i)
                annotCoord[i] = new Point(coords.get(2 * i).toNumber().toDouble(),
                 coords.get(2 * i + 1).toNumber().toDouble());
            return annotCoord;
        }
        return null;
    }

    /** 
     Sets coordinates of QuadPoint for markup annotations
    */
    public void setQuadPoint(Point[] value) {
        // The points, after sortPointGroups, are flattened into x,y pairs that replace the whole
        // QuadPoints entry; the appearance is then rebuilt so the marked areas follow.
        ContentArray refCoord = new PdfArray(this.getEngineDict());
        AnnotationValueHelper.sortPointGroups(value);
        for (Point j : value) {
            refCoord.add(new PdfNumber(j.getX()));
            refCoord.add(new PdfNumber(j.getY()));
        }
        this.getEngineDict().set("QuadPoints", refCoord);
        this.updateAppearances();
    }

    /** 
     Initializes a new instance of the RedactionAnnotation class
      
     @param page The page which will contain the annotation.
     @param rect The location of annotation on the page.
    */
    public RedactionAnnotation(Page page, Rectangle rect) {
        super(page, rect);
        this.getEngineDict().add("Subtype", new PdfName2("Redact"));
        // Built at once so a new annotation on a page already has its N and R forms.
        this.updateAppearances();
    }

    /** 
     Reads extra fields of annotation from intermediate representation.
      
     @param reader The XFDF reader.
    */
    @Override
    protected void readExtras(AnnotationReader reader) {
        // Base attributes are read first, then the overlay text, which triggers its own appearance
        // rebuild.
        super.readExtras(reader);
        if (reader.hasAttribute("overlay-text"))
            this.setOverlayText(reader.getAttribute("overlay-text"));
        if (reader.hasAttribute("coords")) {
            // coords is a comma-separated list read in x,y pairs using culture for number parsing.
            // For example, "10,20,30,40" gives (10,20) and (30,40); an odd count drops the last
            // number.
            String[] coords = StringHelper.split(reader.getAttribute("coords"),
                                                         new char[] { ',' });
            Point[] points = new Point[coords.length / 2];
            for (int i = 0; i < points.length; i++) {
                double x = Double.parse(coords[2 * i], culture);
                double y = Double.parse(coords[2 * i + 1], culture);
                points[i] = new Point(x, y);
            }

            // Goes through the setter so the entry is sorted, stored and redrawn exactly as a
            // programmatic change would be.
            this.setQuadPoints(points);
        }
    }

    /** 
     Array of QuadPoint object
    */
    public Point[] getQuadPoints() {
        // Same pairwise read as getQuadPoint, including the null result when QuadPoints is
        // missing.
        if (this.getEngineDict().containsKey("QuadPoints")) {
            ContentArray coords = this.getEngineDict().getValue("QuadPoints").toArray();
            Point[] annotCoord = new Point[coords.getCount() / 2];
            for (int i = 0; i < coords.getCount() / 2; ++i)
                annotCoord[i] = new Point(coords.get(2 * i).toNumber().toDouble(),
                 coords.get(2 * i + 1).toNumber().toDouble());
            return annotCoord;
        }
        return null;
    }

    /** 
     Array of QuadPoint object
    */
    public void setQuadPoints(Point[] value) {
        // Same store-and-redraw path as setQuadPoint.
        ContentArray refCoord = new PdfArray(this.getEngineDict());
        AnnotationValueHelper.sortPointGroups(value);
        for (Point j : value) {
            refCoord.add(new PdfNumber(j.getX()));
            refCoord.add(new PdfNumber(j.getY()));
        }
        this.getEngineDict().set("QuadPoints", refCoord);
        this.updateAppearances();
    }

    /** 
     Writes fields from derived classes to intermediate representation
      
     @param writer The XFDF writer.
    */
    @Override
    protected void writeExtras(AnnotationWriter writer) {
        super.writeExtras(writer);
        // Only the overlay text is added; the remaining attributes come from the base writer.
        writer.writeAttribute("overlay-text", this.getOverlayText());
    }

    /** 
     Writes annotation`s data to XFDF-element.
      
     @param writer The XFDF writer.
    */
    @Override
    void writeXfdf(AnnotationWriter writer) {
        // Attributes are written through writeExtras before any child content, because an XML
        // writer accepts attributes only while the start tag is still open. The defaultappearance
        // child appears only when DA exists.
        writer.writeStartElement("redact");
        this.writeExtras(writer);
        this.writeContents(writer);
        if (this.getEngineDict().containsKey("DA")) {
            writer.writeStartElement("defaultappearance");
            writer.writeString(this.getDefaultAppearance());
            writer.writeEndElement();
        }
        writer.writeEndElement();
    }

    /** 
     Reads annotation`s data from XFDF-element.
      
     @param reader The XFDF reader.
    */
    @Override
    void readXfdf(AnnotationReader reader) {
        // Attributes are read first, then the child fields are collected into a dictionary that
        // readImported and the DA lookup both consume.
        this.readExtras(reader);
        HashDictionary extras = XfdfReader.readFields(reader);
        this.readImported(extras);
        if (extras.containsKey("defaultappearance"))
            this.setDefaultAppearance((String) extras.get_Item("defaultappearance"));
    }

    /** 
     For Redaction Annotation Default Appearance
    */
    final public String getDefaultAppearance() {
        // Returns the DA entry as a string through the shared helper; no appearance depends on it
        // here.
        return AnnotationValueHelper.getStringEntry(this.getEngineDict(),
         "DA");
    }

    /** 
     For Redaction Annotation Default Appearance
    */
    final public void setDefaultAppearance(String value) {
        // A null value leaves any existing DA untouched; unlike the other setters, this one does
        // not rebuild appearances.
        if (value != null)
            this.getEngineDict().set("DA",
             new PdfString(this.getEngineDict(), value));
    }

    /** 
     The fill color of annotation. Read-write.
    */
    public Color getFillColor() {
        // Falls back to black when IC is missing, is not an array, or holds fewer than three
        // numbers; otherwise the first three numbers become the colour as stored. For example,
        // [1,0,0] gives Color(1,0,0).
        Color retVal = Color.getBlack();
        if (this.getEngineDict().containsKey("IC")) {
            ContentItem icObject = this.getEngineDict().get("IC");
            if (icObject.toArray() == null)
                return retVal;

            if (icObject.toArray().getCount() < 3)
                return retVal;

            retVal = new Color(new double[] {
                    icObject.toArray().get(0).toNumber().toDouble(),
                    icObject.toArray().get(1).toNumber().toDouble(),
                    icObject.toArray().get(2).toNumber().toDouble() });
        }

        return retVal;
    }

    /**
     * Channels are stored scaled to the 0..1 range, so 255 is stored as 1.0, and getFillColor
     * reads them back unscaled.
     */
    public void setFillColor(Color value) {
        this.getEngineDict().set("IC",
        new PdfArray(TypeHelper.cast(this.getEngineDict(),
         PdfCatalog.class),
         new PdfNumber[] { new PdfNumber((double)TypeHelper.toInt(value.toRgb().getRed(),
          6) / 255), new PdfNumber((double)TypeHelper.toInt(value.toRgb().getGreen(),
          6) / 255),
                new PdfNumber((double)TypeHelper.toInt(value.toRgb().getBlue(),
                 6) / 255) }));
        this.updateAppearances();
    }

    /** 
     The border color of annotation. Read-write.
    */
    public Color getBorderColor() {
        // Uses the same fallbacks as getFillColor, but divides each stored number by 255. For
        // example, a stored [255,0,0] gives Color(1,0,0).
        Color retVal = Color.getBlack();
        if (this.getEngineDict().containsKey("OC")) {
            ContentItem ocObject = this.getEngineDict().get("OC");
            if (ocObject.toArray() == null)
                return retVal;

            if (ocObject.toArray().getCount() < 3)
                return retVal;

            retVal = new Color(new double[] {
                    ocObject.toArray().get(0).toNumber().toDouble() / 255,
                    ocObject.toArray().get(1).toNumber().toDouble() / 255,
                    ocObject.toArray().get(2).toNumber().toDouble() / 255 });
        }

        return retVal;
    }

    public void setBorderColor(Color value) {
        // Stores the 0..255 channel integers without scaling, which getBorderColor divides back
        // down; red is stored as [255,0,0].
        this.getEngineDict().set("OC",
        new PdfArray(TypeHelper.cast(this.getEngineDict(),
         PdfCatalog.class),
         new PdfNumber[] { new PdfNumber(TypeHelper.toInt(value.toRgb().getRed(),
          6)),
                new PdfNumber(TypeHelper.toInt(value.toRgb().getGreen(),
                 6)),
                new PdfNumber(TypeHelper.toInt(value.toRgb().getBlue(),
                 6)) }));
        this.updateAppearances();
    }

    /**
     * Null when OverlayText is missing or is not a string, and createAppearanceOperators then
     * draws no text at all.
     */
    public String getOverlayText() {
        if (this.getEngineDict().containsKey("OverlayText")) {
            ContentItem textItem = this.getEngineDict().get("OverlayText");
            if (textItem.toPdfString() != null)
                return textItem.toPdfString().getText();
        }

        return null;
    }

    public void setOverlayText(String value) {
        // The new text is drawn into the R form by the rebuild that follows.
        PdfString textItem = new PdfString(TypeHelper.cast(this.getEngineDict(),
         PdfCatalog.class),
         value);
        this.getEngineDict().set("OverlayText", textItem);
        this.updateAppearances();
    }

    public final float getFontSize() {
        return fontSize;
    }

    public final void setFontSize(float value) {
        fontSize = value;
        this.updateAppearances();
    }

    /**
     * False when Repeat is missing or not a boolean; the value decides whether the overlay text
     * repeats down the box.
     */
    public boolean isRepeat() {
        if (this.getEngineDict().containsKey("Repeat") &&
         this.getEngineDict().get("Repeat").toBoolean() != null)
            return this.getEngineDict().get("Repeat").toBoolean().getValue();

        return false;
    }

    /**
     * Rebuilt because this flag decides whether the overlay text loop runs more than once.
     */
    public void setRepeat(boolean value) {
        this.getEngineDict().set("Repeat",
        new PdfBoolean(value));
        this.updateAppearances();
    }

    public HorizontalAlignment getTextAlignment() {
        // Q maps 0, 1 and 2 to Left, Center and Right; any other number, or a missing Q, stays
        // Left.
        HorizontalAlignment retv = HorizontalAlignment.Left;
        if (this.getEngineDict().containsKey("Q") &&
         this.getEngineDict().get("Q").toNumber() != null)
            switch (this.getEngineDict().get("Q").toNumber().toInt()) {
            case 0:
                retv = HorizontalAlignment.Left;
                break;
            case 1:
                retv = HorizontalAlignment.Center;
                break;
            case 2:
                retv = HorizontalAlignment.Right;
                break;
            }

        return retv;
    }

    public void setTextAlignment(HorizontalAlignment value) {
        // Starts at 0 so any alignment not listed is stored as Left, matching the getter's
        // default.
        int align_val = 0;
        switch (value) {
        case Left:
            align_val = 0;
            break;
        case Center:
            align_val = 1;
            break;
        case Right:
            align_val = 2;
            break;
        }

        // Setting the alignment rebuilds the appearances.
        this.getEngineDict().set("Q",
        new PdfNumber(align_val));
        this.updateAppearances();
    }

    /** 
     Flag to determine if object can be flatten
    */
    @Override
    boolean isFlattenable() {

        // Returning false marks this annotation as not flattenable, while flatten below is
        // overridden to flatten it anyway.
        return false;
    }

    /** 
     Creates the appearance streams for the annotation
    */
    @Override
    void drawAppearance(Annotation oldAppearance) {
        if (this.skipAppearance)
            return;

        // N is the border-only outline and R is the filled mark with overlay text; both come from
        // the old appearance when one is given.
        XForm n_app = this.createAppearanceForm("N", oldAppearance);
        XForm r_app = this.createAppearanceForm("R", oldAppearance);
        // Both forms are drawn from the origin, so their box is the rectangle's size at the origin.
        n_app.setBBox(new Rectangle(0, 0, this.getRect().getWidth(), this.getRect().getHeight()));
        r_app.setBBox(n_app.getBBox());
        // The R operators select font "Helv", so the R form's resources must map that name to
        // Helvetica.
        r_app.getResources().getFonts().add("Helv", "Helvetica");
        // The finally block ends the operation even when building operators throws, so every
        // startOperation is matched.
        Document.startOperation();
        try {
            n_app.getContents().add(this.createAppearanceOperators(new Annotation.AppearanceParameters("N"),
             oldAppearance));
            r_app.getContents().add(this.createAppearanceOperators(new Annotation.AppearanceParameters("R"),
             oldAppearance));
        }
        finally {
            Document.endOperation();
        }
    }

    /** 
     Creates list of operators for appearance of RedactionAnnotation
      
     @param parameters The parameter.
     @return The list of operators which represents appearance.
    */
    protected GenericList<Operator> createAppearanceOperators(Annotation.AppearanceParameters parameters,
            Annotation oldAppearance) {
        // Everything is wrapped in GSave/GRestore so colour, width and matrix changes stay inside
        // the form. A name other than N or R yields only that empty pair.
        GenericList<Operator> operators = new GenericList<Operator>();
        operators.addItem(new GSave());
        if ("R".equals(parameters.name)) {
            operators.addRange(this.buildMarkOperators(parameters));
            // The page rotation value is multiplied by 90 before the conversion, then a rotation
            // matrix [cos sin -sin cos 0 0] is applied, followed by a scale of (sin-0.5, sin+0.5).
            // When the angle is 90 degrees, sin is 1, so x is scaled by 0.5 and y by 1.5.
            if (this.getPage().getRotate() != Rotation.None) {
                // degrees to radians
                double rotation = 0.017453292519943295 *
                        this.getPage().getRotate().getValue() * 90;
                operators.addItem(new ConcatenateMatrix(
                                              MathHelper.cos(rotation),
                        MathHelper.sin(rotation), -MathHelper
                                .sin(rotation), MathHelper
                                .cos(rotation), 0, 0));
                operators.addItem(new ConcatenateMatrix(
                        MathHelper.sin(rotation) - 0.5,
                        0, 0, MathHelper.sin(rotation) + 0.5, 0, 0));
            }

            // Text colour comes from the annotation colour, not from the fill or border colour.
            if (this.getOverlayText() != null) {
                operators.addItem(new BT());
                operators.addItem(new SetRGBColor(this.getColor().toRgb()));
                operators.addItem(new SetRGBColorStroke(this.getColor().toRgb()));
                double fontSize = this.fontSize;
                double y = this.getRect().getHeight();

                double x = 0;
                // The found font is used only to measure width for alignment; the drawn text uses
                // the Helv resource set up in drawAppearance.
                Font font = FontRepository.findFont("Helvetica");
                if (font == null)
                    font = FontRepository.findFont("BPGArial");
                // Example: width 100 and text measuring 40 give x 30 when centred and x 60 when
                // right-aligned.
                switch (this.getTextAlignment()) {
                case Left:
                    x = 0;
                    break;
                case Center:
                    x = (this.getWidth() - font.getInternalFont().getMetrics().measureString(this.getOverlayText(),
                    fontSize)) / 2;
                    break;
                case Right:
                    x = this.getWidth() - font.getInternalFont().getMetrics().measureString(this.getOverlayText(),
                    fontSize);
                    break;
                }

                operators.addItem(new SelectFont("Helv", fontSize));
                // The first move puts the text origin at the top edge, and the move inside the
                // loop then drops each line one font size. On a rotated page the text starts from
                // the form origin instead, offset only by x.
                if (this.getPage().getRotate() == Rotation.None)
                    operators.addItem(new MoveTextPosition(x, y));
                else
                    operators.addItem(new MoveTextPosition(x, 0));

                // At least one line is always emitted. With repeat on and a height of 25 at size
                // 10, y goes 25, 15, 5, -5, so three lines are shown.
                do {
                    operators.addItem(new MoveTextPosition(0, -fontSize));
                    operators.addItem(new ShowText(this.getOverlayText()));
                    y -= fontSize;
                } while (this.isRepeat() && y > 0);

                operators.addItem(new ET());
            }
        }
        else if ("N".equals(parameters.name))
            operators.addRange(this.buildMarkOperators(parameters));

        operators.addItem(new GRestore());
        return operators;
    }

    /**
     * For N, the border colour is used for fill and stroke, with the border width or 1 when no
     * border is set. For R, the fill colour is used for both, with the default line width.
     */
    private IGenericList<Operator> buildMarkOperators(Annotation.AppearanceParameters parameters) {
        IGenericList<Operator> operators = new GenericList<Operator>();
        if ("N".equals(parameters.name)) {
            operators.addItem(new SetRGBColor(this.getBorderColor().toRgb()));
            operators.addItem(new SetRGBColorStroke(this.getBorderColor().toRgb()));
            if (this.getBorder() == null)
                operators.addItem(new SetLineWidth(1.0));
            else
                operators.addItem(new SetLineWidth(this.getBorder().getWidth()));

        }
        else {
            operators.addItem(new SetRGBColor(this.getFillColor().toRgb()));
            operators.addItem(new SetRGBColorStroke(this.getFillColor().toRgb()));
        }

        // Quad points are taken in groups of four: the first becomes MoveTo, the next three
        // LineTo, and the fourth closes and paints the group, after which count resets. Points are
        // shifted by the rectangle's lower-left into form space, so with LLX 100 and LLY 200, the
        // point (110,230) becomes (10,30). A trailing group of fewer than four points adds
        // segments with no painting operator.
        if (this.getQuadPoint() != null) {
            int count = 0;
            for (Point point : this.getQuadPoint()) {
                if (count == 0)
                    operators.addItem(new MoveTo(point.getX() - this.getRect().getLLX(),
                     point.getY() - this.getRect().getLLY()));
                else
                    operators.addItem(new LineTo(point.getX() - this.getRect().getLLX(),
                     point.getY() - this.getRect().getLLY()));

                if (++count == 4) {
                    if ("N".equals(parameters.name))
                        operators.addItem(new ClosePathStroke());
                    else
                        operators.addItem(new ClosePathEOFillStroke());

                    count = 0;
                }
            }
        }
        else {
            // Without quad points the whole form box is marked; N strokes the outline, while R
            // fills with the even-odd rule and strokes.
            operators.addItem(new Re(0.0, 0.0, this.getRect().getWidth(),
             this.getRect().getHeight()));
            if ("N".equals(parameters.name))
                operators.addItem(new ClosePathStroke());
            else
                operators.addItem(new ClosePathEOFillStroke());
        }

        return operators;
    }

    /** 
     flatten the annotation into contents
    */
    @Override
    public void flatten() {
        // The fill drawn by the "R" appearance is copied over "N" before flattening, so the
        // flattened page shows the filled redaction mark rather than the border-only outline. The
        // appearances are drawn first: one read from a file may have none, or none named R.
        this.updateAppearances();
        PdfDictionary ap = this.getEngineDict().get("AP").toDictionary();
        ap.set("N",
         ap.get("R"));
        super.flatten();
    }

    /**
     * Returns the quad points when present, otherwise the rectangle's points.
     */
    private Point[] initCreationDate() {
        if (this.getQuadPoint() != null)
            return this.getQuadPoint();
        else
            return this.getRect().toPoints();
    }

    /**
     * Yields the areas to redact: the rectangle alone, or one bounding rectangle per full group of
     * four quad points. The loop condition skips a trailing partial group, so 8 points give two
     * areas and 6 points give one.
     */
    private IGenericList<Rectangle> createStickyNote() {
        IGenericList<Rectangle> annoteList = new GenericList<Rectangle>();
        if (this.getQuadPoint() == null)
            annoteList.addItem(this.getRect());
        else
            for (int i = 0; i <= this.getQuadPoint().length - 4; i += 4)
                annoteList.addItem(
                 AnnotationValueHelper.boundingRect(this.getQuadPoint(), i));
        return annoteList;
    }

    /** 
     Redact annotation area
    */
    public void redact() {
        // Each area has its text removed, its images painted with the fill colour, and its
        // overlapping annotations removed; flatten then runs once after all areas are done.
        for (Rectangle annotationRect : this.createStickyNote()) {
            Redaction.redactText(this.getPage(), annotationRect);
            Redaction.redactImages(this.getPage(), annotationRect,
             this.getFillColor().toRgb());
            Redaction.redactAnnotations(this.getPage(),
             annotationRect);
        }

        this.flatten();
    }

    /**
     * Ignores quad points and works on the whole rectangle, using the exact image variant with its
     * flag set to true, then flattens.
     */
    public void redactExact() {
        Redaction.redactText(this.getPage(), this.getRect());
        Redaction.redactImagesExact(this.getPage(), this.getRect(),
        this.getFillColor().toRgb(),
         true);
        Redaction.redactAnnotations(this.getPage(), this.getRect());
        this.flatten();
    }

    /** 
     Returns the type of annotation.
    */
    @Override
    public AnnotationType getAnnotationType() {
        return AnnotationType.Redaction;
    }

    /** 
     Builds the appearance operators by delegating to createAppearanceOperators
    */
    @Override
    protected List getAppearanceOperators(Annotation.AppearanceParameters parameters,
            Annotation oldAppearance) {

        // Hands back the same list that drawAppearance uses, so both callers get identical
        // operators for a given name.
        return this.createAppearanceOperators(parameters,
         oldAppearance);
    }
}
