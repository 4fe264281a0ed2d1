package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.graphics.MeteredLicense;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Decimal;

public class Metered {
	/**
	 * An empty key is treated like null. The public key is checked first, so the first missing key
	 * is named in the exception.
	 */
	public void setMeteredKey(String publicKey, String privateKey) {
		if (publicKey == null || privateKey == null || publicKey.length() == 0 || privateKey.length() == 0) {
			if (publicKey == null || publicKey.length() == 0)
				throw new ArgumentNullException2("publicKey");

			if (privateKey == null || privateKey.length() == 0)
				throw new ArgumentNullException2("privateKey");
		}

		// The metered licence (a stand-in: no metering service is reachable) throws for a key pair
		// it refuses, which is every one. A rejected key pair throws CharacterException.
		try {
			new MeteredLicense().setMeteredKey(publicKey, privateKey);
		} catch (ImageException e) {
			throw new CharacterException("Authentication failed.");
		}
	}

	/// <summary>
	/// Method returns Consumption Quantity for Metered license
	/// </summary>
	public static Decimal getConsumptionQuantity() throws Exception {
		return queryConsumptionQuantity();
	}
	
	/**
	 * Reads from the metered licence's shared consumption, not from a licence created in
	 * setMeteredKey.
	 */
	static Decimal queryConsumptionQuantity() throws Exception {
		return new Decimal(MeteredLicense.getConsumptionQuantity());
    }
	/// <summary>
    /// Method returns consumption credit for Metered license
    /// </summary>
    public static Decimal getConsumptionCredit() throws Exception {
    	return queryConsumptionCredit();
    }

    static Decimal queryConsumptionCredit() throws Exception {
    	return new Decimal(MeteredLicense.getConsumptionCredit());
    }
}
