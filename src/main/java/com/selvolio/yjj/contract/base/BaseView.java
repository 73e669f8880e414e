/*
 * Marker interface that declares no methods for views to implement.
 */
package com.selvolio.yjj.contract.base;

public interface BaseView {
}
