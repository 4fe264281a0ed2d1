package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.internal.xmlparsing.XmlTextReader;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.operators.ClosePath;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.SetDash;
import com.aspose.python.pdf.operators.Stroke;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An annotation that supports markup.
 * 
*/
public abstract class MarkupAnnotation extends Annotation
    implements com.aspose.python.pdf.internal.apsconvert.IMarkupSource { 

    /// <summary>
    /// Initializes a new instance of the MarkupAnnotation class.
    /// </summary>
    /// <param name="annotation">The PDF object associated with the annotation.</param>
    /// <param name="document">The document containing the annotation.</param>
    MarkupAnnotation(com.aspose.python.pdf.internal.dashing.PdfObjectRef annotation, IDocument document) {
        super(annotation, document);
        initCreationDate();
    }
    
    /// <summary>
    /// Initializes a new instance of the MarkupAnnotation class.
    /// </summary>
    /// <param name="document">The document containing the annotation.</param>
    public MarkupAnnotation(IDocument document) {
        super(document);
        initCreationDate();
    }
    
    /// <summary>
    /// Initializes a new instance of the MarkupAnnotation class.
    /// </summary>
    /// <param name="page">The parent page.</param>
    /// <param name="rect">The bounding rectangle.</param>
    protected MarkupAnnotation(Page page, Rectangle rect) {
        super(page, rect);
        initCreationDate();
    }
    
    /**
     * This constructor sets no creation date.
     */
    public MarkupAnnotation() {
    }

    /// <summary>
    /// Writes the markup-specific extra items.
    /// </summary>
    /// <param name="writer">An AnnotationWriter to write the items to.</param>
    @Override
    protected void writeExtras(AnnotationWriter writer) {
        super.writeExtras(writer);
        if (getTitle()!=null) {
            writer.writeAttribute("title", getTitle());
        }
        // From here on, each attribute is written only when its key is in the dictionary, so a
        // default opacity of 1.0 or an absent reply type leaves no attribute. CreationDate is
        // copied as stored, not reformatted.
        if (getEngineDict().containsKey("CreationDate")) {
            writer.writeAttribute("creationdate", com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getStringEntry(getEngineDict(),
                    "CreationDate"));
        }
        if (getEngineDict().containsKey("CA")) {
            // Opacity is formatted with the same culture that readExtras parses it with, so the
            // value round-trips.
            writer.writeAttribute("opacity", com.aspose.python.pdf.internal.ms.System.Double.format(getOpacity(), culture));
        }
        if (getEngineDict().containsKey("Subj")) {
            writer.writeAttribute("subject", getSubject());
        }
        if (getInReplyTo() != null) {
            writer.writeAttribute("inreplyto", getInReplyTo().getName());
        }        
        if (getEngineDict().containsKey("RT")) {
            writer.writeAttribute("replyType", ReplyTypeHelper.toAttributeValue(getReplyType()));
        }
    }

    /// <summary>
    /// Writes the markup-specific contents.
    /// </summary>
    /// <param name="writer">An AnnotationWriter to write the items to.</param>
    @Override
    protected void writeContents(AnnotationWriter writer) {
        // Rich text takes precedence: when RC yields text, the plain contents are not written.
        // Line breaks are removed after escaping, so each rich text value is written on one line.
        if (getRichText() != null) {
            writer.writeStartElement("contents-richtext");
            writer.writeRaw(com.aspose.python.pdf.internal.ms.System.StringHelper.replace(
                            com.aspose.python.pdf.internal.ms.System.StringHelper.replace(
                                com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.escapeText(getRichText()),
                                "\r",
                                com.aspose.python.pdf.internal.ms.System.StringHelper.Empty),
                            "\n", 
                            com.aspose.python.pdf.internal.ms.System.StringHelper.Empty));
            writer.writeEndElement();
        } else if (getContents()!=null) {
            writer.writeStartElement("contents");
            writer.writeString(getContents());
            writer.writeEndElement();
        }
        // The popup is written after the contents.
        if (getPopup() != null) {
            getPopup().writeTo(writer);
        }
    }

    /// <summary>
    /// Reads the markup-specific items from the given reader.
    /// </summary>
    /// <param name="reader">An AnnotationReader indicating where and how to read the items.</param>
    @Override
    protected void readExtras(AnnotationReader reader) {
        super.readExtras(reader);
        if (reader.hasAttribute("title")) {
            setTitle(reader.getAttribute("title"));
        }
        if (reader.hasAttribute("creationdate")) {
            String text = reader.getAttribute("creationdate");
            // The date text is stored as given, without parsing.
            getEngineDict().set("CreationDate", new com.aspose.python.pdf.internal.dashing.PdfString(getEngineDict(), text));
        }
        if (reader.hasAttribute("opacity")) {
            setOpacity(com.aspose.python.pdf.internal.ms.System.Double.parse(reader.getAttribute("opacity"), culture));
        }
        if (reader.hasAttribute("subject")) {
            setSubject(reader.getAttribute("subject"));
        }
                
        if (reader.hasAttribute("inreplyto")) {
            // Only the name is kept here, and the document links it later through linkInReplyTo,
            // so the target may be an annotation read after this one. The document must be an
            // ADocument at this point.
            inReplyToName = reader.getAttribute("inreplyto");
            ((ADocument)document).registerReplyLink(this);
        }
        
        if (reader.hasAttribute("replyType")) {
            setReplyType(ReplyTypeHelper.parse(reader.getAttribute("replyType")));
        }
    }
    
    /** Reads the annotation's attributes, then its contents and popup, from its XFDF element. */
    @Override
    void readXfdf(AnnotationReader reader) {
        readExtras(reader);
        readImported(XfdfReader.readFields(reader));
    }

    private String inReplyToName = null;
    @Override
    void linkInReplyTo() {
        // This searches only this page. The first annotation whose name equals the stored name
        // wins, and with no match IRT is left as it was.
        for (Annotation ann : getPage().getAnnotations()) {
            if (com.aspose.python.pdf.internal.ms.System.StringHelper.areEqual(ann.getName(), inReplyToName)) {
                setInReplyTo(ann);
                break;
            }
        }
    }
    
    /// <summary>
    /// Reads the markup-specific parts from the given source items.
    /// </summary>
    /// <param name="sourceItems">Items to import contents from.</param>
    @Override
    protected void readImported(com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<String,
            String> sourceItems) {
        if (sourceItems.containsKey("contents-richtext")) {
            String text = com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.unescapeText(sourceItems.get_Item(
                "contents-richtext"));
            // The XML declaration is added when missing, and the stored rich text keeps it.
            if (!com.aspose.python.pdf.internal.ms.System.StringHelper.startsWith(text, "<?xml")) {
                text = com.aspose.python.pdf
                                .internal.ms.System.StringHelper.concatAll(new String[]
                                    { "<?xml version=\"1.0\"?>", text });
            }
            setRichText(text);
            XmlTextReader xmlTextReader =
                    new XmlTextReader(
                    new com.aspose.python.pdf.internal.ms.System.IO.StringReaderStream(text));
            xmlTextReader.setNormalization(true);
            String contentText = "";
            // Markup is dropped and only text values are joined, so "<p>a<b>b</b></p>" gives "ab".
            while (xmlTextReader.read()) {
                // node type 3 is a text node
                if (xmlTextReader.getNodeType() == 3) {
                    contentText = com.aspose.python.pdf.internal.ms.System.StringHelper.concat(contentText,
                            xmlTextReader.getValue());
                }
            }
            // The extracted text is appended to any contents already set.
            setContents(com.aspose.python.pdf.internal.ms.System.StringHelper.concatAll(new String[] 
                    { getContents(), contentText }));
        }
        // Plain contents are applied after the rich text, so when both are present they replace
        // the text just derived.
        if (sourceItems.containsKey("contents")) {
            setContents(sourceItems.get_Item("contents"));
        }
        if (sourceItems.containsKey("popup")) {
            XmlTextReader xmlTextReader =
                    new XmlTextReader(
                    new com
                                    .aspose
                                    .python
                                    .pdf
                                    .internal
                                    .ms
                                    .System
                                    .IO
                                    .StringReaderStream(sourceItems.get_Item("popup")));
            xmlTextReader.setNormalization(true);
            // read() moves onto the first node before the popup reads from it.
            xmlTextReader.read();
            // The popup gets a trivial rectangle, its Parent entry and a place in the page's
            // annotations before readFrom fills in the rest.
            setPopup(new PopupAnnotation(getPage(), Rectangle.getTrivial()));
            getPopup().getEngineDict().set("Parent", getEngineObj());
            getPage().getAnnotations().add(getPopup());
            getPopup().readFrom(xmlTextReader);
        }
    }

    private void initCreationDate() {
        // A date is added only when none exists, so an annotation loaded from a file keeps its
        // own. With no dictionary yet, nothing happens.
        if (getEngineDict() != null && !getEngineDict().containsKey("CreationDate")) {
            String text = com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.formatPdfDate(
                    com.aspose.python.pdf.internal.ms.System.DateTime.getNow().copy());
            getEngineDict()
                .add("CreationDate",
                    new com.aspose.python.pdf.internal.dashing.PdfString(getEngineObj(),
                    text));
        }
    }

    /**
     * Gets the title.
     * 
     * @return Title.
     */
    @Override
    public String getTitle() {
        return com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getStringEntry(getEngineDict(),
                "T");
    }
    
    /**
     * Sets the title.
     * 
     * @param value Value to sets.
     */
    @Override
    public void setTitle(String value) {
        // null is stored as an empty string, so the T entry exists after any call.
        String text = value == null ? com.aspose.python.pdf.internal.ms.System.StringHelper.Empty : value;
        getEngineDict().set("T", new com
                    .aspose
                    .python
                    .pdf
                    .internal
                    .dashing
                    .PdfString(getEngineObj(), text));
        notifyChanged(this);
    }

    /**
     * Gets XML data associated with the annotation that can be used to store
     * the formatted text.
     * 
     * @return XML data.
     */
    public String getRichText() {
    	// RC is read as text from a string or a name, or from a stream read to the end. Any other
    	// object type under RC gives null.
    	if (getEngineDict().containsKey("RC")) {
    		if (getEngineDict().get("RC") instanceof com.aspose.python.pdf.internal.dashing.PdfName
    		        || getEngineDict().get("RC") instanceof com.aspose.python.pdf.internal.dashing.PdfString) {
    			return com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getStringEntry(getEngineDict(),
                    "RC");
    		}
    		if (getEngineDict().get("RC") instanceof com.aspose.python.pdf.internal.dashing.PdfStream) {
    		    com.aspose.python.pdf.internal.ms.System.IO.LineReader lineReader =
                    new com.aspose.python.pdf.internal.ms.System.IO.LineReader(
                    com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getStreamEntry(getEngineDict(),
                    "RC"));
    		    // The reader is disposed even if reading fails.
    		    try {
    		        return lineReader.readToEnd();
    		    } finally {
                    if (lineReader != null) {
                        lineReader.dispose();
                    }
                }
    		}
    	}

        return null;
    }

    /**
     * Sets XML data associated with the annotation that can be used to store
     * the formatted text.
     * 
     * @param value Value to sets.
     */
    public void setRichText(String value) {
        getEngineDict().set("RC", new com.aspose.python.pdf.internal.dashing.PdfString(getEngineDict(), value));
        updateAppearances();
    }

    /**
     * Gets the date and time when the annotation was created.
     */
    public Date getCreationDate() {
        return com.aspose.python.pdf.internal.ms.System.DateTime.toJavaDate(toCreationTime());
    }

    com.aspose.python.pdf.internal.ms.System.DateTime toCreationTime() {
        // Without a CreationDate entry, the result is DateTime.minValue.
        Date date = DocumentInfo.parseDate(com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getStringEntry(getEngineDict(), "CreationDate"));
        if (date != null) {
            return com.aspose.python.pdf.internal.ms.System.DateTime.fromJava(date);
        }
        return com.aspose.python.pdf.internal.ms.System.DateTime.minValue.copy();
    }

    /**
     * Gets additional comments pertaining to the annotation content.
     * 
     * @return Comments.
     */
    public String getSubject() {
        return com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getStringEntry(getEngineDict(), "Subj");
    }
    
    /**
     * Sets additional comments pertaining to the annotation content.
     * 
     * @param value Value to sets.
     */
    public void setSubject(String value) {
        // As with the title, null becomes an empty string.
        String str = value == null ? com.aspose.python.pdf.internal.ms.System.StringHelper.Empty : value;
        getEngineDict().set("Subj", new com
                    .aspose
                    .python
                    .pdf
                    .internal
                    .dashing
                    .PdfString(getEngineObj(), str));
    }

    private PopupAnnotation popup;
    /**
     * Gets a pop-up annotation for entering or editing the text associated 
     * with the annotation.
     * 
     * @return Popup annotation.
     */
    public PopupAnnotation getPopup() {
        // The popup is built once from the Popup entry and then cached. While the field is set,
        // later changes to that entry are not picked up.
        if (getEngineObj() != null && popup == null) {
            if (getEngineDict().containsKey("Popup")) {
                popup = (PopupAnnotation)createAnnotation(getEngineDict().get("Popup").toObjectRef(), 
                        getPage());
            }
            return popup;
        }
        return popup;
    }
    
    /**
     * Sets a pop-up annotation for entering or editing the text associated 
     * with the annotation.
     * 
     * @param value Value to sets.
     */
    public void setPopup(PopupAnnotation value) {
        // value must not be null, since its object is stored under Popup.
        popup = value;
        getEngineDict().set("Popup", popup.getEngineObj());
    }

    /**
     * Gets the constant opacity value to be used in painting the annotation. 
     * This value applies to all visible elements of the annotation in its closed state.
     * @return Opacity.
     */
    public double getOpacity() {
        // An absent CA means fully opaque, 1.0.
        return com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getDoubleEntry(
                getEngineDict(), "CA", 1.0);
    }
    
    /**
     * Sets the constant opacity value to be used in painting the annotation. 
     * This value applies to all visible elements of the annotation in its closed state.
     * @param value Value to sets.
     */
    public void setOpacity(double value) {
        // No range check is done; the value is stored as given.
        getEngineDict().set("CA", new com.aspose.python.pdf.internal.dashing.PdfNumber(value));
        updateAppearances();
    }

    /**
     * Returns object reference specified by IRT attribute. 
     * Returns null if there is none.
     */
    final com.aspose.python.pdf.internal.dashing.PdfObjectRef findInReplyToObject() {
        // Only an IRT held as an indirect reference counts; a direct dictionary or an absent entry
        // gives null.
        com.aspose.python.pdf.internal.dashing.PdfObjectRef rtObject = null;

        if (getEngineDict().containsKey("IRT")) {
            com.aspose.python.pdf.internal.dashing.ContentItem irtItem = getEngineDict().get("IRT");
            if (irtItem != null && irtItem.isReference()) {
                rtObject = irtItem.toObjectRef();
            }
        }
        return rtObject;
    }

    /**
     * Gets the annotation this annotation replies to, found by the IRT entry
     * either as an object reference or as a dictionary carrying a name.
     * Returns null if there is none.
     */
    public Annotation getInReplyTo() {
    	try{
    		// IRT is tried three ways, on this page only. First, as a reference matched by object
    		// number against markup annotations. Second, as the same item object held under some
    		// annotation's NM. Third, as a dictionary whose NM string or name equals an
    		// annotation's name. The first match wins.
    		if (getEngineDict().containsKey("IRT")) {
                com.aspose.python.pdf.internal.dashing.ContentItem irtItem = getEngineDict().get("IRT");

                if (irtItem != null && irtItem.isReference()) {
                    int objNum = irtItem.toObjectRef().getObjectNumber();
                    for (Annotation p : getPage().getAnnotations()) {
                        if (com.aspose.python.pdf.internal.helpers.TypeHelper.isInstanceOf(p, MarkupAnnotation.class)) {
                            if (p.getEngineObj().getObjectNumber() == objNum) {
                                return p;
                            }
                        }
                    }
                }

                if (getEngineDict().get("IRT") != null) {
                    for (Annotation p : getPage().getAnnotations()) {
                        if (irtItem == p.getEngineDict().get("NM")) {
                            return p;
                        }
                    }
                }

                com.aspose.python.pdf.internal.dashing.PdfDictionary irtDictionary = 
                        getEngineDict().get("IRT").toDictionary();
                // A dictionary without NM yields null, and the name search is skipped.
                if (irtDictionary.get("NM") == null) {
                    return null;
                }

                if (irtDictionary.containsKey("NM") &&
                    (irtDictionary.find("NM").asString() != null ||
                     irtDictionary.find("NM").asName()  != null)) {

                    String nm = irtDictionary.get("NM").toString();
                    for (Annotation p : getPage().getAnnotations()) {
                        if (com.aspose.python.pdf.internal.ms.System.StringHelper.areEqual(
                                p.getName(), nm)) {
                            return p;
                        }
                    }
                }
            }
    	}catch(IllegalStateException e){
            // An IllegalStateException raised during the lookup is logged at INFO, and the method
            // returns null instead of throwing.
            LOG.log(Level.INFO, "Exception occur", e);
    	}

        return null;
    }

    public void setInReplyTo(Annotation value) {
        // value must not be null. The entry stores its object, so the link follows that object
        // rather than its name.
        getEngineDict().set("IRT", value.getEngineObj());
    }

    public ReplyType getReplyType() {
        return ReplyTypeHelper.parse(
                com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getNameEntry(
                    getEngineDict(), "RT"));
    }

    public void setReplyType(ReplyType value) {
        String replyType = ReplyTypeHelper.toName(value);
        getEngineDict().set("RT", new com.aspose.python.pdf.internal.dashing.PdfName2(replyType));
    }

    public final void clearState() {
        // The note stays on the page; only its model and state are reset.
        TextAnnotation reviewNote = findReviewNote();
        if (!com.aspose.python.pdf.internal.ms.System.ObjectHelper.referenceEquals(null, reviewNote)) {
            reviewNote.setStateModel(AnnotationStateModel.Undefined);
            reviewNote.setState(AnnotationState.None);
        }
    }

    /// <summary>
    /// Sets review state for annotation by adding a corresponding review note.
    /// </summary>
    /// <param name="state">State to set.</param>
    /// <param name="userName">Name of user to associate with new state.</param>
    public final void setReviewState(AnnotationState state, String userName) {
        TextAnnotation reviewNote = findReviewNote();
        if (com.aspose.python.pdf.internal.ms.System.ObjectHelper.referenceEquals(null, reviewNote)) {
            reviewNote = createStickyNote();
        }
        reviewNote.setStateModel(AnnotationStateModel.Review);
        // Marked and Unmarked belong to the marked model, so under the review model they are
        // stored as None.
        if (state == AnnotationState.Marked || state == AnnotationState.Unmarked) {
            reviewNote.setState(AnnotationState.None);
        } else {
            reviewNote.setState(state);
        }
        // The contents read "<display text of the state> set by <userName>". They use the state
        // after the mapping above, so Marked yields the display text for None.
        reviewNote.setContents(
            com.aspose.python.pdf.internal.ms.System.StringHelper.format(
            "{0} set by {1}", new Object[] {
                AnnotationStateHelper.toDisplayString(reviewNote.getStateValue()),
                userName
        }));
        reviewNote.setTitle(userName);
    }

    /// <summary>
    /// Sets review state for annotation by adding a corresponding review note.
    /// </summary>
    /// <param name="state">State to set.</param>
    public final void setReviewState(AnnotationState state) {
        // The annotation's title serves as the user name and may be null when no title is set.
        setReviewState(state, getTitle());
    }

    /// <summary>
    /// Sets marked state for annotation by adding a corresponding review note.
    /// </summary>
    /// <param name="marked">Marked state.</param>
    public final void setMarkedState(boolean marked) {
        // Review and marked states share one note, so setting the marked state replaces any review
        // model and state on it, and the reverse also holds.
        TextAnnotation reviewNote = findReviewNote();
        if (com.aspose.python.pdf.internal.ms.System.ObjectHelper.referenceEquals(null, reviewNote)) {
            reviewNote = createStickyNote();
        }
        reviewNote.setStateModel(AnnotationStateModel.Marked);
        reviewNote.setState(marked ?
                            AnnotationState.Marked : AnnotationState.Unmarked);
    }

    /// <summary>
    /// Returns the review state currently associated with the annotation.
    /// </summary>
    public final AnnotationState getState() {
        // Without a review note the state is None, and the model in getStateModel is Undefined.
        TextAnnotation textAnnotation = findReviewNote();
        if (com.aspose.python.pdf.internal.ms.System.ObjectHelper.referenceEquals(null, textAnnotation)) {
            return AnnotationState.None;
        }
        return textAnnotation.getStateValue();
    }

    /// <summary>
    /// Returns model to which the current state of the annotation belongs.
    /// </summary>
    public final AnnotationStateModel getStateModel() {
        TextAnnotation textAnnotation = findReviewNote();
        if (com.aspose.python.pdf.internal.ms.System.ObjectHelper.referenceEquals(null, textAnnotation)) {
            return AnnotationStateModel.Undefined;
        }
        return textAnnotation.getStateModelValue();
    }

    /**
     * The reply type, the in-reply-to link to this annotation and the Hidden bit (2) set here are
     * exactly what findReviewNote matches on. Dropping any of them means the note is never found
     * again, and each state change adds another note.
     */
    private TextAnnotation createStickyNote() {
        TextAnnotation note = new TextAnnotation(getPage(), getRect());
        note.setReplyType(ReplyType.Reply);
        note.setInReplyTo(this);
        note.setSubject("Sticky Note");
        // NoZoom, NoRotate and Hidden flags
        note.setFlags((getFlags()
                     | 8
                     | 0x10
                     | 2));
        note.setIcon(1);
        // A fresh GUID gives each note a distinct name.
        note.setName(com.aspose.python.pdf.internal.ms.System.Guid.newGuid().toString());

        // The popup starts closed and gets only this annotation's flags, without the bits added to
        // the note above.
        PopupAnnotation popup = new PopupAnnotation(getPage(), getRect());
        popup.setOpen(false);
        popup.setFlags(getFlags());
        popup.setParent(note);
        note.setPopup(popup);

        // The note is added to the page before its popup, and both go to this annotation's page.
        getPage().getAnnotations().add(note);
        getPage().getAnnotations().add(popup);
        return note;
    }

    /**
     * This scans only this annotation's page. It returns the first text annotation that replies to
     * this one by object reference, has reply type Reply and has the Hidden bit set, or null if
     * there is none. Visible replies are ignored.
     */
    final TextAnnotation findReviewNote() {
        TextAnnotation textAnnotation = null;
        for (Annotation annotation : getPage().getAnnotations()) {
            if (!com.aspose.python.pdf.internal.helpers.TypeHelper.isInstanceOf(annotation, TextAnnotation.class)) {
                continue;
            }
            TextAnnotation stickyNote = (TextAnnotation)annotation;
            // a hidden reply to this annotation
            if (stickyNote.findInReplyToObject() != null
                && stickyNote.findInReplyToObject().getObjectNumber() == 
                getEngineObj().getObjectNumber()
                && stickyNote.getReplyType() == ReplyType.Reply
                && (stickyNote.getFlags() & 2)
                    == 2) {
                textAnnotation = stickyNote;
                break;
            }
        }
        return textAnnotation;
    }

    final com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> buildArrowPath(
            Point p1, 
            Point p2, 
            double wing1, 
            double wing2, 
            boolean closed) {
        GenericList<Operator> list = 
                new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator>();
        // Wing angles are in degrees. Each wing is the unit direction from p1 toward p2, scaled to
        // wingLength and rotated clockwise by that angle. With p1=(0,0), p2=(10,0) and no border, wingLength
        // is 9, so a 30 degree wing ends at (7.79, -4.5) and a -30 degree wing at (7.79, 4.5).
        double radians1 = 3.141592653589793 * wing1 / 180.0;
        double radians2 = 3.141592653589793 * wing2 / 180.0;
        double dx = p2.getX() - p1.getX();
        double dy = p2.getY() - p1.getY();
        // When p1 equals p2, length is zero and every marker offset below becomes NaN.
        double length = MathHelper.sqrt(dx * dx + dy * dy);
        double wingLength = getLineWidthScale() * 4.5;
        double x1 = wingLength * dx / length;
        double y1 = wingLength * dy / length;
        double marker1X = x1 * MathHelper.cos(radians1) + y1 * MathHelper.sin(radians1);
        double marker1Y = -x1 * MathHelper.sin(radians1) + y1 * MathHelper.cos(radians1);
        double marker2X = x1 * MathHelper.cos(radians2) + y1 * MathHelper.sin(radians2);
        double marker2Y = -x1 * MathHelper.sin(radians2) + y1 * MathHelper.cos(radians2);

        // The dash is set ahead of the path so that the stroke below uses the border's dash
        // pattern, starting at phase 0.
        if (getBorder() != null && getBorder().getDash() != null) {
            list.addItem(new SetDash(getBorder().getDash().getPattern(), 0));
        }
        // The path runs from the second wing tip through p1 to the first, so p1 is the vertex.
        // With closed set it returns to the second tip, which gives a triangle.
        list.add(new MoveTo(p1.getX() + marker2X, p1.getY() + marker2Y));
        list.add(new LineTo(p1.getX(), p1.getY()));
        list.add(new LineTo(p1.getX() + marker1X, p1.getY() + marker1Y));
        if (closed) {
            list.add(new LineTo(p1.getX() + marker2X, p1.getY() + marker2Y));
        }
        list.add(new Stroke());
        return list;
    }

    final com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> buildSlashPath(
            Point p1, Point p2) {
        // Wings at -60 and 120 degrees point in opposite directions, so the result is one straight
        // stroke through p1, tilted 60 degrees from the line.
        return buildArrowPath(p1, p2, -60, 120, false);
    }

    final com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> buildButtPath(
            Point p1, Point p2) {
        // Wings at 90 and -90 degrees give a bar through p1 that is perpendicular to the line and
        // 2*wingLength long.
        return buildArrowPath(p1, p2, 90, -90, false);
    }

    /**
     * All line-ending sizes scale from this value: twice the border width, or 2 with no border. A
     * border width of 1 gives 2, so arrow wings are 9 long, the square and circle reach 3 from the
     * centre and the diamond 2. A width of 0 collapses every ending onto p1.
     */
    final double getLineWidthScale() {
        int lineWidth = 2;
        if (getBorder()!=null) {
            lineWidth = getBorder().getWidth() * 2;
        }
        return (double)lineWidth;
    }

    final com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> buildReverseOpenArrow(
            Point p1, 
            Point p2,
            boolean closed) {
        // Wings at 150 and -150 degrees lean away from p2, so the head opens outward, the reverse
        // of buildOpenArrow.
        return buildArrowPath(p1, p2, 150, -150, closed);
    }

    final com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> buildOpenArrow(
            Point p1, 
            Point p2,
            boolean closed) {
        // Wings at 30 and -30 degrees lean toward p2, so the tip sits at p1 and the wings trail
        // back along the line.
        return buildArrowPath(p1, p2, 30, -30, closed);
    }
    
    final com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> buildSquarePath(
            Point p) {
        GenericList<Operator> list = 
                new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator>();
        // This is half the side length, so a scale of 2 gives a 6 by 6 square centred on p.
        double halfSide = getLineWidthScale() * 1.5;
        
        list.add(new MoveTo(p.getX() - halfSide, p.getY() - halfSide));
        list.add(new LineTo(p.getX() + halfSide, p.getY() - halfSide));
        list.add(new LineTo(p.getX() + halfSide, p.getY() + halfSide));
        list.add(new LineTo(p.getX() - halfSide, p.getY() + halfSide));
        list.add(new LineTo(p.getX() - halfSide, p.getY() - halfSide));
        list.add(new ClosePath());
        list.add(new Stroke());
        return list;
    }

    final com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> buildDiamondPath(
            Point p) {
        GenericList<Operator> list = 
            new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator>();
        // This is half the diagonal, so a scale of 2 puts the corners 2 from p.
        double halfDiagonal = getLineWidthScale();
        
        list.add(new MoveTo(p.getX() - halfDiagonal, p.getY()));
        list.add(new LineTo(p.getX(), p.getY() + halfDiagonal));
        list.add(new LineTo(p.getX() + halfDiagonal, p.getY()));
        list.add(new LineTo(p.getX(), p.getY() - halfDiagonal));
        list.add(new LineTo(p.getX() - halfDiagonal, p.getY()));
        list.add(new ClosePath());
        list.add(new Stroke());
        return list;
    }

    final com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> buildCirclePath(
            Point p) {
        GenericList<Operator> list = 
            new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator>();
        // The value 4/3*(sqrt(2)-1), about 0.5523, is the Bezier control distance per unit radius
        // that lets each of the four cubic curves approximate a quarter circle.
        double controlFactor = 1.3333333333333333 * (MathHelper.sqrt(2) - 1);
        double x = p.getX();
        double y = p.getY();
        double radius = getLineWidthScale() * 1.5;
        double xRadius = radius;
        double yRadius = radius;
        
        double c1x = x + xRadius;
        double c1y = y;
        double c2x = c1x;
        double c2y = c1y + yRadius * controlFactor;
        double c3x = x;
        double c3y = y + yRadius;
        double c4x = c3x + xRadius * controlFactor;
        double c4y = c3y;
        // The path starts at the rightmost point and runs counter-clockwise through top, left and
        // bottom back to the start. With a scale of 2 the radius is 3 and each control point sits
        // about 1.66 from its end point.
        list.add(new MoveTo(c1x, c1y));
        list.add(new CurveTo(c2x, c2y, c4x, c4y, c3x, c3y));
        c1x = c3x;
        c1y = c3y;
        c2x = x - xRadius;
        c2y = y;
        c3x = c2x;
        c3y = c2y + yRadius * controlFactor;
        c4x = c1x - xRadius * controlFactor;
        c4y = c1y;
        list.add(new CurveTo(c4x, c4y, c3x, c3y, c2x, c2y));
        c1x = c2x;
        c1y = c2y;
        c2x = x;
        c2y = y - yRadius;
        c3x = c1x;
        c3y = c1y - yRadius * controlFactor;
        c4x = c2x - xRadius * controlFactor;
        c4y = c2y;
        list.add(new CurveTo(c3x, c3y, c4x, c4y, c2x, c2y));
        c1x = c2x;
        c1y = c2y;
        c2x = x + xRadius;
        c2y = y;
        c3x = c1x + xRadius * controlFactor;
        c3y = c1y;
        c4x = c2x;
        c4y = c2y - yRadius * controlFactor;
        list.add(new CurveTo(c3x, c3y, c4x, c4y, c2x, c2y));
        list.add(new ClosePath());
        list.add(new Stroke());
        
        return list;
    }

    final com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> buildLineEndingPath(
            Point p1, Point p2, LineEnding lineEnding) {
        GenericList<Operator> operators = 
            new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator>();
        // p1 is the end that gets the marker, and p2 only fixes the direction. Circle, Square and
        // Diamond use p1 alone. None and any other value return the empty list, and a null
        // lineEnding throws NullPointerException from the switch.
        switch (lineEnding) {
            case OpenArrow:
                operators = buildOpenArrow(p1, p2, false);
                break;
            case ClosedArrow:
                operators = buildOpenArrow(p1, p2, true);
                break;
            case Circle:
                operators = buildCirclePath(p1);
                break;
            case Square:
                operators = buildSquarePath(p1);
                break;
            case Diamond:
                operators = buildDiamondPath(p1);
                break;
            case Slash:
                operators = buildSlashPath(p1, p2);
                break;
            case Butt:
                operators = buildButtPath(p1, p2);
                break;
            case ROpenArrow:
                operators = buildReverseOpenArrow(p1, p2, false);
                break;
            case RClosedArrow:
                operators = buildReverseOpenArrow(p1, p2, true);
                break;
            case None:
            default:
                break;
        }
        return operators;
    }

    /**
     * Opens an appearance: saves the graphics state and sets the stroke colour (C), the fill colour
     * (IC) when there is one, the border's width (1 without a border) and dash. Returns the width.
     */
    double beginAppearance(java.util.List<Operator> operators) {
        operators.add(new com.aspose.python.pdf.operators.GSave());
        Color interior = colorEntry("IC");
        if (interior != null) {
            operators.add(new com.aspose.python.pdf.operators.SetRGBColor(interior.toRgb()));
        }
        if (getColor() != null) {
            operators.add(new com.aspose.python.pdf.operators.SetRGBColorStroke(getColor().toRgb()));
        }
        double width = getBorder() == null ? 1 : getBorder().getWidth();
        operators.add(new com.aspose.python.pdf.operators.SetLineWidth(width));
        if (getBorder() != null && getBorder().getDash() != null) {
            operators.add(new SetDash(getBorder().getDash().getPattern(), 0));
        }
        return width;
    }

    /** The points an array entry (Vertices, L) holds as x,y pairs; null when it is absent. */
    Point[] pointsEntry(String key) {
        com.aspose.python.pdf.internal.dashing.ContentItem item = getEngineDict().find(key);
        com.aspose.python.pdf.internal.dashing.ContentArray coords = item == null ? null : item.toArray();
        return coords == null ? null : toPoints(coords);
    }

    static Point[] toPoints(com.aspose.python.pdf.internal.dashing.ContentArray coords) {
        Point[] points = new Point[coords.size() / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point(number(coords, 2 * i), number(coords, 2 * i + 1));
        }
        return points;
    }

    /** Stores the points as one array of x,y pairs under the key. */
    void setPointsEntry(String key, Point[] points) {
        getEngineDict().set(key, toArray(points));
    }

    com.aspose.python.pdf.internal.dashing.PdfArray toArray(Point[] points) {
        com.aspose.python.pdf.internal.dashing.PdfArray coords = new com.aspose.python.pdf.internal.dashing.PdfArray(getEngineDict());
        for (Point point : points) {
            coords.add(new com.aspose.python.pdf.internal.dashing.PdfNumber(point.getX()));
            coords.add(new com.aspose.python.pdf.internal.dashing.PdfNumber(point.getY()));
        }
        return coords;
    }

    /** Writes the points as the XFDF "vertices" text: x,y pairs separated by commas and semicolons. */
    static String formatPoints(Point[] points) {
        StringBuilder text = new StringBuilder();
        for (Point point : points) {
            if (text.length() > 0) {
                text.append(';');
            }
            text.append(com.aspose.python.pdf.internal.ms.System.Double.format(point.getX(), culture)).append(',')
                    .append(com.aspose.python.pdf.internal.ms.System.Double.format(point.getY(), culture));
        }
        return text.toString();
    }

    private static final Logger LOG = 
            com.aspose.python.pdf.internal.apsconvert.LoggerFactory.getLogger(MarkupAnnotation.class.getName());

}
