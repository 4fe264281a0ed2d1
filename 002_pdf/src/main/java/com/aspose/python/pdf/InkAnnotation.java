/*
 * Represents an ink annotation whose strokes live in the dictionary's InkList as an array of
 * coordinate arrays. setInkList rewrites the whole InkList and regenerates the appearance, while
 * getInkList rebuilds fresh Point arrays from the dictionary on every call. Both the appearance
 * operators and the XFDF writer read the strokes through getInkList, so they always reflect the
 * stored dictionary rather than any list a caller passed in.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.LineTo;
import com.aspose.python.pdf.operators.MoveTo;
import com.aspose.python.pdf.operators.Stroke;

import java.util.ArrayList;
import java.util.List;

/**
 Representation of Ink annotation: freehand strokes, each a path through its points (InkList).
*/
public final class InkAnnotation extends MarkupAnnotation
{
	InkAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	public InkAnnotation(Page page, Rectangle rect, List<Point[]> inkList)
	{
		super(page, rect);
		getEngineDict().put("Subtype", new PdfName2("Ink"));
		// The strokes are set after the Subtype, and setInkList itself triggers the appearance
		// update.
		setInkList(inkList);
	}

	/** The strokes (InkList), each the points of one path. */
	public List<Point[]> getInkList()
	{
		List<Point[]> strokes = new ArrayList<Point[]>();
		ContentItem item = getEngineDict().find("InkList");
		ContentArray list = item == null ? null : item.toArray();
		// A missing or non-array InkList yields an empty list rather than null.
		for (int i = 0; list != null && i < list.size(); i++)
		{
			ContentArray coords = list.get(i).toArray();
			// Entries that are not arrays are skipped, so the result can hold fewer strokes than
			// InkList has entries.
			if (coords != null)
			{
				strokes.add(toPoints(coords));
			}
		}
		return strokes;
	}

	public void setInkList(List<Point[]> value)
	{
		PdfArray list = new PdfArray(getEngineDict());
		// A null list fails here; a null stroke is handed on to toArray.
		for (Point[] stroke : value)
		{
			list.add(toArray(stroke));
		}
		getEngineDict().set("InkList", list);
		updateAppearances();
	}

	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("ink");
		writeExtras(writer);
		writeContents(writer);
		writer.beginElement("inklist");
		for (Point[] stroke : getInkList())
		{
			// Each stroke becomes one gesture element, all inside a single inklist element.
			writer.writeElementString("gesture", formatPoints(stroke));
		}
		writer.endElement();
		writer.endAnnotation();
	}

	@Override
	public void accept(AnnotationSelector aSelector)
	{
		aSelector.visit(this);
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.Ink;
	}

	@Override
	boolean isCustomAppearanceEnabled()
	{
		// A custom appearance is honoured only when the annotation actually has one.
		return hasCustomAppearance();
	}

	/** Each stroke as a path through its points, stroked with the colour and border. */
	@Override
	protected List<Operator> getAppearanceOperators(AppearanceParameters parameters, Annotation annotation)
	{
		List<Operator> operators = new ArrayList<Operator>();
		beginAppearance(operators);
		for (Point[] stroke : getInkList())
		{
			// An empty stroke has no point to move to and is skipped; a one-point stroke still
			// gives a MoveTo followed by a Stroke.
			if (stroke.length == 0)
			{
				continue;
			}
			operators.add(new MoveTo(stroke[0].getX(), stroke[0].getY()));
			for (int i = 1; i < stroke.length; i++)
			{
				operators.add(new LineTo(stroke[i].getX(), stroke[i].getY()));
			}
			operators.add(new Stroke());
		}
		operators.add(new GRestore());
		return operators;
	}
}
