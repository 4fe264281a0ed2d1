package com.aspose.python.pdf.internal.imaging.internal.dicom2;

import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.dicom.DicomImage;

/**
 фасад для обработки переданной в параметрах области
 */
interface RegionProcessor {

	/**
	 @param rectangle начало осчёта и границы обрабатываемой области
	 @param frameIndex номер кадра
	 */
	void process2(DicomImage image, Rectangle2 rectangle, int frameIndex, ArgbPixelProcessor toArgb);
}
