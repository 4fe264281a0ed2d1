package com.aspose.python.pdf;

/** 
 Function that implements <see cref="M:Aspose.Pdf.ExternalSignature.Sign(System.Byte[])" /> method.
 <br><br><ms>!!NEWPAGE!!</ms><br>
 Function that implements <see cref="M:Aspose.Pdf.ExternalSignature.Sign(System.Byte[])" /> method.
 
*/
public abstract class SignHash extends com.aspose.python.pdf.internal.ms.System.Delegate
{
	/** 
	 Function that implements <see cref="M:Aspose.Pdf.ExternalSignature.Sign(System.Byte[])" /> method.
	 
	 @param input Message digest obtained from PDF document.
	 @return Signature to place in PDF signature dictionary.
	 <br><br><ms>!!NEWPAGE!!</ms><br>
	 Function that implements <see cref="M:Aspose.Pdf.ExternalSignature.Sign(System.Byte[])" /> method.
	 
	 @param input Message digest obtained from PDF document.
	 @return Signature to place in PDF signature dictionary.
	*/
	public abstract byte[] invoke(byte[] input);

	/** 
	 Starts <see cref="M:Aspose.Pdf.SignHash.Invoke(System.Byte[])" /> asynchronously.
	 
	 @param hash Message digest obtained from PDF document.
	 @param callback Callback delegate bound to method to invoke on completion.
	 @param state Object, that will be available inside the completion callback.
	 @return Result of the asynchronous operation.
	*/
	public final com.aspose.python.pdf.internal.ms.System.ValueHolder beginInvoke(final byte[] hash, com.aspose.python.pdf.internal.ms.System.AsyncCallback callback, Object state)
	{
		// Runs invoke on the executor and stores its return value with pushResult. hash is final
		// so that the anonymous class can capture it. The returned ValueHolder is what endInvoke
		// takes.
		return com.aspose.python.pdf.internal.threading.AsyncInvoker.begin(new com.aspose.python.pdf.internal.threading.AsyncTask(this, callback, state)
		{
				@Override
				public void run()
				{
					SignHash.this.pushResult(SignHash.this.invoke(hash));
				}
			});
	}

	/** 
	 Completes the asynchronous call started by beginInvoke.
	 
	 @param result Result of the asynchronous operation.
	 @return Signature to place in PDF signature dictionary.
	*/
	public final byte[] endInvoke(com.aspose.python.pdf.internal.ms.System.ValueHolder result)
	{
		// complete runs before peekResult, so the value pushed in beginInvoke is read only after
		// the call has been completed.
		com.aspose.python.pdf.internal.threading.AsyncInvoker.end(this, result);
		return (byte[])peekResult();
	}
}
