/*
 * Gathers the values the app shares between classes: Intent, Bundle and SharedPreferences keys,
 * broadcast action strings, fragment tags, numeric mode codes, count limits, error texts, log-file
 * settings and per-country release-note addresses. It also holds three enums and one helper that
 * builds a device description string. Other classes read these fields directly, so changing a
 * string changes the key under which data is stored, passed or matched. Many fields are public
 * static but not final, so any class can reassign them at runtime and every later reader sees the
 * new value.
 */
package com.landalia.mobile.fdm.settings;

import android.os.Build;

/**
 * Class contains only  Constants value
 */
public class LandaliaConstants {

    /*
      Intent Action for QR Code
     */
    public static final String INTENT_QRCODE_ZXING_SCAN = "com.google.zxing.client.android.landalia.SCAN";

    /**
     * Non-final flag that starts false; whatever class sets it changes the value for every reader
     * in the process.
     */
    public static boolean IS_MULTI_PANE = false;

    /**
     * The mode codes here and below are plain ints compared by value, so only their distinctness
     * within a group matters; being non-final, they can be reassigned at runtime.
     */
    public static int MODE_LOAD_PROJ_MENU_EXPAND = 20011;
    public static int MODE_LOAD_PROJ_UPDATE_UI = 20012;

    public static int IMAGE_DB_MODE_BROADCAST_OPERATION = 10022;
    public static int IMAGE_DB_MODE_UI_UPDATE = 10023;


    /**
     * Four consecutive codes, 200011 to 200014, one per case; adding a case needs a number not
     * already taken here.
     */
    public static int VALIDATE_MODE_CANCEL_EVENT = 200011;
    public static int VALIDATE_MODE_DETAILS_CLICK = 200012;
    public static int VALIDATE_MODE_LIST_ITEM_CLICK = 200013;
    public static int VALIDATE_MODE_PENSAVED_BEFORE_SYNC = 200014;


    /**
     * Holds the same text, "QRCode", as VALUE_PARENT_QRCODE, so an equals() check between the two
     * is true.
     */
    public static String QR_CODE_KEY = "QRCode";
    /**
     * Final int constants such as these are inlined by the Java compiler into the classes that use
     * them, so changing one needs those classes to be recompiled too.
     */
    public static final int PROJECT_PEN_LIMIT = 5000;
    public static final int HEIRARCHY_PEN_LIMIT = 100;

    /* for handling the max penetration id limit*/
    public static final int PROJECT_NOHIER_PEN_LIMIT = 100;


    /*
    Settings Constants
     */
    public static final String SETTINGS_IMAGE_RESOLUTION = "image_resolution";

    /**
     * Each key's text equals its own name, so the stored key reads the same as the constant.
     */
    public static final String IS_SYNC_REQUIRED = "IS_SYNC_REQUIRED";
    public static final String IS_LOGOUT_REQUIRED = "IS_LOGOUT_REQUIRED";

    public static final String KEY_ISACTIVITY_RECREATED = "isActivityRecreated";
    public static final String KEY_ISACTIVITY_FIRST_LAUNCH = "isActivityFirstLaunch";

    public static final String KEY_LOG_HIGHMEMORY = "highMemoryResponse";

    /*
    Parent keys for Login Activity
     */
    public static final String KEY_ISFROM_PENETRATION_ACTIVITY = "parent";
    /**
     * Parent values are compared as text, so the exact wording, spaces included, must match on
     * both sides.
     */
    public static final String VALUE_PARENT_LOGIN = "Login Screen";
    public static final String VALUE_PARENT_QRCODE = "QRCode";
    public static final String VALUE_PARENT_PROJECT = "AvailableProject Screen";

    /*
    Parent keys for Hierarchy Activity
     */
    public static final String IS_FROM_HIERARCHY = "isFromHierarchy";
    public static final String KEY_HIERARCHY_NAME = "HierName";


    /*
     Broadcast actions
     */
    public static final String BROADCAST_ACTION_SYNC_STARTS = "com.landalia.sync.starts";
    /**
     * A broadcast reaches a receiver only if both sides use the identical action string, so
     * renaming one of these affects every sender and receiver at once.
     */
    public static final String BROADCAST_ACTION_SYNC_COMPLETE = "com.landalia.sync.complete";
    public static final String BROADCAST_ACTION_STATUS_BAR_UPDATE = "com.landalia.statusbar.updateuser";
    public static final String BROADCAST_ACTION_PRJ_UPDATE = "com.landalia.project.update";
    public static final String BROADCAST_ACTION_USER_LOGOUT = "com.landalia.user.logout";
    public static final String BROADCAST_ACTION_PEN_DOWNLOAD_COMPLETE = "com.landalia.penetration.download.complete";
    public static final String BROADCAST_ACTION_PEN_UPDATE = "com.landalia.penetration.update";
    public static final String BROADCAST_ACTION_ANNOT_COMPLETE = "com.landalia.annot.complete";
    public static final String BROADCAST_ACTION_ANNOT_DELETE = "com.landalia.annot.delete";
    public static final String BROADCAST_ACTION_QR_SUCCESS = "com.landalia.qr.success";
    public static final String BROADCAST_ACTION_CLICKED_SETTINGS_APP_UPGRADE ="com.landalia.app.upgrade.settings.click";

    /**
     * Two separate limits that happen to share the value 5, so each can be changed without
     * touching the other.
     */
    public static final int HIER_AUDIT_LIMIT = 5;
    public static final int ITEM_AUDIT_LIMIT = 5;

    /*
     Response code of API.
      */
    public static int SUCCESS = 111;
    /**
     * Non-final ints; comparisons against them use whatever value they hold at that moment.
     */
    public static int FAILED = -101;
    public static int ERRROR = -102;

    /*
    Keys being  used in maximum number of classes.
     */
    public static final String KEY_PROJECT_ID = "projectId";
    public static final String KEY_PROJECT_PATH = "projectPath";
    public static final String KEY_IS_SCANNED = "isScanned";
    public static final String KEY_PROJECT_NAME = "projectName";
    public static final String KEY_PROJECT_NAME_OLD = "projectNameOld";
    public static final String KEY_POSITION = "position";
    public static final String KEY_MARKER_CORDINATES = "coordinates";
    public static final String KEY_PATH = "path";
    /**
     * Same text as KEY_BROADCAST_PEN_NUMBER, so in a single Bundle or Intent the two keys address
     * one entry and the later put overwrites the earlier.
     */
    public static final String KEY_PENETRATION_NUMBER = "penetrationNumber";
    public static final String KEY_RELOADED = "reloaded";
    public static final String KEY_ISFROM_FRAG_QR = "qrFragIsPause";


    /*
    Keys for the use in broadcast reciever specific to application
     */
    public static final String KEY_BROADCAST_LASTUPDATED_DATE = "lastUpdatedDate";
    public static final String KEY_BROADCAST_NEW_PRJID = "newProjectId";
    public static final String KEY_BROADCAST_OLD_PRJID = "oldProjectId";
    public static final String KEY_BROADCAST_NEW_PENID = "newPenetrationId";
    public static final String KEY_BROADCAST_OLD_PENID = "oldPenetrationId";
    /**
     * See KEY_PENETRATION_NUMBER: both resolve to the key "penetrationNumber".
     */
    public static final String KEY_BROADCAST_PEN_NUMBER = "penetrationNumber";


    /*
     Keys used to store the prev/current value in shared preference
     */
    public static final String KEY_POSITION_PREVIOUS = "prevPosition";
    public static final String KEY_POSITION_CURRENT = "currentPosition";

    public static final String KEY_PENETID_PREVIOUS = "prevPenetrationId";

    /*
     Key being  used in login activity, project download and Sync.
     */
    public static final String KEY_SAVED_PEN_ID = "savedPenetrationId";

    /*
    Keys used in login activity
     */
    public static final String KEY_QRSCAN_STATUS = "qrScanStatus";

    /*
    Keys used in available project activity
     */
    public static final String KEY_CLICKED_PROJECT_ID = "clickProjectId";


    /*
    Keys used in hierarchy activity
     */
    public static final String KEY_HIERARCHY_UNIQUE_IDS = "hierarchyUniqueIds";

    /*
    Keys used in Penetration List activity
     */
    public static final String KEY_ISNOT_CREATEFROM_PENACT = "isNotCreateFromPenetrationActivity";
    public static final String KEY_ISPROJECTDOWNLOAD_ENABLED = "isProjectDownloadEnabled";

    /*
     * Keys used in penetration details Activity
     * */
    public static final String KEY_PENETID_STATE = "penetrationIdState";
    public static final String KEY_SAVE_BEFORE_ADDPEN = "savePenBeforeAddPen";
    public static final String KEY_SAVE_BEFORE_SEARCH = "savePenBeforeSearch";
    public static final String KEY_PENETRATION_ID = "penetrationId";

    /*
    Values for HeirarchyFragment Path
     */
    public static final int HIERARCHY_MODE_LEVEL_ONE = 1;
    /**
     * Three hierarchy depths, 1 to 3; HIERARCHY_MODE_CURRENT1 starts at -1, outside this range.
     */
    public static final int HIERARCHY_MODE_LEVEL_TWO = 2;
    public static final int HIERARCHY_MODE_LEVEL_THREE = 3;

    public static final String HIERARCHY_MODE = "currentMode";


    /*
    Keys for the Hierarchy listview
     */
    public static final String KEY_HIERARCHY_CLICKED_ITEMNAME = "clickedItemName";
    public static final String KEY_HIERARCHY_CLICKED_ITEM_ID = "clickedItemId";
    /**
     * The numbered variants, 1 to 3, line up with the three hierarchy levels, with one item key
     * and one name key per level.
     */
    public static final String KEY_HIERARCHY_CLICKED_ITEM1 = "clickedItem1";
    public static final String KEY_HIERARCHY_CLICKED_ITEM2 = "clickedItem2";
    public static final String KEY_HIERARCHY_CLICKED_ITEM3 = "clickedItem3";
    public static final String KEY_HIERARCHY_CLICKED_ITEMNAME1 = "clickedItemName1";
    public static final String KEY_HIERARCHY_CLICKED_ITEMNAME2 = "clickedItemName2";
    public static final String KEY_HIERARCHY_CLICKED_ITEMNAME3 = "clickedItemName3";
    public static final String KEY_HIERARCHY_IDS = "hierarchyIds";

    /*
    Keys for Hierarchical Projects.
     */
    public static final String KEY_HIERARCHY_CLICKED_ITEM_LOCAL_UNIQUE_ID = "clickedItemLocalUniqueId";
    /**
     * Parallel to the KEY_HIERARCHY_CLICKED_ITEMn keys above, with the same numbering 1 to 3.
     */
    public static final String KEY_HIERARCHY_CLICKED_ITEM1_LOCAL_UNIQUE_ID = "clickedItem1LocalUniqueId";
    public static final String KEY_HIERARCHY_CLICKED_ITEM2_LOCAL_UNIQUE_ID = "clickedItem2LocalUniqueId";
    public static final String KEY_HIERARCHY_CLICKED_ITEM3_LOCAL_UNIQUE_ID = "clickedItem3LocalUniqueId";
    public static final String KEY_PENETRATION_LOCAL_UNIQUE_ID = "penetrationLocalUniqueId";

    /*
    Keys for SharedPreferences
     */
    public static final String KEY_TAB_PATH_HIERFRAG = "HierarchyFragPath";
    /**
     * Keys are case-sensitive, so "ProjectPath" here and "projectPath" in KEY_PROJECT_PATH are
     * separate entries.
     */
    public static final String KEY_TAB_PATH_HIERACT = "HierarchyActPath";
    public static final String KEY_TAB_PATH_PROJECT = "ProjectPath";
    public static final String KEY_TAB_PATH_PENETRATION = "PenetrationPath";

    public static final String KEY_HIERARCHY_LEVEL_COUNT = "Hierarchycount";

    public static final String KEY_PENETRATION_ATTRIBUTE = "penetrationAttributeKey";


    /**
     * Defaults used when no stored preference exists.
     */
    public static String KEY_PREFS_LICENSETYPE_DEFAULT = "Default";

    /**
     * The default stays a String, "0", not the number zero.
     */
    public static String KEY_PREFS_DEFAULT = "0";
    /**
     * Zero as a long default for the expiry value.
     */
    public static long KEY_PREFS_EXPIRYDATE_DEFAULT = 0;
    public static String KEY_PREFS_USERCOUNTRY_DEFAULT = "United States of America";
    public static boolean KEY_PREFS_LOGIN_DEFAULT = false;
    public static boolean KEY_PREFS_CATEGORYADDON_DEFAULT = true;
    public static int KEY_PREFS_CURRPENCOUNT_DEFAULT = 0;
    /**
     * The same limit held twice, as the String "100000" and the int 100000; changing one leaves
     * the other at its old value.
     */
    public static String KEY_PREFS_MAXPENLIMIT_DEFAULT = "100000";
    public static int KEY_PREFS_MAXPENLIMITNO_DEFAULT = 100000;


    public static final String KEY_APPROVAL_NAME = "approvalName";
    public static final String KEY_APPROVAL_ID = "approvalId";
    public static final String KEY_CATEGORY_NAME = "categoryName";
    public static final String KEY_CATEGORY_ID = "categoryId";
    public static final String KEY_PRODUCT_NAME = "productName";
    public static final String KEY_PRODUCT_ID = "productId";

    /**
     * Keys for two parallel arrays, one of names and one of ids.
     */
    public static final String KEY_ADD_PRODUCT_ARR = "additionalProductArray";
    public static final String KEY_ADD_PRODUCT_ID_ARR = "additionalProductIdArray";

    public static final String KEY_CATEGORY_ISPREDEFINED = "isPredefinedCategory";

    /**
     * "Parent" differs from "parent" used by KEY_ISFROM_PENETRATION_ACTIVITY, since keys compare
     * case-sensitively.
     */
    public static final String KEY_PARENT = "Parent";


    /*
    Array Keys
    KEY_POINTS and KEY_TYPE used for marker coordinate points
     */
    public static final String KEY_ITEM_NAME = "itemName";
    public static final String KEY_POINTS = "points";
    public static final String KEY_TYPE = "type";

    /*
    Keys for penetration edit fragment below
     */
    public static final String FRAGMENT_EDIT = "penetrationEdit";
    /**
     * Tags are compared as text; they are not tied to the FragmentType enum below, whose name()
     * gives "FRAGMENT_EDIT" rather than "penetrationEdit".
     */
    public static final String FRAGMENT_PDF = "penetrationPdf";
    public static final String FRAGMENT_QR = "penetrationQr";
    public static final String FRAGMENT_IMAGE = "penetrationImage";

    /*
    ** Value for differentiate whether it is create or edit.
     */
    public static final String VALUE_CREATE = "Create";
    public static final String VALUE_EDIT = "Edit";

    /*
    Keys used for Login and registration fragments
     */
    public static final String FRAGMENT_LOGIN = "loginFragment";
    /**
     * Tags for the login, registration and password-request fragments; each must stay unique.
     */
    public static final String FRAGMENT_REGISTER = "registerFragment";
    public static final String FRAGMENT_REQUEST_PWORD = "requestPasswordFragment";

    /*
    Keys for Penetration List
     */
    public static final String FRAGMENT_PENETRATION = "penetrationList";

    /*
    Keys for Hierarchy Fragment
     */
    public static final String FRAGMENT_HIERARCHY_MASTER = "hierarchyFrgmentMaster";
    public static final String FRAGMENT_HIERARCHY_CHILD = "hierarchyFrgmentChild";
    public static final String FRAGMENT_HIERARCHY = "hierarchyFrgment";

    /*
    Keys for Penetration Details
     */
    public static final String FRAGMENT_DETAILS = "penetrationDetails";

    /**
     * Non-final int code, 10002.
     */
    public static int HEADING = 10002;

    /*
    Value for marker diameter
     */
    public static final String MARKER_DIAMETER_LARGE = "Large";
    /**
     * Labels matched as text; "Very Small" includes a space.
     */
    public static final String MARKER_DIAMETER_MEDIUM = "Medium";
    public static final String MARKER_DIAMETER_SMALL = "Small";
    public static final String MARKER_DIAMETER_VSMALL = "Very Small";

    /*
     Value for flag
      */
    public static final int FLG_CREATE = 1;
    /**
     * Flag values 1 to 3; PROJECT_CREATE and PROJECT_EDIT below reuse 1 and 2, so a check across
     * the two groups would match.
     */
    public static final int FLG_CREATE_WITHOUT_PEN_NUMB = 2;
    public static final int FLG_EDIT_WITHOUT_PEN_NUMB = 3;

    public static int PROJECT_CREATE = 1;
    public static int PROJECT_EDIT = 2;

    /**
     * All three markers are 1, so their meaning comes from the field they are compared with, not
     * from the number.
     */
    public static final int IS_LAST_PEN_SET = 1;
    public static final int IS_LAST_PROJ_SET = 1;
    public static final int IS_LAST_IMG_SET = 1;

    public static final String CATEGORY_PRE_VALUE = "Pre install";
    /**
     * 1 marks predefined and 0 custom, as the pair CATEGORY_PREDEFINED and CATEGORY_CUSTOM.
     */
    public static final int CATEGORY_PREDEFINED = 1;
    public static final String CATEGORY_POST_VALUE = "Post install";
    public static final String CATEGORY_STANDARD_VALUE = "Standard";
    public static final int CATEGORY_CUSTOM = 0;
    /**
     * Final int 149, inlined at compile time like the other final constants.
     */
    public static final int MAXNUMERIC = 149;

    /**
     * The pair uses 1 for editable and 0 for not editable.
     */
    public static final int HIER_IS_EDITABLE = 1;
    public static final int HIER_IS_NOT_EDIT = 0;
    /**
     * Non-final, so the placeholder text can be changed at runtime.
     */
    public static String NOIMAGE = "noimage";
    public static final String SELECTVALUE = "Select";

    /*
    Image Category Values in attachment
     */
    public static final String IMAGE_PREINSTALL = "pre";
    /**
     * Short lowercase values, unlike the category labels above, which are capitalised phrases.
     */
    public static final String IMAGE_STANDARD = "standard";
    public static final String IMAGE_POSTINSTALL = "post";

    public static final String ANDROID = "Android";
    /**
     * Final int 3.
     */
    public static final int NOPRODUCT = 3;

    /**
     * Non-final dimensions, 683 by 384.
     */
    public static int MAX_WIDTH = 683;
    public static int MAX_HEIGHT = 384;


    /*
    Values for handling large number of penetration id's
     */

    public static int MAX_PROJECT_ID_LIMIT = 5;
    /**
     * Non-final limits: 5, 5, 250 and 10.
     */
    public static int MAX_IMAGE_ID_LIMIT = 5;
    public static int MAX_PENETRATION_ID_LIMIT = 250;
    public static int MAX_DB_LIMIT = 10;

    /**
     * Starts at -1, outside the 1 to 3 level range, and is non-final, so code can store the
     * current level in it.
     */
    public static int HIERARCHY_MODE_CURRENT1 = -1;
    public static final String ACTIVITY_PENETRATION = "activityPenetration";
    public static final String ACTIVITY_HIERARCHY = "activityHierarchy";
    /**
     * A MIME type in the Android content-provider directory form, "vnd.android.cursor.dir/...".
     */
    public static final String CONTENT_TYPE_EMAIL = "vnd.android.cursor.dir/email";

    public static int MODE_MARKER_CREATE = 2002;
    public static int MODE_MARKER_NONE = 2003;

    /**
     * Two codes, 40001 and 40002, compared by value.
     */
    public static int MODE_ADD_TO_TOP = 40001;
    public static int MODE_ADD_TO_BOTTOM = 40002;

    /**
     * The project id is final, but the hierarchy value is not and can be reassigned.
     */
    public static final String DEFAULT_PROJECTID = "DEF100001";
    public static String DEFAULT_HIERARCHY_VALUE = "DEFID_00001001";

    /**
     * Final int 1.
     */
    public static final int DUPLICATEVALUE = 1;

    public static String ATTACHMENT_2D = "2D";

    /*
    Botton Sheet keys
     */


    public static final String DATE = "date";
    /**
     * Key text for a comments value, next to the date key.
     */
    public static final String COMMENTS = "comments";

    /**
     * Each label ends with a colon, so a value appended directly reads "Label:value".
     */
    public static final String ANDROID_VERSION = "Android Version:";
    public static final String APPLICATION_VERSION = "App Version:";
    public static final String APPLICATION_NAME = "App Name:";
    /**
     * Lowercase "android", unlike ANDROID, which holds "Android"; the two compare unequal.
     */
    public static final String DEVICE_TYPE = "android";

    public static final String KEY_STATUS_MSG = "status bar message";

    /**
     * User type strings compared as text.
     */
    public static final String BO_USER = "BO_USER";
    public static final String MOBILE_USER = "MOBILE_USER";


    /**
     * Base names without extension; LOG_EXTENSION supplies ".txt".
     */
    public static final String FILE_NAME_NETWORK_LOG = "Logger";
    public static final String FILE_NAME_HIERARCHY_AUDIT_LOG = "HierarchyAuditLog";
    public static final String FILE_NAME_ITEM_AUDIT_LOG = "ItemAuditLog";


    /**
     * Six logger kinds; ordinal() follows declaration order, so inserting a constant shifts the
     * ordinals of those after it.
     */
    public static enum LoggerType {
        LOGGER_ERROR, LOGGER_HEADER, LOGGER_REQUEST, LOGGER_RESPONSE, LOGGER_RAW_REQUEST, LOGGER_RAW_RESPONSE;
    }

    /**
     * Release-note address strings, one field per country; all are non-final, so code can set them
     * at runtime.
     */
    public static String QATAR_URL = "";
    public static String FRANCE_URL = "";
    public static String SWITZERLAND_URL = "https://www.vendor.example/ch/de/release-notes.html";
    public static String ITALY_URL = "https://www.vendor.example/it/it/release-notes.html";
    public static String DENMARK_URL = "https://www.vendor.example/dk/da/release-notes";
    public static String SWEDEN_URL = "";
    public static String SPAIN_URL = "";
    public static String UAE_URL = "";
    public static String FINLAND_URL = "";
    public static String BELGIUM_URL = "";
    public static String AUSTRIA_URL = "https://www.vendor.example/at/de/release-notes.html";
    public static String DEUTSCHLAND_URL = "https://www.vendor.example/de/de/release-notes.html";
    public static String DEFAULT_COUNTRY_URL = "https://www.vendor.example/us/en/release-notes.html";
    public static String SLOVAKIA_URL = "https://www.vendor.example/sk/sk/release-notes.html";
    public static String POLAND_URL = "https://www.vendor.example/pl/pl/release-notes.html";
    public static String LIECHTENSTEIN_URL = "https://www.vendor.example/ch/de/release-notes.html";
    public static String USA_URL = "https://www.vendor.example/us/release-notes";
    public static String CANADA_URL = "https://www.vendor.example/ca/release-notes";
    public static String BASE_URL = "";
    public static String UK_URL = "https://www.vendor.example/gb/en/release-notes.html";
    public static String HUNGARY_URL = "https://www.vendor.example/hu/hu/release-notes.html";
    public static String NETHERLANDS_URL = "https://www.vendor.example/nl/release-notes";
    public static String CZECH_URL = "https://www.vendor.example/cz/cs/release-notes.html";

    public static final String CUSTOMER_SUPPORT_EMAIL = "support@vendor.example";

    /**
     * Fixed name for the support archive, already ending in ".zip".
     */
    public static final String ZIP_FILE_NAME_FOR_SUPPORT = "ALL_LOGS_FOR_SUPPORT.zip";

    public static final String LOG_EXTENSION = ".txt";
    public static final String ZIP_EXTENSION = ".zip";

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, well within int range.
     */
    public static final int MAX_LOG_FILE_SIZE = 10 * 1024 * 1024;// 10 MB

    /**
     * Final int 10.
     */
    public static final int LOG_FILE_COUNT = 10;

    /**
     * Starts with a slash, so appending it to a folder path adds a separator before "Log".
     */
    public static final String LOG_PREFIX = "/Log";

    /**
     * Ends with a slash, so a file name appended directly lands inside the folder; without a
     * leading slash it stays relative to whatever base a caller prepends.
     */
    public static final String LOG_PATH = "LandaliaCFS-DM/Logs/";

    public static final String INSTALLER = "installer";

    /**
     * Keys for the error code and the error message values.
     */
    public static final String KEY_ERROR_CODE = "ErrorCode";
    public static final String KEY_ERROR_MESSAGE = "ErrorMessage";

    /**
     * Error texts are non-final Strings compared by content, so a reassignment changes what every
     * later check matches.
     */
    public static String ERROR_INVALID_CREDENTIALS = "Invalid Credentials Error";
    public static String ERROR_INACTIVE_COMPANY = "Company Expired Error";
    public static String ERROR_LICENSE_EXPIRED = "License Expired Error";
    public static String ERROR_DOWNGRADE_LICENSE = "License Downgraded";
    public static String ERROR_UNKNOWN = "Unknown Error";
    public static String ERROR_NULL = "No Error";
    public static String ERROR_NULL_RESPONSE = "Null Response";
    public static String ERROR_TEMPORARY_PASSWORD = "Temporary Password";
    public static String ERROR_USER_LOCKED = "User Locked";
    public static String ERROR_INVALID_TOKEN = "Token Error";
    /**
     * Image error codes are uppercase tokens, unlike the phrase-style error texts above.
     */
    public static String ERROR_IMG_FILE_NOT_FOUND = "ERR_IMG_FILENOTFOUND";
    public static String ERROR_IMG_SYNC_NOT_COMPLETE = "ERR_IMG_SYNCNOTCOMPLETE";

    /**
     * A String, not a boolean; Boolean.parseBoolean("true") yields true, and an equals("true")
     * check also matches.
     */
    public static String IS_ICON_REQUIRED_MOBILE = "true";

    /**
     * Enum names follow the FRAGMENT_* strings but end in FRAGMENT_IMAGES, while the string
     * constant is FRAGMENT_IMAGE.
     */
    public static enum FragmentType {
        FRAGMENT_EDIT, FRAGMENT_PDF, FRAGMENT_QR, FRAGMENT_IMAGES;
    }

    /**
     * Keys for the sync key, value and license-expired entries.
     */
    public static final String SYNCKEY = "Sync key";
    public static final String SYNCVALUE = "Sync value";
    public static final String SYNCEXPIRY = "Sync license expired";

    /**
     * Labels ending in a colon, like the version labels.
     */
    public static final String DEVICE = "Device:";
    public static final String ENVIRONMENT = "Environment:";

    public static String PRODUCT_OTHER = "OTHER";
    /**
     * Kept as a String so the leading zeros survive; Integer.parseInt("00010001") would give
     * 10001.
     */
    public static String PRODUCT_OTHERID = "00010001";

    /*
    Added for marker audit
     */
    private static final String AUDIT_MARK_DELETED = "Marker deleted";

    private static final String AUDIT_MARK_UPDATED = "Marker updated";
    private static final String AUDIT_QR_CAPTURED = "QR code captured";
    private static final String AUDIT_QR_UPDATED = "QR code updated";
    private static final String AUDIT_IMG_UPLOADED = "Image uploaded";
    private static final String AUDIT_ATTR_UPDATED = "Attribute updated";
    /**
     * Public and non-final, unlike the private audit strings above.
     */
    public static String MARKER_STATUS_DELETED = "MarkerDeleted";

    /**
     * Concatenates the device model, the SDK level and fixed text; with Build.MODEL "X" and
     * SDK_INT 30 it returns "MODEL:X|SDK:30|VC:426", because Java turns the int into decimal text
     * during concatenation.
     */
    public static String getSpec(){
        return
                "MODEL:" + Build.MODEL +  "|SDK:" + Build.VERSION.SDK_INT +
                        "|VC:426";
    }

    /**
     * Each task carries an explicit int that getValue() returns; the numbers skip 20, so ordinal()
     * and getValue() agree up to DOWNLOAD_PROJECT_IDS (both 19), while UPLOAD_HIERARCHY_AUDIT has
     * ordinal 20 and value 21.
     */
    public enum TaskType {
        AUTHENTICATE_USER(0),
        DOWNLOAD_PROJECTS(1),
        DOWNLOAD_PENETRATIONS(2),
        DOWNLOAD_IMAGES(3),
        CREATE_PROJECT(4),
        EDIT_PROJECT(5),
        CREATE_PENETRATION(6),
        EDIT_PENETRATION(7),
        UPLOAD_IMAGE(8),
        DOWNLOAD_STD_ATTRIBUTES(9),
        DELETE_PROJECT(10),
        DOWNLOAD_PDF(11),
        REGISTER_USER(12),
        REQUEST_PASSWORD(13),
        DOWNLOAD_CHILDHIERARCHY(14),
        CREATE_HIERARCHY(15),
        DELETE_IMAGE(16),
        DOWNLOAD_PENETRATION_IDS(17),
        LOGOUT_USER(18),
        DOWNLOAD_PROJECT_IDS(19),
        UPLOAD_HIERARCHY_AUDIT(21),
        UPLOAD_ITEM_AUDIT(22);


        /**
         * Set once by the constructor and final afterwards, so each task's number cannot change.
         */
        private final int value;

        /**
         * Enum constructors are private, so these are the only instances and each number comes
         * from its declaration.
         */
        private TaskType(int value) {
            this.value = value;
        }

        /**
         * Returns the declared number, not ordinal(), so code that depends on it keeps working if
         * constants are reordered.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Key text for the pull-to-refresh marker, matched as text like the other keys.
     */
    public static final String IS_NOT_PULL_REFRESH = "isNotPullToRefresh";
}
