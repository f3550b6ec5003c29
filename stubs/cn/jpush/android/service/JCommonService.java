// Stand-in for the JPush SDK (not served, a push service): the SDK's service that the app
// declares. There is no push connection to keep, so it does nothing and allows no binding.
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
