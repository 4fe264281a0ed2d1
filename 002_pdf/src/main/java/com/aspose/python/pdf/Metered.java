package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.metering.Authenticator;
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

		Authenticator authenticator = new Authenticator();
		// A rejected key pair throws CharacterException.
		if (!authenticator.authenticate(publicKey, privateKey))
			throw new CharacterException("Authentication failed.");
	}

	/// <summary>
	/// Method returns Consumption Quantity for Metered license
	/// </summary>
	public static Decimal getConsumptionQuantity() throws Exception {
		return queryConsumptionQuantity();
	}
	
	/**
	 * Reads from the shared Authenticator.getInstance(), not from an authenticator created in
	 * setMeteredKey.
	 */
	static Decimal queryConsumptionQuantity() throws Exception {
		return Authenticator.getInstance().getConsumptionQuantity();
    }
	/// <summary>
    /// Method returns consumption credit for Metered license
    /// </summary>
    public static Decimal getConsumptionCredit() throws Exception {
    	return queryConsumptionCredit();
    }

    static Decimal queryConsumptionCredit() throws Exception {
    	return Authenticator.getInstance().getConsumptionCredit();
    }
}
