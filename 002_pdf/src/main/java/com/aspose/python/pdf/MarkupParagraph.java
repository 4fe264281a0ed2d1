/*
 * Groups text fragments from a page into lines and derives from them the paragraph's text and an
 * outline polygon. Lines are the source data: the flat fragment list and the text are both built
 * lazily from lines and then cached, and the outline points are computed on first request. The
 * outline is traced in the space given by the normalization matrix and mapped back through its
 * inverse, so the polygon follows rotated text. Setting text merges every fragment's segments into
 * one temporary fragment and replaces through it, using the stored replace options.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

import java.util.Iterator;

public final class MarkupParagraph {

	/**
	 * Cached outline polygon in page space; null until computePoints runs, then changed in place
	 * by transformPoints and appendPoints.
	 */
	private Point[] points;
	private GenericList<Point[]> secondaryPoints;
	private GenericList<Integer> continuationPageNumbers;
	private final GenericList<TextFragment> fragments;
	private final GenericList<GenericList<TextFragment>> lines;
	/**
	 * Maps fragment rectangles into a space where lines run horizontally; identity unless a matrix
	 * is given to the constructor.
	 */
	private Matrix normalizationMatrix;
	/**
	 * Cached text; an empty value counts as not yet built, so getText rebuilds it.
	 */
	private String text;
	private TextReplaceOptions textReplaceOptions;
	

	MarkupParagraph() {
		this.fragments = new GenericList<TextFragment>();
		this.lines = new GenericList<GenericList<TextFragment>>();
		this.normalizationMatrix = new Matrix();
		this.text = StringHelper.EMPTY;
		
	}
	
	MarkupParagraph(TextReplaceOptions textReplaceOptions)
	{
		this();
		this.textReplaceOptions = textReplaceOptions;
	}
	MarkupParagraph(Matrix normalizationMatrix, TextReplaceOptions textReplaceOptions)
	{
		this();
		this.textReplaceOptions = textReplaceOptions;
		this.normalizationMatrix = normalizationMatrix;
	}
	
    

	public Point[] getPoints() {
		if ( this.points == null )
		{
			computePoints();
		}
		return this.points;
	}
	
	public final java.util.List<Point[]> getSecondaryPoints() {
		return GenericList.toJava(getSecondaryPointsInternal());
	}
	 
	GenericList<Point[]> getSecondaryPointsInternal() {
		return secondaryPoints;
	}

	final void setSecondaryPointsInternal(GenericList<Point[]> value) {
		this.secondaryPoints = value;
	}
	
	public final java.util.List<Integer> getContinuationPageNumbers() {
		return GenericList.toJava(getContinuationPageNumbersInternal());
	}
	
	GenericList<Integer> getContinuationPageNumbersInternal() {
		return continuationPageNumbers; 
	}
	
	final void setContinuationPageNumbersInternal(GenericList<Integer> value){
		this.continuationPageNumbers = value; 
	}
	
    public java.util.List<TextFragment> getFragments() {
        return GenericList.toJava(getFragmentsInternal());
    }
    
    /**
     * Fills the flat list from lines only while it is empty, so once filled it keeps that content
     * even if lines later grow; with no lines it stays empty and is rescanned on each call.
     */
    public GenericList<TextFragment> getFragmentsInternal() {
		if ( fragments.size() == 0 )
		{
			Iterator iterator = lines.iterator();
			while ( iterator.hasNext() )
			{
				GenericList<TextFragment> line = (GenericList<TextFragment>) iterator.next();
				fragments.addRange( line ); 
			}
		}
		return fragments;
		
    }


	
	public java.util.List<GenericList<TextFragment>> getLines() {
		return GenericList.toJava(getLinesInternal());
	}
	
	public GenericList<GenericList<TextFragment> > getLinesInternal() {
		return lines;
	}

	
	public String getText() {
		if ( !StringHelper.isNullOrEmpty(this.text) )
		{
			return this.text;
		}
		if ( getFragmentsInternal().size()  == 0)
		{
			return StringHelper.EMPTY;
		}
		
		
		this.text = buildText();
		
		return this.text;

	}
	
	/**
	 * Does nothing when there are no fragments. Otherwise the combined fragment starts with the
	 * current paragraph text and all segments, its setText performs the replacement across them,
	 * and the new value is then cached as the text.
	 */
	public void setText(String value) {
		if ( getFragmentsInternal().size() == 0 ) return;

		TextFragmentCollection list = new TextFragmentCollection();
		
		TextSegmentCollection segs = new TextSegmentCollection();

		Iterator iterator = getFragmentsInternal().iterator();
		while ( iterator.hasNext() )
		{
			TextFragment tf = (TextFragment) iterator.next();
			list.add( tf );
			for ( TextSegment ts: tf.getSegments() )
			{
				segs.add( ts );
			}
		} 


		TextFragment tf = new TextFragment(getFragmentsInternal().get_Item(0).getSegmenter(), getText(), segs);
		tf.setParentCollection( list );
		tf.setReplaceOptions( textReplaceOptions );

		tf.setText( value ); 
		this.text = value; 

	}

	final void setCachedText( String value )
	{
		this.text = value;
	}
	
	
 	Matrix getNormalizationMatrix() {
		return normalizationMatrix;
	}

	/**
	 * Applies the matrix to the cached outline in place, computing it first if needed; with no
	 * lines nothing happens and points stays null.
	 */
	void transformPoints(Matrix matrix)
	{
		if ( lines.size() < 1 ) return;
		if ( this.points == null ) 
		{
			computePoints(); 
		}
	    
	    for ( int i = 0; i < points.length; i++ )
	    {
	        points[i] = matrix.transform (points[i] );
	    }	    
	}


	/**
	 * Requires points to be set already; the result holds the old points followed by newPts.
	 */
	final void appendPoints(Point[] newPts) {
		Point[] pts = this.points;

		this.points = new Point[pts.length + newPts.length];
		SystemArray.wrap((Object) pts).copyTo(SystemArray.wrap((Object) this.points), 0); 
		SystemArray.wrap((Object) newPts).copyTo(SystemArray.wrap((Object) this.points), pts.length); 
	}
	
	/**
	 * Precondition: each line holds at least one fragment. Example in normalized space: last line
	 * from x 10 to 100, y 0 to 10, line above from x 10 to 200, y 12 to 22. Start with
	 * (10,0),(100,0); the upper line's end moves by 100 > 1, so (100,10) and (200,12) are added
	 * and the corner becomes (200,22); its start matches within 1, so only y rises to 22. Result:
	 * (10,0),(100,0),(100,10),(200,12),(200,22),(10,22).
	 */
	final void computePoints() {
		if ( lines.size() < 1 ) return;
		
		GenericList<Point> upper = new GenericList<Point>();	// points of the outline
		GenericList<Point> lower = new GenericList<Point>();	// left-edge points, appended in reverse at the end
						
		// Start from the last line of text and walk upwards through the lines...
		GenericList<TextFragment> lastLine = lines.get_Item( lines.size()-1 );

		Rectangle firstRect = normalizationMatrix.transform( lastLine.get_Item(0).getRectangle() );
		Rectangle lastRect = normalizationMatrix.transform( lastLine.get_Item( lastLine.size()-1 ).getRectangle() );
					
		upper.addItem ( new Point ( firstRect.getLLX(), firstRect.getLLY() ) );
		upper.addItem ( new Point ( lastRect.getURX(), firstRect.getLLY() ) );
		// These corners are replaced by new objects when a step begins, so raising y with setY
		// never alters points already stored in the lists.
		Point rightUpper = new Point ( firstRect.getLLX(), firstRect.getURY() );
		Point leftUpper = new Point (lastRect.getURX(), firstRect.getURY() );
		
		for ( int i = lines.size()-2; i >= 0; i-- )
		{
			GenericList<TextFragment> line = lines.get_Item(i);
			Rectangle frRect = normalizationMatrix.transform( line.get_Item(0).getRectangle() );
			Rectangle lrRect= normalizationMatrix.transform( line.get_Item( line.size()-1 ).getRectangle() );

			if ( MathHelper.abs( frRect.getLLX() - rightUpper.getX() ) > 1 ) 
			{
				// the line start shifts: a new step begins on this edge
				lower.addItem( rightUpper );
				lower.addItem( new Point (  frRect.getLLX(), frRect.getLLY() ) );
				rightUpper = new Point (  frRect.getLLX(), frRect.getURY() );
			}
			else
			{
				rightUpper.setY(frRect.getURY());
			}

			if ( MathHelper.abs( lrRect.getURX() - leftUpper.getX() ) > 1 ) 
			{
				// the line end shifts: a new step begins on this edge
				upper.addItem( leftUpper );
				upper.addItem( new Point ( lrRect.getURX(), frRect.getLLY() ) );
				leftUpper = new Point ( lrRect.getURX(), frRect.getURY() );
			}
			else
			{
				leftUpper.setY(frRect.getURY());
			}
		}
					
		upper.addItem ( leftUpper );

		upper.addItem ( rightUpper );
		// Appending lower backwards walks the left edge from top to bottom, so the polygon closes
		// in one winding order.
		for ( int j = lower.size()-1; j >= 0; j-- ) 
			upper.addItem( lower.get_Item( j ) );

		// Convert the listing of points to array...
		points = new Point[upper.size()];

		// Maps the outline back out of normalized space into page space.
		Matrix rm2 = normalizationMatrix.reverse();
		for ( int i = 0; i < upper.size(); i++ )
		{
			Point p1 = upper.get_Item( i );
			points[i] = rm2.transform( p1 );
		}
					 
	}
	
	/**
	 * Rectangles here are used as stored, without the normalization matrix. Lines are joined by
	 * CRLF with none after the last; an empty line adds no text but still gets a separator.
	 */
	private String buildText()
	{	
		TextBuilder2 text = new TextBuilder2();
		for( int i = 0; i < getLinesInternal().size(); i++ )
		{
			GenericList<TextFragment> line = getLinesInternal().get_Item(i);
			if ( line.size() > 0 )
			{
				TextFragment fragment = line.get_Item(0);
				text.append(fragment.getText());
				double sectorRight = fragment.getRectangle().getURX();
				TextFragment f1;
				// a gap wider than this share of the fragment height is taken as a space
				double shift = fragment.getRectangle().getHeight() * 0.13636;
				for( int j = 1; j < line.size(); j ++ )
				{
					f1 = line.get_Item( j );
					// Example: a previous fragment of height 10 gives a threshold of 1.3636, so a
					// gap of 2 inserts a space and a gap of 1 does not.
					if ( f1.getRectangle().getLLX() - sectorRight  > shift )
					{
						text.append( ' ' );
					}
					text.append( f1.getText());
					fragment = f1;
					sectorRight = f1.getRectangle().getURX();
					shift = fragment.getRectangle().getHeight() * 0.13636;	
				}
			}
			if ( i < getLinesInternal().size() - 1 ) text.append("\r\n");
		}
		
        
		return text.toString(); 
		
	}  

}
