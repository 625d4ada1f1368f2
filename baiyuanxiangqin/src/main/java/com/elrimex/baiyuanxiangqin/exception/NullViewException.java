package com.elrimex.baiyuanxiangqin.exception;

/**
 * Thrown by BasePresenter.getView() when no view is attached (the screen is gone).
 */
public class NullViewException extends RuntimeException {
    public NullViewException() {
        super("view is not attached");
    }
}
