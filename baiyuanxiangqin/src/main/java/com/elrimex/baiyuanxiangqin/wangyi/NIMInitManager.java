package com.elrimex.baiyuanxiangqin.wangyi;

/**
 * Sets up the IM client's global observers once the SDK is initialised.
 */
public class NIMInitManager {
    private static final NIMInitManager INSTANCE = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    /**
     * The stand-in IM client delivers no broadcast or system messages, so there is nothing to
     * observe yet.
     */
    public void init(boolean register) {
    }
}
