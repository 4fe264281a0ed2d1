/*
 * Holds the state of one barcode candidate: its decode type, a length and width, the supporting
 * scan results, summaries, start and end x, two edge lines, an angle and a center point. The copy
 * constructor and copyAll rebuild summaries and results element by element, so lists in a copy can
 * change without touching the source. getLocation exposes centerPoint through Locatable, and
 * getBounds turns the two edges into a quadrilateral.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.PointBounds;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.Locatable;

import java.util.ArrayList;
import java.util.List;

class BarcodeCandidate implements Locatable {
	public SingleDecodeType decodeType = DecodeType.NONE;
	
	public int length = 0;
	
	
	public float width = 0;
	
	/**
	 * Starts as an ArrayList, but the copy constructor replaces it with a GenericList2.
	 */
	public List<BarcodeCandidate.Summary> summaries = new ArrayList<BarcodeCandidate.Summary>();
	
	public GenericList2<ScanResult2> results = new GenericList2<ScanResult2>();
	
	public PointBounds region = null;
	
	/**
	 * Point reported as the location of the candidate
	 */
	public IntPoint centerPoint = IntPoint.origin.copy();
	
	public float startX = 0;
	public float endX = 0;
	
	public boolean complete = false;
	
	public double angle = 0.;

	public Line leftEdge = null;
	public Line rightEdge = null;

	public BarcodeCandidate() {
	}
	
	/**
	 * Summaries and results get new element copies and centerPoint gets copy(), so later edits to
	 * those parts of the copy leave the source unchanged.
	 */
	public BarcodeCandidate(BarcodeCandidate candidate) {
		decodeType = candidate.decodeType;
		length = candidate.length;
		width = candidate.width;
		
		summaries = new GenericList2<BarcodeCandidate.Summary>();
		for (int i = 0; i < candidate.summaries.size(); i++) {
			summaries.add(new BarcodeCandidate.Summary(candidate.summaries.get(i)));
		}
		
		results = new GenericList2<ScanResult2>(candidate.results.size());
		for (int i = 0; i < candidate.results.size(); i++) {
			results.addItem(new ScanResult2(candidate.results.getAt(i)));
		}
		
		region = new PointBounds(candidate.region);
		centerPoint = candidate.centerPoint.copy();
		startX = candidate.startX;
		endX = candidate.endX;
		complete = candidate.complete;
		
		angle = candidate.angle;
		leftEdge = new Line(candidate.leftEdge);
		rightEdge = new Line(candidate.rightEdge);
	}
	
	/**
	 * Leaves region and both edges null, so getBounds cannot be used until leftEdge and rightEdge
	 * are set.
	 */
	public BarcodeCandidate(SingleDecodeType decodeType, int length, boolean complete) {
		this.decodeType = decodeType;
		this.length = length;
		this.complete = complete;
	}
	
	public static List<BarcodeCandidate> copyAll(List<BarcodeCandidate> candidates) {
		List<BarcodeCandidate> newCandidates = new ArrayList<BarcodeCandidate>();
		for (int i = 0; i < candidates.size(); i++) {
			newCandidates.add(new BarcodeCandidate(candidates.get(i)));
		}
		return newCandidates;
	}

	Quad getBounds() {
		// Corners go left-start, right-start, right-end, left-end. A null edge here throws
		// NullPointerException.
		return new Quad(leftEdge.start, rightEdge.start, rightEdge.end, leftEdge.end);
	}

	@Override
	public IntPoint getLocation() {
		// Returns the field itself, not a copy, so a caller that mutates it moves the candidate.
		return centerPoint;
	}
	
	static class Summary {
		public int index = 0;
		public float x = 0;
		public float y = 0;
		public int count = 0;
		public float score = 0;
		
		public Summary(int index, float x, float y, int count, float score) {
			super();
			this.index = index;
			this.x = x;
			this.y = y;
			this.count = count;
			this.score = score;
		}
		
		/**
		 * Copies length into index, width into x, startX into y, the result count into count and
		 * endX into score.
		 */
		public Summary(BarcodeCandidate candidate) {
			super();
			index = candidate.length;
			x = candidate.width;
			y = candidate.startX;
			count = candidate.results.size();
			score = candidate.endX;
		}
		
		public Summary(BarcodeCandidate.Summary summary) {
			super();
			index = summary.index;
			x = summary.x;
			y = summary.y;
			count = summary.count;
			score = summary.score;
		}
	}
}
