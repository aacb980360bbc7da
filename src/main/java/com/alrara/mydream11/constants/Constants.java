/*
 * Gathers values shared across the app: locale codes, intent and storage key strings, request and
 * result codes, tab and fragment positions, contest, match and verification type numbers, and
 * cricket team-building limits. Most are final. The update fields, the cricket limits, CAMERA_CODE
 * and ALBUM_CODE are plain statics, so any code can reassign them at runtime and every reader sees
 * the latest write. Keys such as KEY_CONFIG double as storage names, so changing one of their
 * values orphans data already saved under the old name.
 */
package com.alrara.mydream11.constants;

public class Constants {
    // 英语
    public static final String LANGUAGE_EN = "en";
    public static final String AREA_EN = "US";

    // 印度
    public static final String LANGUAGE_HI = "hi";
    public static final String AREA_IN = "IN";

    // 泰米尔语
    public static final String LANGUAGE_TA = "ta";

    // 泰卢固语
    public static final String LANGUAGE_TE = "te";

    // 中文
    public static final String LANGUAGE_ZH = "zh";
    public static final String AREA_ZH = "CN";

    /**
     * The defaults alias the English pair, so changing LANGUAGE_EN or AREA_EN also changes the
     * defaults.
     */
    public static final String LANGUAGE_DEFAULT = LANGUAGE_EN;
    public static final String AREA_DEFAULT = AREA_EN;

    public static final String SP_COUNTRY = "sp_country";
    public static final String SP_LANGUAGE = "sp_language";

    public static final java.lang.String VDM_USER_SOURCE = "vdm";

    public static final java.lang.String VDM_USER_SOURCE_NO = "no_vdm";

    /**
     * These are not final; they start at 0 and empty strings and hold nothing until some code
     * assigns them.
     */
    public static int isForciblyUpdate = 0;
    public static String versionUpdateDescription="";
    public static String versionUpdateDescriptionUrl="";


    /**
     * The role limits fit the team size. The minimums sum to 1 + 3 + 1 + 3 = 8 and the maximums to
     * 4 + 6 + 4 + 6 = 20, so an 11-player team meeting every bound can exist.
     */
    public static double criketMaxCredits = 100;
    public static int criketMinWKCount = 1;
    public static int criketMaxWKCount = 4;
    public static int criketMinBATCount = 3;
    public static int criketMaxBATCount = 6;
    public static int criketMinARCount = 1;
    public static int criketMaxARCount = 4;
    public static int criketMinBOWLCount = 3;
    public static int criketMaxBOWLCount = 6;
    public static int criketMaxCount = 11;
    /**
     * Both side caps are 7, and 7 + 7 = 14 is at least criketMaxCount, so both caps can hold at
     * once for 11 players.
     */
    public static int criketLeftMax = 7;
    public static int criketRightMax = 7;


    public static final String KEY_MEMBER_KEY = "key_member_key";
    public static final String KEY_MEMBER_LIST = "key_member_list";
    public static final String KEY_MEMBER_POSITION = "key_member_position";
    public static final String KEY_SHARE_URL = "key_share_url";
    public static final String KEY_MEMBER_NAME = "key_member_name";
    public static final String KEY_CODE = "key_code";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_URL = "key_url";
    public static final String KEY_MATCH_ID = "key_match_id";
    public static final String KEY_TEAM_ID = "key_team_id";
    public static final String KEY_MATCH_NAME = "key_match_name";
    public static final String KEY_MATCH_KEY = "key_match_key";
    public static final String KEY_USER_INFO = "key_user_info";
    public static final String KEY_JOIN = "key_join";
    /**
     * AppConfigs.save and AppConfigs.getConfig store and read the JSON config under this value.
     */
    public static final String KEY_CONFIG = "key_app_config";

    public static final int TAB_POSITION_CRICKET = 0;
    public static final int TAB_POSITION_FOOTBALL = 1;
    public static final int TAB_POSITION_BASKETBALL = 2;
    public static final int TAB_POSITION_VOLLEYBALL = 3;
    /**
     * Request codes run from 101 to 104, and the result codes below reuse 100 and 101. Android's
     * activity-result callback passes request and result codes in separate parameters, so the
     * overlap does not clash.
     */
    public static final int REQUEST_CODE_NORAML = 101;
    public static final int REQUEST_CODE_JOIN = 102;
    public static final int REQUEST_CODE_CHOOSE = 103;
    public static final int REQUEST_SMS_CONSENT = 104;



    /**
     * The two result-code groups use distinct ranges, 100 to 101 and 1001 to 1003, so a receiver
     * can tell which group a value came from.
     */
    public static final int RESULT_CODE_NORAML = 100;
    public static final int RESULT_CODE_VIEW_UPCOMING_MATCH = 101;

    public static final int RESULT_CODE_NORMAL = 1001;
    public static final int RESULT_CODE_SAVE = 1002;
    public static final int RESULT_CODE_EDIT = 1003;
    /**
     * Unlike the request codes above, these two are not final and can be reassigned at runtime.
     */
    public static int CAMERA_CODE = 1012;
    public static int ALBUM_CODE = 1011;
    public static final String PACKAGE_WHATSAPP = "com.whatsapp";

    public static final String KEY_LOGIN_INFO = "key_login_info";
    // ====== contests
    // contest id
    public static final String KEY_CONTEST_ID = "key_contest_id";
    public static final String KEY_MATCH_START_TIME = "key_match_start_time";
    public static final String KEY_IS_ABANDONED = "key_is_abandoned";

    public static final String KEY_USER_NAME = "key_user_name";

    /**
     * Contest types run from 0 to 9, with special at 8 and practice at 9. Private sits at 100,
     * outside that range.
     */
    public static final int CONTEST_TYPE_ALL = 0;
    public static final int CONTEST_TYPE_MEGA = 1;
    public static final int CONTEST_TYPE_COMEBACK = 2;
    public static final int CONTEST_TYPE_HOT = 3;
    public static final int CONTEST_TYPE_HEAD_TO_HEAD = 4;
    public static final int CONTEST_TYPE_FOR_CHAMPIONS = 5;
    public static final int CONTEST_TYPE_WINNER_TAKEALL = 6;
    public static final int CONTEST_TYPE_MORE = 7;
    public static final int CONTEST_TYPE_PRACTICE = 9;
    public static final int CONTEST_TYPE_SPECIAL = 8;
    public static final int CONTEST_TYPE_PRIVATE = 100;

    public static final String MYMATCHES_STATUS_LINESUP = "linesup";
    public static final String MYMATCHES_STATUS_COMPLETED = "completed";
    public static final String MYMATCHES_STATUS_ABANDONED = "abandoned";
    public static final String MYMATCHES_STATUS_INREVIEW = "inreview";


    // contests的fragment的position
    public static final int CONTESTS_FRAGMENT_POSITION_NORMAL = 0;
    public static final int CONTESTS_FRAGMENT_POSITION_DETAIL = 1;
    public static final int CONTESTS_FRAGMENT_POSITION_SELECT_TEAM = 2;
    public static final int CONTESTS_FRAGMENT_POSITION_LOW_BALANCE = 3;
    public static final int CONTESTS_FRAGMENT_POSITION_SWITCH_TEAM = 4;
    public static final int CONTESTS_FRAGMENT_POSITION_CREATE_CONTEST = 5;
    public static final int CONTESTS_FRAGMENT_POSITION_CHOOSE_WINNER = 6;
    public static final int CONTESTS_FRAGMENT_POSITION_ALL_CONTESTS = 7;

    //contests
    public static final String KEY_OLD_TEAM = "key_old_team";

    // private contest
    public static final String KEY_PRIVATE_CONTEST_ID = "key_private_contest_id";
    public static final String KEY_PRIVATE_CODE = "key_private_code";

    public static final String KEY_SORT_BY = "key_sort_by";

    public static final String KEY_LEFT_TEAM_IMG = "key_left_team_img";
    public static final String KEY_LEFT_TEAM_NAME = "key_left_team_name";
    public static final String KEY_RIGHT_TEAM_IMG = "key_right_team_img";
    public static final String KEY_RIGHT_TEAM_NAME = "key_right_team_name";

    // 其他
    public static final String KEY_LOW_BALANCE_BEAN = "key_low_balance_bean";
    public static final String KEY_SKIP_APP = "key_skip_app";
    public static final String KEY_FIRST_OPEN = "key_first_open";

    // mymatches
    public static final String KEY_PAN_URL = "key_pan_url";
    /**
     * The match list types and the contest list types share the values 0, 1 and 2 for upcoming,
     * live and completed. A value from either set therefore compares equal to its counterpart in
     * the other.
     */
    public static final int MYMATCHES_TYPE_UPCOMING = 0;
    public static final int MYMATCHES_TYPE_LIVE = 1;
    public static final int MYMATCHES_TYPE_COMPLETED = 2;

    public static final int TYPE_MYCONTEST_UPCOMING = 0;
    public static final int TYPE_MYCONTEST_LIVE = 1;
    public static final int TYPE_MYCONTEST_COMPLETED = 2;

    /**
     * Create is 0, edit is 1 and copy is 2, which is not the order they are declared in.
     */
    public static final int TYPE_EDIT_TEAM = 1;
    public static final int TYPE_CREATE_TEAM = 0;
    public static final int TYPE_COPY_TEAM = 2;

    public static final int TYPE_FROM_CREATE = 0;
    public static final int TYPE_FROM_CHOOSE = 1;

    public static final String KEY_PAN_STATS = "key_pan_stats";


    /**
     * Verification types run from 0 to 5 without gaps.
     */
    public static final int VERIFY_TYPE_REGISTER = 0;
    public static final int VERIFY_TYPE_LOGIN = 1;
    public static final int VERIFY_TYPE_ADD_CASH = 2;
    public static final int VERIFY_TYPE_VERFITY_MOBILE = 3;
    public static final int VERIFY_TYPE_THIRD = 4;
    public static final int VERIFY_TYPE_SETTIONG = 5;

    /**
     * Language items run from 0 to 4, with auto at 0. Only English, Hindi, Tamil and Telugu get
     * items, so LANGUAGE_ZH has no matching entry.
     */
    public static final int ITEM_AUTO = 0;
    public static final int ITEM_ENGLISH = 1;
    public static final int ITEM_HINDI = 2;
    public static final int ITEM_TAMIL = 3;
    public static final int ITEM_TELUGU = 4;


    /**
     * The recharge result codes 10031 and 10032 lie outside every other code range in this class.
     */
    public static final	int CODE_RECHARGE_SUCCESS 					= 10031;
    public static final	int CODE_RECHARGE_FAILED 					= 10032;


    public static final String KEY_PLAYER = "key_player";
    public static final String KEY_PLAYER_FULL = "key_player_full";
    public static final String KEY_PLAYER_HEADER = "key_player_header";
    public static final String KEY_PLAYER_MEMBER = "key_player_member";
    public static final String KEY_PLAYER_STATE = "key_player_state";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_PLAYER_SELECTED = "key_player_selected";
}
