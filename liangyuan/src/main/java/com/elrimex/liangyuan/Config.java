/*
 * Holds constants shared across the app: third-party app ids, status and type codes, Intent extra
 * keys, server addresses and tables for Chinese zodiac animals and star signs. Every member is
 * static, and the private constructor stops instances. The zodiac table starts at monkey, so a
 * year's remainder mod 12 indexes it; for example 2016 % 12 = 0 gives 猴. buid and chooseGiftGift
 * are not final and serve as global state for whatever code assigns them.
 */
package com.elrimex.liangyuan;

import com.elrimex.liangyuan.bean.GiftGift;

public class Config {
    /**
     * Passed to BiliShare in App.onCreate when sharing is configured.
     */
    public static final String APP_ID_QQ     = "YOUR_QQ_APP_ID";
    public static final String APP_ID_WECHAT = "YOUR_WECHAT_APP_ID";

    public static final String DEFAULT_CHANNEL = "OFFICIAL";


    //是否只使用支付宝支付
    public static final boolean ONLY_ALIPAY = true;



    /**
     * Prevents instantiation; only the static members are meant to be used.
     */
    private Config() {
    }


    /**
     * 审核状态
     */
    public static final int REVIEW_ING  = 0;
    /**
     * Review status codes run 0 (in review), 1 (passed), 2 (failed).
     */
    public static final int REVIEW_PASS = 1;
    public static final int REVIEW_FAIL = 2;

    /**
     * 黑名单
     */
    public static final int LIKE_TYPE_BLACK    = 1;
    /**
     * Blacklist entries use 1 and dislikes use 2.
     */
    public static final int LIKE_TYPE_DISLIKE = 2;

    /**
     * 审核类型
     */
    public static final int CERT_TYPE_ACADEMIC = 1;
    /**
     * Certificate types do not match the topic ids below (academic is cert 1 but topic 4), so the
     * two sets cannot be swapped.
     */
    public static final int CERT_TYPE_HOUSE    = 2;
    public static final int CERT_TYPE_CAR      = 3;

    /**
     * 话题ID
     */
    public static final int TOPIC_ID_HOUSE    = 1;
    public static final int TOPIC_ID_CAR      = 3;
    public static final int TOPIC_ID_ACADEMIC = 4;

    public static final String ACTION_NOTIFICATION = "com.elrimex.love.ACTION_NOTIFICATION";

    /**
     * 消息列表 点击操作类型
     */
    public static final int ACTION_UPDATE = 0;//更新
    public static final int ACTION_REMOVE = 1;//消除

    // user_type
    public static final int    USER_TYPE_VISITOR = 1;
    /**
     * StartUserDetail passes USER_TYPE_VIP under BUNDLE_FILTER_USER_TYPE.
     */
    public static final int    USER_TYPE_VIP     = 2;


    // 页面传值
    public static final String BUNDLE_KEY = "key";
    /**
     * Intent extra key names; the sending and the receiving screen must use the same constant for
     * a value to arrive.
     */
    public static final String BUNDLE_VALUE  = "value";
    public static final String BUNDLE_TITLE  = "title";
    public static final String BUNDLE_MODE   = "mode";
    public static final String BUNDLE_ACTION = "action";
    public static final String BUNDLE_COUNT    = "count";
    public static final String BUNDLE_DATA     = "data";
    public static final String BUNDLE_IDS      = "ids";
    public static final String BUNDLE_NAMES    = "names";
    public static final String BUNDLE_POSITION = "position";
    public static final String BUNDLE_ACCOUNT  = "account";

    public static final String BUNDLE_FROM_SPECIAL  = "is_from_special";
    //下面4个是自定义的标志
    public static final String BUNDLE_EXTRA_0  = "extra0";
    /**
     * Generic extra keys that screens may use for their own meaning.
     */
    public static final String BUNDLE_EXTRA_1  = "extra1";
    public static final String BUNDLE_LIST     = "list";
    public static final String BUNDLE_OBJECT   = "object";



    public static final String BUNDLE_BOOLEAN = "boolean";

    /**
     * 服务器通信
     */
    public static final String SERVER    = "https://api.matchmaker.example";
    /**
     * Both hosts are built from SERVER when the class loads: SERVER followed by /two/ and by
     * /Greet/.
     */
    public static final String API_HOST  = SERVER + "/two/";
    public static final String API_HOST_GREET  = SERVER + "/Greet/";


    public static final String API_KEY       = "YOUR_API_KEY";
    /**
     * A separate literal with the same host as SERVER, so changing SERVER leaves this one
     * unchanged.
     */
    public static final String API_IMAGE_BASE_URL       = "https://api.matchmaker.example";

    /**
     * Mutable static fields holding values that any code may overwrite; they start as null.
     */
    public static String buid;
    public static GiftGift chooseGiftGift;


    /**
     * LOG
     */
    public static final String LOG_TAG = "LOVE_U_INFO";


    // 生肖
    public static final String[] ARR_ZODIAC        = {"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马",
            "羊"};
    // 星座
    public static final String[] ARR_CONSTELLATION = {"水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
    /**
     * Entry i is the day in month i+1 on which sign i of ARR_CONSTELLATION begins, Aquarius from
     * January 20. A date earlier in its month belongs to the previous sign, wrapping from index 0
     * to 11. Example: February 25 is on or after 19, so it is Pisces; January 10 is before 20, so
     * it is Capricorn.
     */
    public static final int[]    ARR_CONSTELLATION_EDGE = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    /**
     * HTML标签跳转
     */
    public static final String HTML_HELP     = SERVER + "/two/web/help.html";
    /**
     * The web pages are built from SERVER, so they follow any change of host.
     */
    public static final String HTML_REGISTER = SERVER + "/two/web/agree/type/1";
    public static final String HTML_PAY_MALE = SERVER + "/two/web/mpayauth";
    public static final String HTML_PAY_FEMALE = SERVER + "/two/web/wpayauth";

    /**
     * 发布图片
     */
    public static final String IMAGE_ITEM_ADD = "{IMAGE_ITEM_ADD}";

    /**
     * 搜索类型
     */
    public static final int SEARCH_TYPE_ALL = 1;
    /**
     * Search type codes run from 1 (all) to 4 (by conditions).
     */
    public static final int SEARCH_TYPE_NEARBY = 2;
    public static final int SEARCH_TYPE_RECOMMEND = 3;
    public static final int SEARCH_TYPE_CONDITIONS = 4;

    /**
     * 筛选条件
     */
    public static final String BUNDLE_FILTER_SEARCH_TYPE = "search_type";
    /**
     * Extra keys for the search filter values and for the hand and front pictures.
     */
    public static final String BUNDLE_HAND     = "hand";
    public static final String BUNDLE_FRONT     = "front";
    public static final String BUNDLE_FILTER_USER_TYPE = "user_type";
    public static final String BUNDLE_FILTER_GENDER    = "gender";

    /**
     * 信息编辑
     */
    // type
    public static final int EDIT_TYPE_NEW    = 0; // 新增信息
    public static final int EDIT_TYPE_CHECK  = 1; // 信息是否审核通过
    public static final int EDIT_TYPE_CHANGE = 2; // 是否正在修改信息

    /**
     * 分享
     */
    public static final String BUNDLE_IS_LIKE       = "is_like";
    /**
     * Extra keys carrying like state and counts for shared items.
     */
    public static final String BUNDLE_COMMENT_COUNT = "comment_count";
    public static final String BUNDLE_LIKE_COUNT    = "like_count";


    /**
     * Purchase status codes run 1 to 3.
     */
    public static final int BUY_STATUS_NONE = 1;
    //未购买
    public static final int BUY_STATUS_DONE = 2;
    //已购买
    public static final int BUY_STATUS_PLAN = 3;//已添加心愿单

    /**
     * Extra key whose value is the constant's own name.
     */
    public static final String couponPayDialogResult = "couponPayDialogResult";

}
