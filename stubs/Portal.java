// Stand-in for the district portal's sign-in page, which issues the sso cookie.
// The portal itself (an ASP.NET site) is not part of this project; this program only
// turns a signed-in user's XML into the cookie value the way the portal does:
// GZip, Base64, DES with the key (system property sso.CryptographyKey, else
// Global.CryptographyKey), Base64, URL-encoded.
// Run: java -cp target/classes stubs/Portal.java FILE.xml
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import sso.core.DESCrypto;
import sso.core.GZip;
import sso.core.Global;

public class Portal {
    public static void main(String[] args) throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get(args[0])), "UTF-8");
        String zipped = Base64.getEncoder().encodeToString(GZip.compress(xml));
        byte[] encrypted = DESCrypto.encrypt(zipped.getBytes("UTF-8"),
                System.getProperty("sso.CryptographyKey", Global.CryptographyKey));
        System.out.println(URLEncoder.encode(Base64.getEncoder().encodeToString(encrypted), "MS950"));
    }
}
