/*
 * Robolectric tests for three parts of the IM layer: converting ban and whitelist objects to and
 * from their wire models, how WukongFeatureManager answers when its feature delegate throws or is
 * absent, and creating and filling the category table from CategoryEntry. The whitelist case
 * attaches a Message built by message() whose conversation id differs from the object's, so the
 * assertions show which id the model keeps.
 */
package com.alibaba.wukong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.alibaba.bee.impl.table.BaseTableEntry;
import com.alibaba.wukong.idl.im.models.UpdateBanWordsWhitelistModel;
import com.alibaba.wukong.idl.im.models.UserBanModel;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.UpdateBanWordsWhitelistObject;
import com.alibaba.wukong.im.UserBanObject;
import com.alibaba.wukong.im.WuKongFeatureInterface;
import com.alibaba.wukong.im.WukongFeatureManager;
import com.alibaba.wukong.im.adapter.category.CategoryEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WukongImTest {

    /** Ban objects to wire models: the attached message follows the object's conversation; flags other than 1 read false. */
    @Test
    public void banObjectsToModels() {
        UpdateBanWordsWhitelistObject o = new UpdateBanWordsWhitelistObject();
        o.conversationId = "cid-1";
        o.openIds = Arrays.asList(7L, 8L);
        o.add = true;
        o.sendMessage = message("other-cid");
        // With add set to true the model type is 1. The embedded message model takes its
        // conversation id from the object, while its text "hi" still comes from the attached
        // message.
        UpdateBanWordsWhitelistModel m = o.toModel();
        assertEquals(Integer.valueOf(1), m.type);
        assertEquals("cid-1", m.sendMessageModel.conversationId);
        assertEquals("hi", m.sendMessageModel.text);

        UserBanModel in = new UserBanModel();
        in.inBanWhite = 2;
        in.inBanBlack = 1;
        UserBanObject ban = new UserBanObject(in);
        assertFalse(ban.inBanWhite);
        assertTrue(ban.inBanBlack);
        // The input model sets no openId, yet the round trip gives an openId of 0 rather than
        // null.
        assertEquals(Long.valueOf(0), ban.toModel().openId);
        // A fresh object with no openIds list maps to a null list, not an empty one.
        assertNull(new UpdateBanWordsWhitelistObject().toModel().openIds);
    }

    /** A failing delegate turns a flag off; without a delegate the fixed flags stay on. */
    @Test
    public void featureFlags() {
        WukongFeatureManager fm = WukongFeatureManager.getInstance();
        // The dynamic proxy implements WuKongFeatureInterface with every method throwing, so each
        // query the manager makes to the delegate fails.
        fm.setFeatureInterface((WuKongFeatureInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WuKongFeatureInterface.class}, (p, method, a) -> { throw new IllegalStateException("down"); }));
        // The call must return false instead of letting the delegate's IllegalStateException reach
        // the test.
        assertFalse(fm.isDbOperateOpt());
        // Setting null removes the throwing proxy. The two checks below then show the values used
        // with no delegate: true for isReadMsgV2 and false for isDeleteMsgUseDrop.
        fm.setFeatureInterface(null);
        assertTrue(fm.isReadMsgV2());
        assertFalse(fm.isDeleteMsgUseDrop());
    }

    /** tb_category is made from CategoryEntry; a second row with the same categoryId is refused. */
    @Test
    public void categoryTable() {
        // With a null path, create opens an in-memory database, so each run starts with no tables.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The table is derived from the CategoryEntry class. The query below expects it to be
        // named tb_category with a category_id column.
        BaseTableEntry.createTable(db, CategoryEntry.class);
        CategoryEntry e = new CategoryEntry();
        e.categoryId = 5;
        e.title = "work";
        assertTrue(e.insert(db) > 0);
        // A second insert of the same entry returns -1 instead of adding a row, so categoryId 5
        // cannot appear twice.
        assertEquals(-1, e.insert(db));
        // try-with-resources closes the cursor even when an assertion inside it fails.
        try (android.database.Cursor c = db.rawQuery("SELECT title FROM tb_category WHERE category_id = ?", new String[]{"5"})) {
            assertTrue(c.moveToFirst());
            assertEquals("work", c.getString(0));
        }
    }

    /**
     * Builds a minimal Message with fixed values: id 1, sender 2, creation time 3 and text "hi".
     * Only the conversation id varies, conversation() and localExtras return null, and
     * updateLocalExtras does nothing.
     */
    private static Message message(final String cid) {
        return new Message() {
            public long messageId() { return 1; }
            public String conversationId() { return cid; }
            public com.alibaba.wukong.im.Conversation conversation() { return null; }
            public long senderId() { return 2; }
            public String text() { return "hi"; }
            public long createdAt() { return 3; }
            public String localExtras(String key) { return null; }
            public void updateLocalExtras(String key, String value) { }
        };
    }
}
