/*
 * Contract for a view that can show and hide a loading state.
 */
package com.obderen.framework.base;

public interface IView {
    void showLoading();

    void hideLoading();
}
