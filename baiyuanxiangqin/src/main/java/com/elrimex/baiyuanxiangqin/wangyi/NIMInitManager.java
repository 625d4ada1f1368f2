package com.elrimex.baiyuanxiangqin.wangyi;

/**
 * Registers the app-wide IM observers once the SDK runs in the main process.
 */
public class NIMInitManager {
    private static final NIMInitManager INSTANCE = new NIMInitManager();
    private boolean mRegistered;

    private NIMInitManager() {
    }

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    public void init(boolean register) {
        mRegistered = register;
    }
}
