/*
 * Masks a placed Han Xin matrix and keeps the mask with the lowest penalty. For each of four
 * pattern numbers, chooseMask builds a fresh masked copy and writes format bits recording version,
 * error level and mask. It then normalizes the copy to 0 and 1 and scores it for finder-like
 * patterns plus long runs. The input matrix is never written, so every candidate starts from the
 * same unmasked modules, and the winner comes back already normalized.
 */
package com.aspose.python.barcode.internal.hanxin2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections3.ArrayHelper;
import com.aspose.python.barcode.internal.encoding2.BitUtil;

import java.util.ArrayList;
import java.util.List;

public class MatrixBuilder {
	
	static ByteBitmap chooseMask(ByteBitmap matrix, int version, int errorLevel) {
		
		int minimumScore = Integer.MAX_VALUE;
		ByteBitmap minimumScoreMatrix = null;
		// Only a strictly lower score replaces the best, so on a tie the lower pattern number
		// wins.
		for (int i = 0; i < 4; i++) {
			ByteBitmap testMatrix = buildMaskedMatrix(matrix, i, version, errorLevel);
			
			// Normalizing first means both penalty checks compare against plain 0 and 1 values.
			normalize(testMatrix);
			int currentScore = penaltyScore(testMatrix);
			
			if (currentScore < minimumScore) {
				minimumScore = currentScore;
				minimumScoreMatrix = testMatrix;
			}
		}
		
		return minimumScoreMatrix;
	}
	
	static ByteBitmap buildMaskedMatrix(ByteBitmap matrix, int pattern, int version, int errorLevel) {
		// Format bits are written onto the masked copy after masking, so they are not XORed with
		// the mask.
		ByteBitmap applied = applyMask(matrix, pattern);
		
		List<Byte> formatBits = buildFormatBits(pattern, version, errorLevel);
		placeFormatBits(applied, formatBits);
		return applied;
	}
	
	static ByteBitmap applyMask(ByteBitmap matrix, int pattern) {
		
		// Apply the Bitwise XOR operation between mask and original matrix
		int matrixSize = matrix.width;
		ByteBitmap mask = MatrixBuilder.createPattern(matrixSize, pattern);
		ByteBitmap result = new ByteBitmap(matrixSize, matrixSize);
		
		for (int y = 0; y < matrixSize; y++) {
			for (int x = 0; x < matrixSize; x++) {
				
				// A 0 module takes the mask bit and a 1 module takes its inverse, which is an XOR;
				// e.g. a 1 under a mask bit of 1 becomes 0.
				if ((matrix.getValue(y, x) & 0xff) == 0) {
					result.setValue(y,x, mask.getValue(y, x));
				}
				else if ((matrix.getValue(y, x) & 0xff) == 1) {
    				byte value = (byte)((mask.getValue(y, x) & 0xff) == 1 ? 0 : 1);
    				result.setValue(y,x, value);
    			} else {
    				// Other module values are copied unchanged
    				result.setValue(y,x, matrix.getValue(y, x));
    			}
			}
		}
	
		return result;
	}
	
	public static ByteBitmap createPattern(int qrCodeSize, int pattern) {
		ByteBitmap output = new ByteBitmap(qrCodeSize, qrCodeSize);
		
		// Pattern numbers other than 1, 2 and 3, including 0, match no case, so the bitmap comes
		// back as constructed. Formulas use 1-based coordinates: for pattern 1, the module at x=0,
		// y=0 gives (1+1)%2 = 0 and is set to 1.
		switch (pattern) {
            case 1:
                for (int y = 0; y < qrCodeSize; y++) {
                    for (int x = 0; x < qrCodeSize; x++) {
                    	byte bit = (byte)((x + 1 + y + 1) % 2 == 0 ? 1 : 0);
                    	output.setValue(y,x, bit);
                    }
                }
                break;
            case 2:
                for (int y = 0; y < qrCodeSize; y++) {
                	for (int x = 0; x < qrCodeSize; x++) {
                		byte bit = (byte)((((x + 1 + y + 1) % 3) + (y + 1) % 3) % 2 == 0 ? 1 : 0);
                		output.setValue(y,x, bit);
                	}
                }                
                break;
            case 3:
                for (int y = 0; y < qrCodeSize; y++) {
                	for (int x = 0; x < qrCodeSize; x++) {
                		byte bit = (byte)(((((x + 1) % (y + 1)) + ((y + 1) % (x + 1)) + ((x + 1) % 3) + (y + 1) % 3) % 2) == 0 ? 1 : 0);
                		output.setValue(y,x, bit);
                	}
                }       
                break;
		}
		
		return output;
	}
	
	static List<Byte> buildFormatBits(int maskPattern, int version, int errorLevel) {
		List<Byte> output = new ArrayList<Byte>();
		// Twelve payload bits: version plus 20 in 8 bits, error level in 2 and mask number in 2;
		// version 1 is stored as 21.
		output.addAll(ArrayHelper.toList(BitUtil.intToBits(version + 20, 8)));
		output.addAll(ArrayHelper.toList(BitUtil.intToBits(errorLevel, 2)));
		output.addAll(ArrayHelper.toList(BitUtil.intToBits(maskPattern, 2)));
		
		// Six zero bits follow the corrected output, and placeFormatBits reads indices 0 through
		// 33, so encodeCorrection must return at least 28 entries.
		List<Byte> formatCorrected = DataInterleaver.encodeCorrection(BitUtil.toByteBits(output.toArray(new Byte[0]), 4));
		formatCorrected.addAll(ArrayHelper.toList(new byte[]{0, 0, 0, 0, 0, 0}));
		
		return formatCorrected;
	}
	
	static void placeFormatBits(ByteBitmap matrix, List<Byte> formatBits) {
		int qrCodeSize = matrix.width;
		
		// Each part of the format information is written twice, in strips beside opposite finder patterns
        for (int i = 0; i < 9; i++)
        {
        	// Bits 0 to 8 go down column 8 from the top row and up column size-9 from the bottom
        	// row.
        	matrix.setValue(i,8, formatBits.get(i));
        	matrix.setValue(qrCodeSize - 1 - i,qrCodeSize - 9, formatBits.get(i));
        }

        for (int i = 0; i < 8; i++)
        {
        	// Bits 9 to 16 run leftward along row 8 from column 7, and rightward along row size-9
        	// from column size-8.
        	matrix.setValue(8,7 - i, formatBits.get(i + 9));
        	matrix.setValue(qrCodeSize - 9,qrCodeSize - 8 + i, formatBits.get(i + 9));            
        }

        for (int i = 0; i < 9; i++)
        {
        	// Bits 17 to 25 fill row size-9 from column 0 and row 8 leftward from the last column.
        	matrix.setValue(qrCodeSize - 9,i, formatBits.get(i + 17));
        	matrix.setValue(8,qrCodeSize - 1 - i, formatBits.get(i + 17));
        }

        for (int i = 0; i < 8; i++)
        {
        	// Bits 26 to 33 fill column 8 downward from row size-8 and column size-9 upward from
        	// row 7.
        	matrix.setValue(qrCodeSize - 8 + i,8, formatBits.get(i + 26));
        	matrix.setValue(7 - i, qrCodeSize - 9, formatBits.get(i + 26));   
        }
	}
	
	static void normalize(ByteBitmap matrix) {
		// Normalize so 1 for black and 0 for white
		for (int y = 0; y < matrix.width; y++) {
			for (int x = 0; x < matrix.width; x++) {
				// Values 1 and 11 become 1; every other value, including 0, becomes 0.
				if ((matrix.getValue(y, x) & 0xFF)== 11 || (matrix.getValue(y, x) & 0xFF) == 1) {
					matrix.setValue(y,x, (byte) 1);
				} else {
					matrix.setValue(y,x, (byte) 0);
				}
			}
		}
	}
	
	static int penaltyScore(ByteBitmap matrix) {
		return patternPenalty(matrix) + runLengthPenalty(matrix);
	}
	
	static int patternPenalty(ByteBitmap matrix) {
		int score = 0;
		
		List<List<Byte>> patterns = new ArrayList<List<Byte>>();
		List<Byte> skeleton1 = new ArrayList<Byte>();
		skeleton1.add((byte)1);
		skeleton1.add((byte)0);
		skeleton1.add((byte)1);
		skeleton1.add((byte)0);
		skeleton1.add((byte)1);
		skeleton1.add((byte)1);
		skeleton1.add((byte)1);
		patterns.add(skeleton1);
		
		List<Byte> skeleton2 = new ArrayList<Byte>();
		skeleton2.add((byte)1);
		skeleton2.add((byte)1);
		skeleton2.add((byte)1);
		skeleton2.add((byte)0);
		skeleton2.add((byte)1);
		skeleton2.add((byte)0);
		skeleton2.add((byte)1);
		patterns.add(skeleton2);
		
		List<List<Byte>> stretchedPatterns = new ArrayList<List<Byte>>();
		
		// This is the longest stretch whose 7-module pattern still fits. A 23-wide matrix gives
		// (23-3)/7 = 2, so stretches 1 and 2 of both skeletons make four patterns.
		int maxStretch = (matrix.width - 3 * 1) / patterns.get(0).size();
		for (int stretch = 1; stretch < maxStretch + 1; stretch++) {
			for (int pattern = 0; pattern < 2; pattern++) {
				List<Byte> builder = new ArrayList<Byte>();
				for (int i = 0; i < patterns.get(0).size(); i++) {
					// Each skeleton module is repeated stretch times, so stretch 2 of the first
					// skeleton is 1,1,0,0,1,1,0,0,1,1,1,1,1,1.
					for (int stretchPos = 0; stretchPos < stretch; stretchPos++) {
						builder.add(patterns.get(pattern).get(i));
					}	
				}
				stretchedPatterns.add(builder);
			}
		}
		
		for (int i = 0; i < stretchedPatterns.size(); i++) {
			List<Byte> pattern = stretchedPatterns.get(i);
			
			for (int y = 0; y < matrix.width; y++) {
				// The start stops where the whole pattern still fits inside the line; each
				// horizontal or vertical match adds 50.
				for (int x = 0; x < matrix.width - pattern.size() + 1; x++) {
					
					if (matchesPattern(matrix, x, y, pattern, true)) {
						score += 50;
					}
				}
			}
			
			for (int x = 0; x < matrix.width; x++) {
				for (int y = 0; y < matrix.width - pattern.size() + 1; y++) {
					
					if (matchesPattern(matrix, x, y, pattern, false)) {
						score += 50;
					}
				}
			}
		}
		
		return score;
	}
	
	static boolean matchesPattern(ByteBitmap matrix, int x, int y, List<Byte> pattern, boolean horizontal) {
		boolean output = true;
		
		if (horizontal) {
			for (int i = 0; i < pattern.size(); i++) {
				if ((matrix.getValue(x + i, y) & 0xFF) != (pattern.get(i) & 0xFF)) {
					return false;
				}
				
				// Three light modules are required before or after the pattern
				boolean leftQuiet = x > 2 && (matrix.getValue(x - 1, y) & 0xFF) == 0 && (matrix.getValue(x - 2, y) & 0xFF) == 0 && (matrix.getValue(x - 3, y) & 0xFF) == 0; 
				boolean rightQuiet = x < matrix.width - (pattern.size()) - 2 && (matrix.getValue(x + pattern.size(), y) & 0xFF) == 0 && (matrix.getValue(x + pattern.size() + 1, y) & 0xFF) == 0 && (matrix.getValue(x + pattern.size() + 2, y) & 0xFF) == 0; 
	        	
				// A match counts only if three 0 modules lie directly before or directly after it.
				// leftQuiet needs x > 2 and rightQuiet needs those three modules inside the width,
				// so at an edge only the opposite side can qualify.
				output = output && (leftQuiet || rightQuiet);
			}
		}
		else {
			for (int i = 0; i < pattern.size(); i++) {
				if ((matrix.getValue(x, y + i) & 0xFF) != (pattern.get(i) & 0xFF)) {
					output = false;
					break;
				} else {
					// Three light modules are required before or after the pattern
					boolean leftQuiet = y > 2 && (matrix.getValue(x, y - 1) & 0xFF) == 0 && (matrix.getValue(x, y - 2) & 0xFF) == 0 && (matrix.getValue(x, y - 3) & 0xFF) == 0; 
					boolean rightQuiet = y < matrix.width - (pattern.size()) - 2 && (matrix.getValue(x, (y + pattern.size())) & 0xFF) == 0 && (matrix.getValue(x, (y + pattern.size() + 1)) & 0xFF) == 0 && (matrix.getValue(x, (y + pattern.size() + 2)) & 0xFF) == 0; 
	        		
					output = output && (leftQuiet || rightQuiet);
				}
			}
		}
		
		return output;
	}
	
	static int runLengthPenalty(ByteBitmap matrix) {
		int penalty = 0;
		
		int consecutive = 0;
		int lastColour = -1;
		// Horizontal Test
		for (int y = 0; y < matrix.width; y++) {
			for (int x = 0; x < matrix.width; x++) {
				// consecutive jumps from 0 to 2 on the first repeat, so it equals the run length
				// once a run starts. A run of 5 equal modules adds 5 * 4 = 20, and runs shorter
				// than 3 add nothing.
				if (lastColour == (matrix.getValue(x,y) & 0xFF)) {
					if (consecutive == 0) {
						consecutive++;
					}
					consecutive++;
				} else {
					lastColour = matrix.getValue(x,y) & 0xFF;
					if (consecutive >= 3) {
						penalty += consecutive * 4;
					}
					consecutive = 0;
				}
			}
			
			// A run reaching the end of the line is scored here, and both counters reset so runs
			// never continue across lines.
			if (consecutive >= 3) {
				penalty += consecutive * 4;
			}
			consecutive = 0;
			lastColour = -1;
		}
	
		// Vertical Test
		for (int y = 0; y < matrix.width; y++) {
			for (int x = 0; x < matrix.width; x++) {
				// Same scoring as above with the two getValue coordinates swapped.
				if (lastColour == (matrix.getValue(y,x) & 0xFF)) {
					if (consecutive == 0) {
						consecutive++;
					}
					consecutive++;
				} else {
					lastColour = matrix.getValue(y, x) & 0xFF;
					if (consecutive >= 3) {
						penalty += consecutive * 4;
					}
					consecutive = 0;
				}
			}
			
			if (consecutive >= 3) {
				penalty += consecutive * 4;
			}
			consecutive = 0;
			lastColour = -1;
		}
		
		return penalty;
	}
}
