/*
 * Holds the App Indexing state of one activity: a GoogleApiWrapper client, whether a connect was
 * requested, whether a page view is open, and Play services error resolution. AppIndexTracker
 * calls clientConnect then trackPageViewStart when the activity starts, and trackPageViewStop then
 * clientDisconnect when it stops. The strategy supplies the AppIndexData on each call. Connection
 * failures either start the resolution activity or show ErrorDialogFragment, and mResolvingError,
 * saved in onSaveInstanceState and restored in the constructor, blocks a second resolution until
 * onDialogDismissed clears it.
 */
package com.fenravan.android.tracker.appindex;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.fenravan.android.tracker.Trackable;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;

//This class implements functionality to track an activity
public class AppIndexActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code used both by startResolutionForResult and by the error dialog, so the host
     * activity sees 1001 in its result either way.
     */
    private static final int REQUEST_RESOLVE_ERROR = 1001;
    /**
     * Bundle key for the error code, written by showErrorDialog and read back in onCreateDialog.
     */
    private static final String DIALOG_ERROR = "dialog_error";
    /**
     * Instance-state key for mResolvingError, so a recreated activity does not begin a second
     * resolution.
     */
    private static final String STATE_RESOLVING_ERROR = "resolving_error";

    // Bool to track whether the app is already resolving an error
    private boolean mResolvingError = false;
    private AppIndexActivityStragety appIndexActivityStragety;

    private Activity activity;

    /**
     * Set as soon as connect is requested, not when onConnected fires, so it means "connect
     * requested" rather than "connected".
     */
    private boolean clientConnected;
    /**
     * True from a sent start until the next stop, so repeated starts from lifecycle calls and
     * broadcasts send only one view.
     */
    private boolean trackingPageView;
    private GoogleApiWrapper googleApiWrapper;
    /**
     * Set by AppIndexTracker while the activity is resumed and reset to null on pause.
     */
    private BroadcastReceiver broadcastReceiver;

    public AppIndexActivity(Activity activity, AppIndexActivityStragety appIndexActivityStragety, Bundle savedInstanceState){
        this.appIndexActivityStragety = appIndexActivityStragety;
        this.activity = activity;
        this.googleApiWrapper = new GoogleApiWrapper(activity, this, this);
        // A null bundle means first creation, so no resolution is pending.
        this.mResolvingError = savedInstanceState != null && savedInstanceState.getBoolean(STATE_RESOLVING_ERROR, false);
    }

    /**
     * Connect the client to track
     */
    public void clientConnect(){
        googleApiWrapper.clientConnect();
        clientConnected = true;
    }

    /**
     * Disconnect the client
     */
    public void clientDisconnect(){
        // Cleared before the disconnect call, so trackPageViewStart refuses to send even if
        // disconnect throws.
        clientConnected = false;
        googleApiWrapper.clientDisconnect();
    }

    /**
     * Track the page being viewed
     */
    public void trackPageViewStart(){
        // The strategy is asked on every call, so a start refused because it returned null can
        // succeed later, for example through a broadcast once its data exists.
        AppIndexData appIndexData = appIndexActivityStragety.getAppIndexData(activity);
        if(!trackingPageView && clientConnected && appIndexData != null){
            googleApiWrapper.trackPageViewStart(activity,  appIndexData);
            trackingPageView = true;
        }
    }

    /**
     * Page no longer viewed by the user
     */
    public void trackPageViewStop(Activity activity) {
        // Uses the activity passed by the caller, not the stored field.
        AppIndexData appIndexData = appIndexActivityStragety.getAppIndexData(activity);
        // The stop is sent only after a start. If the strategy returns null here, no stop is sent
        // but the view still ends, so later starts are tracked.
        if(trackingPageView) {
            if (appIndexData != null) {
                googleApiWrapper.trackPageViewStop(activity, appIndexData);
            }
            trackingPageView = false;
        }
    }

    public BroadcastReceiver getBroadcastReceiver() {
        return broadcastReceiver;
    }

    public void setBroadcastReceiver(BroadcastReceiver broadcastReceiver) {
        this.broadcastReceiver = broadcastReceiver;
    }


    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed( ConnectionResult result) {
        // Only one resolution at a time: failures that arrive while the flag is set are ignored
        // until onDialogDismissed resets it.
        if (!mResolvingError) {
            if (result.hasResolution()) {
                try {
                    mResolvingError = true;
                    result.startResolutionForResult(activity, REQUEST_RESOLVE_ERROR);
                } catch (IntentSender.SendIntentException e) {
                    // There was an error with the resolution intent. Try again.
                    googleApiWrapper.clientConnect();
                }
            } else {
                // Show dialog using GooglePlayServicesUtil.getErrorDialog()
                showErrorDialog(result.getErrorCode());
                mResolvingError = true;
            }
        }
    }

    public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(STATE_RESOLVING_ERROR, mResolvingError);
	}

    private void showErrorDialog(int errorCode) {
        // The support DialogFragment needs a FragmentActivity host; any other activity gets no
        // dialog.
        if(activity instanceof FragmentActivity) {
            ErrorDialogFragment dialogFragment = new ErrorDialogFragment(this);
            Bundle args = new Bundle();
            args.putInt(DIALOG_ERROR, errorCode);
            dialogFragment.setArguments(args);
            dialogFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "errordialog");
        }
    }

    /* Called from ErrorDialogFragment when the dialog is dismissed. */
    public void onDialogDismissed() {
        // Allows the next connection failure to start a new resolution.
        mResolvingError = false;
    }

	// A fragment to display an error dialog
	public static class ErrorDialogFragment extends DialogFragment {
		/**
		 * Null when the framework rebuilt the fragment with the no-argument constructor; onDismiss
		 * then looks it up.
		 */
		private AppIndexActivity appIndexActivity;

		// Used by the framework when it recreates the dialog, e.g. after a rotation.
		public ErrorDialogFragment() {
		}

		public ErrorDialogFragment( AppIndexActivity appIndexActivity) {
            this.appIndexActivity = appIndexActivity;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Get the error code and retrieve the appropriate dialog
			int errorCode = this.getArguments().getInt(DIALOG_ERROR);
			// The dialog is chosen from the error code, and REQUEST_RESOLVE_ERROR is returned to
			// the activity if the user follows its resolution.
			return GooglePlayServicesUtil.getErrorDialog(errorCode,
                    this.getActivity(), REQUEST_RESOLVE_ERROR);
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			super.onDismiss(dialog);
			// A recreated dialog reaches the AppIndexActivity of its recreated host.
			if (appIndexActivity == null && getActivity() instanceof Trackable) {
				// Finds the AppIndexActivity stored under its class in the host's tracking info.
				appIndexActivity = ((Trackable) getActivity()).getTrackingInfo(AppIndexActivity.class);
			}
			if (appIndexActivity != null) {
				appIndexActivity.onDialogDismissed();
			}
		}
	}

    /**
     * Page data sent with each view: title, app deep-link URL and web URL, any of which may be
     * null.
     */
    public static class AppIndexData {

        private String pageTitle;
        private Uri appUrl;
        private Uri webUrl;

        public AppIndexData(String pageTitle, Uri appUrl, Uri webUrl) {
            this.pageTitle = pageTitle;
            this.appUrl = appUrl;
            this.webUrl = webUrl;
        }

        public String getPageTitle() {
            return pageTitle;
        }

        public Uri getAppUrl() {
            return appUrl;
        }

        public Uri getWebUrl() {
            return webUrl;
        }

        @Override
        public boolean equals( Object o) {
            // Compares all three fields null-safely; two objects with all fields null are equal.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            AppIndexData that = (AppIndexData) o;

            if (appUrl != null ? !appUrl.equals(that.appUrl) : that.appUrl != null) return false;
            if (pageTitle != null ? !pageTitle.equals(that.pageTitle) : that.pageTitle != null)
                return false;
            if (webUrl != null ? !webUrl.equals(that.webUrl) : that.webUrl != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier combination with null fields counted as 0, so an object whose
            // fields are all null hashes to 0.
            int result = pageTitle != null ? pageTitle.hashCode() : 0;
            result = 31 * result + (appUrl != null ? appUrl.hashCode() : 0);
            result = 31 * result + (webUrl != null ? webUrl.hashCode() : 0);
            return result;
        }
    }
}
