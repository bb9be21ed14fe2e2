/*
 * A stand-in, written for this project, for vivo Push's IPushActionListener;
 * the real service is not rebuilt here.
 */
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
