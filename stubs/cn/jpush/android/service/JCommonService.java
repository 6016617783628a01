// Stand-in for the JPush push client's JCommonService: not the client (it is not served); lets the
// app's code run. The real service keeps the push connection; with no push server it binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
