/*
 * Event carrying no data, so only its type tells receivers what happened.
 */
package com.elrimex.liangyuan.event;

public class RefreshEvent {
}
