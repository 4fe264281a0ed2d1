/*
 * Reads sfnt font faces from a FontDataSource. readAll opens one stream and wraps it in Ranges,
 * which either seeks in the stream or buffers all of its bytes. It then checks the 12-byte header:
 * for a collection it reads one face per offset in the header, otherwise one face at offset 0.
 * readFace walks the table directory, keeps only the tables it uses, and fills a FontFace with
 * names, head, hhea, maxp, OS/2 and post values and a character map built from cmap and hmtx.
 * Truncated or malformed data is reported as SystemException2, and the stream is disposed in all
 * cases.
 */
package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads the faces of a TrueType or OpenType font file (or of a TrueType collection): their names
 * from the 'name' table and their metrics from the 'head', 'hhea', 'maxp', 'OS/2' and 'post'
 * tables.
 */
public class FontFaceReader {
	/**
	 * Compared with the first four header bytes read big-endian as one int, so the tag's
	 * characters sit most significant byte first.
	 */
	private static final int TAG_TTCF = 0x74746366;
	private static final int TAG_OTTO = 0x4F54544F;

	/**
	 * Reads the first face of the font data. Throws SystemException2 when the data is no sfnt
	 * font.
	 */
	public FontFace read(FontDataSource source, String name) {
		// For a collection this is member 0; the array is empty only for a collection whose count
		// is zero.
		FontFace[] faces = readAll(source);
		if (faces.length == 0) {
			throw new SystemException2("No font face in " + name);
		}
		return faces[0];
	}

	/**
	 * Reads every face of the font data: one for a font file, each member for a collection. Only
	 * the table directory and the tables read here are taken from the data.
	 */
	public FontFace[] readAll(FontDataSource source) {
		Stream stream = source.openStream();
		try {
			Ranges data = new Ranges(stream);
			byte[] header = data.read(0, 12);
			if (u32(header, 0) == TAG_TTCF) {
				int count = u32(header, 8);
				// A count with the top bit set reads as negative and is rejected; the 0xFFFF cap
				// bounds the offset array to 4 * 65535 bytes, so 4 * count cannot overflow.
				if (count < 0 || count > 0xFFFF) {
					throw new SystemException2("Bad font collection header.");
				}
				byte[] offsets = data.read(12, 4 * count);
				FontFace[] faces = new FontFace[count];
				for (int i = 0; i < count; i++) {
					// Masking turns an offset of 2^31 or more into a positive long; Ranges.read
					// then fails if it lies past the data.
					faces[i] = readFace(data, u32(offsets, 4 * i) & 0xFFFFFFFFL, i, source);
				}
				return faces;
			}
			return new FontFace[] { readFace(data, 0, 0, source) };
		} finally {
			// openStream hands ownership to the caller; each face keeps the source, not this
			// stream.
			stream.dispose();
		}
	}

	private static FontFace readFace(Ranges data, long offset, int faceIndex, FontDataSource source) {
		byte[] header = data.read(offset, 12);
		int version = u32(header, 0);
		// Any other version value throws, which is how FontSourceChain drops files in a font
		// folder that are not fonts.
		if (version != 0x00010000 && version != TAG_OTTO && version != 0x74727565) {
			throw new SystemException2("Not a TrueType or OpenType font.");
		}

		int numTables = u16(header, 4);
		// Each directory record is 16 bytes: tag, checksum, offset, length.
		byte[] directory = data.read(offset + 12, 16 * numTables);
		byte[] name = null, head = null, hhea = null, maxp = null, os2 = null, post = null, cmap = null, hmtx = null;
		boolean cff = version == TAG_OTTO, hinted = false;
		for (int i = 0; i < numTables; i++) {
			int record = 16 * i;
			String tag = new String(directory, record, 4, StandardCharsets.ISO_8859_1);
			long tableOffset = u32(directory, record + 8) & 0xFFFFFFFFL;
			// A length with the top bit set becomes negative here, and Ranges.read rejects it.
			int tableLength = u32(directory, record + 12);
			// A repeated tag overwrites the earlier table. A CFF or CFF2 table marks the face as
			// CFF even under the TrueType version value.
			switch (tag) {
			case "name": name = data.read(tableOffset, tableLength); break;
			case "head": head = data.read(tableOffset, tableLength); break;
			case "hhea": hhea = data.read(tableOffset, tableLength); break;
			case "maxp": maxp = data.read(tableOffset, tableLength); break;
			case "OS/2": os2 = data.read(tableOffset, tableLength); break;
			case "post": post = data.read(tableOffset, tableLength); break;
			case "cmap": cmap = data.read(tableOffset, tableLength); break;
			case "hmtx": hmtx = data.read(tableOffset, tableLength); break;
			case "CFF ":
			case "CFF2": cff = true; break;
			case "fpgm":
			case "prep":
			case "cvt ": hinted = true; break;
			default: break;
			}
		}
		// Every other table is optional; when one is absent its setters are skipped and the face
		// keeps its defaults.
		if (head == null) {
			throw new SystemException2("The font has no 'head' table.");
		}

		FontFace face = new FontFace();
		face.setDataSource(source);
		face.setFaceIndex(faceIndex);
		face.setCff(cff);
		face.setHinted(hinted);
		face.setHints(new Hints(hinted));
		// a font embedded in a PDF may leave out its 'name' table: its names are then empty
		face.readNames(name == null ? new NameTable() : readNameTable(name));

		face.setUnitsPerEm(u16(head, 18));
		face.setXMin(s16(head, 36));
		face.setYMin(s16(head, 38));
		// The bounding box in head is signed, at offsets 36 to 42.
		face.setXMaxValue(s16(head, 40));
		face.setYMax(s16(head, 42));

		if (hhea != null) {
			face.setAscent(s16(hhea, 4));
			// kept as a positive distance below the baseline: the line height is ascent + descent
			face.setDescent(-s16(hhea, 6));
			face.setMinLeftSideBearing(s16(hhea, 12));
			face.setMinRightSideBearing(s16(hhea, 14));
			face.setXMaxExtent(s16(hhea, 16));
			face.setCaretSlopeRise(s16(hhea, 18));
			face.setCaretSlopeRun(s16(hhea, 20));
			face.setCaretOffset(s16(hhea, 22));
			// numberOfHMetrics is read again below to size the advance array.
			face.setNumberOfHMetrics(u16(hhea, 34));
		}
		if (maxp != null) {
			face.setGlyphCount(u16(maxp, 4));
		}
		if (os2 != null) {
			// The cast keeps 400 as 400, but any value above 32767 turns negative.
			face.setWeightClass((short) u16(os2, 4));
			face.setWidthClass((short) u16(os2, 6));
			face.setFsType((short) u16(os2, 8));
		}
		if (post != null) {
			// isFixedPitch is a 32-bit value; any nonzero value means fixed pitch.
			face.setFixedPitch(u32(post, 12) != 0);
		}
		if (cmap != null) {
			// Without hmtx or hhea the array is empty, so every glyph gets advance 0.
			int[] advances = hmtx != null && hhea != null ? readAdvances(hmtx, u16(hhea, 34)) : new int[0];
			face.setCharMap(readCharacterMap(cmap, advances));
		}
		return face;
	}

	/**
	 * The advance width of each glyph with its own horizontal metrics; later glyphs share the
	 * last one.
	 */
	private static int[] readAdvances(byte[] hmtx, int numberOfHMetrics) {
		// Each longHorMetric is 4 bytes, so a short table limits the count: 300 metrics in an
		// 800-byte hmtx gives 200 advances.
		int count = Math.min(numberOfHMetrics, hmtx.length / 4);
		int[] advances = new int[count];
		for (int i = 0; i < count; i++) {
			advances[i] = u16(hmtx, 4 * i);
		}
		return advances;
	}

	private static int advanceOf(int[] advances, int glyph) {
		if (advances.length == 0) {
			return 0;
		}
		// Glyphs past the array take the last advance: with 3 advances, glyph 10 gets advances[2].
		return advances[Math.min(glyph, advances.length - 1)];
	}

	/**
	 * Uses the Unicode subtable (format 12 for the full range, else format 4), or the Windows
	 * symbol subtable when the font has no Unicode one.
	 */
	private static CharacterMap readCharacterMap(byte[] cmap, int[] advances) {
		// Encoding records are 8 bytes each, starting at offset 4.
		int count = u16(cmap, 2);
		int full = -1, bmp = -1, symbol = -1;
		for (int i = 0; i < count; i++) {
			int record = 4 + 8 * i;
			int platform = u16(cmap, record);
			int encoding = u16(cmap, record + 2);
			int offset = u32(cmap, record + 4);
			// Records whose subtable offset is negative or too close to the end are skipped
			// instead of failing the font.
			if (offset < 0 || offset + 4 > cmap.length) {
				continue;
			}
			int format = u16(cmap, offset);
			// The && binds tighter than ||: platform 0 with any encoding, or platform 3 with
			// encoding 1 or 10. Only the first subtable of each kind is kept.
			boolean unicode = platform == 0 || platform == 3 && (encoding == 1 || encoding == 10);
			if (unicode && format == 12 && full < 0) {
				full = offset;
			} else if (unicode && format == 4 && bmp < 0) {
				bmp = offset;
			} else if (platform == 3 && encoding == 0 && format == 4 && symbol < 0) {
				symbol = offset;
			}
		}

		// The map is flagged as symbolic only when the symbol subtable is the one used.
		CharacterMap map = new CharacterMap(full < 0 && bmp < 0 && symbol >= 0);
		map.setMissingGlyph(new GlyphEntry(0, advanceOf(advances, 0), ""));
		if (full >= 0) {
			readFormat12(cmap, full, advances, map);
		} else if (bmp >= 0) {
			readFormat4(cmap, bmp, advances, map);
		} else if (symbol >= 0) {
			readFormat4(cmap, symbol, advances, map);
		}
		return map;
	}

	private static void readFormat4(byte[] cmap, int offset, int[] advances, CharacterMap map) {
		// The count is stored doubled. With segCountX2 = 8 there are 4 segments: ends at
		// offset+14, starts at offset+24 (after a 2-byte pad), deltas at offset+32, range offsets
		// at offset+40.
		int segments = u16(cmap, offset + 6) / 2;
		int ends = offset + 14;
		int starts = ends + 2 * segments + 2;
		int deltas = starts + 2 * segments;
		int rangeOffsets = deltas + 2 * segments;
		for (int i = 0; i < segments; i++) {
			int end = u16(cmap, ends + 2 * i);
			int start = u16(cmap, starts + 2 * i);
			int delta = u16(cmap, deltas + 2 * i);
			int rangeOffset = u16(cmap, rangeOffsets + 2 * i);
			// Stopping at 0xFFFF means code 0xFFFF is never mapped, even when a segment covers it.
			for (int code = start; code <= end && code != 0xFFFF; code++) {
				int glyph;
				if (rangeOffset == 0) {
					// Arithmetic is modulo 65536: code 0x41 with delta 0xFFE3 gives (65 + 65507) &
					// 0xFFFF = 36.
					glyph = (code + delta) & 0xFFFF;
				} else {
					// The range offset counts from its own slot in the array, so the glyph lies
					// rangeOffset bytes past that slot, plus 2 bytes per code from start.
					int at = rangeOffsets + 2 * i + rangeOffset + 2 * (code - start);
					if (at + 2 > cmap.length) {
						continue;
					}
					glyph = u16(cmap, at);
					if (glyph != 0) {
						glyph = (glyph + delta) & 0xFFFF;
					}
				}
				// Glyph 0 is the missing glyph, already set on the map, so it is not added per
				// code.
				if (glyph != 0) {
					map.add(code, new GlyphEntry(glyph, advanceOf(advances, glyph), String.valueOf((char) code)));
				}
			}
		}
	}

	private static void readFormat12(byte[] cmap, int offset, int[] advances, CharacterMap map) {
		// nGroups sits at offset 12; each 12-byte group holds start code, end code and first
		// glyph. Groups beyond the data throw in u32.
		int groups = u32(cmap, offset + 12);
		for (int i = 0; i < groups; i++) {
			int group = offset + 16 + 12 * i;
			int start = u32(cmap, group);
			int end = u32(cmap, group + 4);
			int glyph = u32(cmap, group + 8);
			// Negative, out-of-range and reversed groups are skipped.
			if (start < 0 || end > 0x10FFFF || end < start) {
				continue;
			}
			// Glyphs rise with the codes: start 0x41, end 0x43, glyph 10 maps 0x41→10, 0x42→11,
			// 0x43→12.
			for (int code = start; code <= end; code++, glyph++) {
				map.add(code, new GlyphEntry(glyph, advanceOf(advances, glyph), new String(Character.toChars(code))));
			}
		}
	}

	/**
	 * Windows records (platform 3) give the names by their language id; Unicode (0) and Macintosh
	 * (1) records are used only when the font has no Windows name for that id.
	 */
	private static NameTable readNameTable(byte[] data) {
		NameTable names = new NameTable();
		int offset = 0;
		int count = u16(data, offset + 2);
		// The count is at offset 2 and the string storage offset at 4; records are 12 bytes each
		// from offset 6.
		int strings = offset + u16(data, offset + 4);
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < count; i++) {
				int record = offset + 6 + 12 * i;
				int platform = u16(data, record);
				int encoding = u16(data, record + 2);
				int language = u16(data, record + 4);
				int nameId = u16(data, record + 6);
				int length = u16(data, record + 8);
				int start = strings + u16(data, record + 10);
				// Pass 0 takes only platform 3 records and pass 1 takes only the others; records
				// whose text runs past the table are skipped.
				if (start + length > data.length || (pass == 0) != (platform == 3)) {
					continue;
				}
				// In pass 1, a name id that already has a name is skipped.
				if (pass == 1 && names.getLocalizedName(nameId) != null) {
					continue;
				}

				String text;
				if (platform == 3 || platform == 0) {
					// Platforms 0 and 3 are decoded as UTF-16BE whatever their encoding id.
					text = new String(data, start, length, StandardCharsets.UTF_16BE);
				} else if (platform == 1 && encoding == 0) {
					text = new String(data, start, length, macRoman());
					// Macintosh language 0 is English
					language = language == 0 ? 1033 : 0x10000 | language;
				} else {
					// Macintosh records in any encoding but 0, and other platforms, add no name.
					continue;
				}
				names.addName(nameId, language, text);
			}
		}
		return names;
	}

	private static Charset macRoman() {
		try {
			// Charset.forName throws an unchecked exception when the runtime lacks this charset;
			// Latin-1 is then used instead.
			return Charset.forName("x-MacRoman");
		} catch (RuntimeException e) {
			return StandardCharsets.ISO_8859_1;
		}
	}

	/**
	 * Byte ranges of the font data: read from the stream where it can seek, else from all of its
	 * bytes read once.
	 */
	private static final class Ranges {
		private final Stream stream;
		private byte[] all;

		Ranges(Stream stream) {
			this.stream = stream;
			// A seekable stream is read per range on demand; any other stream is read fully once
			// here.
			if (!stream.canSeek()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[65536];
				int read;
				while ((read = stream.read(buffer, 0, buffer.length)) > 0) {
					out.write(buffer, 0, read);
				}
				all = out.toByteArray();
			}
		}

		byte[] read(long offset, int length) {
			// A negative length comes from a table length with its top bit set.
			if (offset < 0 || length < 0) {
				throw new SystemException2("Font data ends inside a table.");
			}
			byte[] result = new byte[length];
			if (all != null) {
				// The sum is a long, so this comparison cannot overflow.
				if (offset + length > all.length) {
					throw new SystemException2("Font data ends inside a table.");
				}
				System.arraycopy(all, (int) offset, result, 0, length);
				return result;
			}
			stream.setPosition(offset);
			int done = 0;
			// Loops because one read may return fewer bytes than asked; an early end throws
			// instead of leaving zeros.
			while (done < length) {
				int read = stream.read(result, done, length - done);
				if (read <= 0) {
					throw new SystemException2("Font data ends inside a table.");
				}
				done += read;
			}
			return result;
		}
	}

	private static int u16(byte[] data, int offset) {
		check(data, offset, 2);
		return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
	}

	private static int s16(byte[] data, int offset) {
		// Sign-extends the 16 bits: 0xFF06 gives -250.
		return (short) u16(data, offset);
	}

	private static int u32(byte[] data, int offset) {
		check(data, offset, 4);
		return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16) | ((data[offset + 2] & 0xFF) << 8)
				| (data[offset + 3] & 0xFF);
	}

	private static void check(byte[] data, int offset, int size) {
		// Throwing SystemException2 here, rather than letting an array index fail, lets callers
		// treat truncated data the same as data that is not a font.
		if (offset < 0 || offset + size > data.length) {
			throw new SystemException2("Font data ends inside a table.");
		}
	}
}
