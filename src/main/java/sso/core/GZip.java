/*
 * Gzips a string's UTF-8 bytes into a byte array and inflates such an array back into raw bytes,
 * leaving decoding to the caller. Both methods work wholly in memory through byte-array streams.
 */
package sso.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * <pre>
 * 目的：提供資料壓縮技術
 * </pre>
 */
public class GZip {
    public static byte[] compress(String XMLString) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(
                XMLString.getBytes("UTF-8"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        GZIPOutputStream GOutputStream = new GZIPOutputStream(out);

        byte[] buf = new byte[1024];
        int len;
        while ((len = bais.read(buf)) > 0) {
            GOutputStream.write(buf, 0, len);
        }

        bais.close();
        GOutputStream.flush();
        // Closing the gzip stream writes its trailer, so reading out before this would give an
        // incomplete archive.
        GOutputStream.close();
        out.close();

        return out.toByteArray();
    }

    public static byte[] decompress(byte[] XMLStringZIP) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(XMLStringZIP);

        GZIPInputStream GInputStream = new GZIPInputStream(bais);

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        int BUFFER = 10240;
        byte[] buf = new byte[BUFFER];
        int len;
        // Input that is not gzip data, or is cut short, throws IOException instead of returning
        // partial bytes.
        while ((len = GInputStream.read(buf)) > 0) {
            out.write(buf, 0, len);
        }

        GInputStream.close();
        out.close();

        return out.toByteArray();
    }
}
