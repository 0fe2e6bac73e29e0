// Stand-in for an internal of the one-tap sign-in SDK (cn.jiguang.verifysdk) that CtAuthManager calls: no registry here serves the SDK. RSA public key decoding and encryption (hex).
package cn.jiguang.verifysdk.e.a.b.a;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

public class b$h {
    public static String a(String text, RSAPublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return b$d.hex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static PublicKey b(String base64Key) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64Key)));
    }
}
