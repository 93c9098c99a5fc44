package com.dorvador.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfdApiTest {

    /** The engine refuses the licence; an OfdApi made anyway has no document context and answers as such. */
    @Test
    public void refusedLicenceLeavesNoDocumentContext() {
        assertNotEquals(0, OfdApi.Init("{\"license\":\"/sdcard/permanent.lic\"}").getErrorCode());
        OfdApi api = new OfdApi();
        assertNull(api.openFile("/sdcard/a.ofd", ""));
        assertNull(api.sign("{}"));
        assertEquals(0, api.getPageCount());
        assertEquals(-1, api.getErrorCode());
        api.close();
        OfdApi.Dispose();
    }
}
