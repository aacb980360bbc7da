package com.alrara.mydream11.constants;

/**
 * Analytics events, each carrying a numeric code. The leading digit follows the section: 1 for
 * login and register, 2 for profile, 3 for funds, 4 for home and contests, 5 for language. Within
 * a section, new events take the next free code, and a code must not be reused, or two events
 * would report as one.
 */
public enum Dot {

    //=============================登录注册=============================

    /**
     * @Event: 打开app
     * @Parameters: 无
     */
    OPEN_APP(10001),


    /**
     * @Event: 游客登录
     * @Parameters: 无
     */
    VISITOR_LOGIN(10002),


    /**
     * @Event: 登录按钮
     * @Parameters: 无
     */
    LOGIN_BUTTON(10003),


    /**
     * @Event: facebook登录
     * @Parameters: 无
     */
    FACEBOOK_LOGIN(10004),

    /**
     * @Event: 手机号登录
     * @Parameters: 无
     */
    MOBILE_LOGIN(10005),

    /**
     * @Event: 通过OTP验证
     * @Parameters: 无
     */
    OPT_SUCCESS(10006),

    /**
     * @Event:注册按钮
     * @Parameters: 无
     */
    REGISTER_BUTTON(10007),

    /**
     * @Event: facebook注册
     * @Parameters: 无
     */
    FACEBOOK_REGISTER(10008),

    /**
     * @Event: 手机号注册
     * @Parameters: 无
     */
    MOBILE_REGISTER(10009),

    /**
     * @Event: app活跃一次
     * @Parameters: 无
     */
    OPEN_APP_FROM_BACKGOUND(10010),

    /**
     * @Event: 注册成功（facebook）
     * @Parameters: 无
     */
    REGISTER_SUCCESS(10011),

    /**
     * @Event: 注册成功（手机号）
     * @Parameters: 无
     */
    MOBILE_REGISTER_SUCCESS(10012),

    //=============================个人中心=============================

    /**
     * @Event: 打开个人信息页
     * @Parameters: 无
     */
    OPEN_MY_PROFILE(20001),

    //=============================资金=============================

    /**
     * @Event: 我的余额按钮
     * @Parameters: 无
     */
    MY_BALANCE_BUTTON(30001),
    /**
     * @Event: 点击此处充值按钮
     * @Parameters: 无
     */
    ADD_CASH_BUTTON(30002),

    /**
     * @Event: sdk内部的取消
     * @Parameters: 无
     */
    RECHARGE_SDK_CANCEL(30003),

    /**
     * @Event: sdk内部的充值失败
     * @Parameters: 无
     */
    RECHARGE_SDK_ERROR(30004),

    /**
     * @Event: sdk内部的充值成功跳页
     * @Parameters: 无
     */
    RECHARGE_SDK_SUCCESS(30005),


    /**
     * @Event: 充值状态查询成功
     * @Parameters: 无
     */
    RECHARGE_ORDER_STATUES_SUCCESS(30006),


    /**
     * @Event: 立即验证
     * @Parameters: 无
     */
    VERIFY_NOW_BUTTON(30007),


    /**
     * @Event: 上传PAN照片按钮
     * @Parameters: 无
     */
    UPLOAD_PAN_IMG_BUTTON(30008),

    /**
     * @Event: PAN照片uploading is successful
     * @Parameters: 无
     */
    UPLOAD_PAN_IMG_SUCCESS(30009),

    /**
     * @Event: 上传PAN信息按钮
     * @Parameters: 无
     */
    UPLOAD_PAN_INFO_BUTTON(30010),

    /**
     * @Event: PAN信息上传成功
     * @Parameters: 无
     */
    UPLOAD_PAN_INFO_SUCCESS(30011),

    /**
     * @Event: 打开  提现-我的余额详情页
     * @Parameters: 无
     */
    OPEN_WITHDRAW(30012),

    /**
     * @Event: 立即提现按钮
     * @Parameters: 无
     */
    WITHDRAW_BUTTON(30013),

    /**
     * @Event: 提现成功 点击提现成功
     * @Parameters: 无
     */
    WITHDRAW_SUCCESS(30014),

    /**
     * @Event: 点击打开交易记录页
     * @Parameters: 无
     */
    OPEN_RECENT_TRANSACTIONS(30015),

    //=============================主页_free_contest=============================

    /**
     * @Event: 点击比赛询情页
     * @Parameters: 无
     */
    HOME_MATCH_CLICK(40001),

    /**
     * @Event: 点击主页下面的‘enter contest code’按钮
     * @Parameters: 无
     */
    ENTER_CONTEST_CODE_BUTTON(40002),

    /**
     * @Event: 点击主页下面的‘Create a contest
     * @Parameters: 无
     */
    CREATE_A_CONTEST_BUTTON(40003),


    /**
     * @Event: 打开ChooseWinningBreakupPage
     */
    OPEN_CHOOSE_WINNING_BREAKUP(40004),

    /**
     * @Event: CreateContest页面我的按钮
     * @Parameters: 无
     */
    CREATE_CONTEST_SUCCESS(40005),


    /**
     * @Event: CreateTeam按钮
     * @Parameters: 无
     */
    CREATE_TEAM_BUTTON(40006),

    //=====================比赛状态页面===========================
    /**
     * @Event: 点击查看  球员状态页
     * @Parameters: 无
     */
    OPEN_PLAYER_INFO(40007),

    /**
     * @Event: 点击比赛状态页面下的JOIN按钮
     * @Parameters: 无
     */
    ENTRY_JOIN_BUTTON(40008),
    /**
     * @Event: joincontest页面的我的按钮
     * @Parameters: 无
     */
    JOIN_CONTEST_SUCCESS(40009),

    //=============================我的比赛页面=============================
    /**
     * @Event:myMatch页面的live箭头
     * @Parameters: 无
     */
    MY_MATCH_LIVE_CLICK(40010),

    /**
     * @Event: myMatch页面的completed箭头
     * @Parameters: 无
     */
    MY_MATCH_COMPLETE_CLICK(40011),

    //=============================比赛球员统计页面=============================
    /**
     * @Event: 球员统计页面的比赛线上下单按钮
     * @Parameters: 无
     */
    OPEN_MATCH_PLAYER_LIST(40012),

    /**
     * @Event: 球员统计页面的按队列线上下单按钮
     * @Parameters: 无
     */
    OPEN_TEAM_PLAYER_LIST(40013),

    //=============================我的比赛详情页=============================
    /**
     * @Event: 详情页的比赛线上下单按钮
     * @Parameters: 无
     */
    OPEN_CONTEST_DETAIL_INFO(40014),
    //=============================private contest=============================
    /**
     * @Event: 点击 private contest 页面的 Join 按钮
     * @Parameters: 无
     */
    JOIN_PRIVATE_CONTEST_BUTTON(400015),
    /**
     * @Event: joincontest页面的我的按钮
     * @Parameters: 无
     */
    JOIN_PRIVATE_CONTEST_SUCCESS(40016),

    /**
     * @Event: 球员选择
     * @Parameters: 无
     */
    SELECT_PLAYER(40017),
    /**
     * @Event: joincontest页面的click continue
     * @Parameters: 无
     */
    CLICK_CONTINUE(40018),
    /**
     * @Event: click save team页面的我的按钮
     * @Parameters: 无
     */
    CLICK_SAVE_TEAM(40019),
    //==============新增需求统计========================
    /**
     * @Event: preview页点击↓contests
     * @Parameters: 无
     */
    VISITOR_CLICK_JOINCONTESTS(40020),


    /**
     * @Event:preview页点击join按钮
     * @Parameters: 无
     */
    VISITOR_CLICK_JOIN_BUTTON(40021),

    /**
     * @Event: facebook 注册 成功（出现注册成功弹框的时候加1）
     * @Parameters: 无
     */
    VISITOR_REGISTER_SUCCESS(40022),

    /**
     * @Event: 出现手机注册成功的页面
     * @Parameters: 无
     */
    VISITOR_MOBILE_REGISTER_SUCCESS(40023),


    /**
     * @Event: 参加免费比赛
     * @Parameters: 无
     */
    VISITOR_JOIN_FREE_SUCCESS(40024),
    /**
     * @Event: 参加付费比赛
     * @Parameters: 无
     */
    VISITOR_JOIN_PAY_SUCCESS(40025),




    /**
     * @Event: 上报系统语言
     * @Parameters: 无
     */
    SYSTEM_LANGUAGE(50001),
    /**
     * @Event: 上报app 使用语言
     * @Parameters: 无
     */
    APP_LANGUAGE(50002),
    /**
     * @Event: 上报app 切换语言
     * @Parameters: 无
     */
    SWITCH_LANGUAGE(50003);





    /**
     * The code is held in a field instead of derived from ordinal(). Reordering or inserting
     * constants therefore leaves every getValue() result unchanged.
     */
    private int value;
    /**
     * Enum constructors run once per constant, when the enum class is first loaded.
     */
    Dot(int value) {
        this.value = value;
    }
    /**
     * Returns the reported code, not ordinal(). The two differ, for example OPEN_MY_PROFILE
     * returns 20001 while its ordinal is 12.
     */
    public int getValue() {
        return value;
    }
    /**
     * Each enum constant is a single shared instance. Calling this changes the code for every user
     * of that constant until the process ends, and nothing restores the declared value.
     */
    public void setValue(int value) {
        this.value = value;
    }



}
