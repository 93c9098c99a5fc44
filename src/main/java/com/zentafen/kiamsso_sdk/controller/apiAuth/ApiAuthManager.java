/*
 * Keeps one shared instance holding the app ID and key, plus a static table from URL templates to
 * signing parsers. addRequsetParser fills the table, picking a parser class by request type;
 * SignRequest later finds a template contained in an outgoing request's URL and lets that entry's
 * parser rewrite the request. Parsers get this manager to read the ID and key, which stay null
 * until init runs.
 */
package com.zentafen.kiamsso_sdk.controller.apiAuth;

import com.zentafen.kiamsso_sdk.controller.apiAuth.parser.AbstractApiParser;
import com.zentafen.kiamsso_sdk.controller.apiAuth.parser.DeleteSignParser;
import com.zentafen.kiamsso_sdk.controller.apiAuth.parser.GetSignParser;
import com.zentafen.kiamsso_sdk.controller.apiAuth.parser.PostSignParser;

import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

public class ApiAuthManager {
    private static ApiAuthManager mInstance;
    /**GET方式的请求*/
    public final static int METHOD_TYPE_GET=0;
    /**POST方式的请求*/
    public final static int METHOD_TYPE_POST=1;
    /**DELETE方式的请求*/
    public final static int METHOD_TYPE_DELETE=2;
    /** 接口标识*/
    private String appID;
    /** 接口秘钥*/
    private String appKey;
    /**用于保存全局的请求解析器表*/
    private static Hashtable<String, AbstractApiParser> requestParserHashtable=new Hashtable<>();


    private ApiAuthManager() {
    }

    public static synchronized ApiAuthManager getInstance() {
        if (mInstance == null) {
            mInstance = new ApiAuthManager();
        }
        return mInstance;
    }

    public void init(String appID,String appKey){
        this.appID=appID;
        this.appKey=appKey;
    }

    public String getAppID() {
        return appID;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Iteration order of the Hashtable is unspecified, so if several templates match one URL,
     * which parser runs is not fixed; only the first match is applied, and with no match the
     * request is returned unchanged.
     */
    public Request SignRequest(Request originRequest) {
        for (Map.Entry<String, AbstractApiParser> entry : requestParserHashtable.entrySet()) {
            String tempUrl=originRequest.url().toString();
            // 使用包含关系(而不是相等关系)进行判断
            if(urlMatches(tempUrl, entry.getKey())){
                originRequest=entry.getValue().parserRequestImpl(originRequest);
                break;
            }
        }
        return originRequest;
    }

    /** Containment check in which each {name} segment of resUrl matches one path segment. */
    private static boolean urlMatches(String url, String resUrl){
        StringBuilder regex=new StringBuilder();
        Matcher m=Pattern.compile("\\{[^/{}]*\\}").matcher(resUrl);
        int last=0;
        while(m.find()){
            regex.append(Pattern.quote(resUrl.substring(last, m.start()))).append("[^/?#]+");
            last=m.end();
        }
        regex.append(Pattern.quote(resUrl.substring(last)));
        // find() rather than matches(), so the template may sit anywhere in the URL; an empty
        // template yields an empty pattern that matches every URL.
        return Pattern.compile(regex.toString()).matcher(url).find();
    }

    /**
     * Only the first config per resUrl is kept and later ones are ignored; a null resUrl makes the
     * Hashtable throw NullPointerException.
     */
    public void addRequsetParser(MethodConfig methodConfig){
        if(!requestParserHashtable.containsKey(methodConfig.getResUrl())){
            AbstractApiParser requestParser=null;
            switch (methodConfig.getRequestType()){
                case METHOD_TYPE_GET:
                    requestParser=new GetSignParser(methodConfig, this);
                    break;
                case METHOD_TYPE_POST:
                    requestParser=new PostSignParser(methodConfig, this);
                    break;
                case METHOD_TYPE_DELETE:
                    requestParser=new DeleteSignParser(methodConfig, this);
                    break;
                default:
                    requestParser=new GetSignParser(methodConfig, this);
                    break;
            }
            requestParserHashtable.put(methodConfig.getResUrl(), requestParser);
        }
    }
}
