/*
 * Plain JUnit checks, without Robolectric, of BiometricsConfig.Builder and newBuilder, and of
 * ByteUtil's lowest-byte-first int encoding and byte concatenation.
 */
package com.alibaba.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.security.aligreenv2.build.ByteUtil;
import com.alibaba.security.aligreenv2.model.ActionStrategy;
import com.alibaba.security.aligreenv2.model.BiometricsConfig;

import org.junit.Test;

import java.util.Arrays;

/** The face-check config builder as the face service fills it, and the byte helpers' length prefix. */
public class BiometricsConfigTest {

    @Test
    public void builderCarriesActionsSecretSkinAndThresholdAndANewBuilderKeepsOnlyTheCounts() {
        // setActionStrategy takes the enum list, and the config returns each entry's getAction()
        // code in the same order.
        BiometricsConfig config = new BiometricsConfig.Builder().setActionCount(2).setSecret("app-key")
                .setSkinPath("skin/face").setRecapThreshold(90F)
                .setActionStrategy(Arrays.asList(ActionStrategy.MOUTH, ActionStrategy.BLINK)).build();
        assertEquals(2, config.getActionCount());
        assertEquals("app-key", config.getSecret());
        assertEquals("skin/face", config.getAlBiometricsConfig().getSkinPath());
        assertEquals(90F, config.getRecapThreshold(), 0F);
        assertArrayEquals(new int[]{ActionStrategy.MOUTH.getAction(), ActionStrategy.BLINK.getAction()}, config.getActionStrategy());

        // A builder made from an existing config carries the recap threshold over but not the
        // secret, and isSkinInAssets comes back false.
        BiometricsConfig copy = config.newBuilder().setShowTutorial(false).build();
        assertEquals(90F, copy.getRecapThreshold(), 0F);
        assertFalse(copy.getShowTutorial());
        assertNull(copy.getSecret());
        assertFalse(copy.getAlBiometricsConfig().isSkinInAssets());
        // A fresh builder's default recap threshold is 82.
        assertEquals(82F, new BiometricsConfig.Builder().build().getRecapThreshold(), 0F);
    }

    @Test
    public void lengthPrefixIsWrittenLeastSignificantByteFirst() {
        byte[] data = {7, 8};
        // intToBytes(2) gives {2,0,0,0}, and concat appends the data after it.
        assertArrayEquals(new byte[]{2, 0, 0, 0, 7, 8}, ByteUtil.concat(ByteUtil.intToBytes(data.length), data));
        // 0x01020304 comes out as 04 03 02 01, lowest byte first.
        assertArrayEquals(new byte[]{4, 3, 2, 1}, ByteUtil.intToBytes(0x01020304));
    }
}
