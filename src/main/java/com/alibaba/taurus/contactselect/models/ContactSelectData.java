/*
 * Keeps the selected contacts in one synchronized list and publishes that same list instance
 * through LiveData.postValue after changes, so observers are notified on the main thread. Callers
 * add, replace, remove or clear entries, and reads through getValue return a read-only view.
 */
package com.alibaba.taurus.contactselect.models;

import android.arch.lifecycle.LiveData;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 已选中联系人仓库
 */
public class ContactSelectData extends LiveData<List<ContactSelectModel>> implements Serializable {

    /**
     * This instance is never replaced, so observers receive the same object on every post and
     * later changes show through it.
     */
    private final List<ContactSelectModel> selectContactList = Collections.synchronizedList(new ArrayList<>());

    public ContactSelectData() {
        postValue(selectContactList);
    }

    /**
     * Removing any equal entry first, without posting, keeps one copy per contact and moves a
     * re-added one to the end. The single post afterwards covers both steps.
     */
    public void addContact(ContactSelectModel model) {
        removeContact(model, false);
        selectContactList.add(model);
        postValue(selectContactList);
    }

    public void refreshContacts(List<ContactSelectModel> list) {
        selectContactList.clear();
        selectContactList.addAll(list);
        postValue(selectContactList);
    }

    public void removeContact(ContactSelectModel model) {
        removeContact(model, true);
    }

    /**
     * Removal by equals is tried first, and matching by user id is used only when nothing matched.
     * Passing false for needPost lets a caller combine this with another change.
     */
    public void removeContact(ContactSelectModel model, boolean needPost) {
        if (!selectContactList.remove(model)) {
            removeChatContact(model);
        }
        postValue(needPost);
    }

    private void postValue(boolean needPost) {
        if (needPost) {
            postValue(selectContactList);
        }
    }

    /**
     * Removes only the first entry with the same non-empty user id. A model with no contact object
     * or an empty id removes nothing.
     */
    private void removeChatContact(ContactSelectModel model) {
        String toRemoveId = model.getContactSelectObject() == null ? "" : model.getContactSelectObject().getUserId();
        Iterator<ContactSelectModel> iterator = selectContactList.iterator();
        while (iterator.hasNext()) {
            ContactSelectModel contactData = iterator.next();
            String userId = contactData.getContactSelectObject() == null ? "" : contactData.getContactSelectObject().getUserId();
            if (!TextUtils.isEmpty(userId)
                    && !TextUtils.isEmpty(toRemoveId)
                    && userId.equals(toRemoveId)) {
                iterator.remove();
                break;
            }
        }
    }

    public void clear() {
        if (selectContactList != null) {
            selectContactList.clear();
        }
        postValue(selectContactList);
    }

    /**
     * Schedules a post if no value is set yet, but still returns a read-only view of the backing
     * list with its current contents.
     */
    @Override
    public List<ContactSelectModel> getValue() {
        List<ContactSelectModel> value = super.getValue();
        if (value == null) {
            postValue(selectContactList);
        }
        return Collections.unmodifiableList(selectContactList);
    }
}
