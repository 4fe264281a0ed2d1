/*
 * Turns a license's dates into an integer status: 4 once the end date has passed or parsing fails,
 * otherwise 0, except that a start date before a fixed cutoff yields 1000000000 plus a number
 * built from that start date's digits.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ExpiryChecker implements StatusChecker
{
	@Override
	public int checkStatus(LicenseBase.LicenseInfo license)
	{
		try
		{
			int status = 0;
			Date today = new Date();
			if (today.after(license.endDate))
			{
				return 4;
			}
			else
			{
				Date date = new SimpleDateFormat("yyyy.MM.dd").parse("2021.08.02");
				Date startDate = license.startDate;
				if (date.after(startDate))
				{
					status = 1000000000;
					long number = 0;
					String x = new SimpleDateFormat("ddMMyyyy").format(startDate);
					for (int i = 0; i < x.length(); i++)
					{
						number *= 10;
						// Each digit d of the ddMMyyyy text becomes 9 - d, so the digits 0 3 turn
						// into 9 6.
						number += 9 - (x.charAt(i) - '0');  
					}
					
					status += number;
				}
				return status;
			}
		}
		catch (ParseException exc)
		{
			return 4;
		}
	}
}
