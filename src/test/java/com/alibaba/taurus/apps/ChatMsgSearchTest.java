/*
 * Robolectric tests for the chat-message classify page of conversation "c1". Each test seeds the
 * MessageSearchServer singleton and opens ChatMsgClassifyActivity with a Chat of a chosen type. It
 * then types into the search bar and reads the rows of the search fragment, or follows an entry to
 * ChatMsgClassifySearchResultActivity and reads its list. The assertions expect keyword matching
 * that ignores case, results limited to the opened conversation, and rows in descending order of
 * the last number given to add. tearDown clears the server so seeded messages never reach the next
 * test.
 */
package com.alibaba.taurus.apps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.dinggov.ui.components.searchbar.SearchBarView;
import com.alibaba.taurus.im.chatmsg.ChatMsgClassifyActivity;
import com.alibaba.taurus.im.chatmsg.ChatMsgClassifySearchResultActivity;
import com.alibaba.taurus.im.chatsearch.ChatRecordSearchFragment;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.adapter.conversation.MockConversationImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import standin.im.MessageSearchServer;
import unnamed.R;

@RunWith(RobolectricTestRunner.class)
public class ChatMsgSearchTest {

    /**
     * Mock conversation whose type() returns the value the test chooses; its id is fixed at "c1"
     * to match the conversation_id extra that open sends.
     */
    static class Chat extends MockConversationImpl {
        final int type;
        Chat(int type) { super("c1"); this.type = type; }
        @Override public int type() { return type; }
    }

    @After
    public void tearDown() {
        MessageSearchServer.get().clear();
    }

    /**
     * Sends both the id and the conversation object, then runs the full create-start-resume
     * lifecycle through setup(), so the returned page has its views in place.
     */
    private static ChatMsgClassifyActivity open(Conversation chat) {
        Intent intent = new Intent().putExtra("conversation_id", "c1").putExtra("conversation", chat);
        return Robolectric.buildActivity(ChatMsgClassifyActivity.class, intent).setup().get();
    }

    @Test
    public void keywordFindsTextAndAFileClickListsTheChatsFiles() {
        MessageSearchServer server = MessageSearchServer.get();
        // The arguments are conversation id, kind, sender, text and an ordering number. With the
        // keyword "budget", messages 1 and 3 match and "lunch?" does not; the expected rows put 3
        // before 1.
        server.add("c1", MessageSearchServer.TEXT, "Lin", "Budget draft is ready", 1);
        server.add("c1", MessageSearchServer.TEXT, "Wu", "lunch?", 2);
        server.add("c1", MessageSearchServer.TEXT, "Wu", "budget approved", 3);
        server.add("c1", MessageSearchServer.FILE, "Lin", "budget.xlsx", 4);
        server.add("c1", MessageSearchServer.FILE, "Wu", "minutes.docx", 5);
        // Same keyword but in conversation c2, so it must be absent from the rows shown for c1.
        server.add("c2", MessageSearchServer.TEXT, "Lin", "budget elsewhere", 6);

        // Type 2 is expected to show the link entry; the second test uses type 3 and expects it
        // hidden.
        ChatMsgClassifyActivity page = open(new Chat(2));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_link).getVisibility());
        ((SearchBarView) page.findViewById(R.id.view_search)).getEditText().setText("budget");
        // Runs queued main-thread work so the search triggered by the text change can publish its
        // results before the container and fragment are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_fragment_container).getVisibility());
        // Assumes the result fragment is the first one in the activity's fragment manager.
        ChatRecordSearchFragment fragment = (ChatRecordSearchFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertEquals(Arrays.asList("Wu: budget approved", "Lin: Budget draft is ready"), fragment.getRows());

        page.findViewById(R.id.iv_file).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        // The file entry is expected to open the result page with classify type 1, and -1 would
        // mean the extra is missing.
        assertEquals(1, started.getIntExtra("chatmsg_classify_type", -1));
        ChatMsgClassifySearchResultActivity files = Robolectric.buildActivity(ChatMsgClassifySearchResultActivity.class, started).setup().get();
        assertEquals("Files", files.getTitle().toString());
        // Rows read "name  sender" with two spaces; minutes.docx (number 5) comes before
        // budget.xlsx (number 4).
        assertEquals(Arrays.asList("minutes.docx  Wu", "budget.xlsx  Lin"), rows(files));
        ((SearchBarView) files.findViewById(R.id.view_search)).getEditText().setText("BUDGET");
        // No looper idle follows this setText, so the upper-case filter is expected to apply at
        // once and still match budget.xlsx.
        assertEquals(Arrays.asList("budget.xlsx  Lin"), rows(files));
    }

    @Test
    public void linksHideOutsideChatsBlankInputHidesResultsAndPicturesHaveNoSearch() {
        // Type 3 hides both link views. Input of spaces only keeps the results container hidden. A
        // result page opened with no classify type shows "Pictures" and has no search bar.
        ChatMsgClassifyActivity page = open(new Chat(3));
        assertEquals(View.GONE, page.findViewById(R.id.iv_link).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_link).getVisibility());
        ((SearchBarView) page.findViewById(R.id.view_search)).getEditText().setText("   ");
        assertEquals(View.GONE, page.findViewById(R.id.fl_fragment_container).getVisibility());
        ChatMsgClassifySearchResultActivity pictures = Robolectric.buildActivity(ChatMsgClassifySearchResultActivity.class,
                new Intent().putExtra("conversation_id", "c1")).setup().get();
        assertEquals("Pictures", pictures.getTitle().toString());
        assertEquals(View.GONE, pictures.findViewById(R.id.view_search).getVisibility());
    }

    /**
     * Takes the ListView as the first child of the list container and copies the adapter's items
     * in order, so they can be compared with lists of strings.
     */
    private static List<Object> rows(ChatMsgClassifySearchResultActivity page) {
        ListView list = (ListView) ((android.view.ViewGroup) page.findViewById(R.id.chatmsg_classify_list_container)).getChildAt(0);
        Object[] items = new Object[list.getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.getAdapter().getItem(i);
        }
        return Arrays.asList(items);
    }
}
