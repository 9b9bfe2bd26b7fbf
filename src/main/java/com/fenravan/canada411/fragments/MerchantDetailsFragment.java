/*
 * Shows a merchant's details page. The merchant from the arguments fills the name, ad label,
 * address and rating right away. onViewCreated then asks the REST service for MerchantDetails, and
 * success fills the description, website, mail, itinerary and phone rows before flipping the
 * ViewFlipper to its content child. Clicks on those rows open maps, the dialer, mail, a web view
 * or the other app, and each click is also reported to AMTracker and to the REST service through
 * the shared mCallback. onClick reads mMerchantDetails and mMerchantUrls, which success sets only
 * when it gets a non-null result.
 */
package com.fenravan.canada411.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.ViewFlipper;

import com.devspark.robototextview.widget.RobotoButton;
import com.devspark.robototextview.widget.RobotoTextView;
import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.YPGFragment;
import com.fenravan.canada411.helpers.AppHelper;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.canada411.trackers.AMTracker;
import com.fenravan.libraries.webservices.bo.ypapi.Merchant;
import com.fenravan.libraries.webservices.bo.ypapi.MerchantDetails;
import com.fenravan.libraries.webservices.bo.ypapi.data.Phone;
import com.fenravan.libraries.webservices.bo.ypapi.data.WebUrl;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as its own Retrofit callback for the details request and as the single click listener for
 * every clickable row and the call-to-action button.
 */
public class MerchantDetailsFragment extends YPGFragment implements Callback<MerchantDetails>, View.OnClickListener {

    /**
     * Read from the arguments in onCreate; onViewCreated dereferences it without a null check, so
     * newInstance must be given a non-null merchant.
     */
    private Merchant mMerchant;

    private RobotoTextView merchant;

    private RobotoTextView ad;

    private RobotoTextView adress;

    private RobotoTextView numReviews;

    private RatingBar rating;

    private View ratingContainer;

    private View mSeparator;

    private View mMoreButton;

    private View mItineraryContainer;

    private View mPhoneNumberContainer;

    private RobotoTextView mPhoneNumber;

    private RobotoTextView mItinerary;

    private RobotoTextView mDescription;

    private RobotoTextView mWebsite;

    private RobotoTextView mMail;

    private ViewFlipper mViewFlipper;

    private RobotoButton mCTA;

    /**
     * Result of the details request; it stays null until success receives a non-null body, and
     * phone clicks are ignored until then.
     */
    private MerchantDetails mMerchantDetails;

    /**
     * Distinct website URLs for the current locale's language, built in success; an empty array
     * hides the website row.
     */
    private String[] mMerchantUrls;

    /**
     * Forwarded with the details request; onCreate overwrites it with the argument value, which is
     * null if newInstance was given null.
     */
    private String mSearchId = "";

    /**
     * Puts the merchant and search id in the arguments bundle so they are restored when the system
     * recreates the fragment through the empty constructor.
     */
    public static MerchantDetailsFragment newInstance(Merchant merchant, String searchId) {
        MerchantDetailsFragment fragment = new MerchantDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(RequestManagerHelper.MERCHANT, merchant);
        args.putString(RequestManagerHelper.SEARCH_ID, searchId);
        fragment.setArguments(args);
        return fragment;
    }

    public MerchantDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMerchant = getArguments().getParcelable(RequestManagerHelper.MERCHANT);
            mSearchId = getArguments().getString(RequestManagerHelper.SEARCH_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_merchant, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCTA = (RobotoButton) view.findViewById(R.id.cta_btn);
        mCTA.setOnClickListener(this);

        // The label depends on whether the other app is installed; onResume repeats this so the
        // label follows an install made while the user was away.
        mCTA.setText(AppHelper.doesYPAppExist(getActivity()) ? R.string.open_the_yp_app : R.string.get_the_yp_app);

        merchant = (RobotoTextView) view.findViewById(R.id.merchant_name);
        ad = (RobotoTextView) view.findViewById(R.id.ad);
        adress = (RobotoTextView) view.findViewById(R.id.merchant_adress);
        numReviews = (RobotoTextView) view.findViewById(R.id.num_reviews);
        rating = (RatingBar) view.findViewById(R.id.rating);
        ratingContainer = view.findViewById(R.id.rating_container);
        mViewFlipper = (ViewFlipper) view.findViewById(R.id.view_flipper);

        merchant.setText(mMerchant.getName());
        // The ad label shows when the merchant has either the MOS or the MOL flag.
        ad.setVisibility(mMerchant.isMOS() || mMerchant.isMOL() ? View.VISIBLE : View.GONE);

        // An empty full address hides the address line instead of leaving a blank gap.
        if (TextUtils.isEmpty(AppHelper.getFullAdress(mMerchant.getAddress()))) {
            adress.setVisibility(View.GONE);
        } else {
            adress.setVisibility(View.VISIBLE);
            adress.setText(AppHelper.getFullAdress(mMerchant.getAddress()));
        }
        // Counts and averages use the current locale's language, and zero reviews hides the whole
        // rating container. For example, 4 reviews averaging 3.7 give 3 stars after the int cast,
        // shown with "(4)".
        if (mMerchant.getNumReviews(AppHelper.getLocale().getLanguage()) == 0) {
            ratingContainer.setVisibility(View.GONE);
        } else {
            ratingContainer.setVisibility(View.VISIBLE);
            rating.setRating((int) mMerchant.getAvgRating(AppHelper.getLocale().getLanguage()));
            numReviews.setText("(" + mMerchant.getNumReviews(AppHelper.getLocale().getLanguage()) + ")");
        }

        mPhoneNumberContainer = view.findViewById(R.id.phone_number_container);
        mItineraryContainer = view.findViewById(R.id.itinerary_container);

        mSeparator = view.findViewById(R.id.separator);
        mMoreButton = view.findViewById(R.id.more);
        mPhoneNumber = (RobotoTextView) view.findViewById(R.id.phone_number);
        mItinerary = (RobotoTextView) view.findViewById(R.id.itinerary);
        mDescription = (RobotoTextView) view.findViewById(R.id.description);
        mWebsite = (RobotoTextView) view.findViewById(R.id.website);
        mMail = (RobotoTextView) view.findViewById(R.id.mail);

        mItineraryContainer.setOnClickListener(this);
        mPhoneNumberContainer.setOnClickListener(this);
        mMail.setOnClickListener(this);
        mWebsite.setOnClickListener(this);

        // The request starts only after every view is bound, because success writes into them; the
        // reply arrives on this fragment's success or failure.
        getYPApiRestService().getMerchantDetails(mMerchant.getId(), mSearchId, this);
    }

    /**
     * A successful callback.
     */
    @Override
    public void success(MerchantDetails merchantDetails, Response response) {
        // A null body leaves every row at its layout default and skips the flip to content.
        if (merchantDetails != null) {
            saveSession(merchantDetails.getSessionId());

            mMerchantDetails = merchantDetails;
            // The URLs are computed before any row is set, because the website row, the separator
            // and onClick all read them.
            mMerchantUrls = listMerchantUrls(mMerchantDetails);
            String descriptionValue = null;
            // The optional rows are set only when hasProduct is true; otherwise they keep their
            // layout visibility and only the flip happens.
            if (merchantDetails.hasProduct()) {
                List<String> teaser = merchantDetails.getTeaser(AppHelper.getLocale().getLanguage());

                // The description is the first teaser from the list but if there is no first teaser then it is the promotion tag
                // if there is no promotion tag then the description is hidden
                if (teaser != null && teaser.size() > 0) {
                    descriptionValue = teaser.get(0);
                }

                String promoText = merchantDetails.getPromoText(AppHelper.getLocale().getLanguage());

                // An empty first teaser also counts as missing. For example, teaser "" with promo
                // "10% off" shows "10% off".
                if (TextUtils.isEmpty(descriptionValue) && promoText != null) {
                    descriptionValue = promoText;
                }

                if (TextUtils.isEmpty(descriptionValue)) {
                    mDescription.setVisibility(View.GONE);
                } else {
                    mDescription.setVisibility(View.VISIBLE);
                    mDescription.setText(descriptionValue);
                }

                // Website
                if (mMerchantUrls.length > 0) {
                    mWebsite.setVisibility(View.VISIBLE);
                    mWebsite.setText(mMerchantUrls[0]);
                } else {
                    mWebsite.setVisibility(View.GONE);
                }

                // Mail
                if (merchantDetails.getEmails() != null && merchantDetails.getEmails().size() > 0) {
                    mMail.setVisibility(View.VISIBLE);
                    // The separator sits between website and mail, so it shows only when both rows
                    // do: mail with two URLs shows it, mail with none hides it.
                    if (mMerchantUrls.length > 0) {
                        mSeparator.setVisibility(View.VISIBLE);
                    } else {
                        mSeparator.setVisibility(View.GONE);
                    }
                    mMail.setText(merchantDetails.getEmails().get(0));
                } else {
                    mMail.setVisibility(View.GONE);
                    mSeparator.setVisibility(View.GONE);
                }

                // Address
                if (TextUtils.isEmpty(AppHelper.getAdress(merchantDetails.getAddress()))) {
                    mItineraryContainer.setVisibility(View.GONE);
                } else {
                    mItineraryContainer.setVisibility(View.VISIBLE);
                }

                if (merchantDetails.getPhones() != null && merchantDetails.getPhones().size() > 0) {
                    mPhoneNumberContainer.setVisibility(View.VISIBLE);
                    // The more hint shows for two or more numbers, matching onClick, which opens a
                    // chooser in that case.
                    if (merchantDetails.getPhones().size() > 1) {
                        mMoreButton.setVisibility(View.VISIBLE);
                    } else {
                        mMoreButton.setVisibility(View.GONE);
                    }
                    Phone main = merchantDetails.getPhones().get(0);
                    mPhoneNumber.setText(main.getDispNum());

                } else {
                    mPhoneNumberContainer.setVisibility(View.GONE);
                }
            }
            // The CONTENT child must stay the details page in the layout. A null response never
            // reaches this line, so the first child stays shown.
            mViewFlipper.setDisplayedChild(RequestManagerHelper.CONTENT);
        }
    }

    /**
     * A failure callback.
     */
    @Override
    public void failure(RetrofitError error) {
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Directions depend only on the merchant from the arguments, not on the details, so this
        // row works before the response arrives; getMapIntent takes longitude before latitude.
        if (v.getId() == R.id.itinerary_container && mMerchant != null && mMerchant.getLocation() != null) {
            IntentActionHelper.getMapIntent(getActivity(), mMerchant.getLocation().getLongitude(), mMerchant.getLocation().getLatitude(), mMerchant.getName());
            AMTracker.onMerchantPageClick(AMTracker.DIRECTIONS_STEP1, mMerchant.getId());
            getYPApiRestService().callDirectionsStep1(mMerchant.getId(), mCallback);
        } else if (v.getId() == R.id.phone_number_container && mMerchantDetails != null) {
            // A single number is dialled directly only when the SIM state is known; otherwise the
            // click does nothing and nothing is tracked.
            if (mMerchantDetails.getPhones().size() == 1 && isTelephonyEnabled()) {
                IntentActionHelper.getPhoneIntentCall(getActivity(), mMerchantDetails.getPhones().get(0).getDispNum());
                AMTracker.onMerchantPageClick(AMTracker.FREECALLMP_STEP1, mMerchant.getId());
                getYPApiRestService().callStep1(mMerchant.getId(), mCallback);
            } else if (mMerchantDetails.getPhones().size() > 1) {
                AMTracker.onMerchantPageClick(AMTracker.FREECALLMP_STEP1, mMerchant.getId());
                getYPApiRestService().callStep1(mMerchant.getId(), mCallback);
                String tels[] = new String[mMerchantDetails.getPhones().size()];
                for (int i = 0; i < mMerchantDetails.getPhones().size(); ++i) {
                    // An entry gets the fax prefix when the phone type contains the localized fax
                    // word, ignoring case; every other entry gets the call prefix, followed by the
                    // display number.
                    tels[i] = (mMerchantDetails.getPhones().get(i).getType().toLowerCase().contains((getString(R.string.fax).toLowerCase())) ? getString(R.string.fax) + " : " : getString(R.string.call_text) + " : ") + mMerchantDetails.getPhones().get(i).getDispNum();
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(null)
                        .setItems(tels, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The 'which' argument contains the index position
                                // of the selected item
                                if (isTelephonyEnabled()) {
                                    // Because tels was built in the same order as getPhones, which
                                    // picks the matching phone.
                                    IntentActionHelper.getPhoneIntentCall(getActivity(), mMerchantDetails.getPhones().get(which).getDispNum());
                                    AMTracker.onMerchantPageClick(AMTracker.FREECALLMP_STEP2, mMerchant.getId());
                                    getYPApiRestService().callStep2(mMerchant.getId(), mCallback);
                                }
                            }
                        });
                builder.create().show();
            }
        } else if (v.getId() == R.id.mail) {
            // The mail row is visible only when at least one email exists, and the first one is
            // used, matching the text shown in success.
            IntentActionHelper.getSendEmailIntentCall(getActivity(), mMerchantDetails.getEmails().get(0));
            AMTracker.onMerchantPageClick(AMTracker.EMAIL, mMerchant.getId());
            getYPApiRestService().email(mMerchant.getId(), mCallback);
        } else if (v.getId() == R.id.website) {
            // A single URL opens the web view directly; otherwise a chooser lists every URL and
            // the chosen index selects from mMerchantUrls.
            if (mMerchantUrls.length == 1) {
                startActivity(IntentActionHelper.getWebViewActivity(getActivity(), mMerchantUrls[0]));
                AMTracker.onMerchantPageClick(AMTracker.WEBSITE, mMerchant.getId());
                getYPApiRestService().website(mMerchant.getId(), mCallback);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(null)
                        .setItems(mMerchantUrls, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The 'which' argument contains the index position
                                // of the selected item
                                startActivity(IntentActionHelper.getWebViewActivity(getActivity(), mMerchantUrls[which]));
                                AMTracker.onMerchantPageClick(AMTracker.WEBSITE, mMerchant.getId());
                                getYPApiRestService().website(mMerchant.getId(), mCallback);
                            }
                        });
                builder.create().show();
            }
        } else if (v.getId() == R.id.cta_btn) {
            // This click goes only to AMTracker, with no REST tracking call.
            IntentActionHelper.redirectToYPApplication(getActivity());
            AMTracker.onMerchantPageClick(AMTracker.GETTHEYPAPP, mMerchant.getId());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // mCTA is null until onViewCreated runs; the refresh here catches the other app being
        // installed or removed while the fragment was paused.
        if (mCTA != null) {
            mCTA.setText(AppHelper.doesYPAppExist(getActivity()) ? R.string.open_the_yp_app : R.string.get_the_yp_app);
        }
    }

    /**
     * Shared by every tracking call; both results are ignored, so a failed tracking request has no
     * visible effect.
     */
    private Callback<Void> mCallback = new Callback<Void>() {
        @Override
        public void success(Void aVoid, Response response) {

        }

        @Override
        public void failure(RetrofitError error) {

        }
    };

    /**
     * Any SIM state other than unknown counts as able to call, and a null TelephonyManager counts
     * as unable. It needs an attached activity, because getActivity is dereferenced.
     */
    private boolean isTelephonyEnabled() {
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    /**
     * Keeps URLs whose language matches the current locale's language, ignoring case, and drops
     * duplicates while keeping first-seen order. For example, en "a", fr "b", en "a", en "c" under
     * English give ["a", "c"]. A null URL list gives an empty array.
     */
    private String[] listMerchantUrls(MerchantDetails object) {
        List<String> urlList = new ArrayList<String>();
        String currentLocaleLang = AppHelper.getLocale().getLanguage();

        if (object.getWebsiteURLs() != null) {
            for (WebUrl webUrl : object.getWebsiteURLs()) {
                if (currentLocaleLang.equalsIgnoreCase(webUrl.getLang()) && !urlList.contains(webUrl.getUrl())) {
                    urlList.add(webUrl.getUrl());
                }
            }
        }

        return urlList.toArray(new String[urlList.size()]);
    }

}
