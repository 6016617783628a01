package com.seldalia.common;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

public class Initialize {
    /**
     * Read by GameDBUtil when it opens the game database, so init must run before that.
     */
    public static Context mContext;

    public static void init(Context context) {
        mContext = context;
        FileDownloader.setup(context);
    }
}
