/*
 * Shows one pending group-join request and returns the decision to the activity that started it.
 * The intent extras carry the applicant uid, tenant, name, reason and state. onResume fetches that
 * user off the main thread, and bindUser fills the header and picks either the action buttons or a
 * fixed result label. Clicks end the page with RESULT_AGREED, with RESULT_REFUSED plus a typed
 * reason, or with RESULT_CANCELED, and a load failure also cancels.
 */
package com.alibaba.taurus.user.kit.jsapi.grouprequest;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.dinggov.ui.BaseActivity;
import com.alibaba.dinggov.util.ToastUtil;
import com.alibaba.taurus.uikit.widget.dialog.TaurusDialog;
import com.alibaba.taurus.user.interfaze.model.User;
import com.alibaba.taurus.user.kit.widget.TaurusToolbar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.Logger;
import unnamed.R;
import unnamed.RequestHelper;
import unnamed.ServiceLocator;
import unnamed.StringUtils;
import unnamed.UserRequest;
import unnamed.UserService;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ARouter;

public class RequestPageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result codes read by the caller: the platform's cancel value, 1 for refuse and 2 for agree;
     * only refuse carries data.
     */
    private static final int RESULT_CANCELED = android.app.Activity.RESULT_CANCELED;
    private static final int RESULT_REFUSED = 1;
    private static final int RESULT_AGREED = 2;

    private TextView agreeButton;
    private TextView refuseButton;
    private TextView resultView;
    private TextView personNameView;
    private AvatarImageView avatarView;
    private TextView unitView;
    private TextView groupNameView;
    private TextView requestInfoView;
    private View buttonLayout;
    private View backView;
    private TaurusToolbar toolbar;

    /**
     * Copied from the launching intent in onResume, then read by bindUser and by the profile
     * navigation in onClick.
     */
    private String applicantUid;
    private String applicantName;
    private String applicantReason;
    private String applicantState;

    private RequestHelper requestHelper = new RequestHelper();
    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only finds views and sets up the toolbar; data loading waits for onResume, and the agree
        // and refuse listeners are attached only once a user is bound.
        setContentView(R.layout.activity_group_request_page);
        avatarView = (AvatarImageView) findViewById(R.id.header_avatar);
        personNameView = (TextView) findViewById(R.id.tv_request_person_name);
        unitView = (TextView) findViewById(R.id.header_unit);
        groupNameView = (TextView) findViewById(R.id.tv_request_group_name);
        requestInfoView = (TextView) findViewById(R.id.tv_request_info);
        agreeButton = (TextView) findViewById(R.id.tv_request_agree_button);
        refuseButton = (TextView) findViewById(R.id.tv_request_refuse_button);
        resultView = (TextView) findViewById(R.id.tv_result_with_request);
        buttonLayout = findViewById(R.id.ll_request_button);
        toolbar = (TaurusToolbar) findViewById(R.id.tool_bar);
        this.toolbar.setThemeColor(getResources().getColor(R.color.taurusColorDark));
        this.toolbar.setTitle(getResources().getString(R.string.request_add_group_title));

        backView = findViewById(R.id.item_back);
        backView.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        final Intent intent = getIntent();
        // The indicator is dismissed when a user is bound or in onDestroy; on failure the page
        // finishes instead.
        requestHelper.show(this, null);
        if (intent != null) {
            this.applicantUid = intent.getStringExtra("applicant_uid");
            this.applicantName = intent.getStringExtra("applicant_name");
            this.applicantReason = intent.getStringExtra("applicant_reason");
            this.applicantState = intent.getStringExtra("applicant_state");
            // The lookup takes a list, but only the applicant's uid is put in, and only the first
            // returned user is used.
            final List<String> staffIds = new ArrayList();
            staffIds.add(this.applicantUid);
            final UserService userService = ServiceLocator.get(UserService.class);
            // Runs the blocking getUsers call on the io scheduler and delivers on the main thread;
            // a null or unsuccessful result is emitted as an error.
            Observable.create((ObservableOnSubscribe<Object>) (emitter -> {
                ApiResult users = userService.getUsers(new UserRequest.Builder().setTenantId(intent.getStringExtra("applicant_tenantId")).setUids(staffIds).setFlags(4096).build());
                if (users != null && users.success) {
                    emitter.onNext(users.data);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable());
                }
            })).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn((error) -> new ArrayList<>(0))
                    .subscribe(new Observer() {
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        // Errors were already mapped upstream to an empty list, so a failed lookup
                        // arrives here with size 0 and finishes the page.
                        public void handleUsers(List<User> users) {
                            if (users.size() > 0) {
                                requestHelper.dismiss();
                                RequestPageActivity.this.bindUser(users.get(0));
                            } else {
                                RequestPageActivity.this.showErrorAndFinish("user is not exist");
                            }

                        }

                        public void onError(Throwable e) {
                            RequestPageActivity.this.showErrorAndFinish(e.toString());
                        }

                        public void onComplete() {
                        }

                        public void onNext(Object o) {
                            this.handleUsers((List)o);
                        }
                    });
        } else {
            this.showErrorAndFinish("intent is null");
        }

    }

    private void bindUser(User user) {
        // An empty state means the request is still open, so the buttons are shown and wired;
        // "agree" or "refuse" shows the matching result text instead, and any other value shows
        // neither.
        if (StringUtils.isEmpty((CharSequence) this.applicantState)) {
            this.buttonLayout.setVisibility(View.VISIBLE);
            this.agreeButton.setOnClickListener(this);
            this.refuseButton.setOnClickListener(this);
        } else {
            if (this.applicantState.equals("agree")) {
                this.resultView.setVisibility(View.VISIBLE);
                this.resultView.setText(getResources().getString(R.string.user_request_agreed));
            } else if (this.applicantState.equals("refuse")) {
                this.resultView.setVisibility(View.VISIBLE);
                this.resultView.setText(getResources().getString(R.string.user_request_refused));
            }
        }

        // Organization names are joined with no separator, so ["A", "B"] gives "AB"; if the line
        // is null, the unit view keeps its layout text.
        if (user.mainPositionLine != null) {
            StringBuilder builder = new StringBuilder();
            for (User.SimpleOrganization name : user.mainPositionLine) {
                builder.append(name.orgName);
            }
            this.unitView.setText(builder.toString());
        }

        this.avatarView.showAvatar(user.name, user.avatar);
        // The group-name view shows the applicant_name extra, while the person-name view shows the
        // fetched user's name.
        this.groupNameView.setText(this.applicantName);
        this.personNameView.setText(user.name);
        this.requestInfoView.setText(this.applicantReason);

        // Wired only here, so the profile link works only after a user has loaded.
        this.findViewById(R.id.header_info).setOnClickListener(this);
    }

    private void showErrorAndFinish(String error) {
        ToastUtil.show(this, getResources().getString(R.string.profile_data_error));
        Logger.d("RequestPageActivity", error);
        // A load failure reports the same code as pressing back.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == refuseButton) {
            final TaurusDialog.Builder builder = new TaurusDialog.Builder(this);
            // Refusing first asks for an optional reason of up to 50 characters; cancelling the
            // dialog keeps the page open.
            builder.setInputEnabled(true)
                    .setMaxLength(50)
                    .setInputHint(getResources().getString(R.string.user_request_refuse_reason_hint))
                    .setTitle(getResources().getString(R.string.user_request_refuse_dialog_title))
                    .setNegativeButton(getResources().getString(R.string.user_request_cancel), (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setPositiveButton(getResources().getString(R.string.user_request_send), (dialog, i) -> {
                        sendRefuseReason(builder, dialog, i);
                    })
                    .show();
        } else if (v == agreeButton) {
            setResult(RESULT_AGREED);
            finish();
        } else if (v == backView) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.header_info) {
            // Opens the applicant's profile by uid without finishing this page.
            ARouter.getInstance().build("/user/profile.html")
                    .withString("staffId", this.applicantUid)
                    .navigation();
        }
    }

    private void sendRefuseReason(TaurusDialog.Builder builder, DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent refuseIntent = new Intent();
        // Returns the text typed in the dialog under key_refuse_reason.
        refuseIntent.putExtra("key_refuse_reason", builder.getInputText());
        setResult(RESULT_REFUSED, refuseIntent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissing the indicator and disposing the lookup stops a late result from binding views
        // of a destroyed activity.
        if (requestHelper != null) {
            requestHelper.dismiss();
        }

        if (disposable != null) {
            disposable.dispose();
        }
    }
}
