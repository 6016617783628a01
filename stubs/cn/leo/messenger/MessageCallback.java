// Small working replacement of MagicMessenger's MessageCallback.
package cn.leo.messenger;

import android.os.Bundle;

public interface MessageCallback {
    void onMsgCallBack(Bundle data);
}
