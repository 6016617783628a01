/*
 * Turns batches of offline message records of type ae into prompt messages inside their
 * conversations. The first a method collects each record's g() id into msgIds. The second a method
 * requests user info for all collected ids through o.a and, only if every id comes back, groups
 * the records by conversation key and hands each group to dispatchOfflineMessages. Depending on
 * notifyDirectly, each prompt message goes to a_2 on its own or is posted on the EventBus as one
 * OfflineMessageEvent per conversation. The caller's BasicCallback is answered through e.d.a with
 * a status code on each completed path.
 */
package cn.jpush.im.android.helpers.b;

import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.c.b.g.ae;
import cn.jpush.im.android.d.k;
import cn.jpush.im.android.e.j;
import cn.jpush.im.android.e.o;
import cn.jpush.im.android.eventbus.EventBus;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class h extends b_2 {

    private static final String[] STRINGS;
    private static final String TAG;

    /**
     * Chooses the delivery path in dispatchOfflineMessages; when false, it also lets the early
     * check in the second a method skip the user lookup.
     */
    private boolean notifyDirectly = false;
    /**
     * Ids gathered across calls to the first a method; LinkedHashSet drops duplicates and keeps
     * first-seen order, and its size is what the user info result is compared against.
     */
    private Set<Long> msgIds = new LinkedHashSet<>();

    public h(boolean notifyDirectly) {
        this.notifyDirectly = notifyDirectly;
    }

    @Override
	protected final void a(final String s, List<ae> msgs, int unReadCount) {
        for (ae msg : msgs) {
            msgIds.add(msg.g());
        }
    }

    @Override
	protected final void a(final List<ae> msgs, final BasicCallback callback) {
        // msgs must be non-empty, since the first element's c() is read; an empty list throws
        // IndexOutOfBoundsException. When the d.d check returns true for that value, the batch is
        // answered with status 0 without fetching users or dispatching anything.
        if (!notifyDirectly && cn.jpush.im.android.d.d.a().a(0L, msgs.get(0).c())) {
            j.d(TAG, STRINGS[1] + msgs.get(0).c());
            cn.jpush.im.android.e.d.a(callback, 0, STRINGS[0]);
            return;
        }
        o.a(msgIds, new GetUserInfoListCallback() {
            // Each character is XORed with a key chosen by its index modulo 5, so index 7 uses the
            // key for case 2; each result is then interned.
            private final String[] results = {"", ""};

            {
                // 解密字符串常量
                for (int n = 0; n < results.length; n++) {
                    char[] chars = results[n].toCharArray();
                    for (int i = 0; i < chars.length; i++) {
                        int key;
                        switch (i % 5) {
                            case 0:
                                key = 89;
                                break;
                            case 1:
                                key = 81;
                                break;
                            case 2:
                                key = 34;
                                break;
                            case 3:
                                key = 15;
                                break;
                            default:
                                key = 53;
                                break;
                        }
                        chars[i] = (char) (chars[i] ^ key);
                    }
                    results[n] = new String(chars).intern();
                }
            }

            @Override
            public void gotResult(int status, String desc, List<UserInfo> userInfos) {
                // Succeeds only when a list comes back with exactly one entry per collected id; a
                // null list or any count mismatch takes the 871105 failure path and dispatches
                // nothing.
                if ((userInfos != null && (userInfos == null || userInfos.size() == msgIds.size()) )) { // 成功获取到用户信息
                    Map<String, List<ae>> msgMap = new HashMap<>();
                    for (ae msg : msgs) {
                    	// Records with v() of 0 are keyed by their g() id plus the STRINGS[4]
                    	// suffix, others by v() alone, so every record with v() of 42 lands in the
                    	// list under key "42".
                    	String key = msg.v() == 0L ? msg.g() + STRINGS[4] : msg.v() + "";
                    	List<ae> list = msgMap.get(key);
                    	if (list == null) {
                    		list = new ArrayList<ae>();
                    	}
                    	list.add(msg);
                    	msgMap.put(key, list);
                    }
                    for (Map.Entry<String, List<ae>> entry : msgMap.entrySet()) {
	                    dispatchOfflineMessages(entry.getKey(), entry.getValue());
	                    cn.jpush.im.android.d.d.a().b(0L, entry.getValue());
                    }
                    cn.jpush.im.android.e.d.a(callback, 0, results[1]);
                } else { // 没有获取到用户信息
                    cn.jpush.im.android.e.d.a(callback, 871105, results[0]);
                }
            }
        });
    }

    /**
     * Resolves the conversation for one group key and builds one prompt message per record. A key
     * that splits into more than one part takes keys[0] as a user id and finds the conversation by
     * that user's name and app key; otherwise keys[0] is parsed as a conversation id. If no
     * conversation is found, the group is dropped without any message or event.
     */
    private void dispatchOfflineMessages(String key, List<ae> entities) {
    	String[] keys = key.split("");
    	cn.jpush.im.android.b.h user = null;
    	cn.jpush.im.android.b.c conv = null;
    	if (keys.length > 1) {
    		user = k.a().a(Long.parseLong(keys[0]));
	    	if (user != null) {
	    		conv = cn.jpush.im.android.d.b_2.a().a(user.getUserName(), user.getAppKey());
	    	}
    	} else {
    		conv = cn.jpush.im.android.d.b_2.a().a(Long.parseLong(keys[0]));
    	}
        if (conv != null) { // 成功获取到会话
            List<Message> messages = new ArrayList<>();
            for (ae entity : entities) {
                j.f(TAG, STRINGS[2] + entity.c());
                String displayName = null;
                String userName = null;
                String appKey = null;
                // User-keyed groups reuse the user resolved above; other groups look up each
                // record's sender by g(). A missing user leaves all three fields null, so string
                // concatenation starts the prompt text with "null".
                cn.jpush.im.android.b.h userInfo = keys.length > 1 ? user : k.a().a(entity.g());
                if (userInfo != null) {
                    displayName = userInfo.getDisplayName();
                    userName = userInfo.getUserName();
                    appKey = userInfo.getAppKey();
                }
                Message message = conv.a(new PromptContent(displayName + STRINGS[3], PromptContent.PromptType.app_rprbs), "", userName, appKey, entity.x(), entity.c(), "");

                // When notifyDirectly is false, each message goes to a_2 individually and messages
                // stays empty, so no event is posted.
                if (!notifyDirectly) {
                    cn.jpush.im.android.common.a_2.a();
                    cn.jpush.im.android.common.a_2.a(0, STRINGS[0], message);
                } else {
                    messages.add(message);
                }
            }
            if (!messages.isEmpty()) {
                EventBus.getDefault().post(new OfflineMessageEvent(conv, messages));
            }
        }
    }

    /**
     * Returns true only for code 999 and false for every other value.
     */
    static boolean a(int code) {
        if (code == 999) {
           return true;
        }
        return false;
    }

	static {
		// 解密字符串常量
		final String[] strings = {"", "", "", "", ""};
		// Uses the same position-keyed XOR as the callback's initializer, but with its own five
		// keys; static initialization fills STRINGS and TAG before any instance can use them.
		for (int n = 0; n < strings.length; n++) {
			char[] chars = strings[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 90;
						break;
					case 1:
						key = 89;
						break;
					case 2:
						key = 64;
						break;
					case 3:
						key = 3;
						break;
					default:
						key = 38;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			strings[n] = new String(chars).intern();
		}
		STRINGS = strings;
		TAG = h.class.getSimpleName();
	}
}
