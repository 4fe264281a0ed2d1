/*
 * Models a PDF text-note annotation on top of its engine dictionary, reading and writing the Open,
 * Name, State and StateModel entries. writeXfdf and readXfdf carry the icon, state and state model
 * to and from an XFDF "text" element, going through the same getters and setters. The appearance
 * path turns the icon code from getIcon into PDF drawing operators. getAppearanceOperators wraps
 * one icon builder in a GSave/GRestore pair, may set the annotation colour, and scales the 20x20
 * drawing when the rectangle is smaller; createAppearance sizes the form box to the rectangle.
 * Each icon builder returns a fresh operator list from fixed coordinates, and only the comment
 * icon also reads the C entry and getColor.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.operators.ClosePath;
import com.aspose.python.pdf.operators.ClosePathFillStroke;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.CurveTo1;
import com.aspose.python.pdf.operators.CurveTo2;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.SetFlat;
import com.aspose.python.pdf.operators.SetGray;
import com.aspose.python.pdf.operators.SetGrayStroke;
import com.aspose.python.pdf.operators.SetLineCap;
import com.aspose.python.pdf.operators.SetLineWidth;
import com.aspose.python.pdf.operators.SetMiterLimit;
import com.aspose.python.pdf.operators.SetRGBColor;
import com.aspose.python.pdf.operators.SetRGBColorStroke;
import com.aspose.python.pdf.operators.Stroke;

import java.util.ArrayList;
import java.util.List;

/** 
 <p>Represents a text note attached to a point in the PDF document. When closed, it shall
 appear as an icon; when open, it shall display a pop-up window containing the text of the note.</p>
 
*/
public final  class TextAnnotation extends MarkupAnnotation
{
	/**
	 * Positions in this table are the case labels used in getStateValue: 0 Marked, 1 Review, 2
	 * Unmarked, 3 Accepted, 4 Rejected, 5 Cancelled, 6 Completed, 7 None. Reordering or inserting
	 * a name here shifts every mapping there.
	 */
	private static final NameTable stateNames = new NameTable("Marked", "Review", "Unmarked", "Accepted", "Rejected", "Cancelled", "Completed", "None");

	/**
	 * Writes one "text" element in this order: inherited extras, then the icon, state and state
	 * model attributes, then the contents, then the closing tag. Each attribute is emitted only
	 * when its key exists in the dictionary, so a missing key produces no attribute rather than a
	 * default value.
	 */
	@Override
	void writeXfdf(AnnotationWriter writer) {
		writer.writeStartElement("text");
		writeExtras(writer);

		if (getEngineDict().hasKey("Name")) {
			// The attribute text goes through getIcon and then back through TextIconConverter, so
			// it is not a copy of the raw Name entry.
			writer.writeAttribute("icon", TextIconConverter.toString(getIcon()));
		}

		if (this.getEngineDict().hasKey("State")) {
			// getStateValue needs StateModel as well as State, so if State is present but
			// StateModel is absent this writes the converter's text for Undefined.
			writer.writeAttribute("state", AnnotationStateConverter.toString(getStateValue()));
		}

		if (this.getEngineDict().hasKey("StateModel")) {
			// getStateModelValue converts the stored StateModel string to an enum, and toString
			// turns that enum back into attribute text.
			writer.writeAttribute("statemodel", getStateModelValue().toString());
		}
		// The contents come after all three optional attributes have been added to the start tag.
		writeContents(writer);

		// Every path through this method reaches this close, so the element is always balanced.
		writer.writeEndElement();//close the "text" tag
	}

	@Override
	void readXfdf(AnnotationReader reader) {
		// Inherited extras are read before the type-specific attributes. Each attribute below is
		// applied only when it is present, so an absent one leaves the current dictionary entry as
		// it was.
		readExtras(reader);

		if (reader.hasAttribute("icon")) {
			// setIcon also calls updateAppearances, so importing an icon regenerates the
			// appearance during the read.
			setIcon(TextIconConverter.toEnum(reader.getAttribute("icon")));
		}

		if (reader.hasAttribute("state")) {
			// setState writes only the State entry. The StateModel read next is what lets
			// getStateValue report the state later.
			setState(AnnotationStateConverter.toEnum(reader.getAttribute("state")));
		}

		if (reader.hasAttribute("statemodel")) {
			// StateModel is stored after State here, but both are plain dictionary writes, so the
			// order does not change what getStateValue later reads.
			setStateModel(AnnotationStateModelConverter.toEnum(reader.getAttribute("statemodel")));
		}
		// Like the attributes above, State is written only when the element has a "state".
		if (reader.hasAttribute("state")) {
			// This second setState replaces the value stored from AnnotationStateConverter above
			// with whatever XfdfReader.readState returns for the same element.
			setState(XfdfReader.readState(reader));
		}
		// The fields that XfdfReader.readFields returns for the element go to readImported after
		// all attribute handling is done.
		readImported(XfdfReader.readFields(reader));
	}

	/** 
	 Gets a value indicating whether TextAnnotation is opened.
	*/
	public boolean getOpen(){return AnnotationValueHelper.getBooleanEntry(getEngineDict(), "Open", false);}
	/** 
	 Sets a value indicating whether TextAnnotation is opened.
	 
	 @param value true to open the annotation.
	*/
	public void setOpen(boolean value){getEngineDict().set("Open", new PdfBoolean(value));}

	/** 
	 Gets or sets the icon to be used in displaying the annotation.
	*/
	public int getIcon()
	{
		// The icon code is the Name entry converted by TextIconConverter. getAppearanceOperators
		// switches on this code: each of 0 to 10 chooses one icon builder, and any other code
		// draws no icon shape.
		return TextIconConverter.toEnum(AnnotationValueHelper.getNameEntry(getEngineDict(), "Name"));
	}

	/**
	 * Unlike setOpen, this setter refreshes the appearance after writing, because
	 * getAppearanceOperators draws whatever icon getIcon reports.
	 */
	public void setIcon(int value)
	{
		getEngineDict().set("Name", new PdfName2(TextIconConverter.toString(value)));
		// Name is written first so that any rebuild reading getIcon here sees the new code and not
		// the old one.
		updateAppearances();
	}

	/**
	 * Derives the state from two string entries, using positions in stateNames as case labels.
	 * StateModel must be present; without it the result is Undefined, whatever State holds.
	 */
	AnnotationState getStateValue()
	{
		String stateModel = AnnotationValueHelper.getStringEntry(getEngineDict(), "StateModel");

		if (stateModel != null)
		{
			// With a model but no State entry, a default state is chosen from the model alone.
			String state = AnnotationValueHelper.getStringEntry(getEngineDict(), "State");
			if (state == null)
			{
				// Only two model names have a default. Index 0 ("Marked") gives Unmarked and index
				// 1 gives None; any other index gives Undefined.
				switch (stateNames.indexOf(stateModel))
				{
					case 0:
						return AnnotationState.Unmarked;
					case 1:
						return AnnotationState.None;
					default:
						return AnnotationState.Undefined;
				}
			}
			else
			{

				// Example: StateModel at index 1 with State "Accepted" finds index 3 and returns
				// Accepted. Index 1 has no case in this switch, so that name as a State falls to
				// Undefined, as does any index without a case.
				switch (stateNames.indexOf(state))
				{
					// The model string is not checked here, so any State found in the table is
					// returned whichever of the two models is stored.
					case 0:
						return AnnotationState.Marked;
					case 2:
						return AnnotationState.Unmarked;
					case 3:
						return AnnotationState.Accepted;
					case 4:
						return AnnotationState.Rejected;
					case 5:
						return AnnotationState.Cancelled;
					case 6:
						return AnnotationState.Completed;
					case 7:
						return AnnotationState.None;
					default:
						return AnnotationState.Undefined;

				}
			}
		}

		// Reached only when StateModel is absent.
		return AnnotationState.Undefined;
	}



	/**
	 * Only State is written; StateModel is left as it is. Because getStateValue ignores State when
	 * StateModel is missing, a value set here without a model reads back as Undefined.
	 */
	void setState(AnnotationState state)
	{
		// Example: Accepted becomes the converter's text, which getStateValue later finds at index
		// 3 only if that text is exactly "Accepted".
		String newState = AnnotationStateConverter.toString(state);

		// The value is stored as a PDF string, and getStateValue reads it back with getString. The text
		// AnnotationStateConverter produces must therefore match a name in stateNames, or it reads
		// back as Undefined.
		getEngineDict().set("State", new PdfString(getEngineDict(), newState));
	}

	/**
	 * Always Text for this class, independent of what the Subtype entry in the dictionary holds.
	 */
	@Override
	public AnnotationType getAnnotationType() {
		return AnnotationType.Text;
	}


	/**
	 * Double dispatch: since this has static type TextAnnotation, Java picks the selector's visit
	 * overload for that type at compile time.
	 */
	@Override
	public void accept(AnnotationSelector visitor)
	{
		visitor.visit(this);
	}

/** 
 Inits TextAnnotation.
 
 @param document Document for Annotation.
*/
	public TextAnnotation(IDocument document)
	{
		super(document);
		// Only the public constructors that build a new annotation write Subtype. The wrapping
		// constructor below leaves a loaded dictionary exactly as found.
		super.getEngineDict().add("Subtype", new PdfName2("Text"));
	}

	/**
	 * Wraps an annotation that is already in the document through its object reference; no entries
	 * are added.
	 */
	TextAnnotation(PdfObjectRef engineAnnot, IDocument document)
	{
		super(engineAnnot, document);
	}


	/** 
	 Inits text annotation.
	 
	 @param page Page.
	 @param rect Lower left and upper right.
	*/
	public TextAnnotation(Page page, Rectangle rect)
	{
		super(page, rect);
		// Writes the same Subtype entry as the document constructor, after super(page, rect) has
		// run.
		super.getEngineDict().add("Subtype", new PdfName2("Text"));
	}

	/**
	 * Leaves Subtype unwritten, unlike the two public constructors that take a document or a page.
	 */
	public TextAnnotation() {
		super();
	}

	AnnotationStateModel getStateModelValue()
	{
		// The raw StateModel string goes straight to AnnotationStateModelConverter.toEnum, without
		// the table lookup that getStateValue uses.
		return AnnotationStateModelConverter.toEnum(AnnotationValueHelper.getStringEntry(getEngineDict(), "StateModel"));
	}

	void setStateModel(AnnotationStateModel model)
	{
		// StateModel is stored as a PDF string made from the enum's toString. getStateValue finds
		// the model only if that text matches a name in stateNames at index 0 or 1.
		getEngineDict().set("StateModel", new PdfString(getEngineDict(), model.toString()));
	}


	@Override
	boolean shouldUseEngineAppearance() {
		// The answer is exactly what hasCustomAppearance reports; this class adds no condition of
		// its own.
		return hasCustomAppearance();
	}


	/**
	 * Builds the key icon in two passes: a white fill of the outline inside GSave/GRestore, then
	 * the outline again with a black stroke. Both passes translate by (6.5, 12.6729). GRestore
	 * undoes the first translation, so the second lands in the same place instead of at (13,
	 * 25.3458).
	 */
	private java.util.List<Operator> buildKeyIconOperators()
	{
		java.util.List<Operator> operators = new ArrayList<Operator>();

		// Saving here scopes the white fill and the first translation to the first pass only.
		operators.add(new GSave());
		// RGB 1, 1, 1 is a white fill for the first pass.
		operators.add(new SetRGBColor(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(1), 9)));
		operators.add(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new SetLineWidth(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		operators.add(new SetMiterLimit(TypeHelper.toDouble(Integer.valueOf(4), 9)));
		operators.add(new SetLineCap(0));
		// Pure translation: the matrix is the identity except for its last two values, which move
		// the origin to (6.5, 12.6729).
		operators.add(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 6.5, 12.6729));
		// The outline starts at its top point, local (0.001, 5.138), which is absolute (6.501,
		// 17.8109). The last curve returns to the same point.
		operators.add(new MoveTo(0.001, 5.138));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-2.543), 14), 5.138, TypeHelper.toDouble(Double.valueOf(-4.604), 14), 3.077, TypeHelper.toDouble(Double.valueOf(-4.604), 14), 0.534));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-4.604), 14), TypeHelper.toDouble(Double.valueOf(-1.368), 14), TypeHelper.toDouble(Double.valueOf(-3.449), 14), TypeHelper.toDouble(Double.valueOf(-3.001), 14), TypeHelper.toDouble(Double.valueOf(-1.802), 14), TypeHelper.toDouble(Double.valueOf(-3.702), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-1.802), 14), TypeHelper.toDouble(Double.valueOf(-4.712), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-0.795), 14), TypeHelper.toDouble(Double.valueOf(-5.719), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-1.896), 14), TypeHelper.toDouble(Double.valueOf(-6.82), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-0.677), 14), TypeHelper.toDouble(Double.valueOf(-8.039), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-1.595), 14), TypeHelper.toDouble(Double.valueOf(-8.958), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-0.602), 14), TypeHelper.toDouble(Double.valueOf(-9.949), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-1.479), 14), TypeHelper.toDouble(Double.valueOf(-10.829), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-0.085), 14), TypeHelper.toDouble(Double.valueOf(-12.483), 14)));
		operators.add(new LineTo(1.728, TypeHelper.toDouble(Double.valueOf(-10.931), 14)));
		operators.add(new LineTo(1.728, TypeHelper.toDouble(Double.valueOf(-3.732), 14)));
		operators.add(new CurveTo(1.737, TypeHelper.toDouble(Double.valueOf(-3.728), 14), 1.75, TypeHelper.toDouble(Double.valueOf(-3.724), 14), 1.76, TypeHelper.toDouble(Double.valueOf(-3.721), 14)));
		operators.add(new CurveTo(3.429, TypeHelper.toDouble(Double.valueOf(-3.03), 14), 4.604, TypeHelper.toDouble(Double.valueOf(-1.385), 14), 4.604, 0.534));
		operators.add(new CurveTo(4.604, 3.077, 2.542, 5.138, 0.001, 5.138));
		// Fill uses the nonzero rule and does not stroke, so this pass paints only the white
		// interior.
		operators.add(new Fill());
		// Restoring the state drops the white RGB fill and the translation before the second pass.
		operators.add(new GRestore());

		// Second pass: gray 1 fill and gray 0 stroke, which is white inside with a black outline.
		operators.add(new SetGray(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		operators.add(new SetGrayStroke(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		// The stroke width is 0.59 here, against 1 in the first pass; only this pass strokes, so
		// this is the width that shows.
		operators.add(new SetLineWidth(0.59));
		operators.add(new SetMiterLimit(TypeHelper.toDouble(Integer.valueOf(4), 9)));
		operators.add(new SetLineCap(0));
		operators.add(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 6.5, 12.6729));
		// A small closed loop around local (0, 1.653) is drawn first. It runs clockwise while the
		// outline that follows runs counterclockwise, so under nonzero winding the loop stays
		// unfilled.
		operators.add(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-1.076), 14), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Double.valueOf(-1.95), 14), 0.874, TypeHelper.toDouble(Double.valueOf(-1.95), 14), 1.95));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-1.95), 14), 3.028, TypeHelper.toDouble(Double.valueOf(-1.076), 14), 3.306, TypeHelper.toDouble(Integer.valueOf(0), 9), 3.306));
		operators.add(new CurveTo(1.077, 3.306, 1.95, 3.028, 1.95, 1.95));
		operators.add(new CurveTo(1.95, 0.874, 1.077, TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		// The outline repeats the first pass point for point, so the stroke falls exactly on the
		// edge of the white fill.
		operators.add(new MoveTo(0.001, 5.138));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-2.543), 14), 5.138, TypeHelper.toDouble(Double.valueOf(-4.604), 14), 3.077, TypeHelper.toDouble(Double.valueOf(-4.604), 14), 0.534));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-4.604), 14), TypeHelper.toDouble(Double.valueOf(-1.368), 14), TypeHelper.toDouble(Double.valueOf(-3.449), 14), TypeHelper.toDouble(Double.valueOf(-3.001), 14), TypeHelper.toDouble(Double.valueOf(-1.802), 14), TypeHelper.toDouble(Double.valueOf(-3.702), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-1.802), 14), TypeHelper.toDouble(Double.valueOf(-4.712), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-0.795), 14), TypeHelper.toDouble(Double.valueOf(-5.719), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-1.896), 14), TypeHelper.toDouble(Double.valueOf(-6.82), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-0.677), 14), TypeHelper.toDouble(Double.valueOf(-8.039), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-1.595), 14), TypeHelper.toDouble(Double.valueOf(-8.958), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-0.602), 14), TypeHelper.toDouble(Double.valueOf(-9.949), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-1.479), 14), TypeHelper.toDouble(Double.valueOf(-10.829), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-0.085), 14), TypeHelper.toDouble(Double.valueOf(-12.483), 14)));
		operators.add(new LineTo(1.728, TypeHelper.toDouble(Double.valueOf(-10.931), 14)));
		operators.add(new LineTo(1.728, TypeHelper.toDouble(Double.valueOf(-3.732), 14)));
		operators.add(new CurveTo(1.737, TypeHelper.toDouble(Double.valueOf(-3.728), 14), 1.75, TypeHelper.toDouble(Double.valueOf(-3.724), 14), 1.76, TypeHelper.toDouble(Double.valueOf(-3.721), 14)));
		operators.add(new CurveTo(3.429, TypeHelper.toDouble(Double.valueOf(-3.03), 14), 4.604, TypeHelper.toDouble(Double.valueOf(-1.385), 14), 4.604, 0.534));
		operators.add(new CurveTo(4.604, 3.077, 2.542, 5.138, 0.001, 5.138));
		// Closes the last subpath, then fills and strokes both subpaths together. This pass has no
		// GSave of its own, so its translation stays in effect until the GRestore in
		// getAppearanceOperators.
		operators.add(new ClosePathFillStroke());

		return operators;
	}

	/**
	 * Builds the cross icon as one twelve-point polygon translated to (18.6924, 3.1357), with a
	 * white fill and a black stroke. There is no GSave here, so the colours, line settings and
	 * translation stay until the outer GRestore in getAppearanceOperators.
	 */
	private java.util.List<Operator> buildCrossIconOperators()
	{
		java.util.List<Operator> operators = new ArrayList<Operator>();

		// Gray 1 fill and gray 0 stroke, white inside with a black outline, with the same 0.59
		// line width the other stroked passes use.
		operators.add(new SetGray(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		operators.add(new SetGrayStroke(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new SetLineWidth(0.59));
		operators.add(new SetMiterLimit(TypeHelper.toDouble(Integer.valueOf(4), 9)));
		operators.add(new SetLineCap(0));
		operators.add(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 18.6924, 3.1357));
		// The path starts at absolute (18.6924, 3.1357). Its leftmost points at local x -18.384
		// land at absolute x 0.3084, and its top at local y 15.556 lands at 18.6917.
		operators.add(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-6.363), 14), 6.364));
		operators.add(new LineTo(TypeHelper.toDouble(Integer.valueOf(0), 9), 12.728));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-2.828), 14), 15.556));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-9.192), 14), 9.192));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-15.556), 14), 15.556));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-18.384), 14), 12.728));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-12.02), 14), 6.364));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-18.384), 14), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-15.556), 14), TypeHelper.toDouble(Double.valueOf(-2.828), 14)));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-9.192), 14), 3.535));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-2.828), 14), TypeHelper.toDouble(Double.valueOf(-2.828), 14)));
		operators.add(new ClosePath());
		// One paint operator covers the whole polygon, filling the interior and stroking its edge.
		operators.add(new ClosePathFillStroke());
		return operators;
	}

	/**
	 * Builds the check icon as one closed shape translated to (7.1836, 1.2061), with a white fill
	 * and a black 0.59 stroke, again without its own GSave.
	 */
	private java.util.List<Operator> buildCheckIconOperators()
	{
		java.util.List<Operator> operators = new ArrayList<Operator>();

		operators.add(new SetGray(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		operators.add(new SetGrayStroke(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new SetLineWidth(0.59));
		operators.add(new SetMiterLimit(TypeHelper.toDouble(Integer.valueOf(4), 9)));
		operators.add(new SetLineCap(0));
		operators.add(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 7.1836, 1.2061));
		operators.add(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		// CurveTo1 and CurveTo2 take four numbers instead of the six that CurveTo takes, so each
		// leaves one of its two control points implied by the path.
		operators.add(new CurveTo1(6.691, 11.152, 11.31, 14.196));
		operators.add(new CurveTo(10.773, 15.201, 9.626, 16.892, 8.155, 17.587));
		operators.add(new CurveTo2(2.293, 10.706, TypeHelper.toDouble(Double.valueOf(-0.255), 14), 4.205));
		// The two straight segments run back down the left side. Local (-4.525, 9.177) and
		// (-6.883, 5.608) become absolute (2.6586, 10.3831) and (0.3006, 6.8141).
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-4.525), 14), 9.177));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-6.883), 14), 5.608));
		operators.add(new ClosePath());
		operators.add(new ClosePathFillStroke());
		return operators;
	}

	/**
	 * Builds the circle icon: a white disc inside GSave/GRestore, then a ring stroked in black.
	 * Both passes translate by (9.999, 3.6387). The disc spans local y 0 to 12.724, so its center
	 * sits at absolute (9.999, 10.0017), the middle of the 20x20 grid.
	 */
	private java.util.List<Operator> buildCircleIconOperators()
	{
		java.util.List<Operator> operators = new ArrayList<Operator>();

		operators.add(new GSave());
		operators.add(new SetRGBColor(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(1), 9)));
		operators.add(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new SetLineWidth(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		operators.add(new SetMiterLimit(TypeHelper.toDouble(Integer.valueOf(4), 9)));
		operators.add(new SetLineCap(0));
		// Moves the origin to the disc's bottom point; the curves that follow run round it to a
		// local radius of about 6.36.
		operators.add(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 9.999, 3.6387));
		operators.add(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-3.513), 14), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Double.valueOf(-6.36), 14), 2.85, TypeHelper.toDouble(Double.valueOf(-6.36), 14), 6.363));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-6.36), 14), 9.875, TypeHelper.toDouble(Double.valueOf(-3.513), 14), 12.724, TypeHelper.toDouble(Integer.valueOf(0), 9), 12.724));
		operators.add(new CurveTo(3.514, 12.724, 6.363, 9.875, 6.363, 6.363));
		operators.add(new CurveTo(6.363, 2.85, 3.514, TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new ClosePath());
		// Fills the disc white and strokes nothing, so the first pass leaves no outline.
		operators.add(new Fill());
		// Restoring drops the white fill and the first translation, so the second pass's matrix
		// starts from the same state.
		operators.add(new GRestore());

		// Second pass: white fill and black 0.59 stroke, with no GSave, so these settings last
		// until the outer GRestore.
		operators.add(new SetGray(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		operators.add(new SetGrayStroke(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new SetLineWidth(0.59));
		operators.add(new SetMiterLimit(TypeHelper.toDouble(Integer.valueOf(4), 9)));
		operators.add(new SetLineCap(0));
		operators.add(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 9.999, 3.6387));
		// The inner circle runs bottom, left, top, right, which is clockwise.
		operators.add(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-3.513), 14), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Double.valueOf(-6.36), 14), 2.85, TypeHelper.toDouble(Double.valueOf(-6.36), 14), 6.363));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-6.36), 14), 9.875, TypeHelper.toDouble(Double.valueOf(-3.513), 14), 12.724, TypeHelper.toDouble(Integer.valueOf(0), 9), 12.724));
		operators.add(new CurveTo(3.514, 12.724, 6.363, 9.875, 6.363, 6.363));
		operators.add(new CurveTo(6.363, 2.85, 3.514, TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		// The outer circle, with radius about 9.756, runs top, left, bottom, right, which is
		// counterclockwise. Because the two directions are opposite, the inner disc is a hole
		// under nonzero winding and a ring is left. The ring spans absolute y 0.2437 to 19.7577.
		operators.add(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), 16.119));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-5.388), 14), 16.119, TypeHelper.toDouble(Double.valueOf(-9.756), 14), 11.751, TypeHelper.toDouble(Double.valueOf(-9.756), 14), 6.363));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-9.756), 14), 0.973, TypeHelper.toDouble(Double.valueOf(-5.388), 14), TypeHelper.toDouble(Double.valueOf(-3.395), 14), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Double.valueOf(-3.395), 14)));
		operators.add(new CurveTo(5.391, TypeHelper.toDouble(Double.valueOf(-3.395), 14), 9.757, 0.973, 9.757, 6.363));
		operators.add(new CurveTo(9.757, 11.751, 5.391, 16.119, TypeHelper.toDouble(Integer.valueOf(0), 9), 16.119));
		// A single paint covers both circles, so the ring is filled and both of its edges are
		// stroked.
		operators.add(new ClosePathFillStroke());
		return operators;
	}

	/**
	 * Builds the comment icon: a white rounded rectangle inside GSave/GRestore, then a second pass
	 * that draws a closed curved subpath followed by the same rounded rectangle, stroked in black.
	 * It is the only builder that reads annotation state, because the second-pass fill depends on
	 * the C entry.
	 */
	private java.util.List<Operator> buildCommentIconOperators()
	{
		java.util.List<Operator> operators = new ArrayList<Operator>();

		operators.add(new GSave());
		operators.add(new SetRGBColor(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(1), 9)));
		operators.add(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new SetLineWidth(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		operators.add(new SetMiterLimit(TypeHelper.toDouble(Integer.valueOf(4), 9)));
		operators.add(new SetLineCap(0));
		// Translation by (9, 5.0908). The rounded rectangle spans local x -8.707 to 8.707 and y
		// -4.798 to 12.616, which is absolute x 0.293 to 17.707 and y 0.2928 to 17.7068.
		operators.add(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(9), 9), 5.0908));
		operators.add(new MoveTo(7.74, 12.616));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-7.74), 14), 12.616));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-8.274), 14), 12.616, TypeHelper.toDouble(Double.valueOf(-8.707), 14), 12.184, TypeHelper.toDouble(Double.valueOf(-8.707), 14), 11.649));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-8.707), 14), TypeHelper.toDouble(Double.valueOf(-3.831), 14)));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-8.707), 14), TypeHelper.toDouble(Double.valueOf(-4.365), 14), TypeHelper.toDouble(Double.valueOf(-8.274), 14), TypeHelper.toDouble(Double.valueOf(-4.798), 14), TypeHelper.toDouble(Double.valueOf(-7.74), 14), TypeHelper.toDouble(Double.valueOf(-4.798), 14)));
		operators.add(new LineTo(7.74, TypeHelper.toDouble(Double.valueOf(-4.798), 14)));
		operators.add(new CurveTo(8.274, TypeHelper.toDouble(Double.valueOf(-4.798), 14), 8.707, TypeHelper.toDouble(Double.valueOf(-4.365), 14), 8.707, TypeHelper.toDouble(Double.valueOf(-3.831), 14)));
		operators.add(new LineTo(8.707, 11.649));
		operators.add(new CurveTo(8.707, 12.184, 8.274, 12.616, 7.74, 12.616));
		operators.add(new ClosePath());
		operators.add(new Fill());
		operators.add(new GRestore());

		// The second pass has no GSave, and from here on the stroke is black.
		operators.add(new SetGrayStroke(TypeHelper.toDouble(Integer.valueOf(0), 9)));

		// The C key is tested on the dictionary directly, not through getColor.
		if (this.getEngineDict().hasKey("C"))
		{
			// With C present, the fill takes the RGB value of getColor, so the shapes painted
			// below use the annotation colour.
			operators.add(new SetRGBColor(this.getColor().toRgb()));
		}
		else
		{
			// Without C the fill is gray 1, which is white.
			operators.add(new SetGray(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		}

		operators.add(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new SetLineWidth(0.6));
		operators.add(new SetMiterLimit(TypeHelper.toDouble(Integer.valueOf(4), 9)));
		operators.add(new SetLineCap(0));
		if (this.getEngineDict().hasKey("C"))
		{
			operators.add(new SetRGBColor(this.getColor().toRgb()));
		}
		else
		{
			operators.add(new SetGray(1.0));
		}
		// The stroke stays black whichever fill branch ran above.
		operators.add(new SetGrayStroke(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new SetLineWidth(0.59));
		operators.add(new SetMiterLimit(TypeHelper.toDouble(Integer.valueOf(4), 9)));
		operators.add(new SetLineCap(0));
		// This is the same translation as in the first pass; the GRestore above removed the
		// earlier one, so the two passes line up.
		operators.add(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(9), 9), 5.0908));
		// A closed curved subpath spanning local x -6.772 to 6.772 and rising to y 9.674 is drawn
		// before the rectangle outline.
		operators.add(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-0.142), 14), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Double.valueOf(-0.28), 14), 0.008, TypeHelper.toDouble(Double.valueOf(-0.418), 14), 0.015));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-2.199), 14), TypeHelper.toDouble(Double.valueOf(-1.969), 14), TypeHelper.toDouble(Double.valueOf(-5.555), 14), TypeHelper.toDouble(Double.valueOf(-2.242), 14), TypeHelper.toDouble(Double.valueOf(-4.642), 14), TypeHelper.toDouble(Double.valueOf(-1.42), 14)));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-4.024), 14), TypeHelper.toDouble(Double.valueOf(-0.862), 14), TypeHelper.toDouble(Double.valueOf(-3.916), 14), 0.111, TypeHelper.toDouble(Double.valueOf(-3.954), 14), 0.916));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-5.658), 14), 1.795, TypeHelper.toDouble(Double.valueOf(-6.772), 14), 3.222, TypeHelper.toDouble(Double.valueOf(-6.772), 14), 4.839));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-6.772), 14), 7.509, TypeHelper.toDouble(Double.valueOf(-3.74), 14), 9.674, TypeHelper.toDouble(Integer.valueOf(0), 9), 9.674));
		operators.add(new CurveTo(3.74, 9.674, 6.772, 7.509, 6.772, 4.839));
		operators.add(new CurveTo(6.772, 2.167, 3.74, TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		// The rounded rectangle from the first pass is repeated as a second subpath, so its
		// outline is stroked over the white fill.
		operators.add(new MoveTo(7.74, 12.616));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-7.74), 14), 12.616));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-8.274), 14), 12.616, TypeHelper.toDouble(Double.valueOf(-8.707), 14), 12.184, TypeHelper.toDouble(Double.valueOf(-8.707), 14), 11.649));
		operators.add(new LineTo(TypeHelper.toDouble(Double.valueOf(-8.707), 14), TypeHelper.toDouble(Double.valueOf(-3.831), 14)));
		operators.add(new CurveTo(TypeHelper.toDouble(Double.valueOf(-8.707), 14), TypeHelper.toDouble(Double.valueOf(-4.365), 14), TypeHelper.toDouble(Double.valueOf(-8.274), 14), TypeHelper.toDouble(Double.valueOf(-4.798), 14), TypeHelper.toDouble(Double.valueOf(-7.74), 14), TypeHelper.toDouble(Double.valueOf(-4.798), 14)));
		operators.add(new LineTo(7.74, TypeHelper.toDouble(Double.valueOf(-4.798), 14)));
		operators.add(new CurveTo(8.274, TypeHelper.toDouble(Double.valueOf(-4.798), 14), 8.707, TypeHelper.toDouble(Double.valueOf(-4.365), 14), 8.707, TypeHelper.toDouble(Double.valueOf(-3.831), 14)));
		operators.add(new LineTo(8.707, 11.649));
		operators.add(new CurveTo(8.707, 12.184, 8.274, 12.616, 7.74, 12.616));
		// One paint covers both subpaths, filling them with the fill chosen above and stroking
		// them black.
		operators.add(new ClosePathFillStroke());
		return operators;
	}

	/**
	 * Builds the help icon in the same two-pass pattern as the key and circle icons: a white disc
	 * inside GSave/GRestore, then a black-stroked pass of three subpaths.
	 */
	private java.util.List<Operator> buildHelpIconOperators()
	{
		// Operators are collected in a GenericList and returned as java.util.List; the declared
		// return type means GenericList is one, so getAppearanceOperators can addAll it.
		GenericList<Operator> ops = new GenericList<Operator>();

		ops.addItem(new GSave());
		ops.addItem(new SetRGBColor(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(1), 9)));
		ops.addItem(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new SetLineWidth(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		ops.addItem(new SetMiterLimit(TypeHelper.intToDouble(4, 9)));
		ops.addItem(new SetLineCap(0));
		// Translation by (12.1465, 10.5137). The disc's local center is (-2.146, -0.453), so it
		// sits at absolute (10.0005, 10.0607) with a radius of about 9.855.
		ops.addItem(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 12.1465, 10.5137));
		ops.addItem(new MoveTo(TypeHelper.toDouble(Double.valueOf(-2.146), 14), 9.403));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-7.589), 14), 9.403, TypeHelper.toDouble(Double.valueOf(-12.001), 14), 4.99, TypeHelper.toDouble(Double.valueOf(-12.001), 14), TypeHelper.toDouble(Double.valueOf(-0.453), 14)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-12.001), 14), TypeHelper.toDouble(Double.valueOf(-5.895), 14), TypeHelper.toDouble(Double.valueOf(-7.589), 14), TypeHelper.toDouble(Double.valueOf(-10.309), 14), TypeHelper.toDouble(Double.valueOf(-2.146), 14), TypeHelper.toDouble(Double.valueOf(-10.309), 14)));
		ops.addItem(new CurveTo(3.296, TypeHelper.toDouble(Double.valueOf(-10.309), 14), 7.709, TypeHelper.toDouble(Double.valueOf(-5.895), 14), 7.709, TypeHelper.toDouble(Double.valueOf(-0.453), 14)));
		ops.addItem(new CurveTo(7.709, 4.99, 3.296, 9.403, TypeHelper.toDouble(Double.valueOf(-2.146), 14), 9.403));
		ops.addItem(new ClosePath());
		// Fills the disc white without stroking; the outline comes from the second pass.
		ops.addItem(new Fill());
		// Restoring drops the white fill and the translation, so the second pass's matrix starts
		// from the same state.
		ops.addItem(new GRestore());

		ops.addItem(new SetGray(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		ops.addItem(new SetGrayStroke(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new SetLineWidth(0.59));
		ops.addItem(new SetMiterLimit(TypeHelper.intToDouble(4, 9)));
		ops.addItem(new SetLineCap(0));
		ops.addItem(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 12.1465, 10.5137));
		// The first subpath of the second pass starts at the translated origin and ends there by
		// coordinates.
		ops.addItem(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-0.682), 14), TypeHelper.toDouble(Double.valueOf(-0.756), 14), TypeHelper.toDouble(Double.valueOf(-0.958), 14), TypeHelper.toDouble(Double.valueOf(-1.472), 14), TypeHelper.toDouble(Double.valueOf(-0.938), 14), TypeHelper.toDouble(Double.valueOf(-2.302), 14)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-0.938), 14), TypeHelper.toDouble(Double.valueOf(-2.632), 14)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-3.385), 14), TypeHelper.toDouble(Double.valueOf(-2.632), 14)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-3.403), 14), TypeHelper.toDouble(Double.valueOf(-2.154), 14)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-3.459), 14), TypeHelper.toDouble(Double.valueOf(-1.216), 14), TypeHelper.toDouble(Double.valueOf(-3.147), 14), TypeHelper.toDouble(Double.valueOf(-0.259), 14), TypeHelper.toDouble(Double.valueOf(-2.316), 14), 0.716));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-1.729), 14), 1.433, TypeHelper.toDouble(Double.valueOf(-1.251), 14), 2.022, TypeHelper.toDouble(Double.valueOf(-1.251), 14), 2.647));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-1.251), 14), 3.291, TypeHelper.toDouble(Double.valueOf(-1.674), 14), 3.715, TypeHelper.toDouble(Double.valueOf(-2.594), 14), 3.751));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-3.202), 14), 3.751, TypeHelper.toDouble(Double.valueOf(-3.937), 14), 3.531, TypeHelper.toDouble(Double.valueOf(-4.417), 14), 3.2));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-5.041), 14), 5.205));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-4.361), 14), 5.591, TypeHelper.toDouble(Double.valueOf(-3.274), 14), 5.959, TypeHelper.toDouble(Double.valueOf(-1.968), 14), 5.959));
		ops.addItem(new CurveTo(0.46, 5.959, 1.563, 4.616, 1.563, 3.089));
		ops.addItem(new CurveTo(1.563, 1.691, 0.699, 0.771, TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		// A second small closed subpath is centred near local (-2.217, -5.19), below the first
		// one.
		ops.addItem(new MoveTo(TypeHelper.toDouble(Double.valueOf(-2.227), 14), TypeHelper.toDouble(Double.valueOf(-6.863), 14)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-2.245), 14), TypeHelper.toDouble(Double.valueOf(-6.863), 14)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-3.202), 14), TypeHelper.toDouble(Double.valueOf(-6.863), 14), TypeHelper.toDouble(Double.valueOf(-3.864), 14), TypeHelper.toDouble(Double.valueOf(-6.146), 14), TypeHelper.toDouble(Double.valueOf(-3.864), 14), TypeHelper.toDouble(Double.valueOf(-5.189), 14)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-3.864), 14), TypeHelper.toDouble(Double.valueOf(-4.196), 14), TypeHelper.toDouble(Double.valueOf(-3.182), 14), TypeHelper.toDouble(Double.valueOf(-3.516), 14), TypeHelper.toDouble(Double.valueOf(-2.227), 14), TypeHelper.toDouble(Double.valueOf(-3.516), 14)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-1.233), 14), TypeHelper.toDouble(Double.valueOf(-3.516), 14), TypeHelper.toDouble(Double.valueOf(-0.589), 14), TypeHelper.toDouble(Double.valueOf(-4.196), 14), TypeHelper.toDouble(Double.valueOf(-0.57), 14), TypeHelper.toDouble(Double.valueOf(-5.189), 14)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-0.57), 14), TypeHelper.toDouble(Double.valueOf(-6.146), 14), TypeHelper.toDouble(Double.valueOf(-1.233), 14), TypeHelper.toDouble(Double.valueOf(-6.863), 14), TypeHelper.toDouble(Double.valueOf(-2.227), 14), TypeHelper.toDouble(Double.valueOf(-6.863), 14)));
		// The disc outline is repeated as the third subpath, so the final paint fills and strokes
		// all three together.
		ops.addItem(new MoveTo(TypeHelper.toDouble(Double.valueOf(-2.146), 14), 9.403));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-7.589), 14), 9.403, TypeHelper.toDouble(Double.valueOf(-12.001), 14), 4.99, TypeHelper.toDouble(Double.valueOf(-12.001), 14), TypeHelper.toDouble(Double.valueOf(-0.453), 14)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-12.001), 14), TypeHelper.toDouble(Double.valueOf(-5.895), 14), TypeHelper.toDouble(Double.valueOf(-7.589), 14), TypeHelper.toDouble(Double.valueOf(-10.309), 14), TypeHelper.toDouble(Double.valueOf(-2.146), 14), TypeHelper.toDouble(Double.valueOf(-10.309), 14)));
		ops.addItem(new CurveTo(3.296, TypeHelper.toDouble(Double.valueOf(-10.309), 14), 7.709, TypeHelper.toDouble(Double.valueOf(-5.895), 14), 7.709, TypeHelper.toDouble(Double.valueOf(-0.453), 14)));
		ops.addItem(new CurveTo(7.709, 4.99, 3.296, 9.403, TypeHelper.toDouble(Double.valueOf(-2.146), 14), 9.403));
		// There is no GRestore after this, so the black stroke, white fill and translation last
		// until the outer GRestore.
		ops.addItem(new ClosePathFillStroke());
		return ops;
	}

	/**
	 * Builds the insert icon as one triangle with a white fill and a black 0.59 stroke, with no
	 * GSave of its own. Stroke colour is set before fill colour here, which changes nothing
	 * because they are separate settings.
	 */
	private java.util.List<Operator> buildInsertIconOperators()
	{
		GenericList<Operator> ops = new GenericList<Operator>();

		ops.addItem(new SetGrayStroke(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new SetGray(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		ops.addItem(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new SetLineWidth(0.59));
		ops.addItem(new SetMiterLimit(TypeHelper.intToDouble(4, 9)));
		ops.addItem(new SetLineCap(0));
		// Apex at (8.5386, 19.8545). The base corners at local (-8.39, -19.719) and (8.388,
		// -19.719) become absolute (0.1486, 0.1355) and (16.9266, 0.1355).
		ops.addItem(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 8.5386, 19.8545));
		ops.addItem(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-8.39), 14), TypeHelper.toDouble(Double.valueOf(-19.719), 14)));
		ops.addItem(new LineTo(8.388, TypeHelper.toDouble(Double.valueOf(-19.719), 14)));
		ops.addItem(new ClosePath());
		// One paint fills the triangle white and strokes its three edges.
		ops.addItem(new ClosePathFillStroke());
		return ops;
	}

	/**
	 * Builds the new-paragraph icon from three groups, each inside its own GSave/GRestore with its
	 * own translation, so no group's matrix affects the next.
	 */
	private java.util.List<Operator> buildNewParagraphIconOperators()
	{
		GenericList<Operator> ops = new GenericList<Operator>();

		// The line settings are applied before any group. GSave carries them into each group and
		// GRestore returns to them, so all three groups share the width of 0.59 that is in force
		// last.
		ops.addItem(new SetGray(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		ops.addItem(new SetGrayStroke(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new SetLineWidth(0.58));
		ops.addItem(new SetMiterLimit(TypeHelper.intToDouble(4, 9)));
		ops.addItem(new SetLineCap(0));
		ops.addItem(new SetGray(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		ops.addItem(new SetGrayStroke(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new SetLineWidth(0.59));
		ops.addItem(new SetMiterLimit(TypeHelper.intToDouble(4, 9)));
		ops.addItem(new SetLineCap(0));
		ops.addItem(new GSave());
		// Triangle apex at (6.4995, 20). The base corners at local (plus or minus 6.205, -12.713)
		// become absolute (0.2945, 7.287) and (12.7045, 7.287).
		ops.addItem(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 6.4995, TypeHelper.toDouble(Integer.valueOf(20), 9)));
		ops.addItem(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-6.205), 14), TypeHelper.toDouble(Double.valueOf(-12.713), 14)));
		ops.addItem(new LineTo(6.205, TypeHelper.toDouble(Double.valueOf(-12.713), 14)));
		ops.addItem(new ClosePath());
		// Fills the triangle white and strokes it black.
		ops.addItem(new ClosePathFillStroke());
		ops.addItem(new GRestore());
		ops.addItem(new GSave());
		// The second group is at (1.1909, 6.2949). Its closed outline is painted with Fill only,
		// so it takes the current fill colour, gray 1 from above, and has no stroke.
		ops.addItem(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 1.1909, 6.2949));
		ops.addItem(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new LineTo(1.278, TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new CurveTo(1.353, TypeHelper.toDouble(Integer.valueOf(0), 9), 1.362, TypeHelper.toDouble(Double.valueOf(-0.02), 14), 1.391, TypeHelper.toDouble(Double.valueOf(-0.066), 14)));
		ops.addItem(new CurveTo(2.128, TypeHelper.toDouble(Double.valueOf(-1.363), 14), 3.78, TypeHelper.toDouble(Double.valueOf(-4.275), 14), 3.966, TypeHelper.toDouble(Double.valueOf(-4.713), 14)));
		ops.addItem(new LineTo(3.985, TypeHelper.toDouble(Double.valueOf(-4.713), 14)));
		ops.addItem(new CurveTo(3.976, TypeHelper.toDouble(Double.valueOf(-4.453), 14), 3.957, TypeHelper.toDouble(Double.valueOf(-3.91), 14), 3.957, TypeHelper.toDouble(Double.valueOf(-3.137), 14)));
		ops.addItem(new LineTo(3.957, TypeHelper.toDouble(Double.valueOf(-0.076), 14)));
		ops.addItem(new CurveTo(3.957, TypeHelper.toDouble(Double.valueOf(-0.02), 14), 3.976, TypeHelper.toDouble(Integer.valueOf(0), 9), 4.041, TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new LineTo(4.956, TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new CurveTo(5.021, TypeHelper.toDouble(Integer.valueOf(0), 9), 5.04, TypeHelper.toDouble(Double.valueOf(-0.029), 14), 5.04, TypeHelper.toDouble(Double.valueOf(-0.084), 14)));
		ops.addItem(new LineTo(5.04, TypeHelper.toDouble(Double.valueOf(-6.049), 14)));
		ops.addItem(new CurveTo(5.04, TypeHelper.toDouble(Double.valueOf(-6.113), 14), 5.021, TypeHelper.toDouble(Double.valueOf(-6.133), 14), 4.947, TypeHelper.toDouble(Double.valueOf(-6.133), 14)));
		ops.addItem(new LineTo(3.695, TypeHelper.toDouble(Double.valueOf(-6.133), 14)));
		ops.addItem(new CurveTo(3.621, TypeHelper.toDouble(Double.valueOf(-6.133), 14), 3.611, TypeHelper.toDouble(Double.valueOf(-6.113), 14), 3.574, TypeHelper.toDouble(Double.valueOf(-6.066), 14)));
		ops.addItem(new CurveTo(3.052, TypeHelper.toDouble(Double.valueOf(-4.955), 14), 1.353, TypeHelper.toDouble(Double.valueOf(-2.063), 14), 0.971, TypeHelper.toDouble(Double.valueOf(-1.186), 14)));
		ops.addItem(new LineTo(0.961, TypeHelper.toDouble(Double.valueOf(-1.186), 14)));
		ops.addItem(new CurveTo(0.999, TypeHelper.toDouble(Double.valueOf(-1.68), 14), 0.999, TypeHelper.toDouble(Double.valueOf(-2.146), 14), 1.008, TypeHelper.toDouble(Double.valueOf(-3.025), 14)));
		ops.addItem(new LineTo(1.008, TypeHelper.toDouble(Double.valueOf(-6.049), 14)));
		ops.addItem(new CurveTo(1.008, TypeHelper.toDouble(Double.valueOf(-6.104), 14), 0.989, TypeHelper.toDouble(Double.valueOf(-6.133), 14), 0.933, TypeHelper.toDouble(Double.valueOf(-6.133), 14)));
		ops.addItem(new LineTo(0.009, TypeHelper.toDouble(Double.valueOf(-6.133), 14)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-0.046), 14), TypeHelper.toDouble(Double.valueOf(-6.133), 14), TypeHelper.toDouble(Double.valueOf(-0.075), 14), TypeHelper.toDouble(Double.valueOf(-6.123), 14), TypeHelper.toDouble(Double.valueOf(-0.075), 14), TypeHelper.toDouble(Double.valueOf(-6.049), 14)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-0.075), 14), TypeHelper.toDouble(Double.valueOf(-0.066), 14)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-0.075), 14), TypeHelper.toDouble(Double.valueOf(-0.02), 14), TypeHelper.toDouble(Double.valueOf(-0.056), 14), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		// Fill uses the nonzero rule and does not stroke, so this shape gets no outline.
		ops.addItem(new Fill());
		ops.addItem(new GRestore());
		ops.addItem(new GSave());
		// The third group is at (9.1367, 3.0273) and holds two subpaths, the first closed
		// explicitly. One Fill paints both under nonzero winding.
		ops.addItem(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 9.1367, 3.0273));
		ops.addItem(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new CurveTo(0.075, TypeHelper.toDouble(Integer.valueOf(0), 9), 0.215, TypeHelper.toDouble(Double.valueOf(-0.008), 14), 0.645, TypeHelper.toDouble(Double.valueOf(-0.008), 14)));
		ops.addItem(new CurveTo(1.4, TypeHelper.toDouble(Double.valueOf(-0.008), 14), 2.119, 0.281, 2.119, 1.213));
		ops.addItem(new CurveTo(2.119, 1.969, 1.633, 2.381, 0.737, 2.381));
		ops.addItem(new CurveTo(0.354, 2.381, 0.075, 2.371, TypeHelper.toDouble(Integer.valueOf(0), 9), 2.361));
		ops.addItem(new ClosePath());
		ops.addItem(new MoveTo(TypeHelper.toDouble(Double.valueOf(-1.146), 14), 3.201));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-1.146), 14), 3.238, TypeHelper.toDouble(Double.valueOf(-1.129), 14), 3.268, TypeHelper.toDouble(Double.valueOf(-1.082), 14), 3.268));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-0.709), 14), 3.275, 0.02, 3.285, 0.729, 3.285));
		ops.addItem(new CurveTo(2.613, 3.285, 3.248, 2.314, 3.258, 1.232));
		ops.addItem(new CurveTo(3.258, TypeHelper.toDouble(Double.valueOf(-0.27), 14), 2.007, TypeHelper.toDouble(Double.valueOf(-0.914), 14), 0.607, TypeHelper.toDouble(Double.valueOf(-0.914), 14)));
		ops.addItem(new CurveTo(0.327, TypeHelper.toDouble(Double.valueOf(-0.914), 14), 0.057, TypeHelper.toDouble(Double.valueOf(-0.914), 14), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Double.valueOf(-0.904), 14)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Double.valueOf(-2.789), 14)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Double.valueOf(-2.836), 14), TypeHelper.toDouble(Double.valueOf(-0.019), 14), TypeHelper.toDouble(Double.valueOf(-2.865), 14), TypeHelper.toDouble(Double.valueOf(-0.074), 14), TypeHelper.toDouble(Double.valueOf(-2.865), 14)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-1.082), 14), TypeHelper.toDouble(Double.valueOf(-2.865), 14)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-1.119), 14), TypeHelper.toDouble(Double.valueOf(-2.865), 14), TypeHelper.toDouble(Double.valueOf(-1.146), 14), TypeHelper.toDouble(Double.valueOf(-2.846), 14), TypeHelper.toDouble(Double.valueOf(-1.146), 14), TypeHelper.toDouble(Double.valueOf(-2.799), 14)));
		ops.addItem(new ClosePath());
		ops.addItem(new Fill());
		// The last GRestore matches the third GSave, so this builder leaves the matrix as it found
		// it.
		ops.addItem(new GRestore());
		return ops;
	}

	/**
	 * Builds the note icon: a rounded rectangle filled white and stroked black, then four
	 * horizontal lines. Each part sits in its own GSave/GRestore, so every translation starts from
	 * the same matrix.
	 */
	private java.util.List<Operator> buildNoteIconOperators()
	{
		GenericList<Operator> ops = new GenericList<Operator>();

		ops.addItem(new SetGray(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		ops.addItem(new SetGrayStroke(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		// A width of 0.61 applies to the rectangle and to all four lines, because each group
		// inherits it.
		ops.addItem(new SetLineWidth(0.61));
		ops.addItem(new SetMiterLimit(TypeHelper.intToDouble(4, 9)));
		ops.addItem(new SetLineCap(0));
		ops.addItem(new GSave());
		// The rectangle is translated to (16.959, 1.3672). Local x -15.696 to 0 and y -0.785 to
		// 18.051 give absolute x 1.263 to 16.959 and y 0.5822 to 19.4182.
		ops.addItem(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 16.959, 1.3672));
		ops.addItem(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Double.valueOf(-0.434), 14), TypeHelper.toDouble(Double.valueOf(-0.352), 14), TypeHelper.toDouble(Double.valueOf(-0.785), 14), TypeHelper.toDouble(Double.valueOf(-0.784), 14), TypeHelper.toDouble(Double.valueOf(-0.785), 14)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-14.911), 14), TypeHelper.toDouble(Double.valueOf(-0.785), 14)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-15.345), 14), TypeHelper.toDouble(Double.valueOf(-0.785), 14), TypeHelper.toDouble(Double.valueOf(-15.696), 14), TypeHelper.toDouble(Double.valueOf(-0.434), 14), TypeHelper.toDouble(Double.valueOf(-15.696), 14), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-15.696), 14), 17.266));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-15.696), 14), 17.699, TypeHelper.toDouble(Double.valueOf(-15.345), 14), 18.051, TypeHelper.toDouble(Double.valueOf(-14.911), 14), 18.051));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-0.784), 14), 18.051));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-0.352), 14), 18.051, TypeHelper.toDouble(Integer.valueOf(0), 9), 17.699, TypeHelper.toDouble(Integer.valueOf(0), 9), 17.266));
		ops.addItem(new ClosePath());
		// Fills the rectangle white and strokes its outline black.
		ops.addItem(new ClosePathFillStroke());
		ops.addItem(new GRestore());
		ops.addItem(new GSave());
		// The lines start at x 4.4023 and run 9.418 to x 13.8203. Their heights of 13.9243,
		// 11.2207, 8.5176 and 5.8135 step down by about 2.703 each.
		ops.addItem(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 4.4023, 13.9243));
		ops.addItem(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new LineTo(9.418, TypeHelper.toDouble(Integer.valueOf(0), 9)));
		// Stroke only: each line is drawn in the black stroke colour with butt caps, cap style 0.
		ops.addItem(new Stroke());
		ops.addItem(new GRestore());
		ops.addItem(new GSave());
		ops.addItem(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 4.4019, 11.2207));
		ops.addItem(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new LineTo(9.418, TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new Stroke());
		ops.addItem(new GRestore());
		ops.addItem(new GSave());
		ops.addItem(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 4.4023, 8.5176));
		ops.addItem(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new LineTo(9.418, TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new Stroke());
		ops.addItem(new GRestore());
		ops.addItem(new GSave());
		ops.addItem(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 4.4023, 5.8135));
		ops.addItem(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new LineTo(9.418, TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new Stroke());
		ops.addItem(new GRestore());
		// Every group was restored, so the caller gets back the matrix it had before this builder.
		return ops;
	}

	/**
	 * Builds the paragraph icon: a white disc inside GSave/GRestore, the same circle stroked
	 * inside a second group, then a third group with one closed shape that is filled and stroked.
	 */
	private java.util.List<Operator> buildParagraphIconOperators()
	{
		GenericList<Operator> ops = new GenericList<Operator>();

		ops.addItem(new GSave());
		ops.addItem(new SetRGBColor(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(1), 9)));
		ops.addItem(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new SetLineWidth(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		ops.addItem(new SetMiterLimit(TypeHelper.intToDouble(4, 9)));
		ops.addItem(new SetLineCap(0));
		// Translation (19.6973, 10.0005) puts the circle's rightmost point at the origin. The
		// circle spans local x -19.324 to 0, so its center is at absolute (10.0343, 10.0005).
		ops.addItem(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 19.6973, 10.0005));
		ops.addItem(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Double.valueOf(-5.336), 14), TypeHelper.toDouble(Double.valueOf(-4.326), 14), TypeHelper.toDouble(Double.valueOf(-9.662), 14), TypeHelper.toDouble(Double.valueOf(-9.663), 14), TypeHelper.toDouble(Double.valueOf(-9.662), 14)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-14.998), 14), TypeHelper.toDouble(Double.valueOf(-9.662), 14), TypeHelper.toDouble(Double.valueOf(-19.324), 14), TypeHelper.toDouble(Double.valueOf(-5.336), 14), TypeHelper.toDouble(Double.valueOf(-19.324), 14), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-19.324), 14), 5.335, TypeHelper.toDouble(Double.valueOf(-14.998), 14), 9.662, TypeHelper.toDouble(Double.valueOf(-9.663), 14), 9.662));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-4.326), 14), 9.662, TypeHelper.toDouble(Integer.valueOf(0), 9), 5.335, TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new ClosePath());
		// Fills the disc white without an outline.
		ops.addItem(new Fill());
		ops.addItem(new GRestore());
		ops.addItem(new SetGray(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		ops.addItem(new SetGrayStroke(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new SetLineWidth(0.59));
		ops.addItem(new SetMiterLimit(TypeHelper.intToDouble(4, 9)));
		ops.addItem(new SetLineCap(0));
		// The second group repeats the disc's translation and path under the black stroke settings
		// set just above.
		ops.addItem(new GSave());
		ops.addItem(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 19.6973, 10.0005));
		ops.addItem(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Double.valueOf(-5.336), 14), TypeHelper.toDouble(Double.valueOf(-4.326), 14), TypeHelper.toDouble(Double.valueOf(-9.662), 14), TypeHelper.toDouble(Double.valueOf(-9.663), 14), TypeHelper.toDouble(Double.valueOf(-9.662), 14)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-14.998), 14), TypeHelper.toDouble(Double.valueOf(-9.662), 14), TypeHelper.toDouble(Double.valueOf(-19.324), 14), TypeHelper.toDouble(Double.valueOf(-5.336), 14), TypeHelper.toDouble(Double.valueOf(-19.324), 14), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-19.324), 14), 5.335, TypeHelper.toDouble(Double.valueOf(-14.998), 14), 9.662, TypeHelper.toDouble(Double.valueOf(-9.663), 14), 9.662));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-4.326), 14), 9.662, TypeHelper.toDouble(Integer.valueOf(0), 9), 5.335, TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new ClosePath());
		// Stroke only for this copy, so the outline is drawn over the white disc without filling
		// it again.
		ops.addItem(new Stroke());
		ops.addItem(new GRestore());
		ops.addItem(new GSave());
		// The third group is at (11.6787, 2.6582). Its shape rises to local y 14.475, which is
		// absolute 17.1332.
		ops.addItem(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 11.6787, 2.6582));
		ops.addItem(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-1.141), 14), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-1.227), 14), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Double.valueOf(-1.244), 14), 0.052, TypeHelper.toDouble(Double.valueOf(-1.227), 14), 0.139));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-0.656), 14), 1.157, TypeHelper.toDouble(Double.valueOf(-0.52), 14), 2.505, TypeHelper.toDouble(Double.valueOf(-0.52), 14), 3.317));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-0.52), 14), 3.594));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-2.833), 14), 3.783, TypeHelper.toDouble(Double.valueOf(-5.441), 14), 4.838, TypeHelper.toDouble(Double.valueOf(-5.441), 14), 8.309));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-5.441), 14), 10.778, TypeHelper.toDouble(Double.valueOf(-3.714), 14), 12.626, TypeHelper.toDouble(Double.valueOf(-0.57), 14), 13.024));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-0.535), 14), 13.508, TypeHelper.toDouble(Double.valueOf(-0.381), 14), 14.129, TypeHelper.toDouble(Double.valueOf(-0.242), 14), 14.389));
		ops.addItem(new CurveTo(TypeHelper.toDouble(Double.valueOf(-0.207), 14), 14.44, TypeHelper.toDouble(Double.valueOf(-0.174), 14), 14.475, TypeHelper.toDouble(Double.valueOf(-0.104), 14), 14.475));
		ops.addItem(new LineTo(1.088, 14.475));
		ops.addItem(new CurveTo(1.156, 14.475, 1.191, 14.458, 1.175, 14.372));
		ops.addItem(new CurveTo(1.105, 14.095, 0.881, 13.127, 0.881, 12.402));
		ops.addItem(new CurveTo(0.881, 9.431, 0.932, 7.324, 0.95, 4.06));
		ops.addItem(new CurveTo(0.95, 2.298, 0.708, 0.813, 0.189, 0.07));
		ops.addItem(new CurveTo(0.155, 0.034, 0.103, TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		// Closes the shape, fills it white and strokes it black.
		ops.addItem(new ClosePathFillStroke());
		ops.addItem(new GRestore());
		return ops;
	}

	/**
	 * Builds the star icon as a ten-point polygon with its top point at (9.999, 18.8838), a white
	 * fill and a black 0.59 stroke, with no GSave of its own.
	 */
	private java.util.List<Operator> buildStarIconOperators()
	{
		GenericList<Operator> ops = new GenericList<Operator>();

		ops.addItem(new SetGray(TypeHelper.toDouble(Integer.valueOf(1), 9)));
		ops.addItem(new SetGrayStroke(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new SetFlat(TypeHelper.toDouble(Integer.valueOf(0), 9)));
		ops.addItem(new SetLineWidth(0.59));
		ops.addItem(new SetMiterLimit(TypeHelper.intToDouble(4, 9)));
		ops.addItem(new SetLineCap(0));
		ops.addItem(new ConcatenateMatrix(TypeHelper.toDouble(Integer.valueOf(1), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(1), 9), 9.999, 18.8838));
		ops.addItem(new MoveTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		// The vertices alternate between outer and inner points. The two lower tips at local y
		// -18.768 reach absolute y 0.1158, and the side tips span absolute x 0.133 to 19.866.
		ops.addItem(new LineTo(3.051, TypeHelper.toDouble(Double.valueOf(-6.178), 14)));
		ops.addItem(new LineTo(9.867, TypeHelper.toDouble(Double.valueOf(-7.168), 14)));
		ops.addItem(new LineTo(4.934, TypeHelper.toDouble(Double.valueOf(-11.978), 14)));
		ops.addItem(new LineTo(6.099, TypeHelper.toDouble(Double.valueOf(-18.768), 14)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Double.valueOf(-15.562), 14)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-6.097), 14), TypeHelper.toDouble(Double.valueOf(-18.768), 14)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-4.933), 14), TypeHelper.toDouble(Double.valueOf(-11.978), 14)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-9.866), 14), TypeHelper.toDouble(Double.valueOf(-7.168), 14)));
		ops.addItem(new LineTo(TypeHelper.toDouble(Double.valueOf(-3.048), 14), TypeHelper.toDouble(Double.valueOf(-6.178), 14)));
		// One paint fills the star and strokes its ten edges. Its translation stays in force until
		// the outer GRestore.
		ops.addItem(new ClosePathFillStroke());
		return ops;
	}

	/** The appearance form: the icons are drawn from the origin, so its box is the rectangle's size at the origin. */
	@Override
	XForm createAppearance(String appearanceState, Annotation annotation) {
		// The base class builds the form first, and only its box is replaced afterwards.
		XForm xForm = super.createAppearance(appearanceState, annotation);
		// Example: a rectangle from (100, 200) to (120, 215) gives the box (0, 0, 20, 15).
		xForm.setBBox(new Rectangle(0, 0, annotation.getRect().getWidth(), annotation.getRect().getHeight()));
		return xForm;
	}

	/**
	 * Builds the operator list for the generated appearance: one GSave, the optional colour and
	 * scale, the chosen icon's operators, then one GRestore. As a result, nothing an icon builder
	 * sets outlives this list.
	 */
	@Override
	protected java.util.List getAppearanceOperators(Annotation.AppearanceParameters parameters, Annotation annotation) {
		java.util.List<Operator> operators = new ArrayList<>();
		operators.add(new GSave());
		// Without a colour (C) the icon builders' own colours stand.
		if (this.getColor() != null)
		{
			// Both the stroke and fill colours get the RGB form of getColor. Builders that set
			// their own gray or RGB colours afterwards override these values.
			operators.add(new SetRGBColorStroke(this.getColor().toRgb()));
			operators.add(new SetRGBColor(this.getColor().toRgb()));
		}
		// icons are drawn on a 20x20 grid; shrink them to fit a smaller rectangle
		if (annotation.getRect().getWidth() < 20.0 || annotation.getRect().getHeight() < 20.0) {
			// Example: a 10 by 15 rectangle gives sx 0.5 and sy 0.75. Once either side is below
			// 20, both axes are scaled separately, so a 30 by 15 rectangle gives sx 1.5 and sy
			// 0.75, which enlarges the width.
			double sx = annotation.getRect().getWidth() / TypeHelper.floatToDouble(20.0F, 13);
			double sy = annotation.getRect().getHeight() / TypeHelper.floatToDouble(20.0F, 13);
			// Scale only, with no translation. It comes before the icon operators, so their own
			// translations are scaled too.
			operators.add(new ConcatenateMatrix(sx, TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9), sy, TypeHelper.toDouble(Integer.valueOf(0), 9), TypeHelper.toDouble(Integer.valueOf(0), 9)));
		}
		// Icon codes 0 to 10 each pick one builder, from the note icon at 0 to the star icon at
		// 10.
		switch (this.getIcon()) {
			case 0:
				operators.addAll(this.buildNoteIconOperators());
				break;
			case 1:
				operators.addAll(this.buildCommentIconOperators());
				break;
			case 2:
				operators.addAll(this.buildKeyIconOperators());
				break;
			case 3:
				operators.addAll(this.buildHelpIconOperators());
				break;
			case 4:
				operators.addAll(this.buildNewParagraphIconOperators());
				break;
			case 5:
				operators.addAll(this.buildParagraphIconOperators());
				break;
			case 6:
				operators.addAll(this.buildInsertIconOperators());
				break;
			case 7:
				operators.addAll(this.buildCheckIconOperators());
				break;
			case 8:
				operators.addAll(this.buildCrossIconOperators());
				break;
			case 9:
				operators.addAll(this.buildCircleIconOperators());
				break;
			case 10:
				operators.addAll(this.buildStarIconOperators());
				break;
			// Any other icon code adds no path between the GSave and GRestore, so the appearance
			// draws no shape.
			default:
				break;
		}
		// Closes the GSave added first. Builders that leave their own translation or colours set,
		// such as the cross, check, insert and star icons, rely on this to keep those settings
		// from reaching operators after this list.
		operators.add(new GRestore());
		return operators;
	}

	/**
	 * An empty override with no super call, so a resize transform changes nothing for text
	 * annotations.
	 */
	@Override
	public void changeAfterResize(Matrix transform) {
	}


}
