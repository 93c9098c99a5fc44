/*
 * Loads the region tree from the app's raw resources, then checks how display names become
 * underscore-joined key paths, how key paths become display names again, and how findRegion and
 * isForeignRegion answer. Every call except isForeignRegion takes the loaded root, so the load has
 * to come first.
 */
package com.alibaba.android.dingtalkbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalkbase.utils.RegionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The region tree from the app's R.raw.regions: key paths, display names and lookups. */
@RunWith(RobolectricTestRunner.class)
public class RegionUtilsTest {

    @Test
    public void buildsFormatsAndFindsKeyPathsAndKeepsUnknownCodesRaw() throws Exception {
        RegionUtils.Region root = RegionUtils.loadRegions(RuntimeEnvironment.getApplication());
        assertEquals(3, root.list().size());
        // Full names map to short keys: 福建省 gives 福建 and 福州市 gives 福州. An unmatched city makes
        // buildRegionKeyPath return null, while buildFullRegionPath keeps the matched prefix
        // 中国_福建.
        assertEquals("中国_福建_福州", RegionUtils.buildRegionKeyPath(root, "中国", "福建省", "福州市"));
        assertNull(RegionUtils.buildRegionKeyPath(root, "中国", "福建省", "泉州市"));
        assertEquals("中国_福建", RegionUtils.buildFullRegionPath(root, "中国", "福建省", "泉州市", null));

        // Formatting drops the country and joins the rest with a hyphen. An unmatched last key,
        // such as 泉州, is kept raw after the matched 福建省.
        assertEquals("福建省-厦门市", RegionUtils.formatRegionName(root, "中国_福建_厦门"));
        assertEquals("日本-千代田区", RegionUtils.formatRegionName(root, "日本_东京_千代田"));
        assertEquals("中国香港-香港岛", RegionUtils.formatRegionName(root, "中国香港_香港"));
        assertEquals("福建省-泉州", RegionUtils.formatRegionName(root, "中国_福建_泉州"));
        // findRegion matches short keys, not display names. A null middle level finds nothing even
        // though the city exists.
        assertEquals("莆田市", RegionUtils.findRegion(root, "中国", "福建", "莆田", null).displayName);
        assertNull(RegionUtils.findRegion(root, "中国", null, "莆田", null));
        assertTrue(RegionUtils.isForeignRegion("日本_东京"));
        assertFalse(RegionUtils.isForeignRegion("中国_福建"));
    }
}
