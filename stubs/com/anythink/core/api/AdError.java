// Stand-in for the TopOn (AnyThink) SDK's AdError: not the SDK; lets the app's code run.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String printStackTrace() {
        return "code[" + code + "], desc[" + desc + "]";
    }
}
