/*
 * Empty event type; only its class carries meaning, as a signal that a refresh is wanted.
 */
package com.elrimex.baiyuanxiangqin.event;

public class RefreshEvent {
}
