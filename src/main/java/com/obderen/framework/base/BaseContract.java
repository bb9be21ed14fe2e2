/*
 * Nests a generic presenter marker interface and a view that adds error and empty states to
 * IView's loading calls.
 */
package com.obderen.framework.base;

public interface BaseContract {
    interface BasePresenter<T> {
    }

    interface BaseView extends IView {
        void showError();

        void showEmpty();
    }
}
