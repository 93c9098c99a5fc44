/*
 * Logs a method's arguments, and optionally its result, by finding the calling method on the stack
 * and reading its LogField annotation for parameter names. LogVector loads the caller's class by
 * name, then for each declared method with the caller's name pairs the annotation's names with the
 * passed values in order. Values whose names contain pin or pass are masked. Any value beyond the
 * named ones is treated as a return value and logged last.
 */
package com.zentafen.kiamsso_sdk.util.log;

import android.os.Build;
import android.util.Base64;

import com.zentafen.kiamsso_sdk.bean.ResponseBase;
import com.norroro.sdk.helper.log.LogLite;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

public class LogKiam {

    public LogKiam() {
    }

    /**
     * 日志打印方法
     *
     * @param objs
     * 1：请求字段必须和方法参数名称一致,即方法参数个数等于请求参数个数
     * 2：如果请求参数个数小于方法参数个数,说明该方法中有返回参数,则直接取最后一个的方法参数去打印它的返回参数
     * 3：如果是以ResponseBase作为返回值的 返回参数打印,其它以toString方法输出
     */
    public static void LogVector(Object... objs) {
        // The frame just above LogVector, so its class and method name identify the method being
        // logged.
        StackTraceElement stack = getCurrentStackTraceElement();
        if (stack != null) {
            String methodName = stack.getMethodName();
            String className = stack.getClassName();
            try {
               Class clz = Class.forName(className);
                Method[] methods =clz.getDeclaredMethods();
                // 通过方法名称 确定 匹配 该方法 并获取该方法对象 并判断指定了注解类型
                for (Method method : methods) {
                    // Matching is by name only, so each overload carrying LogField produces its
                    // own set of log lines.
                    if (method.getName().equals(methodName)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                            //获取该方法的参数数组（这里通过SDK版本号26来确定）
                            Parameter[] parameters = method.getParameters();
                        }
                        // 获取当前方法的所有注解(这里只获取运行时注解)
                        Annotation[] annotations = method.getDeclaredAnnotations();
                        for (Annotation annotation : annotations) {
                            if (annotation.annotationType().equals(LogField.class)) {
                                LogField logField = (LogField) annotation;
                                String[] valueNames = logField.value();
                                // Fewer values than names skips logging; with names a and b and
                                // three values, the third is logged as the result.
                                if (valueNames.length <= objs.length) {
                                    // 开始字符串拼接
                                    StringBuilder msgBuilder = new StringBuilder();
                                    for (int i = 0; i < valueNames.length; i++) {
                                        String name = valueNames[i].toLowerCase();
                                        String value = objs[i] != null ? objs[i].toString()
                                                : "null";
                                        // pin、pass 等敏感字段：字段名倒序混淆，值不输出明文
                                        if(name.contains("pin") || name.contains("pass")){
                                            // Names are lowercased first, so "userPin" is logged
                                            // as EncryptFieldData_nipresu with value ******.
                                            name = "EncryptFieldData_"+new StringBuffer(name).reverse().toString();
                                            value = "******";
                                        }
                                        msgBuilder.append(name + "=" + value + ",");
                                    }
                                    LogLite.d( "访问方法：" + className + "." + methodName);
                                    if (msgBuilder.length() > 0) {
                                        // Drops the trailing comma and strips newlines, so names
                                        // a, b with values 1, 2 log as {a=1,b=2}.
                                        LogLite.d("请求参数："+"{"+ msgBuilder.deleteCharAt(msgBuilder.length() - 1).toString().replaceAll("\n","")+"}");
                                    } else {
                                        LogLite.d("请求参数：无参数");
                                    }

                                    if (valueNames.length < objs.length) {
                                        // Only the last element is logged as the result, even when
                                        // several extra values were passed.
                                        String returnContent = getReturnContent(objs[objs.length - 1]);
                                        LogLite.d( "返回参数："+"{"+returnContent+"}" );
                                    }
                                }

                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Catches a class that cannot be loaded by name and a null last value reaching
                // getReturnContent, logging a marker instead of rethrowing.
                e.printStackTrace();
                LogLite.d("Error stackTrace");
            }
        }else{
            LogLite.d("sso server log utils,Error stackTrace");
        }

    }

    /**
     * ResponseBase results log as code=…;content=…; anything else uses toString.
     */
    private static String getReturnContent(Object object) {
        if (object instanceof ResponseBase) {
            ResponseBase jdbcResponse = (ResponseBase) object;
            return "code="+jdbcResponse.getCode()+";content="+jdbcResponse.getContent();
        } else {
            return object.toString();
        }
    }

    // 返回调用 LogVector 的方法所在的栈帧
    private static StackTraceElement getCurrentStackTraceElement() {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (int i = 0; i < elements.length; i++) {
            // The first frame whose method name contains LogVector is the logging call, and the
            // next element is its caller.
            if (elements[i].getMethodName().contains("LogVector")) {
                return elements[i + 1];
            }
        }
        return null;
    }
}
