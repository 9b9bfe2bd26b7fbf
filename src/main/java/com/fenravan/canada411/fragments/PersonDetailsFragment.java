/*
 * Shows a person's details from the Person in the arguments, with no network request.
 * onViewCreated fills the name, address, itinerary and phone rows. onClick opens maps, the dialer
 * or the other app and reports each click to AMTracker. The call-to-action label follows whether
 * the other app is installed and is refreshed in onResume.
 */
package com.fenravan.canada411.fragments;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.devspark.robototextview.widget.RobotoButton;
import com.devspark.robototextview.widget.RobotoTextView;
import com.fenravan.canada411.R;
import com.fenravan.canada411.abstracts.YPGFragment;
import com.fenravan.canada411.helpers.AppHelper;
import com.fenravan.canada411.helpers.IntentActionHelper;
import com.fenravan.canada411.helpers.RequestManagerHelper;
import com.fenravan.canada411.trackers.AMTracker;
import com.fenravan.libraries.webservices.bo.c411.Person;

public class PersonDetailsFragment extends YPGFragment implements View.OnClickListener {

    /**
     * Read in onCreate; onViewCreated uses it without a null check, so newInstance must be given a
     * non-null person.
     */
    private Person mPerson;

    private RobotoTextView person;

    private RobotoTextView adress;

    private View mItineraryContainer;

    private View mPhoneNumberContainer;

    private RobotoTextView mPhoneNumber;

    private RobotoButton mCTA;


    /**
     * The arguments bundle keeps the person across recreation by the system through the empty
     * constructor.
     */
    public static PersonDetailsFragment newInstance(Person person) {
        PersonDetailsFragment fragment = new PersonDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(RequestManagerHelper.PERSONS, person);
        fragment.setArguments(args);
        return fragment;
    }

    public PersonDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPerson = getArguments().getParcelable(RequestManagerHelper.PERSONS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_person, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        person = (RobotoTextView) view.findViewById(R.id.person_name);
        adress = (RobotoTextView) view.findViewById(R.id.person_adress);

        mCTA = (RobotoButton) view.findViewById(R.id.cta_btn);
        mCTA.setOnClickListener(this);

        mCTA.setText(AppHelper.doesYPAppExist(getActivity()) ? R.string.open_the_yp_app : R.string.get_the_yp_app);

        person.setText(mPerson.getName());

        // The same four address parts decide both the address line and the itinerary row, so the
        // two show or hide together.
        if (TextUtils.isEmpty(AppHelper.getFullAdress(mPerson.getAddressStreet(), mPerson.getAddressCity(), mPerson.getAddressProvince(), mPerson.getAddressPostalCode()))) {
            adress.setVisibility(View.GONE);
        } else {
            adress.setVisibility(View.VISIBLE);
            adress.setText(AppHelper.getFullAdress(mPerson.getAddressStreet(), mPerson.getAddressCity(), mPerson.getAddressProvince(), mPerson.getAddressPostalCode()));
        }

        mPhoneNumberContainer = view.findViewById(R.id.phone_number_container);
        mItineraryContainer = view.findViewById(R.id.itinerary_container);

        mPhoneNumber = (RobotoTextView) view.findViewById(R.id.phone_number);

        mItineraryContainer.setOnClickListener(this);
        mPhoneNumberContainer.setOnClickListener(this);

        if (TextUtils.isEmpty(AppHelper.getFullAdress(mPerson.getAddressStreet(), mPerson.getAddressCity(), mPerson.getAddressProvince(), mPerson.getAddressPostalCode()))) {
            mItineraryContainer.setVisibility(View.GONE);
        } else {
            mItineraryContainer.setVisibility(View.VISIBLE);
        }

        // The phone row shows only for a non-empty number, and onClick dials that same string.
        if (!TextUtils.isEmpty(mPerson.getPhoneNumber())) {
            mPhoneNumberContainer.setVisibility(View.VISIBLE);
            mPhoneNumber.setText(mPerson.getPhoneNumber());
        } else {
            mPhoneNumberContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mCTA != null) {
            mCTA.setText(AppHelper.doesYPAppExist(getActivity()) ? R.string.open_the_yp_app : R.string.get_the_yp_app);
        }
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // A coordinate of exactly 0 is treated as missing, so the click does nothing unless both
        // latitude and longitude are non-zero; getMapIntent takes longitude first.
        if (v.getId() == R.id.itinerary_container && mPerson != null && mPerson.getLatitude() != 0 && mPerson.getLongitude() != 0) {
            IntentActionHelper.getMapIntent(getActivity(), mPerson.getLongitude(), mPerson.getLatitude(), mPerson.getName());
            AMTracker.onPersonPageClick(AMTracker.PERSON_DIRECTIONS_STEP1);
        } else if (v.getId() == R.id.phone_number_container && mPerson != null) {
            // Dials only when the SIM state is known; otherwise the click does nothing and nothing
            // is tracked.
            if (isTelephonyEnabled()) {
                IntentActionHelper.getPhoneIntentCall(getActivity(), mPerson.getPhoneNumber());
                AMTracker.onPersonPageClick(AMTracker.PERSON_FREECALLMP);
            }
        } else if (v.getId() == R.id.cta_btn) {
            IntentActionHelper.redirectToYPApplication(getActivity());
            AMTracker.onPersonPageClick(AMTracker.GETTHEYPAPP);
        }
    }

    /**
     * Any SIM state other than unknown counts as able to call, and a null TelephonyManager counts
     * as unable; it needs an attached activity.
     */
    private boolean isTelephonyEnabled() {
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN;
    }
}
