// Stand-in for vivo push's listener of a switch request (state 0 = done).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
