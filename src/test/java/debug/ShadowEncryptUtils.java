package debug;

import com.blankj.utilcode.util.EncryptUtils;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import standin.Store;

/**
 * The host's side of signing in against the server stand-in: the app encrypts the password with its server's public key,
 * whose private half the stand-in can't have, so here the stand-in's public key takes its place. The app's code is unchanged.
 */
@Implements(EncryptUtils.class)
public class ShadowEncryptUtils {
  private static String standInKey;

  @Implementation
  public static byte[] encryptRSA(byte[] data, byte[] publicKey, int keySize, String transformation) throws Exception {
    if (standInKey == null) standInKey = new Store().getRsaPublicKey();
    PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(standInKey)));
    Cipher cipher = Cipher.getInstance(transformation);
    cipher.init(Cipher.ENCRYPT_MODE, key);
    return cipher.doFinal(data);
  }
}
