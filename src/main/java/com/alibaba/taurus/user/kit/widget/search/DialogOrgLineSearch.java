/*
 * Shows a dialog for drilling down through business lines fetched from SdkOrgModel. A top list
 * holds the chosen path and a lower list holds the children of the current level. Both lists live
 * in the shared OrgResult and are pushed to their OrgNodeAdapter after every change. Tapping a
 * child appends it to the path and loads its children, and tapping a path entry reloads that
 * entry's level. When a load returns no children, the last path entry is selected and the dialog
 * closes, and callers read the result through getTopNodeCodes and getSelectedPath.
 */
package com.alibaba.taurus.user.kit.widget.search;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.dinggov.bundle.contact.model.BusinessLine;
import com.alibaba.dinggov.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountService;
import unnamed.OrgNodeAdapter;
import unnamed.R;
import unnamed.ResultCallback;
import unnamed.ResultError;
import unnamed.SdkOrgModel;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

/**
 * 组织架构查询dialog
 */
public class DialogOrgLineSearch extends Dialog implements View.OnClickListener {

    private Context context;
    private OrgNodeAdapter topAdapter;

    private OrgNodeAdapter contentAdapter;

    /**
     * Holds both node lists; it is created in the constructor, so the getters work even before
     * onCreate has run.
     */
    private OrgResult orgResult;

    public DialogOrgLineSearch(Context context) {
        super(context, R.style.DGDialogTheme);
        this.context = context;
        orgResult = new OrgResult();
    }

    /**
     * 获取所有选中的节点编码
     */
    public ArrayList<String> getTopNodeCodes() {
        ArrayList<String> topCodes = new ArrayList<>();
        // Returns an empty list when the path is empty; entries flagged isAddition are skipped, so
        // the codes are returned in path order without them.
        if (orgResult != null && orgResult.getTopNodes() != null && orgResult.getTopNodes().size() > 0) {
            //去掉追加的节点(全部产线)
            for (int i = 0; i < orgResult.getTopNodes().size(); i++) {
                if (!orgResult.getTopNodes().get(i).isAddition) {
                    topCodes.add(orgResult.getTopNodes().get(i).code);
                }
            }
        }
        return topCodes;
    }

    private void initViews(View view) {
        RecyclerView recyclerViewTop = (RecyclerView) view.findViewById(R.id.rv_top);
        recyclerViewTop.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        topAdapter = new OrgNodeAdapter(context, true);
        recyclerViewTop.setAdapter(topAdapter);

        RecyclerView recyclerViewContent = (RecyclerView) view.findViewById(R.id.rv_content);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        contentAdapter = new OrgNodeAdapter(context, false);
        recyclerViewContent.setAdapter(contentAdapter);
        // Only the close icon is wired to onClick; the two list click listeners are set in
        // onCreate.
        view.findViewById(R.id.icon_close).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mRootView = View.inflate(context, R.layout.dialong_org_search, null);
        setContentView(mRootView);
        initViews(mRootView);
        // 初始化已选节点,展示为"选择产线"
        final String name = context.getResources().getString(R.string.org_search_select_lines);
        //全部产线默认选中
        final ContactNode dTopNode = new ContactNode(name, "", -1, true);
        dTopNode.setSelected(true);
        List<ContactNode> dtopNodes = new ArrayList<>();
        dtopNodes.add(dTopNode);
        orgResult.setTopNodes(dtopNodes);
        topAdapter.setData(orgResult.getTopNodes());
        //请求数据
        loadLines(dTopNode.code, dTopNode.level, true);
        //上面的标题节点点击
        topAdapter.setOnItemClickListener(new OrgNodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // This loop marks the tapped path entry as selected and clears the selection on
                // every other entry.
                for (int i = 0; i < orgResult.getTopNodes().size(); i++) {
                    if (position == i) {
                        orgResult.getTopNodes().get(i).setSelected(true);
                    } else {
                        orgResult.getTopNodes().get(i).setSelected(false);
                    }
                }
                topAdapter.setData(orgResult.getTopNodes());
                //点击的不是第一个
                if (position > 0) {
                    final ContactNode bTopNode = orgResult.getTopNodes().get(position - 1);
                    loadLines(bTopNode.code, bTopNode.level, true);

                } else {
                    loadLines("", -1, true);
                }
            }
        });
        //下面的内容点击
        contentAdapter.setOnItemClickListener(new OrgNodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped child's level equals the number of its ancestors in the path, so the
                // path is cut to that length before the child is appended; tapping a level-2 child
                // keeps entries 0 and 1, and the child becomes entry 2.
                final ContactNode contentTopNode = orgResult.getContentNodes().get(position);

                orgResult.setTopNodes(orgResult.getTopNodes().subList(0, contentTopNode.level));
                final ContactNode contentNode = new ContactNode(contentTopNode.name, contentTopNode.code, contentTopNode.level);
                orgResult.getTopNodes().add(contentNode);

                // For the first level-0 pick, when no entry with the placeholder name exists yet,
                // a selected placeholder with level 1 is added after the child instead of
                // selecting the child itself.
                if (orgResult.getTopNodes().size() == 1 && contentTopNode.level == 0
                        && !orgResult.isContainNode(name)) {
                    final ContactNode selectLinesTop = new ContactNode(name, contentTopNode.code, 1, true);
                    selectLinesTop.setSelected(true);
                    orgResult.getTopNodes().add(selectLinesTop);
                } else {
                    contentNode.setSelected(true);
                }
                topAdapter.setData(orgResult.getTopNodes());
                // Marks the tapped child as the selected node in the lower list before its own
                // children are loaded to replace that list.
                for (int i = 0; i < orgResult.getContentNodes().size(); i++) {
                    if (position == i) {
                        orgResult.getContentNodes().get(i).setSelected(true);
                    } else {
                        orgResult.getContentNodes().get(i).setSelected(false);
                    }
                }
                contentAdapter.setData(orgResult.getContentNodes());
                // Passing false for isMenuLevel means the loaded children are not preselected by
                // name.
                loadLines(contentTopNode.code, contentTopNode.level, false);
            }
        });
    }

    /**
     * 请求数据
     */
    private void loadLines(String code, final int level, final boolean isMenuLevel) {
        final String eId = ServiceLocator.get(AccountService.class).getEId();
        SdkOrgModel sdkOrgModel = ServiceLocator.get(SdkOrgModel.class);
        // Nothing is requested when the account has no eId, so both lists stay as they are.
        if (!TextUtils.isEmpty(eId)) {
            sdkOrgModel.getBusinessLines(eId, code, new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleLines((List<BusinessLine>) result);
                }

                @Override
                public void onFailure(Object resultError) {
                    handleError((ResultError) resultError);
                }

                public void handleError(ResultError resultError) {
                    if (resultError != null) {
                        ToastUtils.show(context, resultError.getErrorMsg());
                    }
                }

                public void handleLines(List<BusinessLine> response) {

                    if (response.size() > 0) {
                        // 说明点击不是最后一个节点
                        String topName = "";
                        // When reloading after a tap on a path entry, the selected entry's name is
                        // remembered so that a child with the same name is shown as selected.
                        if (isMenuLevel) {
                            for (int i = 0; i < orgResult.getTopNodes().size(); i++) {
                                if (orgResult.getTopNodes().get(i).isSelected) {
                                    topName = orgResult.getTopNodes().get(i).name;
                                }
                            }
                        }
                        //更新下面的节点
                        List<ContactNode> nodes = new ArrayList<>();
                        for (int i = 0; i < response.size(); i++) {
                            // New children get level + 1, which keeps the rule, used by both click
                            // handlers, that a node's level equals its path index.
                            ContactNode node = new ContactNode(response.get(i).name, response.get(i).code, level + 1);
                            if (!TextUtils.isEmpty(topName) && TextUtils.equals(topName, node.name)) {
                                node.setSelected(true);
                            }
                            nodes.add(node);
                        }
                        orgResult.setContentNodes(nodes);
                        contentAdapter.setData(orgResult.getContentNodes());

                    } else {
                        // 如果当前点击的子节点又没有下一级，则当前点击的为最后一个
                        for (int i = 0; i < orgResult.getTopNodes().size(); i++) {
                            // An empty response means a leaf was reached: entries flagged
                            // isAddition are removed, the last path entry becomes the selected
                            // one, and the dialog is dismissed.
                            if (orgResult.getTopNodes().get(i).isAddition) {
                                orgResult.getTopNodes().remove(orgResult.getTopNodes().get(i));
                            }
                        }
                        for (int i = 0; i < orgResult.getTopNodes().size(); i++) {
                            if (i == orgResult.getTopNodes().size() - 1) {
                                orgResult.getTopNodes().get(i).isSelected = true;
                            } else {
                                orgResult.getTopNodes().get(i).isSelected = false;
                            }
                        }
                        topAdapter.setData(orgResult.getTopNodes());
                        dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show(); the height is 70% of the screen,
        // so a 2000 px screen gives 1400 px.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = 0;
        lp.y = DeviceInfo.getInstance().getScreenHeight();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (DeviceInfo.getInstance().getScreenHeight() * 0.7f);

        onWindowAttributesChanged(lp);
        //点击外部可以消失
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.icon_close) {
            dismiss();
        }
    }

    /**
     * 得到路径名
     */
    public String getSelectedPath() {
        // Joins the names of the path entries that are not flagged isAddition with '-'; for
        // entries A and B this builds "A-B-", and the trailing dash is cut to give "A-B".
        StringBuilder pathBuilder = new StringBuilder();
        if (orgResult.getTopNodes() != null && orgResult.getTopNodes().size() > 0) {
            //去掉追加的节点(全部产线)
            for (int i = 0; i < orgResult.getTopNodes().size(); i++) {
                if (!orgResult.getTopNodes().get(i).isAddition) {
                    pathBuilder.append(orgResult.getTopNodes().get(i).name).append("-");
                }
            }
            String path = pathBuilder.toString();
            // When no dash exists, or the only dash is at index 0 (a single entry with an empty
            // name), an empty string is returned.
            if (path.lastIndexOf("-") > 0) {
                return path.substring(0, path.lastIndexOf("-"));
            }
            return "";
        }
        return "";
    }
}
