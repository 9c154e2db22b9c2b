/*
 * Parcelable cash-out option holding an id, an integer cash amount and a state flag. Sorting puts
 * items with state true first, in ascending cash order, and then the rest, also ascending. The
 * Parcel constructor, writeToParcel and CREATOR must keep the same field order so that items
 * survive being passed between Android components.
 */
package com.zeus.pay.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 现金额度
 */

public class CashOutItemInfo implements Parcelable, Comparable {

    private int id;
    private int cash;
    /**
     * Sets the sort group: items with state true sort before items with state false.
     */
    private boolean state;

    public CashOutItemInfo() {
    }

    public CashOutItemInfo(int id, int cash, boolean state) {
        this.id = id;
        this.cash = cash;
        this.state = state;
    }

    /**
     * Reads id, cash and then state in the order writeToParcel writes them; any non-zero byte
     * becomes true. Changing one order without the other swaps the values.
     */
    protected CashOutItemInfo(Parcel in) {
        id = in.readInt();
        cash = in.readInt();
        state = in.readByte() != 0;
    }

    @Override
    public int compareTo(Object o) {
        if (o instanceof CashOutItemInfo) {
            CashOutItemInfo other = (CashOutItemInfo) o;
            if (state && other.state) {
                return getCash() - other.getCash();
            } else {
                if (state) {
                    return -1;
                }
                if (other.state) {
                    return 1;
                }
                return getCash() - other.getCash();
            }
        }
        return 0;
    }

    /**
     * The Android Parcel framework uses this to rebuild items and arrays, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<CashOutItemInfo> CREATOR = new Creator<CashOutItemInfo>() {
        @Override
        public CashOutItemInfo createFromParcel(Parcel in) {
            return new CashOutItemInfo(in);
        }

        @Override
        public CashOutItemInfo[] newArray(int size) {
            return new CashOutItemInfo[size];
        }
    };

    public int getCash() {
        return cash;
    }

    public int getId() {
        return id;
    }

    public boolean isState() {
        return state;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "CashOutItemInfo{" +
                "id=" + id +
                ", cash=" + cash +
                ", state=" + state +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(cash);
        dest.writeByte((byte) (state ? 1 : 0));
    }
}
