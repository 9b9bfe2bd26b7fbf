/*
 * Models one gas station from the location API, with address, coordinates, distance and per-grade
 * prices held in a nested GasPrices. Stations order by regular price with ties broken by distance,
 * and stations without a regular price sort after all priced ones. getCheapestGasStation sorts a
 * copy in that order and returns the first station that has a regular price. The station also
 * round-trips through a Parcel, where the constructor must read fields in the exact order
 * writeToParcel writes them.
 */
package com.fenravan.libraries.webservices.bo.loc.gas;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenravan.libraries.webservices.bo.loc.partners_summary.GasPrice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GasStation implements Comparable, Parcelable {
    private String external_id;
    private String yp_id;
    private String name;
    private String address;
    private String city;
    private String province;
    private double distance;
    private double latitude;
    private double longitude;
    // field name is as returned by API
    private GasPrices gas_price;

    public String getIdentifier() {
        return external_id;
    }

    public String getYpId() {
        return yp_id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public double getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Each grade getter returns null both when the whole price block is absent and when that grade
     * alone is missing.
     */
    public GasPrice getRegular() {
        return gas_price != null ? gas_price.regular : null;
    }

    public GasPrice getMidgrade() {
        return gas_price != null ? gas_price.midgrade : null;
    }

    public GasPrice getPremium() {
        return gas_price != null ? gas_price.premium : null;
    }

    public GasPrice getDiesel() {
        return gas_price != null ? gas_price.diesel : null;
    }

    /**
     * Only the regular grade takes part in ordering; midgrade, premium and diesel are ignored. The
     * argument is cast to GasStation, so comparing against any other type throws
     * ClassCastException.
     */
    public int compareTo(Object o) {
        GasStation otherStation = (GasStation) o;
        GasPrice thisGasPrice = getRegular();
        GasPrice otherGasPrice = otherStation.getRegular();

        int result = 0;
        // When both stations lack a regular price, result stays 0 and they count as equal whatever
        // their distances.
        if (thisGasPrice != null || otherGasPrice != null) {
            if (thisGasPrice != null && otherGasPrice != null) {
                double thisPrice = thisGasPrice.getPrice();
                double otherPrice = otherGasPrice.getPrice();

                // Example: prices 1.20 and 1.15 give 1, so this station sorts after the other;
                // equal prices fall through to the distance check.
                if (thisPrice > otherPrice) {
                    result = 1;
                } else if (thisPrice < otherPrice) {
                    result = -1;
                } else {
                    // If price is equal closer gas station is considered
                    // to be cheaper
                    if (distance > otherStation.distance) {
                        result = 1;
                    } else if (distance < otherStation.distance) {
                        result = -1;
                    }
                }
            } else {
                // Exactly one price is missing here: the station without one gets 1 so it moves
                // toward the end of an ascending sort.
                result = (thisGasPrice == null) ? 1 : -1;
            }
        }
        
        return result;
    }
    
    @Override
    public String toString() {
        return "GasStation{" +
                "external_id='" + external_id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public static GasStation getCheapestGasStation(List<GasStation> gasStations) {
        // A null list yields null, as does a list in which no station has a regular price.
        if (gasStations != null) {
            // sort copy of list of GasStation to avoid unexpected behavior
            // in case client still holds reference to this list
            List<GasStation> gasStationsCopy = new ArrayList<GasStation>(gasStations);
            Collections.sort(gasStationsCopy);
            // Because priced stations sort first, the first one with a regular price is the
            // cheapest, and the nearest among equal prices.
            for (GasStation station : gasStationsCopy) {
                if (station.getRegular() != null) {
                    return station;
                }
            }
        }

        return null;
    }

    protected GasStation(Parcel in) {
        external_id = in.readString();
        name = in.readString();
        address = in.readString();
        city = in.readString();
        province = in.readString();
        distance = in.readDouble();
        latitude = in.readDouble();
        longitude = in.readDouble();
        gas_price = (GasPrices) in.readValue(GasPrices.class.getClassLoader());
        yp_id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(external_id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeDouble(distance);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeValue(gas_price);
        dest.writeString(yp_id);
    }

    public static final Creator<GasStation> CREATOR = new Creator<GasStation>() {
        @Override
        public GasStation createFromParcel(Parcel in) {
            return new GasStation(in);
        }

        @Override
        public GasStation[] newArray(int size) {
            return new GasStation[size];
        }
    };
};
