/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.selvolio.yjj.view.inf;

public interface PersonalDataView {
}
