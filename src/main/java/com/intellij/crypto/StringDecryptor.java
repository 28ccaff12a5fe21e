/*
 * Returns decrypted messages for numeric codes from a table of encrypted strings. The static block
 * decrypts length-prefixed chunks from two packed texts into strings and sizes a matching cache.
 * errorMessage maps a code to a branch, and that branch passes decryptString an index and a long
 * built from KEY and the caller's key. On the first request for a slot, decryptString decrypts
 * that slot's entry with a cipher kept for the current thread and stores the plain text in cache
 * for later calls. An unknown code raises IllegalArgumentException, whose message is another
 * decrypted entry with the code appended.
 */
package com.intellij.crypto;

import com.intellij.ide.v.i.y5;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class StringDecryptor {
    /**
     * errorMessage combines KEY with the caller's key, and decryptString uses the result to pick a
     * slot and build a DES key.
     */
    private static final long KEY = y5.a(7240515063133914807L, 5691619284850542377L, null).a(95559029996113L);
    /**
     * Ten entries filled by the static block; each entry is still ciphertext and is decrypted a
     * second time in decryptString.
     */
    private static final String[] strings;
    /**
     * Plain text for each slot, null until decryptString first fills it, at the same indices as
     * strings.
     */
    private static final String[] cache;
    // Per-thread cipher, key factory and IV, keyed by thread id
    private static final Map cipherCache = new HashMap(13);

    static {
        try {
            long key = KEY ^ 0x1c3da625f346L;
            Cipher decrypter;
            Cipher cipher = decrypter = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];

            // Big-endian split of the init key into the eight DES key bytes.
            keyBytes[0] = (byte)((int)(key >>> 56));
            for (int i = 1; i < 8; i ++) {
                keyBytes[i] = (byte)((int)((key << i * 8) >>> 56));
            }
            // Mode 2 means decrypt, with an IV of eight zero bytes.
            cipher.init(2, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));

            // Each chunk is prefixed by its length, the first one being 16
            String[] decoded = new String[10];
            // One write position for both packed texts, so the second loop keeps filling decoded
            // where the first loop stopped.
            int i = 0;
            String text = "";
            int length = text.length();
            char chunk = 16;
            int index = -1;
            while (true) {
                // index starts at -1 and is incremented before each read to step over the length
                // character. With chunk 16 the first ciphertext is chars 0 to 15, the next length
                // is at 16, and the next chunk starts at 17.
                index ++;
                // ISO-8859-1 maps each char from 0 to 255 to a single byte, so the ciphertext
                // bytes come back unchanged.
                String value = decodeUtf8(decrypter.doFinal(text.substring(index, index + chunk).getBytes("ISO-8859-1"))).intern();
                decoded[i ++] = value;
                index += chunk;
                // Stops once the next length position is at or past the end of the text.
                if (index >= length) {
                    break;
                }
                chunk = text.charAt(index);
            }
            // The second packed text uses the same cipher and continues at i.
            text = "";
            length = text.length();
            chunk = 16;
            index = -1;
            while (true) {
                index ++;
                String value = decodeUtf8(decrypter.doFinal(text.substring(index, index + chunk).getBytes("ISO-8859-1"))).intern();
                decoded[i ++] = value;
                index += chunk;
                if (index >= length) {
                    break;
                }
                chunk = text.charAt(index);
            }
            // decoded holds ten entries; more chunks than that would throw
            // ArrayIndexOutOfBoundsException during initialization.
            strings = decoded;
            cache = new String[10];
        } catch (Throwable ex) {
            // Any failure is rethrown as is, which makes class initialization fail.
            throw sneakyThrow(ex);
        }
    }

    // Returns the message for the given code; unknown codes throw IllegalArgumentException
    public static String errorMessage(long key, int code) {
        // Each branch XORs mixed with its own constant to form the long for decryptString, which
        // derives both the slot and the DES key from that one value.
        long mixed = KEY ^ key;

        // The nested labelled blocks act as a jump table. break caseN leaves the block labelled
        // caseN and lands on the return just after it. Code 11's plain break leaves the switch and
        // reaches the return after the try, and default breaks out of outer to the throw.
        outer: {
            case4: {
                case5: {
                    case6: {
                        case7: {
                            case8: {
                                case9: {
                                    case10: {
                                        try {
                                            // Codes 1 and 4 to 11 are handled; 2, 3 and every
                                            // other value go to default and end at the throw.
                                            switch (code) {
                                                case 1:
                                                    return decryptString(8517, 0x20ae2bd952da1938L ^ mixed);
                                                case 4:
                                                    break case4;
                                                case 5:
                                                    break case5;
                                                case 6:
                                                    break case6;
                                                case 7:
                                                    break case7;
                                                case 8:
                                                    break case8;
                                                case 9:
                                                    break case9;
                                                case 10:
                                                    break case10;
                                                case 11:
                                                    break;
                                                default:
                                                    break outer;
                                            }
                                        } catch (IllegalArgumentException e) {
                                            // unwrapIllegalArgument returns its argument, so the
                                            // same exception is rethrown.
                                            throw unwrapIllegalArgument(e);
                                        }
                                        // Reached only by code 11.
                                        return decryptString(32175, 0x40df0f951f2d45daL ^ mixed);
                                    }
                                    // Reached only by code 10.
                                    return decryptString(22690, 0x876ea18659f60d8L ^ mixed);
                                }
                                return decryptString(25963, 0x4bd27fab48a0dd10L ^ mixed);
                            }
                            return decryptString(29990, 0x3b46b348e12ccd5eL ^ mixed);
                        }
                        return decryptString(10857, 0x6cf72057d1729210L ^ mixed);
                    }
                    return decryptString(2821, 0x58c322590fa8b37bL ^ mixed);
                }
                return decryptString(13267, 0x8be9d1a34640bacL ^ mixed);
            }
            // Reached only by code 4.
            return decryptString(13306, 0x65c333ebf6b8b86L ^ mixed);
        }
        // Any unhandled code, for example 3, ends here, and the message is the decrypted text
        // followed by the code.
        throw new IllegalArgumentException(decryptString(5355, 0x5cd04d679d22c9fL ^ mixed) + code);
    }

    /**
     * Identity helper that returns the exception object it was given.
     */
    private static IllegalArgumentException unwrapIllegalArgument(IllegalArgumentException e) {
        return e;
    }

    /**
     * Minimal UTF-8 decoder; stray bytes from 128 to 191 are copied as single chars, and a
     * three-byte lead in the last two positions is dropped.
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

    // Decrypts the string in the slot derived from index and key once, then serves it from the cache
    private static String decryptString(int index, long key) {
        try {
            // slot mixes index with the low 15 bits of key and a constant. The result must fall in
            // 0 to 9, or strings[slot] and cache[slot] throw ArrayIndexOutOfBoundsException.
            int slot = index ^ (int)(key & 32767L) ^ 11034;
            // There is no lock around this check, so two threads may both decrypt the same slot;
            // each writes the same text, because the key and the ciphertext are the same.
            if (cache[slot] == null) {
                Object[] cachedCiphers;
                try {
                    // A Cipher keeps state between init and doFinal, so each thread id gets its
                    // own cipher, key factory and IV.
                    Long threadId = Thread.currentThread().getId();
                    cachedCiphers = (Object[])cipherCache.get(threadId);
                    if (cachedCiphers == null) {
                        cachedCiphers = new Object[3];
                        cachedCiphers[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
                        cachedCiphers[1] = SecretKeyFactory.getInstance("DES");
                        cachedCiphers[2] = new IvParameterSpec(new byte[8]);
                        cipherCache.put(threadId, cachedCiphers);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("com/intellij/v/Y/U", e);
                }
                // The DES key is built from the same long that chose the slot, most significant
                // byte first.
                byte[] keyBytes = new byte[8];
                keyBytes[0] = (byte)((int)(key >>> 56));
                for (int j = 1; j < 8; j ++) {
                    keyBytes[j] = (byte)((int)((key << j * 8) >>> 56));
                }

                DESKeySpec spec = new DESKeySpec(keyBytes);
                SecretKey secretKey = ((SecretKeyFactory)cachedCiphers[1]).generateSecret(spec);
                ((Cipher)cachedCiphers[0]).init(2, secretKey, (IvParameterSpec)cachedCiphers[2]);
                // ISO-8859-1 turns each char back into exactly one ciphertext byte.
                byte[] bytes = strings[slot].getBytes("ISO-8859-1");
                cache[slot] = decodeUtf8(((Cipher)cachedCiphers[0]).doFinal(bytes));
            }
            return cache[slot];
        } catch (Throwable ex) {
            // Any crypto or lookup failure is rethrown unchanged to the errorMessage caller.
            throw sneakyThrow(ex);
        }
    }

    /**
     * Lets checked exceptions pass through undeclared and never returns normally.
     */
    @SuppressWarnings({"unchecked"}) private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
