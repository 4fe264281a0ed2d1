/*
 * Holds a read-only set of JPEG render settings as ImageIO metadata. The constructor builds a new
 * settings object from the given one, and getSource returns that object; the tree methods return
 * null or do nothing.
 */
package com.aspose.python.barcode.internal.jpegimageio;

import com.aspose.python.barcode.internal.renderoptions.PagedRenderSettings;
import com.aspose.python.barcode.internal.renderoptions.RenderSettings;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

/**
 * Metadata holder.
 */
public class JpegMetadata extends IIOMetadata
{
	private final RenderSettings source;

	/**
	 * @param source the settings to copy
	 */
	public JpegMetadata(RenderSettings source)
	{
		// A paged source is rebuilt as PagedRenderSettings so its subclass is kept; any other
		// source becomes a plain RenderSettings.
		this.source = source instanceof PagedRenderSettings
				? new PagedRenderSettings(source)
				: new RenderSettings(source);
	}

	@Override
	public boolean isReadOnly()
	{
		return true;
	}

	@Override
	public Node getAsTree(String formatName)
	{
		return null;
	}

	@Override
	public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException
	{
	}

	@Override
	public void reset()
	{
	}

	/**
	 * Return source settings.
	 *
	 * @return the source
	 */
	public RenderSettings getSource()
	{
		return source;
	}
}
