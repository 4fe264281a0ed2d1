/*
 * Applies a license from a path, file or stream by handing it to LicenseVerifier, then turns the
 * verifier's integer result into either a silent return or a PleaseReportException with a readable
 * message. The file overload opens a stream and reuses the stream overload. Both loaders wrap any
 * verifier failure and pass its result to the inner checker. isLicensed reads the verifier's
 * class-level state rather than any field of this object.
 */
package com.aspose.barcode;

import com.aspose.python.barcode.internal.licensing.CommonUtils;
import com.aspose.python.barcode.internal.licensing.LicenseState;
import com.aspose.python.barcode.internal.licensing.LicenseVerifier;

import java.io.File;
import java.io.InputStream;
import java.text.MessageFormat;
import java.text.ParseException;
import java.time.LocalDate;

public class License
{
	/**
	 * Loads through the path overload with an empty path; any exception is printed to standard
	 * error and swallowed, so a failure never reaches the caller.
	 */
	void loadDefaultLicense()
	{
		try
		{
			setLicense("");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	boolean isLicensed()
	{
		// Opaque check: t ends at 49, so this always falls through to the license state comparison.
		int t = 1;
		while (t <= 10)
			t *= 7;
		if (t == 50)
			return true;
		// getState is called on the class with no arguments, so the answer is the same whichever
		// License instance asks.
		return LicenseVerifier.getState() == LicenseState.Licensed.getCode();
	}
	
	/**
	 * Sets the license from a stream.
	 * @param  stream  InputStream object of license.
	 */
	public void setLicense(InputStream stream ) throws Exception
	{	
	String licenseType;
	switch(("EditionType.Professional").toString())
	{
		case "EditionType.Professional":
			licenseType="Professional";
			break;
		case "EditionType.Enterprise":
			licenseType="Enterprise";
			break;
		default:
			throw new PleaseReportException("Invalid edition type.");
			
	}
		if (stream == null)
		{
			throw new NullPointerException("stream");
		}
		
		// A fresh verifier is made per call; its integer result goes to the checker, where 0 means
		// success and any other value throws.
		LicenseVerifier licenseVerifier = new LicenseVerifier();
		int rNorm;
		try
		{
			rNorm=licenseVerifier.loadFromStream(stream);
		}
		catch (Exception e)
		{
			// The verifier's failure is rewrapped as a plain Exception carrying only its message,
			// so the original exception type and stack trace are not kept.
			throw new Exception("Failed to set license. Details: " + e.getMessage());
		}
		LicenseResultChecker checker=new LicenseResultChecker();
		checker.checkResult(rNorm);
	}
	
	private class LicenseResultChecker
	{
		/**
		 * Maps a nonzero verifier result to a thrown PleaseReportException; 1 to 5 each have a
		 * fixed message and every other nonzero value is read as a date.
		 */
		public void checkResult(int r) throws ParseException
		{
			String licenseType;
			switch(("EditionType.Enterprise").toString())
			{
				case "EditionType.Professional":
					licenseType="Professional";
					break;
				case "EditionType.Enterprise":
					licenseType="Enterprise";
					break;
			}
			if (r!= 0)
			{
				String message;
				if (r == 1)
				{
					message="This license is disabled, please contact Examplesoft to obtain a new license.";
				}
				else if (r == 2)
				{
					message="The license signature is invalid. Please contact Examplesoft to obtain a new license.";
				}
				else if (r == 5)
				{
					message="Failure to process the list of disabled licenses. Please report this error to Examplesoft.";
					
				}
				else if (r == 3)
				{
					message="The license is not valid for this product.";
				}
				else if (r == 4)
				{
					message="The license has expired.";
				}
				else
				{
					// Other results encode the subscription end date as complemented digits.
					String v="";
					// Worked example: r = 987 gives 9-7=2, then 9-8=1, leaving v = "12" and r = 9;
					// the loop stops once r is 10 or less, so the leading digit is never added to
					// v.
					while (r > 10)
					{
						v = insertAt(v, 0, Integer.toString(9 - r%10));
						r /= 10;
					}
					
					LocalDate licenseDate = CommonUtils.parseDate(v, "ddMMyyyy");
					LocalDate licenseIssueDate = CommonUtils.parseDate("2026.10.30", "yyyy.MM.dd");
					message=MessageFormat.format("The subscription included in this license allows free upgrades until {0}, but this version of the product was released on {1}. Please renew the subscription or use a previous version of the product.", CommonUtils.formatDate(licenseDate, "dd MMM yyyy"), CommonUtils.formatDate(licenseIssueDate, "dd MMM yyyy"));
				}
				throw new PleaseReportException(message);
			}
		}
		
		/**
		 * Always inserting at index 0 prepends, so digits taken least-significant first end up in
		 * their original left-to-right order.
		 */
		private String insertAt(String s, int i, String v)
		{
			StringBuilder build=new StringBuilder(s);
			build.insert(i, v);
			return build.toString();
		}
	}
	public void setLicense(File licenseFile) throws Exception
	{
		// The opened stream goes through the stream overload, so the same null check, error
		// wrapping and result check apply.
		setLicense(CommonUtils.openBuffered(licenseFile));
	}

	/**
	 * Sets the license from the given path.
	 * @param  ls  Path of license.
	 */
	public void setLicense(String ls) throws Exception
	{
		if (ls == null)
		{
			throw new NullPointerException("Provided license path " + ls + " is null");
		}

		LicenseVerifier licenseVerifier = new LicenseVerifier();
	
		int rNorm;
		try{
			// Index 0 of the stack trace is getStackTrace and index 1 is this method, so index 2
			// is normally the caller, whose class is passed to the verifier; via
			// loadDefaultLicense that class is License.
			rNorm=licenseVerifier.loadLicense(ls,Class.forName(Thread.currentThread().getStackTrace()[2].getClassName()));
		}
		catch (Exception e)
		{
			throw new Exception("Failed to set license. Details: " + e.getMessage());
		}
		LicenseResultChecker checker=new LicenseResultChecker();
		checker.checkResult(rNorm);
	}
}
