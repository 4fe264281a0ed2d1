package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationWriter;

/**
 Representation of FileAttachment annotation: a file (FS) embedded at a place of the page, shown
 by the viewer as the icon the annotation names (Name).
*/
public final class FileAttachmentAnnotation extends MarkupAnnotation
{
	private FileSpecification file;

	FileAttachmentAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	public FileAttachmentAnnotation(Page page, Rectangle rect, FileSpecification file)
	{
		super(page, rect);
		getEngineDict().put("Subtype", new PdfName2("FileAttachment"));
		setFile(file);
	}

	/** The attached file (FS); null when there is none. */
	public FileSpecification getFile()
	{
		if (file == null)
		{
			ContentItem fs = getEngineDict().find("FS");
			if (fs != null)
			{
				file = new FileSpecification(fs);
			}
		}
		return file;
	}

	public void setFile(FileSpecification value)
	{
		file = value;
		getEngineDict().set("FS", value == null ? null : value.toPdfObject(getEngineDict()));
	}

	/** The icon the annotation is shown as (Name); PushPin when there is none. */
	public FileIcon getIcon()
	{
		return FileIconConverter.toEnum(com.aspose.python.pdf.internal.apsconvert.AnnotationValueHelper.getNameEntry(getEngineDict(), "Name"));
	}

	public void setIcon(FileIcon value)
	{
		getEngineDict().set("Name", new PdfName2(FileIconConverter.toString(value)));
	}

	@Override
	void writeXfdf(AnnotationWriter writer)
	{
		writer.beginAnnotation("fileattachment");
		writeExtras(writer);
		if (getFile() != null && getFile().getName() != null)
		{
			writer.writeAttribute("file", getFile().getName());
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
		return AnnotationType.FileAttachment;
	}
}
