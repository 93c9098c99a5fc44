/*
 * Shows the messages of one category (picture, file or link) for a conversation in a
 * ChatMsgClassifyListComponent mounted with the caller's extras. initTitle sets the title from the
 * classify type, and only the file type shows a search bar wired to this activity. Searches go
 * through the component's view, and each call is skipped when that view is null.
 */
package com.alibaba.taurus.im.chatmsg;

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
import com.alibaba.taurus.im.chatmsg.component.ChatMsgClassifyListComponent;

import unnamed.KeyboardUtils;
import unnamed.R;

public class ChatMsgClassifySearchResultActivity extends BaseActionBarActivity implements TextWatcher, TextView
        .OnEditorActionListener {

    private ChatMsgClassifyListComponent listComponent;
    private SearchBarView searchBar;
    private int classifyType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initList();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chatmsg_classify;
    }


    private void initTitle() {
        searchBar = findViewById(R.id.view_search);
        // Defaults to 0, the picture category, when the extra is missing.
        int classifyType = getIntent().getIntExtra(ChatMsgClassifyActivity.EXTRA_CLASSIFY_TYPE, 0);
        switch (classifyType) {
            case 0:
                setTitle(getString(R.string.classify_picture));
                searchBar.setVisibility(View.GONE);
                break;
            case 1:
                setTitle(getString(R.string.classify_doc));
                // Only the document list offers searching, so only this branch attaches the text
                // and editor listeners.
                searchBar.setVisibility(View.VISIBLE);
                searchBar.addTextChangedListener(this);
                searchBar.setOnEditorActionListener(this);
                searchBar.setEditTextHint(getString(R.string.search));
                break;
            case 2:
                setTitle(getString(R.string.classify_link));
                searchBar.setVisibility(View.GONE);
                // Other values match no case, so the title and search bar visibility are left as
                // they are.
                break;
        }

    }

    private void initList() {
        FrameLayout listContainer = findViewById(R.id.chatmsg_classify_list_container);


        listComponent = new ChatMsgClassifyListComponent(this);
        listContainer.addView(listComponent.getView().getContentView());
        // The component receives all intent extras, including the classify type and conversation
        // id forwarded by ChatMsgClassifyActivity.
        listComponent.onComponentMounted(this, getIntent().getExtras());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        KeyboardUtils.hideKeyboard(this);
        // The submitted query is trimmed, unlike the live query in onTextChanged.
        String key = v.getText().toString().trim();
        if (listComponent.getView() != null) {
            listComponent.getView().search(key);
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field issues an empty search here when a presenter exists, and the call
        // below then issues another one.
        if (TextUtils.isEmpty(s) && listComponent.getPresenter() != null) {
            if (listComponent.getView() != null) {
                listComponent.getView().search("");
            }
        }
        if (listComponent.getView() != null) {
            // Appending "" turns the CharSequence into a String, and the untrimmed text is sent.
            listComponent.getView().search(s + "");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
