// Stand-in for the NIM UI kit's options: a plain holder.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
}
