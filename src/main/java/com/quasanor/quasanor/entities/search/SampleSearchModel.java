/*
 * Wraps one title string so the search dialog library can list and filter it through its
 * Searchable interface.
 */
package com.quasanor.quasanor.entities.search;

import ir.mirrajabi.searchdialog.core.Searchable;

public class SampleSearchModel implements Searchable {

    private String mTitle;



    public SampleSearchModel(String title) {
        mTitle = title;
    }



    @Override
    public String getTitle() {
        return mTitle;
    }


    public SampleSearchModel setTitle(String title) {
        mTitle = title;
        return this;
    }



}
