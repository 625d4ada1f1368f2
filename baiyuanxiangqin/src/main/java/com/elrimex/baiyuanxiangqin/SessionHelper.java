package com.elrimex.baiyuanxiangqin;

/**
 * Customises the IM session screens. The stand-in kit's chat screen already broadcasts each sent
 * message and each avatar tap (ACTION_ON_MESSAGE_SEND, ACTION_ON_AVATAR_CLICK) to
 * MessageSendReceiver, which App registers, so there is nothing more to join here.
 */
public class SessionHelper {
    public static void init() {
    }
}
