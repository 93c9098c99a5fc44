/*
 * Search screen for chat records in one conversation. Typing in the search bar forwards each
 * change to an embedded ChatRecordSearchFragment and shows its container only while the keyword
 * has non-blank text. Picture, file and link buttons open ChatMsgClassifySearchResultActivity with
 * classify type 0, 1 or 2, forwarding every incoming extra. onCreate builds the views before the
 * fragment, and text callbacks rely on searchFragment, which initFragment sets.
 */
package com.alibaba.taurus.im.chatmsg;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.dinggov.ui.BaseActionBarActivity;
import com.alibaba.dinggov.ui.components.searchbar.SearchBarView;
import com.alibaba.taurus.im.chatsearch.ChatRecordSearchFragment;
import com.alibaba.wukong.im.Conversation;

import unnamed.ConversationUtils;
import unnamed.KeyboardUtils;
import unnamed.R;
import unnamed.SearchBarAction;

public class ChatMsgClassifyActivity extends BaseActionBarActivity implements TextWatcher, View.OnClickListener,
                                                                              TextView.OnEditorActionListener {

    public final static String EXTRA_KEYWORD = "keyword";
    public final static String EXTRA_CONVERSATION_ID = "conversation_id";
    /**
     * Read by ChatMsgClassifySearchResultActivity, where 0 is picture, 1 is file and 2 is link.
     */
    public final static String EXTRA_CLASSIFY_TYPE = "chatmsg_classify_type";
    private SearchBarView searchBar;
    private FrameLayout fragmentContainer;
    private View fileButton;
    private View linkButton;
    private View fileLabel;
    private View linkLabel;

    private ChatRecordSearchFragment searchFragment;
    /**
     * Null until the first onTextChanged, and each text change replaces it.
     */
    private String keyword;


    @Override
    public boolean needActionBar() {
        // The search bar replaces the action bar on this screen.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initFragment();
    }

    private void initFragment() {
        searchFragment = new ChatRecordSearchFragment();
        Bundle args = new Bundle();
        // keyword has not been assigned yet at this point, so the fragment receives null here and
        // gets its queries later through search().
        args.putString(EXTRA_KEYWORD, keyword);
        args.putString(EXTRA_CONVERSATION_ID, getIntent().getStringExtra(EXTRA_CONVERSATION_ID));
        searchFragment.setArguments(args);
        // replace() drops any fragment already in the container before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment_container, searchFragment).show
                (searchFragment).commit();
    }

    private void initViews() {
        fragmentContainer = findViewById(R.id.fl_fragment_container);
        searchBar = findViewById(R.id.view_search);
        searchBar.setEditTextHint(getString(R.string.search));
        SearchBarAction cancelMenu = new SearchBarAction(getString(R.string.im_cancel));
        // The cancel action closes the screen through its own listener rather than through
        // onClick.
        cancelMenu.setOnClickListener(this::onCancelClicked);
        searchBar.addAction(cancelMenu);
        searchBar.setOnEditorActionListener(this);
        searchBar.addTextChangedListener(this);

        findViewById(R.id.iv_picture).setOnClickListener(this);
        fileButton = findViewById(R.id.iv_file);
        fileButton.setOnClickListener(this);
        linkButton = findViewById(R.id.iv_link);
        linkButton.setOnClickListener(this);
        fileLabel = findViewById(R.id.tv_file);
        linkLabel = findViewById(R.id.tv_link);
        // Runs after linkButton and linkLabel are found, because it may hide both.
        hideLinkOptions();
    }

    private void onCancelClicked(View view) {
        finish();
    }

    private void hideLinkOptions() {
        // The "conversation" extra may be absent, in which case null is handed to
        // ConversationUtils.
        Conversation conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        if (ConversationUtils.isLinkClassifyHidden(conversation)) {
            linkButton.setVisibility(View.GONE);
            linkLabel.setVisibility(View.GONE);
        }
    }

    private void updateContainerVisibility() {
        // Whitespace-only input counts as empty, so for example "  " hides the results container.
        fragmentContainer.setVisibility(TextUtils.isEmpty(keyword.trim()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chatmsg_type_search;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // onClick is registered only on the picture, file and link views, so one of the three
        // branches below always sets the type.
        Intent intent = new Intent(this, ChatMsgClassifySearchResultActivity.class);
        if (getIntent().getExtras() != null) {
            // Forwards conversation_id and the other caller extras so the result screen can load
            // the same conversation.
            intent.putExtras(getIntent().getExtras());
        }
        if (viewId == R.id.iv_picture) {
            intent.putExtra(EXTRA_CLASSIFY_TYPE, 0);
        } else if (viewId == R.id.iv_file) {
            intent.putExtra(EXTRA_CLASSIFY_TYPE, 1);
        } else if (viewId == R.id.iv_link) {
            intent.putExtra(EXTRA_CLASSIFY_TYPE, 2);
        }
        startActivity(intent);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only hides the keyboard and consumes the event, because searching already happens on
        // every keystroke.
        KeyboardUtils.hideKeyboard(this);
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for every edit, including deletions. The fragment is cleared before each new search
        // so old results don't mix with new ones.
        keyword = s.toString();
        updateContainerVisibility();
        searchFragment.clear();
        searchFragment.search(keyword);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
