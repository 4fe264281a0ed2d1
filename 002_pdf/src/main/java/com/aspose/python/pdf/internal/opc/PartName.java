/*
 * Parses a part name that may mark one piece of a part split across entries into its base name,
 * piece number and whether it is the final piece. Names that do not match keep the full name as
 * base, index 0, and count as last.
 */
package com.aspose.python.pdf.internal.opc;

import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class PartName {
	private static String PIECE_PATTERN = ".*/\\[(\\d+)\\](\\.last)?\\.piece";
	private final String partName;
	private String baseName;
	private int pieceIndex;
	private boolean isLastPiece = true;

	public PartName(String partName) {
		AttributeMatcher.checkArgument(partName, "partName");
		this.partName = partName;
		baseName = this.partName;
		pieceIndex = 0;
		RegexMatch match = RegexPattern.match(this.partName, PIECE_PATTERN, 66);

		int[] parsedIndex = { pieceIndex };
		if (match.success() && Int32.tryParse(match.groups().getGroup(1).value(), parsedIndex)) {
			pieceIndex = parsedIndex[0];
			// Example: /word/document.xml/[2].last.piece gives index 2, and the cut one character
			// before [2] drops the slash, so the base is /word/document.xml. The file name
			// contains .last., so this is the final piece.
			baseName = this.partName.substring(0, StringHelper.indexOf(this.partName, "[" + pieceIndex + "]", (short) 2) - 1);
			isLastPiece = StringHelper.contains(StringHelper.getFileName(this.partName), ".last.");
		}
	}

	public String getBaseName() {
		return baseName;
	}

	public int getPieceIndex() {
		return pieceIndex;
	}

	public String getPartName() {
		return partName;
	}

	public boolean isLast() {
		return isLastPiece;
	}
}
