/*
 * Keeps three current tracking points in a single shared instance: the buy point, the register
 * point, and the registration-and-improvement point. Each Point pairs a numeric id with an event
 * id. The same number recurs under different events, for example 1 for both BUY_DIRECTLY and
 * REGISTER_DIRECTLY, so a point is identified only by both values together. Callers set a point
 * with a setter and read it back later through the getter. Nothing resets a point automatically.
 */
package com.elrimex.liangyuan;

import java.io.Serializable;

public class PointManager {
    private static final PointManager INSTANCE = new PointManager();
    /**
     * These are the defaults until a setter replaces them. The setters store any value given,
     * including null.
     */
    private Point mBuyPoint = Point.BUY_DIRECTLY;
    private Point mRegisterPoint = Point.REGISTER_DIRECTLY;
    private Point mRegistrationAndImprovement = Point.REGISTRATION_AND_INPROVMENT;
    private static final String EVENT_BUY = "EVENT_BUY";
    private static final String EVENT_REGISTER = "EVENT_REGISTER";
    /**
     * Unlike the other two event ids, this one does not repeat its constant's name.
     */
    private static final String EVENT_REGISTRATION_AND_INPROVMENT = "cust_event_1";

    /**
     * Ids are unique within an event id: EVENT_BUY uses 1, 6 and 7; EVENT_REGISTER uses 1, 2, 3,
     * 6, 8, 9, 10 and 12; cust_event_1 uses 2.
     */
    public enum Point implements Serializable {
        BUY_DIRECTLY(1, EVENT_BUY),
        BUY_ALL_GUEST(6, EVENT_BUY),
        BUY_SERVICE(7, EVENT_BUY),
        REGISTER_DIRECTLY(1, EVENT_REGISTER),
        REGISTER_LOGIN(2, EVENT_REGISTER),
        REGISTER_LOOK(3, EVENT_REGISTER),
        REGISTER_BACK_TO_ENTRY(6, EVENT_REGISTER),
        REGISTER_LOOK_HELP(8, EVENT_REGISTER),
        REGISTER_LOOK_DISLIKE(9, EVENT_REGISTER),
        REGISTER_LOOK_LIKE(10, EVENT_REGISTER),
        REGISTER_LOOK_FIVE_COUNT(12, EVENT_REGISTER),
        REGISTRATION_AND_INPROVMENT(2, EVENT_REGISTRATION_AND_INPROVMENT);

        private String eventId;
        private int id;

        Point(int id, String eventId) {
            this.id = id;
            this.eventId = eventId;
        }

        public int getId() {
            return this.id;
        }

        public String getEventId() {
            return this.eventId;
        }
    }

    /**
     * A private constructor means INSTANCE is the only instance.
     */
    private PointManager() {
    }

    public static PointManager getInstance() {
        return INSTANCE;
    }

    public Point getBuyPoint() {
        return this.mBuyPoint;
    }

    public void setBuyPoint(Point mBuyPoint) {
        this.mBuyPoint = mBuyPoint;
    }

    public Point getRegisterPoint() {
        return this.mRegisterPoint;
    }

    public void setRegisterPoint(Point mRegisterPoint) {
        this.mRegisterPoint = mRegisterPoint;
    }

    public Point getmRegistrationAndImprovement() {
        return this.mRegistrationAndImprovement;
    }

    public void setmRegistrationAndImprovement(Point mRegistrationAndImprovement) {
        this.mRegistrationAndImprovement = mRegistrationAndImprovement;
    }
}
