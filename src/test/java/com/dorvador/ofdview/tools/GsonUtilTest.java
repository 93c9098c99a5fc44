/*
 * Checks GsonUtil's JSON mapping of an OFD annotation in both directions. A Boundary array of x,
 * y, width and height becomes a RectF, Appearance entries are typed by their Type field, and
 * writing back restores the four numbers and the colour string.
 */
package com.dorvador.ofdview.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.dorvador.ofdview.document.models.OFDAnnotation;
import com.dorvador.ofdview.document.models.graphic.OFDPath;
import com.dorvador.ofdview.document.models.graphic.OFDTextbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonUtilTest {

    @Test
    public void readsGraphicUnitsByTypeAndRectsAsOriginAndSize() {
        OFDAnnotation annot = GsonUtil.toBean("{\"Type\":\"Stamp\",\"Boundary\":[10,20,100,50],\"Appearance\":["
                + "{\"Type\":\"PathObject\",\"StrokeColor\":\"#FFFF0000\",\"LineWidth\":2},"
                + "{\"Type\":\"TextObject\",\"TextCode\":\"ok\"},{\"Type\":\"Unknown\"}]}", OFDAnnotation.class);
        // Boundary [10,20,100,50] gives right 10+100=110 and bottom 20+50=70.
        assertEquals(new RectF(10, 20, 110, 70), annot.Boundary);
        assertTrue(annot.Appearance.get(0) instanceof OFDPath);
        assertEquals(0xFFFF0000, ((OFDPath) annot.Appearance.get(0)).StrokeColor.getColor());
        assertEquals("ok", ((OFDTextbox) annot.Appearance.get(1)).TextCode);
        // An entry whose Type matches no known unit is read as null rather than failing the whole
        // parse.
        assertNull(annot.Appearance.get(2));

        String json = GsonUtil.toJson(annot);
        assertTrue(json, json.contains("\"Boundary\":[10.0,20.0,100.0,50.0]") && json.contains("\"#FFFF0000\""));
        // An empty input string gives null.
        assertNull(GsonUtil.getFileTypeJson(""));
    }
}
