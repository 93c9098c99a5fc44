/*
 * Serves as the InvocationHandler of a dynamic proxy: every call on the proxy first reads the
 * called method's annotations, turns @Sign and the Retrofit @GET, @POST or @DELETE values into a
 * MethodConfig, registers it with the shared ApiAuthManager, and then forwards the call with its
 * arguments to the wrapped object. Registration repeats on every call, but the manager keeps only
 * the first config per URL.
 */
package com.zentafen.kiamsso_sdk.controller.apiAuth;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 用于注解自动解析及参数签名的动态代理处理器
 * */
public class SignAnnotaionProxyHandler implements InvocationHandler {
    private Object mobject;

    public SignAnnotaionProxyHandler(Object object){
        mobject=object;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // 获取该方法所有用于标注的注解
        Annotation[] annotations=method.getAnnotations();
        if(annotations.length>0){
            // Defaults used when an annotation is absent: unsigned, GET, empty URL and no keys; a
            // method with @Sign but no HTTP annotation is thus registered under the empty URL,
            // which urlMatches treats as matching every request.
            MethodConfig methodConfig=new MethodConfig.MethodConfigBuilder()
                                                        .setNeedSign(false)
                                                        .setRequestType(ApiAuthManager.METHOD_TYPE_GET)
                                                        .setResUrl("")
                                                        .setSignKeyList(new String[]{})
                                                        .build();
            for (Annotation annotation : annotations) {
                if(annotation instanceof Sign){
                    Sign sign=(Sign) annotation;
                    // An empty @Sign array leaves signing off and the key list empty.
                    if(sign.value().length>0){
                        methodConfig.setNeedSign(true);
                        methodConfig.setSignKeyList(sign.value());
                    }
                }else if(annotation instanceof GET){
                    methodConfig.setRequestType(ApiAuthManager.METHOD_TYPE_GET);
                    methodConfig.setResUrl(((GET)annotation).value());
                }else if(annotation instanceof POST){
                    methodConfig.setRequestType(ApiAuthManager.METHOD_TYPE_POST);
                    methodConfig.setResUrl(((POST)annotation).value());
                }else if(annotation instanceof DELETE){
                    methodConfig.setRequestType(ApiAuthManager.METHOD_TYPE_DELETE);
                    methodConfig.setResUrl(((DELETE)annotation).value());
                }
            }
            // 将此方法的签名解析器加入到总解析器中
            ApiAuthManager.getInstance().addRequsetParser(methodConfig);
        }
        // 在注册签名解析器之后，继续完成该对象的方法的执行，并将结果返回
        return method.invoke(mobject, args);
    }
}
