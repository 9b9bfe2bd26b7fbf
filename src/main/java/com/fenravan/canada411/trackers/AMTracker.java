/*
 * Builds analytics events for screen views and taps and sends each one to two tracking libraries,
 * Jalrolio and ZentaTix. init picks dataset ids from resources by the release flag, starts
 * Jalrolio and creates the shared static ZentaTix instance, and its stored result gates every
 * public on... method through isInitialized. Each of those methods fills a fresh Hashtable from
 * the key and value constants declared here plus its own arguments, logs it, and passes it to
 * sendAnalyticsRequest. Page views carry a page name, a main category, subcategories and the code
 * from Utils.getLangCode, while clicks carry the PV_LC_N, PV_LC_A_1 and PV_LC_A_2 triple instead.
 * All state is static, so init has to run before any event can be sent.
 */
package com.fenravan.canada411.trackers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jalrolio.sdk.Jalrolio;
import com.zentatix.lib.TCComScore_21409;
import com.zentatix.lib.TCDebug;
import com.zentatix.lib.ZentaTix;
import com.zentatix.lib.enums.ETCLogOutput;
import com.fenravan.canada411.R;
import com.fenravan.canada411.helpers.ZentaTixHelper;
import com.fenravan.libraries.webservices.Utils;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Map;

/**
 * Anametrix tracker class used to store Anametrix params keys
 */
public class AMTracker {

    /**
     * Dataset id read from resources in init; it must parse as an int, or Integer.parseInt throws
     * NumberFormatException and init stops before ZentaTix is created.
     */
    private static String sAppDataset = null;
    /**
     * Holds the return code of Jalrolio.init; it starts at -1, so isInitialized stays false until
     * init stores a 0.
     */
    private static int sInitResult = -1;

    /**
     * ZentaTix dataset id chosen in init by the same release flag as sAppDataset; it is handed to
     * ZentaTixHelper with every event.
     */
    private static String sTcAppDataset;
    /**
     * Assigned only in init, so it stays null until then; sendAnalyticsRequest uses it without a
     * null check and relies on the isInitialized gate.
     */
    private static ZentaTix zentaTix;

    //  ----    Page names
    public static final String HOME_PAGE = "homepage";
    public static final String RESULT_PAGE = "result_page";

    //  ----    Results page
    public static final String BUSINESS_WHAT = "businesswhat";
    public static final String BUSINESS_NAME = "busname";
    public static final String PERSON_NAME = "personname";
    public static final String IN_LISTING = "in_listing";

    //  ----    Home page
    public static final String WHO = "who";
    public static final String WHAT = "what";
    public static final String WHERE_STEP_1 = "wherestep1";
    public static final String WHERE_STEP_2 = "wherestep2";

    //  ----    Main category values
    public static final String HOME = "home";
    public static final String BUSINESS = "business";
    public static final String PERSON = "person";

    //  ----    Personpage
    public static final String DIRECTIONS_STEP1 = "directions-step1";
    public static final String FREECALLMP_STEP1 = "freecallmp-step1";
    public static final String FREECALLMP_STEP2 = "freecallmp-step2";
    public static final String PERSON_DIRECTIONS_STEP1 = "person-directions-step1";
    public static final String PERSON_FREECALLMP = "person-freecallmp";
    public static final String PERSON_FREECALLMP_STEP_1 = "person-freecallmp";

    //  ----    Merchantpage
    public static final String IN_MP = "in_mp";
    public static final String GETTHEYPAPP = "gettheypapp";
    public static final String EMAIL = "email";
    public static final String WEBSITE = "website";

    //  ----    Reverse page
    public static final String REVERSE = "reverse";
    public static final String REVERSE_BUSINESS = "reverse business";
    public static final String REVERSE_PERSON = "reverse person";

    //  ----   Personpage
    public static final String PERSON_PAGE = "personpage";
    public static final String IN_PERSON = "in_person";

    //  ----    Business wherestep1 page
    public static final String PERSON_WHERE_STEP_1 = "personwherestep1";
    public static final String BUSINESS_WHERE_STEP_1 = "businesswherestep1";

    //  ----    Business wherestep2 page
    public static final String PERSON_WHERE_STEP_2 = "personwherestep2";
    public static final String BUSINESS_WHERE_STEP_2 = "businesswherestep2";

    //  ----    Merchantpage
    public static final String DEALERPAGE = "dealerpage";
    public static final String AD = "ad";
    public static final String NON_DEALERPAGE = "non-dealerpage";
    public static final String NON_AD = "non-ad";
    public static final String MERCHANT = "merchant";


    //  Parameters
    public static final String PAGE_NAME = "p.t";
    public static final String MAIN_CATEGORY = "pv.p.g.n";
    public static final String SUBCATEGORY_1 = "pv.p.g.a_1";
    public static final String SUBCATEGORY_2 = "pv.p.g.a_2";
    public static final String SUBCATEGORY_3 = "pv.p.g.a_3";
    public static final String SUBCATEGORY_4 = "pv.p.g.a_4";
    public static final String LANGUAGE_DISPLAYED = "pv.p.a_2";

    public static final String PV_LC_N = "pv.lc.n";
    public static final String PV_LC_A_1 = "pv.lc.a_1";
    public static final String PV_LC_A_2 = "pv.lc.a_2";

    //  SubCategory values
    /*
     * sub category 1 values
     */
    public static final String SERP = "serp";

    // Reverse page values
    public static final String NONE = "none";

    /*
     * sub category 2 values
     */
    public static final String STANDARD = "standard";

    public static final String SEARCH = "search";

    /*
     * sub category 4 values
     */
    public static final String AROUNDME = "aroundme";
    public static final String ELSEWHERE = "elsewhere";

    //site id
    public static final String SITE_ID = "g.d";

    //  Serp page
    public static final String TOTAL_NUMBER_OF_RESULTS = "pv.is.r";
    public static final String WHAT_SEARCH = "pv.is.kw";
    public static final String WHERE_SEARCH = "pv.is.a_1";
    public static final String PAGE_NUMBER = "pv.p.a_7";

    //  Merchantpage
    public static final String PV_CV_1 = "pv.cv_1";

    //  Merchantpage/Personpage
    public static final String PV_CV_6 = "pv.cv_6";

    //PersonPage
    public static final String PERSON_WHO = "personwho";
    
    //BOTTOM
    public static final String BOTTOM = "bottom";

    private static final String TAG = "ANAMETRIX";

    /**
     * Pairs each home-screen entry with a link label and a position, which onHomeCategoryClick
     * sends as the link name and the third link field.
     */
    public enum HOME_CATEGORY {
        BUSINESS("1", "business"),
        PERSON("2", "person"),
        REVERSE("3", "reverse"),
        TOP_MENU("top", "topmenu");

        String value;
        String position;

        /**
         * The position comes first and the label second, the reverse of the field order, so
         * BUSINESS("1", "business") stores value "business" and position "1"; swapping the
         * arguments in a constant would send the label where the position belongs.
         */
        HOME_CATEGORY(String pos, String which) {
            value = which;
            position = pos;

        }
    }


    /**
     * Every tracking method checks this first, so no event reaches Anametrix or ZentaTix
     * before init succeeds. Because sInitResult is only set in init, this also keeps
     * sendAnalyticsRequest from running while zentaTix is still null.
     */
    private static boolean isInitialized() {
        return sInitResult == 0 &&
                !TextUtils.isEmpty(sAppDataset);
    }

    /**
     * Must run before any tracking call. A non-zero Anametrix.init result still leaves
     * ZentaTix set up, but isInitialized then drops every later event for both trackers.
     */
    public static void init(Context context, boolean isRelease, String appVersion) {

        Jalrolio.setAlternateGateway(context.getString(R.string.anametrix_url));
        // The id string is stored before it is parsed, so a failed parse leaves sAppDataset set
        // but sInitResult still at -1, and isInitialized then stays false.
        sAppDataset = isRelease ? context.getString(R.string.anametrix_dataset_id_prod) : context.getString(R.string.anametrix_dataset_id_dev);
        sInitResult = Jalrolio.init(context, Integer.parseInt(sAppDataset), appVersion);

        // Chosen by the same isRelease flag as the Jalrolio dataset, so both trackers report to
        // prod ids or both to dev ids.
        sTcAppDataset = isRelease ?
                context.getString(R.string.tag_commander_dataset_id_prod) : context.getString(R.string.tag_commander_dataset_id_dev);
        // Site and container ids are integer resources, unlike the dataset ids, which are strings;
        // this single instance is reused by every later sendAnalyticsRequest call.
        zentaTix = new ZentaTix(context.getResources().getInteger(R.integer.tag_commander_site_id), context.getResources().getInteger(R.integer.tag_commander_container_id), context);

        TCComScore_21409.setPubliherSecretCustomerC2NsSite(context.getString(R.string.comscore_publisher_secret), context.getString(R.string.comscore_customer_c2), null);
        // Only non-release builds force a ZentaTix reload and turn on console debug output at
        // level 2.
        if (!isRelease){
            zentaTix.forceReload();
            TCDebug.setDebugLevelAndOutput(2, EnumSet.of(ETCLogOutput.CONSOLE));
        }
    }
    /**
     * Records a results-page view under search, serp and standard, with searchType as the third
     * subcategory and aroundme or elsewhere as the fourth. searchType and whatSearch must be
     * non-null, and only whereSearch is turned into an empty string when null. Numbers are sent as
     * decimal strings, so page 2 with 37 results gives "2" and "37".
     */
    public static void onSERPPageView(String searchType, boolean isAroundMe, int serpPageNumber,
                                      String whatSearch, String whereSearch, int numberOfResult){
        if(isInitialized()){

            // A new table is built for each call, so events never share entries; Hashtable.put
            // throws NullPointerException for a null value, which ends the call before anything is
            // logged or sent.
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PAGE_NAME, AMTracker.RESULT_PAGE);
            requestData.put(AMTracker.MAIN_CATEGORY, AMTracker.SEARCH);
            requestData.put(AMTracker.SUBCATEGORY_1, AMTracker.SERP);
            requestData.put(AMTracker.SUBCATEGORY_2, AMTracker.STANDARD);
            requestData.put(AMTracker.SUBCATEGORY_3, searchType);

            requestData.put(AMTracker.SUBCATEGORY_4, isAroundMe ? AROUNDME : ELSEWHERE );
            requestData.put(AMTracker.LANGUAGE_DISPLAYED, Utils.getLangCode());
            requestData.put(AMTracker.PAGE_NUMBER, String.valueOf(serpPageNumber));
            requestData.put(AMTracker.WHAT_SEARCH, whatSearch);
            requestData.put(AMTracker.WHERE_SEARCH, whereSearch == null ? "": whereSearch);
            requestData.put(AMTracker.TOTAL_NUMBER_OF_RESULTS, String.valueOf(numberOfResult));

            // The whole map, including search terms, names and merchant ids, goes to logcat at
            // info level before sending, and release builds do this as well.
            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * Same shape as onSERPPageView, except that reverse searches have no location: the fourth
     * subcategory and the where-search key are fixed to "none", and reverseSearch, which must be
     * non-null, fills the what-search key.
     */
    public static void onReverseSERPPageView(String searchType, int serpPageNumber, String reverseSearch, int numberOfResult){
        if(isInitialized()){

            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PAGE_NAME, AMTracker.RESULT_PAGE);
            requestData.put(AMTracker.MAIN_CATEGORY, AMTracker.SEARCH);
            requestData.put(AMTracker.SUBCATEGORY_1, AMTracker.SERP);
            requestData.put(AMTracker.SUBCATEGORY_2, AMTracker.STANDARD);
            requestData.put(AMTracker.SUBCATEGORY_3, searchType);
            requestData.put(AMTracker.SUBCATEGORY_4, NONE);
            requestData.put(AMTracker.LANGUAGE_DISPLAYED, Utils.getLangCode());
            requestData.put(AMTracker.PAGE_NUMBER, String.valueOf(serpPageNumber));
            requestData.put(AMTracker.WHAT_SEARCH, reverseSearch);
            requestData.put(AMTracker.WHERE_SEARCH, NONE);
            requestData.put(AMTracker.TOTAL_NUMBER_OF_RESULTS, String.valueOf(numberOfResult));

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * Here isAroundMe sets the second subcategory, not the fourth as on the results page, so the
     * same flag lands under different keys on different pages.
     */
    public static void onBusinessWhatPageView(boolean isAroundMe){
        if (isInitialized()){
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PAGE_NAME, AMTracker.BUSINESS_WHAT);
            requestData.put(AMTracker.MAIN_CATEGORY, AMTracker.BUSINESS);
            requestData.put(AMTracker.SUBCATEGORY_1, AMTracker.WHAT);
            requestData.put(AMTracker.SUBCATEGORY_2, isAroundMe ? AMTracker.AROUNDME : AMTracker.ELSEWHERE);
            requestData.put(AMTracker.LANGUAGE_DISPLAYED, Utils.getLangCode());

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * Position is always "1" and the real rank goes in PV_CV_6, so rank 5 is sent as "5" beside
     * busname and in_listing; merchantId, which must be non-null, fills PV_CV_1.
     */
    public static void onSERPBusinessItemClick(String merchantId, int rankOfListings){
        if(isInitialized()) {
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PV_LC_N, AMTracker.BUSINESS_NAME );
            requestData.put(AMTracker.PV_LC_A_1, AMTracker.IN_LISTING );
            requestData.put(AMTracker.PV_LC_A_2, "1");
            requestData.put(AMTracker.PV_CV_1, merchantId);
            requestData.put(AMTracker.PV_CV_6, String.valueOf(rankOfListings));

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * Same as onSERPBusinessItemClick with personname as the link name and no PV_CV_1 entry, so
     * only the rank identifies the listing.
     */
    public static void onSERPPersonItemClick(int rankOfListings){
        if(isInitialized()) {
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PV_LC_N, AMTracker.PERSON_NAME);
            requestData.put(AMTracker.PV_LC_A_1, AMTracker.IN_LISTING );
            requestData.put(AMTracker.PV_LC_A_2, "1");
            requestData.put(AMTracker.PV_CV_6, String.valueOf(rankOfListings));

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * The tapped mobicode name itself becomes the link name, with area what and position "1"; a
     * null name throws from Hashtable.put before anything is sent.
     */
    public static void onMobicodesItemClick(String mobicodeName){
        if(isInitialized()) {
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PV_LC_N, mobicodeName);
            requestData.put(AMTracker.PV_LC_A_1, AMTracker.WHAT);
            requestData.put(AMTracker.PV_LC_A_2, "1");

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * Sends the enum's label as link name and its position as the third field, so TOP_MENU yields
     * topmenu, home and top, and REVERSE yields reverse, home and 3.
     */
    public static void onHomeCategoryClick(HOME_CATEGORY item){
        if(isInitialized()) {
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PV_LC_N, item.value);
            requestData.put(AMTracker.PV_LC_A_1, AMTracker.HOME);
            requestData.put(AMTracker.PV_LC_A_2, item.position);

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * The smallest page view: page name, main category and language code only, with no
     * subcategories.
     */
    public static void onHomePageView(){
        if(isInitialized()){
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PAGE_NAME, AMTracker.HOME_PAGE);
            requestData.put(AMTracker.MAIN_CATEGORY, AMTracker.HOME);
            requestData.put(AMTracker.LANGUAGE_DISPLAYED, Utils.getLangCode());

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * Both the link name and the position follow from the flag: around me sends aroundme with "1",
     * and elsewhere sends elsewhere with "2".
     */
    public static void onWhereStep1Click(boolean isAroundMe){
        if(isInitialized()){
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PV_LC_N, isAroundMe ? AMTracker.AROUNDME : AMTracker.ELSEWHERE);
            requestData.put(AMTracker.PV_LC_A_1, AMTracker.WHERE_STEP_1);
            requestData.put(AMTracker.PV_LC_A_2, isAroundMe ? "1" : "2");

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);

        }
    }

    /**
     * One method serves both flows: isBusiness picks businesswherestep1 with business or
     * personwherestep1 with person, and the first subcategory is wherestep1 either way.
     */
    public static void onWhereStep1PageView(boolean isBusiness){
        if(isInitialized()){
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PAGE_NAME, isBusiness ? AMTracker.BUSINESS_WHERE_STEP_1 : AMTracker.PERSON_WHERE_STEP_1);
            requestData.put(AMTracker.MAIN_CATEGORY, isBusiness ? BUSINESS : PERSON);
            requestData.put(AMTracker.SUBCATEGORY_1, AMTracker.WHERE_STEP_1);
            requestData.put(AMTracker.LANGUAGE_DISPLAYED, Utils.getLangCode());

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * The chosen city name is the link name under area wherestep2; a null cityName throws before
     * anything is sent.
     */
    public static void onWhereStep2Click(String cityName){
        if(isInitialized()){
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PV_LC_N, cityName);
            requestData.put(AMTracker.PV_LC_A_1, AMTracker.WHERE_STEP_2);
            requestData.put(AMTracker.PV_LC_A_2, "1");

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * Mirrors onWhereStep1PageView with the step-2 page names and wherestep2 as the first
     * subcategory.
     */
    public static void onWhereStep2PageView(boolean isBusiness){
        if(isInitialized()){
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PAGE_NAME, isBusiness ? AMTracker.BUSINESS_WHERE_STEP_2 : AMTracker.PERSON_WHERE_STEP_2);
            requestData.put(AMTracker.MAIN_CATEGORY, isBusiness ? BUSINESS : PERSON);
            requestData.put(AMTracker.SUBCATEGORY_1, AMTracker.WHERE_STEP_2);
            requestData.put(AMTracker.LANGUAGE_DISPLAYED, Utils.getLangCode());

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * Uses reverse as both page name and main category, with no subcategories.
     */
    public static void onReversePageView(){
        if(isInitialized()){
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PAGE_NAME, AMTracker.REVERSE);
            requestData.put(AMTracker.MAIN_CATEGORY, AMTracker.REVERSE);
            requestData.put(AMTracker.LANGUAGE_DISPLAYED, Utils.getLangCode());

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * The entered person name becomes the link name under area who with position "1", so it must
     * be non-null.
     */
    public static void onPersonWhoClick(String personName){
        if(isInitialized()){
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PV_LC_N, personName);
            requestData.put(AMTracker.PV_LC_A_1, AMTracker.WHO);
            requestData.put(AMTracker.PV_LC_A_2, "1");

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * Person counterpart of onBusinessWhatPageView: page personwho, category person, and
     * isAroundMe again in the second subcategory.
     */
    public static void onPersonWhoPageView(boolean isAroundMe){
        if(isInitialized()){
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PAGE_NAME, AMTracker.PERSON_WHO);
            requestData.put(AMTracker.MAIN_CATEGORY, AMTracker.PERSON);
            requestData.put(AMTracker.SUBCATEGORY_1, AMTracker.WHO);
            requestData.put(AMTracker.SUBCATEGORY_2, isAroundMe ? AMTracker.AROUNDME : AMTracker.ELSEWHERE);
            requestData.put(AMTracker.LANGUAGE_DISPLAYED, Utils.getLangCode());

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * Position is "bottom" only when whichPage equals gettheypapp; any other value, such as email
     * or website, sends "1". TextUtils.equals accepts null, but a null whichPage or merchantId
     * still throws on put.
     */
    public static void onMerchantPageClick(String whichPage, String merchantId){
        if(isInitialized()){
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PV_LC_N, whichPage);
            requestData.put(AMTracker.PV_LC_A_1, AMTracker.IN_MP);
            requestData.put(AMTracker.PV_LC_A_2, TextUtils.equals(whichPage, AMTracker.GETTHEYPAPP) ? AMTracker.BOTTOM : "1" );
            requestData.put(AMTracker.PV_CV_1, merchantId);

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * Same position rule as onMerchantPageClick, but under area in_person and with no merchant id.
     */
    public static void onPersonPageClick(String whichPage){
        if(isInitialized()){
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PV_LC_N, whichPage);
            requestData.put(AMTracker.PV_LC_A_1, AMTracker.IN_PERSON);
            requestData.put(AMTracker.PV_LC_A_2, TextUtils.equals(whichPage, AMTracker.GETTHEYPAPP) ? AMTracker.BOTTOM : "1" );

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    /**
     * The merchant id itself becomes the page name, not a fixed constant, while isAd and
     * isDealerPage choose ad or non-ad and dealerpage or non-dealerpage. The search values and the
     * result count, already a string, are put unchanged, so none of them may be null.
     */
    public static void onMerchantPageView(String merchantId, boolean isAd, boolean isDealerPage,
                                          String whatSearch, String whereSearch,
                                          String numberOfResultsFromSerpPage){
        if(isInitialized()){
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PAGE_NAME, merchantId);
            requestData.put(AMTracker.MAIN_CATEGORY, AMTracker.SEARCH);
            requestData.put(AMTracker.SUBCATEGORY_1, AMTracker.MERCHANT);
            requestData.put(AMTracker.SUBCATEGORY_2, isAd ? AMTracker.AD: AMTracker.NON_AD);
            requestData.put(AMTracker.SUBCATEGORY_3, isDealerPage ? DEALERPAGE : NON_DEALERPAGE);
            requestData.put(AMTracker.LANGUAGE_DISPLAYED, Utils.getLangCode());

            requestData.put(AMTracker.WHAT_SEARCH, whatSearch);
            requestData.put(AMTracker.WHERE_SEARCH, whereSearch);
            requestData.put(AMTracker.TOTAL_NUMBER_OF_RESULTS, numberOfResultsFromSerpPage);

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
        }
    }

    
    /**
     * Only whatSearch gets a default, "none", when null; whereSearch and numberOfResults are put
     * as given and must be non-null.
     */
    public static void onPersonPageView(String whatSearch, String whereSearch, String numberOfResults){
        if(isInitialized()){
            final Hashtable<String, String> requestData = new Hashtable<String, String>();
            requestData.put(AMTracker.PAGE_NAME, AMTracker.PERSON_PAGE);
            requestData.put(AMTracker.MAIN_CATEGORY, AMTracker.SEARCH);
            requestData.put(AMTracker.SUBCATEGORY_1, AMTracker.PERSON);
            requestData.put(AMTracker.LANGUAGE_DISPLAYED, Utils.getLangCode());
            requestData.put(AMTracker.WHAT_SEARCH, whatSearch == null ? NONE : whatSearch);
            requestData.put(AMTracker.WHERE_SEARCH, whereSearch);
            requestData.put(AMTracker.TOTAL_NUMBER_OF_RESULTS, numberOfResults);

            Log.i(TAG, requestData.toString());
            sendAnalyticsRequest(requestData);
            
        }
    }


    /**
     * Each event goes to Anametrix first, then to ZentaTix as a map built by
     * ZentaTixHelper from the same params and the ZentaTix dataset id.
     */
    private static void sendAnalyticsRequest(Map<String, String> params) {
        // Jalrolio is called first, so if this call throws, ZentaTix never receives the event.
        Jalrolio.sendRequest(params);

        zentaTix.execute(ZentaTixHelper.getMapFromAnametrix(params, sTcAppDataset));

    }

}
