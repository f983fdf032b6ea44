/*
 * Adapts an SSLContext to HttpClient's SSLSocketFactory so DataReporter can register it for https.
 * getSocketFactory lazily builds one shared instance over an empty key store, and the constructor
 * initialises the context with a TrustAllManager and no key managers. Both createSocket overrides
 * take sockets from that context, and the layered one runs the inherited hostname verifier before
 * returning.
 */
package co.alrorex.x.sdk.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class TrustAllSocketFactory extends SSLSocketFactory
{
	/**
	 * Stays null after a failed build, so getSocketFactory then returns null and tries again on
	 * the next call.
	 */
	static TrustAllSocketFactory instance = null;
	SSLContext sslContext = SSLContext.getInstance("SSL");

	public TrustAllSocketFactory(KeyStore truststore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
	{
		super(truststore);

		TrustManager tm = new TrustAllManager(this);
		// Null key managers mean no client certificate is offered, and a null SecureRandom selects
		// the default source.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	public static SSLSocketFactory getSocketFactory()
	{
		if (instance == null)
		{
			try
			{
				KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
				// Loading with null stream and password yields an empty store, used only for the
				// superclass constructor.
				trustStore.load(null, null);
				instance = new TrustAllSocketFactory(trustStore);
			} 
			catch (Exception e)
			{
				e.getMessage();
			}
		}
		return instance;
	}

	@Override
	public Socket createSocket() throws IOException
	{
		return this.sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
	{
		SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// verify throws an IOException on a host mismatch, so the socket is never returned in that
		// case.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}
}
