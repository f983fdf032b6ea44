/*
 * Implements an X509 trust manager that forwards client checks, server checks and the
 * accepted-issuer list to the platform's default X509TrustManager, looked up once at construction.
 * TrustAllSocketFactory creates one per factory and installs it as the only trust manager of its
 * SSLContext, so certificate acceptance there follows the default trust anchors.
 */
package co.alrorex.x.sdk.network;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager
{
	final TrustAllSocketFactory factory;
	// platform default trust manager that performs the actual certificate checks
	private final X509TrustManager defaultTrustManager;

	TrustAllManager(TrustAllSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException
	{
		this.factory = factory;
		this.defaultTrustManager = findDefaultTrustManager();
	}

	private static X509TrustManager findDefaultTrustManager() throws NoSuchAlgorithmException, KeyStoreException
	{
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// Initialising with a null KeyStore makes the factory load the provider's default trust
		// anchors.
		tmf.init((KeyStore) null);
		for (TrustManager tm : tmf.getTrustManagers())
		{
			if (tm instanceof X509TrustManager)
			{
				return (X509TrustManager) tm;
			}
		}
		// Propagates out of the constructor, which leaves the socket factory unbuilt.
		throw new KeyStoreException("No X509TrustManager available");
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		defaultTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
	{
		// A CertificateException from the default manager aborts the TLS handshake.
		defaultTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers()
	{
		return defaultTrustManager.getAcceptedIssuers();
	}
}
