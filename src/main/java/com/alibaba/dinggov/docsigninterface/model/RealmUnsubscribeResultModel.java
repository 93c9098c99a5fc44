package com.alibaba.dinggov.docsigninterface.model;

/**
 * The answer to an unsubscribe.
 */
public class RealmUnsubscribeResultModel {
}
