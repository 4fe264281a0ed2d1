/*
 * Supplies the shift-state base class with a fixed SHIFT escape mode and a per-char mapping that
 * turns half-width katakana into single bytes. Any other char makes encodeChar throw, so it
 * produces bytes only for the 63 chars listed.
 */
package com.aspose.python.pdf.internal.codepage;

import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;

class KatakanaShiftEncoder extends ShiftStateEncoder
{
	@Override
	protected ShiftStateEncoder.EscapeMode getShiftMode()
	{
		// Every instance and every call return the same SHIFT constant.
		return ShiftStateEncoder.EscapeMode.SHIFT;
	}

	// Half-width katakana U+FF61..U+FF9F map to the single bytes 0x21..0x5F.
	@Override
	protected byte[] encodeChar(char ch)
	{
		// Each result byte equals ch - 0xFF40, and each case returns a new one-element array, so a
		// caller may change it without affecting later results.
		switch (ch)
		{
		// The first entry, 0xFF61 - 0xFF40 = 0x21.
		case 0xff61:
			return new byte[]{0x21};
		case 0xff62:
			return new byte[]{0x22};
		case 0xff63:
			return new byte[]{0x23};
		case 0xff64:
			return new byte[]{0x24};
		case 0xff65:
			return new byte[]{0x25};
		case 0xff66:
			return new byte[]{0x26};
		case 0xff67:
			return new byte[]{0x27};
		case 0xff68:
			return new byte[]{0x28};
		case 0xff69:
			return new byte[]{0x29};
		case 0xff6a:
			return new byte[]{0x2a};
		case 0xff6b:
			return new byte[]{0x2b};
		case 0xff6c:
			return new byte[]{0x2c};
		case 0xff6d:
			return new byte[]{0x2d};
		case 0xff6e:
			return new byte[]{0x2e};
		case 0xff6f:
			return new byte[]{0x2f};
		case 0xff70:
			return new byte[]{0x30};
		// Here 0xFF71 - 0xFF40 = 0x31, and the same offset holds for each case in between.
		case 0xff71:
			return new byte[]{0x31};
		case 0xff72:
			return new byte[]{0x32};
		case 0xff73:
			return new byte[]{0x33};
		case 0xff74:
			return new byte[]{0x34};
		case 0xff75:
			return new byte[]{0x35};
		case 0xff76:
			return new byte[]{0x36};
		case 0xff77:
			return new byte[]{0x37};
		case 0xff78:
			return new byte[]{0x38};
		case 0xff79:
			return new byte[]{0x39};
		case 0xff7a:
			return new byte[]{0x3a};
		case 0xff7b:
			return new byte[]{0x3b};
		case 0xff7c:
			return new byte[]{0x3c};
		case 0xff7d:
			return new byte[]{0x3d};
		case 0xff7e:
			return new byte[]{0x3e};
		case 0xff7f:
			return new byte[]{0x3f};
		// The offset carries on across the 0xFF7F/0xFF80 boundary, so 0xFF80 - 0xFF40 = 0x40.
		case 0xff80:
			return new byte[]{0x40};
		case 0xff81:
			return new byte[]{0x41};
		case 0xff82:
			return new byte[]{0x42};
		case 0xff83:
			return new byte[]{0x43};
		case 0xff84:
			return new byte[]{0x44};
		case 0xff85:
			return new byte[]{0x45};
		case 0xff86:
			return new byte[]{0x46};
		case 0xff87:
			return new byte[]{0x47};
		case 0xff88:
			return new byte[]{0x48};
		case 0xff89:
			return new byte[]{0x49};
		case 0xff8a:
			return new byte[]{0x4a};
		case 0xff8b:
			return new byte[]{0x4b};
		case 0xff8c:
			return new byte[]{0x4c};
		case 0xff8d:
			return new byte[]{0x4d};
		case 0xff8e:
			return new byte[]{0x4e};
		case 0xff8f:
			return new byte[]{0x4f};
		case 0xff90:
			return new byte[]{0x50};
		case 0xff91:
			return new byte[]{0x51};
		case 0xff92:
			return new byte[]{0x52};
		case 0xff93:
			return new byte[]{0x53};
		case 0xff94:
			return new byte[]{0x54};
		case 0xff95:
			return new byte[]{0x55};
		case 0xff96:
			return new byte[]{0x56};
		case 0xff97:
			return new byte[]{0x57};
		case 0xff98:
			return new byte[]{0x58};
		case 0xff99:
			return new byte[]{0x59};
		case 0xff9a:
			return new byte[]{0x5a};
		case 0xff9b:
			return new byte[]{0x5b};
		case 0xff9c:
			return new byte[]{0x5c};
		case 0xff9d:
			return new byte[]{0x5d};
		case 0xff9e:
			return new byte[]{0x5e};
		// The last entry, 0xFF9F - 0xFF40 = 0x5F, which closes the range of 63 byte values.
		case 0xff9f:
			return new byte[]{0x5f};
		default:
			// Chars outside U+FF61..U+FF9F, including ASCII and U+FF60, are rejected here rather
			// than mapped to a byte.
			throw new ArgumentOutOfRangeException3("ch");
		}
	}
}
