/*
 * Central table of constants shared across the SDK: endpoint addresses, the preferences file name,
 * limits, event and error codes, push notification intent extra names, and the short keys under
 * which event data is sent. Nested Value holds values sent with keys, and nested Key holds the
 * keys themselves. Other classes read them as JalrolioConstants.Key.X, as the ApTrak bundler and
 * the advertising id code do. Several keys share the same string, so editing one value can also
 * move another field onto a different key.
 */
package com.jalrolio.sdk;

/** This class contains any constants used by the Jalrolio Analytics library.
 *  This is the one place these constants are defined.  To add new constants,
 *  make the change here.
 *
 */
final class JalrolioConstants
{
    /**
     * Private, so callers reach these two strings through Value.OPERATING_SYSTEM and
     * Value.LIBRARY_VERSION, which copy them into the Value group.
     */
    private static final String OPERATING_SYSTEM = "Android";
    private static final String LIBRARY_VERSION = "2.0.2-android";
    protected static final int HTTP_SC_IM_A_TEAPOT = 418;
    /**
     * The gateway, exchange rate and ping addresses end in '?' so a query string can be appended
     * straight after them; EXT_IP_URL, unlike the others, has no trailing '?'.
     */
    protected static final String GATEWAY = "https://gw.sdk-vendor.example/gw?";
    protected static final String DEV_GATEWAY = "https://dev.sdk-vendor.example:446/gw?";
    /**
     * Name of the SDK's preferences file: ids, results, the ApTrak bundle and URL length. Renaming
     * it orphans data already saved.
     */
    protected static final String SHARED_PREFERENCES = "com.jalrolio.sdk";
    protected static final String EXCHANGE_RATE_URL = "https://work.sdk-vendor.example/rates.php?";
    protected static final String PING_URL = "https://www.sdk-vendor.example/ping/?";
    protected static final String EXT_IP_URL = "https://work.sdk-vendor.example/ip.php";
    protected static final long DEFAULT_UPLOAD_INTERVAL = 0;
    /**
     * Default for JalrolioApTrakBundle.maxBundleCount; once bundleCount reaches it, bufferFull
     * reports the bundle ready for upload even if the size limit has not been reached.
     */
    protected static final int MAX_AP_TRAK_EVENTS = 200;

  //conditional logging helper flags 
    protected final static boolean LOG_DEBUG = false;
    /**
     * Both flags are compile-time constant false, so any if-block guarded by them is dropped by
     * the compiler, and turning logging on needs a rebuild.
     */
    protected final static boolean LOG_ERROR = false;
    
    /**
     * Marker for a missing latitude or longitude; 999.0 lies outside the valid ranges of plus or
     * minus 90 and 180 degrees, so it cannot be mistaken for a real position.
     */
    protected static final double LOCATION_UNAVAILABLE = 999.0;

  /* events */
  protected static final String INITIAL_SESSION_START_TIME = "Jalrolio_Predefined_Timer_Event: Initial Session Start Time";
  /**
   * Both predefined timer names start with the exact text of PREDEFINED_TIMER_EVENT, so a prefix
   * test against it matches either one.
   */
  protected static final String FIRST_IN_APP_PURCHASE = "Jalrolio_Predefined_Timer_Event: First In-App Purchase";
  protected static final String PREDEFINED_TIMER_EVENT = "Jalrolio_Predefined_Timer_Event: ";
  
  /* errors */
  protected static final int SQLITE_OK= 0;
  /**
   * Same numbers as SQLite's own result codes for success and generic error.
   */
  protected static final int SQLITE_ERROR = 1;
  
  /* player level constants */
  protected static final String PLAYER_LEVEL_TAG_PREFIX = "Time spent in level: ";
  
 // Intent extras for Push Notifications 
  protected final static String EXTRA_ALERT_MESSAGE_TEXT = "com.jalrolio.sdk.ALERT_MESSAGE_TEXT";
  protected final static String EXTRA_ALERT_VIEW_BUTTON_TEXT = "com.jalrolio.sdk.ALERT_VIEWBUTTON_TEXT";
  protected final static String EXTRA_ALERT_CLOSE_BUTTON_TEXT = "com.jalrolio.sdk.ALERT_CLOSE_BUTTON_TEXT";
  protected final static String EXTRA_ALERT_DIALOG_ICON = "com.jalrolio.sdk.ALERT_DIALOG_ICON";
  protected final static String EXTRA_ALERT_LAUNCH_PKG_NAME = "com.jalrolio.sdk.ALERT_LAUNCH_PKG_NAME";
  protected static final String ALLOW_POPUPS_IN_APPLICATION = "Allow popups in application";
  protected final static String EXTRA_ALERT_TITLE_TEXT = "com.jalrolio.sdk.ALERT_TITLE_TEXT";
	
  /** Values sent with the keys.
    */
   class Value {
      protected static final String OPERATING_SYSTEM  = JalrolioConstants.OPERATING_SYSTEM;
    protected static final String LIBRARY_VERSION = JalrolioConstants.LIBRARY_VERSION;
      protected static final String START_SESSION = "Start Session";
      protected static final String RESTART_SESSION = "Restart Session";
      protected static final String END_SESSION = "End Session";
    }
  
  /** Keys used in the event data.
    */
   class Key {
               /* dev breakout */
      protected static final String NAME                     = "name";
      protected static final String REG_ID                   = "regId";
      protected static final String EMAIL                    = "email";
      /* start dv */
      protected static final String BRAND                    = "dv.br";
    protected static final String MODEL             = "dv.ml";
    protected static final String HARDWARE_TYPE            = "dv.ty";
      protected static final String DEVICE_LANGUAGE          = "dv.lang";
      protected static final String OPERATING_SYSTEM         = "dv.os";
      protected static final String BUILD_VERSION            = "dv.ov";
      protected static final String GAME_VERSION             = "dv.gv";
    protected static final String VISITOR_ID               = "v.i";
    protected static final String MD5_ENCRYPTED_ANDROID_ID = "dv.maid";
      /**
       * ANDROID_ID and ADVERTISING_ID hold the same string, so both ids are sent under one key;
       * JalrolioAdvertisingId.getKey returns ADVERTISING_ID whenever the Google id was obtained.
       */
      protected static final String ANDROID_ID               = "dv.aid";
      protected static final String ADVERTISING_ID           = "dv.aid";
      protected static final String CUSTOMER_GAME_ID         = "dv.cid";
      protected static final String GAME_IP_ADDRESS          = "dv.ip";
    protected static final String LATITUDE                 = "dv.la";
    protected static final String LONGITUDE                = "dv.ln";
    protected static final String FIRST_TIME               = "dv.first";
    
    // errors
    protected static final String ERROR_MESSAGE            = "dv.erm";
    protected static final String ERROR_NAME               = "dv.ern";
    protected static final String EXCEPTION                = "dv.erx";
    protected static final String EXCEPTION_TRACE          = "dv.erxt_";
    protected static final String PUSH_NOTIFICATION        = "dv.pn";
    
    /* push notification and clear actions */
    protected static final String CLEAR_NOTIFICATION       = "dv.cn";
    protected static final String CLEAR_NOTIFICATION_WHERE = "dv.cn.w";
    protected static final String CLEAR_NOTIFICATION_ACTION = "dv.cn.a";
    protected static final String CLEAR_NOTIFICATION_MESSAGE = "dv.cn.m";
    

    protected static final String CHILD_SAFE               = "dv.child";
    protected static final String PLAYER_LEVEL                = "dv.pl";
    /**
     * Key under which JalrolioApTrakBundle attaches the encoded bundle. logAptrakBufferSize also
     * searches URLs for it.
     */
    protected static final String AP_TRAK_BUNDLE              = "dv.atb";
      
      /* end dv */
      
      /* start v */
      protected static final String CURRENT_SESSION_ID       = "v.c";
    /**
     * Keys in this group start with 'v.' and those in the next with 's.'; END_SESSION is the
     * exception and uses the 'dv.' prefix.
     */
    protected static final String INITIAL_SESSION_TIME     = "v.fs";
      protected static final String LAST_REQUEST_TIME        = "v.cl";
      protected static final String LAST_SESSION_LAST_TIME   = "v.ll";
      /* end v */
      
      /* start s */
      protected static final String SCREEN_RESOLUTION        = "s.sr";
    protected static final String START_SESSION_TIME       = "s.s";
      protected static final String END_SESSION              = "dv.es";
      protected static final String SESSION_REQUEST_COUNT    = "s.sc";
      /* end s */
    protected static final String GAME_RESULTS             = "dv.r";
    protected static final String GAME_RETURN                = "g.r";
    protected static final String GAME_TIME                  = "g.t";
    protected static final String GAME_UNIFIER                = "g.u";
    /* page view: transaction fields (pt), attributes (pa) */
    protected static final String PAGE_NAME                = "p.t";
      /**
       * PAGE_NAME and TRANSACTION are both 'p.t', so if both are put into one event map the later
       * put replaces the earlier value.
       */
      protected static final String TRANSACTION              = "p.t";
      
      /**
       * CUSTOM_EVENT_METRIC and CUSTOM_EVENT_DIMENSION end in an underscore so an index can
       * follow; the ApTrak keys below are these prefixes with indexes 1 to 6.
       */
      protected static final String CUSTOM_EVENT_TABLE       = "pv.cu.t";
      protected static final String CUSTOM_EVENT_METRIC      = "pv.cu.m_";
      protected static final String CUSTOM_EVENT_DIMENSION   = "pv.cu.d_";
      protected static final String CUSTOM_EVENT_KEY         = "pv.cu.k";
      
    protected static final String PAGE_VIEW ="pv.p.a_";
      protected static final String PAGE_VIEW_ATTRIBUTE        ="pv.p.a_";
    // Ap Trak
    protected static final String TRAK_EVENT_TABLE                = "pv.cu.t";
    /**
     * One-letter tags written into the comma-separated bundle string, each followed by its value,
     * as in E,name,L,place,X,0.54,Y,0.00,T,1500. Later entries repeat a tag only when its value
     * changed, and their T holds the milliseconds since the previous event, so an event 250 ms
     * after the last one adds T,250.
     */
    protected static final String TRAK_EVENT                       = "E";
    protected static final String TRAK_LOCATION                    = "L";
    protected static final String TRAK_X_POS                       = "X";
    protected static final String TRAK_Y_POS                       = "Y";
    protected static final String TRAK_Z_POS                       = "Z";
    protected static final String TRAK_W_POS                       = "W";
    protected static final String TRAK_TIME                        = "T";
    /**
     * Event-map keys the bundler reads each tracked event from and removes once the bundle is
     * attached. Z and W are optional: a null value is left out of the bundle, while a null name,
     * location, X or Y is written as "(null)".
     */
    protected static final String TRAK_EVENT_DIMENSION             = "pv.cu.d_1";
    protected static final String TRAK_EVENT_METRIC                = "pv.cu.m_1";
    protected static final String TRAK_LOCATION_DIMENSION          = "pv.cu.d_2";
    protected static final String TRAK_X_POS_DIMENSION             = "pv.cu.d_3";
    protected static final String TRAK_Y_POS_DIMENSION             = "pv.cu.d_4";
    protected static final String TRAK_Z_POS_DIMENSION             = "pv.cu.d_5";
    protected static final String TRAK_W_POS_DIMENSION             = "pv.cu.d_6";
    
    // Game dataset
    protected static final String GAME_DATASET              = "g.d";
    protected static final String GAME_LIBRARY_VERSION      = "g.i";
      
    /* JSON objects for Custom Events */
    protected static final String JSON_CUSTOM_EVENT_NAME = "js.cu.n";
    protected static final String JSON_CUSTOM_EVENT_COUNT = "js.cnt";
    protected static final String JSON_CUSTOM_EVENT_KEY = "js.cu.k_";
    protected static final String JSON_CUSTOM_EVENT_VALUE = "js.cu.v_";
    
    // Timer event
    protected static final String TIMER_TAG  = "dv.tt";
    protected static final String TIMER_DURATION  = "dv.td";
   
}
  
}
