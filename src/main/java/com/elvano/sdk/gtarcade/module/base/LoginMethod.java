/*
 * Pairs a sign-in type with its display status and carries the pair across Android Parcels. Each
 * enum maps to a fixed integer code. writeToParcel writes the type code and then the status code,
 * and the Parcel constructor reads them back in that same order through fromCode. The type is
 * fixed at construction, while the status can change through setStatus.
 */
package com.elvano.sdk.gtarcade.module.base;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginMethod implements Parcelable{
    public enum LoginType{
        GTARCADE(0),
        APPLE(1),
        GOOGLE(2),
        FACEBOOK(3),
        TWITTER(4),
        GUEST(5),
        GAMECENTER(6),
        DMM(7),
        NAVER(9),
        HUAWEI(10),
        VK(11);

        private final int code;

        LoginType(int code){
            this.code = code;
        }

        public int getCode(){
            return code;
        }

        /**
         * Searches the values in order, and an unknown code falls back to GUEST: 8, which no
         * constant uses, decodes as GUEST.
         */
        public static LoginType fromCode(int code){
            for (LoginType method : LoginType.values()) {
                if (method.getCode() == code) {
                    return method;
                }
            }
            return GUEST;
        }
    }

    public enum Status{
        HIDDEN(0), BOUND(1), UNBOUND(2);

        private final int code;

        Status(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Unknown codes decode as HIDDEN, so 3 gives HIDDEN.
         */
        public static Status fromCode(int code) {
            for (Status status : Status.values()) {
                if (status.getCode() == code) {
                    return status;
                }
            }
            return HIDDEN;
        }
    }

    public static final Creator<LoginMethod> CREATOR = new Creator<LoginMethod>() {
        @Override
        public LoginMethod createFromParcel(Parcel source) {
            return new LoginMethod(source);
        }

        @Override
        public LoginMethod[] newArray(int size) {
            return new LoginMethod[size];
        }
    };

    private final LoginType type;
    private Status status;

    public LoginMethod(LoginType type, Status status) {
        this.type = type;
        this.status = status;
    }

    public LoginType getType() {
        return type;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status){
        this.status = status;
    }

    /**
     * The reads must follow the write order of writeToParcel; swapping them would decode the
     * status code as a type.
     */
    protected LoginMethod(Parcel in){
        type = LoginType.fromCode(in.readInt());
        status = Status.fromCode(in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.getCode());
        dest.writeInt(status.getCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
