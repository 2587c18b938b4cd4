/*
 * Holds an extended-search definition for one provider: a provider URL plus an ordered list of
 * option groups. Groups are appended through addSearchGroup, which can also stamp a type onto the
 * group and all of its current options, and clearOptionsGroups empties the list in place.
 */
package com.norlavik.manhgasviewer.mvp.models.extsearch;

import java.util.ArrayList;

public class ExtendedSearch {
    private String providerUrl;
    private ArrayList<SearchOptionsGroup> searchOptionsGroups;

    /**
     * Keeps the passed list itself, so later adds and clears here also change the caller's list.
     */
    public ExtendedSearch(String providerUrl, ArrayList<SearchOptionsGroup> searchOptionsGroups) {
        this.providerUrl = providerUrl;
        this.searchOptionsGroups = searchOptionsGroups;
    }

    /**
     * Starts with an empty, mutable group list so addSearchGroup can be called right away.
     */
    public ExtendedSearch(String providerUrl) {
        this.providerUrl = providerUrl;
        searchOptionsGroups = new ArrayList<>();
    }

    public void addSearchGroup(SearchOptionsGroup searchOptionsGroup){
        searchOptionsGroups.add(searchOptionsGroup);
    }
    /**
     * The type is set before the group is added, so options already in the group receive it;
     * options added to the group afterwards do not.
     */
    public void addSearchGroup(SearchOptionsGroup searchOptionsGroup, SearchOption.SearchOptionType searchOptionGroupType){
        searchOptionsGroup.setSearchOptionGroupType(searchOptionGroupType);
        searchOptionsGroups.add(searchOptionsGroup);
    }

    public void clearOptionsGroups(){
        searchOptionsGroups.clear();
    }

    public String getProviderUrl() {
        return providerUrl;
    }

    public void setProviderUrl(String providerUrl) {
        this.providerUrl = providerUrl;
    }

    public ArrayList<SearchOptionsGroup> getSearchOptionsGroups() {
        return searchOptionsGroups;
    }

    public void setSearchOptionsGroups(ArrayList<SearchOptionsGroup> searchOptionsGroups) {
        this.searchOptionsGroups = searchOptionsGroups;
    }
}
