/*
 * Bridges three JavaScript actions to a DocSignApi obtained from ServiceLocator: starting a
 * signing session, subscribing to a message channel and unsubscribing. execute dispatches by
 * action name. showSignature validates the request, fills defaults into the same JSON object,
 * builds a DocSignParamModel and answers the caller when the session ends. subscribe stores the
 * channel parameters and a callback in fields that the other two actions read: showSignature
 * registers them again after starting a session, and unsubscribe clears them. The callback keeps
 * the responder of the subscribe call, which is answered once at subscription and again for each
 * forwarded message.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.dinggov.docsigninterface.model.DocSignParamModel;
import com.alibaba.dinggov.docsigninterface.model.DocSignResultModel;
import com.alibaba.dinggov.docsigninterface.model.RealmSubscribeParamModel;
import com.alibaba.dinggov.docsigninterface.model.RealmSubscribeResultModel;
import com.alibaba.dinggov.docsigninterface.model.RealmUnsubscribeParamModel;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DocSignJsPlugin extends JsBridgePlugin {

    public static final String ACTION_SHOW_SIGNATURE = "showSignature";
    public static final String ACTION_SUBSCRIBE = "subscribe";
    public static final String ACTION_UNSUBSCRIBE = "unsubscribe";

    private static final String TAG = "DocSignJsService";

    private static final String KEY_FILE_NAME = "fileName";
    private static final String KEY_FILE_TYPE = "fileType";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_COPY_RIGHT = "copyRight";
    private static final String KEY_SUPPORT_PEN = "isSupportPen";
    private static final String KEY_LEFT = "left";
    private static final String KEY_TOP = "top";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_MODE = "mode";
    private static final String KEY_URL = "url";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_SUCCESS = "success";
    private static final String CHANNEL_DOC_SIGN = "docSign";

    /**
     * Only one subscription is held; a second subscribe replaces both fields.
     */
    private DataCallback<RealmSubscribeResultModel> subscribeCallback=null;
    private RealmSubscribeParamModel subscribeParam=null;

    @Override
    public List<String> getActionNames() {
        ArrayList<String> actions = new ArrayList<>();
        actions.add(ACTION_SHOW_SIGNATURE);
        actions.add(ACTION_SUBSCRIBE);
        actions.add(ACTION_UNSUBSCRIBE);
        return actions;
    }

    @Override
    public boolean execute(String action, JsRequest request, JsResponder responder) {
        if (TextUtils.isEmpty(action)) {
            return false;
        }

        switch (action) {
            case ACTION_SHOW_SIGNATURE:
                showSignature(request, responder);
                break;
            case ACTION_SUBSCRIBE:
                subscribe(request, responder);
                break;
            case ACTION_UNSUBSCRIBE:
                unsubscribe(request, responder);
                break;
            default:
                return false;
        }

        return true;
    }

    private void showSignature(final JsRequest request, final JsResponder responder) {
        // This same object is later edited in place by fillDefaultParams before the model is built
        // from it.
        JSONObject params = request.getParams();
        // 1.检查参数是否合法
        if (!checkShowSignatureParams(params, responder)) {
            return;
        }

        // 2.对参数进行赋值
        JSONObject signParam = fillDefaultParams(params);

        // 3.解析业务参数
        DocSignParamModel docSignParamModel = buildSignParam(signParam);

        // 4.启动阅签页面进入流程
        ServiceLocator.get(DocSignApi.class).startDocSign(request.getContext(), docSignParamModel, new DataCallback<DocSignResultModel>() {
            @Override
            public void onDataReceived(DocSignResultModel docSignResultModel) {
                // 5.完成阅签后返回结果
                onResult(docSignResultModel);
            }

            public void onResult(DocSignResultModel docSignResultModel) {
                responder.success(docSignResultModel);
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                responder.fail(errorCode, errorMessage);
            }

            @Override
            public void onProgress(Object data, int progress) {

            }
        });

        // Runs right after startDocSign returns, and only when a subscribe has stored both a
        // parameter and a callback; the same callback object is registered again, so pushes keep
        // reaching the responder of the original subscribe call.
        if(subscribeCallback!=null&&subscribeParam!=null) {
            // 4.1 如果消息通道回调已经存在，则将通道传给订阅页
            ServiceLocator.get(DocSignApi.class).subscribeRealm(request.getContext(), subscribeParam, subscribeCallback);
        }
    }

    private void subscribe(final JsRequest request, final JsResponder responder) {
        JSONObject params = request.getParams();
        // 1.检查参数是否合法
        if (checkChannelParams(responder, params)) {
            return;
        }

        RealmSubscribeParamModel subscribeParamModel=new RealmSubscribeParamModel();
        subscribeParamModel.setChannel(params.getString(KEY_CHANNEL));
        // Stored before subscribing, so that the callback below, showSignature and unsubscribe all
        // see it.
        this.subscribeParam=subscribeParamModel;

        // 2.创建消息通道回调
        subscribeCallback=new DataCallback<RealmSubscribeResultModel>() {

            @Override
            public void onDataReceived(RealmSubscribeResultModel realmSubscribeResultModel) {
                onResult(realmSubscribeResultModel);
            }

            public void onResult(RealmSubscribeResultModel realmSubscribeResultModel) {
                // 推送消息，仅推送docSign通道的消息
                JSONObject realmData=new JSONObject();
                realmData.put("data", realmSubscribeResultModel.getData());
                // Checks the stored field at delivery time rather than the parameter built above:
                // after unsubscribe clears it, messages are dropped, and only the exact,
                // case-sensitive channel "docSign" is forwarded.
                if(subscribeParam==null||TextUtils.isEmpty(subscribeParam.getChannel())||!TextUtils.equals(CHANNEL_DOC_SIGN, subscribeParam.getChannel())) {
                    DocSignLog.d(TAG, "channel error");
                    return;
                }
                responder.success(realmData);
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                // 推送异常消息
                responder.fail(errorCode, errorMessage);
            }

            @Override
            public void onProgress(Object data, int progress) {

            }
        };

        // 3.订阅消息
        ServiceLocator.get(DocSignApi.class).subscribeRealm(request.getContext(), subscribeParamModel,subscribeCallback);

        //订阅成功后返回结果，结果消息信息为是否成功
        JSONObject subscribeResult=new JSONObject();
        // Answered as soon as subscribeRealm returns, so success means the registration call was
        // made, not that any message arrived; the same responder then receives each forwarded
        // message.
        subscribeResult.put(KEY_SUCCESS,true);
        responder.success(subscribeResult);
    }

    private void unsubscribe(final JsRequest request, final JsResponder responder) {
        JSONObject params = request.getParams();
        // 1.检查参数是否合法
        if (checkChannelParams(responder, params)) {
            return;
        }

        // 2.构建取消订阅参数
        RealmUnsubscribeParamModel unsubscribeParamModel=new RealmUnsubscribeParamModel();
        unsubscribeParamModel.setChannel(params.getString(KEY_CHANNEL));

        // 3.判断是否已订阅该通道
        if(subscribeParam!=null&&subscribeParam.getChannel().equalsIgnoreCase(unsubscribeParamModel.getChannel())) {
            subscribeCallback=null;
            subscribeParam=null;

            // 4.取消订阅
            ServiceLocator.get(DocSignApi.class).unsubscribeRealm(request.getContext(), unsubscribeParamModel,null);

            // 5.取消订阅后返回结果
            JSONObject unsubscribeResult=new JSONObject();
            unsubscribeResult.put(KEY_SUCCESS,true);
            responder.success(unsubscribeResult);
        }else {
            // Any channel other than the stored one, or no subscription at all, fails with code
            // "2" and a localized message.
            responder.fail("2", request.getContext().getString(DocSignResources.string.dosign_unsubscribe_no_channel));
        }
    }

    /**
     * Unlike checkShowSignatureParams, returns true when the params are invalid, after the
     * responder has already been failed with code "2".
     */
    private boolean checkChannelParams(final JsResponder responder, JSONObject params) {
        if (params == null) {
            responder.fail("2", "params is null");
            return true;
        }

        if (TextUtils.isEmpty(params.getString(KEY_CHANNEL))) {
            responder.fail("2", "channel is null");
            return true;
        }
        return false;
    }

    private boolean checkShowSignatureParams(JSONObject params, final JsResponder responder) {
        if (params == null) {
            responder.fail("2", "params is null");
            return false;
        }
        // The null check on mode must come first, because the comparisons below unbox the Integer
        // and would throw on null.
        if (params.getInteger(KEY_MODE) == null || TextUtils.isEmpty(params.getString(KEY_COPY_RIGHT))) {
            responder.fail("2", "mode or copyRight is null");
            return false;
        }
        //1,单公文 为 0
        if (params.getInteger(KEY_MODE) == 0) {
            if (TextUtils.isEmpty(params.getString(KEY_USER_NAME))) {
                responder.fail("2", "mode = 0, userName is null");
                return false;
            }
            if (TextUtils.isEmpty(params.getString(KEY_URL))) {
                responder.fail("2", "mode = 0, url is null");
                return false;
            }
        }
        //2,手写签名 为 1
        if (params.getInteger(KEY_MODE) == 1) {
            if (params.getInteger(KEY_LEFT) == null || params.getInteger(KEY_TOP) == null || params.getInteger(KEY_WIDTH) == null || params.getInteger(KEY_HEIGHT) == null) {
                responder.fail("2", "mode = 1, left/top/width/height is null");
                return false;
            }
        }
        return true;
    }

    private JSONObject fillDefaultParams(JSONObject params) {
        if (params.getInteger(KEY_MODE) == 0) { //1,单公文 为 0
            if (TextUtils.isEmpty(params.getString(KEY_FILE_NAME))) {
                params.put(KEY_FILE_NAME, "");
            }
            if (TextUtils.isEmpty(params.getString(KEY_FILE_TYPE))) {
                params.put(KEY_FILE_TYPE, "pdf");
            }
            // getString returns null only when the key is absent or null, so an explicit false
            // from the caller is kept.
            if (params.getString(KEY_SUPPORT_PEN) == null) {
                params.put(KEY_SUPPORT_PEN, false);
            }

            //单公文返回 , 不需要上传图片，此参数设为0，会被自动忽略逻辑
            params.put(KEY_LEFT, 0);
            params.put(KEY_TOP, 0);
            params.put(KEY_WIDTH, 0);
            params.put(KEY_HEIGHT, 0);
        }

        // Mode 1 keeps the caller's geometry, already checked non-null, and fills an empty url,
        // fileName, fileType or userName with "".
        if (params.getInteger(KEY_MODE) == 1) {//2,手写签名 为 1
            if (TextUtils.isEmpty(params.getString(KEY_URL))) {
                params.put(KEY_URL, "");
            }
            if (TextUtils.isEmpty(params.getString(KEY_FILE_NAME))) {
                params.put(KEY_FILE_NAME, "");
            }
            if (TextUtils.isEmpty(params.getString(KEY_FILE_TYPE))) {
                params.put(KEY_FILE_TYPE, "");
            }
            if (TextUtils.isEmpty(params.getString(KEY_USER_NAME))) {
                params.put(KEY_USER_NAME, "");
            }
            if (params.getString(KEY_SUPPORT_PEN) == null) {
                params.put(KEY_SUPPORT_PEN, false);
            }
        }
        return params;
    }

    private DocSignParamModel buildSignParam(JSONObject params) {
        return new DocSignParamModel(
                params.getInteger(KEY_MODE),
                params.getString(KEY_URL),
                params.getString(KEY_FILE_NAME),
                params.getString(KEY_FILE_TYPE),
                params.getString(KEY_USER_NAME),
                params.getString(KEY_COPY_RIGHT),
                params.getBoolean(KEY_SUPPORT_PEN),
                params.getInteger(KEY_LEFT),
                params.getInteger(KEY_TOP),
                params.getInteger(KEY_WIDTH),
                params.getInteger(KEY_HEIGHT)
        );
    }
}
