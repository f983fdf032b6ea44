/*
 * Receives the response text, which may be null, and the outcome code from DataReporter.sendPost.
 */
package co.alrorex.x.sdk.network;

public interface ResponseCallback
{
	public void onResult(String result,int errorCode);
	
}
