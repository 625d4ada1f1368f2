package com.elrimex.baiyuanxiangqin.result;

/**
 * The whole answer of the quick-contact send: code "1" with a message, or an error code.
 */
public class IndexSendJisuResult {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
