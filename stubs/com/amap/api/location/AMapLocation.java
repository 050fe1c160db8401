/*
 * Stand-in for AMap's location SDK: a location fix. It is an android.location.Location with the
 * SDK's error code (0 = success), error text, the address fields that AMapLocationClient fills from
 * android.location.Geocoder ("" where none is known), the satellite count and a GPS accuracy
 * status. It is Parcelable under its own CREATOR, so it comes back from an Intent as AMapLocation.
 */
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class AMapLocation extends Location implements Parcelable {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 13;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_BAD = 0;
    public static final int GPS_ACCURACY_UNKNOWN = -1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String address = "";
    private int satellites;
    private int gpsAccuracyStatus = GPS_ACCURACY_UNKNOWN;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
        if (location instanceof AMapLocation) {
            AMapLocation other = (AMapLocation) location;
            errorCode = other.errorCode;
            errorInfo = other.errorInfo;
            province = other.province;
            city = other.city;
            address = other.address;
            satellites = other.satellites;
            gpsAccuracyStatus = other.gpsAccuracyStatus;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The library's AMapLocation also has getErrorInfo to read this text back; this stub has no
     * such getter, so the text only travels through the parcel.
     */
    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getSatellites() {
        return satellites;
    }

    public void setSatellites(int satellites) {
        this.satellites = satellites;
    }

    /**
     * GPS_ACCURACY_GOOD, GPS_ACCURACY_BAD or GPS_ACCURACY_UNKNOWN.
     */
    public int getGpsAccuracyStatus() {
        return gpsAccuracyStatus;
    }

    public void setGpsAccuracyStatus(int gpsAccuracyStatus) {
        this.gpsAccuracyStatus = gpsAccuracyStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(errorCode);
        dest.writeString(errorInfo);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(address);
        dest.writeInt(satellites);
        dest.writeInt(gpsAccuracyStatus);
    }

    public static final Parcelable.Creator<AMapLocation> CREATOR = new Parcelable.Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel source) {
            AMapLocation l = new AMapLocation(Location.CREATOR.createFromParcel(source));
            l.errorCode = source.readInt();
            l.errorInfo = source.readString();
            l.province = source.readString();
            l.city = source.readString();
            l.address = source.readString();
            l.satellites = source.readInt();
            l.gpsAccuracyStatus = source.readInt();
            return l;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };
}
