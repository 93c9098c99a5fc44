/*
 * Holds, in process-wide maps keyed by random ids, the selection and the multi-choose mode that
 * every page of one selection finds through the ids in its extras. The constructor reuses what
 * those ids still point to and otherwise makes and registers a new one, noting what it made
 * itself. release drops only what this helper made, so pages opened later, with the ids passed on,
 * never remove the opener's state.
 */
package com.alibaba.taurus.contactselect;

import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;

import com.alibaba.dinggov.ui.components.events.EventProcessor;
import com.alibaba.taurus.contactselect.ContactSelectContract.ContactSelectParamKeys;
import com.alibaba.taurus.contactselect.models.ContactSelectData;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the pages of one selection share, found by the ids in their extras: the selection's event
 * processor (the opener can pass its own), the selected contacts and the multi-choose mode. The
 * first page makes the missing ones and drops them when it closes.
 */
public class ContactSelectActivityDataHelper {

    /**
     * Shared by all helpers; ConcurrentHashMap allows lookups from several threads.
     */
    private static final Map<String, ContactSelectData> SELECTIONS = new ConcurrentHashMap<>();
    private static final Map<String, MutableLiveData<Boolean>> MULTI_MODES = new ConcurrentHashMap<>();

    private final EventProcessor eventProcessor;
    private final String eventProcessorId;
    private final String contactSelectViewModel;
    private final String selectSupportMultiViewModel;
    private final boolean ownsProcessor;
    private final boolean ownsSelection;

    public ContactSelectActivityDataHelper(Bundle extras, boolean defaultMultiChoose) {
        // Null extras act like an empty bundle, so a page opened without extras gets its own
        // processor, selection and mode.
        Bundle args = extras == null ? new Bundle() : extras;
        EventProcessor found = EventProcessor.find(args.getString(ContactSelectParamKeys.EVENT_PROCESSOR));
        ownsProcessor = found == null;
        eventProcessor = ownsProcessor ? new EventProcessor() : found;
        // A processor made here is published to get an id that later pages can pass to find it.
        eventProcessorId = ownsProcessor ? eventProcessor.publish() : found.getId();

        String selection = args.getString(ContactSelectParamKeys.CONTACT_SELECT_VIEW_MODEL);
        // A selection id that is missing or no longer in the map, for example after its owner
        // released it, is replaced with a fresh one owned here.
        ownsSelection = selection == null || !SELECTIONS.containsKey(selection);
        if (ownsSelection) {
            selection = UUID.randomUUID().toString();
            SELECTIONS.put(selection, new ContactSelectData());
        }
        contactSelectViewModel = selection;

        String multi = args.getString(ContactSelectParamKeys.SELECT_SUPPORT_MULTI_VIEW_MODEL);
        // A missing or unknown mode id gets a new entry set to defaultMultiChoose.
        if (multi == null || !MULTI_MODES.containsKey(multi)) {
            multi = UUID.randomUUID().toString();
            MutableLiveData<Boolean> mode = new MutableLiveData<>();
            mode.setValue(defaultMultiChoose);
            MULTI_MODES.put(multi, mode);
        }
        selectSupportMultiViewModel = multi;
    }

    public String getEventProcessor() {
        return eventProcessorId;
    }

    public String getContactSelectViewModel() {
        return contactSelectViewModel;
    }

    public String getSelectSupportMultiViewModel() {
        return selectSupportMultiViewModel;
    }

    public EventProcessor getSelectEventProcessor() {
        return eventProcessor;
    }

    public ContactSelectData getContactSelectData() {
        // Null once the owning helper has released the selection.
        return SELECTIONS.get(contactSelectViewModel);
    }

    void release() {
        if (ownsProcessor) {
            eventProcessor.unpublish();
        }
        // The mode entry is removed only when the selection was made here too.
        if (ownsSelection) {
            SELECTIONS.remove(contactSelectViewModel);
            MULTI_MODES.remove(selectSupportMultiViewModel);
        }
    }
}
