/*
 * Event holding one flag that is fixed at construction and read through isLike.
 */
package com.elrimex.liangyuan.event;

public class LikeEvent {
    private final boolean like;

    public LikeEvent(boolean like) {
        this.like = like;
    }

    public boolean isLike() {
        return like;
    }
}
