/*
 * A strike-out text markup annotation. New ones get Subtype StrikeOut and an appearance at once,
 * while loaded ones wrap their existing dictionary. The appearance comes from the renderer's
 * strike-out commands, returned as operators, and XFDF output writes the style and then the
 * geometry inside a strikeout element.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;

/**
 Representation of StrikeOut annotation.
*/
public final class StrikeOutAnnotation extends TextMarkupAnnotation
{
	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("strikeout");
		writeStyle(writer);
		writeGeometry(writer);
		writer.endAnnotation();
	}

	StrikeOutAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	public StrikeOutAnnotation(Page page, Rectangle rect)
	{
		super(page, rect);
		// Subtype marks the dictionary as a strike-out, and it is set before the appearance is
		// built.
		getEngineDict().put("Subtype", new PdfName2("StrikeOut"));
		updateAppearances();
	}

	/** The line over each marked region (QuadPoints), as the page renderer draws it. */
	@Override
	protected java.util.List<Operator> getAppearanceOperators(AppearanceParameters parameters, Annotation annotation)
	{
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.annotations.Command> commands =
				new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.annotations.Command>();
		// The renderer appends its strike-out commands to the list using only the annotation's
		// dictionary; its other arguments are passed as null.
		com.aspose.python.pdf.internal.annotations.AnnotationRenderer.appendStrikeoutAnnotation(null, getEngineDict(), commands, null);
		return markOperators(commands);
	}

	@Override
	public void accept(AnnotationSelector aSelector)
	{
		aSelector.visit(this);
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.StrikeOut;
	}
}
