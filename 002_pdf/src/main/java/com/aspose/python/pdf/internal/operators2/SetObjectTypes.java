/*
 * Assigns an ObjectMode to the text, vector and raster object settings of the graphics state from
 * up to four tagged attributes, one per object type plus one covering all types. addAttribute
 * files each incoming attribute by tag, execute turns each stored integer into an ObjectMode by
 * indexing ObjectMode.copyValues(), and write emits whichever operands are held followed by the
 * opcode byte. Precedence between the specific operands and the all-types operand is settled
 * inside execute, so the order in which attributes arrive does not change the outcome.
 */
package com.aspose.python.pdf.internal.operators2;

public class SetObjectTypes extends com.aspose.python.pdf.internal.operatorbase.Operator
{
	public static final int OPCODE = 0x7E;

	/**
	 * Each of the four fields stays null until a matching attribute or setter fills it; null means
	 * that type is left to allObjectTypes or left unchanged.
	 */
	private com.aspose.python.pdf.internal.attributes.Attribute textObjects;
	private com.aspose.python.pdf.internal.attributes.Attribute vectorObjects;
	private com.aspose.python.pdf.internal.attributes.Attribute rasterObjects;
	private com.aspose.python.pdf.internal.attributes.Attribute allObjectTypes;

	@Override
	public void execute(com.aspose.python.pdf.internal.pcl.composer.Composer composer)
	{
		com.aspose.python.pdf.internal.pcl.composer.ComposerContext context = (com.aspose.python.pdf.internal.pcl.composer.ComposerContext) composer;

		// Each non-null operand is applied to its own object type. An AllObjectTypes operand
		// sets only those object types that have no narrower operand of their own.
		if (this.textObjects != null)
		{
			int nshadingtype = getIntValue(this.textObjects);
			// The integer is an index into ObjectMode.copyValues(); a negative or too-large value
			// throws ArrayIndexOutOfBoundsException before this type's setting changes, though
			// types handled earlier may already be set.
			com.aspose.python.pdf.internal.imaging9.ObjectMode type = com.aspose.python.pdf.internal.imaging9.ObjectMode.copyValues()[nshadingtype];

			context.getGraphicsState().getTextObjectSettings().setMode(type);
		}
		if (this.vectorObjects != null)
		{
			int nshadingtype = getIntValue(this.vectorObjects);
			com.aspose.python.pdf.internal.imaging9.ObjectMode type = com.aspose.python.pdf.internal.imaging9.ObjectMode.copyValues()[nshadingtype];

			context.getGraphicsState().getVectorObjectSettings().setMode(type);
		}
		if (this.rasterObjects != null)
		{
			int nshadingtype = getIntValue(this.rasterObjects);
			com.aspose.python.pdf.internal.imaging9.ObjectMode type = com.aspose.python.pdf.internal.imaging9.ObjectMode.copyValues()[nshadingtype];

			context.getGraphicsState().getRasterObjectSettings().setMode(type);
		}
		// Example: allObjectTypes 2 with textObjects 0 leaves text at mode index 0 and gives
		// vector and raster mode index 2.
		if (this.allObjectTypes != null)
		{
			int nshadingtype = getIntValue(this.allObjectTypes);
			com.aspose.python.pdf.internal.imaging9.ObjectMode type = com.aspose.python.pdf.internal.imaging9.ObjectMode.copyValues()[nshadingtype];

			// Text, vector and raster settings without their own operand receive the same mode.
			if (this.textObjects == null) context.getGraphicsState().getTextObjectSettings().setMode(type);
			if (this.vectorObjects == null) context.getGraphicsState().getVectorObjectSettings().setMode(type);
			if (this.rasterObjects == null) context.getGraphicsState().getRasterObjectSettings().setMode(type);
		}
	}

	@Override
	public String getName()
	{
		return formatName(SetObjectTypes.OPCODE);
	}

	@Override
	public void write(java.io.DataOutput output) throws java.io.IOException
	{
		// Operands are written in the fixed order text, vector, raster, all, regardless of the
		// order in which they were added.
		writeAttribute(this.textObjects, output);
		writeAttribute(this.vectorObjects, output);
		writeAttribute(this.rasterObjects, output);
		writeAttribute(this.allObjectTypes, output);

		output.writeByte(SetObjectTypes.OPCODE);
	}

	@Override
	protected void addAttribute(com.aspose.python.pdf.internal.attributes.Attribute attribute)
	{
		// The four checks are independent, so an attribute with an unrelated tag is dropped and
		// one with a repeated tag overwrites the earlier value.
		if (attribute.getTag().equals(com.aspose.python.pdf.internal.attributes2.AttributeTag.TextObjects)) this.textObjects = attribute;
		if (attribute.getTag().equals(com.aspose.python.pdf.internal.attributes2.AttributeTag.VectorObjects)) this.vectorObjects = attribute;
		if (attribute.getTag().equals(com.aspose.python.pdf.internal.attributes2.AttributeTag.RasterObjects)) this.rasterObjects = attribute;
		if (attribute.getTag().equals(com.aspose.python.pdf.internal.attributes2.AttributeTag.AllObjectTypes)) this.allObjectTypes = attribute;
	}

	public com.aspose.python.pdf.internal.attributes.Attribute getTextObjects()
	{
		return this.textObjects;
	}

	public void setTextObjects(com.aspose.python.pdf.internal.attributes.Attribute value)
	{
		this.textObjects = value;
	}

	public com.aspose.python.pdf.internal.attributes.Attribute getVectorObjects()
	{
		return this.vectorObjects;
	}

	public void setVectorObjects(com.aspose.python.pdf.internal.attributes.Attribute value)
	{
		this.vectorObjects = value;
	}

	public com.aspose.python.pdf.internal.attributes.Attribute getRasterObjects()
	{
		return this.rasterObjects;
	}

	public void setRasterObjects(com.aspose.python.pdf.internal.attributes.Attribute value)
	{
		this.rasterObjects = value;
	}

	public com.aspose.python.pdf.internal.attributes.Attribute getAllObjectTypes()
	{
		return this.allObjectTypes;
	}

	public void setAllObjectTypes(com.aspose.python.pdf.internal.attributes.Attribute value)
	{
		this.allObjectTypes = value;
	}
}
