package com.jalrolio.sdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/** This class provides support for getting the Advertising Id associated
 *  with the current user on an Android device.  If the Google Advertising Id
 *  cannot be obtained, then the "Android ID" is used instead.
 *  See the JalrolioUUID class for more about the Android ID.
 *
 */
class JalrolioAdvertisingId {
    /**
     * Log tag for this class.
     */
    private static final String TAG = "Jalrolio SDK / Advertising Id";
    private Context ctx;
    /**
     * One instance per process. The context passed to the first getInstance call is the one kept.
     */
    private static JalrolioAdvertisingId singleton = null;
    private String androidId = null;
    private volatile String googleAdId = null;
    private boolean allowed = false;
    private volatile State state;

    
        // The state of this advertising id object 
        // R E A D Y         : It is ready to report a key/value
        // N O T   R E A D Y : It is not ready to report a key/value
    private enum State {
        /**
         * NOT_READY lasts while the background lookup of the Google id is running.
         */
        NOT_READY, READY;

      /** Returns the enumeration member's name as a string.
       */
      protected String valueOf() {
    	  String name;
        switch (this) {
           case READY:     name = "READY";           break;
           case NOT_READY: name = "NOT_READY";       break;
           default:        name = "NOT_READY";
        }
        return name;
      }
    }
    
    /** Private constructor; use getInstance() to obtain
     *  the JalrolioAdvertisingId singleton.
     */
    private JalrolioAdvertisingId(Context context) {
        // Kept for the background lookup and for reading the Android Id in init.
        ctx = context;
          
    }
    
   /** Gets the instance of JalrolioAdvertisingId.  If the instance has
    *  not been created yet, then it is created here.
    *
    *  @param context the android application context
    */    
   protected static JalrolioAdvertisingId getInstance(final Context context) {
       // Later calls ignore their context argument and return the existing instance.
       if ( singleton == null ) {
           singleton = new JalrolioAdvertisingId(context);
       }
       return singleton;
   }
   
   /** Determines whether an advertising id or android id is allowed to be
    *  returned.  If allowed, the ids are looked up; otherwise they are cleared.
    * 
    * @param trackingPreference true if it is ok to return the id,
    *                           false otherwise
    */
   protected void init(boolean trackingPreference) {
       // Calling init again starts over: the ids are cleared or looked up again.
       this.allowed = trackingPreference;
       if ( allowed == true ) {
    	   // Set before the thread starts so getKey, getValue and toString return null until the
    	   // lookup finishes.
    	   this.setState(State.NOT_READY);
           // Read on the calling thread, so a fallback exists before the Google lookup completes.
           this.androidId = JalrolioUUID.getAndroidId(ctx);
           // Cleared so an id from an earlier init is not reported while the new lookup runs.
           this.googleAdId = null;
           Thread th = getGoogleAdIdThread();
           // Daemon, so a pending lookup does not keep the runtime from exiting.
           th.setDaemon(true);
           th.start();
       } else {
    	   // When tracking is refused, the object is READY at once with no ids, so every getter
    	   // returns null without waiting.
    	   this.setState(State.READY);
           this.googleAdId = null;
           this.androidId = null;
       }
   }
   
   /** Gets the advertising id key.  It can be one of three
    *  possible values.
    * <pre>
    *   dv.aid            The Google Advertising Id (preferred)
    *   Android Id key    The Android Id (second choice)
    *   null              Failure to Report Advertising Id
    * </pre>
    */
   protected String getKey() {
       String aKey = null;
       // Both conditions are needed: if tracking is refused, or the lookup is still running, the
       // key is null.
       if ( this.allowed == true && this.state == State.READY ) {
           // The Google id wins over the Android Id. getValue uses the same order, so the key and
           // the value always name the same id.
           if ( this.googleAdId != null ) {
               aKey = JalrolioConstants.Key.ADVERTISING_ID;
           } else if ( this.androidId != null ) {
               aKey = JalrolioUUID.getAndroidIdKey();
           }
       }
       return aKey;
   }
 
   /** Determines whether this object is in the "not ready" state.
    *  @return true if the object is "not ready", false otherwise.
    */
   protected boolean notReady() {
    	return (this.state == State.NOT_READY);
   }

   /** Determines whether the current user setting allows us to obtain
    *  the advertising id.
    *  @return true if we are allowed to obtain the advertising id, false otherwise.
    */
   protected boolean permitted() {
    	return this.allowed;
   }
   
   /** Indicates whether this object is ready to generate output.
    *
    * @return true if the object is ready, false otherwise
    */
   protected boolean ready(final JalrolioEvent aEvent) {
       return (this.state == State.READY);
   }
 
   /** Gets the string representation of this advertising id
    *  @return the advertising id as a string "key=value"
    */
   @Override
   public String toString() {
       String outString = null;
       
       // Returns null rather than an empty string when not allowed, not ready, or no id was found.
       // Callers must handle null.
       if ( this.allowed == true ) {
           final String key = this.getKey();
           final String val = this.getValue();
           if ( key != null && val != null ) {
               outString = key + "=" + val;
           }
       }
       return outString;
   }
   
  
   /** Creates the thread that calls the Google api to get the advertising id.
    *  This access must be performed on a non-UI thread.
    */
   private Thread getGoogleAdIdThread() {
       Thread th = new Thread(new Runnable() {
           @Override
           public void run() {
             try {
               AdvertisingIdClient.Info adInfo =
                   AdvertisingIdClient.getAdvertisingIdInfo(JalrolioAdvertisingId.this.ctx);
               // If an exception skips this assignment, googleAdId stays null from init and the
               // Android Id is reported instead.
               JalrolioAdvertisingId.this.googleAdId = adInfo.getId();
             } catch ( IOException | GooglePlayServicesRepairableException |
                    GooglePlayServicesNotAvailableException ex ) {
               // the Android Id is used instead
            } finally {
              // The finally block runs on success and on any exception, so the state never stays
              // NOT_READY after the thread ends.
              JalrolioAdvertisingId.this.setState(State.READY);
            }
          }
       });
       
       return th;
   }
   
   /** Gets the advertising id value.  This is either the Android Id or
    *  the Google Advertising Id.
    */
   private String getValue() {
       String aValue = null;
       
       // Must stay in step with getKey so the key=value pair refers to one id.
       if ( this.allowed == true && this.state == State.READY ) {
           if ( this.googleAdId != null ) {
               aValue = this.googleAdId;
          } else if ( this.androidId != null ) {
               aValue = this.androidId;
          }
       }
       return aValue;
   }
   
   /** Sets the state of this advertising id object.
    *  @param s the state
    */
   private void setState( final State s ) {
       this.state = s;
   }

 }
