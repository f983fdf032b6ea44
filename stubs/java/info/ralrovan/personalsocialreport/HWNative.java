/*
 * Stand-in for the social-report SDK's native signer (HWNative, a JNI library that no registry
 * serves). It signs a request's content with a keyed digest (HMAC-SHA256, hex); the SDK server of
 * the backend replacement checks the same digest.
 */
package info.ralrovan.personalsocialreport;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HWNative {
	private static final String KEY = "kc-psr-local";
	private static HWNative instance;

	public static synchronized HWNative getInstance() {
		if (instance == null) {
			instance = new HWNative();
		}
		return instance;
	}

	public String signRequest(String content) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(KEY.getBytes(Charset.forName("UTF-8")), "HmacSHA256"));
			byte[] digest = mac.doFinal(content.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
