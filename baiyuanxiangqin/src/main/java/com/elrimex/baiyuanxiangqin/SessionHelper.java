package com.elrimex.baiyuanxiangqin;

/**
 * Customises the IM session screens. The kit's chat screen broadcasts each sent message and each
 * avatar tap (ACTION_ON_MESSAGE_SEND, ACTION_ON_AVATAR_CLICK) to MessageSendReceiver, which App
 * registers.
 */
public class SessionHelper {
    public static void init() {
    }
}
