// Stand-in for the maker's plugin framework (not in the project): thrown by a plugin config that
// has no condition function of the asked name.
package com.alibaba.dingtalk.dingtalkframework.api.condition;

public class ConditionFunctionNotFoundException extends Exception {
}
