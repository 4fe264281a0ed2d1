package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.IMarkupSource;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/** 
 Represents screen media clip annotation. Type of annotation is <see cref="F:
 The annotation is a rectangular area of the page where the underlying multimedia content is played,
 possibly with the video window.
 <br><br><ms>!!NEWPAGE!!</ms><br>
 Represents screen media clip annotation. Type of annotation is <see cref="F:
 The annotation is a rectangular area of the page where the underlying multimedia content is played,
 possibly with the video window.
 
*/
public final class ScreenAnnotation extends Annotation implements IMarkupSource
{
	ScreenAnnotation(PdfObjectRef engineAnnot, IDocument document)
	{
		super(engineAnnot, document);
	}

	/** 
	 Creates instance of the class.
	 
	 @param page Page which contains annotation.
	 @param rect Annotation's rectangle.
	 @param mediaFile Path to the media file.
	 
	*/
	public ScreenAnnotation(Page page, Rectangle rect, String mediaFile)
	{
		super(page, rect);
		// The path is validated first, before any entry is written to the annotation dictionary.
		com.aspose.python.pdf.internal.ms.System.IO.Path2.validate(mediaFile);

		getEngineDict().set("Subtype", new com.aspose.python.pdf.internal.dashing.PdfName2("Screen"));
		setAction(new RenditionAction(mediaFile, this));

		setTitle(com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new String[]{"Annotation from ", com.aspose.python.pdf.internal.ms.System.IO.Path2.getFileName(mediaFile)}));

		// The form's box starts at the origin and is 1 point smaller than the annotation in each
		// direction. A rect from (100,100) to (300,200) gives a box from (0,0) to (199,99).
		Rectangle rectangle = new Rectangle(0.0, 0.0, rect.getURX() - rect.getLLX() - 1.0, rect.getURY() - rect.getLLY() - 1.0);

		// Draws a black 1-point outline: 0 G sets the stroke gray, 1 w sets the width, re takes x,
		// y, width and height, and s closes and strokes the path. For the box above the text is "0
		// G 1 w 0.5 0.5 198 98 re s". The half-point offset makes the line span 0 to 199, so it
		// stays inside the box.
		String contentString = com.aspose.python.pdf.internal.ms.System.StringHelper.format("0 G 1 w {0} {1} {2} {3} re s", new Object[] { Double.valueOf(rectangle.getLLX() + 0.5), Double.valueOf(rectangle.getLLY() + 0.5), Double.valueOf(rectangle.getURX() - 1.0), Double.valueOf(rectangle.getURY() - 1.0) });
		com.aspose.python.pdf.internal.dashing.PdfDictionary apDict = com.aspose.python.pdf.internal.factory.PdfObjectFactory.createDictionaryValue((com.aspose.python.pdf.internal.dashing.PdfCatalog)page.getEnginePage());
		// The content is written with the ASCII encoding.
		com.aspose.python.pdf.internal.dashing.PdfStream formStream = com.aspose.python.pdf.internal.factory.PdfObjectFactory.createStream(apDict,0,com.aspose.python.pdf.internal.encoding.CodePageEncoding.getAscii().getBytes(contentString));
		formStream.set("BBox", rectangle.toArray(formStream));
		formStream.set("Type", com.aspose.python.pdf.internal.factory.PdfObjectFactory.createNameObject("XObject"));
		formStream.set("Subtype", com.aspose.python.pdf.internal.factory.PdfObjectFactory.createNameObject("Form"));
		// N is the normal appearance, a Form XObject whose BBox is the box above.
		apDict.set("N", formStream);

		getEngineDict().set("AP",apDict);
	}

	/** 
	 Calls visit method of <paramref name="visitor" /> instance to apply appropriate modifications.
	 
	 @param visitor Visitor object.
	 
	*/
	@Override
	public void accept(AnnotationSelector visitor)
	{
		visitor.visit(this);
	}

	/** 
	 Gets or sets the annotation's title.
	 
	 @return Title of the annotation.
	*/
	@Override
	public String getTitle()
	{
		return com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getStringEntry(getEngineDict(), "T");
	}

	@Override
	public void setTitle(String value)
	{
		// A null title removes the T entry instead of storing an empty string.
		if (value != null)
		{
			getEngineDict().put("T", new com.aspose.python.pdf.internal.dashing.PdfString(getEngineObj(), value));
		}
		else
		{
			getEngineDict().remove("T");
		}
	}

	/** 
	 Gets link annotation's action. When link annotation is clicked this action is executed.
	 <br><br><ms>!!NEWPAGE!!</ms><br>
	 Gets link annotation's action. When link annotation is clicked this action is executed.
	 
	 @return An instance of <see cref="P:Aspose.Pdf.Annotations.ScreenAnnotation.Action" /> class.
	*/
	public PdfAction getAction()
	{
		return PdfAction.fromDictionary(getEngineDict().getValue("A").asDictionary());
	}

	/** 
	 Sets link annotation's action. When link annotation is clicked this action is executed.
	 
	 @param value Instance of <see cref="P:Aspose.Pdf.Annotations.ScreenAnnotation.Action" /> class.
	*/
	public void setAction(PdfAction value)
	{
		ContentItem actionItem;

		// Uses the action's indirect reference when it has one, so the annotation points at that
		// object; otherwise the action's own item is stored directly. A null value throws
		// NullPointerException.
		if (value.getEngineRef() != null)
		{
			actionItem = value.getEngineRef();
		}
		else
		{
			actionItem = value.getEngineItem();
		}

		getEngineDict().put("A", actionItem);
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.Screen;
	}
}
