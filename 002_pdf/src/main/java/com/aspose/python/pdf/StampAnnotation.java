package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;
import com.aspose.python.pdf.operators.ConcatenateMatrix;
import com.aspose.python.pdf.operators.Do;
import com.aspose.python.pdf.operators.GRestore;
import com.aspose.python.pdf.operators.GSave;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.Stroke;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 Representation of rubber Stamp annotation: a stamp of one of the predefined kinds its icon names
 (Name; see {@link StampIcon}).
*/
public final class StampAnnotation extends MarkupAnnotation
{
	StampAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	public StampAnnotation(Page page, Rectangle rect)
	{
		super(page, rect);
		getEngineDict().put("Subtype", new PdfName2("Stamp"));
		updateAppearances();
	}

	/** The stamp's icon (Name), a {@link StampIcon} value; Draft when there is none. */
	public int getIcon()
	{
		String name = com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getNameEntry(getEngineDict(), "Name");
		return name == null ? StampIcon.Draft : StampIconConverter.toEnum(name);
	}

	public void setIcon(int value)
	{
		getEngineDict().set("Name", new PdfName2(StampIconConverter.toString(value)));
		updateAppearances();
	}

	/** The image the stamp shows instead of its frame; null for none. */
	private byte[] image;

	/** Makes the stamp's appearance the image (read from the stream, which the caller keeps), drawn over its rectangle. */
	public void setImage(InputStream value)
	{
		try
		{
			image = value.readAllBytes();
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		updateAppearances();
	}

	/** With an image, the appearance draws the image (a resource of the appearance) stretched over the rectangle. */
	@Override
	void drawAppearance(Annotation annotation)
	{
		Rectangle rect = getRect();
		if (image == null || rect == null)
		{
			super.drawAppearance(annotation);
			return;
		}
		XForm xForm = createAppearance("N", annotation);
		String name = xForm.getResources().getImages().add(new ByteArrayInputStream(image));
		List<Operator> operators = new ArrayList<Operator>();
		operators.add(new GSave());
		operators.add(new ConcatenateMatrix(rect.getWidth(), 0, 0, rect.getHeight(), rect.getLLX(), rect.getLLY()));
		operators.add(new Do(name));
		operators.add(new GRestore());
		xForm.getContents().add(operators);
	}

	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("stamp");
		writeExtras(writer);
		if (getEngineDict().containsKey("Name"))
		{
			writer.writeAttribute("icon", StampIconConverter.toString(getIcon()));
		}
		writeContents(writer);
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
		return AnnotationType.Stamp;
	}

	@Override
	boolean isCustomAppearanceEnabled()
	{
		return hasCustomAppearance();
	}

	/** The stamp's frame: the rectangle, inset by half the border, stroked with the colour and border. */
	@Override
	protected List<Operator> getAppearanceOperators(AppearanceParameters parameters, Annotation annotation)
	{
		Rectangle rect = getRect();
		if (rect == null)
		{
			return null;
		}
		List<Operator> operators = new ArrayList<Operator>();
		double width = beginAppearance(operators);
		operators.add(new Re(rect.getLLX() + width / 2, rect.getLLY() + width / 2, rect.getWidth() - width, rect.getHeight() - width));
		operators.add(new Stroke());
		operators.add(new GRestore());
		return operators;
	}
}
