/*
 * Turns an encoded string back into text: Encodings.toBytes decodes it, and each byte is XORed
 * with the key's bytes, repeating the key as needed. An AppSignalException from decoding makes the
 * result null.
 */
package unnamed;

public final class XorCodec {
    public static String decode(String base64, String key) {
        String s = null;
        try {
            s= new String(xor(Encodings.toBytes(base64), key.getBytes()));
        }
        catch (AppSignalException e) {   }
        return s;
    }

    private static byte[] xor(byte[] a, byte[] b) {
        byte[] r = new byte[a.length];
        for(int i = 0; i < a.length; i++) {
            // i % b.length cycles through the key, so a three-byte key is applied as bytes 0, 1,
            // 2, 0, 1 and so on.
            r[i] = (byte) ((a[i]) ^ (b[i % b.length]));
        }
        return r;
    }
}
