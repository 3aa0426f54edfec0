/*
 * Serializable response holding a list of DeviceStatusModel; getDeviceRecordingList and
 * setDeviceRecordingList read and write the deviceParameterList field.
 */
package com.zalvorix.models;

import java.io.Serializable;
import java.util.ArrayList;

public class DeviceStatusModelResponse implements Serializable {
    private ArrayList<DeviceStatusModel> deviceParameterList;

    public ArrayList<DeviceStatusModel> getDeviceRecordingList() {
        return deviceParameterList;
    }

    public void setDeviceRecordingList(ArrayList<DeviceStatusModel> deviceParameterList) {
        this.deviceParameterList = deviceParameterList;
    }
}
