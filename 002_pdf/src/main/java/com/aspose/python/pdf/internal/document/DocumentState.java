/*
 * Gathers the objects and numbers that describe one document being read: its info and metrics,
 * stream, trailer, page tree, image and font tables, resources and shot info, plus offsets, an id
 * counter and a version pair. The constructor fills most object fields with fresh instances, while
 * catalog and crossRef start null and must be set before use. clear() drops the object references,
 * releasing the trailer first. After that their getters return null until new values are set.
 */
package com.aspose.python.pdf.internal.document;

import com.aspose.python.pdf.internal.imaging.internal.buffers.CoordinateTable;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.DataStream;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.DecodeParams;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageHeader;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageInfo;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.PageTree;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.Pen;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.Resources;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.ShotInfo;

public class DocumentState
{
	private DocumentInfo2 info = new DocumentInfo2 ( );
	private FontMetrics2 metrics;
	private long startOffset;
	private DataStream stream;
	private Pen trailer;
	private DecodeParams catalog;
	private PageTree pageTree;
	private CoordinateTable crossRef;
	private long nextId;
	private ImageInfo fontTable;
	private ImageHeader images;
	private Resources resources;
	private ShotInfo shotInfo;
	private int majorVersion;
	private int minorVersion;

	/**
	 * Neither the constructor nor the setters check for null; a null trailer is simply skipped by
	 * clear().
	 */
	public DocumentState ( )
	{
		images = new ImageHeader ( );
		fontTable = new ImageInfo ( );
		resources = new Resources ( );
		shotInfo = new ShotInfo ( );
		metrics = new FontMetrics2 ( );
		stream = new DataStream ( );
		trailer = new Pen ( );
		pageTree = new PageTree ( );
	}

	public DocumentInfo2 getInfo ( )
	{
		return info;
	}

	public void setInfo ( DocumentInfo2 value )
	{
		info = value;
	}

	public FontMetrics2 getMetrics ( )
	{
		return metrics;
	}

	public void setMetrics ( FontMetrics2 value )
	{
		metrics = value;
	}

	public long getStartOffset ( )
	{
		return startOffset;
	}

	public void setStartOffset ( long value )
	{
		startOffset = value;
	}

	public DataStream getStream ( )
	{
		return stream;
	}

	public void setStream ( DataStream value )
	{
		stream = value;
	}

	public Pen getTrailer ( )
	{
		return trailer;
	}

	public void setTrailer ( Pen value )
	{
		trailer = value;
	}

	public DecodeParams getCatalog ( )
	{
		return catalog;
	}

	public void setCatalog ( DecodeParams value )
	{
		catalog = value;
	}

	public PageTree getPageTree ( )
	{
		return pageTree;
	}

	public void setPageTree ( PageTree value )
	{
		pageTree = value;
	}

	public CoordinateTable getCrossRef ( )
	{
		return crossRef;
	}

	public void setCrossRef ( CoordinateTable value )
	{
		crossRef = value;
	}

	public long getNextId ( )
	{
		return nextId;
	}

	public void setNextId ( long value )
	{
		nextId = value;
	}

	public ImageInfo getFontTable ( )
	{
		return fontTable;
	}

	public void setFontTable ( ImageInfo value )
	{
		fontTable = value;
	}

	public ImageHeader getImages ( )
	{
		return images;
	}

	public void setImages ( ImageHeader value )
	{
		images = value;
	}

	/**
	 * shotInfo has no setter, so once clear() has nulled it, this getter returns null for the rest
	 * of the object's life.
	 */
	public ShotInfo getShotInfo ( )
	{
		return shotInfo;
	}

	public Resources getResources ( )
	{
		return resources;
	}

	public void setResources ( Resources value )
	{
		resources = value;
	}

	public int getMajorVersion ( )
	{
		return majorVersion;
	}

	public void setMajorVersion ( int value )
	{
		majorVersion = value;
	}

	public int getMinorVersion ( )
	{
		return minorVersion;
	}

	public void setMinorVersion ( int value )
	{
		minorVersion = value;
	}

	/**
	 * Only the trailer gets a release() call, made before its reference is dropped; the other
	 * objects are just unreferenced. startOffset, nextId, the version numbers and catalog keep
	 * their values, so a cleared state does not match a newly built one.
	 */
	public void clear ( )
	{
		if ( crossRef != null )
		{
			crossRef = null;
		}

		fontTable = null;
		info = null;
		resources = null;
		shotInfo = null;
		metrics = null;
		pageTree = null;

		// The null check makes a second clear() call, or one after setTrailer(null), skip this
		// step instead of failing.
		if ( trailer != null )
		{
			trailer.release ( );
			trailer = null;
		}

		images = null;
		stream = null;
	}
}
