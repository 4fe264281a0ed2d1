package com.aspose.python.barcode.internal.pairing;

import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The PDF417 row scan splits a thresholded line into runs; a short dark speck in a light gap is
 * counted as light, so the runs still cover the line and the bar after it keeps its place.
 */
class ScanPipelineTest
{
	@Test
	void shortDarkSpeckIsCountedInTheLightRun()
	{
		byte[] line = new byte[30];
		for (int i = 0; i < 22; i++)
		{
			line[i] = (byte) (i == 10 || i == 11 ? 0 : 0xFF);
		}
		List<Run> runs = new ScanPipeline.QuickScan(null, null, null, 3, null, null).buildRuns(line, 6, 4);
		assertEquals(2, runs.size());
		assertEquals(22, runs.get(0).length);
		assertEquals(22, runs.get(1).start);
		assertEquals(8, runs.get(1).length);
	}
}
