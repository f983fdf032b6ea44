/*
 * Computes the SHA-1 fingerprint of the installed package's first signing certificate and compares
 * it with a fixed release fingerprint. A caller takes the fingerprint from
 * getCertificateSHA1Fingerprint and passes it to checkSign; a null from the first step gives -1
 * from the second.
 */
package co.alrorex.comm.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import co.alrorex.comm.AppApplication;

import java.security.MessageDigest;

/**
 * 安装包签名校验：取已安装包证书的SHA1指纹，与发布证书的指纹比较。
 */
public class PushServer {

    /**
     * 发布证书的SHA1指纹。发布证书不在本工程中，这里没有可比的指纹，所以任何安装包都判为被替换。
     */
    private static final String RELEASE_SHA1 = "";

    private final Context context;

    /**
     * @param context 为null时使用Application
     */
    public PushServer(Context context) {
        // A null argument falls back to the application context, so the package lookups below
        // always have a context.
        this.context = context != null ? context : AppApplication.getAppContext();
    }

    /**
     * 已安装包第一个签名证书的SHA1指纹，形如 "AB:CD:..."；取不到时返回null
     */
    @SuppressWarnings("deprecation")
    public String getCertificateSHA1Fingerprint() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // Only the first signature is hashed; any further signing certificates are ignored.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                if (hex.length() > 0) {
                    hex.append(':');
                }
                // Masking with 0xFF stops negative bytes from sign-extending; each byte becomes
                // two upper-case hex digits joined by colons, so a 20-byte SHA-1 gives 59
                // characters.
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return 0表示与发布证书一致，-1表示证书被替换或取不到
     */
    public int checkSign(String sha1) {
        // Case is ignored, so a lower-case fingerprint with the same digits also passes.
        if (sha1 == null || sha1.isEmpty() || !sha1.equalsIgnoreCase(RELEASE_SHA1)) {
            return -1;
        }
        return 0;
    }
}
