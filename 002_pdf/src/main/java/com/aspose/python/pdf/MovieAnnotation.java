package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfBoolean;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/**
 Representation of Movie annotation: a movie (Movie, with its file F) played in the rectangle.
*/
public final class MovieAnnotation extends Annotation
{
	MovieAnnotation(PdfObjectRef engineAnnot, IDocument doc)
	{
		super(engineAnnot, doc);
	}

	/** A movie annotation playing the movie file, with its title "Annotation from" the file's name. */
	public MovieAnnotation(Page page, Rectangle rect, String movieFile)
	{
		super(page, rect);
		getEngineDict().set("Subtype", new PdfName2("Movie"));
		PdfDictionary movie = new PdfDictionary(getEngineDict());
		movie.set("F", new FileSpecification(movieFile, this).getEngineObj());
		getEngineDict().set("Movie", movie);
		getEngineDict().set("A", new PdfBoolean(true));
		setTitle("Annotation from " + com.aspose.python.pdf.internal.ms.System.IO.Path2.getFileName(movieFile));
	}

	/** The file the movie is played from (the Movie dictionary's F); null when there is none. */
	public FileSpecification getFile()
	{
		ContentItem movie = getEngineDict().find("Movie");
		ContentItem f = movie == null || movie.toDictionary() == null ? null : movie.toDictionary().find("F");
		return f == null ? null : new FileSpecification(f);
	}

	@Override
	public void accept(AnnotationSelector aSelector)
	{
		aSelector.visit(this);
	}

	@Override
	public AnnotationType getAnnotationType()
	{
		return AnnotationType.Movie;
	}
}
