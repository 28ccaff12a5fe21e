/*
 * Builds Date values for a given year, month and day in a fixed time zone. The time zone id is
 * decrypted once, during class initialization. The static block turns SEED into a DES key and
 * decrypts the id in CBC mode with eight zero bytes as the IV. It then decodes the result with
 * decodeUtf8. createDate hands the work to createDateIn, which fills a cleared US-locale calendar
 * in that zone.
 */
package com.intellij.crypto;

import com.intellij.ide.v.i.y5;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateFactory {
    private static final long SEED = y5.a(-2435162695420228145L, 4239851247847769115L, null).a(260944266749852L);
    private static final String timeZoneId;

    static {
        try {
            long key = SEED ^ 0x3b63563226d9L;
            Cipher decrypter;
            Cipher cipher = decrypter = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];

            // Splits the 64-bit key into 8 bytes, most significant byte first, so the key
            // 0x0102030405060708 gives the bytes 01, 02 and so on up to 08.
            keyBytes[0] = (byte)((int)(key >>> 56));
            for (int i = 1; i < 8; i ++) {
                keyBytes[i] = (byte)((int)((key << i * 8) >>> 56));
            }
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));

            timeZoneId = decodeUtf8(decrypter.doFinal("".getBytes("ISO-8859-1"))).intern();
        } catch (Throwable ex) {
            // sneakyThrow rethrows any failure unchanged, so class initialization fails, and the
            // JVM reports a non-Error throwable as ExceptionInInitializerError.
            throw sneakyThrow(ex);
        }
    }

    /**
     * The month is zero-based as in Calendar, so 0 is January.
     */
    public static Date createDate(int year, int month, long key, int day) {
        long mixed = SEED ^ key;
        return createDateIn(year, month, day, Calendar.getInstance(TimeZone.getTimeZone(timeZoneId), Locale.US));
    }

    public static Date createDateIn(int year, int month, int day, Calendar calendar) {
        // clear() resets every field, including the time of day, so the result is midnight in the
        // calendar's zone rather than carrying the current time.
        calendar.clear();
        // The calendar is lenient by default, so day 32 of month 0 rolls over to February 1.
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    /**
     * Decodes one-, two- and three-byte UTF-8 sequences without checking continuation bytes. A
     * byte below 192 maps straight to a char, and a three-byte lead in the last two positions is
     * dropped. Because of this the output can be shorter than the input, which is why the result
     * is cut to out.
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
     * The cast to T lets a checked Throwable escape without a throws clause. The method never
     * returns, and its return type lets callers write throw sneakyThrow(ex).
     */
    @SuppressWarnings({"unchecked"}) private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
