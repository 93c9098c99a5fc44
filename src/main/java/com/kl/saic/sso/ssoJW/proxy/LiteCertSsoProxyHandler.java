/*
 * Wraps a target object so that every call made through a dynamic proxy is forwarded to it, with
 * optional debug logging around the call. Before forwarding, searchMethod looks in the called
 * method's declaring type for a same-named method that carries LogField. If one is found,
 * inParameter logs the arguments before the call, using that annotation's values as argument names
 * by position. The result and the elapsed milliseconds are logged after the call. When no
 * annotated method is found, the call is forwarded without any logging.
 */
package com.kl.saic.sso.ssoJW.proxy;

import com.zentafen.kiamsso_sdk.util.log.LogField;
import com.norroro.sdk.helper.log.LogLite;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LiteCertSsoProxyHandler implements InvocationHandler {

    /**
     * Receives every forwarded call; set once in the constructor.
     */
    private Object object;

    public LiteCertSsoProxyHandler(Object object) {
        this.object = object;
    }

    @Override
    public Object invoke(Object invokedObject, Method method, Object[] objects) throws Throwable {
        //获取当前的毫秒数
        long beforeInvoke = System.currentTimeMillis();
        // The match is by name only, so with overloads the first annotated same-named method found
        // supplies the argument names, even if it is not the overload being called.
        Method lookupMethod = searchMethod(method);

        if (lookupMethod != null && method != null) {
            LogLite.d("对外接口 " + method.getName() + " 入参为：" + inParameter(lookupMethod, objects));

        }
        // Exceptions from the target are taken out of InvocationTargetException and rethrown
        // as is, so callers see the original exception.
        Object result;
        try {
            // The call goes to the wrapped object, not to invokedObject: invoking on the proxy
            // would re-enter this handler and recurse.
            result = method.invoke(object, objects);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }

        if (lookupMethod != null && method != null) {
            //获取当前的毫秒数
            long afterinvoke = System.currentTimeMillis();
            LogLite.d("对外接口 " + method.getName() + " 返回值为：" + String.valueOf(result) + "    接口耗时：" + (afterinvoke - beforeInvoke) + "ms");
        }
        return result;

    }

    /**
     * 查询带有LogField注解的同名方法
     */
    private Method searchMethod(Method method) {
        if (method == null) {
            return null;
        }
        String methodName = method.getName();
        // Only methods declared directly on that type are searched; inherited methods are not, and
        // the order of the returned array is not defined.
        Method[] declaredMethods = method.getDeclaringClass().getDeclaredMethods();
        for (Method declaredMethod : declaredMethods) {
            //方法名相同
            if (declaredMethod.getName().equals(methodName)) {
                //有注解
                LogField annotation = declaredMethod.getAnnotation(LogField.class);
                if (annotation != null) {
                    return declaredMethod;
                }
            }
        }
        return null;
    }


    /**
     * 输出参数
     *
     * @param method 带有log注解的方法
     * @param args   方法的参数
     * @return 输出的参数
     */
    private String inParameter(Method method, Object[] args) {
        // A no-argument call through a proxy arrives with null args, giving "无参数". An empty array
        // also leaves parameter empty and ends in the same text.
        String fail = "无参数", parameter = "";
        if (args == null) {
            return fail;
        }
        LogField log = method.getAnnotation(LogField.class);
        String[] values = log.value();

        for (int i = 0; i < args.length; i++) {
            String key = "";
            // Arguments beyond the annotation's value list get an empty name.
            if (values.length > i) {
                key = values[i];
            }
            String value = "";
            if (args[i] == null) {
                value = "";
            } else {
                value = args[i].toString();
            }

            //参数名含pin或pass时，逆序参数名并隐藏参数值
            if ((key.contains("pin") || key.contains("pass")) && value != null) {
                // For example, the name "userpin" becomes "Encrypt_nipresu" and its value is
                // logged as "******".
                key = "Encrypt_" + new StringBuffer(key).reverse().toString();
                value = "******";
            }
            parameter += "\"" + key + "\"" + ":" + value + ", ";
        }

        if (parameter.length() != 0) {
            // Drops the trailing ", " and any newlines. For args named a="x" and b=null, "\"a\":x,
            // \"b\":, " becomes {"a":x, "b":}.
            parameter = "{" + parameter.substring(0, parameter.length() - 2).replaceAll("\n", "") + "}";
            return parameter;
        }
        return fail;
    }


}
