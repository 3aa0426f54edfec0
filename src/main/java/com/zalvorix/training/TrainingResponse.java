/*
 * Carries the parsed training list and a numeric message code from an API response.
 */
package com.zalvorix.training;

import com.zalvorix.models.BaseApiModel;

import java.util.ArrayList;

public class TrainingResponse extends BaseApiModel {
    private ArrayList<TrainingModel> trainingList;

    public ArrayList<TrainingModel> getTrainingList() {
        return trainingList;
    }

    public void setTrainingList(ArrayList<TrainingModel> trainingList) {
        this.trainingList = trainingList;
    }

    /**
     * Stays 0 until setMessageCode is called.
     */
    private int MessageCode;

    public int getMessageCode() {
        return MessageCode;
    }

    public void setMessageCode(int messageCode) {
        MessageCode = messageCode;
    }

}
