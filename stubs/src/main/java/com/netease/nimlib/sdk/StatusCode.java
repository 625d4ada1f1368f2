// Stand-in for NIM SDK's login status codes (the states the stand-in's login passes through).
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINED
}
