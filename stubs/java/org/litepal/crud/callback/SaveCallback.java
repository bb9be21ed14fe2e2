// A replacement, written for this project, of LitePal's SaveCallback,
// holding only the members the program calls.
package org.litepal.crud.callback;

public interface SaveCallback {

    void onFinish(boolean success);
}
