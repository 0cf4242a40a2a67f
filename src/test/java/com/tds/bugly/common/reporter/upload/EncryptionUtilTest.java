/*
 * Pins the size limits of EncryptionUtil.encryptData: 190 input bytes give 256 output bytes, while
 * 191 fail with the cipher's own IllegalBlockSizeException.
 */
package com.tds.bugly.common.reporter.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import javax.crypto.IllegalBlockSizeException;

import org.junit.Test;

public class EncryptionUtilTest {

    @Test
    public void encryptsUpTo190BytesInto256() throws Exception {
        byte[] first = EncryptionUtil.INSTANCE.encryptData(new byte[190]);
        byte[] second = EncryptionUtil.INSTANCE.encryptData(new byte[190]);
        assertEquals(256, first.length);
        // Two encryptions of the same zero bytes differ, so the output is randomised.
        assertFalse(Arrays.equals(first, second));
    }

    @Test(expected = IllegalBlockSizeException.class)
    public void tooLongAPayloadFailsAsTheCipherSays() throws Exception {
        EncryptionUtil.INSTANCE.encryptData(new byte[191]);
    }
}
