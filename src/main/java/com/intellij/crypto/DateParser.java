/*
 * Turns a Date into an int by formatting it with a SimpleDateFormat pattern and parsing the text.
 * The static block decrypts that pattern once with DES. The class also holds a settable static
 * array of Provider objects. Initialization first sets providers to null, then builds the DES key
 * from SEED and decrypts and decodes the pattern.
 */
package com.intellij.crypto;

import com.intellij.ide.security.Provider;
import com.intellij.ide.v.i.y5;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateParser {
    /**
     * Static state shared by all callers, with no synchronization; setProviders is the only
     * writer.
     */
    private static Provider[] providers;
    private static final long SEED = y5.a(-1226020573575890292L, -776823562791882208L, null).a(172630836528702L);
    private static final String datePattern;

    static {
        try {
            long key = SEED ^ 0x7a3d33d990dfL;
            // Runs before the key derivation, so providers is null right after the class loads.
            setProviders(null);
            Cipher decrypter;
            Cipher cipher = decrypter = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];

            // Big-endian split: keyBytes[0] is the top byte of key and keyBytes[7] is the lowest.
            keyBytes[0] = (byte)((int)(key >>> 56));
            for (int i = 1; i < 8; i ++) {
                keyBytes[i] = (byte)((int)((key << i * 8) >>> 56));
            }
            // Mode 2 means decrypt, and the IV is eight zero bytes.
            cipher.init(2, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));

            datePattern = decodeUtf8(decrypter.doFinal("".getBytes("ISO-8859-1"))).intern();
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    // Formats the date with the decrypted pattern and reads the result as a number
    public static int parseYear(long key, char c, Date date) {
        long mixed = (key << 16 | (long)c << 48 >>> 48) ^ SEED;
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between callers. Integer.valueOf throws NumberFormatException if the formatted text is
        // not a plain integer, and the Integer is then auto-unboxed to int.
        return Integer.valueOf(new SimpleDateFormat(datePattern, Locale.US).format(date));
    }

    public static void setProviders(Provider[] providers) {
        DateParser.providers = providers;
    }

    public static Provider[] getProviders() {
        return providers;
    }

    /**
     * Minimal UTF-8 decoder with no validation. A three-byte lead in the last two positions is
     * skipped, so the string can be shorter than bs.
     */
    private static String decodeUtf8(byte[] bs) {
        int out = 0;
        int length;
        char[] chars = new char[length = bs.length];
        for (int j = 0; j < length; j ++) {
            int value;
            if ((value = bs[j] & 255) < 192) {
                chars[out ++] = (char)value;
            } else if (value < 224) {
                char hi = (char)((char)(value & 31) << 6);
                j ++;
                char ch = (char)(hi | (char)(bs[j] & 63));
                chars[out ++] = ch;
            } else if (j < length - 2) {
                char hi = (char)((char)(value & 15) << 12);
                j ++;
                char mid = (char)(hi | (char)(bs[j] & 63) << 6);
                j ++;
                char ch = (char)(mid | (char)(bs[j] & 63));
                chars[out ++] = ch;
            }
        }
        return new String(chars, 0, out);
    }

    /**
     * Rethrows any Throwable without declaring it and never returns normally.
     */
    @SuppressWarnings({"unchecked"}) private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
