package com.elvano.sdk.gtarcade.module.base.response;

import java.io.Serializable;

/**
 * Reply of getCountry: whether the EU compliance pages are shown, and the server time (s).
 */
public class CountryResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;

    private InitCountry data;

    public InitCountry getData() {
        return data;
    }

    public static class InitCountry implements Serializable {
        private static final long serialVersionUID = 1L;

        private int is_show;
        private long service_time;

        public int getIs_show() {
            return is_show;
        }

        public long getService_time() {
            return service_time;
        }
    }
}
