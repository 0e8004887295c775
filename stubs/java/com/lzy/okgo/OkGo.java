// Stand-in for OkGo: only the initialisation the app calls; it keeps the application context.
package com.lzy.okgo;

import android.app.Application;

public class OkGo {

    private static Application sContext;

    public static void init(Application app) {
        sContext = app;
    }
}
