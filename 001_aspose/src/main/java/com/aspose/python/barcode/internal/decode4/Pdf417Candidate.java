/*
 * Holds one PDF417 candidate found in an image: its corner Quad, decoded text, macro fields and
 * orientation flags, each starting unset at -1, "", false or DotNetDateTime.MIN. getPoint returns
 * the quad for the Candidate interface, and Pdf417Reader.toBarcodes copies the fields into a
 * TextDetailResult.
 */
package com.aspose.python.barcode.internal.decode4;

import com.aspose.python.barcode.internal.dotnetutil.DotNetDateTime;
import com.aspose.python.barcode.internal.geometry2.Candidate;
import com.aspose.python.barcode.internal.geometry2.Quad;

public class Pdf417Candidate implements Candidate {

	public Quad quad = null;

	public String text = "";

	public int macroSegmentIndex = -1;

	public String fileName = "";

	public int macroSegmentCount = -1;

	public String timestamp = "";

	public DotNetDateTime checksumType = DotNetDateTime.MIN;

	public String sender = "";

	public String recipient = "";

	public int errorLevel = -1;

	public int columns = -1;

	public boolean rows = false;

	public boolean isReversed = false;

	public boolean isCompact = false;

	public boolean isInverted = false;

	public boolean isMirrored = false;

	public boolean isLastRow = false;

	@Override
	public Quad getPoint() {
		return quad;
	}
}
