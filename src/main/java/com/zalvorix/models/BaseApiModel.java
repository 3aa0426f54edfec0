/*
 * Base for response models: it carries an error string, an integer Message, and the highest
 * returned id and modified date as an int and a string. It extends BaseCategoryModel, so it must
 * fill that class's abstract tree methods, which it does with empty values.
 */
package com.zalvorix.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * base model class for all the response classes
 */

public class BaseApiModel extends BaseCategoryModel implements Serializable{

    private String error;
    private int Message;
    private int maxReturnResponseId;
    private String maxReturnModifiedDate;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public int getMessage() {
        return Message;
    }

    public void setMessage(int message) {
        Message = message;
    }

    public String getMaxReturnModifiedDate() {
        return maxReturnModifiedDate;
    }

    public void setMaxReturnModifiedDate(String maxReturnModifiedDate) {
        this.maxReturnModifiedDate = maxReturnModifiedDate;
    }

    public int getMaxReturnResponseId() {
        return maxReturnResponseId;
    }

    public void setMaxReturnResponseId(int maxReturnResponseId) {
        this.maxReturnResponseId = maxReturnResponseId;
    }

    /**
     * A null title makes the inherited getText return null; the zero ids, null child list and
     * ignored setList mean a response never acts as a node with children.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setList(ArrayList object) {

    }

    @Override
    public int getChildId() {
        return 0;
    }

    @Override
    public int getParentId() {
        return 0;
    }

    @Override
    public ArrayList getChildList() {
        return null;
    }
}
