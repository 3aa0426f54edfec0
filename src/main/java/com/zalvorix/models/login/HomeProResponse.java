/*
 * Wraps a single HomeProData. Both classes are Serializable, so they serialize together.
 */
package com.zalvorix.models.login;

import java.io.Serializable;

public class HomeProResponse implements Serializable {

    private HomeProData data;

    public HomeProData getdata() {
        return data;
    }

    public void setdata(HomeProData data) {
        this.data = data;
    }
}
