package com.alibaba.taurus.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.taurus.im.base.idl.BaseModel;

import org.junit.Test;

public class IdlModelTest {

    /** Fields arrive by number; an unknown number is ignored and a field never sent stays null. */
    @Test
    public void decodesByFieldNumber() {
        BaseModel model = new BaseModel();
        model.decode(1, "payload");
        model.decode(4, 42L);
        model.decode(9, "ignored");
        assertEquals("payload", model.payload);
        assertEquals(Long.valueOf(42), model.msgTime);
        assertNull(model.msgId);
    }

    @Test(expected = ClassCastException.class)
    public void wrongTypeIsRefused() {
        new BaseModel().decode(4, "not a long");
    }
}
