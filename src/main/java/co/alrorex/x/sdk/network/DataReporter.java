/*
 * Gzips a string, posts it as an octet-stream body over HTTP or HTTPS through a new Apache
 * HttpClient built for each call, and reports an integer outcome plus the response text. The
 * three-argument sendPost builds the connection manager, executes the request and reads the body
 * line by line. In its finally block it shuts the manager down and hands the body and code to the
 * optional ResponseCallback. Outcomes are 0 for HTTP 200, -2 for socket or connect timeouts and
 * refused connections, and -1 for every other status, a null response, any other failure or an
 * empty URL.
 */
package co.alrorex.x.sdk.network;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

import co.alrorex.x.sdk.util.DebugLog;
import co.alrorex.x.sdk.util.StringCodec;

public class DataReporter
{
	/**
	 * Connection-establish timeout in milliseconds (10 000 = 10 s); it is the only timeout
	 * configured on the client below.
	 */
	private static int connectTimeout = 10*1000;

	public static int sendPost(String postData, String urlString)
	{
		// No callback, so the outcome is available only through the return value.
		return sendPost(postData, urlString, null);
	}

	public static int sendPost(String postData, String urlString, final ResponseCallback callback)
	{
		// Holds the status outcome and stays -1 until a status line has been read.
		int result = -1;
		HttpResponse httpResponse = null;
		String retMsg = null;
		DebugLog.log("XSDK_DataReporter","sendPost");
		// The value returned and passed to the callback; every path below reassigns it, so the
		// initial -2 is never the final answer.
		int reason = -2;
		// A null or empty URL skips the request, returns -1 and never invokes the callback.
		if (!TextUtils.isEmpty(urlString))
		{
			ClientConnectionManager manager = null;
			try {
				HttpPost httpRequest = new HttpPost(urlString);
				// gzip returns null for an empty postData, in which case the length log two lines
				// down throws and the Throwable handler reports -1 before anything is sent.
				byte[] dataByteArray = StringCodec.gzip(postData);
				System.out.println(postData);
				System.out.println("sendSSLPost:data.length()=" + postData.length());
				System.out.println("sendSSLPost:dataByteArray.length=" + dataByteArray.length);
				ByteArrayEntity bae = new ByteArrayEntity(dataByteArray);
				bae.setContentType("application/octet-stream");
				httpRequest.setEntity(bae);
				HttpParams httpParameters = new BasicHttpParams();
				httpParameters.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
				HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
				// With expect-continue the client sends the headers first and waits for the
				// server's interim reply before sending the gzipped body.
				HttpProtocolParams.setUseExpectContinue(httpParameters, true); 
				SchemeRegistry registry = new SchemeRegistry();
				registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
				// HTTPS connections on port 443 get their TLS sockets from the shared
				// TrustAllSocketFactory instance.
				registry.register(new Scheme("https", TrustAllSocketFactory.getSocketFactory(), 443));
				// A fresh pooled manager per call; it must be shut down in the finally block or
				// its connections stay open.
				manager = new ThreadSafeClientConnManager(httpParameters, registry);
				HttpClient httpClient = new DefaultHttpClient(manager, httpParameters);
				System.out.println("sendSSLPost:httpClient="+httpClient);
				System.out.println("urlString="+urlString);
				httpResponse = httpClient.execute(httpRequest);
				System.out.println("httpResponse="+httpResponse);
				if(httpResponse==null)
				{
					reason = -1;
				}
				else
				{
					StatusLine statusLine = httpResponse.getStatusLine();
					System.out.println("sendSSLPost:statusLine="+statusLine);
					System.out.println("sendSSLPost:statusLine.getStatusCode()="+statusLine.getStatusCode());
					// Only an exact 200 counts as success; for example 201 or 204 still yields -1.
					if (statusLine != null && statusLine.getStatusCode() == HttpStatus.SC_OK)
					{
						result = 0;
					}
					else
					{
						result = -1;
					}
					HttpEntity httpEntity = httpResponse.getEntity();
					if(httpEntity != null)
					{
						InputStream input = httpEntity.getContent();
						if(input != null)
						{ 
							// Decodes with the platform default charset.
							BufferedReader reader = new BufferedReader(new InputStreamReader(input));
							StringBuilder sb = new StringBuilder();
							String tempStr;
							try
							{
								// readLine drops line terminators, so a body "ok" with no trailing
								// newline becomes "ok\n".
								while((tempStr = reader.readLine()) != null)
								{
									// Each line is followed by a newline.
									sb.append(tempStr + "\n");
								}
							} 
							catch (IOException e)
							{
								// A read error keeps the lines gathered so far, and that partial
								// text is still delivered as retMsg.
								e.printStackTrace();
							}
							finally
							{
								try
								{
									input.close();
								} 
								catch (IOException e)
								{
									e.printStackTrace();
								}
							}

							System.out.println("sendSSLPost:response=" + sb.toString());
							retMsg = sb.toString();
						}
					}
					// Copies the status outcome, so a completed exchange returns 0 or -1.
					reason = result;
				}
			} 
			catch (SocketTimeoutException e)
			{
				// Network-level failures get -2 so callers can tell them apart from a server
				// answering with a non-200 status.
				reason = -2;
				e.printStackTrace();
			} 
			catch(ConnectTimeoutException e)
			{
				reason = -2;
				e.printStackTrace();
			}
			catch(ConnectException e)
			{   
				reason = -2;
				e.printStackTrace();
			} 
			catch(Throwable e)
			{
				// before the status line is known result is still -1
				reason = result;
				e.printStackTrace();
			}
			finally
			{
				// manager is still null if the failure happened before it was built.
				if(manager != null)
				{
					manager.shutdown();
				}
				if(callback != null)
				{
					// Runs on the calling thread after shutdown, for timeouts and errors too;
					// retMsg is null when no body was read.
					callback.onResult(retMsg, reason);
				}
			}
			return reason;
		}
		return -1;
	}
}
