/*
 * Converts clip paths. writeBody always emits the fill mode, and adds the render transform, brush,
 * nested clip, pen and hyperlink only when they are non-null. readBody starts from a new ClipPath
 * and sets each property whose read succeeds, so it returns a path even when no entry is found.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.serialization6.AnnotationSerializer;

import com.aspose.python.pdf.internal.brushes.BrushRef;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.brushes.Pen;
import com.aspose.python.pdf.internal.curves.ClipPath;
import com.aspose.python.pdf.internal.curves.Hyperlink;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.gradient.FillMode;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class PathConverter extends AnnotationSerializer
{
	@Override
	protected String getTypeName()
	{
		return "Path";
	}

	@Override
	public boolean isSupported(PdfElement value)
	{
		return TypeHelper.isInstance(value, ClipPath.class);
	}

	@Override
	protected void writeBody(PdfElement value, ConverterContext context)
	{
		ClipPath clip = TypeHelper.as(value, ClipPath.class);
		// FillMode is written as a raw integer, but readBody reads it back through readEnum with
		// FillMode.class.
		context.getWriter().writeInt2("FillMode", clip.getFillMode());
		if (clip.getRenderTransform() != null)
		{
			// The transform is one attribute holding six space-separated numbers.
			context.getWriter().writeMatrix2("RenderTransform", clip.getRenderTransform());
		}

		if (clip.getBrush() != null)
		{
			context.getWriter().writeBrush("Brush", clip.getBrush());
		}

		if (clip.getClip() != null)
		{
			// The nested clip is written as a full child element through the context's writer.
			context.getWriter().writeAction("Clip", clip.getClip());
		}

		if (clip.getPen() != null)
		{
			context.getWriter().writeLineStyle("Pen", clip.getPen());
		}

		if (clip.getHyperlink() != null)
		{
			context.getWriter().writeDestination("Hyperlink", clip.getHyperlink());
		}
	}

	@Override
	protected PdfElement readBody(ActionReader reader)
	{
		ClipPath clip = new ClipPath();
		Matrix2 transform = null;

		// Each property uses a single-slot array as an out parameter, and the setter runs only
		// when the read reports success, so absent entries keep ClipPath's defaults.
		Matrix2[] transformarr = new Matrix2[] { transform };
		boolean retTmp = reader.readMatrix("RenderTransform", transformarr);
		transform = transformarr[0];
		if (retTmp)
		{
			clip.setRenderTransform(transform);
		}

		ClipPath clipChild = null;

		ClipPath[] clipChildarr = new ClipPath[] { clipChild };
		retTmp = reader.readActionValue("Clip", clipChildarr);
		clipChild = clipChildarr[0];
		if (retTmp)
		{
			clip.setClip(clipChild);
		}

		Hyperlink hyperlink = null;

		Hyperlink[] hyperlinkarr = new Hyperlink[] { hyperlink };
		retTmp = reader.readDestination("Hyperlink", hyperlinkarr);
		hyperlink = hyperlinkarr[0];
		if (retTmp)
		{
			clip.setHyperlink(hyperlink);
		}

		Pen lineStyle = null;

		Pen[] lineStylearr = new Pen[] { lineStyle };
		retTmp = reader.readLineStyle("Pen", lineStylearr);
		lineStyle = lineStylearr[0];
		if (retTmp)
		{
			clip.setPen(lineStyle);
		}

		BrushRef brush = null;

		BrushRef[] brushNarr = new BrushRef[] { brush };
		retTmp = reader.readBrush("Brush", brushNarr);
		brush = brushNarr[0];
		if (retTmp)
		{
			clip.setBrush(brush);
		}

		// When FillMode is missing, the path keeps the fill mode its constructor set.
		int fillMode = 0;

		int[] fillModearr = new int[] { fillMode };
		retTmp = reader.readEnum("FillMode", fillModearr, FillMode.class);
		fillMode = fillModearr[0];
		if (retTmp)
		{
			clip.setFillMode(fillMode);
		}

		return clip;
	}
}
