// Stand-in for NIM SDK's options: a plain holder, the stand-in reads none of it.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
}
