/*
 * Shows a resizable handwriting area placed by the rectangle in DocSignParamModel, with a
 * DocSignActionView bar kept directly above it. Button ids 1 to 8 lead to undo, redo, pen width,
 * clear, save, cancel, enlarge and shrink. Writing work goes through a FormSignControl, and
 * closing goes through DocSignManager. paramModel is shared state: its top is shifted down by the
 * action bar height when the view is built, resizing edits its height and top, and layoutSignArea
 * re-derives margins from it. After each resize, the new rectangle is written into actionParams
 * and delivered as a RealmSubscribeResultModel.
 */
package com.alibaba.dinggov.docsign.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.dinggov.docsigninterface.model.DocSignParamModel;
import com.alibaba.dinggov.docsigninterface.model.DocSignResultModel;
import com.alibaba.dinggov.docsigninterface.model.RealmSubscribeResultModel;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.kinggrid.kinggridsign.Point;

import java.util.LinkedList;

import unnamed.AppUtils;
import unnamed.DensityUtils;
import unnamed.MainHandler;
import unnamed.DocSignManager;
import unnamed.DocSignControl;
import unnamed.DocSignResources;
import unnamed.FormSignControl;
import unnamed.DialogUtils;
import unnamed.PenWidthUtils;
import unnamed.DocSignConfig;

public class FormSignView extends RelativeLayout implements DocSignActionView.ActionListener {
    private static final String TAG = "docSign";
    /**
     * Raw pixel step used by enlarge and shrink, and also the smallest height that shrinking
     * allows.
     */
    private static final int STEP_HEIGHT = 150;
    private static final int MIN_WIDTH = 100;
    private static final int BOTTOM_MARGIN = 150;
    /**
     * Codes sent under the ACTION key so a subscriber can tell a shrink (0) from an enlarge (1).
     */
    private static final int ACTION_SHRINK = 0;
    private static final int ACTION_ENLARGE = 1;
    /**
     * Converted from dp to px in layoutSignArea, but subtracted as raw pixels when maxHeight is
     * computed.
     */
    private static final int BOTTOM_PADDING = 150;
    ViewGroup contentLayout;
    private DocSignResultModel resultModel = new DocSignResultModel();
    private RealmSubscribeResultModel realmResult = new RealmSubscribeResultModel();
    private Context context;
    private Activity activity;
    private PDFHandWriteWrapperView writeView;
    private DocSignControl contorller;
    private int screenWidth;
    private int screenHeight;
    private DocSignParamModel paramModel;
    /**
     * Reused for every resize report; each call to putActionParams overwrites all six keys.
     */
    private JSONObject actionParams = new JSONObject();   //自定义参数
    /**
     * Full screen height from AppUtils; enlargeArea moves the area up when its bottom would pass
     * this value.
     */
    private int maxBottom;
    /**
     * Tallest allowed area: screen height minus BOTTOM_PADDING and the action bar height. Enlarge
     * stops at this value.
     */
    private int maxHeight;
    private DocSignActionView actionView;

    public FormSignView(Context context, DocSignParamModel paramModel) {
        super(context);
        this.context = context;
        this.activity = AppUtils.getActivity(this.context);

        LayoutInflater.from(context).inflate(DocSignResources.layout.activity_sign, this);
        this.paramModel = paramModel;
        // Without params, the view reports result code 100 and closes at once, before any view or
        // controller is created.
        if (this.paramModel == null) {
            resultModel.setResult(100, "params is null");
            finishSign();
            return;
        }
        // Moves the requested top down by the action bar height so the bar fits above the area;
        // sendAction subtracts it again before reporting.
        this.paramModel.setTop(this.paramModel.getTop()+getResources().getDimensionPixelSize(DocSignResources.dimen.sign_action_bar_height));
        resultModel = new DocSignResultModel();
        initViews();
        layoutSignArea();
    }

    /**
     * Reads the screen size, fills the action bar, and creates the writing view and the
     * controller. If the window service is missing, it returns before any of this is set up.
     */
    private void initViews() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        maxBottom = AppUtils.getScreenHeight(context);
        maxHeight = maxBottom - BOTTOM_PADDING - getResources().getDimensionPixelSize(DocSignResources.dimen.sign_action_bar_height);

        contentLayout = (ViewGroup) findViewById(DocSignResources.id.content_layout);
        actionView = (DocSignActionView) findViewById(DocSignResources.id.sign_action_view);
        // The ids given here are the same ones handled in onAction; undo and redo start disabled
        // until there is ink to undo.
        actionView.addAction(1, context.getString(DocSignResources.string.icon_wd_undo), context.getString(DocSignResources.string.doc_sign_undo));
        actionView.addAction(2, context.getString(DocSignResources.string.icon_wd_redo), context.getString(DocSignResources.string.doc_sign_redo));
        // The only button created with the expandable pen-width panel.
        actionView.addAction(3, context.getString(DocSignResources.string.icon_online_editing), context.getString(DocSignResources.string.doc_sign_pen_width), true);
        actionView.addAction(7, context.getString(DocSignResources.string.icon_pc_sort), context.getString(DocSignResources.string.doc_sign_height_add));
        actionView.addAction(8, context.getString(DocSignResources.string.icon_imtop), context.getString(DocSignResources.string.doc_sign_height_delete));
        actionView.addAction(4, context.getString(DocSignResources.string.icon_delete), context.getString(DocSignResources.string.doc_sign_clear));
        actionView.addAction(5, context.getString(DocSignResources.string.icon_save_fill), context.getString(DocSignResources.string.doc_sign_save_and_quit));
        actionView.addAction(6, context.getString(DocSignResources.string.icon_roundclose_fill), context.getString(DocSignResources.string.doc_sign_cancel));
        actionView.setOnActionListener(this);
        actionView.setActionEnabled(1, false);
        actionView.setActionEnabled(2, false);

        writeView = new PDFHandWriteWrapperView(context);
        // Each change to the stroke history refreshes the undo and redo buttons.
        writeView.setWritePointChangeListener(new PDFHandWriteWrapperView.WritePointChangeListener() {
            @Override
            public void onWritePointChanged(boolean canUndo, boolean canRedo) {
                refreshActions();     //刷新撤销/重做状态
            }
        });
        contentLayout.addView(writeView);
        writeView.setCopyRight(activity, paramModel.getCopyRight());

        // The saved pen width, from 1 to 4, is turned into a stroke size so a new session starts
        // with the last chosen width.
        int penWidth = PenWidthUtils.getPenWidth();
        writeView.setPenInfo(PenWidthUtils.getPenSize(penWidth), Color.BLACK, 0);
        // The last argument turns on pen-tip rendering if the params or the global config ask for
        // it.
        contorller = new FormSignControl(activity, writeView, paramModel, resultModel, paramModel.isSupportPen() || DocSignConfig.isForceSupportPen());    //是否支持笔锋
    }

    @Override
    public void onAction(View view, int action) {
        // With no controller, which happens when initViews returned early, every button is
        // ignored.
        if (contorller == null) {
            return;
        }
        switch (action) {
            case 1: // undo
                contorller.undoHandwriting();
                refreshActions();
                break;
            case 2: // redo
                contorller.redoHandwriting();
                refreshActions();
                break;
            case 3: // pen width
                actionView.togglePenWidthPanel(view);
                break;
            case 4: // clear
                contorller.clearHandwriting();
                refreshActions();
                break;
            case 5: // save and quit
                //确定并关闭页面
                contorller.submit();
                // Saving submits first and then removes this view, using the activity.
                DocSignManager.getInstance().removeFormSignView(FormSignView.this, activity);
                break;
            case 6: // cancel
                onCancel();
                break;
            case 7: // enlarge
                enlargeArea();
                break;
            case 8: // shrink
                shrinkArea();
                break;
            default:
                break;
        }
        // Any button other than the pen-width one closes the pen-width panel and unchecks its
        // button, which the click had just checked.
        if (action != 3) {
            actionView.hidePenWidthPanel();
            actionView.setActionChecked(3, false);
        }
    }


    @Override
    public void onPenWidthChanged(int penWidth) {
        // Applies the new width to the writing view and stores it, so the next session starts with
        // the same width.
        writeView.setPenInfo(PenWidthUtils.getPenSize(penWidth), Color.BLACK, 0);
        PenWidthUtils.savePenWidth(penWidth);
        actionView.setActionChecked(3, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children still receive the event, but returning true consumes every touch so nothing
        // passes to views beneath this overlay.
        super.dispatchTouchEvent(ev);
        return true;    //拦截所有事件
    }

    public void onCancel() {
        // An empty page, or no writing view, closes at once. Otherwise the user is asked to
        // confirm before the ink is thrown away.
        if (writeView == null || writeView.isEmpty()) {
            //空白页面直接关闭
            finishSign();
            return;
        }
        //非空白返回提示是否确认返回
        showCancelDialog();
    }

    private void showCancelDialog() {
        DialogUtils.showCancelConfirmDialog(context, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming marks the result as cancelled with code -1 before closing.
                resultModel.setResult(-1, "cancel");
                finishSign();
            }
        }, null);
    }

    /**
     * Closes the controller session if there is one, then asks DocSignManager to remove this view.
     */
    public void finishSign() {
        if (contorller != null) {
            contorller.closeSession();
        }
        DocSignManager.getInstance().removeFormSignView(this, context);
    }

    /**
     * Runs 200 ms later on the main handler so the writing view's state has settled. It does
     * nothing if the activity is gone. Undo depends on the page not being empty, and redo on
     * isCanRedo.
     */
    private void refreshActions() {
        //延时刷新撤销/重做状态
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (writeView != null && AppUtils.isActivityAlive(activity)) {
                    actionView.setActionEnabled(1, !writeView.isEmpty());
                    actionView.setActionEnabled(2, writeView.isCanRedo());
                }
            }
        }, 200);
    }


    /**
     * Turns paramModel's rectangle into margins and a height for the content area, then puts the
     * action bar just above it. Width is clamped so at least MIN_WIDTH dp stays on screen. Top is
     * clamped between the bar height and the screen height minus the bottom padding, and the
     * height is cut at the screen bottom.
     */
    private void layoutSignArea() {
        MarginLayoutParams contentLayoutParams = (MarginLayoutParams) contentLayout.getLayoutParams();

        //如果未设置布局参数，则居中显示
        boolean layoutCenter = false;
        if (contentLayoutParams == null) {
            return;
        }
        int bottomPadding = DensityUtils.dp2px(context, BOTTOM_PADDING);

        // A negative position or a size that is not positive means no usable rectangle, so only
        // the top margin is set, to the middle of the space above the bottom padding.
        if (paramModel.getLeft() < 0 ||
                paramModel.getTop() < 0 ||
                paramModel.getHeight() <= 0 ||
                paramModel.getWidth() <= 0) {
            layoutCenter = true;
        }

        if (layoutCenter) {
            contentLayoutParams.topMargin = (screenHeight - bottomPadding) / 2;
        } else {
            int minWidth = DensityUtils.dp2px(context, MIN_WIDTH);
            //根据params设置区域
            if (paramModel.getLeft() > screenWidth - minWidth) {
                contentLayoutParams.leftMargin = screenWidth - minWidth;
                contentLayoutParams.rightMargin = 0;
            } else {
                contentLayoutParams.leftMargin = paramModel.getLeft();
                if (contentLayoutParams.leftMargin + paramModel.getWidth() > screenWidth) {
                    contentLayoutParams.rightMargin = 0;
                } else {
                    contentLayoutParams.rightMargin = screenWidth -
                            contentLayoutParams.leftMargin - paramModel.getWidth();
                }
            }


            if (paramModel.getTop() < actionView.getActionViewHeight()) {
                contentLayoutParams.topMargin = actionView.getActionViewHeight();
            } else if (paramModel.getTop() > screenHeight - bottomPadding) {
                //顶部超出屏幕
                contentLayoutParams.topMargin = screenHeight - bottomPadding;
            } else {
                contentLayoutParams.topMargin = paramModel.getTop();
            }

            // Example: with topMargin 1800, height 400 and screenHeight 2000, the height is cut to
            // 200.
            if (contentLayoutParams.topMargin + paramModel.getHeight() > screenHeight) {
                //底部超出屏幕
                contentLayoutParams.height = screenHeight - contentLayoutParams.topMargin;
            } else {
                contentLayoutParams.height = paramModel.getHeight();
            }

        }
        contentLayout.setLayoutParams(contentLayoutParams);

        MarginLayoutParams actionLayoutParams = (MarginLayoutParams) actionView.getLayoutParams();
        if (actionLayoutParams != null) {
            // The action bar's top margin is the area's top minus the bar height, so the bar sits
            // right on top of the writing area.
            actionLayoutParams.topMargin = contentLayoutParams.topMargin - actionView.getActionViewHeight();
            actionView.setLayoutParams(actionLayoutParams);
        }

    }

    /**
     * Height comes from the layout params just set by layoutSignArea. Width comes from the
     * measured width, which a height change leaves the same. After reset clears the canvas at the
     * new size, the stored points are drawn again so the ink survives the resize.
     */
    private void resizeWriteView() {
        int height = contentLayout.getLayoutParams().height;
        int width = contentLayout.getMeasuredWidth();

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        writeView.setLayoutParams(layoutParams);
        writeView.reset(width, height);
        //检查当前笔迹，并重新绘制
        LinkedList<Point> pointLinkedList = writeView.getWritePoints();
        if (pointLinkedList.size() > 0) {
            writeView.redrawCanvas(pointLinkedList, false);
        }
    }

    /**
     * Adds STEP_HEIGHT to the area's height. If the new bottom would pass maxBottom, the top moves
     * up by the same step. Example: top 1700, height 300 and maxBottom 2000 give a new height of
     * 450; 2150 is more than 2000, so top becomes 1550.
     */
    private void enlargeArea() {

        if (paramModel.getHeight() >= maxHeight) {
            //达到最大值，直接返回
            return;
        }

        int newHeight = paramModel.getHeight() + STEP_HEIGHT;
        if (paramModel.getTop() + newHeight > maxBottom) {
            //如果超出屏幕，上移
            paramModel.setTop(paramModel.getTop() - STEP_HEIGHT);
        }
        // The model is updated first, then laid out, then resized, and then reported, because each
        // step reads the values the step before it wrote.
        paramModel.setHeight(newHeight);
        layoutSignArea();
        resizeWriteView();

        //发送布局变化
        sendAction(ACTION_ENLARGE, 1);
        submitResult();
    }

    /**
     * Takes STEP_HEIGHT off the height, and refuses if the result would drop below STEP_HEIGHT.
     * Example: height 300 becomes 150, which is allowed; height 250 would become 100, so nothing
     * changes.
     */
    private void shrinkArea() {
        int newHeight = paramModel.getHeight() - STEP_HEIGHT;
        if (newHeight < STEP_HEIGHT) {
            return;
        }
        paramModel.setHeight(newHeight);
        layoutSignArea();
        resizeWriteView();

        //发送布局变化
        sendAction(ACTION_SHRINK, 1);
        submitResult();
    }

    /**
     * Reports the rectangle in the caller's original terms by subtracting the action bar offset
     * added in the constructor.
     */
    private void sendAction(int action, int count) {
        putActionParams(action, count, paramModel.getLeft(),
                paramModel.getTop() - getResources().getDimensionPixelSize(DocSignResources.dimen.sign_action_bar_height),
                paramModel.getWidth(),
                paramModel.getHeight());
    }

    private void putActionParams(int action, int count, int padding_left, int padding_top, int width, int height) {
        try {
            actionParams.put("ACTION", action);
            actionParams.put("COUNT", count);
            actionParams.put("LEFT", padding_left);
            actionParams.put("TOP", padding_top);
            actionParams.put("WIDTH", width);
            actionParams.put("HEIGHT", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends result code 0 with the shared actionParams to DocSignManager's subscribers, then
     * updates the enlarge and shrink buttons for the new height.
     */
    private void submitResult() {
        //发送给监听界面
        realmResult.setResult(0, null);
        realmResult.setData(actionParams);
        DocSignManager.getInstance().deliverRealmSubscribeResult(realmResult);
        updateActionStates();
    }

    private void updateActionStates() {
        updateEnlargeState();
        updateShrinkState();
    }

    private void updateEnlargeState() {
        // Enlarge is disabled once the height reaches maxHeight, the same limit at which
        // enlargeArea returns early.
        if (paramModel.getHeight() >= maxHeight) {
            actionView.setActionEnabled(7, false);
        } else {
            actionView.setActionEnabled(7, true);
        }
    }

    private void updateShrinkState() {
        // Shrink is disabled below twice STEP_HEIGHT, because a further step would then fall under
        // the minimum that shrinkArea enforces.
        if (paramModel.getHeight() < STEP_HEIGHT * 2) {
            actionView.setActionEnabled(8, false);
        } else {
            actionView.setActionEnabled(8, true);
        }
    }

}
