/*
 * Holds one package part: its name, content type, data stream and the relationship collection
 * created for that name. Data arrives whole, through loadFromFile or setStream, or as numbered
 * pieces that getStream joins into the part stream on first access before disposing them.
 * Relationship ids resolve to target paths, with relative internal targets resolved against this
 * part's name. The part owns its stream and pieces and frees them in dispose.
 */
package com.aspose.python.pdf.internal.opc;

import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.util.UriHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.PieceMap;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class Part implements Disposable {
	private final String partName;
	private String contentType;
	private Stream stream;
	/**
	 * Starts true so that a part with no pieces counts as complete; getStream recomputes it while
	 * joining pieces.
	 */
	private boolean complete = true;
	private PieceMap<Integer, Piece> pieces = new PieceMap<Integer, Piece>();
	private final RelationshipCollection relationships;

	public Part(Piece piece) {
		this(piece.getPartName().getBaseName(), StringHelper.EMPTY);
		pieces.set_Item(piece.getPartName().getPieceIndex(), piece);
	}

	public Part(String partName, String contentType) {
		AttributeMatcher.checkArgument(partName, "partName");
		this.partName = partName;
		this.contentType = contentType;
		stream = new MemoryStream(50000000);
		relationships = new RelationshipCollection(partName);
	}

	public void loadFromFile(String fileName) {
		FileStream fs = FileHelper.openRead(fileName);
		try {
			stream.setPosition(0);
			AttributeMatcher.copy(fs, stream);
			stream.setPosition(0);
		} finally {
			fs.close();
		}
	}

	public String resolveTarget(String id) {
		if (!AttributeMatcher.hasValue(id))
			return "";

		Relationship relationship = relationships.find(id);

		if (relationship == null)
			return "";

		if (relationship.isExternal()) {
			String path = relationship.getTarget();

			if (StringHelper.startsWith(path, "file:///"))
				path = UriHelper.unescape(StringHelper.replace(path, "file:///", ""));

			return path;
		} else {
			if (UriHelper.isAbsolute(relationship.getTarget()))
				return relationship.getTarget();
			else
				return resolveRelationship(relationship);
		}
	}

	public String resolveRelationship(Relationship relationship) {
		if (relationship.isExternal())
			throw new CharacterException("An internal target is expected here.");
		return OpcPackage.resolveRelative(partName, relationship.getTarget());
	}

	public String getPartName() {
		return partName;
	}

	public String getName() {
		return StringHelper.trim(Path2.normalize(partName), new char[] {});
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String value) {
		this.contentType = value;
	}

	/**
	 * Once the stream holds any bytes, pieces are no longer consulted. During joining, complete
	 * ends up reflecting only whether the last piece iterated is marked last, so a missing final
	 * piece throws.
	 */
	public Stream getStream() {
		if (stream.getLength() > 0)
			return stream;

		// assemble the part from its pieces; the part is complete only if the last piece was seen
		for (Piece item : pieces.getValues()) {
			complete = false;
			AttributeMatcher.copy(item.getStream(), stream);

			if (item.getPartName().isLast())
				complete = true;

			item.dispose();
		}

		pieces.clear();
		stream.setPosition(0);

		if (!complete)
			throw new RuntimeException(partName + " part is incomplete.");
		else
			return stream;
	}

	public void setStream(Stream value) {
		stream = value;
	}

	/**
	 * Returns the part stream itself when it is already a BufferStream; otherwise copies it into a
	 * new BufferStream sized to its length.
	 */
	public BufferStream getBuffer() {
		BufferStream bufferStream = TypeHelper.as(getStream(), BufferStream.class);

		if (bufferStream != null)
			return bufferStream;

		bufferStream = new BufferStream((int) getStream().getLength());
		AttributeMatcher.copy(getStream(), bufferStream);
		return bufferStream;
	}

	public byte[] getBytes() {
		return getBuffer().toArray();
	}

	public RelationshipCollection getRelationships() {
		return relationships;
	}

	public void addPiece(Piece piece) {
		pieces.addItem(piece.getPartName().getPieceIndex(), piece);
	}

	/**
	 * Can run twice, since both the stream and the piece map are checked for null; afterwards
	 * getStream would dereference a null stream.
	 */
	public void dispose() {
		if (this.stream != null)
			this.stream.dispose();
		this.stream = null;

		if (pieces == null)
			return;

		for (Piece item : pieces.getValues()) {
			item.dispose();
		}

		pieces.clear();
		pieces = null;
	}
}
