/*
 * Holds a page background as a color, an image stream, or both, and turns them into content
 * operators when the artifact is written. A color with non-zero ARGB becomes a filled rectangle
 * over the page rectangle. An image becomes image operators over the same rectangle, and these
 * replace the color operators. The public accessors convert between AWT and internal color and
 * stream types.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.operators.Fill;
import com.aspose.python.pdf.operators.Re;
import com.aspose.python.pdf.operators.SetRGBColor;

import java.io.InputStream;

/// <summary>
/// Class which describes background of the page.
/// </summary>
public class BackgroundArtifact extends Artifact
{
	/**
	 * Operators test its ARGB value, so a color whose ARGB is zero draws nothing.
	 */
	private com.aspose.python.pdf.internal.brushes.Color2 backgroundColor = com.aspose.python.pdf.internal.brushes.Color2.empty();

	private Stream backgroundImageStream = null;

	/// <summary>
	/// Initializes a new instance of the <see cref="BackgroundArtifact"/> class.
	/// </summary>           
	public BackgroundArtifact()
	{
		// New backgrounds are pagination artifacts with the background subtype.
		super(ArtifactType.Pagination, ArtifactSubtype.Background);
	}

	/**
	 * Used for artifacts read from existing content, together with their operators and property
	 * dictionary.
	 */
	BackgroundArtifact(ArtifactCollection owner, ArtifactContext context,
			com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> _contents,
			com.aspose.python.pdf.internal.dashing.PdfDictionary _properties)
	{
		super(owner, context, _contents, _properties);
	}

	/// <summary>
	/// Gets or sets background color.
	/// </summary>
	public java.awt.Color getBackgroundColor()
	{
		return getBackgroundColorInternal().toAwtColor();
	}

	com.aspose.python.pdf.internal.brushes.Color2 getBackgroundColorInternal()
	{
		return this.backgroundColor;
	}

	public void setBackgroundColor(java.awt.Color value)
	{
		setBackgroundColorInternal(com.aspose.python.pdf.internal.brushes.Color2.fromColor(value));
	}

	void setBackgroundColorInternal(com.aspose.python.pdf.internal.brushes.Color2 backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	/// <summary>
	/// Gets or sets background image.
	/// </summary>
	public InputStream getBackgroundImage()
	{
		return Stream.toJava(getBackgroundImageInternal());
	}

	public Stream getBackgroundImageInternal()
	{
		return this.backgroundImageStream;
	}

	public void setBackgroundImage(InputStream value)
	{
		setBackgroundImageInternal(Stream.fromJava(value));
	}

	void setBackgroundImageInternal(Stream backgroundImageStream)
	{
		this.backgroundImageStream = backgroundImageStream;
	}

	private com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> buildBackgroundOperators()
	{
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> result = new com.aspose.python.pdf.internal.ms
				.System.Collections.Generic.GenericList<Operator>();
		// Color operators are emitted only for a non-zero ARGB value. The filled rectangle spans
		// the page's region, from its lower left corner (a crop box may lie off the origin).
		Rectangle rect = this.pageContext.getPage().getRect();
		if (this.backgroundColor.getArgb() != 0)
		{
			result.addItem(new SetRGBColor(this.backgroundColor.toAwtColor()));
			result.addItem(new Re(rect.getLLX(), rect.getLLY(), rect.getWidth(), rect.getHeight()));
			result.addItem(new Fill());
		}

		if (this.backgroundImageStream != null)
		{
			com.aspose.python.pdf.internal.apsconvert.RenderSettings content = new com.aspose.python.pdf.internal.apsconvert.RenderSettings();
			content.setStream(this.backgroundImageStream);

			// Assigning result replaces the list, so when an image is set the color rectangle
			// built above is discarded and only the image is drawn.
			result = this.pageContext.getPage().createImageOperators(content, rect, null, false);
		}

		return result;
	}

	@Override
	com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> collectOperators() {
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<Operator> operators = new com.aspose.python.pdf.internal.ms
				.System.Collections.Generic.GenericList<Operator>();
		// Builds a fresh list on each call, so the result reflects the current color and image.
		operators.addRange(buildBackgroundOperators());
		return operators;
	}

	@Override
	void insertOperators(OperatorCollection operators)
	{
		// Inserted at index 1, right after the collection's first operator, so in PDF painting
		// order it is drawn before the operators that follow it.
		operators.insert(1, buildOperator());
	}

	@Override
	Artifact createEmptyArtifact()
	{
		return new BackgroundArtifact();
	}

	@Override
	Artifact cloneArtifact()
	{
		// The clone shares the same stream and color objects with the source rather than copies.
		BackgroundArtifact clone = (BackgroundArtifact) super.cloneArtifact();
		clone.backgroundImageStream = this.backgroundImageStream;
		clone.backgroundColor = this.backgroundColor;
		return clone;
	}
}
