// Stand-in for the Pangle (ByteDance) SDK's TTAppDownloadListener: not the SDK; lets the app's code
// run. The stand-in's ads download no apps, so it calls none of the listener's methods.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
