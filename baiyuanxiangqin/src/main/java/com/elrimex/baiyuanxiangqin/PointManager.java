/*
 * Singleton that remembers which entry point led to a purchase or a registration, so that other
 * code can report it. Each Point pairs a numeric id with an event id. Several points share one
 * event id, so the numeric id tells them apart. The four fields start at their direct defaults and
 * are replaced through the setters. Nothing in this class sends an event.
 */
package com.elrimex.baiyuanxiangqin;

import java.io.Serializable;

public class PointManager {
    private static final PointManager INSTANCE = new PointManager();
    /**
     * The singleton is shared, so a point set on one screen stays in place until another caller
     * sets it again.
     */
    private Point mBuyPoint = Point.BUY_DIRECTLY;
    private Point mRegisterPoint = Point.REGISTER_DIRECTLY;
    private Point mMobilePhoneRegistered = Point.MOBILE_PHONE_REGISTERED;
    private Point mRegistrationAndImprovement = Point.REGISTRATION_AND_INPROVMENT;
    private static final String EVENT_BUY = "EVENT_BUY";
    private static final String EVENT_REGISTER = "EVENT_REGISTER";
    /**
     * These four constants serve only as the eventId values of the Point constants below.
     */
    private static final String EVENT_MOBILE_PHONE_REGISTERED = "__register";
    private static final String EVENT_REGISTRATION_AND_INPROVMENT = "cust_event_1";

    /**
     * Ids are unique only within one event id. BUY_DIRECTLY, REGISTER_DIRECTLY and
     * MOBILE_PHONE_REGISTERED all have id 1, so a point is identified by the pair of eventId and
     * id.
     */
    public enum Point implements Serializable {
        BUY_DIRECTLY(1, EVENT_BUY),
        BUY_LOOK_FILTER(2, EVENT_BUY),
        BUY_CHAT(3, EVENT_BUY),
        BUY_INDEX_FILTER(4, EVENT_BUY),
        BUY_ALL_LIKE(5, EVENT_BUY),
        BUY_ALL_GUEST(6, EVENT_BUY),
        BUY_SERVICE(7, EVENT_BUY),
        BUY_TOP(8, EVENT_BUY),
        BUY_ONLINE_REMIND(9, EVENT_BUY),
        BUY_BLACK(10, EVENT_BUY),
        BUY_WATCHING(11, EVENT_BUY),
        /**
         * Register ids are not consecutive: 4, 5, 7, 29 and 30 are unused.
         * REGISTER_SPECIAL_ADVERTISEMENT has id 31 though it is declared before 18, so declaration
         * order does not follow id order.
         */
        REGISTER_DIRECTLY(1, EVENT_REGISTER),
        REGISTER_LOGIN(2, EVENT_REGISTER),
        REGISTER_LOOK(3, EVENT_REGISTER),
        REGISTER_BACK_TO_ENTRY(6, EVENT_REGISTER),
        REGISTER_LOOK_HELP(8, EVENT_REGISTER),
        REGISTER_LOOK_DISLIKE(9, EVENT_REGISTER),
        REGISTER_LOOK_LIKE(10, EVENT_REGISTER),
        REGISTER_LOOK_FILTER(11, EVENT_REGISTER),
        REGISTER_LOOK_FIVE_COUNT(12, EVENT_REGISTER),
        REGISTER_LOOK_USER_LIKE(13, EVENT_REGISTER),
        REGISTER_LOOK_USER_DISLIKE(14, EVENT_REGISTER),
        REGISTER_LOOK_USER_DYNAMIC(15, EVENT_REGISTER),
        REGISTER_LOOK_USER_ACTION(16, EVENT_REGISTER),
        REGISTER_LOOK_USER_ONLINE_REMIND(17, EVENT_REGISTER),
        REGISTER_SPECIAL_ADVERTISEMENT(31, EVENT_REGISTER),
        REGISTER_SPECIAL_MORE(18, EVENT_REGISTER),
        REGISTER_SPECIAL_REFRESH(19, EVENT_REGISTER),
        REGISTER_SPECIAL_LIKE(20, EVENT_REGISTER),
        REGISTER_SPECIAL_CHAT(21, EVENT_REGISTER),
        REGISTER_SPECIAL_FILTER(22, EVENT_REGISTER),
        REGISTER_SPECIAL_LOGIN(23, EVENT_REGISTER),
        REGISTER_SPECIAL_USER_LIKE(24, EVENT_REGISTER),
        REGISTER_SPECIAL_USER_DISLIKE(25, EVENT_REGISTER),
        REGISTER_SPECIAL_USER_DYNAMIC(26, EVENT_REGISTER),
        REGISTER_SPECIAL_USER_ACTION(27, EVENT_REGISTER),
        REGISTER_SPECIAL_USER_ONLINE_REMIND(28, EVENT_REGISTER),
        /**
         * These two points are the only values of their event ids. They are also the defaults of
         * mMobilePhoneRegistered and mRegistrationAndImprovement.
         */
        MOBILE_PHONE_REGISTERED(1, EVENT_MOBILE_PHONE_REGISTERED),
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

    private PointManager() {
    }

    public static PointManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns BUY_DIRECTLY until setBuyPoint is called.
     */
    public Point getBuyPoint() {
        return this.mBuyPoint;
    }

    public void setBuyPoint(Point mBuyPoint) {
        this.mBuyPoint = mBuyPoint;
    }

    /**
     * Returns REGISTER_DIRECTLY until setRegisterPoint is called.
     */
    public Point getRegisterPoint() {
        return this.mRegisterPoint;
    }

    public void setRegisterPoint(Point mRegisterPoint) {
        this.mRegisterPoint = mRegisterPoint;
    }

    public Point getmMobilePhoneRegistered() {
        return this.mMobilePhoneRegistered;
    }

    public void setmMobilePhoneRegistered(Point mMobilePhoneRegistered) {
        this.mMobilePhoneRegistered = mMobilePhoneRegistered;
    }

    public Point getmRegistrationAndImprovement() {
        return this.mRegistrationAndImprovement;
    }

    public void setmRegistrationAndImprovement(Point mRegistrationAndImprovement) {
        this.mRegistrationAndImprovement = mRegistrationAndImprovement;
    }
}
