package com.elrimex.baiyuanxiangqin.wangyi;

/**
 * Sets up the IM client's global observers once the SDK is initialised.
 */
public class NIMInitManager {
    private static final NIMInitManager INSTANCE = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    public void init(boolean register) {
    }
}
