/*
 * Queues the builder's request as a runnable on the shared thread pool, but only when its context
 * reports an available network; otherwise nothing runs.
 */
package com.lv.master.base;

import com.lv.master.manager.ThreadPool;
import com.lv.master.net.NetRequest;
import com.lv.master.net.RequestBuilder;
import com.lv.master.utils.NetworkUtils;

public abstract class BaseApi {

    protected void addRequest(RequestBuilder builder){
        if (NetworkUtils.isNetAvailable(builder.context)) {
            ThreadPool.getInstance().addTask(
                    NetRequest.getInstance().createRunnable(builder));
        }
    }

}
