/*
 * Keeps a shared prompt string: the notice that everything has already been loaded.
 */
package com.selvolio.yjj.utils;

/**
 * 用来定义提示语句的类
 */
public class StringHint {
    public static final String no_more = "已经加载全部~";
}
